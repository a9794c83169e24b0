/*
 * Wraps one private preferences file that holds the launch count and the allow flag. Static
 * getters supply defaults, and the putters write into a caller's Editor, so the caller decides
 * when to apply.
 */
package apps.ignisamerica.ignisamerica_review_dialog.model.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class ReviewDialogPrefManager {

    private static final String PREF_NAME = "pref_name_review_dialog";

    // 起動回数
    private static final String LAUNCH_COUNT = "launch_count";

    // 表示してよいか
    private static final String IS_ALLOW_SHOW_REVIEW_DIALOG = "is_allow_show_review_dialog";

    public static SharedPreferences getSharedPreferences(Context context) {

        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getLaunchCount(SharedPreferences pref) {

        // A missing count reads as 0, so the first check predicts count 1.
        return pref.getInt(LAUNCH_COUNT, 0);
    }

    public static SharedPreferences.Editor putLaunchCount(SharedPreferences.Editor edit, int value) {

        return edit.putInt(LAUNCH_COUNT, value);
    }

    public static boolean isAllowShowReviewDialog(SharedPreferences pref) {

        // Defaults to true, so the dialog stays allowed until false is stored.
        return pref.getBoolean(IS_ALLOW_SHOW_REVIEW_DIALOG, true);
    }

    public static SharedPreferences.Editor putIsAllowShowReviewDialog(SharedPreferences.Editor edit, boolean value) {

        return edit.putBoolean(IS_ALLOW_SHOW_REVIEW_DIALOG, value);
    }
}

package apps.ignisamerica.ignisamerica_review_dialog.model.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 共通ユーティリティ
 */
public class CommonUtil {

    private static final String STORE_DIRECT_LINK = "market://details?id=";

    /**
     * ストアアプリでこのアプリの詳細ページを開くリンクを返す
     *
     * @param context コンテキスト
     * @return "market://details?id=" followed by this app's package name
     * @throws PackageManager.NameNotFoundException when the PackageManager does not know the package
     */
    public static String getStoreDirectLink(Context context) throws PackageManager.NameNotFoundException {

        // Flags 0 asks for no extra details. Only the package name is read, and it is this app's
        // own, so the link opens this app's store page.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return STORE_DIRECT_LINK + info.packageName;
    }
}

/*
 * Shows a full-screen, non-cancelable review prompt with never, review and later buttons that
 * report to an optional listener and then dismiss. The app name and display frequency are fixed in
 * newInstance, kept in the arguments and in the saved state, and reloaded in onCreateDialog.
 * Callers use showFrequency instead of show. It asks isAllowShow, which reads the launch count and
 * the allow flag through ReviewDialogPrefManager, shows the dialog only when both checks pass, and
 * then increments the stored count on every call. Tapping never or review stores false in the
 * allow flag so later checks fail, and review also opens the store page.
 */
package apps.ignisamerica.ignisamerica_review_dialog.controller.dialog;

import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import apps.ignisamerica.ignisamerica_review_dialog.R;
import apps.ignisamerica.ignisamerica_review_dialog.model.manager.ReviewDialogPrefManager;
import apps.ignisamerica.ignisamerica_review_dialog.model.util.CommonUtil;

/**
 *　評価ダイアログ
 *　別のFragmentから呼び出す場合はこのFragmentのインスタンスをメンバ変数にもって
 *　リスナメソッドを呼び出すようにしてください
 */
public class ReviewDialog extends BaseCallbackDialog<ReviewDialog.ReviewDialogCallbackListener> {

    // 評価ダイアログのリスナー
    public interface ReviewDialogCallbackListener {
        // 後で評価するをタップ
        public void onClickLater();
        // 二度と評価しないをタップ
        public void onClickNever();
        // 評価するをタップ
        public void onClickReview();
    }

    // デフォルトの頻度
    private static final int DEFAULT_FREQUENCY = 4;

    // 保存するキー
    private static final String KEY_APP_NAME = "key_app_name";
    private static final String KEY_FREQUENCY = "key_frequency";

    // ダイアログで表示するアプリ名
    private String mAppName;

    // 評価ダイアログを表示させる頻度
    private int mFrequency;

    /**
     * 評価ダイアログ　インスタンスを生成する
     * デフォルトで4回に一回表示する
     *
     * @param appName ダイアログで表示するアプリ名
     * @return 評価ダイアログ
     */
    public static ReviewDialog newInstance(String appName) {

        return newInstance(appName, DEFAULT_FREQUENCY);
    }

    /**
     * 評価ダイアログ　インスタンスを生成する
     *
     * @param appName ダイアログで表示するアプリ名
     * @param frequency 何回に1回表示するか ("2"に設定すると2回に一回表示。"3"に設定すると3回に一回表示。)
     * @return 評価ダイアログ
     */
    public static ReviewDialog newInstance(String appName, int frequency) {

        // The fields serve the current instance, while the arguments bundle carries the same
        // values for an instance the system re-creates through the no-arg constructor.
        ReviewDialog fragment = new ReviewDialog();

        fragment.mAppName = appName;
        fragment.mFrequency = frequency;

        // 回転や電源オフ・オンなど破棄からの再生成で初期化する
        Bundle args = new Bundle();
        args.putString(KEY_APP_NAME, appName);
        args.putInt(KEY_FREQUENCY, frequency);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        
        // On first creation only the arguments hold the values; after re-creation the bundle from
        // onSaveInstanceState is used, with the same keys.
        if (savedInstanceState == null) {

            // 初回生成時は引数から取得する
            mAppName = getArguments().getString(KEY_APP_NAME);
            mFrequency = getArguments().getInt(KEY_FREQUENCY);

        } else {

            // 回転や電源オフ・オンなど破棄からの再生成時は保存したbundleから復帰させる
            mAppName = savedInstanceState.getString(KEY_APP_NAME);
            mFrequency = savedInstanceState.getInt(KEY_FREQUENCY);
        }

        final Dialog dialog = new Dialog(getActivity());

        // requestFeature has to run before setContentView, because the window rejects feature
        // requests once content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_review);
        // With both cancel paths off, the user can close the dialog only through one of the three
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // 評価を促すメッセージ
        TextView titleText = (TextView) dialog.findViewById(R.id.text_title);
        // review_title is a format string that takes the app name as its argument.
        titleText.setText(getString(R.string.review_title, mAppName));

        // 二度と表示しないボタン
        Button neverButton = (Button) dialog.findViewById(R.id.button_never);
        neverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // リスナを設定されている場合のみ呼び出す
                if (getCallbackListener() != null) {
                    getCallbackListener().onClickNever();
                }
                // ダイアログを閉じて今後表示しないよう保存する
                dismiss();
                // The stored false makes every later isAllowShow return false until
                // setIsAllowShowReviewDialog is called with true.
                setIsAllowShowReviewDialog(getActivity(), false);
            }
        });

        // 評価するボタン
        Button reviewButton = (Button) dialog.findViewById(R.id.button_review);
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // リスナを設定されている場合のみ呼び出す
                if (getCallbackListener() != null) {
                    getCallbackListener().onClickReview();
                }
                // 評価するボタンをタップしたら今後の表示確認を行わない
                dismiss();
                setIsAllowShowReviewDialog(getActivity(), false);
                // レーティングを促す
                showStorePage(getActivity());
            }
        });

        // 後でレビューボタン
        Button laterButton = (Button) dialog.findViewById(R.id.button_later);
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // リスナを設定されている場合のみ呼び出す
                if (getCallbackListener() != null) {
                    getCallbackListener().onClickLater();
                }
                // Later only dismisses and leaves the flag alone, so the dialog returns after
                // another mFrequency calls; with frequency 4, a prompt shown at count 4 comes back
                // at count 8.
                dismiss();
            }
        });

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // 回転や電源オフ・オンなど破棄から復帰させるようにbundleにアプリ名と頻度を保存
        outState.putString(KEY_APP_NAME, mAppName);
        outState.putInt(KEY_FREQUENCY, mFrequency);
    }

    /**
     * 評価ダイアログ表示の確認を行う
     * 頻度をチェックして表示してよければ表示する。
     *
     * @param context コンテキスト
     * @param manager FragmentManager
     * @param tag TAG
     * @return true:表示する false:表示しない
     */
    public boolean showFrequency(Context context, FragmentManager manager, String tag) {

        // The check runs before the increment because isAllowShow adds one itself to predict this
        // call's count.
        boolean result = isAllowShow(context);

        if (result) {
            super.show(manager, tag);
        }

        // The count advances on every call, whether the dialog was shown, skipped or disallowed.
        incrementLaunchCount(context);

        return result;
    }

    /**
     * 評価ダイアログ表示の確認を行う
     * 頻度をチェックして表示してよければ表示する。
     *
     * @param context コンテキスト
     * @param transaction FragmentTransaction
     * @param tag TAG
     * @return 表示しない場合:-1 表示する場合:DialogFragmentのshow戻り値
     */
    public int showFrequency(Context context, FragmentTransaction transaction, String tag) {

        // -1 marks not shown; when shown, the value is the commit identifier returned by show.
        int result = -1;

        if (isAllowShow(context)) {
           result = super.show(transaction, tag);
        }

        incrementLaunchCount(context);

        return result;
    }

    /**
     * ダイアログ出力を許可するか判定する
     * 今回の表示チェックで回数が指定した頻度に達している場合は許可する
     * 設定が不許可になっている場合は許可しない
     *
     * @param context コンテキスト
     * @return true :表示する
     */
    private boolean isAllowShow(Context context) {

        SharedPreferences pref = ReviewDialogPrefManager.getSharedPreferences(context);
        // 加算されていないので今回で回数をカウントする
        int currentLaunchCount = ReviewDialogPrefManager.getLaunchCount(pref) + 1;
        // 表示設定が許可になっているか
        boolean isAllowShowReviewDialog = ReviewDialogPrefManager.isAllowShowReviewDialog(pref);
        // 指定回数に達したか ＆＆ 表示設定が許可か
        return (currentLaunchCount % mFrequency == 0) && isAllowShowReviewDialog;
    }

    /**
     * 起動回数を1回加算する
     *
     * @param context コンテキスト
     */
    private void incrementLaunchCount(Context context) {

        SharedPreferences pref = ReviewDialogPrefManager.getSharedPreferences(context);

        // 最新の起動回数取得
        int currentLaunchCount = ReviewDialogPrefManager.getLaunchCount(pref);

        // 回数を加算して保存する
        SharedPreferences.Editor edit = pref.edit();
        // The pre-increment stores count + 1; apply writes to disk asynchronously, but the
        // in-memory preferences already hold the new value for the next read.
        ReviewDialogPrefManager.putLaunchCount(edit, ++currentLaunchCount);
        edit.apply();
    }

    /**
     * 評価ダイアログを表示するか保存する
     * しない場合はfalse。する場合はtrueで更新する。
     *
     * @param context コンテキスト
     * @param isAllowShow 表示するか
     */
    public void setIsAllowShowReviewDialog(Context context, boolean isAllowShow) {

        SharedPreferences pref = ReviewDialogPrefManager.getSharedPreferences(context);

        // フラグを更新する
        SharedPreferences.Editor edit = pref.edit();
        // Passing true undoes the false written by the never and review buttons.
        ReviewDialogPrefManager.putIsAllowShowReviewDialog(edit, isAllowShow);
        edit.apply();
    }

    /**
     * ストアページを表示する
     *
     * @param context コンテキスト
     */
    private void showStorePage(Context context) {

        try {
            // ストアアプリでアプリ詳細ページを開くURL取得
            String storeLink = CommonUtil.getStoreDirectLink(context);

            // URIに変換
            Uri uri = Uri.parse(storeLink);

            // Intent生成
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            startActivity(intent);

        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is only logged; by this point the dialog is already dismissed and
            // the flag already set to false.
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            // No app opens the store link; likewise only logged.
            e.printStackTrace();
        }
    }
}

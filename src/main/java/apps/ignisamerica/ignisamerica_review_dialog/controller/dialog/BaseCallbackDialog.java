/*
 * Gives a DialogFragment a typed callback listener that can be found again after the system
 * re-creates the fragment. setCallbackListener stores the listener in a field and records in the
 * arguments whether it is an Activity, a Fragment or neither; for a Fragment it also sets it as
 * target fragment. onAttach reads that record back and takes the listener from the host Activity
 * or the target fragment. Arguments must already exist before setCallbackListener is called,
 * because it writes into getArguments().
 */
package apps.ignisamerica.ignisamerica_review_dialog.controller.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

/**
 * 親(リスナー)を保持するDialogはこのクラスを継承する
 *
 * @param <Interface> リスナーのインターフェース
 */
public abstract class BaseCallbackDialog <Interface> extends BaseDialog {

    // リスナの種類をbundleに保存し、再生成時にリスナを取得し直すために使う
    private enum ListenerType {
        ACTIVITY,
        FRAGMENT,
        OTHER
    }

    private static final String ARG_LISTENER_TYPE = "listenerType";

    // 非永続的に保持するリスナ
    private Interface mListener;

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        // 保存した親の種類(Activity or Fragment)に応じてリスナを取得し直す
        ListenerType listenerType = (ListenerType) getArguments().getSerializable(ARG_LISTENER_TYPE);

        if (listenerType == ListenerType.ACTIVITY) {

            mListener = (Interface) activity;

        } else if (listenerType == ListenerType.FRAGMENT) {

            mListener = (Interface) getTargetFragment();
        }
    }

    public Interface getCallbackListener() {

        return mListener;
    }

    /**
     * この方法でのみリスナを設定すること
     *
     * @param listener Fragment or Activityのリスナ設定
     */
    public void setCallbackListener(Interface listener) {

        mListener = listener;

        ListenerType listenerType;

        if (listener == null) {
            listenerType = null;
            setTargetFragment(null,0);

        } else if (listener instanceof Activity) {
            listenerType = ListenerType.ACTIVITY;
            setTargetFragment(null,0);

        } else if (listener instanceof Fragment) {
            listenerType = ListenerType.FRAGMENT;
            // The target fragment is what onAttach reads back for FRAGMENT, because the fragment
            // manager restores it on re-creation.
            setTargetFragment((Fragment) listener, 0);

        } else {
            listenerType = ListenerType.OTHER;
            setTargetFragment(null,0);
        }

        Bundle bundle = getArguments();
        bundle.putSerializable(ARG_LISTENER_TYPE, listenerType);
        setArguments(bundle);
    }
}

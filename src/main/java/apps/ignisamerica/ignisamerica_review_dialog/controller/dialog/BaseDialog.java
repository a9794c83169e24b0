package apps.ignisamerica.ignisamerica_review_dialog.controller.dialog;

import android.app.DialogFragment;

/**
 * Dialogの共通設定
 */
public abstract class BaseDialog extends DialogFragment {

}

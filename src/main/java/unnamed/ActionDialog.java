/*
 * Builds a dialog from dialog_action with the UibDialog style. Its confirm button dismisses first
 * and then calls action.invoke, so the action runs while the dialog is already closing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.selnerel.qianfanjs.R;

/**
 * Connect-failed message with one button, which closes the dialog and runs the action.
 */
public class ActionDialog extends Dialog {

    public ActionDialog(Context context, RetryAction action) {
        super(context, R.style.UibDialog);
        setContentView(R.layout.dialog_action);
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
            action.invoke();
        });
    }
}

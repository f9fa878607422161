/*
 * Shows the membership-required prompt from dialog_vip and reports confirm or cancel through
 * ConfirmDialog's listener type.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.selnerel.qianfanjs.R;

/**
 * The chosen line needs a membership: SVIP when svip is true, else VIP. Confirm goes on to buy.
 */
public class VipDialog extends Dialog {

    public VipDialog(Context context, boolean svip, ConfirmDialog.ConfirmListener listener) {
        super(context, R.style.UibDialog);
        // The content text is chosen by svip between the two required-membership strings; the rest
        // of the dialog is shared by both.
        setContentView(R.layout.dialog_vip);
        ((TextView) findViewById(R.id.dialog_content)).setText(svip ? R.string.dialog_svip_required : R.string.dialog_vip_required);
        // Both buttons dismiss before calling back.
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }
}

/*
 * Asks for privacy consent in a dialog that back presses and outside taps cannot close. Its links
 * open the user agreement and the privacy policy in BaseWebViewActivity, and its buttons report
 * agree or disagree to OnPolicyListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.quadalio.accelerator.activities.BaseWebViewActivity;
import com.selnerel.qianfanjs.R;

/**
 * Privacy consent on first start: the two agreement pages can be opened from it, and it stays
 * until the user agrees or disagrees.
 */
public class PolicyDialog extends Dialog {

    public interface OnPolicyListener {
        void onAgree();

        void onDisagree();
    }

    public PolicyDialog(Context context, OnPolicyListener listener) {
        super(context, R.style.UibDialog);
        setContentView(R.layout.dialog_policy);
        setCancelable(false);
        // The agreement links open pages without closing the dialog, so the user comes back to it
        // to choose.
        findViewById(R.id.policy_user_agreement).setOnClickListener(v -> BaseWebViewActivity.start(context,
                context.getString(R.string.title_user_agreement), UrlConstants.getUserAgreementUrl()));
        findViewById(R.id.policy_privacy).setOnClickListener(v -> BaseWebViewActivity.start(context,
                context.getString(R.string.title_privacy_policy), UrlConstants.getPrivacyAgreementUrl()));
        // Each choice dismisses first. With setCancelable(false), these two buttons are the only
        // way the user can close the dialog.
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onAgree();
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onDisagree();
        });
    }
}

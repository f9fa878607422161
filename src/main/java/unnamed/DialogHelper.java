/*
 * Shows the app's dialogs from one stored Context, and each show method builds a new dialog and
 * shows it at once. showRetryDialog pairs the caller's retry action with this helper in a
 * CustomerServiceCallback. showUpgradeDialog opens HomeActivity with page set to vip when
 * confirmed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.selnerel.qianfanjs.R;
import com.quadalio.accelerator.activities.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogHelper {
    public final Context context;

    public DialogHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Static accessor that CustomerServiceCallback uses to reach the helper's context.
     */
    public static final Context contextOf(DialogHelper helper) {
        return helper.context;
    }

    public static final void noOp() {
    }

    public final void showNoticeDialog() {
        new NoticeDialog(this.context).show();
    }

    public final void showConfirmDialog() {
        // The action passed is noOp, so confirming triggers no extra work here.
        new ActionDialog(this.context, () -> noOp()).show();
    }

    public final void showRetryDialog(RetryAction retryAction) {
        Intrinsics.checkNotNullParameter(retryAction, "onRetry");
        new CustomerServiceDialog(this.context, new CustomerServiceCallback(retryAction, this)).show();
    }

    public final void showTrialExpiredDialog() {
        Dialog expiredDialog = new ConfirmDialog(this.context, this.context.getString(R.string.trial_expired_message), this.context.getString(R.string.dialog_purchase_now), this.context.getString(R.string.dialog_i_know), false, new ExpiredDialogCallback());
        // Tapping outside the dialog does not dismiss it.
        expiredDialog.setCanceledOnTouchOutside(false);
        expiredDialog.show();
    }

    public final void showUpgradeDialog(boolean vip) {
        // onCancel is empty, so declining leaves the current screen as it is.
        new VipDialog(this.context, vip, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                Intent intent = new Intent(context, HomeActivity.class);
                intent.putExtra("page", "vip");
                context.startActivity(intent);
            }
        }).show();
    }
}

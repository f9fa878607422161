/*
 * Answers the two actions of a CustomerServiceDialog. retry runs the stored RetryAction.
 * openCustomerService opens a web view titled with the customer service string, at a URL built
 * from the saved token, using the context held by the DialogHelper.
 */
package unnamed;

import android.content.Context;

import com.selnerel.qianfanjs.R;
import com.quadalio.accelerator.activities.BaseWebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerServiceCallback implements CustomerServiceDialog.ServiceDialogListener {
    public final RetryAction retryAction;
    public final DialogHelper helper;

    public CustomerServiceCallback(RetryAction retryAction, DialogHelper dialogHelper) {
        this.retryAction = retryAction;
        this.helper = dialogHelper;
    }

    @Override
    public void openCustomerService() {
        BaseWebViewActivity.Launcher companion = BaseWebViewActivity.launcher;
        // The context comes from the helper that created this callback, so the launch uses the
        // same context that showed the dialog.
        Context contextOf = DialogHelper.contextOf(this.helper);
        String string = DialogHelper.contextOf(this.helper).getString(R.string.mine_customer_service);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String problemUrl = UrlConstants.getProblemUrl(Prefs.get("token"));
        Intrinsics.checkNotNullExpressionValue(problemUrl, "getH5UrlUseHelp(...)");
        companion.launch(contextOf, string, problemUrl);
    }

    @Override
    public void retry() {
        this.retryAction.invoke();
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.quadalio.accelerator.activities.BaseWebViewActivity;
import com.quadalio.accelerator.model.VpnMode;
import com.selnerel.qianfanjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Each dialog shows its own layout, and its buttons close it and reach the caller's listener. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final List<String> calls = new ArrayList<>();

    private void tap(Dialog dialog, int buttonId) {
        dialog.show();
        dialog.findViewById(buttonId).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buttonsReachTheListeners() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog.ConfirmListener confirm = new ConfirmDialog.ConfirmListener() {
            public void onConfirm() { calls.add("confirm"); }
            public void onCancel() { calls.add("cancel"); }
        };
        tap(new ConfirmDialog(a, "m", "ok", "no", false, confirm), R.id.dialog_cancel);
        ConfirmDialog single = new ConfirmDialog(a, "m", "ok", () -> calls.add("single"));
        assertEquals(View.GONE, single.findViewById(R.id.dialog_cancel).getVisibility());
        tap(single, R.id.dialog_confirm);
        tap(new VipDialog(a, true, confirm), R.id.dialog_confirm);
        tap(new TipDialog(a, "m", "ok", () -> calls.add("tip")), R.id.dialog_confirm);
        tap(new ActionDialog(a, () -> calls.add("action")), R.id.dialog_confirm);
        tap(new NoticeDialog(a), R.id.dialog_confirm);
        tap(new UpgradeDialog(a, "c", "1.0.2", false, new UpgradeDialog.OnUpgradeListener() {
            public void onUpdate() { calls.add("upgrade"); }
            public void onCancel() { }
        }), R.id.dialog_confirm);
        UpdateDialog forced = new UpdateDialog(a, "c", "2.0", true, new UpdateDialog.Listener() {
            public void onConfirm() { calls.add("update"); }
            public void onCancel() { }
        });
        assertEquals(View.GONE, forced.findViewById(R.id.dialog_cancel).getVisibility());
        tap(forced, R.id.dialog_confirm);
        tap(new MessageDialog(a, "m", new MessageDialog.Callback() {
            public void onConfirm() { calls.add("message"); }
            public void onCancel() { }
        }), R.id.dialog_confirm);
        tap(new CustomerServiceDialog(a, new CustomerServiceDialog.ServiceDialogListener() {
            public void openCustomerService() { }
            public void retry() { calls.add("retry"); }
        }), R.id.dialog_confirm);
        tap(new DisconnectDialog(a, new DisconnectDialog.DisconnectListener() {
            public void reconnect() { }
            public void onDisconnect() { calls.add("disconnect"); }
            public void onClose() { }
        }), R.id.dialog_disconnect);
        PolicyDialog policy = new PolicyDialog(a, new PolicyDialog.OnPolicyListener() {
            public void onAgree() { calls.add("agree"); }
            public void onDisagree() { }
        });
        policy.show();
        policy.findViewById(R.id.policy_privacy).performClick();
        assertEquals(BaseWebViewActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(policy, R.id.dialog_confirm);
        new LoadingDialog(a).show();
        HomeModePopup popup = new HomeModePopup(a, VpnMode.DEFAULT, mode -> calls.add(mode.name()));
        popup.show(a.getWindow().getDecorView());
        ((android.view.ViewGroup) popup.getContentView()).getChildAt(1).performClick();
        assertEquals(List.of("cancel", "single", "confirm", "tip", "action", "upgrade", "update", "message", "retry",
                "disconnect", "agree", "GAME"), calls);
    }
}

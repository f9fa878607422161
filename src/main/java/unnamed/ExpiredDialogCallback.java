/*
 * Confirming the trial-expired dialog posts a VipStatusEvent with status 1 on the default
 * EventBus, and cancelling does nothing.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public final class ExpiredDialogCallback implements ConfirmDialog.ConfirmListener {
    @Override
    public void onConfirm() {
        VipStatusEvent vipStatusEvent = new VipStatusEvent();
        vipStatusEvent.setStatus(1);
        EventBus.getDefault().post(vipStatusEvent);
    }

    @Override
    public void onCancel() {
    }
}

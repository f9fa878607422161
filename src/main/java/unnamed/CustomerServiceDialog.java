/*
 * Asks the user to try again or reach customer service, and passes the choice to a listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.selnerel.qianfanjs.R;

/**
 * Shown when VPN permission was not granted: retry, or contact customer service.
 */
public class CustomerServiceDialog extends Dialog {

    public interface ServiceDialogListener {
        void openCustomerService();

        void retry();
    }

    public CustomerServiceDialog(Context context, ServiceDialogListener listener) {
        super(context, R.style.UibDialog);
        setContentView(R.layout.dialog_customer_service);
        // Each button closes the dialog before it calls the listener, so a callback that opens
        // another screen is not covered by this dialog. Confirm means retry and cancel means
        // customer service.
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
            listener.retry();
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dismiss();
            listener.openCustomerService();
        });
    }
}

/*
 * Offers reconnect, disconnect or close for the running VPN and reports the tapped choice to a
 * listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.selnerel.qianfanjs.R;

/**
 * Asked from the VPN notification: reconnect, disconnect or close.
 */
public class DisconnectDialog extends Dialog {

    public interface DisconnectListener {
        void reconnect();

        void onDisconnect();

        void onClose();
    }

    public DisconnectDialog(Context context, DisconnectListener listener) {
        super(context, R.style.UibDialog);
        setContentView(R.layout.dialog_disconnect);
        // Every button closes the dialog first and then calls the matching listener method, so the
        // listener never has to dismiss it.
        findViewById(R.id.dialog_reconnect).setOnClickListener(v -> {
            dismiss();
            listener.reconnect();
        });
        findViewById(R.id.dialog_disconnect).setOnClickListener(v -> {
            dismiss();
            listener.onDisconnect();
        });
        findViewById(R.id.dialog_close).setOnClickListener(v -> {
            dismiss();
            listener.onClose();
        });
    }
}

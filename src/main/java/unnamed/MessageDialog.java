/*
 * Shows a server message with confirm and cancel buttons and reports which one was tapped through
 * Callback. Each tap closes the dialog before the callback runs.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.selnerel.qianfanjs.R;

/**
 * An urgent message from the server: view details (confirm) or close (cancel).
 */
public class MessageDialog extends Dialog {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    /**
     * callback is called with no null check, so it must not be null. content fills dialog_content
     * exactly as given.
     */
    public MessageDialog(Context context, String content, Callback callback) {
        super(context, R.style.UibDialog);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
            callback.onConfirm();
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dismiss();
            callback.onCancel();
        });
    }
}

/*
 * Builds the dialog's views in the constructor from dialog_confirm and wires both buttons there.
 * The one-button constructor runs the two-button one and then hides the cancel button. Each button
 * dismisses first and then calls the single listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnerel.qianfanjs.R;

/**
 * Message with a confirm button and, in the long form, a cancel button. Either button closes the
 * dialog, then tells the listener.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Listener whose cancel is optional (the one-button form never cancels).
     */
    public interface OnConfirmListener {
        void onConfirm();

        default void onCancel() {
        }
    }

    /**
     * Listener that must handle both buttons.
     */
    public interface ConfirmListener extends OnConfirmListener {
        /**
         * Redeclared without a body, so implementations must supply onCancel.
         */
        @Override
        void onCancel();
    }

    /**
     * Both buttons call it, so it must not be null.
     */
    public final OnConfirmListener listener;

    /**
     * Two buttons. cancelable false keeps the dialog up on back and on outside touches until a
     * button is tapped.
     */
    public ConfirmDialog(Context context, String content, String confirmText, String cancelText,
                         boolean cancelable, OnConfirmListener listener) {
        super(context, R.style.UibDialog);
        this.listener = listener;
        setContentView(R.layout.dialog_confirm);
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        TextView confirm = findViewById(R.id.dialog_confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            // dismiss comes first, so the listener may open another dialog or finish the screen
            // without this one still showing.
            dismiss();
            listener.onConfirm();
        });
        TextView cancel = findViewById(R.id.dialog_cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(v -> {
            dismiss();
            // Only the buttons reach the listener; closing the dialog with back calls neither
            // method.
            listener.onCancel();
        });
    }

    /**
     * One confirm button.
     */
    public ConfirmDialog(Context context, String content, String confirmText, OnConfirmListener listener) {
        // No cancel text and cancelable true, so back closes this form without a listener call.
        this(context, content, confirmText, null, true, listener);
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
    }
}

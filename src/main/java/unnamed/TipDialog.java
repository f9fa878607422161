/*
 * Builds a one-button message dialog from dialog_tip, filled with the given text and button label.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.selnerel.qianfanjs.R;

/**
 * A message with one button, which closes the dialog and tells the listener.
 */
public class TipDialog extends Dialog {

    public interface Listener {
        void onConfirm();
    }

    public TipDialog(Context context, String content, String buttonText, Listener listener) {
        super(context, R.style.UibDialog);
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        TextView confirm = findViewById(R.id.dialog_confirm);
        confirm.setText(buttonText);
        // Dismisses before calling onConfirm, so the listener runs with the dialog already
        // closing; a null listener fails only at the click.
        confirm.setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
    }
}

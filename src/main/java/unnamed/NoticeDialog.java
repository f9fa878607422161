/*
 * Builds a notice dialog in one of two forms from the same layout. Both forms use the UibDialog
 * style and close before any listener call.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnerel.qianfanjs.R;

/**
 * A notice. Without content and listener it is the connect-timeout notice with one button;
 * with them it shows the given text with cancel and confirm.
 */
public class NoticeDialog extends Dialog {

    public interface OnNoticeListener {
        void onCancel();

        void onConfirm();
    }

    public NoticeDialog(Context context) {
        super(context, R.style.UibDialog);
        setContentView(R.layout.dialog_notice);
        // Only the confirm button is shown, and it only closes the dialog. The content text is
        // whatever the layout holds.
        findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> dismiss());
    }

    /**
     * listener must be non-null, because both buttons call it after dismiss.
     */
    public NoticeDialog(Context context, String content, OnNoticeListener listener) {
        super(context, R.style.UibDialog);
        setContentView(R.layout.dialog_notice);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }
}

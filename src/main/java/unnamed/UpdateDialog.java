/*
 * Builds the update offer from dialog_update and reports the choice through Listener; each button
 * dismisses first, then calls back.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnerel.qianfanjs.R;

/**
 * Offers a new app version (AboutActivity): version name, what changed, update and later. A forced update
 * has no later button and cannot be dismissed by back or by touching outside.
 */
public class UpdateDialog extends Dialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public UpdateDialog(Context context, String content, String versionName, boolean forceUpdate, Listener listener) {
        super(context, R.style.UibDialog);
        // Set first, since the lookups below search this layout; the title joins the update title
        // and the versionName-filled dialog_version with a newline.
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.dialog_title)).setText(
                context.getString(R.string.dialog_title_update) + "\n" + context.getString(R.string.dialog_version, versionName));
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
        View later = findViewById(R.id.dialog_cancel);
        later.setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        // Applied after the listeners are set, so the hidden later button keeps a listener that
        // cannot fire; confirm then closes the dialog.
        if (forceUpdate) {
            later.setVisibility(View.GONE);
            setCancelable(false);
        }
    }
}

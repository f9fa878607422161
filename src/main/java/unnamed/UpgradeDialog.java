/*
 * Builds the upgrade offer from dialog_upgrade and reports the choice through OnUpgradeListener;
 * both buttons dismiss before calling back.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnerel.qianfanjs.R;

/**
 * Offers a new app version (HomeActivity): version name, what changed, update and later. A forced update
 * has no later button and cannot be dismissed by back or by touching outside.
 */
public class UpgradeDialog extends Dialog {

    public interface OnUpgradeListener {
        void onUpdate();

        void onCancel();
    }

    public UpgradeDialog(Context context, String content, String versionName, boolean forceUpdate, OnUpgradeListener listener) {
        super(context, R.style.UibDialog);
        // Must precede the findViewById calls, which search this layout; the title puts the
        // upgrade title above the dialog_version text filled with versionName.
        setContentView(R.layout.dialog_upgrade);
        ((TextView) findViewById(R.id.dialog_title)).setText(
                context.getString(R.string.dialog_title_upgrade) + "\n" + context.getString(R.string.dialog_version, versionName));
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onUpdate();
        });
        View later = findViewById(R.id.dialog_cancel);
        later.setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        // Only the later button is hidden; its listener stays but cannot fire, so onUpdate is the
        // single callback a forced upgrade can produce.
        if (forceUpdate) {
            later.setVisibility(View.GONE);
            setCancelable(false);
        }
    }
}

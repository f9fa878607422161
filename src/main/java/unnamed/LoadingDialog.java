/*
 * A modal spinner. Only outside taps are blocked, so the back key still cancels it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.selnerel.qianfanjs.R;

/**
 * Spinner shown while a request runs (BaseActivity.showLoading). Touching outside does not close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.UibDialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}

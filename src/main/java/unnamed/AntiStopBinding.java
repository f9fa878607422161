/*
 * Gives typed access to the anti_stop layout's two buttons and its top bar. inflate builds the
 * layout and passes it to bind. bind finds the auto-start button, the battery button and the top
 * bar in that order, and returns a binding only when all three exist. The top bar is found as a
 * plain View and wrapped in TopBarBinding, and a missing view ends in an exception naming the
 * first id not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnerel.qianfanjs.R;

/**
 * Holds the views of anti_stop: the two buttons that open the battery and auto-start settings.
 */
public final class AntiStopBinding implements ViewBinding {
    public final TextView autoStartButton;
    public final TextView batteryButton;
    /**
     * A nested binding, so the top bar's own children are reached through it rather than through
     * this class.
     */
    public final TopBarBinding topBar;
    public final LinearLayout rootView;

    public AntiStopBinding(LinearLayout rootView, TextView autoStartButton, TextView batteryButton, TopBarBinding topBar) {
        this.rootView = rootView;
        this.autoStartButton = autoStartButton;
        this.batteryButton = batteryButton;
        this.topBar = topBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AntiStopBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AntiStopBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached, then added by hand when asked; attachToParent true needs a non-null
        // viewGroup.
        View root = layoutInflater.inflate(R.layout.anti_stop, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static AntiStopBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw; only the path where
        // every view is found returns from inside it.
        missingId:
        {
            id = R.id.auto_start_button;
            TextView autoStartButton = ViewBindings.findChildViewById(view, id);
            if (autoStartButton == null) {
                break missingId;
            }
            id = R.id.battery_button;
            TextView batteryButton = ViewBindings.findChildViewById(view, id);
            if (batteryButton == null) {
                break missingId;
            }
            id = R.id.top_bar;
            View topBarView = ViewBindings.findChildViewById(view, id);
            if (topBarView == null) {
                break missingId;
            }
            // The view under top_bar becomes the root of a TopBarBinding instead of being kept as
            // a bare View.
            TopBarBinding topBar = TopBarBinding.bind(topBarView);
            // The cast requires view to be the layout's LinearLayout root.
            return new AntiStopBinding((LinearLayout) view, autoStartButton, batteryButton, topBar);
        }
        // Reached only through a break: if both buttons are found but top_bar is not, id still
        // holds top_bar and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

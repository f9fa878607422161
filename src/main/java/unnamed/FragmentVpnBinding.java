/*
 * Binds the fifteen views of the VPN screen to final fields. inflate creates the layout and passes
 * its root to bind. bind looks up each id in a fixed order, then either builds the binding with
 * all fifteen views or throws, naming the first one that is absent. A binding therefore never
 * holds a null view. The fields are public and set only once, so screens read them directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.accelerator.views.VpnConnectButton;
import com.selnerel.qianfanjs.R;

/**
 * Holds the views of fragment_vpn: the notice line, the remaining time, the connect button, the mode and
 * line pickers, and the speed and latency lines.
 */
public final class FragmentVpnBinding implements ViewBinding {
    public final VpnConnectButton connectButton;
    public final TextView downloadText;
    public final TextView latencyText;
    public final ImageView lineIcon;
    public final LinearLayout lineLayout;
    public final LinearLayout messageLayout;
    public final TextView messageText;
    public final ImageView modeIcon;
    public final LinearLayout modeLayout;
    public final TextView modeNameText;
    public final TextView networkLockText;
    public final TextView remainingLabelText;
    public final TextView remainingTimeText;
    public final TextView serverNameText;
    public final TextView uploadText;
    /**
     * The inflated layout root, returned by getRoot; every other field is a view inside it.
     */
    public final LinearLayout rootView;

    /**
     * The parameters after rootView follow the lookup order in bind. Two views of the same type
     * passed in swapped places would not be caught by the compiler.
     */
    public FragmentVpnBinding(LinearLayout rootView, VpnConnectButton connectButton, TextView downloadText, TextView latencyText, ImageView lineIcon, LinearLayout lineLayout, LinearLayout messageLayout, TextView messageText, ImageView modeIcon, LinearLayout modeLayout, TextView modeNameText, TextView networkLockText, TextView remainingLabelText, TextView remainingTimeText, TextView serverNameText, TextView uploadText) {
        this.rootView = rootView;
        this.connectButton = connectButton;
        this.downloadText = downloadText;
        this.latencyText = latencyText;
        this.lineIcon = lineIcon;
        this.lineLayout = lineLayout;
        this.messageLayout = messageLayout;
        this.messageText = messageText;
        this.modeIcon = modeIcon;
        this.modeLayout = modeLayout;
        this.modeNameText = modeNameText;
        this.networkLockText = networkLockText;
        this.remainingLabelText = remainingLabelText;
        this.remainingTimeText = remainingTimeText;
        this.serverNameText = serverNameText;
        this.uploadText = uploadText;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same root on every call; no views are created here.
        return this.rootView;
    }

    public static FragmentVpnBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes have nothing to resolve against and are
        // dropped. Use the three-argument form when the parent is known.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentVpnBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added by hand afterwards, because
        // inflating with attachToRoot true returns the parent instead of the layout root that bind
        // needs.
        View root = layoutInflater.inflate(R.layout.fragment_vpn, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * bind only reads views and neither inflates nor attaches them, so it also works on a view
     * inflated elsewhere, such as a fragment's own root.
     */
    public static FragmentVpnBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        // break leaves this block and falls through to the throw below; the return inside is
        // reached only when every lookup found its view.
        missingId:
        {
            id = R.id.connect_button;
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // but not the root itself.
            VpnConnectButton connectButton = ViewBindings.findChildViewById(view, id);
            if (connectButton == null) {
                break missingId;
            }
            id = R.id.download_text;
            TextView downloadText = ViewBindings.findChildViewById(view, id);
            if (downloadText == null) {
                break missingId;
            }
            id = R.id.latency_text;
            TextView latencyText = ViewBindings.findChildViewById(view, id);
            if (latencyText == null) {
                break missingId;
            }
            id = R.id.line_icon;
            ImageView lineIcon = ViewBindings.findChildViewById(view, id);
            if (lineIcon == null) {
                break missingId;
            }
            id = R.id.line_layout;
            LinearLayout lineLayout = ViewBindings.findChildViewById(view, id);
            if (lineLayout == null) {
                break missingId;
            }
            id = R.id.message_layout;
            LinearLayout messageLayout = ViewBindings.findChildViewById(view, id);
            if (messageLayout == null) {
                break missingId;
            }
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(view, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.mode_icon;
            ImageView modeIcon = ViewBindings.findChildViewById(view, id);
            if (modeIcon == null) {
                break missingId;
            }
            id = R.id.mode_layout;
            LinearLayout modeLayout = ViewBindings.findChildViewById(view, id);
            if (modeLayout == null) {
                break missingId;
            }
            id = R.id.mode_name_text;
            TextView modeNameText = ViewBindings.findChildViewById(view, id);
            if (modeNameText == null) {
                break missingId;
            }
            id = R.id.network_lock_text;
            TextView networkLockText = ViewBindings.findChildViewById(view, id);
            if (networkLockText == null) {
                break missingId;
            }
            id = R.id.remaining_label_text;
            TextView remainingLabelText = ViewBindings.findChildViewById(view, id);
            if (remainingLabelText == null) {
                break missingId;
            }
            id = R.id.remaining_time_text;
            TextView remainingTimeText = ViewBindings.findChildViewById(view, id);
            if (remainingTimeText == null) {
                break missingId;
            }
            id = R.id.server_name_text;
            TextView serverNameText = ViewBindings.findChildViewById(view, id);
            if (serverNameText == null) {
                break missingId;
            }
            id = R.id.upload_text;
            TextView uploadText = ViewBindings.findChildViewById(view, id);
            if (uploadText == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentVpnBinding((LinearLayout) view, connectButton, downloadText, latencyText, lineIcon, lineLayout, messageLayout, messageText, modeIcon, modeLayout, modeNameText, networkLockText, remainingLabelText, remainingTimeText, serverNameText, uploadText);
        }
        // getResourceName gives the full package:type/entry name, so the message ends with, for
        // example, id/latency_text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

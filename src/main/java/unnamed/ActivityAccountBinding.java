/*
 * Inflates activity_account and binds its fourteen required views: row-and-text pairs for WeChat,
 * QQ and email, the VIP and SVIP expiry texts, the badge, the level, the phone number, the
 * reset-password row and the title bar. bind looks each one up in declaration order and fails on
 * the first absent one. The include_title child is wrapped in a TopBarBinding rather than stored
 * as a bare view.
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

import com.selnerel.qianfanjs.R;

/**
 * Holds the views of activity_account: VIP level and expiry lines, the phone number, and the WeChat /
 * QQ / email lines, each with the bound name and the row that starts binding.
 */
public final class ActivityAccountBinding implements ViewBinding {
    public final LinearLayout emailRow;
    public final TextView emailText;
    public final TextView expireTime;
    public final TopBarBinding includeTitle;
    public final TextView mobile;
    public final LinearLayout qqRow;
    public final TextView qqText;
    public final LinearLayout resetPasswordRow;
    public final TextView svipExpireTime;
    /**
     * A LinearLayout container kept apart from svipExpireTime, so the whole SVIP block is
     * reachable as one view.
     */
    public final LinearLayout svipLayout;
    public final ImageView vipBadge;
    public final TextView vipLevel;
    public final LinearLayout wechatRow;
    public final TextView wechatText;
    /**
     * The inflated root itself, returned by getRoot; it is the same view bind was given.
     */
    public final LinearLayout rootView;

    /**
     * Takes views that were already found; bind calls it only after every lookup succeeded.
     */
    public ActivityAccountBinding(LinearLayout rootView, LinearLayout emailRow, TextView emailText, TextView expireTime, TopBarBinding includeTitle, TextView mobile, LinearLayout qqRow, TextView qqText, LinearLayout resetPasswordRow, TextView svipExpireTime, LinearLayout svipLayout, ImageView vipBadge, TextView vipLevel, LinearLayout wechatRow, TextView wechatText) {
        this.rootView = rootView;
        this.emailRow = emailRow;
        this.emailText = emailText;
        this.expireTime = expireTime;
        this.includeTitle = includeTitle;
        this.mobile = mobile;
        this.qqRow = qqRow;
        this.qqText = qqText;
        this.resetPasswordRow = resetPasswordRow;
        this.svipExpireTime = svipExpireTime;
        this.svipLayout = svipLayout;
        this.vipBadge = vipBadge;
        this.vipLevel = vipLevel;
        this.wechatRow = wechatRow;
        this.wechatText = wechatText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAccountBinding inflate(LayoutInflater layoutInflater) {
        // Passes no parent, so the root's layout params are not applied until it is added to a
        // container.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityAccountBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Never attached during inflation, so the returned view is the layout root, not viewGroup;
        // attaching happens by hand below.
        View root = layoutInflater.inflate(R.layout.activity_account, viewGroup, false);
        // attachToParent true requires a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityAccountBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        // Every lookup sets id before searching, so when a break leaves the block, id names the
        // view that was missing.
        missingId:
        {
            id = R.id.email_row;
            // findChildViewById searches for the id among the descendants of view.
            LinearLayout emailRow = ViewBindings.findChildViewById(view, id);
            if (emailRow == null) {
                break missingId;
            }
            id = R.id.email_text;
            TextView emailText = ViewBindings.findChildViewById(view, id);
            if (emailText == null) {
                break missingId;
            }
            id = R.id.expire_time;
            TextView expireTime = ViewBindings.findChildViewById(view, id);
            if (expireTime == null) {
                break missingId;
            }
            id = R.id.include_title;
            View includeTitleView = ViewBindings.findChildViewById(view, id);
            if (includeTitleView == null) {
                break missingId;
            }
            // includeTitle is the nested binding built from that root, not the raw view, so the
            // title bar's children are reached through it.
            TopBarBinding includeTitle = TopBarBinding.bind(includeTitleView);
            id = R.id.mobile;
            TextView mobile = ViewBindings.findChildViewById(view, id);
            if (mobile == null) {
                break missingId;
            }
            id = R.id.qq_row;
            LinearLayout qqRow = ViewBindings.findChildViewById(view, id);
            if (qqRow == null) {
                break missingId;
            }
            id = R.id.qq_text;
            TextView qqText = ViewBindings.findChildViewById(view, id);
            if (qqText == null) {
                break missingId;
            }
            id = R.id.reset_password_row;
            LinearLayout resetPasswordRow = ViewBindings.findChildViewById(view, id);
            if (resetPasswordRow == null) {
                break missingId;
            }
            id = R.id.svip_expire_time;
            TextView svipExpireTime = ViewBindings.findChildViewById(view, id);
            if (svipExpireTime == null) {
                break missingId;
            }
            id = R.id.svip_layout;
            LinearLayout svipLayout = ViewBindings.findChildViewById(view, id);
            if (svipLayout == null) {
                break missingId;
            }
            id = R.id.vip_badge;
            ImageView vipBadge = ViewBindings.findChildViewById(view, id);
            if (vipBadge == null) {
                break missingId;
            }
            id = R.id.vip_level;
            TextView vipLevel = ViewBindings.findChildViewById(view, id);
            if (vipLevel == null) {
                break missingId;
            }
            id = R.id.wechat_row;
            LinearLayout wechatRow = ViewBindings.findChildViewById(view, id);
            if (wechatRow == null) {
                break missingId;
            }
            id = R.id.wechat_text;
            TextView wechatText = ViewBindings.findChildViewById(view, id);
            if (wechatText == null) {
                break missingId;
            }
            // The cast holds only if activity_account's root is a LinearLayout.
            return new ActivityAccountBinding((LinearLayout) view, emailRow, emailText, expireTime, includeTitle, mobile, qqRow, qqText, resetPasswordRow, svipExpireTime, svipLayout, vipBadge, vipLevel, wechatRow, wechatText);
        }
        // Example: without qq_row in the layout, the first five lookups pass and the message ends
        // with qq_row's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

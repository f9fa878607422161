/*
 * Inflates the about layout and keeps each required child view in a final field. inflate never
 * attaches during inflation and adds the root to the parent afterwards if asked, so bind always
 * receives the layout's own root. bind looks the views up in a fixed order and stops at the first
 * missing one, reporting it by resource name. The nested top bar is bound through TopBarBinding.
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
 * Holds the views of about: the version line and the rows that open the agreement pages and the
 * update check.
 */
public final class AboutBinding implements ViewBinding {
    public final TextView checkUpdate;
    public final TextView personalInfo;
    public final TextView privacyPolicy;
    public final TextView thirdPartySdk;
    public final TopBarBinding topBar;
    public final TextView userAgreement;
    public final TextView versionText;
    public final LinearLayout rootView;

    public AboutBinding(LinearLayout rootView, TextView checkUpdate, TextView personalInfo, TextView privacyPolicy, TextView thirdPartySdk, TopBarBinding topBar, TextView userAgreement, TextView versionText) {
        this.rootView = rootView;
        this.checkUpdate = checkUpdate;
        this.personalInfo = personalInfo;
        this.privacyPolicy = privacyPolicy;
        this.thirdPartySdk = thirdPartySdk;
        this.topBar = topBar;
        this.userAgreement = userAgreement;
        this.versionText = versionText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AboutBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root gets no layout params from a container until it is added to
        // one.
        return inflate(layoutInflater, null, false);
    }

    public static AboutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent false, inflate returns the layout root, which bind casts to
        // LinearLayout; with true, it would return the parent instead.
        View root = layoutInflater.inflate(R.layout.about, viewGroup, false);
        if (attachToParent) {
            // attachToParent true requires a non-null viewGroup.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static AboutBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        // A labelled block: each failed lookup breaks out to the throw below with id still set,
        // skipping the constructor.
        missingId:
        {
            id = R.id.check_update;
            TextView checkUpdate = ViewBindings.findChildViewById(view, id);
            if (checkUpdate == null) {
                break missingId;
            }
            id = R.id.personal_info;
            TextView personalInfo = ViewBindings.findChildViewById(view, id);
            if (personalInfo == null) {
                break missingId;
            }
            id = R.id.privacy_policy;
            TextView privacyPolicy = ViewBindings.findChildViewById(view, id);
            if (privacyPolicy == null) {
                break missingId;
            }
            id = R.id.third_party_sdk;
            TextView thirdPartySdk = ViewBindings.findChildViewById(view, id);
            if (thirdPartySdk == null) {
                break missingId;
            }
            id = R.id.top_bar;
            View topBarView = ViewBindings.findChildViewById(view, id);
            if (topBarView == null) {
                break missingId;
            }
            // Only the include's root is checked here; its children are bound by TopBarBinding.
            TopBarBinding topBar = TopBarBinding.bind(topBarView);
            id = R.id.user_agreement;
            TextView userAgreement = ViewBindings.findChildViewById(view, id);
            if (userAgreement == null) {
                break missingId;
            }
            id = R.id.version_text;
            TextView versionText = ViewBindings.findChildViewById(view, id);
            if (versionText == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded; the cast requires the about layout's root
            // to be a LinearLayout.
            return new AboutBinding((LinearLayout) view, checkUpdate, personalInfo, privacyPolicy, thirdPartySdk, topBar, userAgreement, versionText);
        }
        // getResourceName turns the failing id into its package:type/name form, so a missing
        // version_text is reported by that name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

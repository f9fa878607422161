/*
 * Maps the forgotten-password layout onto typed fields. The layout holds a tab strip with phone
 * and email inputs, a picture-code input with its image, a verify-code input with a countdown
 * button, and two password inputs with eye toggles. inflate creates the activity_forget_password
 * tree and calls bind on its root. bind checks fourteen ids in a fixed order and then binds the
 * included title bar as a LayoutTitleBarBinding. Every field is final and assigned once, so the
 * binding describes exactly the tree it was built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadalio.accelerator.views.CountDownButton;
import com.quadalio.accelerator.views.IndicatorTabLayout;
import com.selnerel.qianfanjs.R;

/**
 * Holds the views of activity_forget_password: phone or email, picture code, verify code and the new
 * password twice.
 */
public final class ActivityForgetPasswordBinding implements ViewBinding {
    public final CountDownButton btnGetCode;
    public final TextView btnSubmit;
    public final EditText etConfirmPassword;
    public final EditText etEmail;
    public final EditText etNewPassword;
    public final EditText etPictureCode;
    public final EditText etVerifyCode;
    public final ImageView ivConfirmPasswordEye;
    public final ImageView ivNewPasswordEye;
    public final ImageView ivPictureCode;
    public final LinearLayout llPhoneContainer;
    public final EditText rePhone;
    public final IndicatorTabLayout tabView;
    public final LayoutTitleBarBinding titleBar;
    public final LinearLayout rootView;

    /**
     * Only bind supplies these arguments after its null checks; calling this directly with nulls
     * would give a binding whose fields fail later, on first use.
     */
    public ActivityForgetPasswordBinding(LinearLayout rootView, CountDownButton btnGetCode, TextView btnSubmit, EditText etConfirmPassword, EditText etEmail, EditText etNewPassword, EditText etPictureCode, EditText etVerifyCode, ImageView ivConfirmPasswordEye, ImageView ivNewPasswordEye, ImageView ivPictureCode, LinearLayout llPhoneContainer, EditText rePhone, IndicatorTabLayout tabView, LayoutTitleBarBinding titleBar) {
        this.rootView = rootView;
        this.btnGetCode = btnGetCode;
        this.btnSubmit = btnSubmit;
        this.etConfirmPassword = etConfirmPassword;
        this.etEmail = etEmail;
        this.etNewPassword = etNewPassword;
        this.etPictureCode = etPictureCode;
        this.etVerifyCode = etVerifyCode;
        this.ivConfirmPasswordEye = ivConfirmPasswordEye;
        this.ivNewPasswordEye = ivNewPasswordEye;
        this.ivPictureCode = ivPictureCode;
        this.llPhoneContainer = llPhoneContainer;
        this.rePhone = rePhone;
        this.tabView = tabView;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityForgetPasswordBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup supplies layout params even when nothing is attached. attachToParent true with a
     * null viewGroup throws NullPointerException at addView, after the tree has already been
     * inflated.
     */
    public static ActivityForgetPasswordBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_forget_password, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are found by id anywhere below view, not only among its direct children, so the ids
     * may sit inside nested containers. view itself must be a LinearLayout for the final cast.
     */
    public static ActivityForgetPasswordBinding bind(View view) {
        // id holds the view id being looked up, so the exception names the first missing view.
        int id;
        missingId:
        {
            // The fourteen lookups run in this order before anything is built. A layout missing
            // both et_email and re_phone reports et_email, the one checked earlier.
            id = R.id.btn_get_code;
            CountDownButton btnGetCode = ViewBindings.findChildViewById(view, id);
            if (btnGetCode == null) {
                break missingId;
            }
            id = R.id.btn_submit;
            TextView btnSubmit = ViewBindings.findChildViewById(view, id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.et_confirm_password;
            EditText etConfirmPassword = ViewBindings.findChildViewById(view, id);
            if (etConfirmPassword == null) {
                break missingId;
            }
            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(view, id);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.et_new_password;
            EditText etNewPassword = ViewBindings.findChildViewById(view, id);
            if (etNewPassword == null) {
                break missingId;
            }
            id = R.id.et_picture_code;
            EditText etPictureCode = ViewBindings.findChildViewById(view, id);
            if (etPictureCode == null) {
                break missingId;
            }
            id = R.id.et_verify_code;
            EditText etVerifyCode = ViewBindings.findChildViewById(view, id);
            if (etVerifyCode == null) {
                break missingId;
            }
            id = R.id.iv_confirm_password_eye;
            ImageView ivConfirmPasswordEye = ViewBindings.findChildViewById(view, id);
            if (ivConfirmPasswordEye == null) {
                break missingId;
            }
            id = R.id.iv_new_password_eye;
            ImageView ivNewPasswordEye = ViewBindings.findChildViewById(view, id);
            if (ivNewPasswordEye == null) {
                break missingId;
            }
            id = R.id.iv_picture_code;
            ImageView ivPictureCode = ViewBindings.findChildViewById(view, id);
            if (ivPictureCode == null) {
                break missingId;
            }
            id = R.id.ll_phone_container;
            LinearLayout llPhoneContainer = ViewBindings.findChildViewById(view, id);
            if (llPhoneContainer == null) {
                break missingId;
            }
            id = R.id.re_phone;
            EditText rePhone = ViewBindings.findChildViewById(view, id);
            if (rePhone == null) {
                break missingId;
            }
            // The lookup is generic, so the assignment casts to IndicatorTabLayout. A plain view
            // under tab_view would throw ClassCastException instead of reaching the missing-id
            // branch.
            id = R.id.tab_view;
            IndicatorTabLayout tabView = ViewBindings.findChildViewById(view, id);
            if (tabView == null) {
                break missingId;
            }
            id = R.id.title_bar;
            View titleBarView = ViewBindings.findChildViewById(view, id);
            if (titleBarView == null) {
                break missingId;
            }
            // This screen's title bar uses the LayoutTitleBarBinding layout, not TopBarBinding as
            // the buy-records and connect-manager screens do, so its child fields differ.
            LayoutTitleBarBinding titleBar = LayoutTitleBarBinding.bind(titleBarView);
            // The argument order must match the constructor's parameter order; several adjacent
            // parameters share the type EditText, so a swap would still compile.
            return new ActivityForgetPasswordBinding((LinearLayout) view, btnGetCode, btnSubmit, etConfirmPassword, etEmail, etNewPassword, etPictureCode, etVerifyCode, ivConfirmPasswordEye, ivNewPasswordEye, ivPictureCode, llPhoneContainer, rePhone, tabView, titleBar);
        }
        // Reached only by a break out of the labelled block. getResourceName turns the id into its
        // full package:type/entry name, for example an entry of id/et_email.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

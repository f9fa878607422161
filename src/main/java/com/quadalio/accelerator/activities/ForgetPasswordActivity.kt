/*
 * Lets a user reset a forgotten password by phone. A valid phone number loads an image captcha,
 * and the user types that captcha to have an SMS code sent. The typed SMS code and a new password,
 * entered twice, then go to the password-edit endpoint. Input checks run on the main thread before
 * any request, and each request runs in lifecycleScope between showLoading and dismissLoading. The
 * only state kept across calls is the last sent-code payload and the two password-visibility
 * flags.
 */
package com.quadalio.accelerator.activities

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.selnerel.qianfanjs.R
import com.quadalio.accelerator.http.api.ApiStoreKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityForgetPasswordBinding
import unnamed.AppConfig
import unnamed.AppLog
import unnamed.EncryptUtils
import unnamed.NetUtils
import unnamed.RegexUtils
import unnamed.RetrofitManager
import unnamed.ToastUtils
import unnamed.UrlConstants

class ForgetPasswordActivity : BaseActivity<ActivityForgetPasswordBinding>() {

    override fun inflateBinding() = ActivityForgetPasswordBinding.inflate(layoutInflater)

    /**
     * Holds the data string from a successful send-code response and stays empty until then. A
     * non-string or null payload leaves it empty.
     */
    private var verifyCode = ""
    /**
     * Each flag tracks whether its password field shows plain text and flips on every tap of its
     * eye icon. Both start hidden.
     */
    private var passwordVisible = false
    private var confirmPasswordVisible = false

    override fun initView() {
        super.initView()

        binding.titleBar.tvTitle.text = getString(R.string.forget_password_title)

        setupTabs()

        // 监听手机号输入，合法时自动拉取图片验证码
        binding.rePhone.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // This runs after every edit, so each change that leaves a number RegexUtils accepts
            // as a phone fetches a new captcha. Clearing or shortening the number fetches nothing.
            override fun afterTextChanged(s: Editable?) {
                val phone = s.toString()
                if (phone.isNotEmpty() && RegexUtils.isPhone(phone)) {
                    loadPictureCaptcha()
                }
            }
        })

        binding.etEmail.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val email = s.toString()
                if (email.isNotEmpty()) {
                    isEmailValid(email)
                }
            }
        })

        bindClickListeners()
    }

    /**
     * Two tab labels are set, email first and phone second, but only the phone inputs are shown.
     * The email field starts GONE.
     */
    private fun setupTabs() {
        binding.tabView.setTabs(
            listOf(
                getString(R.string.forget_password_tab_email),
                getString(R.string.forget_password_tab_phone)
            )
        )

        // 默认展示手机号 Tab
        binding.rePhone.visibility = android.view.View.VISIBLE
        binding.llPhoneContainer.visibility = android.view.View.VISIBLE
        binding.etEmail.visibility = android.view.View.GONE
    }

    private fun bindClickListeners() {
        binding.ivPictureCode.setOnClickListener { validatePhoneAndLoadCaptcha() }
        binding.titleBar.ivBack.setOnClickListener { finish() }
        binding.btnGetCode.setOnClickListener { sendPhoneCode() }
        binding.btnSubmit.setOnClickListener { resetPasswordClick() }

        // The icon and the transformation method are switched together so the eye always matches
        // what the field shows.
        binding.ivNewPasswordEye.setOnClickListener {
            passwordVisible = !passwordVisible
            if (passwordVisible) {
                binding.ivNewPasswordEye.setImageResource(R.mipmap.icon_eye_on)
                // HideReturnsTransformationMethod shows the characters as typed, and
                // PasswordTransformationMethod masks them again.
                binding.etNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivNewPasswordEye.setImageResource(R.mipmap.icon_eye_off)
                binding.etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        binding.ivConfirmPasswordEye.setOnClickListener {
            confirmPasswordVisible = !confirmPasswordVisible
            if (confirmPasswordVisible) {
                binding.ivConfirmPasswordEye.setImageResource(R.mipmap.icon_eye_on)
                binding.etConfirmPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.ivConfirmPasswordEye.setImageResource(R.mipmap.icon_eye_off)
                binding.etConfirmPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
    }

    fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Runs on Dispatchers.IO. It reads the current phone, asks the picture endpoint for an image
     * for that number, and hands the decoded bitmap to the main thread. Failures are only logged,
     * with no toast, and the old image stays.
     */
    private fun loadPictureCaptcha() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val phone = binding.rePhone.text.toString()
                val response = RetrofitManager.fetch(
                    "${UrlConstants.apiBaseUrl}user/picture",
                    phone
                )
                if (response != null) {
                    // use closes the response body once decoding ends. If the bytes are not an
                    // image, decodeStream returns null and the ImageView is cleared.
                    val bitmap = response.use { BitmapFactory.decodeStream(it.byteStream()) }
                    withContext(Dispatchers.Main) {
                        binding.ivPictureCode.setImageBitmap(bitmap)
                    }
                } else {
                    AppLog.log("---null---")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AppLog.log("------"+e.message)
            }
        }
    }

    /**
     * Tapping the captcha image refreshes it, but only after the phone passes the same empty and
     * format checks used elsewhere, each with its own toast.
     */
    private fun validatePhoneAndLoadCaptcha() {
        val phone = binding.rePhone.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, getString(R.string.forget_password_error_phone_empty))
            return
        }
        if (!RegexUtils.isPhone(phone)) {
            ToastUtils.show(this, getString(R.string.forget_password_error_phone_format))
            return
        }
        loadPictureCaptcha()
    }

    /**
     * Checks run in a fixed order: network, then typed captcha, then phone. The first failure
     * shows its toast and sends nothing, so an empty captcha is reported before a bad phone
     * number.
     */
    private fun sendPhoneCode() {
        if (!NetUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, getString(R.string.error_network_poor))
            return
        }

        // 获取图片验证码
        val pictureCode = binding.etPictureCode.text.toString()
        if (TextUtils.isEmpty(pictureCode)) {
            ToastUtils.show(this, getString(R.string.forget_password_error_pic_code_empty))
            return
        }

        // 获取并验证手机号
        val phone = binding.rePhone.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, getString(R.string.forget_password_error_phone_empty))
            return
        }
        if (!RegexUtils.isPhone(phone)) {
            ToastUtils.show(this, getString(R.string.forget_password_error_phone_format))
            return
        }

        showLoading()
        // lifecycleScope runs this on the main thread, so the toasts and countdown can touch views
        // directly. It is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            try {
                val params = JsonObject().apply {
                    addProperty("phone", phone)
                    addProperty("picturecode", pictureCode)
                    addProperty("appCode", AppConfig.getAppCode())
                }
                val apiStore = RetrofitManager.getInstance().create(ApiStoreKt::class.java)
                val result = apiStore.getRegisterVerifyCode(params)
                // The loading dialog is dismissed before the result is checked, and again in
                // catch, so it closes on success, server failure and exception alike.
                dismissLoading()
                if (result?.isSuccess() == true) {
                    // If data is not a String, the cast throws, and the catch block shows the
                    // generic get-code error.
                    verifyCode = result.data as String? ?: ""
                    ToastUtils.show(this@ForgetPasswordActivity, getString(R.string.forget_password_success_get_code))
                    // The countdown starts only after the server confirms the send.
                    binding.btnGetCode.startCountDown()
                } else {
                    // Prefers the server's message. A null result or a null msg falls back to the
                    // local error string.
                    ToastUtils.show(this@ForgetPasswordActivity, result?.msg ?: getString(R.string.forget_password_error_get_code))
                }
            } catch (e: Exception) {
                dismissLoading()
                ToastUtils.show(this@ForgetPasswordActivity, getString(R.string.forget_password_error_get_code))
                AppLog.log("getPhoneCode error: ${e.message}")
            }
        }
    }

    private fun resetPasswordClick() {
        // This local shadows the verifyCode field, so the code sent for the reset is the one the
        // user typed.
        val verifyCode = binding.etVerifyCode.text.toString().trim()
        val newPassword = binding.etNewPassword.text.toString().trim()
        val confirmPassword = binding.etConfirmPassword.text.toString().trim()

        val phone = binding.rePhone.text.toString().trim()
        // Checks run in order (phone, code, new password, confirmation, match, then network), and
        // only the first failure is reported.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, getString(R.string.forget_password_error_phone_empty))
            return
        }
        if (!RegexUtils.isPhone(phone)) {
            ToastUtils.show(this, getString(R.string.forget_password_error_phone_format))
            return
        }

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(this, getString(R.string.forget_password_error_verify_code_empty))
            return
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.show(this, getString(R.string.forget_password_error_new_password_empty))
            return
        }
        if (!isPasswordValid(newPassword)) {
            ToastUtils.show(this, getString(R.string.forget_password_error_new_password_format))
            return
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.show(this, getString(R.string.forget_password_error_confirm_password_empty))
            return
        }
        // The confirmation gets its own format check before the match test, so a malformed
        // confirmation reports a format error, not a mismatch.
        if (!isPasswordValid(confirmPassword)) {
            ToastUtils.show(this, getString(R.string.forget_password_error_confirm_password_format))
            return
        }
        if (newPassword != confirmPassword) {
            ToastUtils.show(this, getString(R.string.forget_password_error_password_mismatch))
            return
        }

        // Network is checked last, so every input error shows even when offline.
        if (!NetUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, getString(R.string.error_network_poor))
            return
        }

        // 根据当前 Tab（手机号）重置密码
        resetPasswordByPhone(phone, verifyCode, newPassword)
    }

    /**
     * Sends phone, the EncryptUtils-encrypted password, the typed SMS code and the app code. On
     * success it shows the server message or a default and closes the screen. On failure it stays
     * open so the user can retry.
     */
    private fun resetPasswordByPhone(phone: String, verifyCode: String, newPassword: String) {
        showLoading()
        lifecycleScope.launch {
            try {
                val params = JsonObject().apply {
                    addProperty("phone", phone)
                    addProperty("password", EncryptUtils.encrypt(newPassword))
                    addProperty("messagecode", verifyCode)
                    addProperty("appCode", AppConfig.getAppCode())
                }
                val apiStore = RetrofitManager.getInstance().create(ApiStoreKt::class.java)
                val result = apiStore.editPassword(params)
                dismissLoading()
                if (result?.isSuccess() == true) {
                    // result is non-null in this branch, because isSuccess() returned true on it.
                    ToastUtils.show(this@ForgetPasswordActivity, result.msg ?: getString(R.string.forget_password_success_reset))
                    finish()
                } else {
                    ToastUtils.show(this@ForgetPasswordActivity, result?.msg ?: getString(R.string.forget_password_error_reset))
                }
            } catch (e: Exception) {
                dismissLoading()
                ToastUtils.show(this@ForgetPasswordActivity, getString(R.string.forget_password_error_reset))
                AppLog.log("resetPasswordByPhone error: ${e.message}")
            }
        }
    }

    /**
     * Accepts 8 to 16 ASCII letters and digits that are neither all digits nor all letters.
     * "abc12345" passes. "12345678" fails the first lookahead, "abcdefgh" fails the second,
     * "abc_1234" fails the character set, and "abc1234" is one character short.
     */
    private fun isPasswordValid(password: String): Boolean {
        val passwordRegex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$".toRegex()
        return passwordRegex.matches(password)
    }

    /**
     * Only delegates to the superclass. The screen's setup lives in initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

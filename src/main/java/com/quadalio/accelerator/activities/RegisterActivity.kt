/*
 * Drives a sign-up screen with an email form and a phone form, shown one at a time by a tab
 * switch. Each register button runs local checks in a fixed order and stops at the first failure
 * with a toast. It then builds a JSON body and posts it off the main thread through a lazily
 * created Retrofit service. The phone form needs a picture captcha, fetched whenever the phone
 * field holds a valid number, and an SMS code requested with that captcha's answer. Two flags keep
 * the show-password state of each form between taps.
 */
package com.quadalio.accelerator.activities

import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.quadalio.accelerator.AccelApplication
import com.quadalio.accelerator.http.api.ApiStoreKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.regex.Pattern
import unnamed.AppConfig
import unnamed.AppLog
import unnamed.AppUtils
import unnamed.EncryptUtils
import unnamed.FormValidator
import unnamed.NetUtils
import unnamed.RegisterBinding
import unnamed.RetrofitManager
import unnamed.ToastUtils
import unnamed.UrlConstants
import unnamed.Prefs

class RegisterActivity : BaseActivity<RegisterBinding>() {
    
    /**
     * Built on first access, so no service is created until a request is made. Later reads reuse
     * the same instance.
     */
    private val apiStoreLazy: ApiStoreKt by lazy {
        RetrofitManager.getInstance().create(ApiStoreKt::class.java)
    }
    
    /**
     * Every request reads this property, so the lazy delegate stays the single source of the
     * service.
     */
    private val apiStore: ApiStoreKt
        get() = apiStoreLazy

    override fun inflateBinding(): RegisterBinding {
        return RegisterBinding.inflate(layoutInflater)
    }
    
    /**
     * Both start false because the password fields begin masked. togglePasswordVisibility flips
     * one flag per tap and derives the icon and transformation from the new value.
     */
    private var emailPasswordVisible = false
    private var phonePasswordVisible = false
    /**
     * Order matters: index 0 is the email tab and index 1 the phone tab, which onTabChanged relies
     * on.
     */
    private val tabs = listOf("邮箱注册", "手机注册")
    
    /**
     * Assigned in setupValidators, which initView calls. Reading these before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var emailValidator: FormValidator
    private lateinit var phoneValidator: FormValidator
    
    /**
     * Registers every click handler, then the form validators and the phone text watcher. Nothing
     * here sends a request by itself.
     */
    override fun initView() {
        super.initView()
        
        // 返回按钮
        binding.ivBack.setOnClickListener { finish() }
        
        // 初始化Tab
        setupTabs()
        
        // 邮箱注册密码显示/隐藏
        binding.ivEmailPasswordEye.setOnClickListener {
            togglePasswordVisibility(true)
        }
        
        // 手机注册密码显示/隐藏
        binding.ivPhonePasswordEye.setOnClickListener {
            togglePasswordVisibility(false)
        }
        
        // 用户协议
        binding.tvUserAgreement.setOnClickListener {
            BaseWebViewActivity.start(
                this,
                "用户协议",
                UrlConstants.getUserAgreementUrl()
            )
        }
        
        // 隐私政策
        binding.tvPrivacyPolicy.setOnClickListener {
            BaseWebViewActivity.start(
                this,
                "隐私政策",
                UrlConstants.getPrivacyAgreementUrl()
            )
        }
        
        // 获取验证码
        binding.tvGetCode.setOnClickListener {
            sendSmsCode()
        }
        
        // 图形验证码
        binding.ivPictureCode.setOnClickListener {
            loadPictureCode()
        }
        
        // 邮箱注册按钮
        binding.btnEmailRegister.setOnClickListener {
            registerByEmail()
        }
        
        // 手机注册按钮
        binding.btnPhoneRegister.setOnClickListener {
            registerByPhone()
        }
        
        // 初始化表单验证
        setupValidators()
        
        // 设置手机号输入监听
        setupPhoneWatcher()
    }
    
    /**
     * 初始化Tab
     */
    private fun setupTabs() {
        // Tab labels come from tabs, so the positions passed to the listener match its indices.
        binding.tabLayout.setTabs(tabs)
        binding.tabLayout.setOnTabSelectedListener { position ->
            onTabChanged(position)
        }
    }
    
    /**
     * Tab 切换回调
     */
    private fun onTabChanged(position: Int) {
        // Any position other than 0 shows the phone form. One layout is always VISIBLE and the
        // other GONE, so only one form takes space.
        if (position == 0) {
            // 邮箱注册
            binding.llEmail.visibility = View.VISIBLE
            binding.llPhone.visibility = View.GONE
        } else {
            // 手机注册
            binding.llEmail.visibility = View.GONE
            binding.llPhone.visibility = View.VISIBLE
        }
    }
    
    /**
     * 邮箱注册
     */
    fun registerByEmail() {
        // Both fields are trimmed, so surrounding spaces never reach validation or the server.
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etEmailPassword.text.toString().trim()
        
        // 验证邮箱
        if (TextUtils.isEmpty(email)) {
            ToastUtils.show(this, "请输入邮箱")
            return
        }
        
        // Runs only after the empty check, so an empty field gets its own message rather than the
        // format one.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtils.show(this, "邮箱格式不正确")
            return
        }
        
        // 验证密码
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, "请输入密码")
            return
        }
        
        if (!isValidPassword(password)) {
            ToastUtils.show(this, "请输入8-16位数字字母组合密码")
            return
        }
        
        // Agreement and network checks come after the field checks, so field errors are reported
        // first.
        if (!binding.cbAgree.isChecked) {
            ToastUtils.show(this, "请同意隐私政策和用户协议后注册")
            return
        }
        
        // 检查网络
        if (!NetUtils.isConnected(this)) {
            ToastUtils.show(this, "网络较差，请稍后重试")
            return
        }
        
        // The overlay is shown before launch and dismissed on both the result path and the
        // exception path, so it is cleared either way.
        showLoading()
        // lifecycleScope ties the request to this activity, so the request is cancelled if the
        // screen is destroyed.
        lifecycleScope.launch {
            try {
                val params = JsonObject().apply {
                    addProperty("email", email)
                    // Only the password goes through EncryptUtils. The other fields are sent as
                    // typed.
                    addProperty("password", EncryptUtils.encrypt(password))
                    addProperty("appCode", AppConfig.instance.getAppCode())
                    addProperty("os", "android")
                    addProperty("model", Build.MODEL)
                    addProperty("brand", Build.BRAND)
                    addProperty("versionCode", AppUtils.getVersionCode(AccelApplication.getInstance()))
                    addProperty("channelName", AppUtils.getMetaData(AccelApplication.getInstance(), "UMENG_CHANNEL_VALUE"))
                    // The oaid value is sent under the imei key.
                    addProperty("imei", AccelApplication.oaid)
                    addProperty("parentCode", Prefs.getString(UrlConstants.inviteCodeKey))
                }
                
                // The call runs on the IO dispatcher. The code after it resumes on the main
                // thread, where the views are touched.
                val result = withContext(Dispatchers.IO) {
                    apiStore.emailRegister(params)
                }
                dismissLoading()
                
                // Success needs a success flag and data equal to the String "1". A null result, a
                // failed flag or any other data shows msg, or the fallback text when msg is null.
                if (result?.isSuccess() == true && "1" == result.data as? String) {
                    ToastUtils.show(this@RegisterActivity, "注册成功，请绑定手机号")
                    // The bundle tells the next screen which flow led there and which email was
                    // registered.
                    val bundle = Bundle().apply {
                        putString("bindType", "email")
                        putString("email", email)
                    }
                    BindingPhoneActivity.start(this@RegisterActivity, bundle)
                    // finish runs after the binding screen starts, so pressing back does not
                    // return to this form.
                    finish()
                } else {
                    ToastUtils.show(this@RegisterActivity, result?.msg ?: "注册失败")
                }
            } catch (e: Exception) {
                // Any exception ends here, including a failed request. Its message is appended to
                // the toast and may read null.
                dismissLoading()
                ToastUtils.show(this@RegisterActivity, "网络请求失败: ${e.message}")
            }
        }
    }
    
    /**
     * 发送短信验证码
     */
    fun sendSmsCode() {
        val phone = binding.etPhone.text.toString().trim()
        // The captcha answer is not trimmed, unlike the phone number.
        val picCode = binding.etPictureCode.text.toString()
        
        // 验证手机号
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号")
            return
        }
        
        if (!AppUtils.isPhoneNumber(phone)) {
            ToastUtils.show(this, "手机号格式不正确")
            return
        }
        
        // The SMS request is sent with the captcha answer, so the captcha image must have been
        // loaded and read first.
        if (TextUtils.isEmpty(picCode)) {
            ToastUtils.show(this, "请输入图片验证码")
            return
        }
        
        // 检查网络
        if (!NetUtils.isConnected(this)) {
            ToastUtils.show(this, "网络较差，请稍后重试")
            return
        }
        
        showLoading()
        lifecycleScope.launch {
            try {
                val params = JsonObject().apply {
                    addProperty("phone", phone)
                    addProperty("picturecode", picCode)
                    addProperty("appCode", AppConfig.instance.getAppCode())
                }
                
                val result = withContext(Dispatchers.IO) {
                    apiStore.getRegisterVerifyCode2(params)
                }
                dismissLoading()
                
                // The countdown starts only on success, so a failed request leaves the button
                // ready to retry.
                if (result?.isSuccess() == true) {
                    withContext(Dispatchers.Main) {
                        binding.tvGetCode.startCountDown()
                    }
                    ToastUtils.show(this@RegisterActivity, "获取验证码成功")
                } else {
                    ToastUtils.show(this@RegisterActivity, result?.msg ?: "获取验证码失败")
                }
            } catch (e: Exception) {
                dismissLoading()
                ToastUtils.show(this@RegisterActivity, "网络请求失败: ${e.message}")
            }
        }
    }

    /**
     * 验证密码格式：8-16位数字字母组合
     */
    fun isValidPassword(password: String): Boolean {
        // The two lookaheads reject strings made only of digits or only of letters. The class then
        // allows 8 to 16 ASCII letters or digits. For example, abc12345 passes, 12345678 and
        // abcdefgh fail, and a1b2 fails for length. The pattern is compiled on each call.
        val pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")
        return pattern.matcher(password).matches()
    }
    
    /**
     * 加载图片验证码
     */
    fun loadPictureCode() {
        val phone = binding.etPhone.text.toString().trim()
        
        // Without a phone number there is nothing to fetch a captcha for, so it returns with no
        // message.
        if (TextUtils.isEmpty(phone)) {
            return
        }
        
        lifecycleScope.launch {
            try {
                val bitmap = withContext(Dispatchers.IO) {
                    // The captcha path is appended to the base URL, and the phone number goes
                    // along with the fetch.
                    val apiUrl = UrlConstants.apiBaseUrl + "user/picture"
                    val response = RetrofitManager.fetch(apiUrl, phone)
                    if (response != null) {
                        // use closes the response after decoding. decodeStream gives null if the
                        // bytes are not an image, and then the view keeps its old picture.
                        response.use { BitmapFactory.decodeStream(it.byteStream()) }
                    } else {
                        null
                    }
                }
                
                bitmap?.let {
                    binding.ivPictureCode.setImageBitmap(it)
                }
            } catch (e: IOException) {
                AppLog.e( "加载图片验证码失败: ${e.message}")
            }
        }
    }
    
    /**
     * 手机注册
     */
    fun registerByPhone() {
        val phone = binding.etPhone.text.toString().trim()
        val picCode = binding.etPictureCode.text.toString()
        // The SMS code and password are trimmed, while the captcha answer is sent as typed.
        val smsCode = binding.etSmsCode.text.toString().trim()
        val password = binding.etPhonePassword.text.toString().trim()
        
        // 验证手机号
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号")
            return
        }
        
        if (!AppUtils.isPhoneNumber(phone)) {
            ToastUtils.show(this, "手机号格式不正确")
            return
        }
        
        // 验证图片验证码
        if (TextUtils.isEmpty(picCode)) {
            ToastUtils.show(this, "请输入图片验证码")
            return
        }
        
        // 验证短信验证码
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show(this, "请输入短信验证码")
            return
        }
        
        // 验证密码
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, "请输入密码")
            return
        }
        
        // Uses the same password rule as the email form, so both flows accept the same passwords.
        if (!isValidPassword(password)) {
            ToastUtils.show(this, "请输入8-16位数字字母组合密码")
            return
        }
        
        // 验证隐私政策
        if (!binding.cbAgree.isChecked) {
            ToastUtils.show(this, "请同意隐私政策和用户协议后注册")
            return
        }
        
        // 检查网络
        if (!NetUtils.isConnected(this)) {
            ToastUtils.show(this, "网络较差，请稍后重试")
            return
        }
        
        showLoading()
        lifecycleScope.launch {
            try {
                val params = JsonObject().apply {
                    addProperty("phone", phone)
                    // Same device and channel fields as the email flow, plus both verification
                    // codes.
                    addProperty("password", EncryptUtils.encrypt(password))
                    addProperty("picturecode", picCode)
                    addProperty("messagecode", smsCode)
                    addProperty("appCode", AppConfig.instance.getAppCode())
                    addProperty("os", "android")
                    addProperty("model", Build.MODEL)
                    addProperty("brand", Build.BRAND)
                    addProperty("versionCode", AppUtils.getVersionCode(AccelApplication.getInstance()))
                    addProperty("channelName", AppUtils.getMetaData(AccelApplication.getInstance(), "UMENG_CHANNEL_VALUE"))
                    addProperty("imei", AccelApplication.oaid)
                    addProperty("parentCode", Prefs.getString(UrlConstants.inviteCodeKey))
                }
                
                val result = withContext(Dispatchers.IO) {
                    apiStore.register(params)
                }
                dismissLoading()
                
                // The server message, or the fallback text, is shown on every completed request,
                // success included.
                ToastUtils.show(this@RegisterActivity, result?.msg ?: "注册失败")
                // Here success needs data cast to Int and equal to 1, while the email flow
                // compares against a String.
                if (result?.isSuccess() == true && result.data as? Int == 1) {
                    // 注册成功，关闭页面
                    finish()
                }
            } catch (e: Exception) {
                dismissLoading()
                ToastUtils.show(this@RegisterActivity, "网络请求失败: ${e.message}")
            }
        }
    }
    
    /**
     * 设置手机号输入监听
     */
    fun setupPhoneWatcher() {
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Fires on each edit. Once the text forms a valid number, a new captcha is fetched,
            // and each later edit that keeps it valid fetches again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s) && AppUtils.isPhoneNumber(s.toString())) {
                    loadPictureCode()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }
    
    /**
     * 设置表单验证
     */
    fun setupValidators() {
        // 邮箱注册验证
        emailValidator = FormValidator(binding.btnEmailRegister)
            .addInput(binding.etEmail)  // 邮箱
            .addInput(binding.etEmailPassword)  // 密码
        // watch is called only after all inputs are added to the chain.
        emailValidator.watch()
        
        // 手机注册验证
        phoneValidator = FormValidator(binding.btnPhoneRegister)
            .addInput(binding.etPhone)  // 手机号
            .addInput(binding.etPictureCode)  // 图片验证码
            .addInput(binding.etSmsCode)  // 短信验证码
            .addInput(binding.etPhonePassword)  // 密码
            .setStrict(true)
        // The phone validator also calls setStrict(true), which the email one does not.
        phoneValidator.watch()
    }
    
    /**
     * 切换密码可见性
     */
    fun togglePasswordVisibility(isEmailForm: Boolean) {
        // Each branch flips only its own flag, so the two forms keep separate visibility.
        if (isEmailForm) {
            emailPasswordVisible = !emailPasswordVisible
            binding.ivEmailPasswordEye.setImageResource(
                if (emailPasswordVisible) com.selnerel.qianfanjs.R.mipmap.icon_eye_on 
                else com.selnerel.qianfanjs.R.mipmap.icon_eye_off
            )
            // HideReturnsTransformationMethod shows the text plainly, and
            // PasswordTransformationMethod masks it.
            binding.etEmailPassword.transformationMethod =
                if (emailPasswordVisible) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
        } else {
            phonePasswordVisible = !phonePasswordVisible
            binding.ivPhonePasswordEye.setImageResource(
                if (phonePasswordVisible) com.selnerel.qianfanjs.R.mipmap.icon_eye_on 
                else com.selnerel.qianfanjs.R.mipmap.icon_eye_off
            )
            binding.etPhonePassword.transformationMethod =
                if (phonePasswordVisible) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
        }
    }
}

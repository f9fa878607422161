/*
 * Lets a user attach a phone number to an account through one of two server calls, picked by the
 * "bindType" extra: email binding or third-party registration. A valid phone number loads a
 * picture captcha. The captcha answer plus the phone requests an SMS code, and the phone plus that
 * code submit the binding. The countdown StateFlow is shared: startCountdown lowers it once a
 * second and observeCountdown draws it on the send button. onCreate must assign viewBinding and
 * read the extras before any listener or collector runs, because every handler reads them.
 */
package com.quadalio.accelerator.activities

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.JsonObject
import com.quadalio.accelerator.http.api.ApiStoreKt
import java.io.IOException
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityBindingPhoneBinding
import unnamed.ApiException
import unnamed.AppConfig
import unnamed.AppLog
import unnamed.RegexUtils
import unnamed.RetrofitManager
import unnamed.UrlConstants

class BindingPhoneActivity : BaseActivity<ActivityBindingPhoneBinding>() {
    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity context. The extras
         * carry bindType, email, userCode, regType and userName, which onCreate and bindThirdParty
         * read later.
         */
        fun start(context: Context, extras: Bundle) {
            val intent = Intent(context, BindingPhoneActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtras(extras)
            context.startActivity(intent)
        }
    }

    override fun inflateBinding() = ActivityBindingPhoneBinding.inflate(layoutInflater)

    private lateinit var viewBinding: ActivityBindingPhoneBinding

    /**
     * The Retrofit service is built on first use, not when the activity is constructed.
     */
    private val apiStore: ApiStoreKt by lazy { createApiStore() }

    /**
     * 60 is also the idle value: updateCountdownText shows the default label for it, so the button
     * does not look like it is counting before a code is sent.
     */
    private val countdown: MutableStateFlow<Int> = MutableStateFlow(60)
    /**
     * Only the exact value "email" picks the email path in submitBind; any other value goes to
     * bindThirdParty.
     */
    private var bindType = "thirdParty"  // "thirdParty" or "email"
    private var email = ""

    private fun createApiStore(): ApiStoreKt {
        return RetrofitManager.getInstance().create(ApiStoreKt::class.java)
    }

    private fun initTitleBar() {
        viewBinding.includeTitleBar.tvTitle.text = ""
        viewBinding.includeTitleBar.ivBack.setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View) { finish() }

    private fun bindListeners() {
        // 手机号变化时加载图形验证码
        viewBinding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // This runs after every edit, so each edit that leaves a valid number starts a new
            // captcha fetch. Unlike the other handlers, it checks the untrimmed text.
            override fun afterTextChanged(s: Editable?) {
                val phone = s.toString()
                if (RegexUtils.isValid(phone)) {
                    loadCaptcha(phone)
                }
            }
        })

        viewBinding.ivCaptcha.setOnClickListener { onRefreshCaptchaClick(it) }
        viewBinding.btnSendCode.setOnClickListener { onSendCodeClick(it) }
        viewBinding.btnBind.setOnClickListener { onBindClick(it) }
    }

    private fun onRefreshCaptchaClick(view: View) {
        val phone = viewBinding.etPhoneNumber.text.toString().trim()
        if (RegexUtils.isValid(phone)) loadCaptcha(phone)
    }

    private fun onSendCodeClick(view: View) { sendVerifyCode() }

    private fun onBindClick(view: View) { submitBind() }

    /**
     * Checks run in order: empty phone, phone format, empty code. The loading dialog appears only
     * when all pass, so each bind path must dismiss it on every outcome.
     */
    private fun submitBind() {
        val phone = viewBinding.etPhoneNumber.text.toString().trim()
        if (phone.isEmpty()) { showToast("请输入手机号"); return }
        if (!RegexUtils.isValid(phone)) { showToast("手机号格式不正确"); return }
        val code = viewBinding.etVerifyCode.text.toString().trim()
        if (code.isEmpty()) { showToast(""); return }
        showLoading()
        if (bindType == "email") bindEmail(phone, code) else bindThirdParty(phone, code)
    }

    private fun bindEmail(phone: String, code: String) {
        lifecycleScope.launch {
            try {
                val params = JsonObject().apply { addProperty("email", email); addProperty("phone", phone); addProperty("code", code) }
                // The request runs on IO. lifecycleScope.launch resumes on the main thread, so
                // dismissLoading and the toasts run on the UI thread.
                val result = withContext(Dispatchers.IO) { apiStore.bindPhoneForEmail(params) }
                dismissLoading()
                // A null result or a failed result shows the server's msg, or an empty string when
                // there is no result.
                if (result != null && result.isSuccess) { showToast(""); finish() } else showToast(result?.msg ?: "")
            } catch (e: Exception) { dismissLoading(); if (e is ApiException) showToast(e.message ?: "") else showToast("") }
        }
    }

    private fun bindThirdParty(phone: String, code: String) {
        lifecycleScope.launch {
            try {
                val params = LinkedHashMap<String, String>()
                // A missing extra becomes an empty string, so the map always holds all five keys
                // in insertion order.
                params["userCode"] = intent.extras?.getString("userCode") ?: ""
                params["regType"] = intent.extras?.getString("regType") ?: ""
                params["userName"] = intent.extras?.getString("userName") ?: ""
                params["phone"] = phone
                params["msCode"] = code
                val result = apiStore.thirdReg(params)
                // Success needs both the flag and non-null data. A success with null data falls
                // through to the generic failure toast.
                if (result.isSuccess && result.`data` != null) {
                    dismissLoading()
                    // The returned user data and message go to LoginActivity. The return skips the
                    // failure toast below.
                    LoginActivity.saveUserAndEnter(this@BindingPhoneActivity, result.`data`, result.msg)
                    return@launch
                }
                dismissLoading()
                showToast("")
            } catch (e: Exception) {
                dismissLoading()
                if (e is ApiException) showToast(e.message ?: "") else showToast("")
            }
        }
    }

    private fun sendVerifyCode() {
        val phone = viewBinding.etPhoneNumber.text.toString().trim()
        if (phone.isEmpty()) { showToast("请输入手机号"); return }
        if (!RegexUtils.isValid(phone)) { showToast("手机号格式不正确"); return }
        val picCode = viewBinding.etPictureCode.text.toString().trim()
        if (picCode.isEmpty()) { showToast(""); return }
        // The button is disabled before the request so repeated taps cannot fire duplicates. A
        // failure or an exception re-enables it; after a success, the countdown reaching 0 does.
        viewBinding.btnSendCode.isEnabled = false
        viewBinding.btnSendCode.text = ""
        lifecycleScope.launch {
            val params = JsonObject().apply { addProperty("phone", phone); addProperty("picturecode", picCode); addProperty("appCode", AppConfig.instance.appCode()) }
            try {
                val result = apiStore.getRegisterVerifyCode(params)
                if (result != null && result.isSuccess) { showToast("验证码已发送"); startCountdown() }
                else { viewBinding.btnSendCode.text = ""; viewBinding.btnSendCode.isEnabled = true; showToast(result?.msg ?: "") }
            } catch (e: Exception) { e.printStackTrace(); viewBinding.btnSendCode.text = ""; viewBinding.btnSendCode.isEnabled = true; showToast("") }
        }
    }

    /**
     * Fetch and decode run on IO, and only the image update hops to Main. body.use closes the
     * response once the stream is decoded. Only IOException is caught here.
     */
    private fun loadCaptcha(phone: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val body = RetrofitManager.fetch(UrlConstants.apiBaseUrl + "user/picture", phone)
                AppLog.log("")
                val bitmap = body.use { BitmapFactory.decodeStream(it.byteStream()) }
                withContext(Dispatchers.Main) { viewBinding.ivCaptcha.setImageBitmap(bitmap) }
            } catch (e: IOException) {
                e.printStackTrace()
                AppLog.log("" + e.message)
            }
        }
    }

    private fun observeCountdown() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarts when it is started
            // again. StateFlow hands the collector the current value, so the button catches up
            // right away.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                countdown.collect { value -> updateCountdownText(value) }
            }
        }
    }

    /**
     * Example: 60 shows the default label, 59 down to 1 show the number, and 0 or below restores
     * the label and re-enables the button.
     */
    private fun updateCountdownText(leftTime: Int) {
        when {
            leftTime <= 0 -> { viewBinding.btnSendCode.text = ""; viewBinding.btnSendCode.isEnabled = true }
            leftTime >= 60 -> viewBinding.btnSendCode.text = ""
            else -> viewBinding.btnSendCode.text = leftTime.toString()
        }
    }

    private var countdownJob: Job? = null

    private fun startCountdown() {
        // restart from 60 so a later request counts down again
        countdown.value = 60
        // Starting from 60, each pass waits one second and subtracts one. After about 60 seconds
        // the value reaches 0 and the loop ends, and the collector then re-enables the button.
        countdownJob = lifecycleScope.launch(Dispatchers.IO) {
            while (countdown.value > 0) {
                delay(1000)
                countdown.value -= 1
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit field is filled from the base class binding before initTitleBar and
        // bindListeners touch it.
        viewBinding = binding
        bindType = intent.extras?.getString("bindType") ?: "thirdParty"
        email = intent.extras?.getString("email") ?: ""
        initTitleBar()
        bindListeners()
        observeCountdown()
    }
}

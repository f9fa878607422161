/*
 * Lets the user attach an email and password to their account: the back icon closes the screen,
 * the eye icon flips password visibility, and the bind button validates input and then submits it.
 * Validation stops at the first failing field and shows a toast. If all fields pass, a
 * lifecycleScope coroutine sends the email and the encrypted password on the IO dispatcher, then
 * updates the current user, sets RESULT_OK and finishes. onCreate must assign binding before
 * wiring listeners, because every handler reads that field.
 */
package com.quadalio.accelerator.activities

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import androidx.lifecycle.lifecycleScope
import com.selnerel.qianfanjs.R
import com.quadalio.accelerator.AccelApplication
import com.quadalio.accelerator.http.api.ApiStoreKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityBindEmailBinding
import unnamed.ApiException
import unnamed.EncryptUtils
import unnamed.RetrofitManager

/**
 * 绑定邮箱界面 (Activity)
 *
 * 功能：
 * 1. 输入邮箱
 * 2. 输入密码
 *
 * Kotlin 语法说明：
 * - lateinit var：延迟初始化，表示此变量在使用前必定会被赋值。
 * - private var：私有变量，类似于 Java 的 private。
 * - by lazy { ... }：属性委托，延迟到第一次被访问时才执行初始化逻辑。
 * - setOnClickListener { ... }：Kotlin 中的 SAM 转换，可以直接用 Lambda 写 Listener。
 */
class BindEmailActivity : BaseActivity<ActivityBindEmailBinding>() {

    /**
     * Assigned from mBinding in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityBindEmailBinding
    /**
     * False means the field is shown as masked; togglePwdVisibility reads it before flipping it.
     */
    private var pwdIsVisible = false

    /**
     * Built on the first bind attempt rather than when the activity is created.
     */
    private val api by lazy {
        RetrofitManager.getInstance().create(ApiStoreKt::class.java)
    }

    private fun bindBackListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun bindClickListeners() {
        binding.ivEye.setOnClickListener {
            togglePwdVisibility()
        }

        binding.btnBind.setOnClickListener {
            bindEmail()
        }
    }

    /**
     * Example: with pwdIsVisible false, the else branch shows plain text with the open-eye icon,
     * and the flag then becomes true.
     */
    private fun togglePwdVisibility() {
        if (pwdIsVisible) {
            binding.etPassword.inputType = android.text.InputType.TYPE_CLASS_TEXT or
                    android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.ivEye.setImageResource(R.mipmap.icon_eye_off)
        } else {
            binding.etPassword.inputType = android.text.InputType.TYPE_CLASS_TEXT or
                    android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            binding.etPassword.transformationMethod = null
            binding.ivEye.setImageResource(R.mipmap.icon_eye_on)
        }
        pwdIsVisible = !pwdIsVisible
        // Puts the cursor back after the last character so typing continues at the end.
        binding.etPassword.setSelection(binding.etPassword.text.length)
    }

    override fun inflateBinding(): ActivityBindEmailBinding {
        return ActivityBindEmailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the listener setup below, since every handler reads binding.
        binding = mBinding
        setContentView(binding.root)

        bindBackListener()
        bindClickListeners()
    }

    private fun bindEmail() {
        // Trimmed so whitespace-only input such as "  " fails the empty check.
        val email = binding.etEmail.text.toString().trim()
        if (email.isEmpty()) {
            showToast("请输入邮箱")
            return
        }
        
        // 简单的邮箱格式校验
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToast("邮箱格式不正确")
            return
        }

        // Also trimmed, so leading and trailing spaces are never sent.
        val pwd = binding.etPassword.text.toString().trim()
        if (pwd.isEmpty()) {
            showToast("请输入密码")
            return
        }

        // Every later path calls dismissLoading: success, a failed result and a thrown exception.
        showLoading()

        lifecycleScope.launch {
            try {
                val params = mapOf(
                    "email" to email,
                    "password" to EncryptUtils.encrypt(pwd)
                )
                // Only the request runs on IO; the coroutine resumes on lifecycleScope's main
                // dispatcher for toasts and finish.
                val result = withContext(Dispatchers.IO) {
                    api.bindEmailAccount(params)
                }
                dismissLoading()
                if (result.isSuccess()) {
                    showToast("绑定成功")
                    // 更新本地用户信息
                    AccelApplication.currentUser?.setEmail(email)
                    
                    // Tells a caller that started this screen for a result that binding succeeded.
                    setResult(android.app.Activity.RESULT_OK)
                    
                    finish()
                } else {
                    // Falls back to a fixed message when the result carries no msg.
                    showToast(result.msg ?: "绑定失败")
                }
            } catch (e: Exception) {
                dismissLoading()
                e.printStackTrace()
                // ApiException messages are shown as-is; any other exception gets a generic
                // network-failure toast.
                if (e is ApiException) {
                    showToast(e.message ?: "绑定失败")
                } else {
                    showToast("网络请求失败")
                }
            }
        }
    }
}

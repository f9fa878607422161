/*
 * Shows the signed-in user's membership tier, expiry dates, phone number and linked accounts, and
 * lets the user bind QQ or WeChat through the Umeng SDK or bind an email on a separate screen. A
 * third-party binding runs as a chain. reauthorize checks the network, shows loading and deletes
 * the stored authorization. PlatformInfoListener then requests the platform's user info,
 * ShareAuthListener receives it, and bindThirdAccount posts it to the server and updates
 * AccelApplication.currentUser and the rows. Every point where the chain stops dismisses the
 * loading indicator, and onActivityResult must forward results to UMShareAPI for the SDK callbacks
 * to arrive.
 */
package com.quadalio.accelerator.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selnerel.qianfanjs.R
import com.quadalio.accelerator.AccelApplication
import com.quadalio.accelerator.http.api.ApiStoreKt
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.launch
import unnamed.ActivityAccountBinding
import unnamed.ActivityLauncher
import unnamed.CustomServiceHelper
import unnamed.AppLog
import unnamed.NetUtils
import unnamed.Prefs
import unnamed.RetrofitManager

/**
 * 账号信息页面
 *
 * 功能：
 * - VIP/SVIP 状态显示（含过期时间）
 * - 绑定平台账号（友盟 SDK 授权）：QQ、微信、邮箱；解绑提示暂不支持
 * - 修改密码：跳转到 [ReSetPassActivity]
 */
class AccountActivity : BaseActivity<ActivityAccountBinding>() {

    /**
     * Log tag used by ShareAuthListener's AppLog calls.
     */
    private val tag = "AccountActivity"

    // ViewBinding 在 onCreate 中初始化
    private lateinit var binding2: ActivityAccountBinding

    /**
     * 懒加载初始化友盟授权监听器
     */
    private val authListener: ShareAuthListener by lazy { ShareAuthListener() }

    /**
     * Called by the base class; the resulting binding is read back in onCreate.
     */
    override fun inflateBinding(): ActivityAccountBinding =
        ActivityAccountBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is read only after super.onCreate, and binding2 must be set before setupViews,
        // whose every step goes through it.
        binding2 = binding
        setContentView(binding2.root)
        setupViews()
    }

    /**
     * 初始化视图数据及交互事件
     * 1. 根据 VIP 等级设置级别文本、过期时间及 vipBadge 可见性
     * 2. 显示手机号
     * 3. 绑定状态更新（QQ/微信/邮箱行显隐）
     * 4. 事件绑定：返回、修改密码、绑定三方、解绑
     */
    private fun setupViews() {
        // 标题
        binding2.includeTitle.titleText.text = getString(R.string.account_title)

        // ── 根据 VIP 等级显示级别文本 ──
        if (CustomServiceHelper.isSvip()) {
            // 拥有 SVIP：显示 SVIP 级别，若同时有 VIP 过期时间则显示 VIP、SVIP
            binding2.vipLevel.text = "SVIP"
            // Inside the SVIP branch, a non-empty END_TIME means VIP is held too. For example,
            // END_TIME "2030-01-01" gives the label "VIP、SVIP", shows the badge and shows that
            // date; an empty or missing value shows the not-activated text instead.
            val vipExpire = Prefs.getString("END_TIME")
            if (!vipExpire.isNullOrEmpty()) {
                binding2.vipBadge.visibility = View.VISIBLE
                binding2.vipLevel.text = "VIP、SVIP"
                binding2.expireTime.text = vipExpire
            } else {
                binding2.expireTime.text = getString(R.string.account_not_activated)
            }
            // Shown as stored, with no formatting; svipLayout is made visible only in this branch.
            binding2.svipExpireTime.text =
                Prefs.getString("SVIP_END_TIME")
            binding2.svipLayout.visibility = View.VISIBLE
        } else if (CustomServiceHelper.isVip()) {
            // 仅拥有 VIP
            binding2.vipBadge.visibility = View.VISIBLE
            // VIP without SVIP shows the VIP expiry and marks SVIP as not activated.
            binding2.vipLevel.text = "VIP"
            binding2.expireTime.text = Prefs.getString("END_TIME")
            binding2.svipExpireTime.text = getString(R.string.account_not_activated)
        } else {
            // 未开通 VIP
            binding2.vipLevel.text = getString(R.string.account_vip_not_activated)
            // Neither tier is held, so every expiry field shows the not-activated text.
            binding2.expireTime.text = getString(R.string.account_not_activated)
            binding2.svipExpireTime.text = getString(R.string.account_not_activated)
        }

        // 刷新绑定状态
        refreshBoundAccounts()

        // 手机号
        binding2.mobile.text = Prefs.getString("mobile")

        // 注册各可点击区域的事件监听
        binding2.includeTitle.backButton.setOnClickListener { onBackClick(it) }
        // Tapping a row binds an account; tapping the QQ or WeChat name text tries to unbind it.
        binding2.resetPasswordRow.setOnClickListener { onResetPasswordClick(it) }
        binding2.qqRow.setOnClickListener { onBindQqClick(it) }
        binding2.wechatRow.setOnClickListener { onBindWechatClick(it) }
        binding2.emailRow.setOnClickListener { onBindEmailClick(it) }
        binding2.wechatText.setOnClickListener { onUnbindWechatClick(it) }
        binding2.qqText.setOnClickListener { onUnbindQqClick(it) }

    }

    /** 返回按钮 */
    fun onBackClick(view: View) {
        finish()
    }

    /** 修改/重置密码 — 跳转到密码重置页面 */
    fun onResetPasswordClick(view: View) {
        ActivityLauncher.start(this, ReSetPassActivity::class.java)
    }

    /** 绑定 QQ — 重授权 */
    fun onBindQqClick(view: View) {
        // Each tap passes a new ShareAuthListener instead of the lazy authListener field.
        reauthorize(SHARE_MEDIA.QQ, ShareAuthListener())
    }

    /** 绑定微信 — 重授权 */
    fun onBindWechatClick(view: View) {
        reauthorize(SHARE_MEDIA.WEIXIN, ShareAuthListener())
    }

    /**
     * 绑定邮箱 — 跳转到独立绑定邮箱页面
     * 使用 startActivityForResult，绑定成功后（RESULT_OK）刷新绑定状态
     */
    fun onBindEmailClick(view: View) {
        // The outcome comes back through onActivityResult under REQ_BIND_EMAIL.
        startActivityForResult(Intent(this, BindEmailActivity::class.java), REQ_BIND_EMAIL)
    }

    /** 解绑微信 — 提示暂不支持解绑 */
    fun onUnbindWechatClick(view: View) {
        showToast(getString(R.string.account_unbind_not_supported))
    }

    /** 解绑 QQ — 提示暂不支持解绑 */
    fun onUnbindQqClick(view: View) {
        showToast(getString(R.string.account_unbind_not_supported))
    }

    /**
     * 绑定第三方账号到服务端
     * 流程：构建 regType + userCode + userName 参数 → 调用 bindThirdAccount 接口 → 更新本地 UserBean
     *
     * @param platform 三方平台（QQ / 微信）
     * @param data 授权回调附带的三方用户信息（含 openid / unionid / screen_name 等字段）
     */
    private fun bindThirdAccount(platform: SHARE_MEDIA, data: Map<String, String>) {
        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            val params = mutableMapOf<String, String>()
            if (platform == SHARE_MEDIA.WEIXIN) {
                // WeChat is keyed by unionid and QQ by openid, and a missing key becomes an empty
                // string. For any other platform, userCode and regType are left out.
                params["userCode"] = data.getOrDefault("unionid", "")
                params["regType"] = "wechat"
            } else if (platform == SHARE_MEDIA.QQ) {
                params["userCode"] = data.getOrDefault("openid", "")
                params["regType"] = "qq"
            }
            // A screen name is required. If data has no screen_name, userName is "", loading is
            // dismissed, a failure toast shows and the server is not called.
            val name = data.getOrDefault("screen_name", "")
            params["userName"] = name
            if (name.isEmpty()) {
                dismissLoading()
                showToast(getString(R.string.account_get_info_failed))
                return@launch
            }
            try {
                // Success needs both isSuccess and non-null data. The user object and row are then
                // updated the same way refreshBoundAccounts does, with the row hidden once bound.
                val res = RetrofitManager.getInstance().create(ApiStoreKt::class.java).bindThirdAccount(params)
                if (res.isSuccess && res.data != null) {
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        AccelApplication.currentUser?.wechat = name
                        binding2.wechatText.text = name
                        binding2.wechatRow.visibility = View.GONE
                    }
                    if (platform == SHARE_MEDIA.QQ) {
                        AccelApplication.currentUser?.qq = name
                        binding2.qqText.text = name
                        binding2.qqRow.visibility = View.GONE
                    }
                } else {
                    // Shows the server's message when the server rejects the bind.
                    showToast(res.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(getString(R.string.account_bind_failed))
            } finally {
                // Dismisses loading after success, server rejection and exception alike.
                dismissLoading()
            }
        }
    }

    /**
     * 重新授权获取三方平台账号信息
     * 先 deleteOauth 删除旧授权，完成后由 [PlatformInfoListener] 调用 getPlatformInfo 获取用户信息
     *
     * @param platform 目标平台
     * @param callBackListener 授权结果回调（成功后触发 [bindThirdAccount] 向服务端绑定）
     */
    private fun reauthorize(platform: SHARE_MEDIA, callBackListener: UMAuthListener) {
        // Returns before showLoading, so nothing has to be dismissed on this path.
        if (!NetUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.third_network_error))
            return
        }
        showToast(getString(R.string.account_bind_warning))
        // The loading is closed by ShareAuthListener or PlatformInfoListener when the chain stops,
        // or by bindThirdAccount.
        showLoading()
        val shareAPI = UMShareAPI.get(this)
        val config = UMShareConfig()
        // The config is set on the shared UMShareAPI instance before the chain starts.
        config.isNeedAuthOnGetUserInfo(true)
        shareAPI.setShareConfig(config)
        // Removes the stored authorization first. PlatformInfoListener then requests the user info
        // whether the deletion succeeded or failed.
        shareAPI.deleteOauth(
            this,
            platform,
            PlatformInfoListener(shareAPI, this, platform, callBackListener)
        )
    }

    /**
     * onActivityResult：
     * - 处理嵌套 Activity 返回结果（REQ_BIND_EMAIL → 刷新绑定状态）
     * - 转发给 UMShareAPI（第三方授权回调）
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The super call runs before the result is handled here.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_BIND_EMAIL && resultCode == RESULT_OK) {
            refreshBoundAccounts()
        }
        // Forwarded for every request code, because the Umeng authorization results also arrive
        // here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Holds the request code that onBindEmailClick and onActivityResult must agree on.
     */
    companion object {
        /** 绑定邮箱 Activity 请求码 */
        private const val REQ_BIND_EMAIL = 1001
    }

    /**
     * 刷新绑定状态：根据 AccelApplication.currentUser 的三方账号字段更新 UI
     * - wechat / qq 非空 → 显示用户名并隐藏绑定按钮行
     * - email 非空 → 显示邮箱并隐藏绑定按钮行
     */
    private fun refreshBoundAccounts() {
        // With no current user, the rows stay as laid out. This method only hides rows and never
        // shows them again, so a row already hidden stays hidden.
        val user = AccelApplication.currentUser ?: return
        if (!user.wechat.isNullOrEmpty()) {
            binding2.wechatText.text = user.wechat
            binding2.wechatRow.visibility = View.GONE
        }
        if (!user.qq.isNullOrEmpty()) {
            binding2.qqText.text = user.qq
            binding2.qqRow.visibility = View.GONE
        }
        if (!user.email.isNullOrEmpty()) {
            binding2.emailText.text = user.email
            binding2.emailRow.visibility = View.GONE
        }
    }

    /**
     * 友盟 SDK 授权回调桥接器
     * 用于 reauthorize 方法中接收 deleteOauth 的回调：
     * - 删除授权完成或失败后调用 getPlatformInfo 获取用户信息
     * - 结果交给传入的 listener（ShareAuthListener）处理，走 bindThirdAccount 逻辑完成服务端绑定
     */
    inner class PlatformInfoListener(
        private val api: UMShareAPI,
        private val activity: AccountActivity,
        private val targetPlatform: SHARE_MEDIA,
        private val listener: UMAuthListener
    ) : UMAuthListener {
        /**
         * The deletion finished, so the next step asks for user info with the caller's listener as
         * the receiver.
         */
        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
            // 删除成功后获取平台用户信息，回调到传入的 listener
            api.getPlatformInfo(activity, targetPlatform, listener)
        }

        /**
         * A failed deletion does not stop the chain.
         */
        override fun onError(platform: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
            // 删除失败也继续获取平台用户信息
            api.getPlatformInfo(activity, targetPlatform, listener)
        }

        /**
         * Cancelling ends the chain here. It needs its own dismissLoading, and no toast is shown.
         */
        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            activity.dismissLoading()
        }
        override fun onStart(platform: SHARE_MEDIA?) {}
    }

    /**
     * 友盟第三方授权回调（用于账号绑定场景）
     * 授权成功 → [bindThirdAccount] 发请求绑定到服务端 → 更新本地 UserBean
     * 用法：`reauthorize(SHARE_MEDIA.WEIXIN, ShareAuthListener())`
     */
    inner class ShareAuthListener : UMAuthListener {
        /**
         * Null data ends the chain with a failure toast. A null platform only dismisses loading,
         * because bindThirdAccount needs a concrete platform.
         */
        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
            // 只记录字段名，避免把授权令牌写进日志
            AppLog.d(tag, "onComplete:${data?.keys}")
            if (data == null) {
                dismissLoading()
                showToast(getString(R.string.third_login_failed))
                return
            }
            platform?.let { bindThirdAccount(it, data) } ?: dismissLoading()
        }

        /**
         * Ends the chain, so loading is dismissed and the failure is reported.
         */
        override fun onError(platform: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
            AppLog.d(tag, "onError code:$action,throwable:$throwable")
            dismissLoading()
            showToast(getString(R.string.account_bind_failed))
        }

        /**
         * User cancellation ends the chain with its own toast.
         */
        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            AppLog.d(tag, "onCancel")
            dismissLoading()
            showToast(getString(R.string.account_bind_cancelled))
        }

        /**
         * Logged only; loading is already showing from reauthorize.
         */
        override fun onStart(platform: SHARE_MEDIA?) {
            AppLog.d(tag, "onStart:$platform")
        }
    }

}

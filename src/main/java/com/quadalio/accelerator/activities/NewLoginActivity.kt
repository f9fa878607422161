/*
 * Adds WeChat and QQ sign-in through the Umeng share SDK to the inherited login screen, and
 * replaces its email login. A button click checks the network and the policy checkbox, shows
 * loading, and asks the SDK for the platform's user info. The SDK reports back through
 * ThirdPartyAuthListener, which hands the info to loginWithThirdParty. That coroutine posts the
 * platform id to the server, then either opens BindingPhoneActivity for registration or saves the
 * user and enters. onActivityResult must forward results to UMShareAPI, or the listener never
 * hears back.
 */
package com.quadalio.accelerator.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.selnerel.qianfanjs.R
import com.quadalio.accelerator.AccelApplication
import com.quadalio.accelerator.http.api.ApiStoreKt
import com.quadalio.accelerator.model.ResultModel
import com.quadalio.accelerator.model.UserBean
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.launch
import unnamed.AppConfig
import unnamed.AppUtils
import unnamed.AppLog
import unnamed.EncryptUtils
import unnamed.NetUtils
import unnamed.RetrofitManager
import unnamed.RetryAction

class NewLoginActivity : LoginActivity() {
    private val tag = "NewLoginActivity"
    private var qqButton: View? = null
    private var weixinButton: View? = null

    /**
     * An inner class, so it can reach the activity's tag, showToast and dismissLoading. Cancel,
     * error and null user info hide loading with a toast. A successful onComplete leaves loading
     * visible for loginWithThirdParty to finish.
     */
    private inner class ThirdPartyAuthListener : UMAuthListener {
        override fun onCancel(platform: SHARE_MEDIA?, type: Int) {
            AppLog.log(tag, "onCancel")
            dismissLoading()
            showToast(getString(R.string.third_login_cancelled))
        }

        override fun onComplete(platform: SHARE_MEDIA?, type: Int,
                                userInfo: Map<String, String>?) {
            AppLog.log(tag, "onComplete:$userInfo")
            if (userInfo == null) {
                dismissLoading()
                showToast(getString(R.string.third_login_failed))
                return
            }
            // If the platform is null, loading is hidden with no toast, so the user sees no
            // message.
            platform?.run { loginWithThirdParty(this, userInfo) } ?: dismissLoading()
        }

        override fun onError(platform: SHARE_MEDIA?, type: Int, error: Throwable?) {
            AppLog.log(tag, "onError code:$type,throwable:$error")
            dismissLoading()
            showToast(getString(R.string.third_login_failed))
        }

        override fun onStart(platform: SHARE_MEDIA?) {
            AppLog.log(tag, "onStart:$platform")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weixinButton = findViewById(R.id.btn_weixin)
        qqButton = findViewById(R.id.btn_qq)
        weixinButton?.setOnClickListener { onWeixinClick(it) }
        qqButton?.setOnClickListener { onQqClick(it) }
    }

    private fun onWeixinClick(v: View) {
        // Each click builds a new listener. This does not depend on state kept from an earlier
        // attempt.
        startThirdPartyLogin(this, SHARE_MEDIA.WEIXIN, ThirdPartyAuthListener())
    }

    private fun onQqClick(v: View) {
        startThirdPartyLogin(this, SHARE_MEDIA.QQ, ThirdPartyAuthListener())
    }


    /**
     * Re-runs the whole flow by clicking the matching button again. Platforms other than WEIXIN
     * and QQ do nothing.
     */
    private fun clickButtonFor(platform: SHARE_MEDIA, activity: NewLoginActivity) {
        when (platform) {
            SHARE_MEDIA.WEIXIN -> activity.weixinButton?.performClick()
            SHARE_MEDIA.QQ -> activity.qqButton?.performClick()
            else -> {
            }
        }
    }

    private fun startThirdPartyLogin(activity: Activity, platform: SHARE_MEDIA,
                                     listener: UMAuthListener) {
        // Both early returns come before showLoading, so there is no loading indicator to dismiss.
        if (!NetUtils.isConnected(this)) {
            showToast(getString(R.string.third_network_error))
            return
        }
        val retry = RetryAction { clickButtonFor(platform, this) }
        if (!agreeCheckBox.isChecked) {
            showToast(getString(R.string.third_agree_policy))
            return
        }
        showLoading()
        val share = UMShareAPI.get(activity)
        val config = UMShareConfig()
        // Sets the SDK to authorize while it fetches user info. The config is set on the shared
        // instance before each request.
        config.isNeedAuthOnGetUserInfo(true)
        share.setShareConfig(config)
        share.getPlatformInfo(activity, platform, listener)
    }


    private fun loginWithThirdParty(platform: SHARE_MEDIA,
                                    userInfo: Map<String, String>) {
        lifecycleScope.launch {
            // If the platform is neither WEIXIN nor QQ, the map stays empty and the request is
            // still sent.
            val map: MutableMap<String, String> = LinkedHashMap()
            val model: ResultModel<UserBean>? = try {
                when (platform) {
                    SHARE_MEDIA.WEIXIN -> {
                        // WeChat is identified by unionid and QQ by openid. A missing key sends an
                        // empty userCode rather than failing.
                        map["userCode"] = userInfo.getOrDefault("unionid", "")
                        map["regType"] = "wechat"
                    }
                    SHARE_MEDIA.QQ -> {
                        map["userCode"] = userInfo.getOrDefault("openid", "")
                        map["regType"] = "qq"
                    }
                    else -> {
                    }
                }
                // Any exception, including a network failure, becomes a null model and is treated
                // below as a failed login.
                RetrofitManager.getInstance().create(ApiStoreKt::class.java).thirdLogin(map)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (model != null) {
                // Either code 400 or that exact message text counts as an unregistered account.
                // The userCode, regType and screen name go on to BindingPhoneActivity.
                if (model.code == 400 || model.msg == "请注册") {
                    val bundle = Bundle()
                    bundle.putString("userCode", map["userCode"])
                    bundle.putString("regType", map["regType"])
                    bundle.putString("userName",
                            userInfo.getOrDefault("screen_name", ""))
                    BindingPhoneActivity.start(this@NewLoginActivity, bundle)
                    dismissLoading()
                } else {
                    // With data present, the user is saved and the screen entered, and this block
                    // never dismisses loading. Without data, the server's message is shown, or a
                    // default message if there is none.
                    model.data?.run {
                        val user = model.data as UserBean
                        saveUserAndEnter(this@NewLoginActivity, user, model.msg)
                    } ?: run {
                        showToast(model.msg ?: getString(R.string.third_login_failed))
                        dismissLoading()
                    }
                }
            } else {
                showToast(getString(R.string.third_login_failed))
                dismissLoading()
            }
        }

    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this call, the SDK's authorization result never reaches ThirdPartyAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun loginWithEmail(email: String) {
        showLoading()
        val json = JsonObject()
        json.addProperty("email", email)
        // The password is trimmed, then encoded. The remaining fields describe the device, the app
        // build and its channel, and the oaid is sent under the imei key.
        json.addProperty("password", EncryptUtils.encode(passwordEdit.text.toString().trim()))
        json.addProperty("appCode", AppConfig.appCode())
        json.addProperty("os", "android")
        json.addProperty("model", Build.MODEL)
        json.addProperty("brand", Build.BRAND)
        json.addProperty("versionCode", AppUtils.versionCode(AccelApplication.getInstance()))
        json.addProperty("channelName",
                AppUtils.metaData(AccelApplication.getInstance(), "UMENG_CHANNEL_VALUE"))
        json.addProperty("imei", AccelApplication.oaid)
        lifecycleScope.launch {
            try {
                val model = RetrofitManager.getInstance().create(ApiStoreKt::class.java).emailLogin(json)
                // Loading is hidden before the result is checked, so every branch below starts
                // with loading already gone.
                dismissLoading()
                if (model != null && model.isSuccess && model.data != null) {
                    // The data is serialized back to JSON and parsed again, which turns the
                    // response's generic value into a UserBean.
                    val bean = Gson().fromJson(Gson().toJson(model.data), UserBean::class.java)
                    saveUserAndEnter(this@NewLoginActivity, bean, model.msg)
                } else if (model != null && model.code == 9) {
                    val bundle = Bundle()
                    bundle.putString("bindType", "email")
                    bundle.putString("email", email)
                    BindingPhoneActivity.start(this@NewLoginActivity, bundle)
                } else {
                    showToast(model?.msg ?: "登录失败")
                }
            } catch (e: Exception) {
                // Any exception thrown while requesting or parsing ends with the same generic
                // network-failure toast.
                dismissLoading()
                showToast("网络请求失败")
            }
        }

    }
}

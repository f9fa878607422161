/*
 * Runs the app's main screen: a three-page ViewPager2 (member, accelerator, profile) driven by a
 * bottom TabLayout plus a separate home button, along with startup server checks and account-state
 * handling. onCreate reads the tab labels, builds the pager and tabs, then checks for updates,
 * fetches area and IP when no VPN is active, and shows the policy dialog if it is not yet
 * accepted. onResume revalidates the token for logged-in users, caching the user in Prefs and
 * posting a VipInfoEvent. EventBus events for an invalid user code, a blacklist result or a token
 * notice clear Prefs and show dialogs. Network calls are bound to the activity's destruction
 * through bindUntilDestroy.
 */
package com.quadalio.accelerator.activities

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.norneria.base.ActionButtonBar
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.selnerel.qianfanjs.R
import com.quadalio.accelerator.AccelApplication
import com.quadalio.accelerator.fragments.NewVipFragment
import com.quadalio.accelerator.http.api.ApiStore
import com.quadalio.accelerator.model.ServiceProfile
import com.quadalio.accelerator.model.TokenNotice
import com.quadalio.accelerator.model.UpdateDto
import com.quadalio.accelerator.model.UserBean
import com.quadalio.accelerator.model.UserDevice
import com.quadalio.accelerator.service.ChangeConnTimeService
import com.umeng.commonsdk.UMConfigure
import de.blinkt.openvpn.core.VpnStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityHomeBinding
import unnamed.ActivityTracker
import unnamed.ApiException
import unnamed.AppConfig
import unnamed.AppLog
import unnamed.AppUtils
import unnamed.BaseFragment
import unnamed.ConfirmDialog
import unnamed.CustomServiceHelper
import unnamed.DownloadDialog
import unnamed.JsonUtils
import unnamed.MineFragment
import unnamed.NoticeDialog
import unnamed.PolicyDialog
import unnamed.Prefs
import unnamed.ReconnectEvent
import unnamed.ResultCallback
import unnamed.ResultCodeInvalidEvent
import unnamed.RetrofitManager
import unnamed.RxSchedulers
import unnamed.ServiceLocator
import unnamed.StopVpnEvent
import unnamed.ToastUtils
import unnamed.UpgradeDialog
import unnamed.UserCodeInvalidEvent
import unnamed.UserState
import unnamed.VipInfoEvent
import unnamed.VpnFragment
import unnamed.clearAll

/**
 * The tab labels and views are lateinit and the dialogs start null, so onCreate must assign the
 * labels before initViews reads MAIN_TAB.
 */
class HomeActivity : BaseActivity<ActivityHomeBinding>() {

    // 检验token,如果过期则跳转登录页
    fun checkLoginToken() {
        // The server reports expiry inside a successful response, not as an error. A message equal
        // to home_login_expired_server_msg triggers logoutAndRestart, and any other success caches
        // the user.
        RetrofitManager.getInstance().create(ApiStore::class.java).checkToken()
            .compose(RxSchedulers.ioMain())
            .`as`(bindUntilDestroy())
            .subscribe(object : ResultCallback<UserBean>() {
                override fun onApiError(e: ApiException) {
                    super.onApiError(e)
                }

                override fun onSuccess(userBean: UserBean?, str: String?) {
                    if (str == getString(R.string.home_login_expired_server_msg)) {
                        ToastUtils.show(this@HomeActivity, str)
                        logoutAndRestart()
                    } else {
                        AppLog.d("验证通过=====" + JsonUtils.toJson(userBean))
                        // Caches the user in memory, as JSON under user_bean, and again as
                        // separate expiry and level keys. Null fields fall back to an empty string
                        // or 0, so those keys always receive a value.
                        AccelApplication.currentUser = userBean
                        Prefs.putString("user_bean", JsonUtils.toJson(userBean))
                        Prefs.putString("END_TIME", userBean?.endTime ?: "")
                        Prefs.putString("SVIP_END_TIME", userBean?.svipEndTime ?: "")
                        Prefs.putLong("FREE_END_TIME", userBean?.freeEndTime ?: 0L)
                        Prefs.putInt("buy_level", userBean?.level ?: 0)
                        val vipInfo = VipInfoEvent()
                        vipInfo.setEndTime(userBean?.endTime)
                        vipInfo.setSvipEndTime(userBean?.svipEndTime)
                        vipInfo.setLevel(userBean?.level ?: 0)
                        // Subscribers learn the new member end time, svip end time and level from
                        // this event; the event carries only these three values.
                        EventBus.getDefault().post(vipInfo)
                    }
                }

                override fun onComplete() {
                }
            })
    }

    // 更新接口
    private fun checkAppUpdate() {
        // The dialog appears only when the returned vcode is strictly greater than the installed
        // version code. For example, vcode 12 against installed 11 shows it, while 12 against 12
        // does not; a null body shows nothing.
        val request = JsonObject()
        request.addProperty("appCode", AppConfig.getAppCode())
        RetrofitManager.getInstance().create(ApiStore::class.java).checkVersion(request)
            .compose(RxSchedulers.ioMain())
            .`as`(bindUntilDestroy())
            .subscribe(object : ResultCallback<UpdateDto>() {
                override fun onSuccess(updateDto: UpdateDto?, str: String?) {
                    if (updateDto != null) {
                        if (updateDto.vcode > AppUtils.getVersionCode(this@HomeActivity)) {
                            showUpdateDialog(updateDto)
                        }
                    }
                }
            })
        // Each call to checkAppUpdate adds buttons to the ActionButtonBar singleton; they show a
        // sample upgrade dialog, a sample notice dialog and an IP web page.
        ActionButtonBar.companion.getInstance().addButton("测试升级弹窗") {
            upgradeDialog = UpgradeDialog(
                this@HomeActivity,
                "1、测试试升级弹窗\n2、知道我水电费接\n3、我不行了",
                "1.0.2",
                false,
                object : UpgradeDialog.OnUpgradeListener {
                    override fun onUpdate() {
                    }

                    override fun onCancel() {
                    }
                }
            )
            upgradeDialog?.show()
        }
        ActionButtonBar.companion.getInstance().addButton("测试消息弹窗") {
            // A tap while a notice dialog is already showing returns without creating a second
            // one.
            if (noticeDialog != null) {
                if (noticeDialog!!.isShowing) return@addButton
            }
            noticeDialog = NoticeDialog(this@HomeActivity, "通知，通知，重要通知", object : NoticeDialog.OnNoticeListener {
                override fun onCancel() {
                }

                override fun onConfirm() {
                }
            })
            noticeDialog?.show()
        }
        ActionButtonBar.companion.getInstance().addButton("IP") {
            BaseWebViewActivity.start(this@HomeActivity, "IP", "https://m.ip138.com/")
        }
    }

    // 刷新登录状态
    private fun refreshLoginState() {
        // Only delegates to checkLoginToken; it is called from onResume and on a TokenNotice.
        checkLoginToken()
    }

    // 获取用户所在地区及ip
    fun getUserAreaIp() {
        // Stores device_area and device_ip, which reportDisconnect later sends with the disconnect
        // report; nothing is stored when the body is null.
        RetrofitManager.getInstance().create(ApiStore::class.java).getUserAreaIp()
            .compose(RxSchedulers.ioMain())
            .`as`(bindUntilDestroy())
            .subscribe(object : ResultCallback<UserDevice>() {
                override fun onSuccess(userDevice: UserDevice?, str: String?) {
                    if (userDevice != null) {
                        Prefs.putString("device_area", userDevice.area)
                        Prefs.putString("device_ip", userDevice.ip)
                        AppLog.d("area--------" + userDevice.area)
                        AppLog.d("ip--------" + userDevice.ip)
                    }
                }
            })
    }

    // 设置tab切换
    private fun initViews() {
        // The !! asserts that both views exist in the inflated layout; a missing id fails here at
        // startup.
        viewPager = findViewById(R.id.viewPager)!!
        mTabLayout = findViewById(R.id.mMainTabLayout)!!
        // The app-private files directory is where downloadUpdate saves update packages.
        privatePath = filesDir.absolutePath
        // Swiping is disabled, so pages change only through the tabs, the home button or
        // onNewIntent.
        viewPager.setUserInputEnabled(false)
        // A limit of 3 lets the pager keep every page around the current one alive instead of
        // recreating it.
        viewPager.setOffscreenPageLimit(3)
        adapter = object : FragmentStateAdapter(this) {
            // Positions must follow MAIN_TAB order: 0 is VIP, 1 is the accelerator and 2 is mine.
            // Any other index falls back to VpnFragment.
            override fun createFragment(pos: Int): Fragment {
                return when (pos) {
                    0 -> NewVipFragment()  //会员
                    1 -> VpnFragment()
                    2 -> MineFragment()  //我的
                    else -> VpnFragment()
                }
            }

            override fun getItemCount(): Int {
                // The page count comes from MAIN_TAB, so MAIN_TAB must be set before this adapter
                // is attached.
                return MAIN_TAB.size
            }
        }
        viewPager.setCurrentItem(1)
        viewPager.setAdapter(adapter)
        // Opens on page 1, the accelerator page, without a scroll animation; homeIcon is marked
        // selected to match.
        viewPager.setCurrentItem(1, false)
        binding.homeIcon.setSelected(true)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(i: Int) {
                super.onPageSelected(i)
                // Without this guard, selecting an already-selected tab would re-enter
                // onTabSelected, call setCurrentItem again and re-run the pulse.
                if (mTabLayout.getSelectedTabPosition() != i) {
                    //在viewpager2滑动的时候改变tablayout的位置
                    val tab = mTabLayout.getTabAt(i)
                    if (tab != null) {
                        mTabLayout.selectTab(tab)
                    }
                }
                // The home icon is lit only on page 1; moving to page 0 or page 2 clears it.
                binding.homeIcon.setSelected(i == 1)
            }
        })
        //关联起来
        setupTabs(mTabLayout, MAIN_TAB)
        // The home button jumps straight to page 1. onPageSelected then selects tab 1, which
        // updates lastTab and pulses that tab.
        binding.homeTab.setOnClickListener {
            viewPager.setCurrentItem(1, false)
        }
        // 手指在底部栏抬起且落在首页按钮范围内时，转为首页按钮的点击
        binding.bottomBar.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // rawX and rawY are screen coordinates, so the home tab's bounds are taken on
                // screen as well. For example, a home tab at (400, 1800) sized 200x150 accepts an
                // up at (450, 1900) but not at (650, 1900); the edges count as inside.
                val location = IntArray(2)
                binding.homeTab.getLocationOnScreen(location)
                val x = location[0]
                val y = location[1]
                val width = binding.homeTab.width
                val height = binding.homeTab.height

                if (event.rawX >= x && event.rawX <= x + width && event.rawY >= y && event.rawY <= y + height) {
                    binding.homeTab.performClick()
                    // Only a matching up is consumed; every other event returns false and is left
                    // to the bar's normal handling.
                    return@setOnTouchListener true
                }
            }
            false
        }

    }

    override fun inflateBinding(): ActivityHomeBinding = ActivityHomeBinding.inflate(layoutInflater)

    /**
     * Scales the tab's custom view from 0.8 up to 1.3 and back to 1.0 over 160 ms. It does nothing
     * for an out-of-range index or for a tab without a custom view.
     */
    fun pulseTabIcon(index: Int) {
        val tab = mTabLayout.getTabAt(index) ?: return
        val view = tab.customView ?: return
        val anim = ValueAnimator.ofFloat(0.8f, 1.3f, 1.0f)
        anim.addUpdateListener { va ->
            val s = va.animatedValue
            // animatedValue is typed as Any, so the type check avoids a failed cast.
            if (s is Float) {
                view.scaleX = s
                view.scaleY = s
            }
        }
        anim.duration = 160
        anim.interpolator = AccelerateInterpolator()
        anim.start()
    }

    /**
     * 退出登录并重启App
     */
    fun logoutAndRestart() {
        // Must run before Prefs.clear and deleteAll, because it reads user_id, device_id,
        // device_ip, device_area and the first saved profile synchronously while building the
        // request.
        reportDisconnect()
        Prefs.clear()
        // reconnect_times is written back right after the clear, so it survives the wipe.
        Prefs.putString("reconnect_times", "2")
        if (VpnStatus.isVPNActive()) {
            EventBus.getDefault().post(StopVpnEvent())
        }
        // If this activity is registered with EventBus, onNoLogin also receives this event, clears
        // Prefs again and shows the expired dialog before finish runs.
        EventBus.getDefault().post(UserCodeInvalidEvent())
        ServiceLocator.getInstance().serviceProfileDao().deleteAll()
        stopService(Intent(this, ChangeConnTimeService::class.java))
        // The flags start the login screen in a new task and clear the existing task, so back
        // cannot return to this screen.
        CustomServiceHelper.startLoginWithFlags(this, Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        finish()
    }

    private lateinit var mTabLayout: TabLayout
    private lateinit var adapter: FragmentStateAdapter
    private lateinit var viewPager: ViewPager2
    /**
     * Set in initViews and used as the download directory.
     */
    private lateinit var privatePath: String

    //tab对应的字符串
    private lateinit var TAB_MAIN_VIP: String
    private lateinit var TAB_MAIN_ACCEL: String
    private lateinit var TAB_MAIN_MINE: String
    /**
     * Its order defines both the tab indices and the pager positions: VIP, accelerator, mine.
     */
    private lateinit var MAIN_TAB: Array<String>

    /**
     * Tabs are added in array order, so tab i always matches pager page i.
     */
    fun setupTabs(mainTabLayout: TabLayout, tabStrings: Array<String>) {
        var i = 0
        for (str in tabStrings) {
            val tab = mainTabLayout.newTab()
            // 要将创建的新Tab添加到Tablayout中
            mainTabLayout.addTab(tab)
            // 设置tab的文字
            tab.setText(str)
            tab.setContentDescription(str)
            val inflater = LayoutInflater.from(this)
            // The view is inflated with a null parent, so the root layout params from the XML are
            // not applied.
            val customView =
                inflater.inflate(R.layout.item_custom_main_bottom_tab, null)
            val mainTabCustomIcon: ImageView? =
                customView.findViewById(R.id.item_main_tab_custom_icon)
            val mainTabCustomText: TextView? =
                customView.findViewById(R.id.item_main_tab_custom_text)
            // Icons are set here only for the mine and VIP tabs; the accelerator tab gets no icon
            // from this code.
            if (str == TAB_MAIN_MINE) {
                mainTabCustomIcon?.setImageResource(R.drawable.ic_selector_main_tab_mine)
            } else if (str == TAB_MAIN_VIP) {
                mainTabCustomIcon?.setImageResource(R.drawable.ic_selector_main_tab_vip)
            }
            mainTabCustomText?.text = str
            tab.setCustomView(customView)
            // 设置默认选中的Tab
            if (i == 1) {
                // Selecting index 1 here happens before the listener below is added, so it
                // triggers no login check, page change or pulse.
                mainTabLayout.selectTab(tab)
            }

            i++
        }
        mainTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // 上一次成功切换到的Tab，未登录点会员时退回到它
            private var lastTab: TabLayout.Tab? = mainTabLayout.getTabAt(mainTabLayout.selectedTabPosition)

            // lastTab starts as the tab that is selected when the listener is created, which is
            // index 1 after the loop above.
            override fun onTabSelected(tab: TabLayout.Tab) {
                // 每一个Tab被选中的时候调用
                if (tab.text == TAB_MAIN_VIP && UserState.isNotLoggedIn()) {
                    // A logged-out user who picks VIP is sent to login and the selection reverts
                    // to lastTab. The revert re-enters onTabSelected for that tab, which passes
                    // the check and pulses it.
                    CustomServiceHelper.startLogin(this@HomeActivity)
                    ToastUtils.show(this@HomeActivity, getString(R.string.home_please_login_first))
                    val previous = lastTab
                    if (previous != null) {
                        mainTabLayout.selectTab(previous)
                    }
                    return
                }
                // lastTab changes only when a selection is allowed, so a rejected VIP tap never
                // becomes the target of a later revert.
                lastTab = tab
                // This also runs when onPageSelected syncs the tab; the pager is then already on
                // that item.
                viewPager.setCurrentItem(tab.position, false) // 是否有切换动画效果
                pulseTabIcon(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // 每一个Tab从被选中变成没选中的时候调用
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // 切换到当前Tab的时候调用
            }
        })
    }

    // 黑名单弹窗
    private var blacklistDialog: ConfirmDialog? = null

    /**
     * Both choices clear Prefs, keep only version_code and close the activity; confirming first
     * opens customer service. Touching outside the dialog does not dismiss it.
     */
    fun showAccountRestrictedDialog() {
        blacklistDialog = ConfirmDialog(
            this,
            getString(R.string.home_account_restricted),
            getString(R.string.common_confirm),
            getString(R.string.common_cancel),
            false,
            object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    Prefs.clear()
                    // showPolicyDialog stores policy agreement under the same version_code key, so
                    // writing it back keeps that record through the clear.
                    Prefs.putInt("version_code", AppUtils.getVersionCode(this@HomeActivity))
                    CustomServiceHelper.openCustomService(this@HomeActivity)

                    finish()
                }

                override fun onCancel() {
                    Prefs.clear()
                    Prefs.putInt("version_code", AppUtils.getVersionCode(this@HomeActivity))

                    finish()
                }
            })
        blacklistDialog?.setCanceledOnTouchOutside(false)
        blacklistDialog?.show()
    }

    // 隐私政策弹窗
    private var policyDialog: PolicyDialog? = null
    /**
     * Agreeing stores the current version code, reports the policy grant through UMConfigure and
     * initializes analytics via the application. Disagreeing closes the activity.
     */
    fun showPolicyDialog() {
        policyDialog = PolicyDialog(this, object : PolicyDialog.OnPolicyListener {
            override fun onAgree() {
                Prefs.putInt("version_code", AppUtils.getVersionCode(this@HomeActivity))
                UMConfigure.submitPolicyGrantResult(this@HomeActivity.applicationContext, true)
                AccelApplication.getInstance().initUmeng()
            }

            override fun onDisagree() {
                finish()
            }
        })
        policyDialog?.show()
    }

    // 自定义升级弹窗
    private var upgradeDialog: UpgradeDialog? = null

    /**
     * The force-update flag is passed to the dialog unchanged; choosing update starts
     * downloadUpdate with downloadAddr.
     */
    private fun showUpdateDialog(updateDto: UpdateDto) {
        upgradeDialog = UpgradeDialog(
            this,
            updateDto.updateContent,
            updateDto.vname,
            updateDto.isForceUpdate,
            object : UpgradeDialog.OnUpgradeListener {
                override fun onUpdate() {
                    downloadUpdate(updateDto.downloadAddr)
                }

                override fun onCancel() {
                }
            })
        upgradeDialog?.show()
    }

    // 下载更新
    private var downloadDialog: DownloadDialog? = null

    /**
     * Downloads into privatePath. onExisting installs a file that is already there without
     * downloading it, and onFailure dismisses the dialog and shows a toast.
     */
    fun downloadUpdate(url: String) {
        downloadDialog = DownloadDialog(this, privatePath, url, object : DownloadDialog.OnDownloadListener {
            override fun onFailure() {
                downloadDialog?.dismiss()
                ToastUtils.show(
                    this@HomeActivity,
                    getString(R.string.home_download_failed)
                )
            }

            override fun onComplete(path: String) {
                ToastUtils.show(
                    this@HomeActivity,
                    getString(R.string.home_download_complete)
                )
                installApk(path)
            }

            override fun onExisting(path: String) {
                installApk(path)
            }
        })
        downloadDialog?.show()
    }

    private fun installApk(path: String) {
        // The fully qualified name avoids a clash with the imported unnamed.AppUtils.
        com.blankj.utilcode.util.AppUtils.installApp(path)
    }

    // 消息通知弹窗
    private var noticeDialog: NoticeDialog? = null

    // 登录过期弹窗
    private var expiredDialog: ConfirmDialog? = null

    /**
     * Confirming runs the full logoutAndRestart. Cancelling only clears Prefs, keeps version_code
     * and closes this activity.
     */
    fun showLoginExpiredDialog() {
        expiredDialog = ConfirmDialog(
            this,
            getString(R.string.home_login_expired),
            getString(R.string.common_confirm),
            getString(R.string.common_cancel),
            false,
            object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm() {
                    logoutAndRestart()
                }

                override fun onCancel() {
                    Prefs.clear()
                    Prefs.putInt("version_code", AppUtils.getVersionCode(this@HomeActivity))

                    finish()
                }
            })
        expiredDialog!!.setCanceledOnTouchOutside(false)
        expiredDialog?.show()
    }

    // 断开report
    fun reportDisconnect() {
        // Reports only the first saved line profile; when no profiles are saved, nothing is sent.
        // Success and failure are only logged.
        val serviceProfileList = ArrayList<ServiceProfile>()
        // A null result from getAll is treated like an empty list.
        ServiceLocator.getInstance().serviceProfileDao().getAll()?.let {
            serviceProfileList.addAll(it)
        }
        if (serviceProfileList.isEmpty()) return
        val connectParmas = JsonObject()
        connectParmas.addProperty("userId", Prefs.getString("user_id"))
        connectParmas.addProperty("deviceId", Prefs.getInt("device_id"))
        connectParmas.addProperty("lineId", serviceProfileList[0].id)
        connectParmas.addProperty("ip", Prefs.getString("device_ip"))
        connectParmas.addProperty("area", Prefs.getString("device_area"))
        RetrofitManager.getInstance().create(ApiStore::class.java).disConnect(connectParmas)
            .compose(RxSchedulers.ioMain())
            .`as`(bindUntilDestroy())
            .subscribe(object : ResultCallback<Any>() {
                override fun onSuccess(data: Any?, code: String?) {
                    AppLog.d("断开上报成功")
                }

                override fun onError(e: Throwable) {
                    AppLog.d("断开上报成功失败")
                }
            })
    }

    /**
     * FragmentStateAdapter tags each fragment as "f" plus its item id, which equals its position
     * by default, so "f1" is the accelerator page. A fragment returning true consumes the back
     * press; otherwise the default handling runs.
     */
    override fun onBackPressed() {
        try {
            val currentFragmentIndex = viewPager.currentItem
            val fragment =
                supportFragmentManager.findFragmentByTag("f$currentFragmentIndex")
            if (fragment is BaseFragment<*>) {
                if (fragment.onBackPressed()) {
                    return
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        super.onBackPressed()
    }

    /**
     * A connect extra of "1" posts ReconnectEvent. A page extra of "vip" moves to page 0; for a
     * logged-out user, onPageSelected then selects the VIP tab and onTabSelected sends them to
     * login and moves the pager back to lastTab.
     */
    override fun onNewIntent(intent: android.content.Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val targetPage = intent.getStringExtra("connect")
            if (targetPage != null && targetPage == "1") {
                EventBus.getDefault().post(ReconnectEvent())
            }
        }
        if (intent != null) {
            val targetPage = intent.getStringExtra("page")
            if (targetPage != null) {
                if ("vip" == targetPage) {
                    viewPager.currentItem = 0
                }
            }
        }
    }

    /**
     * The labels must be read before initViews, because the adapter count and setupTabs both
     * depend on MAIN_TAB.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TAB_MAIN_VIP = getString(R.string.tab_vip)
        TAB_MAIN_ACCEL = getString(R.string.tab_home)
        TAB_MAIN_MINE = getString(R.string.tab_mine)
        MAIN_TAB = arrayOf(TAB_MAIN_VIP, TAB_MAIN_ACCEL, TAB_MAIN_MINE)
        initViews()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .navigationBarColor(com.just.agentweb.R.color.white).init()

        checkAppUpdate()
        // BaseActivity registers this activity with EventBus (and unregisters it in onDestroy)

        // 获取用户当前地区
        if (!VpnStatus.isVPNActive()) {
            // The area and IP are fetched only while no VPN tunnel is active.
            getUserAreaIp()
        }

        // 弹出隐私弹窗
        if (!UserState.isPolicyAccepted(this)) {
            showPolicyDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        ActivityTracker.getInstance().attach(this)
    }

    override fun onResume() {
        super.onResume()
        // The token check runs on every resume for logged-in users, so returning from login or
        // from the background refreshes membership data.
        if (!UserState.isNotLoggedIn()) {
            refreshLoginState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataChanged(tokenNotice: TokenNotice) {
        // Revalidates the token, then reports a disconnect for the first saved line profile.
        refreshLoginState()
        reportDisconnect()
    }

    /**
     *  更新用户为黑名单用户
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlacklist(event: ResultCodeInvalidEvent) {
        // Wipes Prefs except version_code before asking the restricted user to contact service or
        // leave.
        Prefs.clear()
        Prefs.putInt("version_code", AppUtils.getVersionCode(this))

        showAccountRestrictedDialog()
    }

    /**
     * 登录已过期
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoLogin(event: UserCodeInvalidEvent) {
        // The dialog appears at once, while the cache, history and record tables are cleared on
        // the IO dispatcher in a job tied to lifecycleScope. Failures while clearing are only
        // printed.
        Prefs.clear()
        Prefs.putString("reconnect_times", "2")
        Prefs.putInt("version_code", AppUtils.getVersionCode(this))
        showLoginExpiredDialog()
        // 清除本地缓存的数据
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                ServiceLocator.getInstance().cacheDao().clearAll()
                ServiceLocator.getInstance().historyDao().clearAll()
                ServiceLocator.getInstance().recordDao().clearAll()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object
}

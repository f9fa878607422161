/*
 * Runs the home VPN screen: connect button, current line, mode, remaining paid or trial time,
 * traffic speed and server messages. A tap goes through startConnect, which checks network, line
 * and entitlement, asks for system VPN consent, then has the view model fetch a token before
 * handing selectedProfile to VpnManager. VpnManager reports back through onStateChanged and
 * onTraffic, and EventBus events refresh time, stop, reconnect or disconnect. The connecting flag,
 * a 15 second CountDownTimer, a posted connect-timeout runnable and a one second delayed
 * disconnect check are shared state that the connected, disconnected and failure paths each clear.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selnerel.qianfanjs.R
import com.quadalio.accelerator.activities.BaseWebViewActivity
import com.quadalio.accelerator.activities.select_line.SelectLineActivity
import com.quadalio.accelerator.core.DisconnectVPN
import com.quadalio.accelerator.model.ServiceProfile
import com.quadalio.accelerator.model.VpnMode
import com.quadalio.accelerator.service.ChangeConnTimeService
import com.quadalio.accelerator.views.VpnConnectButton
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.net.URI
import java.util.Date
import java.util.Timer
import java.util.TimerTask

@Suppress("SpellCheckingInspection", "CanBeVal", "RedundantSuppression")
class VpnFragment : BaseFragment<FragmentVpnBinding>(), StateListener, TrafficListener {

    private var rootView: View? = null
    /**
     * Assigned in onCreateView, so any path that shows a dialog before the view exists would
     * throw.
     */
    private lateinit var dialogs: DialogHelper
    /**
     * Kept so loadMessages does not stack a second emergency dialog while one is still showing.
     */
    private var emergentDialog: MessageDialog? = null

    private var modePopup: HomeModePopup? = null

    /**
     * The line a connect attempt uses; a null value stops both startConnect and
     * requestTokenAndConnect.
     */
    private var selectedProfile: ServiceProfile? = null
    /**
     * True from the moment startConnect passes its checks until a connected, failure, cancel or
     * disconnect path clears it; it swallows repeated taps and blocks mode and line changes.
     */
    private var connecting: Boolean = false
    /**
     * Held so a pending delayed disconnect check can be removed from the root view's queue.
     */
    private var disconnectCheck: Runnable? = null
    /**
     * When set, picks the SVIP button style, the SVIP end date for remaining time, and line list
     * type 1 instead of 0.
     */
    private var svipMode: Boolean = false
    /**
     * Line the server pinned in fetchDefaultLine; while non-null, onResume restores it and skips
     * reloading, and mode switches fetch no new line.
     */
    private var connectedProfile: ServiceProfile? = null
    private var timeoutTimer: CountDownTimer? = null

    /**
     * java.util.Timer runs its task on its own background thread, so the task only posts through
     * EventBus rather than touching views.
     */
    private var freeTimer: Timer? = null

    /**
     * Created once and reused, so the seconds value it passes to onConnectTimeout is the one read
     * at its first creation.
     */
    private var timeoutRunnable: Runnable? = null

    private var viewModel: VpnViewModel? = null

    private var vpnMode: VpnMode = VpnMode.DEFAULT
    /**
     * Activity result launchers have to be registered before the fragment is started, so this is a
     * property initializer rather than a call inside startConnect.
     */
    private val vpnLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onVpnResult(result)
    }

    private fun showDisconnectedUi() {
        // Each UI helper catches view errors so a failing widget does not abort the state callback
        // that called it.
        try {
            binding?.connectButton?.setConnectState(VpnConnectButton.ConnectState.DISCONNECTED)
            binding?.connectButton?.setSvipMode(svipMode)
            binding?.networkLockText?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateSpeedUi(download: Long, upload: Long) {
        try {
            binding?.downloadText?.text = NetUtils.formatSpeed(download)
            binding?.uploadText?.text = NetUtils.formatSpeed(upload)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onNetworkLockUi(state: String) {
        binding?.networkLockText?.visibility = View.VISIBLE
        binding?.networkLockText?.text = "网络锁已触发：$state"
    }

    private fun resumeConnectingFromDialog() {
        startConnect()
    }

    /**
     * RESULT_OK means the user accepted the VPN consent, so the token request follows;
     * RESULT_CANCELED undoes the attempt and offers a retry. Any other code leaves the state as it
     * is.
     */
    private fun onVpnResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            requestTokenAndConnect()
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            showDisconnected()
            connecting = false
            cancelCountdown()
            // The retry reruns startConnect in full, so network, line and entitlement are checked
            // again.
            dialogs.showRetryDialog {
                resumeConnectingFromDialog()
            }
        }
    }

    private fun onModeSelected(selectedMode: VpnMode) {
        switchMode(selectedMode)
    }

    private fun showConnectedUi() {
        try {
            binding?.connectButton?.setConnectState(VpnConnectButton.ConnectState.CONNECTED)
            binding?.connectButton?.setSvipMode(svipMode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restores the idle state after a failed attempt; the posted connect timeout is left to
     * onConnectTimeout's own isConnecting guard.
     */
    fun resetOnFailure() {
        connecting = false
        cancelCountdown()
        showDisconnected()
    }

    private fun showConnectingUi() {
        try {
            binding?.connectButton?.setConnectState(VpnConnectButton.ConnectState.CONNECTING)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showModePicker() {
        // Nothing opens if the binding is gone; the popup starts on the current mode and routes a
        // choice to switchMode.
        binding?.modeLayout?.let { anchor ->
            modePopup = HomeModePopup(
                requireContext(),
                vpnMode
            ) { selectedMode ->
                onModeSelected(selectedMode)
            }
            modePopup?.show(anchor)
        }
    }

    // Stops a connection attempt that is still pending after 15 seconds.
    private fun startTimeoutCountdown() {
        val timer = object : CountDownTimer(15000L, 1000L) {
            override fun onFinish() {
                // Both checks are needed: connecting may already be cleared by a failure path, and
                // the manager may have reached another state in the 15 seconds.
                if (connecting && VpnManager.getInstance().isConnecting()) {
                    dismissLoading()
                }
            }

            override fun onTick(millisUntilFinished: Long) {}
        }
        timeoutTimer = timer
        timer.start()
    }

    private fun startFreeTimer() {
        freeTimer = Timer()
        // Delay 0 and period 1000 ms: the first tick runs at once, then once a second.
        freeTimer?.schedule(object : TimerTask() {
            override fun run() {
                // VIP users have no trial to count down, so the task cancels its own timer and
                // ends.
                if (CustomServiceHelper.isVip()) {
                    try {
                        freeTimer?.cancel()
                        freeTimer = null
                    } catch (ignored: Exception) {}
                    return
                }
                // These cases skip the tick but keep the timer alive, so counting resumes once the
                // VPN is off.
                if (VpnManager.getInstance().isConnected() || !CustomServiceHelper.isFreeTrial() || svipMode) return

                val endMillis = Prefs.getLong("FREE_END_TIME")
                val remain = endMillis - System.currentTimeMillis()
                if (remain > 0) {
                    // Integer division drops the fraction: 90,700 ms left gives 90 seconds.
                    val secondsLeft = (remain / 1000).toInt()
                    EventBus.getDefault().post(DateUtils.formatSeconds(secondsLeft))
                } else {
                    // This exact string is the signal that change(String) matches to end the
                    // trial.
                    EventBus.getDefault().post("freeHoursTimeUp")
                    freeTimer?.cancel()
                    freeTimer = null
                }
            }
        }, 0, 1000)
    }

    private fun startConnect() {
        AppLog.debug("耗时统计", "开始1")
        // With the feature flag on, tapping connect opens the customer-service screen instead of
        // connecting.
        if (FeatureFlags.isEnabled()) {
            val act = activity ?: return
            CustomServiceHelper.open(act)
            return
        }

        if (!NetUtils.isNetworkAvailable(activity)) {
            ToastUtils.show(activity, "请联网后尝试连接")
            return
        }
        if (selectedProfile == null) {
            ToastUtils.showError(activity, "请先选择要连接的线路")
            return
        }

        // A non-VIP user may connect only during a free trial and only to a type 0 line; a trial
        // user on a type 1 line gets the upgrade dialog.
        if (!CustomServiceHelper.isVip()) {
            if (!CustomServiceHelper.isFreeTrial() || (selectedProfile?.type ?: 0) != 0) {
                dialogs.showUpgradeDialog(svipMode)
                return
            }
        }
        if (connecting) return
        // Set before the consent dialog so taps while it is showing are ignored.
        connecting = true
        showConnecting()
        startTimeoutCountdown()

        // prepare returns null once consent is already granted, so the token request runs
        // directly; otherwise its Intent opens the system consent screen and the answer arrives in
        // onVpnResult.
        val intent: Intent? = VpnService.prepare(activity)
        if (intent != null) {
            vpnLauncher.launch(intent)
        } else {
            requestTokenAndConnect()
        }
    }

    private fun switchMode(mode: VpnMode) {
        // Picking the current mode only closes the popup, with no toast and no reload.
        if (vpnMode == mode) {
            modePopup?.dismiss()
            return
        }
        if (connecting || VpnManager.getInstance().isBusy()) {
            ToastUtils.showError(activity, "请断开连接后再切换模式")
            modePopup?.dismiss()
            return
        }

        vpnMode = mode
        // Persisted so initModeSelect and onResume restore the same mode.
        Prefs.putInt("vpn_mode", mode.value)
        updateModeUi()
        modePopup?.dismiss()
        // A server-pinned line is kept; otherwise a line for the new mode is chosen.
        if (connectedProfile == null) {
            fetchProfilesForMode(mode)
        }
        ToastUtils.show(activity, getString(R.string.mode_switched_to, getString(mode.titleResId)))
    }

    private fun refreshServerNameUi() {
        val profile = selectedProfile
        if (profile == null) {
            binding?.serverNameText?.text = null
            return
        }
        binding?.serverNameText?.text = profile.serverName
        // Latency is measured again for each newly shown line.
        measureLatency()
    }

    /**
     * The first saved profile wins; with none, a non-VIP user with the flag off gets a default
     * line, and otherwise the name is cleared only if nothing is selected.
     */
    private fun loadSelectedProfile() {
        val list = ArrayList<ServiceProfile>()
        val serviceProfiles = ServiceLocator.getInstance().profileDao().getAll()
        if (serviceProfiles != null) {
            list.addAll(serviceProfiles)
        }

        if (list.isNotEmpty()) {
            val firstProfile = list.first()
            selectedProfile = firstProfile
            binding?.serverNameText?.text = firstProfile.serverName
            measureLatency()
        } else if (!CustomServiceHelper.isVip() && !FeatureFlags.isEnabled()) {
            loadLinesThenDefaultLine()
        } else if (selectedProfile == null) {
            binding?.serverNameText?.text = null
        }
    }

    private fun loadLinesThenDefaultLine() {
        // Reads the local line table first and asks the view model to download lines only when it
        // is empty, then picks the default either way.
        lifecycleScope.launch(Dispatchers.IO) {
            val lines = ServiceLocator.getInstance().lineDao().getAll()
            val firstLine = lines?.firstOrNull()
            if (firstLine == null) {
                viewModel?.loadLines {
                    loadDefaultLine()
                }
            } else {
                loadDefaultLine()
            }
        }
    }

    private fun loadDefaultLine() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val lines = ServiceLocator.getInstance().lineDao().getAll()
                // Runs on the IO dispatcher; only the view updates switch to Main.
                selectedProfile = LineMapper.toServiceProfile(lines?.firstOrNull())
                withContext(Dispatchers.Main) {
                    binding?.serverNameText?.text = selectedProfile?.serverName
                    measureLatency()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun fetchProfilesForMode(mode: VpnMode) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val lines = ServiceLocator.getInstance().lineDao().getByMode(mode.modeCode)
                // An empty list for the mode leaves the current selection unchanged.
                if (lines.isNotEmpty()) {
                    // One line of the mode is picked at random and replaces every saved profile,
                    // so the next loadSelectedProfile finds exactly this one.
                    val profile = LineMapper.toServiceProfile(lines.random())
                    val profileDao = ServiceLocator.getInstance().profileDao()
                    profileDao.deleteAll()
                    profileDao.insert(profile)
                    withContext(Dispatchers.Main) {
                        selectedProfile = profile
                        refreshServerNameUi()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun updateModeUi() {
        binding?.modeIcon?.setImageResource(vpnMode.iconRes)
        binding?.modeNameText?.text = getString(vpnMode.titleResId)
        binding?.lineIcon?.setImageResource(vpnMode.lineIconRes)
    }

    private fun refreshSvipRemaining() {
        if (CustomServiceHelper.isSvip()) {
            val svipEndTime = Prefs.getString("SVIP_END_TIME")
            // The stored end value is a date to which midnight is appended before parsing, so the
            // plan ends at the start of that day.
            val endTimeStr = "$svipEndTime 00:00:00"
            AppLog.print("====$endTimeStr")
            val endTime = DateUtils.parse(endTimeStr)
            val now = Date()

            val remainingDays = DateUtils.daysBetween(now, endTime)
            AppLog.print("剩余时间====$remainingDays")

            // On the last day the display switches from days to a seconds countdown: midnight
            // three hours away gives 10800 seconds to formatSeconds.
            if (remainingDays == 0) {
                val secondsLeft = ((endTime.time - System.currentTimeMillis()) / 1000).toInt()
                binding?.remainingTimeText?.text = DateUtils.formatSeconds(secondsLeft)
            } else {
                binding?.remainingTimeText?.text = formatDaysText(remainingDays.toString())
            }
        } else {
            binding?.remainingTimeText?.text = formatDaysText("0")
        }
    }

    private fun refreshRemainingTime() {
        if (CustomServiceHelper.isVip()) {
            val endTimeRaw = Prefs.getString("END_TIME")
            // VIP without a stored end time shows zero days instead of parsing an empty date.
            if (TextUtils.isEmpty(endTimeRaw)) {
                binding?.remainingTimeText?.text = formatDaysText("0")
                return
            }
            val endTimeStr = "$endTimeRaw 00:00:00"
            AppLog.print("====$endTimeStr")
            val endTime = DateUtils.parse(endTimeStr)
            val now = Date()

            val remainingDays = DateUtils.daysBetween(now, endTime)
            AppLog.print("剩余时间====$remainingDays")

            if (remainingDays == 0) {
                val secondsLeft = ((endTime.time - System.currentTimeMillis()) / 1000).toInt()
                binding?.remainingTimeText?.text = DateUtils.formatSeconds(secondsLeft)
            } else {
                binding?.remainingTimeText?.text = formatDaysText(remainingDays.toString())
            }
        } else if (CustomServiceHelper.isFreeTrial()) {
            binding?.remainingLabelText?.text = getString(R.string.trial_time_remaining)
            binding?.remainingTimeText?.text = CustomServiceHelper.getTrialRemaining()
        } else {
            binding?.remainingTimeText?.text = formatDaysText("0")
        }
    }

    private fun cancelDisconnectCheck() {
        disconnectCheck?.let { runnable ->
            binding?.root?.removeCallbacks(runnable)
        }
        disconnectCheck = null
    }

    private fun cancelCountdown() {
        timeoutTimer?.cancel()
        timeoutTimer = null
    }

    private fun fetchDefaultLine() {
        // Channel, OS version and device model are sent to the server check.
        val channelId = AppUtils.getChannel(requireContext(), "UMENG_CHANNEL_VALUE")
        val androidVersion = AppUtils.getOsVersion(requireContext()).toString()
        val model = AppUtils.getDeviceModel(requireContext())

        lifecycleScope.launch {
            val result = viewModel?.checkVpn(channelId!!, androidVersion, model!!)

            // A null result fails the line test and takes the else branch; a non-zero status with
            // a line that has a file pins that line, hiding the line picker and disabling mode
            // change.
            if (result?.status != 0 && result?.line != null && result.line?.file != null) {
                binding?.lineLayout?.visibility = View.GONE
                binding?.modeLayout?.let { ViewUtils.setEnabledState(it, false) }
                selectedProfile = result.line
                connectedProfile = selectedProfile
            } else {
                binding?.lineLayout?.visibility = View.VISIBLE
                binding?.modeLayout?.let { ViewUtils.setEnabledState(it, true) }
                connectedProfile = null
            }
        }
    }

    private fun loadMessages() {
        lifecycleScope.launch {
            val container = viewModel?.getMessages() ?: return@launch
            // The same read-ID list is checked here and extended when an emergency message is
            // confirmed.
            val readIds = Prefs.getList<Int>("readMessagesIds", Int::class.java)

            val general = container.general
            if (general != null && !readIds.contains(general.id)) {
                var prefix = general.title
                // The separator is added only when there is a title, so an untitled message shows
                // its content alone.
                if (prefix.isNotEmpty()) prefix += "："
                binding?.messageText?.text = prefix + general.content
                binding?.messageLayout?.visibility = View.VISIBLE
                // A TextView must be selected for marquee scrolling to run.
                binding?.messageText?.isSelected = true
                binding?.messageLayout?.setOnClickListener {
                    // The token and timestamp are joined with an ampersand, so the message URL is
                    // expected to already carry a query string.
                    val link = "${general.url}&token=${Prefs.getString("token")}&t=${System.currentTimeMillis()}"
                    BaseWebViewActivity.start(requireContext(), "消息", link)
                }
            }

            val emergent = container.emergent
            if (emergent != null && !readIds.contains(emergent.id)) {
                val dialog = emergentDialog
                // A new dialog is built only when none exists or the previous one is closed.
                if (dialog == null || !dialog.isShowing) {
                    emergentDialog = MessageDialog(
                        requireContext(),
                        emergent.content,
                        object : MessageDialog.Callback {
                            override fun onConfirm() {
                                // Only confirming marks the emergency message read; cancelling
                                // lets it appear again on the next load.
                                readIds.add(emergent.id)
                                Prefs.putList("readMessagesIds", readIds)
                                val link = "${emergent.url}&token=${Prefs.getString("token")}&t=${System.currentTimeMillis()}"
                                BaseWebViewActivity.start(requireContext(), "消息", link)
                            }

                            override fun onCancel() {
                                // no-op
                            }
                        }
                    )
                    emergentDialog?.show()
                }
            }
        }
    }

    private fun stopWithMessage(message: String) {
        dismissLoading()
    }

    /**
     * Stops the VPN through VpnManager, not just a spinner. It does nothing once the activity
     * is finishing or destroyed.
     */
    private fun dismissLoading() {
        val act = activity ?: return
        if (act.isDestroyed || act.isFinishing) return
        VpnManager.stop(act)
    }

    private fun formatDaysText(numberText: String): SpannableString {
        val unitText = getString(R.string.time_unit_days)
        // The number and unit are joined by a tab; the span covers the tab and unit, shrinking
        // them to 12dp: for "5" it starts at 1, and at density 3.0 the size is 36 px.
        val totalText = "$numberText\t$unitText"
        val span = SpannableString(totalText)
        val start = numberText.length
        val end = totalText.length
        val dp = 12
        val px = (dp * resources.displayMetrics.density).toInt()
        span.setSpan(AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVpnBinding {
        // Inflated without a parent; the view is attached by the fragment when returned from
        // onCreateView.
        return FragmentVpnBinding.inflate(inflater)
    }

    private fun refreshTimeDisplay() {
        if (svipMode) refreshSvipRemaining() else refreshRemainingTime()
    }

    private fun requestTokenAndConnect() {
        if (selectedProfile == null) return

        AppLog.debug("耗时统计", "开始请求token")
        lifecycleScope.launch {
            // A missing view model counts as a failed token request.
            val success = (viewModel?.requestToken() ?: Pair(false, null)).first
            // The fragment may have been detached while the request was suspended, and
            // requireActivity below would then throw.
            if (FragmentUtils.isUnavailable(this@VpnFragment)) return@launch

            if (success) {
                AppLog.debug("耗时统计", "请求token success")
                // A false return from connect means the attempt never started, so state resets at
                // once; otherwise the connect timeout starts counting.
                if (!VpnManager.connect(requireActivity(), selectedProfile!!, VpnType.OPENVPN)) {
                    resetOnFailure()
                } else {
                    startConnectTimeout()
                }
            } else {
                resetOnFailure()
            }
        }
    }

    fun onLineClick(view: View) {
        if (FeatureFlags.isEnabled()) {
            val act = activity ?: return
            CustomServiceHelper.open(act)
            return
        }
        // Lines cannot change mid-attempt or while the manager is busy.
        if (connecting || VpnManager.getInstance().isBusy()) {
            ToastUtils.showError(activity, "请断开连接后再更换线路")
        } else {
            activity?.let { act ->
                SelectLineActivity.start(act, if (svipMode) 1 else 0)
            }
        }
    }

    override fun onStateChanged(state: String?, level: ConnectionLevel?) {
        AppLog.info("DKLJ", "homeFragment isConnected:" + VpnManager.getInstance().isConnected())
        // && binds tighter than ||, so this ignores any empty state, and the password state only
        // when the level is not connected.
        if ((state != null && state.length == 0 || state == "USER_VPN_PASSWORD" && level === ConnectionLevel.LEVEL_NOTCONNECTED)) {
            return
        }

        AppLog.info("DKLJ", "homeFragment state:$state, level:$level")
        // Any state other than disconnected cancels a pending disconnect check, so a brief drop
        // during connecting is absorbed.
        if (!VpnManager.getInstance().isDisconnected()) cancelDisconnectCheck()

        // Order matters: connected wins, then disconnected, which is delayed one second while an
        // attempt is running, then network lock, then connecting when the network-status pref is
        // off.
        when {
            VpnManager.getInstance().isConnected() -> onConnected()
            VpnManager.getInstance().isDisconnected() -> if (connecting) scheduleDisconnectCheck(state) else onDisconnected(state)
            VpnManager.getInstance().isNetworkLocked() -> onNetworkLock(state)
            VpnManager.getInstance().isConnecting() && !Prefs.getBoolean("network_status") -> showConnecting()
        }
    }

    private fun onConnected() {
        // Clears every pending timer and check so none of them can undo the connected state later.
        connecting = false
        cancelDisconnectCheck()
        cancelConnectTimeout()
        cancelCountdown()
        // Records the start time and starts the service before the UI shows connected.
        Prefs.putString("connect_begin", DateUtils.now())
        activity!!.startService(Intent(activity, ChangeConnTimeService::class.java))
        showConnected()
        viewModel?.reportConnected(svipMode)
    }

    /**
     * Always clears the connect timeout and the UI; retry and error handling depend on the state
     * and the connecting flag.
     */
    private fun onDisconnected(state: String?) {
        AppLog.debug("DKLJ", "homeFragment isDisconnected")
        cancelConnectTimeout()
        showDisconnected()
        activity?.stopService(Intent(activity, ChangeConnTimeService::class.java))

        // A cancelled permission offers a retry instead of the error dialog.
        if ("USER_VPN_PERMISSION_CANCELLED" == state) {
            connecting = false
            dialogs.showRetryDialog { startConnect() }
            return
        }
        // Only a disconnect during an attempt counts as an error: it logs an analytics event with
        // the state, stops the VPN and shows the confirm dialog.
        if (connecting) {
            connecting = false
            MobclickAgent.onEvent(context, "connect_error", state)
            requireActivity().runOnUiThread { dismissLoadingAndShowConfirm() }
        }
    }

    private fun dismissLoadingAndShowConfirm() {
        dismissLoading()
        dialogs.showConfirmDialog()
    }

    private fun handleConnectToggle() {
        // Idle and not loading: connected opens the disconnect screen, idle and not busy starts a
        // connect, and busy does nothing. Connecting or loading falls through to the disconnect
        // screen.
        if (!VpnManager.getInstance().isConnecting()) {
            val button = binding?.connectButton
            if (button == null || !button.isLoading()) {
                if (VpnManager.getInstance().isConnected()) {
                    startActivity(Intent(activity, DisconnectVPN::class.java))
                    cancelConnectTimeout()
                    return
                }
                if (!VpnManager.getInstance().isBusy()) {
                    startConnect()
                }
                return
            }
        }

        startActivity(Intent(activity, DisconnectVPN::class.java))
    }

    private fun initModeSelect() {
        // Restores the saved mode before the mode row gets its click listener.
        vpnMode = VpnMode.fromValue(Prefs.getInt("vpn_mode"))
        updateModeUi()
        binding?.modeLayout?.setOnClickListener { showModePicker() }
    }

    private fun bindClicks() {
        binding?.connectButton?.setOnClickListener { handleConnectToggle() }
        binding?.lineLayout?.setOnClickListener { onLineClick(it) }
        initModeSelect()
    }

    private fun measureLatency() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The host comes from the profile's file URI; an empty file skips measuring.
            val url = selectedProfile?.file
            if (!url.isNullOrEmpty()) {
                try {
                    val host = URI(selectedProfile?.file).host
                    val ms = NetUtils.ping(host)
                    withContext(Dispatchers.Main) {
                        binding?.latencyText?.text = ms.toString()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun cancelConnectTimeout() {
        // The runnable is only removed, not cleared, so startConnectTimeout can post it again.
        timeoutRunnable?.let { runnable ->
            binding?.root?.removeCallbacks(runnable)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // BaseFragment unregisters only in onDestroy, so a view made again finds this registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        binding = createBinding(inflater, container)
        rootView = binding!!.root
        // Scoped to this fragment, so the view model lives across view recreation.
        viewModel = ViewModelProvider(this).get(VpnViewModel::class.java)
        // Created before bindClicks so click paths find dialogs ready.
        dialogs = DialogHelper(requireContext())
        bindClicks()
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes listeners again and cancels the countdown, since a CountDownTimer can outlive
        // the view.
        VpnManager.removeListeners(requireContext())
        cancelCountdown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        VpnManager.removeListeners(context ?: return)
        try {
            // Stops the background ticks so nothing posts trial time once the view is gone.
            freeTimer?.cancel()
            freeTimer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Later binding?. calls become no-ops once this is null.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // A server-pinned line overrides any local choice and skips the mode and profile reload.
        if (connectedProfile != null) {
            selectedProfile = connectedProfile
            return
        }
        val mode = VpnMode.fromValue(Prefs.getInt("vpn_mode"))
        // Mode may have been changed elsewhere, so it is re-read from prefs on each resume.
        if (vpnMode != mode) {
            vpnMode = mode
            updateModeUi()
        }
        // Picks up a line chosen in the line picker, since that screen stores it as the first
        // saved profile.
        loadSelectedProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        VpnManager.addListeners(this, this)
        viewModel?.checkLastLineInvalid()
        viewModel?.loadConfig()
        try {
            fetchDefaultLine()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loadMessages()
        startFreeTimer()
        refreshServerNameUi()

        AppLog.verbose("DKLJ", "isConnected:" + VpnManager.getInstance().isConnected())
        // When the view is recreated during a live connection, the connected UI and timer service
        // are restored at once.
        if (VpnManager.getInstance().isConnected()) {
            try {
                showConnected()
                activity?.startService(Intent(activity, ChangeConnTimeService::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun scheduleDisconnectCheck(state: String?) {
        // Replaces any earlier check so only the latest disconnected state is handled.
        cancelDisconnectCheck()
        disconnectCheck = Runnable {
            checkDisconnectDelayed(state)
        }
        binding?.root?.postDelayed(disconnectCheck!!, 1000)
    }

    private fun checkDisconnectDelayed(state: String?) {
        // Acts only if the manager is still disconnected after one second, which filters out short
        // drops during an attempt.
        if (VpnManager.getInstance().isDisconnected()) {
            AppLog.info("DKLJ", "Delayed disconnect check: still disconnected, processing")
            onDisconnected(state)
        } else {
            AppLog.info("DKLJ", "Delayed disconnect check: no longer disconnected, ignoring")
        }
    }

    private fun startConnectTimeout() {
        // A stored value of 0 or below falls back to 15 seconds: 20 gives 20000 ms, 0 gives 15000
        // ms.
        val timeout = Prefs.getInt("connect_timeout").takeIf { it > 0 } ?: 15
        if (timeoutRunnable == null) {
            timeoutRunnable = Runnable { onConnectTimeout(timeout) }
        }
        binding?.root?.postDelayed(timeoutRunnable!!, timeout * 1000L)
    }

    private fun onConnectTimeout(seconds: Int) {
        // A connection that finished or failed meanwhile makes the timeout a no-op.
        if (!VpnManager.getInstance().isConnecting()) return

        // Shows the notice, resets state, disconnects, then logs the timeout with its seconds.
        dialogs.showNoticeDialog()
        resetOnFailure()
        VpnManager.disconnect(requireContext())
        MobclickAgent.onEvent(context, "connect_timeout", String.format("%d秒", seconds))
    }

    private fun showConnecting() {
        // Listener callbacks may arrive off the main thread, so UI changes go through
        // runOnUiThread; requireActivity throws if the fragment is detached.
        requireActivity().runOnUiThread { showConnectingUi() }
    }

    private fun showConnected() {
        requireActivity().runOnUiThread { showConnectedUi() }
    }

    private fun showDisconnected() {
        requireActivity().runOnUiThread { showDisconnectedUi() }
    }

    private fun onNetworkLock(state: String?) {
        // With the network-status pref on, the lock is reported; otherwise the state is treated as
        // still connecting and the timeout restarts.
        if (Prefs.getBoolean("network_status")) {
            binding?.networkLockText?.post {
                onNetworkLockUi(state.toString())
            }
        } else {
            showConnecting()
            startConnectTimeout()
        }
    }

    override fun onTraffic(download: Long, upload: Long) {
        // Traffic callbacks after the activity has finished are dropped.
        val act = activity ?: return
        if (act.isDestroyed || act.isFinishing) return
        act.runOnUiThread { updateSpeedUi(download, upload) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopVpn(event: StopVpnEvent?) {
        // A stop event from elsewhere stops the VPN through dismissLoading.
        stopWithMessage("stopVpn(StopEvent event) 收到stop事件")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun change(event: RefreshEvent?) {
        // Refresh re-pulls time, messages, server line and lines.
        refreshTimeDisplay()
        loadMessages()
        fetchDefaultLine()
        viewModel?.checkLastLineInvalid()
        viewModel?.loadLines()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTime(event: TimeUpdateEvent) {
        // The timer text only updates while connected.
        if (VpnManager.getInstance().isConnected()) {
            binding?.connectButton?.setTimerText(event.time)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun disConnect(event: DisconnectEvent?) {
        AppLog.print("断开连接了==")
        // "user_input" is not the permission-cancelled state, so only a running attempt triggers
        // the error path.
        onDisconnected("user_input")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnect(event: ReconnectEvent?) {
        val profiles = ServiceLocator.getInstance().profileDao().getAll()!!
        if (profiles.isNotEmpty()) {
            val profile = profiles[0]
            AppLog.print("收到连接消息了==${JsonUtils.toJson(profile)}")
            // Reconnects only when idle; performClick goes through handleConnectToggle, so the
            // usual connect checks apply.
            if (!connecting && !VpnManager.getInstance().isBusy()) {
                selectedProfile = profile
                refreshServerNameUi()
                binding?.connectButton?.performClick()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun change(timeStr: String?) {
        // The sentinel ends the trial: zero time, VPN stopped, expiry dialog; any other string is
        // shown as remaining time.
        if (TextUtils.equals("freeHoursTimeUp", timeStr)) {
            binding?.remainingLabelText?.text = "剩余使用时间："
            binding?.remainingTimeText?.text = formatDaysText("0")
            stopWithMessage("change(String timeStr) 发来stop事件")
            dialogs.showTrialExpiredDialog()
        } else {
            binding?.remainingTimeText?.text = timeStr
        }
    }
}

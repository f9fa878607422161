/*
 * Routes VPN connect, disconnect, stop and reconnect requests to one of two connectors chosen by
 * the stored vpnType, and answers state queries and listener registration through VpnStateManager.
 * connect records the type and profile before dispatching, so later disconnect and reconnect calls
 * follow whatever type the last connect set, OPENVPN by default. The OpenVPN connector resolves a
 * config file (bundled asset, cached copy or download), imports it through VpnProvider, saves it
 * with the profile manager and starts the launch intent. Stopping either calls a cached service
 * binder or binds one whose callback stops the VPN, posts DisconnectEvent and unbinds. The Ray
 * connector only stores the profile and, on reconnect, finishes the activity and posts
 * ReconnectEvent later.
 */
package unnamed

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.ServiceConnection
import android.net.Uri
import android.os.RemoteException
import com.google.gson.JsonObject
import com.quadalio.accelerator.http.api.ApiStore
import com.quadalio.accelerator.model.ResultModel
import com.quadalio.accelerator.model.ServiceProfile
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Kotlin object, so every caller shares the same vpnType, currentProfile and connector instances.
 */
object VpnManager {

    // 当前使用的 VPN 协议类型
    var vpnType: VpnType? = VpnType.OPENVPN

    // 当前使用的 ServiceProfile 对象，保存连接配置和状态
    var currentProfile: ServiceProfile? = null
        /**
         * Only connect sets a profile; clearProfile resets it, and OpenVpnConnector.unbind calls
         * that on every path.
         */
        private set

    // 清除当前的 Profile
    @JvmStatic
    fun clearProfile() {
        currentProfile = null
    }

    // OpenVpnConnector 懒加载实例
    private val openVpnConnectorLazy = lazy { newOpenVpnConnector() }
    /**
     * Created on first access, so an unused connector type is never constructed; later reads
     * return the same instance.
     */
    val openVpnConnector: OpenVpnConnector
        get() = openVpnConnectorLazy.value

    // RayVpnConnector 懒加载实例
    private val rayVpnConnectorLazy = lazy { newRayVpnConnector() }
    val rayVpnConnector: RayVpnConnector
        get() = rayVpnConnectorLazy.value

    // 创建新的 OpenVpnConnector 实例
    private fun newOpenVpnConnector() = OpenVpnConnector()

    // 创建新的 RayVpnConnector 实例
    private fun newRayVpnConnector() = RayVpnConnector()

    /**
     * 连接 VPN，根据协议类型选择不同的连接方式
     *
     * @param context 上下文
     * @param profile 连接配置
     * @param vpnType VPN 协议类型
     * @return 是否连接成功
     */
    @JvmStatic
    fun connect(context: Activity, profile: ServiceProfile, vpnType: VpnType): Boolean {
        // Type and profile are stored, and VpnStateManager told, before the connector runs, so
        // they stay set even when the connector then returns false.
        this.vpnType = vpnType
        currentProfile = profile
        VpnStateManager.setVpnType(vpnType)
        // For OPENVPN the result is connectOpenVpn's, false only when it catches an exception; for
        // RAY it is saveProfile's, which only stores the profile.
        return when (vpnType) {
            VpnType.OPENVPN -> openVpnConnector.connectOpenVpn(profile, context)
            VpnType.RAY -> rayVpnConnector.saveProfile(profile, context)
        }
    }

    /**
     * 断开当前 VPN 连接
     *
     * @param context 上下文
     */
    @JvmStatic
    fun disconnect(context: Context) {
        // Chooses by the stored vpnType from the last connect, not by anything passed in; a null
        // vpnType reaches the else branch and is only logged.
        when (vpnType) {
            VpnType.OPENVPN -> openVpnConnector.disconnect(context)
            VpnType.RAY -> rayVpnConnector.isAvailable(context)
            else -> AppLog.log("Unknown VPN type: $vpnType")
        }
    }

    /**
     * 停止 VPN 并更新状态
     *
     * @param context 上下文
     */
    @JvmStatic
    fun stop(context: Context) {
        // The OpenVPN stop can finish later inside a bind callback, so this state code is set
        // before the service has confirmed anything.
        disconnect(context)
        VpnStateManager.getInstance().setStateFromCode(2)
    }

    /**
     * 重新连接 VPN
     *
     * @param context 上下文
     */
    @JvmStatic
    fun reconnect(context: Activity) {
        when (vpnType) {
            // Binds with reconnectConnection, whose callback calls reconnect() and then unbinds
            // itself.
            VpnType.OPENVPN -> openVpnConnector.bindVpnService(context)
            // For RAY, reconnecting means finishing the passed activity and posting ReconnectEvent
            // after a delay; no connection is rebuilt here.
            VpnType.RAY -> rayVpnConnector.finishAfterDelay(context)
            else -> AppLog.log("Unknown VPN type: $vpnType")
        }
    }

    // The connection state, as the status controller tracks it.
    @JvmStatic
    fun getInstance(): VpnManager = this

    /**
     * These queries read VpnStateManager's singleton, not the connectors, so they reflect whatever
     * state it tracks.
     */
    fun isConnected(): Boolean = VpnStateManager.getInstance().isConnected()

    fun isConnecting(): Boolean = VpnStateManager.getInstance().isConnecting()

    fun isDisconnected(): Boolean = VpnStateManager.getInstance().isDisconnected()

    fun isBusy(): Boolean = VpnStateManager.getInstance().isBusy()

    // Paused or without network while the link is kept: the network lock holds traffic.
    fun isNetworkLocked(): Boolean = VpnStateManager.getInstance().isPaused()

    /**
     * Sends state and traffic to these listeners, replacing any given before.
     */
    @JvmStatic
    fun addListeners(stateListener: StateListener?, trafficListener: TrafficListener?) {
        VpnStateManager.getInstance().register(stateListener, trafficListener)
    }

    /**
     * Listener removal goes through VpnStateManager with a context, as registration does in
     * addListeners.
     */
    @JvmStatic
    fun removeListeners(context: Context) {
        VpnStateManager.getInstance().release(context)
    }

    /**
     * OpenVPN 连接器类
     * 负责 OpenVPN 的连接、断开、配置导入等操作
     */
    class OpenVpnConnector {
        /**
         * Set only on connectOpenVpn's file branch; while it is null, submitDisconnectInfo sends
         * nothing.
         */
        private var profile: ServiceProfile? = null
        /**
         * Binder cached by stopConnection's callback; disconnect calls stopVPN on it directly when
         * present, and a successful unbind sets it back to null.
         */
        private var vpnService: VpnServiceBinder? = null
        /**
         * Held weakly so this long-lived connector does not keep an activity alive; the lazy
         * connections read it when first built and unbind reads it again.
         */
        private var contextRef: WeakReference<Context>? = null
        /**
         * One single-thread executor, created on the first connectAsync, runs config imports one
         * after another off the calling thread.
         */
        private val executorLazy = lazy { createExecutor() }
        private val executor: ExecutorService
            get() = executorLazy.value
        /**
         * Fetched from the factory on every access rather than cached here.
         */
        private val vpnProvider: VpnProvider
            get() = VpnProviderFactory.instance.getProvider()

        private val statusReporter: VpnStatusReporter
            get() = vpnProvider.getStatusReporter()

        /**
         * Built once, on first use, from the context contextRef holds at that moment; every later
         * bind reuses this same connection object.
         */
        private val stopConnection: ServiceConnection by lazy {
            createStopConnection()
        }

        /**
         * Same rule; it keeps that context's application context, which bindVpnService binds
         * through and its callback unbinds through, whichever activity asked.
         */
        private val reconnectConnection: ServiceConnection by lazy {
            createReconnectConnection()
        }

        private fun createStopConnection(): ServiceConnection {
            // Throws when contextRef is unset or cleared; callers set contextRef just before the
            // bind that first touches this lazy value.
            val context = contextRef?.get()
                ?: throw IllegalStateException("Context is null")
            // On connect the binder is cached and the VPN stopped; only a true stopVPN runs
            // stopCallback and reports the disconnect, while DisconnectEvent and unbind follow
            // even for a null binder or a RemoteException.
            return vpnProvider.createConnection(context) { service: VpnServiceBinder? ->
                vpnService = service
                service?.let {
                    try {
                        if (it.stopVPN(true)) {
                            stopCallback?.invoke()
                            AppLog.log("断开断开断开断开断开断开")
                            submitDisconnectInfo()
                        }
                    } catch (e: RemoteException) {
                        statusReporter.logException(e)
                    }
                }
                EventBus.getDefault().post(DisconnectEvent())
                // unbind works through contextRef and, if unbinding succeeds, nulls the binder
                // cached above; its finally clears VpnManager's profile.
                unbind()
            }
        }

        private fun createReconnectConnection(): ServiceConnection {
            val context = contextRef?.get()?.applicationContext
                ?: throw IllegalStateException("Context is null")
            // A RemoteException from reconnect is logged rather than thrown, so the callback still
            // unbinds afterwards.
            return vpnProvider.createConnection(context) { service: VpnServiceBinder? ->
                service?.let {
                    try {
                        it.reconnect()
                    } catch (e: RemoteException) {
                        statusReporter.logException(e)
                    }
                }
                // Unbinds with the application context captured at creation, the same one
                // bindVpnService binds through.
                context.unbindService(reconnectConnection)
            }
        }

        // 创建线程池用于异步操作
        private fun createExecutor() = Executors.newSingleThreadExecutor()

        // 停止 VPN 的回调
        private var stopCallback: (() -> Unit)? = null

        /**
         * 绑定到当前 VPN 服务对象
         *
         * @param context 上下文
         */
        fun bindVpnService(context: Activity) {
            // Any exception from binding is printed and swallowed, so a failed bind leaves no
            // reconnect attempt and no error for the caller.
            try {
                // Must precede bindService, which touches reconnectConnection and may build it from
                // contextRef.
                contextRef = WeakReference(context)
                context.applicationContext.bindService(
                    vpnProvider.getServiceIntent(context),
                    reconnectConnection,
                    Context.BIND_AUTO_CREATE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 停止并断开 OpenVPN
         *
         * @param context 上下文
         */
        fun disconnect(context: Context, callback: () -> Unit = {}) {
            // The profile manager is marked disconnected before any stop attempt, so the mark
            // stands even if stopping then fails.
            try {
                // 标记当前配置为已断开
                vpnProvider.getProfileManager(context).markDisconnected(context)
                // 如果已经绑定了服务对象，直接调用 stopVPN
                val service = vpnService
                // Fast path with a cached binder: a false stopVPN ends here with no event or
                // report, and only a RemoteException falls back to binding stopConnection.
                if (service != null) {
                    try {
                        if (service.stopVPN(true)) {
                            AppLog.log("断开断开断开断开断开断开")
                            EventBus.getDefault().post(DisconnectEvent())
                            // 上报断开连接信息到服务器
                            submitDisconnectInfo()
                        }
                    } catch (e: RemoteException) {
                        statusReporter.logException(e)
                        // 如果直接调用失败，通过绑定服务的方式再次尝试停止
                        contextRef = WeakReference(context)
                        // Binds with the passed context, not its application context;
                        // stopConnection's callback later unbinds through contextRef, just set to
                        // this same context.
                        context.bindService(
                            vpnProvider.getServiceIntent(context),
                            stopConnection,
                            Context.BIND_AUTO_CREATE
                        )
                    }
                } else {
                    // 如果服务对象尚未绑定，通过绑定服务的方式来获取并关闭 VPN
                    contextRef = WeakReference(context)
                    // With no cached binder, stopping moves into stopConnection's callback, so
                    // disconnect returns before the VPN has stopped.
                    context.bindService(
                        vpnProvider.getServiceIntent(context),
                        stopConnection,
                        Context.BIND_AUTO_CREATE
                    )
                }
            } catch (e: Exception) {
                // Exceptions, such as a failed bind, are printed rather than rethrown.
                e.printStackTrace()
            }
        }

        /**
         * 上报断开连接信息
         */
        fun submitDisconnectInfo() {
            try {
                // Fire-and-forget report: the parameters come from stored prefs and the profile
                // id, and both the response and any error are ignored.
                profile?.let {
                    val params = JsonObject().apply {
                        addProperty("userId", Prefs.getString("user_id"))
                        addProperty("deviceId", Prefs.getInt("device_id"))
                        addProperty("lineId", it.id)
                        addProperty("ip", Prefs.getString("device_ip"))
                        addProperty("area", Prefs.getString("device_area"))
                        addProperty("linkStart", DateUtils.now())
                    }
                    // The subscription is discarded, so the request cannot be cancelled from here
                    // once sent.
                    RetrofitManager.getInstance().create(ApiStore::class.java)
                        .disConnect(params)
                        .compose(RxSchedulers.ioMain())
                        .subscribe({ resultModel: ResultModel<Any> ->
                            // 可以在这里处理返回数据
                        }) { throwable: Throwable -> }
                    // Logged as soon as the request is subscribed, not when the server answers.
                    AppLog.log("submitDisConnectInfo: 断开上报")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 解绑 VPN 服务对象
         */
        fun unbind() {
            try {
                // If the weak reference was cleared, nothing is unbound and vpnService keeps its
                // value, though finally still clears the profile.
                contextRef?.get()?.let { context ->
                    context.unbindService(stopConnection)
                    vpnService = null
                    AppLog.info("Service unbound successfully")
                }
            } catch (e: IllegalArgumentException) {
                // Android's unbindService throws IllegalArgumentException for a connection that is
                // not bound, so unbinding twice is only logged.
                AppLog.log("Service was not bound: ${e.message}")
            } catch (e: Exception) {
                AppLog.detail("Error unbinding service", e.message.toString())
            } finally {
                VpnManager.clearProfile()
            }
        }

        /**
         * 根据 ServiceProfile 连接到 OpenVPN
         *
         * @param item ServiceProfile 对象
         * @param activity 当前 Activity
         */
        fun connectOpenVpn(item: ServiceProfile, activity: Activity): Boolean = try {
            AppLog.log("item===${JsonUtils.toJson(item)}")
            // The literal text "null" selects the bundled asset with a fixed name and user; this
            // branch imports on the caller's thread and stores neither profile nor contextRef, so
            // submitDisconnectInfo later sends nothing.
            val file = item.getFile()
            if (file == "null") {
                // 文件字段为 "null" 时直接导入内置的测试配置文件
                importConfig(activity, activity.assets.open("test_gansu.ovpn"), "test_gansu", "123456")
                true
            } else {
                // 拆分配置文件路径
                val strings = file.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                // 生成配置文件的本地路径
                val filePath =
                    activity.filesDir.absolutePath + File.separator + strings[strings.size - 1]

                // 生成 userName
                AppLog.log("mobile=====" + Prefs.getString("mobile"))
                // Any failure decoding the token falls back to a fixed user name instead of
                // failing the connect.
                val userName = try {
                    TokenCodec.decode(
                        item.getToken(),
                        "phone" + Prefs.getString("mobile")
                    )
                } catch (exception: Exception) {
                    "123456"
                }
                // 如果文件已存在则直接连接，否则下载文件后连接
                val filePathExists = File(filePath).exists()
                // The cache file is named after the last non-empty path segment, e.g.
                // "x/y/c.ovpn/" becomes filesDir/c.ovpn; an empty path leaves no segments, so
                // indexing throws and the outer catch returns false.
                if (filePathExists) {
                    AppLog.log("开始连接")
                    // Both branches finish asynchronously, on the executor or after a download, so
                    // true means the attempt started, not that the VPN is up.
                    connectAsync(
                        activity,
                        filePath,
                        strings[strings.size - 1],
                        userName
                    )
                } else {
                    downloadFile(
                        activity,
                        item.getFile(),
                        filePath,
                        userName
                    )
                }
                // 记录最近使用的服务信息（埋点）
                MobclickAgent.onEvent(
                    activity.applicationContext,
                    "recent_use",
                    item.getServerNameAndLineNameForReport()
                )
                // Stored only after the import was scheduled; the asynchronous import uses the
                // activity parameter, not these fields.
                this.profile = item
                contextRef = WeakReference(activity)
                true
            }
        } catch (e: Exception) {
            // Any exception on the synchronous path, including a missing asset or bad index, is
            // logged and turned into false.
            AppLog.tagged("耗时统计", "connectOpenVpn error:" + e.message)
            e.printStackTrace()
            false
        }


        /**
         * 异步执行连接操作
         *
         * @param activity 当前 Activity
         * @param destPath 配置文件路径
         * @param fileName 配置文件名
         * @param userName 用户名
         */
        private fun connectAsync(
            activity: Activity,
            destPath: String,
            fileName: String,
            userName: String
        ) {
            // Runs on the single background thread; failures reach the app only through
            // statusReporter, since nothing is returned.
            executor.execute {
                AppLog.tagged("耗时统计", "doConnectOperation")
                // A file-scheme URI for the absolute path lets the config be read through the
                // activity's ContentResolver.
                val uri =
                    Uri.Builder().path(destPath).scheme(ContentResolver.SCHEME_FILE).build()
                val contentResolver = activity.contentResolver
                try {
                    val inputStream = contentResolver.openInputStream(uri)
                    // A null stream is skipped with no state update.
                    inputStream?.let {
                        importConfig(activity, it, fileName, userName)
                    }
                } catch (e: Exception) {
                    AppLog.tagged(
                        "耗时统计",
                        "doConnectOperation error:" + e.message
                    )
                    // Reported like a failed download; rethrown here it would end the whole
                    // process.
                    statusReporter.updateState(
                        "DoConnectOperation_Error",
                        "",
                        0,
                        ConnectionLevel.LEVEL_NOTCONNECTED,
                        null
                    )
                }
            }
        }

        /**
         * 导入配置文件，解析后启动 VPN
         *
         * @param activity 当前 Activity
         * @param stream 配置文件输入流
         * @param fileName 配置文件名
         * @param userName 用户名
         */
        private fun importConfig(
            activity: Activity,
            stream: InputStream,
            fileName: String,
            userName: String
        ) {
            // IO and parse errors are swallowed with no state update; other exceptions reach
            // connectAsync's catch or connectOpenVpn's, and the stream is closed on every path.
            val configReader = vpnProvider.createConfigReader()
            try {
                configReader.readFrom(InputStreamReader(stream))
                val configEntry = configReader.getConfig()
                configEntry.setFileName(fileName)
                configEntry.setUserName(userName)
                // prepareConnection adds and saves the config before launchVpnIntent builds the
                // intent from its UUID.
                prepareConnection(activity, configEntry)
                AppLog.detail("mResult=", JsonUtils.toJson(configEntry))
                AppLog.detail("mResult=uuid==", configEntry.getUuidString())
                launchVpnIntent(activity, configEntry)
            } catch (ignore: IOException) {
                // 忽略 IO 异常
            } catch (ignore: ConfigParseException) {
            } finally {
                stream.close()
            }
        }

        /**
         * 准备 VPN 连接配置
         *
         * @param activity 当前 Activity
         * @param config VpnConfig 对象
         */
        private fun prepareConnection(activity: Activity, config: VpnConfig) {
            if (Prefs.getBoolean("network_status")) {
                // network_status 为真时，重连次数设为 -1
                config.setReconnectTimes("-1")
            } else {
                config.setReconnectTimes(Prefs.getString("reconnect_times"))
            }
            // The config is added, saved alone, then the whole list is saved; launchVpnIntent
            // saves the config once more afterwards.
            val manager = vpnProvider.getProfileManager(activity)
            manager.addProfile(config)
            manager.saveProfile(activity, config)
            manager.saveProfileList(activity)
        }

        /**
         * 保存配置后启动 VPN
         *
         * @param activity 当前 Activity
         * @param config VpnConfig 对象
         */
        private fun launchVpnIntent(activity: Activity, config: VpnConfig) {
            vpnProvider.getProfileManager(activity).saveProfile(activity, config)
            // The intent carries the config's UUID string and display name; starting it from the
            // activity begins the VPN start-up.
            val intent = vpnProvider.getLaunchIntent(activity, config.getUuidString(), config.getDisplayName())
            AppLog.log("UUID===" + config.getUuid())
            activity.startActivity(intent)
            AppLog.tagged("耗时统计", "startVPN")
        }

        /**
         * 下载配置文件并保存到本地，下载完成后连接 VPN
         *
         * @param activity 当前 Activity
         * @param downloadPath 远程配置文件地址
         * @param destPath 本地保存路径
         * @param userName 用户名
         */
        private fun downloadFile(
            activity: Activity,
            downloadPath: String,
            destPath: String,
            userName: String
        ) {
            AppLog.tagged("耗时统计", "downLoadFile:$downloadPath")
            // Downloads straight to destPath, the file connectOpenVpn checks first, so a later
            // connect to the same remote file name skips the download.
            FileDownloader.getImpl().create(downloadPath).setPath(destPath).setListener(
                object : FileDownloadSampleListener() {
                    override fun completed(task: BaseDownloadTask) {
                        AppLog.tagged(
                            "耗时统计",
                            "downLoadFile completed:" + task.path
                        )
                        AppLog.tagged("==下载成功=", task.path)
                        // When the task has no path, the callback returns without connecting;
                        // otherwise the import runs on the executor like a cached file.
                        connectAsync(
                            activity,
                            task.path ?: return,
                            task.filename,
                            userName
                        )
                    }

                    override fun error(task: BaseDownloadTask, e: Throwable?) {
                        super.error(task, e)
                        AppLog.tagged(
                            "耗时统计",
                            "downLoadFile error:" + e?.message
                        )
                        // A failed download is reported as not connected with this reason string;
                        // no retry happens here.
                        statusReporter.updateState(
                            "DownLoadFile_Error",
                            "",
                            0,
                            ConnectionLevel.LEVEL_NOTCONNECTED,
                            null
                        )
                    }
                }).start()
        }
    }

    /**
     * RayVPN 连接器类
     * 负责保存和管理 RayVPN 的连接配置
     */
    class RayVpnConnector {
        // 保存当前的 ServiceProfile 对象
        private var profile: ServiceProfile? = null

        /**
         * Only stores the profile and returns true; the context is not used.
         */
        fun saveProfile(profile: ServiceProfile, context: Context): Boolean {
            return try {
                this.profile = profile
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        /**
         * Always returns true and ignores the context; its callers do not use the result.
         */
        fun isAvailable(context: Context): Boolean {
            return true
        }
        fun finishAfterDelay(context: Activity) {
            // A new main-thread scope whose job is not kept, so the launch cannot be cancelled
            // from here; with no saved profile it does nothing.
            CoroutineScope(Dispatchers.Main)
                .launch {
                    if (profile == null) return@launch
                    isAvailable(context)
                    // The activity is finished first, and ReconnectEvent is posted 500 ms later on
                    // the main thread.
                    context.finish()
                    delay(500L)
                    EventBus.getDefault()
                        .post(ReconnectEvent())
                }
        }
    }
}

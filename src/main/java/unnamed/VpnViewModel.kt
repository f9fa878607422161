/*
 * Backs the connection screen with network work run in viewModelScope, so it stops when the view
 * model is cleared. loadLines fetches the mode list once, rebuilds the mode, region and line
 * tables and then calls back; checkLastLineInvalid asks the server about the saved line and
 * signals through invalidLineData when it has been cleared. loadConfig stores the connect timeout
 * in Prefs, and reportConnected tells the server which line is in use. The three suspend functions
 * wrap Rx requests as coroutines, each resumed by its callback class or with a failure value when
 * the request cannot be built.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quadalio.accelerator.http.api.ApiStore
import com.quadalio.accelerator.http.api.ApiStoreKt
import com.quadalio.accelerator.model.CheckVpn
import com.quadalio.accelerator.model.CheckVpnResponse
import com.quadalio.accelerator.model.MessageContainerDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.json.JSONArray

class VpnViewModel : ViewModel() {

    /**
     * Both flags guard loadLines: modesSaved stops reloading after one run that finished
     * without throwing, and loading stops a second launch while one is in flight.
     */
    private var modesSaved = false
    private var loading = false

    /**
     * Fetched once when the view model is built; loadLines empties and refills all three tables.
     */
    private val lineStore = ServiceLocator.getInstance().lineDao()
    private val modeStore = ServiceLocator.getInstance().modeDao()
    private val regionStore = ServiceLocator.getInstance().regionDao()

    // 连接线路无效监听
    private val invalidLineSignal: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Read-only view of invalidLineSignal; only true is ever posted, once for each cleared line.
     */
    val invalidLineData: LiveData<Boolean>
        get() = invalidLineSignal

    /**
     * Only the first saved profile is checked, and all failures are logged rather than thrown.
     */
    fun checkLastLineInvalid() {
        // Runs on the IO dispatcher, since the database read and the network call block, and is
        // cancelled along with the view model's scope.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val serviceStore = ServiceLocator.getInstance().profileDao()
                // Profiles come back in the DAO's order, and firstOrNull gives null on an empty
                // list, so then nothing is checked.
                val savedProfiles = serviceStore.findAllProfile()
                val savedProfile = savedProfiles.firstOrNull()
                if (savedProfile != null) {
                    // The profile's id is the line id sent to the server.
                    val lineId = savedProfile.id
                    // isVip is always false here, so this path can clear only the ordinary saved
                    // line.
                    validateLine(lineId,false, serviceStore)
                }
            } catch (e: Exception) {
                AppLog.error("checkLastLineInvalid", "Exception: ${e.message}")
            }
        }
    }

    /**
     * The saved line is cleared and the signal posted only when the call succeeds and "success" is
     * a non-empty string other than "true" in any case, such as "false" or "0". A failed call, a
     * missing field or "true" keeps the line.
     */
    private suspend fun validateLine(
        lineId: Int,
        isVip: Boolean,
        profileDao: ProfileDao,
    ) {
        // The id is sent as text: a line id of 12 goes out as id = "12".
        val params = mapOf("id" to lineId.toString())
        // A new API service object is created for each check.
        val apiStore: ApiStoreKt = RetrofitManager.getInstance()
            .create<ApiStoreKt>(ApiStoreKt::class.java)
        val result = apiStore.checkLastLineInvalid(params)
        // A null result fails this test too and falls through to the error log, with a null
        // message.
        if (result?.isSuccess == true) {
            AppLog.info("checkLastLineInvalid", "Last line is valid: ${result.data}")

            // 从 Map 中获取 success 字段
            val data = result.data
            // A missing data map throws here, and the caller's catch logs that.
            val isValid = data["success"]

            if (isValid != null && isValid.isNotEmpty()) {
                // toBoolean is true only for "true" ignoring case, so "TRUE" keeps the line while
                // "yes" or "1" clears it.
                val success = isValid.toBoolean()
                if (!success) {
                    // isVip chooses which saved line is cleared, the VIP one or the ordinary one.
                    if (isVip) {
                        // 清除当前 VIP 用户收藏线路
                        profileDao.clearVipSavedLine()
                    } else {
                        // 清除当前普通用户收藏线路
                        profileDao.clearSavedLine()
                    }
                    AppLog.info("checkLastLineInvalid", "Last line is invalid, cleared saved line ID")
                    // postValue can be called from any thread, not only the main one.
                    invalidLineSignal.postValue(true)
                }
            }
        } else {
            AppLog.error("checkLastLineInvalid", "Failed to check last line status: ${result?.msg}")
        }
    }

    /**
     * afterLoaded runs on an IO dispatcher thread, not the main thread, so it must not touch views
     * directly.
     */
    fun loadLines(afterLoaded: (() -> Unit)? = null) {

        // Returns with no callback, so afterLoaded is dropped when a load is running or already
        // done.
        if (modesSaved || loading) return

        // Set before the launch, so a second call made before the coroutine starts returns too.
        loading = true
        // The launch is asynchronous: loadLines returns at once, and afterLoaded, if given, runs
        // later.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val apiStore: ApiStoreKt = RetrofitManager.getInstance()
                    .create<ApiStoreKt>(ApiStoreKt::class.java)

                // Suspends until the mode list arrives; an exception thrown here reaches the outer
                // catch and leaves modesSaved false.
                val vipResult = apiStore.getAllModes()

                AppLog.info("getAllLines", "VIP Result: $vipResult")
                if (vipResult == null) {
                    AppLog.error("getAllLines", "Both results are null")
                    // The finally block still resets loading, and modesSaved stays false, so a
                    // later call retries.
                    return@launch
                }

                try {
                    if (vipResult.isSuccess && vipResult.data != null) {
                        // All three tables are emptied before parsing. If parsing or inserting
                        // then throws, they stay empty until the next successful load.
                        lineStore.deleteAll()
                        // Lines are deleted before modes and regions, and all three are rebuilt
                        // from the same response.
                        modeStore.deleteAll()
                        regionStore.deleteAll()

                        // A missing "vip" key becomes "[]", which parses to length 0, so the
                        // tables are left empty.
                        var jsonData = vipResult.data?.get("vip")?.toString() ?: "[]"

                        // JSONArray throws JSONException when the text is not a JSON array, and
                        // the inner catch logs it.
                        val jsonArray = JSONArray(jsonData)
                        val dataLength = jsonArray.length()
                        if (dataLength > 0) {
                            AppLog.info("getAllLines", "Processing VIP modes data")
                            // parse splits the array into modes, regions and lines, and each list
                            // is saved below only when it is non-empty.
                            val allModes = ModeDataParser.parse(jsonArray, 1)
                            if(allModes.modes.isNotEmpty()) {
                                // The ids insertAll returns are not used here; only regions need
                                // theirs, to link the lines.
                                modeStore.insertAll(allModes.modes)
                                AppLog.info("getAllLines", "Saved ${allModes.modes.size} VIP modes")
                            }

                            if(allModes.regions.isNotEmpty()) {

                                // The returned ids are paired with regions by index, so both lists
                                // must have the same length and order. For example, regions [A, B]
                                // saved as ids [7, 8] give A the id 7 and B the id 8.
                                val savedRegionIds =
                                    regionStore.insertAll(allModes.regions)
                                // If insertAll returns fewer ids than there are regions, the
                                // indexing below throws IndexOutOfBoundsException and the inner
                                // catch logs it, leaving modes and regions saved but no lines.
                                AppLog.info("getAllLines", "Saved ${allModes.regions.size} VIP regions")

                                // 用保存后返回的 ID 更新区域
                                val updRegions = allModes.regions.mapIndexed { index, region ->
                                    region.copy(savedRegionIds[index])
                                }
                                // Lines are bound to regions that carry their stored ids. Without
                                // regions, the parsed lines are inserted unchanged.
                                val savedLines =
                                    ModeDataParser.bindLinesToRegions(updRegions, allModes.lines)
                                if (savedLines.isNotEmpty()) {
                                    // Bound lines carry the stored region ids, so each line points
                                    // at a region row that now exists.
                                    lineStore.insertAll(savedLines)
                                    AppLog.info("getAllLines", "Saved ${savedLines.size} VIP lines")
                                }
                            } else if (allModes.lines.isNotEmpty()) {
                                lineStore.insertAll(allModes.lines)
                                AppLog.info("getAllLines", "Saved ${allModes.lines.size} VIP lines")
                            }
                        }
                    }
                    // This is also reached when the result is not a success, which leaves the
                    // tables untouched but still marks the load done. If afterLoaded throws,
                    // modesSaved stays false.
                    afterLoaded?.invoke()
                    modesSaved = true
                    AppLog.info("getAllLines", "All modes data saved successfully")
                } catch (e: Exception) {
                    // Parsing and insert failures end here; modesSaved stays false, so the next
                    // loadLines call fetches again.
                    AppLog.error("getAllLines", "Failed to parse and save data: ${e.message}")
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                // Catches failures from building the API service or from getAllModes itself.
                AppLog.error("getAllLines", "Exception: ${e.message}")
                e.printStackTrace()
            } finally {
                // Cleared on every exit path, success or failure, so a failed run never blocks
                // later calls.
                loading = false
            }
        }
    }

    /**
     * Fire-and-forget: failures are only printed, and the stored timeout keeps its previous value.
     */
    fun loadConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val apiStore: ApiStoreKt = RetrofitManager.getInstance()
                    .create<ApiStoreKt>(ApiStoreKt::class.java)

                // A null result or null data leaves Prefs unchanged.
                val timeResult = apiStore.getConnectionTimeoutTime()

                //解析云控数据并放入持久化
                if (timeResult?.isSuccess == true && timeResult.data != null) {
                    val connectTime = timeResult.data
                    // The value is stored as received, with no unit conversion or range check.
                    Prefs.putInt("connect_timeout", connectTime)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 提交连接信息
     */
    fun reportConnected(connect: Boolean) {
        // Runs on the IO dispatcher; nothing is returned to the caller, and failures are only
        // logged.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val serviceStore = ServiceLocator.getInstance().profileDao()
                // Type 2 is looked up when connected and 1 otherwise. Only the first match is
                // reported, and nothing is sent when there is none.
                val connectedLines = serviceStore.findProfilesByType(if (connect) 2 else 1)
                if (connectedLines == null || connectedLines.isEmpty()) return@launch
                val json = JsonObject()
                // The body carries the user id as text, the device id as a number and the line id
                // of the first matching profile.
                json.addProperty("userId", Prefs.getString("user_id"))
                json.addProperty("deviceId", Prefs.getInt("device_id"))
                json.addProperty("lineId", connectedLines[0].id)
                // The token itself is masked in this log entry.
                AppLog.info(
                    "submitConnectInfo",
                    "调用接口使用的token:***"
                )
                val apiStore = RetrofitManager.getInstance().create<ApiStoreKt>(ApiStoreKt::class.java)
                val result = apiStore.submitConnectInfo(json)
                // A non-success result is neither logged nor retried.
                if (result?.isSuccess == true) {
                    AppLog.info("submitConnectInfo", "连接成功上报")
                }
            } catch (e: Exception) {
                AppLog.error("submitConnectInfo", "Exception: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * 通知系统公告
     */
    suspend fun getMessages(): MessageContainerDto? = suspendCancellableCoroutine { continuation ->
        try {
            // Resumes with null if building the request throws; otherwise NoticeCallback resumes
            // it. The isActive check avoids resuming a cancelled continuation.
            val apiStore = RetrofitManager.getInstance().create<ApiStore>(ApiStore::class.java)
            // The request is subscribed at once, and the coroutine stays suspended until the
            // callback resumes it.
            apiStore.queryNotice()
                .compose(RxSchedulers.ioMain())
                .subscribe(object : NoticeCallback(continuation) {
                })
        } catch (e: Exception) {
            e.printStackTrace()
            if (continuation.isActive) continuation.resume(null)
        }
    }

    /**
     * 刷新连接需要的令牌
     */
    suspend fun requestToken(): Pair<Boolean, String?> =
        suspendCancellableCoroutine { continuation ->
            try {
                // A throw here resumes with (false, null), the same result as a request error.
                val apiStore = RetrofitManager.getInstance().create<ApiStore>(ApiStore::class.java)
                // The result pair reads as a success flag and the token text, and the token may be
                // null.
                apiStore.getLinkToken().compose(RxSchedulers.ioMain()).subscribe(object : LinkTokenCallback(continuation) {
                })
            } catch (e: Exception) {
                e.printStackTrace()
                // isActive also turns false once the continuation has been resumed, so a second
                // resume is skipped rather than throwing IllegalStateException.
                if (continuation.isActive) continuation.resume(Pair(false, null))
            }
        }

    /**
     * Suspends the caller until VpnCheckCallback or the catch block resumes the continuation, at
     * most once.
     */
    suspend fun checkVpn(
        account: String,
        ip: String,
        region: String
    ): CheckVpnResponse? = suspendCancellableCoroutine { continuation ->
        try {
            // Resumes with null on any failure, so callers must treat null as "unknown", not as a
            // negative answer.
            val checkVpn = CheckVpn(account, ip, region)
            // The account, ip and region go to the server together in one CheckVpn body.
            val apiStore = RetrofitManager.getInstance().create<ApiStore>(ApiStore::class.java)
            apiStore.checkVpn(checkVpn).compose(RxSchedulers.ioMain())
                .subscribe(object : VpnCheckCallback(continuation) {
                })
        } catch (e: Exception) {
            e.printStackTrace()
            if (continuation.isActive) continuation.resume(null)
        }
    }
}

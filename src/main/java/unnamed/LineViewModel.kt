package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quadalio.accelerator.AccelApplication
import com.quadalio.accelerator.http.api.ApiStore
import com.quadalio.accelerator.http.api.ApiStoreKt
import com.quadalio.accelerator.model.FavouriteDto
import com.quadalio.accelerator.model.LineData
import com.quadalio.accelerator.model.ModeRegion
import com.quadalio.accelerator.model.ResultModel
import com.quadalio.accelerator.model.ServiceProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URI

/**
 * Loads line lists from local DAOs and the remote API, and hands results back through callbacks or
 * LiveData. Callbacks get null when a request or query fails outright, and an empty list when the
 * server rejects it.
 */
class LineViewModel : ViewModel() {

    private val vipStateFlow = MutableStateFlow(emptyList<LineData>())
    private val vipStateFlowReadOnly = vipStateFlow.asStateFlow()
    private val loadingFlow = MutableStateFlow(false)
    private val loadingFlowReadOnly = loadingFlow.asStateFlow()

    private val favouriteRepo = ServiceLocator.get().lineDataDao
    private val lineRepo = ServiceLocator.get().modeDataDao
    private val accountRepo = ServiceLocator.get().serviceProfileDao
    private val vipRepo = ServiceLocator.get().provinceDataDao
    private val favouriteLinesRepo = ServiceLocator.get().modeRegionDao

    private val vipTypeFlow = MutableStateFlow("vip")

    private val linesLiveData = MutableLiveData<List<LineData>>()
    val lines: LiveData<List<LineData>> = linesLiveData
    private val favouriteLinesLiveData = MutableLiveData<List<LineData>>()
    val favouriteLines: LiveData<List<LineData>> = favouriteLinesLiveData
    private val regionCountsLiveData = MutableLiveData<List<ServiceProfile>?>()
    val regionCounts: LiveData<List<ServiceProfile>?> = regionCountsLiveData

    private var linesJob: Job? = null

    fun loadLinesByType(lineType: String) {
        // Each call replaces the previous collector, which stays active until the next call or
        // until the ViewModel is cleared. Every emission is posted to lines.
        linesJob?.cancel()
        linesJob = viewModelScope.launch {
            getVipFlow(lineType).collect { lines ->
                linesLiveData.postValue(lines)
            }
        }
    }

    /** The stored lines of one mode code, as fetchLines reads them, again after each write. */
    fun getVipFlow(vipType: String): Flow<List<LineData>> {
        return vipRepo.observeAllLines().map { lines -> lines.filter { it.modeCode == vipType } }
    }

    fun fetchVipLines(vipType: String, onResult: (List<ServiceProfile>?) -> Unit){
        viewModelScope.launch(Dispatchers.IO) {
            val params = JsonObject()
            params.addProperty("vipType", vipType)
            val call = RetrofitManager.getInstance().create(ApiStore::class.java).getUserUsedLink(params)
            call.enqueue(object : Callback<ResultModel<List<ServiceProfile>>> {
                override fun onFailure(call: Call<ResultModel<List<ServiceProfile>>>, t: Throwable) {
                    onResult(null)
                }

                override fun onResponse(
                    call: Call<ResultModel<List<ServiceProfile>>>,
                    response: Response<ResultModel<List<ServiceProfile>>>
                ) {
                    try {
                        // A missing body throws here and is handled by the catch below, so the
                        // caller gets null rather than a crash.
                        val resultModel = response.body()!!
                        if (resultModel.isSuccess) {
                            val linesDTO = resultModel.data
                            onResult(linesDTO)
                        } else {
                            // The caller is answered before any session event is posted. Only one
                            // event fires, and a user-code failure takes precedence over a
                            // result-code failure.
                            onResult(emptyList())
                            if ("-1" == resultModel.getUserCode()) {
                                EventBus.getDefault().post(UserCodeInvalidEvent())
                            } else if ("-1" == resultModel.getResultCode()) {
                                EventBus.getDefault().post(ResultCodeInvalidEvent())
                                // A result-code failure also flips the application's initialized
                                // flag. A user-code failure does not.
                                AccelApplication.setInitialized(true)
                            }
                        }
                    } catch (e: Exception) {
                        onResult(null)
                    }
                }
            })
        }
    }

    fun pingProfile(profile: ServiceProfile, onResult: (ServiceProfile,Long) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A file string without a host gives a null host. Either that or a null from
                // ipToLong makes the non-null assertion throw, which reports -1.
                val ping = URI(profile.file).host
                AppLog.log("ABC","ping ip: $ping")
                val pingLong =  ipToLong(ping)
                withContext(Dispatchers.Main) {
                    onResult(profile,pingLong!!)
                }
            } catch (e: Exception){
                withContext(Dispatchers.Main) {
                    // -1 is the failure marker for the ping value. Both outcomes are delivered on
                    // the main thread.
                    onResult(profile,-1)
                }
            }
        }
    }

    /** The ping of a host in milliseconds (NetUtils.ping: -1 when it does not answer); null without a host. */
    private fun ipToLong(host: String?): Long? = host?.let { NetUtils.ping(it).toLong() }

    /** Stored lines as the profiles the list shows and a choice stores. */
    private fun snapshot(lines: List<LineData>): List<ServiceProfile> = lines.map { LineMapper.toServiceProfile(it) }

    /**
     * This runs on the caller's dispatcher, and only the callback is switched to the main thread.
     * On any exception the callback gets the original vipType, two nulls and a total of 0.
     */
    suspend fun loadLinesWithCounts(vipType: String,svip: String, callback: (vipType: String,List<ServiceProfile>?, List<ModeRegion>?,Int) -> Unit) {
        try {
            val favouriteLines = fetchFavouriteLines(vipType)
            val lines = fetchUsedLinks(vipType,svip)

            val allLines = snapshot(lines)
            // Without regions the total is the number of fetched lines. With regions it is the
            // DAO's own count of the mode, which can differ from the filtered list size.
            var lineTotal = allLines.size
            if(favouriteLines.isNotEmpty()){
                lineTotal = favouriteRepo.countLines(vipType)
            }

            val lastVip = vipType

            // With regions present, only lines without a region are listed
            val listResult =  if(favouriteLines.isNotEmpty()){
                snapshot(
                    lines.filter { it.regionId == null }
                )
            }else{
                allLines
            }

            val fixedHomeReslut = listResult

            withContext(Dispatchers.Main) {
                callback(lastVip,fixedHomeReslut,favouriteLines,lineTotal)
            }
        } catch (e: Exception){
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                callback(vipType,null, null,0)
            }
        }
    }

    suspend fun fetchUsedLinks(vipType: String,svip: String): List<LineData> {
        return favouriteRepo.fetchLines(vipType)
    }

    suspend fun fetchRegionLineCount(regionId: Long): List<LineData> {
        return favouriteRepo.fetchRegionLines(regionId)
    }

    fun loadRegionLines(regionId: Long, onResult: (List<ServiceProfile>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val lines = fetchRegionLineCount(regionId)
                // Unlike loadFavouriteLines, a failure here reports an empty list, not null.
                val listResult = snapshot(lines)
                withContext(Dispatchers.Main) {
                    onResult(listResult)
                }
            } catch (e: Exception){
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    onResult(emptyList())
                }
            }
        }
    }

    fun countRegionLines(regions: List<ModeRegion>, onResult: (Map<Long,Int>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // This makes one DAO query per region. Duplicate region ids just overwrite the
                // same entry.
                val map = mutableMapOf<Long,Int>()
                regions.forEach {
                    val lines = favouriteRepo.fetchRegionLines(it.id)
                    map[it.id] = lines.size
                }
                withContext(Dispatchers.Main) {
                    onResult(map)
                }
            } catch (e: Exception){
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    onResult(emptyMap())
                }
            }
        }
    }


    fun setFavourite(lineId: Int, collect: Boolean, onResult: (success: Boolean,lineId: Int, collect: Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val dto = FavouriteDto(lineId)
            val async: Call<ResultModel<Any>> = if (collect) RetrofitManager.getInstance().create(ApiStore::class.java).addFavourite2(dto) else RetrofitManager.getInstance().create(ApiStore::class.java).removeFavourite2(dto)
            async.enqueue(object : Callback<ResultModel<Any>> {
                override fun onFailure(call: Call<ResultModel<Any>>, t: Throwable) {
                    // Failures report !collect, meaning the state before the request, so the
                    // caller can roll back an optimistic toggle. Only success echoes the requested
                    // state.
                    onResult(false,lineId, !collect)
                }

                override fun onResponse(
                    call: Call<ResultModel<Any>>,
                    response: Response<ResultModel<Any>>
                ) {
                    try {
                        val resultModel = response.body()!!
                        if (resultModel.isSuccess) {
                            onResult(true,lineId, collect)
                        } else {
                            onResult(false,lineId, !collect)
                            if ("-1" == resultModel.getUserCode()) {
                                EventBus.getDefault().post(UserCodeInvalidEvent())
                            } else if ("-1" == resultModel.getResultCode()) {
                                EventBus.getDefault().post(ResultCodeInvalidEvent())
                                AccelApplication.setInitialized(true)
                            }
                        }
                    } catch (e: Exception) {
                        onResult(false,lineId,!collect)
                    }
                }
            })
        }
    }

    suspend fun fetchFavouriteLines(vipType: String): List<ModeRegion> {
        return favouriteLinesRepo.findByModeCode(vipType)
    }

    fun loadFavouriteLines(vipType: String, onResult: (List<ServiceProfile>?) -> Unit){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val params = mapOf("vipType" to vipType)

                val resultModel = RetrofitManager.getInstance().create(ApiStoreKt::class.java).getFavouriteLines2(params)

                // A null result is treated like a server rejection, so it gives empty lists.
                if (resultModel != null &&  resultModel.isSuccess) {
                    val favouriteLines = resultModel.data?.toList() ?: emptyList()
                    withContext(Dispatchers.Main) {
                        onResult(favouriteLines)
                        // regionCounts mirrors the callback: the list on success, empty on
                        // rejection, and null on an exception.
                        regionCountsLiveData.postValue(favouriteLines)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onResult(emptyList())
                        regionCountsLiveData.postValue(emptyList())
                        if ("-1" == resultModel?.getUserCode()) {
                            EventBus.getDefault().post(UserCodeInvalidEvent())
                        } else if ("-1" == resultModel?.getResultCode()) {
                            EventBus.getDefault().post(ResultCodeInvalidEvent())
                            AccelApplication.setInitialized(true)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    onResult(null)
                    regionCountsLiveData.postValue(null)
                }
            }
        }
    }
}

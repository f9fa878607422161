/*
 * Serves lists of lines to a screen, partly from local DAOs and partly from the remote API. Local
 * reads either stream through the lines LiveData (loadLinesByType) or go through lineDao and
 * regionDao, are mapped to ServiceProfile by snapshot, and are then handed to a callback on the
 * main thread. Remote calls use enqueued Retrofit calls (fetchRecentLines, setFavourite) or a
 * suspend call (loadFavouriteLines). When the server rejects a call with a "-1" user or result
 * code, an EventBus event is posted, and for the result code AccelApplication is also marked
 * initialized.
 */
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
 * The state this class holds is the LiveData fields and linesJob; the DAO handles below are taken
 * from ServiceLocator once, when the ViewModel is constructed.
 */
class LineViewModel : ViewModel() {

    private val vipStateFlow = MutableStateFlow(emptyList<LineData>())
    private val vipStateFlowReadOnly = vipStateFlow.asStateFlow()
    private val loadingFlow = MutableStateFlow(false)
    private val loadingFlowReadOnly = loadingFlow.asStateFlow()

    private val lineDao = ServiceLocator.get().lineDataDao
    private val lineRepo = ServiceLocator.get().modeDataDao
    private val accountRepo = ServiceLocator.get().serviceProfileDao
    private val provinceDataDao = ServiceLocator.get().provinceDataDao
    private val regionDao = ServiceLocator.get().modeRegionDao

    private val vipTypeFlow = MutableStateFlow("vip")

    private val linesLiveData = MutableLiveData<List<LineData>>()
    val lines: LiveData<List<LineData>> = linesLiveData
    private val favouriteLinesLiveData = MutableLiveData<List<LineData>>()
    val favouriteLines: LiveData<List<LineData>> = favouriteLinesLiveData
    private val favouriteProfilesLiveData = MutableLiveData<List<ServiceProfile>?>()
    val favouriteProfiles: LiveData<List<ServiceProfile>?> = favouriteProfilesLiveData

    private var linesJob: Job? = null

    fun loadLinesByType(lineType: String) {
        // Each call replaces the previous collector, which stays active until the next call or
        // until the ViewModel is cleared. Every emission is posted to lines.
        linesJob?.cancel()
        linesJob = viewModelScope.launch {
            getModeLinesFlow(lineType).collect { lines ->
                linesLiveData.postValue(lines)
            }
        }
    }

    /** The stored lines of one mode code, as fetchLines reads them, again after each write. */
    fun getModeLinesFlow(modeCode: String): Flow<List<LineData>> {
        // Filtering is done in memory over the full list the DAO emits, so each emission scans
        // every stored line again, not just those of this mode.
        return provinceDataDao.observeAllLines().map { lines -> lines.filter { it.modeCode == modeCode } }
    }

    /**
     * The callback gets null on a network failure or any exception, the server data on success
     * (which may itself be null), and an empty list on rejection. The IO coroutine only builds and
     * enqueues the call, so the callback runs on Retrofit's callback thread.
     */
    fun fetchRecentLines(vipType: String, onResult: (List<ServiceProfile>?) -> Unit){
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
                        // A missing body, as on a non-2xx HTTP response, makes the assertion
                        // throw, and the catch below turns that into a null result.
                        val resultModel = response.body()!!
                        if (resultModel.isSuccess) {
                            onResult(resultModel.data)
                        } else {
                            // The callback fires before any event is posted, so listeners see the
                            // empty list first.
                            onResult(emptyList())
                            // The user code is checked first, and the result code only when the
                            // user code is not "-1". At most one event is posted per response.
                            if ("-1" == resultModel.getUserCode()) {
                                EventBus.getDefault().post(UserCodeInvalidEvent())
                            } else if ("-1" == resultModel.getResultCode()) {
                                EventBus.getDefault().post(ResultCodeInvalidEvent())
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
                // pingHost makes the non-null assertion throw, which reports -1.
                val ping = URI(profile.file).host
                AppLog.log("ABC","ping ip: $ping")
                // The blocking ping runs on the IO dispatcher, and only the result is delivered on
                // the main thread.
                val pingLong =  pingHost(ping)
                withContext(Dispatchers.Main) {
                    onResult(profile,pingLong!!)
                }
            } catch (e: Exception){
                withContext(Dispatchers.Main) {
                    onResult(profile,-1)
                }
            }
        }
    }

    /** The ping of a host in milliseconds (NetUtils.ping: -1 when it does not answer); null without a host. */
    private fun pingHost(host: String?): Long? = host?.let { NetUtils.ping(it).toLong() }

    /** Stored lines as the profiles the list shows and a choice stores. */
    private fun snapshot(lines: List<LineData>): List<ServiceProfile> = lines.map { LineMapper.toServiceProfile(it) }

    /**
     * This runs on the caller's dispatcher, and only the callback is switched to the main thread.
     * On any exception the callback gets the original modeCode, two nulls and a total of 0.
     */
    suspend fun loadLinesWithCounts(modeCode: String,vipType: String, callback: (modeCode: String,List<ServiceProfile>?, List<ModeRegion>?,Int) -> Unit) {
        try {
            // Regions are read first because their presence decides both the listed lines and how
            // the total is counted.
            val regions = fetchRegions(modeCode)
            val lines = fetchModeLines(modeCode,vipType)

            val allLines = snapshot(lines)
            // Without regions the total is the number of fetched lines. With regions it is the
            // DAO's own count of the mode, which can differ from the filtered list size.
            var lineTotal = allLines.size
            if(regions.isNotEmpty()){
                // Example: a mode has regions and 10 fetched lines, 3 of them with a null
                // regionId. The list then holds those 3 profiles, while the total is whatever
                // countLines returns. With no regions, all 10 are listed and the total is 10.
                lineTotal = lineDao.countLines(modeCode)
            }

            // With regions present, only lines without a region are listed
            val listResult =  if(regions.isNotEmpty()){
                snapshot(
                    lines.filter { it.regionId == null }
                )
            }else{
                allLines
            }

            withContext(Dispatchers.Main) {
                callback(modeCode,listResult,regions,lineTotal)
            }
        } catch (e: Exception){
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                callback(modeCode,null, null,0)
            }
        }
    }

    /**
     * Reads the stored lines of one mode through lineDao, and no dispatcher is chosen here.
     * loadLinesWithCounts therefore runs this on its caller's dispatcher.
     */
    suspend fun fetchModeLines(modeCode: String,vipType: String): List<LineData> {
        return lineDao.fetchLines(modeCode)
    }

    suspend fun fetchRegionLines(regionId: Long): List<LineData> {
        return lineDao.fetchRegionLines(regionId)
    }

    /**
     * Unlike fetchRecentLines, a failure here reports an empty list rather than null, so callers
     * cannot tell an error from a region with no lines.
     */
    fun loadRegionLines(regionId: Long, onResult: (List<ServiceProfile>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val lines = fetchRegionLines(regionId)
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

    /**
     * Issues one DAO query per region and counts the returned list. Example: regions with ids 5
     * and 7 holding 3 and 0 lines give {5=3, 7=0}. A repeated region id just overwrites its own
     * key. Any exception discards the partial counts and reports an empty map.
     */
    fun countRegionLines(regions: List<ModeRegion>, onResult: (Map<Long,Int>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val map = mutableMapOf<Long,Int>()
                regions.forEach {
                    val lines = lineDao.fetchRegionLines(it.id)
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


    /**
     * A true collect adds the favourite and a false one removes it. The third callback value is
     * the state the line should show: the requested state on success, and the reverse on any
     * failure so the UI can roll back. Example: collect=true with a network failure reports
     * (false, lineId, false).
     */
    fun setFavourite(lineId: Int, collect: Boolean, onResult: (success: Boolean,lineId: Int, collect: Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val dto = FavouriteDto(lineId)
            val async: Call<ResultModel<Any>> = if (collect) RetrofitManager.getInstance().create(ApiStore::class.java).addFavourite2(dto) else RetrofitManager.getInstance().create(ApiStore::class.java).removeFavourite2(dto)
            async.enqueue(object : Callback<ResultModel<Any>> {
                override fun onFailure(call: Call<ResultModel<Any>>, t: Throwable) {
                    onResult(false,lineId, !collect)
                }

                override fun onResponse(
                    call: Call<ResultModel<Any>>,
                    response: Response<ResultModel<Any>>
                ) {
                    try {
                        // A null body throws here and is reported as a failure with the reversed
                        // state.
                        val resultModel = response.body()!!
                        if (resultModel.isSuccess) {
                            onResult(true,lineId, collect)
                        } else {
                            onResult(false,lineId, !collect)
                            // The same rule as in fetchRecentLines applies: the user-code event
                            // wins, and only the result-code case marks the application
                            // initialized.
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

    /**
     * Returns the regions stored for one mode code, in the order regionDao gives them. An empty
     * list means the mode's lines are shown without region grouping.
     */
    suspend fun fetchRegions(modeCode: String): List<ModeRegion> {
        return regionDao.findByModeCode(modeCode)
    }

    /**
     * The Retrofit call here suspends, so it runs inside the IO coroutine and needs no enqueue
     * callback. A null model and a rejected model both take the else branch, while exceptions
     * report null.
     */
    fun loadFavouriteLines(vipType: String, onResult: (List<ServiceProfile>?) -> Unit){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val params = mapOf("vipType" to vipType)

                val resultModel = RetrofitManager.getInstance().create(ApiStoreKt::class.java).getFavouriteLines2(params)

                if (resultModel != null &&  resultModel.isSuccess) {
                    // A success with null data becomes an empty list, and toList copies the server
                    // list into a new List.
                    val favouriteLines = resultModel.data?.toList() ?: emptyList()
                    withContext(Dispatchers.Main) {
                        onResult(favouriteLines)
                        // favouriteProfiles mirrors the callback: the list on success, empty on
                        // rejection, and null on an exception.
                        favouriteProfilesLiveData.postValue(favouriteLines)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onResult(emptyList())
                        favouriteProfilesLiveData.postValue(emptyList())
                        // The safe calls mean a null model posts no event and only yields the
                        // empty list.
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
                    favouriteProfilesLiveData.postValue(null)
                }
            }
        }
    }
}

/*
 * Turns the modes JSON array into three flat lists for storage: modes, their regions and the
 * regions' lines, walked mode by mode and then region by region. parse links a line to its region
 * only by mode code and region name. Once the regions have ids, bindLinesToRegions uses that same
 * pair to copy each id into its lines.
 */
package unnamed

import com.quadalio.accelerator.model.LineData
import com.quadalio.accelerator.model.ModeData
import com.quadalio.accelerator.model.ModeRegion
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the modes answer of app/queryAllLinesData: each mode with its regions, each region with
 * its lines.
 */
object ModeDataParser {

    class Result(
        val modes: List<ModeData>,
        val regions: List<ModeRegion>,
        val lines: List<LineData>
    )

    /**
     * [lineType] is the tier being read (1 = VIP); it is the modes' line type, and a line's own
     * "type" (0 = free line) wins over it. Regions and lines are returned in answer order; a line
     * carries its mode code and its region's name, and no region id yet.
     */
    fun parse(array: JSONArray, lineType: Int): Result {
        val modes = ArrayList<ModeData>()
        val regions = ArrayList<ModeRegion>()
        val lines = ArrayList<LineData>()
        for (i in 0 until array.length()) {
            val mode = array.getJSONObject(i)
            val modeCode = mode.optString("modeCode")
            // The mode's own "lineType" key is used when present. The lineType argument fills in
            // only when that key is missing.
            modes.add(
                ModeData(
                    modeCode = modeCode,
                    modeName = mode.optString("modeName"),
                    modeDesc = mode.optString("modeDesc"),
                    count = mode.optInt("count"),
                    serverName = mode.optString("serverName"),
                    lineType = mode.optInt("lineType", lineType)
                )
            )
            // A mode with no regions array is still kept, with no regions or lines; continue skips
            // only the region loop.
            val regionArray = mode.optJSONArray("regions") ?: continue
            for (j in 0 until regionArray.length()) {
                val region = regionArray.getJSONObject(j)
                val serverName = region.optString("serverName")
                // sortOrder falls back to the region's position, so a third region with no
                // sortOrder key gets 2.
                regions.add(
                    ModeRegion(
                        modeCode = modeCode,
                        serverName = serverName,
                        token = region.optNullableString("token"),
                        sortOrder = region.optInt("sortOrder", j)
                    )
                )
                // A region with no lines array is still kept, just with no lines.
                val lineArray = region.optJSONArray("lines") ?: continue
                for (k in 0 until lineArray.length()) {
                    lines.add(toLine(lineArray.getJSONObject(k), modeCode, serverName, lineType))
                }
            }
        }
        return Result(modes, regions, lines)
    }

    /**
     * Gives each line the id of the region (same mode code and name) it came under; a line with
     * no such region is kept as it is.
     */
    fun bindLinesToRegions(regions: List<ModeRegion>, lines: List<LineData>): List<LineData> {
        // Each line runs a linear search, and the first region with the same mode code and name
        // wins, so duplicate names within a mode all map to the first one's id. For example, a
        // line with mode code A and name HK takes the id of the first A/HK region.
        return lines.map { line ->
            val region = regions.firstOrNull { it.modeCode == line.modeCode && it.serverName == line.serverName }
            if (region == null) line else line.copy(regionId = region.id)
        }
    }

    /**
     * ifNew is true only for the text "1". lineStatus is true when the value is 1 or the key is
     * absent, since its fallback is 1. lineType falls back to the tier argument.
     */
    private fun toLine(json: JSONObject, modeCode: String, regionName: String, lineType: Int): LineData {
        return LineData(
            lineId = json.optString("id"),
            lineName = json.optString("lineName"),
            serverName = regionName,
            providerName = json.optString("provider"),
            configFile = json.optString("file"),
            lineType = json.optInt("type", lineType),
            provinceId = json.optInt("provinceId"),
            provinceName = json.optString("provinceName"),
            areaName = json.optString("areaName"),
            areaId = json.optInt("areaId"),
            ipAddress = json.optString("ip"),
            token = json.optNullableString("token"),
            ifNew = json.optString("ifNew") == "1",
            lineStatus = json.optInt("lineStatus", 1) == 1,
            modeCode = modeCode,
            shortName = json.optString("shortName"),
            ifCollect = json.optInt("ifCollect")
        )
    }

    /**
     * isNull is true both for a missing key and for JSON null, so either case gives null.
     */
    private fun JSONObject.optNullableString(name: String): String? =
        if (isNull(name)) null else optString(name)
}

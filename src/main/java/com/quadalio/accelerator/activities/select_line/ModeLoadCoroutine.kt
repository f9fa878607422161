/*
 * Builds the line picker's section entries, one mode header per mode, and passes the filled list
 * to the activity's adapter once every expected mode has reported. load asks the view model for
 * each mode's lines and counts, and each reply goes through addModeSectionEntry into
 * addModeSection. A mode without regions gets a bare header at once. A mode with regions first
 * waits for per-region line counts, and then addRegionSections builds a header that carries its
 * region entries. All callbacks share the caller's placeholder list and counter, and setItems runs
 * only when the counter equals total.
 */
package com.quadalio.accelerator.activities.select_line

import com.quadalio.accelerator.model.AreaAndLine
import com.quadalio.accelerator.model.ModeData
import com.quadalio.accelerator.model.ModeRegion
import com.quadalio.accelerator.model.SectionType
import com.quadalio.accelerator.model.ServiceProfile
import kotlin.jvm.internal.Ref

/**
 * lines collects the entries for every mode, counter tallies finished modes and total is the count
 * that triggers display.
 */
class ModeLoadCoroutine(
    private val modes: List<ModeData>?,
    private val activity: SelectLineActivity,
    private val vipType: String,
    private val lines: MutableList<AreaAndLine>,
    private val counter: Ref.IntRef,
    private val total: Int
) {
    /**
     * This only issues the requests, and entries arrive later through callbacks. When modes is
     * null nothing is requested, so setItems is never reached from here.
     */
    suspend fun load() {
        modes?.forEach { data ->
            activity.viewModel.loadLinesWithCounts(
                data.modeCode,
                vipType,
                { code, modeLines, regions, totalCount ->
                    addModeSectionEntry(data, activity, lines, counter, total, code, modeLines, regions, totalCount)
                }
            )
        }
    }

    companion object {

        /**
         * Forwards every argument unchanged to addModeSection.
         */
        private fun addModeSectionEntry(
            data: ModeData,
            activity: SelectLineActivity,
            placeholders: MutableList<AreaAndLine>,
            counter: Ref.IntRef,
            totalNonDeprecatedModes: Int,
            modeCode: String,
            lines: List<ServiceProfile>?,
            regions: List<ModeRegion>?,
            totalCount: Int
        ) {
            addModeSection(
                data,
                activity,
                placeholders,
                counter,
                totalNonDeprecatedModes,
                modeCode,
                lines,
                regions,
                totalCount
            )
        }

        private fun addModeSection(
            data: ModeData,
            activity: SelectLineActivity,
            placeholders: MutableList<AreaAndLine>,
            counter: Ref.IntRef,
            totalNonDeprecatedModes: Int,
            modeCode: String,
            lines: List<ServiceProfile>?,
            regions: List<ModeRegion>?,
            totalCount: Int
        ) {
            // Null and empty region lists take the same header-only path.
            if (regions.isNullOrEmpty()) {
                val alphaSort = 0
                // Here the header count is the size of the line list, not totalCount. For example,
                // three lines give 3 whatever totalCount says.
                val serverCount = lines?.size ?: 0

                // Mode header without regions
                placeholders.add(
                    AreaAndLine(
                        null, "", data.modeName, null, serverCount,
                        alphaSort, modeCode.toIntOrNull() ?: 0,
                        lines ?: emptyList(), emptyList(), SectionType.MODE,
                        modeCode.toIntOrNull(), false
                    )
                )

                // The increment comes after the add so the final setItems includes this header.
                // With total 4, the fourth finished mode triggers display.
                counter.element++
                if (counter.element == totalNonDeprecatedModes) {
                    // Entries sit in the order their callbacks finished, not in the order of
                    // modes.
                    activity.adapterLine.setItems(placeholders)
                }
            } else {
                // This mode counts as finished only inside the callback, after the region counts
                // arrive.
                activity.viewModel.countRegionLines(regions) { regionCountsMap ->
                    addRegionSections(
                        regions,
                        data,
                        totalCount,
                        placeholders,
                        modeCode,
                        lines,
                        counter,
                        totalNonDeprecatedModes,
                        activity,
                        regionCountsMap
                    )
                }
            }
        }

        /**
         * The header shows totalCount from the view model, not the sum of the region counts.
         */
        private fun addRegionSections(
            regions: List<ModeRegion>,
            data: ModeData,
            totalCount: Int,
            placeholders: MutableList<AreaAndLine>,
            modeCode: String,
            lines: List<ServiceProfile>?,
            counter: Ref.IntRef,
            totalNonDeprecatedModes: Int,
            activity: SelectLineActivity,
            regionCountsMap: Map<Long, Int>
        ) {
            // One entry per region, in the order the regions were given
            val regionPlaceholders = regions.map { region ->
                val count = regionCountsMap[region.id] ?: 0

                // A region absent from regionCountsMap shows 0. The Long id is converted to Int
                // for the sort field, while regionId keeps the full value.
                AreaAndLine(
                    null,
                    "",
                    region.serverName,
                    null,
                    count,
                    0,
                    region.id.toInt(),
                    emptyList(),
                    emptyList(),
                    SectionType.REGION,
                    modeCode.toIntOrNull(),
                    false,
                    false,
                    false,
                    regionId = region.id
                )
            }

            // Mode header holding its region entries
            placeholders.add(
                AreaAndLine(
                    null,
                    "",
                    data.modeName,
                    null,
                    totalCount,
                    0,
                    modeCode.toIntOrNull() ?: 0,
                    lines ?: emptyList(),
                    regionPlaceholders,
                    SectionType.MODE,
                    null,
                    false
                )
            )

            // This uses the same counter rule as the region-less path, so the two kinds of mode
            // mix freely in one batch.
            counter.element++
            if (counter.element == totalNonDeprecatedModes) {
                // Only one call sees the counter equal to total, so setItems runs once per batch.
                activity.adapterLine.setItems(placeholders)
            }
        }
    }
}

/*
 * Adapts a shared mutable list of AreaAndLine sections to a sticky-header list: each section is a
 * header row followed by one row per ServiceProfile in its lines, both drawn from the same
 * inflated layout with one half hidden. A header click either loads the section's lines through
 * the recent, favourite or region loader, or toggles it open or closed. Provinces and modes insert
 * or remove child sections directly after themselves when toggled. Each section's isExpanded flag
 * is what collapsed state is rebuilt from, so changes that add, remove or load sections are
 * followed by a data-set notify and then a reapplication of collapsed flags. Delay and favourite
 * requests go out through callbacks that return the line id and indices, and the result handlers
 * check these against the current list before updating the profile and the row.
 */
package com.quadalio.accelerator.activities.select_line

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.selnerel.qianfanjs.R
import com.quadalio.accelerator.model.AreaAndLine
import com.quadalio.accelerator.model.SectionType
import com.quadalio.accelerator.model.ServiceProfile
import com.quadalio.accelerator.views.stickyheaders.StickySectionAdapter
import unnamed.AppLog
import unnamed.SelectLineSectionBinding

/**
 * The items list is mutated in place by toggles, loads and setItems, so the caller's list changes
 * with it, and section numbers in the base adapter are positions in it. The loaders are nullable;
 * a null loader leaves a clicked section marked as loading with no lines.
 */
class SelectLineSectionAdapter(
    val context: Context,
    val items: MutableList<AreaAndLine>,
    private var onItemDelayClick: (ServiceProfile, Int, Int, (Int, Int, Int, Long?) -> Unit) -> Unit,
    var onItemFavouriteClick: (ServiceProfile, Int, Int, (Int, Int, Int, Boolean) -> Unit) -> Unit,
    var onItemClick: (ServiceProfile, Int?) -> Unit,
    val vipType: SelectLineActivity.VipType,
    var recentLoader: (((List<ServiceProfile>) -> Unit) -> Unit)?,
    var favouriteLoader: (((List<ServiceProfile>) -> Unit) -> Unit)?,
    var regionLoader: ((Long, (List<ServiceProfile>) -> Unit) -> Unit)?,
) :
    StickySectionAdapter() {

    /**
     * Clears the signal level and shows the spinner, then hands the profile and its bind-time
     * indices to onItemDelayClick; the id and indices it returns are what showDelay checks against
     * the list.
     */
    private fun requestDelay(binding: SelectLineSectionBinding, profile: ServiceProfile, first: Int, second: Int) {
        binding.signalView.setSignalLevel(null)
        binding.delayProgress.visibility = View.VISIBLE
        onItemDelayClick.invoke(profile, first, second) { lineId, parentIndex, childIndex, delay ->
            showDelay(binding, lineId, parentIndex, childIndex, delay)
        }
    }

    /**
     * The indices may be stale by the time a delay arrives, since sections can be inserted,
     * removed or replaced meanwhile. The id check drops results meant for another line, and an
     * out-of-range lookup is swallowed. A row recycled for another line meanwhile (its tag is
     * that line's id) keeps its views; only the stored delay changes.
     */
    private fun showDelay(binding: SelectLineSectionBinding, lineId: Int, parentIndex: Int, childIndex: Int, delay: Long?) {
        try {
            val profile = items[parentIndex].lines[childIndex]
            if (lineId == profile.id) {
                // A null delay is stored as "1000", so the next bind finds a non-empty value and
                // does not request again, while the view itself is still given the null delay.
                profile.yanchi = "" + (delay ?: 1000)
                if (binding.root.tag != lineId) return
                binding.delayProgress.visibility = View.GONE
                binding.signalView.setSignalLevel(delay)
                AppLog.log("ABC", "showDelay lineId=" + lineId + ", delay=" + delay)
            }
        } catch (e: Exception) {
        }
    }



    /**
     * 展开/收起省份(子项是市)
     */
    fun toggleProvince(position: Int, provinceItem: AreaAndLine) {
        // The new state is the inverse of the clicked item's flag, so a province whose item says
        // expanded is collapsed.
        val isExpanding = !provinceItem.isExpanded
        if (!isExpanding) {
            // 收起：移除所有子项目
            val indicesToRemove = items.indices.filter { idx ->
                items[idx].sectionType == SectionType.CITY && items[idx].parentId == provinceItem.id
            }
            // Removing from the highest index down keeps the remaining indices valid, since each
            // removal shifts only later entries. Children are matched by type and parentId rather
            // than by position.
            indicesToRemove.sortedDescending().forEach { items.removeAt(it) }
            // The province keeps its index because its children always sit after it.
            items[position] = items[position].copy(isExpanded = false)
        } else {
            // 展开：添加子项目
            val insertIndex = position + 1
            // Each city becomes its own collapsed section tagged with the province id; e.g. a
            // province at 4 with 3 cities yields CITY sections at 5, 6 and 7, and sections
            // formerly at 5 onward move to 8 onward.
            val subItems = provinceItem.cities.map {
                it.copy(sectionType = SectionType.CITY, parentId = provinceItem.id, isExpanded = false)
            }
            items.addAll(insertIndex, subItems)
            items[position] = items[position].copy(isExpanded = true)
        }
        notifyAllSectionsDataSetChanged()
        // As in toggleMode, later sections have moved, so collapsed flags are reapplied.
        syncExpandStates()
    }

    /**
     * 展开/收起模式（子项是区域）
     */
    fun toggleMode(position: Int, modeItem: AreaAndLine) {
        val isExpanding = !modeItem.isExpanded
        if (!isExpanding) {
            // 收起：移除所有子项目
            val indicesToRemove = items.indices.filter { idx ->
                items[idx].sectionType == SectionType.REGION && items[idx].parentId == modeItem.id
            }
            indicesToRemove.sortedDescending().forEach { items.removeAt(it) }
            items[position] = items[position].copy(isExpanded = false)
        } else {
            // 展开：添加子项目
            val insertIndex = position + 1
            // Modes take their children from the same cities field, tagged REGION with the mode's
            // id as parentId; onProfileClick later passes that parentId to onItemClick.
            val subItems = modeItem.cities.map {
                it.copy(sectionType = SectionType.REGION, parentId = modeItem.id, isExpanded = false)
            }
            items.addAll(insertIndex, subItems)
            items[position] = items[position].copy(isExpanded = true)
        }
        notifyAllSectionsDataSetChanged()
        syncExpandStates()
    }

    // ==================== Sticky Header 核心方法 ====================

    override fun isSectionHeader(position: Int): Boolean {
        // Returns true for every position, whatever the argument.
        return true
    }

    override fun getItemCountInSection(section: Int): Int {
        // Only loaded lines count, so a section not yet loaded, or with no lines, shows just its
        // header.
        return items[section].lines.size
    }

    override fun getSectionCount(): Int {
        return items.size
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?, headerType: Int): StickySectionAdapter.BaseHeaderViewHolder {
        // Headers and rows inflate the same layout; bindHeader and bindItem each show their half
        // and hide the other, which matters because a holder's views are reused across binds.
        val binding = SelectLineSectionBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        return HeaderViewHolder(this, binding)
    }

    override fun onBindHeaderViewHolder(holder: StickySectionAdapter.BaseHeaderViewHolder?, section: Int, headerType: Int) {
        val item = items[section]
        val headerHolder = holder as HeaderViewHolder
        headerHolder.bindHeader(item, section)
        // A collapsed section passes true, which selects the down arrow; an open one gets the up
        // arrow.
        headerHolder.setArrowDirection(isSectionCollapsed(section))
    }

    override fun onCreateItemViewHolder(parent: ViewGroup?, itemType: Int): StickySectionAdapter.BaseItemViewHolder {
        val binding = SelectLineSectionBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindItemViewHolder(holder: StickySectionAdapter.BaseItemViewHolder?, section: Int, itemPosition: Int, itemType: Int) {
        val item = items[section]
        val itemHolder = holder as ItemViewHolder
        itemHolder.bindItem(section, item, itemPosition)
    }

    // ==================== HeaderViewHolder ====================

    inner class HeaderViewHolder(val adapter: SelectLineSectionAdapter, val binding: SelectLineSectionBinding) :
        StickySectionAdapter.BaseHeaderViewHolder(binding.root) {

        fun bindHeader(item: AreaAndLine, position: Int) {
            binding.itemLayout.visibility = View.GONE
            binding.headerLayout.visibility = View.VISIBLE
            // The header's selected state is true only for the SVIP vipType.
            binding.headerLayout.isSelected = vipType == SelectLineActivity.VipType.SVIP

            val layoutParams = binding.headerLayout.layoutParams as ViewGroup.MarginLayoutParams

            if (item.sectionType == SectionType.REGION) {
                // Region sections are indented by 10 dp converted to pixels; at density 2.0 that
                // is 20 px. All other types reset to 0 so a reused header loses the indent.
                layoutParams.leftMargin = (10 * binding.root.context.resources.displayMetrics.density).toInt()
            } else {
                layoutParams.leftMargin = 0
            }
            binding.headerLayout.layoutParams = layoutParams

            when (item.sectionType) {
                SectionType.RECENT_USED -> {
                    if (item.lines.isEmpty()) {
                        binding.tvTitle.text = context.getString(R.string.line_select_recent_used)
                    } else {
                        binding.tvTitle.text = context.getString(R.string.line_select_recent_used_with_count, item.lines.size)
                    }
                }
                SectionType.FAVOURITE -> {
                    if (item.lines.isEmpty()) {
                        binding.tvTitle.text = context.getString(R.string.line_select_favourite)
                    } else {
                        binding.tvTitle.text = context.getString(R.string.line_select_favourite_with_count, item.lines.size)
                    }
                }
                SectionType.MODE -> {
                    binding.tvTitle.text = "${item.name}(${item.count})"
                }
                SectionType.PROVINCE -> {
                    binding.tvTitle.text = "${item.name}(${item.count})"
                }
                SectionType.REGION -> {
                    // Loaded regions show their line count, unloaded ones the stored count; e.g. 3
                    // lines gives "Name(3)", and no lines with a null count gives "Name(0)".
                    val loadedCount = if (item.lines.isNotEmpty()) item.lines.size else (item.count ?: 0)
                    binding.tvTitle.text = "${item.name}(${loadedCount})"
                }
                SectionType.CITY -> {
                    binding.tvTitle.text = "${item.name}(${item.count})"
                }
            }

            if (item.isLoading) {
                binding.loadingProgress.visibility = View.VISIBLE
            } else {
                binding.loadingProgress.visibility = View.GONE
            }

            // The listener looks the section up again at click time instead of keeping the bound
            // position, because sections may have been inserted or removed since binding.
            binding.root.setOnClickListener { v ->
                onHeaderClick(this, adapter, v)
            }
        }

        // Sections that are not loaded yet fetch their lines first; otherwise the header toggles expansion
        private fun onHeaderClick(holder: HeaderViewHolder, adapter: SelectLineSectionAdapter, view: View) {
            val adapterPosition = holder.bindingAdapterPosition
            val section = holder.adapter.getSectionForAdapterPosition(adapterPosition)

            val item = items[section]

            when (item.sectionType) {
                SectionType.RECENT_USED -> {
                    // Once loaded, or while a load is running, a click only toggles. The collapsed
                    // flag passed is the old isExpanded, so an open section closes and a closed
                    // one opens.
                    if (item.isLoaded || item.isLoading) {
                        val newExpandedState = !item.isExpanded
                        items[section] = item.copy(isExpanded = newExpandedState)
                        holder.adapter.setSectionCollapsed(section, item.isExpanded)
                    } else {
                        // Marks the section loading and redraws only it so bindHeader shows the
                        // spinner; a second click before the result arrives takes the toggle
                        // branch above instead of loading twice.
                        items[section] = item.copy(isLoading = true)
                        holder.adapter.notifySectionDataSetChanged(section)
                        // The result is written to the index captured at click time; then the
                        // whole list is redrawn, flags are reapplied and the section is forced
                        // open.
                        recentLoader?.invoke { lines ->
                            items[section] = items[section].copy(lines = lines, isExpanded = true, isLoading = false, isLoaded = true)
                            holder.adapter.notifyAllSectionsDataSetChanged()
                            syncExpandStates()
                            holder.adapter.setSectionCollapsed(section, false)
                        }
                    }
                }

                // Same flow as the recent section, using favouriteLoader.
                SectionType.FAVOURITE -> {
                    if (item.isLoaded || item.isLoading) {
                        val newExpandedState = !item.isExpanded
                        items[section] = item.copy(isExpanded = newExpandedState)
                        holder.adapter.setSectionCollapsed(section, item.isExpanded)
                    } else {
                        items[section] = item.copy(isLoading = true)
                        holder.adapter.notifySectionDataSetChanged(section)
                        favouriteLoader?.invoke { lines ->
                            items[section] = items[section].copy(lines = lines, isExpanded = true, isLoading = false, isLoaded = true)
                            holder.adapter.notifyAllSectionsDataSetChanged()
                            syncExpandStates()
                            holder.adapter.setSectionCollapsed(section, false)
                        }
                    }
                }

                SectionType.PROVINCE -> {
                    // Provinces with cities expand into city sections. Without cities, only the
                    // province's own lines are shown or hidden, and isExpanded follows so that
                    // syncExpandStates keeps the section as it was left.
                    if (item.cities.isNotEmpty()) {
                        holder.adapter.toggleProvince(section, item)
                    } else {
                        holder.adapter.setSectionCollapsed(section, !holder.adapter.isSectionCollapsed(section))
                        items[section] = item.copy(isExpanded = !holder.adapter.isSectionCollapsed(section))
                    }
                }

                SectionType.MODE -> {
                    if (item.cities.isNotEmpty()) {
                        holder.adapter.toggleMode(section, item)
                    } else {
                        holder.adapter.setSectionCollapsed(section, !holder.adapter.isSectionCollapsed(section))
                        items[section] = item.copy(isExpanded = !holder.adapter.isSectionCollapsed(section))
                    }
                }

                SectionType.CITY -> {
                    // City sections have no children and no loader; they only show or hide their
                    // own lines, with isExpanded set from the new collapsed state.
                    holder.adapter.setSectionCollapsed(section, !holder.adapter.isSectionCollapsed(section))
                    items[section] = item.copy(isExpanded = !holder.adapter.isSectionCollapsed(section))
                }

                SectionType.REGION -> {
                    val regionId = item.regionId
                    // A region without a regionId cannot be loaded, so it only toggles like a
                    // loaded one.
                    if (item.isLoaded || item.isLoading || regionId == null) {
                        val newExpandedState = !item.isExpanded
                        items[section] = item.copy(isExpanded = newExpandedState)
                        holder.adapter.setSectionCollapsed(section, item.isExpanded)
                    } else {
                        items[section] = item.copy(isLoading = true)
                        holder.adapter.notifySectionDataSetChanged(section)
                        // Collapsed flags are reapplied from isExpanded before the load is
                        // started.
                        holder.adapter.syncExpandStates()
                        regionLoader?.invoke(regionId) { lines ->
                            // Toggles above may have moved the region meanwhile, so it is found
                            // again by its id; a region closed away meanwhile takes nothing.
                            val index = items.indexOfFirst { it.sectionType == SectionType.REGION && it.regionId == regionId }
                            if (index < 0) return@invoke
                            items[index] = items[index].copy(lines = lines, isExpanded = true, isLoading = false, isLoaded = true)
                            holder.adapter.notifyAllSectionsDataSetChanged()
                            syncExpandStates()
                            holder.adapter.setSectionCollapsed(index, false)
                        }
                    }
                }
            }
            // The clicked header keeps its index through toggles, since children are only added or
            // removed after it. For a load that is still pending, the arrow shows the state from
            // before the load.
            holder.setArrowDirection(holder.adapter.isSectionCollapsed(section))
        }

        fun setArrowDirection(isExpand: Boolean) {
            val res = if (isExpand) R.mipmap.ic_arrow_down else R.mipmap.ic_arrow_up
            binding.ivArrow.let {
                it.setImageDrawable(ContextCompat.getDrawable(it.context, res))
            }
        }
    }

    // ==================== ItemViewHolder ====================

    inner class ItemViewHolder(val binding: SelectLineSectionBinding) : StickySectionAdapter.BaseItemViewHolder(binding.root) {

        fun bindItem(parentIndex: Int, parentItem: AreaAndLine, childIndex: Int) {
            val childItem = parentItem.lines[childIndex]

            binding.itemLayout.visibility = View.VISIBLE
            binding.headerLayout.visibility = View.GONE
            // Hidden on every bind so the spinner of a pending favourite request is not carried
            // onto a recycled row.
            binding.favouriteProgress.visibility = View.GONE
            // The line the row shows, for results that arrive after it was recycled.
            binding.root.tag = childItem.id

            binding.tvServerName.text = childItem.serverName

            // A null or empty yanchi triggers a request; otherwise the stored value is shown, e.g.
            // "250" shows 250 and a value that does not parse as a number shows 1000.
            if (childItem.yanchi.isNullOrEmpty()) {
                requestDelay(binding, childItem, parentIndex, childIndex)
            } else {
                val delay = childItem.yanchi?.toLongOrNull() ?: 1000
                showDelay(binding, childItem.id, parentIndex, childIndex, delay)
            }

            if (childItem.isFavourite) {
                binding.ivFavourite.setImageResource(R.mipmap.ic_star_full)
            } else {
                binding.ivFavourite.setImageResource(R.mipmap.ic_star_empty)
            }

            // Each listener captures the bind-time indices, which are passed on and later checked
            // against the line id by the result handlers.
            binding.signalView.setOnClickListener { v ->
                onDelayClick(this@SelectLineSectionAdapter, this, childItem, parentIndex, childIndex, v)
            }
            binding.ivFavourite.setOnClickListener { v ->
                onFavouriteClick(this, this@SelectLineSectionAdapter, childItem, parentIndex, childIndex, v)
            }
            binding.root.setOnClickListener { v ->
                onProfileClick(parentItem, this@SelectLineSectionAdapter, childItem, v)
            }
        }

        private fun onDelayClick(
            adapter: SelectLineSectionAdapter,
            holder: ItemViewHolder,
            childItem: ServiceProfile,
            parentIndex: Int,
            childIndex: Int,
            view: View
        ) {
            // A tap requests again even when a delay is already stored; showDelay then overwrites
            // yanchi with the new value.
            adapter.requestDelay(holder.binding, childItem, parentIndex, childIndex)
        }

        private fun onFavouriteClick(
            holder: ItemViewHolder,
            adapter: SelectLineSectionAdapter,
            childItem: ServiceProfile,
            parentIndex: Int,
            childIndex: Int,
            view: View
        ) {
            // The spinner stays until onFavouriteResult finds the same line at the returned
            // indices and the row still shows that line.
            holder.binding.favouriteProgress.visibility = View.VISIBLE
            adapter.onItemFavouriteClick.invoke(childItem, parentIndex, childIndex) { lineId, pIndex, cIndex, isFavourite ->
                onFavouriteResult(adapter, holder, lineId, pIndex, cIndex, isFavourite)
            }
        }

        private fun onFavouriteResult(
            adapter: SelectLineSectionAdapter,
            holder: ItemViewHolder,
            lineId: Int,
            pIndex: Int,
            cIndex: Int,
            isFavourite: Boolean
        ) {
            try {
                // Indices may be stale, as in showDelay. An out-of-range lookup is ignored, and
                // the profile is updated in place so the next bind keeps the new state. As in
                // showDelay, a row recycled for another line keeps its views.
                val profile = adapter.items[pIndex].lines[cIndex]
                if (lineId == profile.id) {
                    profile.isFavourite = isFavourite
                    if (holder.binding.root.tag != lineId) return
                    holder.binding.favouriteProgress.visibility = View.GONE
                    if (profile.isFavourite) {
                        holder.binding.ivFavourite.setImageResource(R.mipmap.ic_star_full)
                    } else {
                        holder.binding.ivFavourite.setImageResource(R.mipmap.ic_star_empty)
                    }
                }
            } catch (e: Exception) {
            }
        }

        private fun onProfileClick(parentItem: AreaAndLine, adapter: SelectLineSectionAdapter, childItem: ServiceProfile, view: View) {
            // For a REGION section parentId is the id of the mode it was expanded from; for a MODE
            // section parentId is used when set, otherwise the mode's own id. Every other section
            // type passes null.
            val regionId = when (parentItem.sectionType) {
                SectionType.REGION -> parentItem.parentId
                SectionType.MODE -> parentItem.parentId ?: parentItem.id
                SectionType.PROVINCE -> null
                else -> null
            }
            adapter.onItemClick.invoke(childItem, regionId)
        }
    }

    // ==================== 公共方法 ====================

    fun setItems(newItems: List<AreaAndLine>?) {
        clearItems()
        if (newItems != null) {
            items.addAll(newItems)
        }
        notifyAllSectionsDataSetChanged()
        // Collapsed flags are set after the notify, from each section's isExpanded, so a section
        // arriving with isExpanded false starts collapsed.
        items.forEachIndexed { index, line -> setSectionCollapsed(index, !line.isExpanded) }
    }

    fun clearItems() {
        items.clear()
        notifyAllSectionsDataSetChanged()
    }
    /**
     * Flags are addressed by section index, so after inserts or removals each index gets the flag
     * of the section now there; e.g. a collapsed section moved from 5 to 8 is collapsed again at
     * 8.
     */
    fun syncExpandStates() {
        items.forEachIndexed { index, line ->
            setSectionCollapsed(index, !line.isExpanded)
        }
    }
}

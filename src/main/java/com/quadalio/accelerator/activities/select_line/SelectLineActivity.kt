/*
 * Builds the line-picker screen. initView wires the sectioned adapter to LineViewModel callbacks.
 * initData then shows the recent and favourite headers and waits for the current mode's lines
 * before it builds the mode sections from the stored modes. If mode_data is empty,
 * VpnViewModel.loadLines is started so that the table gets rows. The built flag lets the mode
 * sections be built once per activity, and chooseLine stores the pick and closes the screen.
 */
package com.quadalio.accelerator.activities.select_line

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quadalio.accelerator.activities.BaseActivity
import com.quadalio.accelerator.model.AreaAndLine
import com.quadalio.accelerator.model.SectionType
import com.quadalio.accelerator.model.ServiceProfile
import com.quadalio.accelerator.model.VpnMode
import com.selnerel.qianfanjs.R
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import unnamed.ActivitySelectLineBinding
import unnamed.LineViewModel
import unnamed.VpnViewModel
import unnamed.Prefs
import unnamed.ServiceLocator

/**
 * The line picker: recently used and favourite lines (from the server, on opening their
 * header), then every stored mode with its regions. Choosing a line stores it as the one
 * ServiceProfile and returns to the Accelerate tab, which shows it on resume.
 */
class SelectLineActivity : BaseActivity<ActivitySelectLineBinding>() {

    /**
     * Chosen from the intent extra in initView; its lowercase name, "vip" or "svip", is what the
     * recent and favourite requests send.
     */
    enum class VipType { VIP, SVIP }

    lateinit var viewModel: LineViewModel
    lateinit var adapterLine: SelectLineSectionAdapter
    private var vipType = VipType.VIP
    /**
     * Set the first time viewModel.lines delivers a non-empty list; later emissions no longer
     * rebuild the sections.
     */
    private var built = false

    private val vipTypeName: String
        get() = vipType.name.lowercase()

    override fun inflateBinding(): ActivitySelectLineBinding = ActivitySelectLineBinding.inflate(layoutInflater)

    /**
     * vipType is read before the adapter is built because the adapter receives its value once. A
     * negative ping delay reaches the adapter as null.
     */
    override fun initView() {
        // Any value other than 1 gives VIP, including a missing extra, which defaults to 0.
        vipType = if (intent.getIntExtra(EXTRA_VIP_TYPE, 0) == 1) VipType.SVIP else VipType.VIP
        viewModel = ViewModelProvider(this)[LineViewModel::class.java]
        binding.titleBar.tvTitle.setText(R.string.label_select_line)
        binding.titleBar.ivBack.setOnClickListener { finish() }
        // Answers of Retrofit's enqueue may come on another thread; the adapter is touched on the main one.
        adapterLine = SelectLineSectionAdapter(
            this,
            ArrayList(),
            { profile, parentIndex, childIndex, done ->
                viewModel.pingProfile(profile) { p, delay -> done(p.id, parentIndex, childIndex, delay.takeIf { it >= 0 }) }
            },
            { profile, parentIndex, childIndex, done ->
                viewModel.setFavourite(profile.id, !profile.isFavourite) { _, lineId, collect ->
                    runOnUiThread { done(lineId, parentIndex, childIndex, collect) }
                }
            },
            { profile, modeId -> chooseLine(profile, modeId) },
            vipType,
            { done -> viewModel.fetchRecentLines(vipTypeName) { lines -> runOnUiThread { done(lines ?: emptyList()) } } },
            { done -> viewModel.loadFavouriteLines(vipTypeName) { lines -> done(lines ?: emptyList()) } },
            { regionId, done -> viewModel.loadRegionLines(regionId) { lines -> done(lines ?: emptyList()) } }
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapterLine
    }

    /**
     * Needs adapterLine, so initView must already have run, or the lateinit access throws.
     */
    override fun initData() {
        // Recently used and favourites show at once; the modes are built once, from the first
        // stored lines of the current mode. With no stored modes those are fetched from the
        // server first.
        adapterLine.setItems(fixedSections())
        // An empty list is ignored. Only the first non-empty emission triggers loadSections.
        viewModel.lines.observe(this, FunctionObserver { lines ->
            if (!built && lines.isNotEmpty()) {
                built = true
                loadSections()
            }
        })
        // The stored vpn_mode value picks the mode whose lines are requested; their arrival feeds
        // the observer above.
        viewModel.loadLinesByType(VpnMode.fromValue(Prefs.getInt("vpn_mode")).modeCode)
        lifecycleScope.launch {
            // Runs alongside loadLinesByType. The full fetch through an activity-scoped
            // VpnViewModel starts only when mode_data has no rows.
            if (ModeRepository.getAll().isEmpty()) {
                ViewModelProvider(this@SelectLineActivity)[VpnViewModel::class.java].loadLines()
            }
        }
    }

    /**
     * Returns a new mutable list on every call, so each build starts from the same two header
     * sections without sharing a list with earlier builds.
     */
    private fun fixedSections() = mutableListOf(
        AreaAndLine(sectionType = SectionType.RECENT_USED),
        AreaAndLine(sectionType = SectionType.FAVOURITE)
    )

    private fun loadSections() {
        lifecycleScope.launch {
            val modes = ModeRepository.getAll()
            val sections = fixedSections()
            // With no modes, only the recent and favourite sections are shown.
            if (modes.isEmpty()) {
                adapterLine.setItems(sections)
            } else {
                // ModeLoadCoroutine receives the modes, the same sections list, a new IntRef whose
                // element starts at 0, and the total number of modes.
                ModeLoadCoroutine(modes, this@SelectLineActivity, vipTypeName, sections, Ref.IntRef(), modes.size).load()
            }
        }
    }

    /**
     * The chosen line replaces the stored profile; a line listed under a mode also switches the
     * VPN mode to that one.
     */
    private fun chooseLine(profile: ServiceProfile, modeId: Int?) {
        // Deleting first means the table holds only the new profile once insert returns.
        val profileDao = ServiceLocator.getInstance().profileDao()
        profileDao.deleteAll()
        profileDao.insert(profile)
        // Example: modeId 3 matches the entry whose modeCode is "3" and stores that entry's value
        // under vpn_mode. When nothing matches, vpn_mode keeps its old value.
        VpnMode.getEntries().firstOrNull { it.modeCode == modeId?.toString() }?.let { Prefs.putInt("vpn_mode", it.value) }
        // Closes without setting a result, so the caller sees the new line only by reading the
        // stored profile.
        finish()
    }

    companion object {
        /**
         * Key shared by start, which writes it, and initView, which reads it.
         */
        private const val EXTRA_VIP_TYPE = "vipType"

        /** vipType: 1 for SVIP, otherwise VIP. */
        @JvmStatic
        fun start(activity: Activity, vipType: Int) {
            activity.startActivity(Intent(activity, SelectLineActivity::class.java).putExtra(EXTRA_VIP_TYPE, vipType))
        }
    }
}

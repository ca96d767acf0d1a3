/*
 * Shows one exercise's progression detail screen: a header with the latest value and its change,
 * one tab per log type, a chart and a list of logs. onCreate restores the exercise cell and the
 * current log type from the arguments or saved state. viewInitialization hands both to
 * viewModel.setValues and then wires the tab and back listeners, so onCreate must have run first
 * or the lateinit fields throw. The overridden callbacks onTabLoaded, onHeaderInfoLoaded,
 * onGraphLoaded and onLogLoaded render their results into the binding. The field type is shared
 * state: tab selection, the single-tab case and onSaveInstanceState all keep it in step with
 * viewModel's log type, and inflateGraphData reads it to pick the chart.
 */
package com.seltafen.fitness.ui.progress.progression

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentExerciseProgressionDetailBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.progress.adapter.DetailLogListAdapter
import com.seltafen.fitness.modules.progress.cell.ProgressionExerciseCell
import com.seltafen.fitness.modules.progress.cell.StatsExerciseCell
import com.seltafen.fitness.modules.progress.model.GraphHeaderModel
import com.seltafen.fitness.modules.progress.model.GraphMultiEntryModel
import com.seltafen.fitness.modules.progress.view.AbstractExerciseProgressionDetailFragment
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.getDrawableWithTheme
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.views.ChartUI
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.data.ExerciseType
import com.seltafen.repository.util.ConfigUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.tabs.TabLayout

import java.util.Locale

/**
 * Implements DetailLogListAdapter.CellListener so the log adapter can report taps back here, and
 * FragmentNavigation as a navigation contract.
 */
class ExerciseProgressionDetailFragment :
    AbstractExerciseProgressionDetailFragment<FragmentExerciseProgressionDetailBinding>(),
    FragmentNavigation, DetailLogListAdapter.CellListener {
    /**
     * Stays null if the binding has no rvLogs, in which case onLogLoaded does nothing.
     */
    var mAdapter: DetailLogListAdapter? = null
    /**
     * Built in onCreate around it.exercise.deepCopy() rather than the instance taken from the
     * arguments.
     */
    lateinit var cell: ProgressionExerciseCell
    /**
     * Current log type, compared against ExerciseType values; changed by tab selection and by the
     * single-tab case in onTabLoaded, and saved across recreation.
     */
    lateinit var type: String

    companion object {
        const val EXERCISE_MODEL = "exercise"
        const val EXERCISE_TYPE = "type"
        const val GRAPH_MAX_ENTRY_SIZE_X = 8F
        const val GRAPH_MAX_ENTRY_SIZE_Y = 6F

        /**
         * type may be null here, but onCreate then throws at its !! unless saved state supplies a
         * value. onCreate reads EXERCISE_MODEL back with getSerializable and EXERCISE_TYPE with
         * getString.
         */
        fun newInstance(
            model: ProgressionExerciseCell,
            type: String?
        ): ExerciseProgressionDetailFragment {
            val fragment = ExerciseProgressionDetailFragment()
            fragment.arguments = bundleOf(Pair(EXERCISE_MODEL, model), Pair(EXERCISE_TYPE, type))
            return fragment
        }
    }

    /**
     * Relies on cell and type already being set by onCreate; setupView must run before
     * setupListener so the view model has its values before any tab event.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)

        setupView()
        setupListener()
    }

    /**
     * The bottom navigation is hidden only when the host is a HomeActivity; nothing in this class
     * shows it again.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = activity
        if (activity is HomeActivity) {
            activity.hideBottomNavigation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments or the model entry are missing, since the cast is non-null.
        cell = (arguments?.getSerializable(EXERCISE_MODEL) as ProgressionExerciseCell).let {
            ProgressionExerciseCell(it.exercise.deepCopy())
        }
        // Saved state is checked first so a tab chosen before recreation wins over the launch
        // argument; the !! throws if neither holds a type.
        type = (savedInstanceState?.getString(EXERCISE_TYPE) ?: arguments?.getString(EXERCISE_TYPE))!!
        // Writing the type back lets onTabLoaded select the matching tab after recreation, since
        // it reads and then removes this argument.
        arguments?.putString(EXERCISE_TYPE, type)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXERCISE_TYPE, type)
    }

    private fun setupView() {
        // Passes the cell and type to the view model before the title and list are set up.
        viewModel.setValues(cell, type)
        _binding?.tvTitle?.text = cell.exercise.exName

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val binding = _binding ?: return

        // rvLogs is nullable in the binding; when absent no adapter is created.
        binding.rvLogs?.let { rvLogs ->
            rvLogs.layoutManager = LinearLayoutManager(context)
            mAdapter = DetailLogListAdapter(this)
            rvLogs.adapter = mAdapter
        }
    }

    private fun setupListener() {
        val binding = _binding ?: return

        // Tab selection listener
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tab tags are the type strings set in getTabByType; a tab without a String tag is
            // ignored. Both the view model and type are updated so the next chart render picks the
            // matching chart.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.tag as? String)?.let {
                    viewModel.changeLogType(it)
                    type = it
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        binding.ivBack.setSafeOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Hands the adapter a mutable copy of the logs plus the text to show when the range holds
     * none.
     */
    override fun onLogLoaded(logs: List<StatsExerciseCell>) {
        mAdapter?.setData(
            logs.toMutableList(),
            getString(com.seltafen.fitness.ui.R.string.noLogsAvailableInRange)
        )
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentExerciseProgressionDetailBinding {
        return FragmentExerciseProgressionDetailBinding.inflate(inflater, container, false)
    }

    /**
     * Styles the header values with spans. For duration, each token matching min, m, sec or s
     * (case-insensitive, localized keys included) is bolded and halved: "12 min 30 sec" gets spans
     * on "min" at 3..6 and "sec" at 10..13. Otherwise the number before the first space is bold
     * and the rest is half size.
     */
    override fun onHeaderInfoLoaded(headerModel: GraphHeaderModel, isPositive: Boolean?) {
        val latestValue = SpannableString(headerModel.leftTitle.trim())
        if (viewModel.logType == ExerciseType.DURATION.value) {

            latestValue.split(" ")
                .forEach { unit ->
                    if (unit.equals(context?.keyToString("min"), true)
                        || unit.equals("m", true)
                        || unit.equals(context?.keyToString("sec"), true)
                        || unit.equals("s", true)
                    ) {
                        var end = latestValue.indexOf(unit) + unit.length
                        if (latestValue.indexOf(unit) + unit.length > latestValue.length) {
                            end = latestValue.indexOf(unit)
                        }
                        val start = latestValue.indexOf(unit)
                        // start is -1 when the token is not found, so no span is set.
                        if (start > -1) {
                            latestValue.setSpan(
                                StyleSpan(Typeface.BOLD), start, end,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            latestValue.setSpan(
                                RelativeSizeSpan(0.5f), start, end,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    }
                }
        } else {
            // Bold runs from 0 to the first space, or across the whole text when there is none;
            // "80 kg" bolds "80" at 0..2.
            latestValue.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                if (latestValue.indexOf(" ") == -1) latestValue.length else latestValue.indexOf(" "),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Halves from the space to the end, so "80 kg" shrinks " kg" at 2..5.
            if (latestValue.contains(" ", false)) {
                latestValue.setSpan(
                    RelativeSizeSpan(0.5f),
                    latestValue.indexOf(" "),
                    latestValue.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (latestValue.toString().contains(" ", false)) {
                latestValue.setSpan(
                    RelativeSizeSpan(0.5f),
                    latestValue.indexOf(" "),
                    latestValue.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        _binding?.apply {
            tvLatestValue.text = latestValue
            tvDateLabel.text = headerModel.leftSubTitle.trim()
            // A null or empty rightTitle hides both change views; only a non-empty one is
            // formatted and shown.
            headerModel.rightTitle?.let {
                if (it.isNotEmpty()) {
                    val changeInValue = SpannableString(it.trim())
                    if (viewModel.logType == ExerciseType.DURATION.value) {

                        changeInValue.split(" ")
                            .forEach { unit ->
                                if (unit.equals(context?.keyToString("min"), true)
                                    || unit.equals("m", true)
                                    || unit.equals(context?.keyToString("sec"), true)
                                    || unit.equals("s", true)
                                ) {
                                    var end = changeInValue.indexOf(unit) + unit.length
                                    if (changeInValue.indexOf(unit) + unit.length > changeInValue.length) {
                                        end = changeInValue.indexOf(unit)
                                    }
                                    val start = changeInValue.indexOf(unit)
                                    if (start > -1) {
                                        changeInValue.setSpan(
                                            StyleSpan(Typeface.BOLD), start, end,
                                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                        )
                                        changeInValue.setSpan(
                                            RelativeSizeSpan(0.5f), start, end,
                                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                        )
                                    }
                                }
                            }
                    } else {
                        // secondSpace is the second space's index, but with only one space it
                        // falls back to the first space, because the -1 from the remainder is
                        // added to firstSpace. "+5 kg" gives firstSpace 3 and secondSpace 2: "+5"
                        // bold, " kg" halved. "+2.5 kg 10%" gives secondSpace 7: "+2.5 kg" bold, "
                        // 10%" halved. With no space at all secondSpace is -1 and the whole text
                        // is bold.
                        val firstSpace = changeInValue.indexOf(" ") + 1
                        val secondSpace =
                            firstSpace + changeInValue.subSequence(
                                firstSpace,
                                changeInValue.length
                            )
                                .toString().indexOf(" ")
                        changeInValue.setSpan(
                            StyleSpan(Typeface.BOLD), 0,
                            if (secondSpace == -1) changeInValue.length else secondSpace,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        if (secondSpace != -1) {
                            changeInValue.setSpan(
                                RelativeSizeSpan(0.5f), secondSpace, changeInValue.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    tvChangeInValue.text = changeInValue
                    tvChangeDuration.text = headerModel.rightSubTitle?.trim()

                    // Visibility is called with true here and with false in both other branches,
                    // so both change views share one flag.
                    Visibility(true, tvChangeInValue, tvChangeDuration)
                } else {
                    Visibility(false, tvChangeInValue, tvChangeDuration)
                }
            } ?: run { Visibility(false, tvChangeInValue, tvChangeDuration) }

            // true puts an up arrow, false a down arrow, and null a no-progression icon at the
            // left of the change value, all themed with Custom_View_Theme_ExProgression.
            isPositive?.let {
                if (it) {
                    tvChangeInValue.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().getDrawableWithTheme(R.drawable.ic_up_arrow_full, com.seltafen.fitness.ui.R.style.Custom_View_Theme_ExProgression), null, null, null)
                } else {
                    tvChangeInValue.setCompoundDrawablesWithIntrinsicBounds(
                        requireContext().getDrawableWithTheme(R.drawable.ic_down_arrow_full, com.seltafen.fitness.ui.R.style.Custom_View_Theme_ExProgression), null, null, null)
                }
            } ?: run {
                tvChangeInValue.setCompoundDrawablesWithIntrinsicBounds(
                    requireContext().getDrawableWithTheme(com.seltafen.fitness.ui.R.drawable.ic_no_ex_progression, com.seltafen.fitness.ui.R.style.Custom_View_Theme_ExProgression),  null, null, null)
            }

        }
    }

    override fun onTabLoaded(tabList: List<String>) {
        val binding = _binding ?: return

        // A list of the same size as the current tab count is not rebuilt, even if its types
        // differ. An empty list with no tabs returns here, before the layout is hidden below.
        if (binding.tabLayout.tabCount == tabList.size) return
        binding.tabLayout.removeAllTabs()

        val tabs = ArrayList<TabLayout.Tab>()
        // Reached only when tabs existed before; they have just been removed and the layout is
        // hidden.
        if (tabList.isEmpty()) {
            Visibility(false, binding.tabLayout)
            return
        }

        // A single type needs no tabs; it is applied directly to the view model and type.
        if (tabList.size == 1) {
            Visibility(false, binding.tabLayout)
            viewModel.changeLogType(tabList.first())
            type = tabList.first()
            return
        }

        tabList.forEach {
            tabs.add(getTabByType(it))
        }

        // TabLayout selects the first tab added when none is selected, which fires onTabSelected
        // and sets type to the first entry before the argument-based selection below.
        tabs.forEach {
            binding.tabLayout.addTab(it)
        }

        binding.tabLayout.invalidate()
        Visibility(true, binding.tabLayout)

        // Select the tab matching the type from the arguments, consumed only once
        val selectedType = arguments?.getSerializable(EXERCISE_TYPE) as? String
        arguments?.remove(EXERCISE_TYPE)
        // getTabAt returns null past the last index, so that pass matches nothing.
        for (i in 0..binding.tabLayout.tabCount) {
            if (binding.tabLayout.getTabAt(i)?.tag == selectedType) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(i))
                return
            }
        }
    }

    /**
     * Only called from onTabLoaded after its binding check, so the !! holds there. The tag is
     * always the raw type string that onTabSelected reads back; unknown types get an empty label.
     */
    private fun getTabByType(type: String): TabLayout.Tab {
        val binding = _binding!!
        return if (type == ExerciseType.REPS_W_WEIGHT.value) {
            binding.tabLayout.newTab().apply {
                text =
                    getString(R.string.weight)
                tag = type
            }
        } else if (type == ExerciseType.REPS.value) {
            binding.tabLayout.newTab().apply {
                text = getString(com.seltafen.fitness.ui.R.string.reps).capitalize()
                tag = type
            }
        } else if (type == ExerciseType.DURATION.value) {
            binding.tabLayout.newTab().apply {
                text =
                    getString(R.string.duration)
                tag = type
            }
        } else {
            binding.tabLayout.newTab().apply {
                text = ""
                tag = type
            }
        }
    }

    /**
     * goal is passed on, but only the line chart uses it.
     */
    override fun onGraphLoaded(graph: List<GraphMultiEntryModel>, goal: Int) {
        inflateGraphData(graph, goal)

    }

    /**
     * Taps on log cells have no action here.
     */
    override fun onCellClick(cell: Cell) {
    }

    /**
     * WEIGHT uses the combined chart with the reps and weights icons; every other type uses the
     * line chart. The chart is reset and cleared first so offsets and data from a previous type do
     * not carry over.
     */
    private fun inflateGraphData(
        graphEntriesList: List<GraphMultiEntryModel>, goal: Int
    ) {
        val binding = _binding ?: return

        val isDuration = type == ExerciseType.DURATION.value
        val isWeightType = type == ExerciseType.WEIGHT.value

        Visibility(isWeightType, binding.combinedChart, binding.tvRepsIcon, binding.tvWeightsIcon)
        Visibility(!isWeightType, binding.lineChart)

        // Uppercases the first letter of the localized weight unit using the default locale.
        binding.tvWeightsIcon.text = localUnit("weight").replaceFirstChar { char ->
            if (char.isLowerCase())
                char.titlecase(
                    Locale.getDefault()
                )
            else
                char.toString()
        }
        val chartView = if (isWeightType) binding.combinedChart else binding.lineChart
        val graphViewModel = chartView
        graphViewModel.resetViewPortOffsets()
        graphViewModel.clear()
        // Recolors the header and chart backgrounds on every render; the returned colors are not
        // used here.
        setupViewBackGround()

        // Duration values are shown as minutes and seconds
        val valueFormatter = if (isDuration) object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val totalSeconds = value.toInt()
                return String.format(Locale.getDefault(), "%d:%02d", totalSeconds / 60, totalSeconds % 60)
            }
        } else null
        if (!isWeightType) {
            ChartUI.setUpLineChart(
                requireContext(), graphViewModel as LineChart, graphEntriesList, goal,
                null, valueFormatter
            )
        } else {
            // The combined chart gets no goal or formatter.
            ChartUI.setUpCombinedChart(requireContext(), graphViewModel as CombinedChart, graphEntriesList)
        }
        // fitScreen resets any zoom before notifyDataSetChanged and invalidate redraw with the new
        // data.
        graphViewModel.fitScreen()
        graphViewModel.notifyDataSetChanged()
        graphViewModel.invalidate()
    }

    /**
     * Returns the gradient colors it applied. With no context the array stays empty and no status
     * bar color is set, yet both backgrounds are still built from that empty array.
     */
    private fun setupViewBackGround(): IntArray {
        var gradientArray = intArrayOf()
        context?.let { context ->
            gradientArray = ConfigUtils.getWorkoutColors()
            // getOrNull passes null when fewer than two colors are configured.
            initStatusAndNavigationBar(
                statusBarColor = gradientArray.getOrNull(1)
            )
        }

        // The header and the chart container get the same right-to-left gradient so they read as
        // one block.
        _binding?.headerView?.background = ViewUtils.getGradientDrawable(
            gradientArray,
            GradientDrawable.Orientation.RIGHT_LEFT
        )
        _binding?.layoutChart?.background = ViewUtils.getGradientDrawable(
            gradientArray,
            GradientDrawable.Orientation.RIGHT_LEFT
        )
        return gradientArray
    }
}

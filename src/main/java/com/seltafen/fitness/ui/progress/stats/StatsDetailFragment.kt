/*
 * Shows a detail screen for one progress statistic: a header with a total and an optional
 * compliance figure, a bar chart over a date range, optional tabs for switching the metric, and a
 * list of log rows. setupView reads the arguments built by newInstance and hands them to the view
 * model. Loaded data then arrives through the onHeaderInfoLoaded, onTabLoaded, onGraphLoaded and
 * onLogLoaded overrides. Tab selection goes back to the view model through changeLogType, so each
 * tab's tag carries the same integer type code that onTabLoaded received. While attached, the
 * fragment hides the host's bottom navigation, and it restores it on detach.
 */
package com.seltafen.fitness.ui.progress.stats

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentProgressStatsDetailBinding
import com.seltafen.fitness.modules.progress.adapter.DetailLogListAdapter
import com.seltafen.fitness.modules.progress.cell.GraphLogCell
import com.seltafen.fitness.modules.progress.cell.StatsActivityCell
import com.seltafen.fitness.modules.progress.cell.StatsNutritionCell
import com.seltafen.fitness.modules.progress.cell.StatsWaterCell
import com.seltafen.fitness.modules.progress.cell.StatsWorkoutCell
import com.seltafen.fitness.modules.progress.model.GraphEntryModel
import com.seltafen.fitness.modules.progress.model.GraphHeaderModel
import com.seltafen.fitness.modules.progress.view.AbstractStatsDetailFragment
import com.seltafen.fitness.modules.progress.viewmodel.StatsTabModel
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.progress.BarValueFormatter
import com.seltafen.fitness.ui.progress.DayAxisValueFormatter
import com.seltafen.repository.util.ConfigUtils
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import java.math.RoundingMode

/**
 * get_binding can return null, so every view access here is guarded, except in getTabByType, which
 * uses !! and so needs the view to exist.
 */
class StatsDetailFragment : AbstractStatsDetailFragment<FragmentProgressStatsDetailBinding>(),
    FragmentNavigation, DetailLogListAdapter.CellListener {

    /**
     * Created in setupRecyclerView; until then it is null and onLogLoaded silently does nothing.
     */
    var mAdapter: DetailLogListAdapter? = null

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProgressStatsDetailBinding {
        return FragmentProgressStatsDetailBinding.inflate(inflater, container, false)
    }

    /**
     * Order matters: setupView gives the arguments to the view model and builds the adapter before
     * setupListener attaches the tab listener that calls changeLogType.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        setupView()
        setupListener()
    }

    /**
     * Only a HomeActivity host has its bottom navigation hidden; any other host is left unchanged.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? HomeActivity)?.hideBottomNavigation()

    }

    /**
     * Undoes onAttach by showing the bottom navigation again. It also calls
     * initStatusAndNavigationBar with its defaults, resetting the bars that setupViewBackGround
     * recolours for each statistic.
     */
    override fun onDetach() {
        super.onDetach()
        (activity as? HomeActivity)?.showBottomNavigation()
        initStatusAndNavigationBar()
    }

    private fun setupView() {

        // Only the title may be missing; it becomes an empty string, which onGraphLoaded treats as
        // having no page title.
        val tabModel: StatsTabModel? = arguments?.getParcelable(TAB_MODEL)
        val tabTitle = tabModel?.tabTitle
        val startDate = tabModel?.tabStartDate
        val endDate = tabModel?.tabEndDate
        val cell: Cell? = arguments?.getSerializable(CELL) as? Cell
        // A missing cell, start date or end date makes the fragment throw instead of showing an
        // empty screen.
        if (cell == null || startDate == null || endDate == null) {
            throw IllegalArgumentException("CELL, START_DATE and END_DATE should present in argument")
        }
        viewModel.setValues(tabTitle.orEmpty(), cell, startDate, endDate)


        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        get_binding()?.let {
            it.rvLogs.apply {
                layoutManager = LinearLayoutManager(this@StatsDetailFragment.context)
                // The adapter gets this fragment as its CellListener, so row clicks come back to
                // onCellClick.
                mAdapter = DetailLogListAdapter(this@StatsDetailFragment)
                adapter = mAdapter
            }

        }
    }

    override fun onCellClick(cell: Cell) {
        //not used
    }

    private fun setupListener() {
        get_binding()?.apply {
            tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
                override fun onTabSelected(tab: Tab?) {
                    // Only tags that are Int trigger a reload; getTabByType stores the type code
                    // there, so the tag is the metric the view model should load.
                    if (tab?.tag is Int) {
                        viewModel.changeLogType(tab.tag as Int)
                    }
                }

                override fun onTabUnselected(tab: Tab?) {
                }

                override fun onTabReselected(tab: Tab?) {
                }
            })

            // Back is routed through the activity's onBackPressed, so the activity's own back
            // handling decides what closes.
            ivBack.setSafeOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    override fun onLogLoaded(logs: List<Pair<String, String>>) {
        // Each pair becomes one row, with the first string as title and the second as subtitle;
        // the no-logs string is passed alongside the list to setData.
        val list = logs.map { GraphLogCell(title = it.first, subTitle = it.second) }
            .toMutableList()
        mAdapter?.setData(
            list, resources.getString(com.seltafen.fitness.ui.R.string.noLogsAvailableInRange)
        )
    }

    override fun onHeaderInfoLoaded(graphHeaderModel: GraphHeaderModel) {
        val spanned = SpannableString(graphHeaderModel.leftTitle)
        get_binding()?.run {

            // The bold part runs from the start up to the first slash, or over the whole text when
            // there is none; for example, 1250/2000 bolds 1250.
            spanned.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                if (spanned.indexOf("/") == -1) spanned.length else spanned.indexOf("/"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Text from the first slash onward, or else from the first space, is drawn at half
            // size. So 1250/2000 shrinks /2000, while 1250 kcal stays fully bold and also has its
            // space and kcal at half size.
            if (spanned.contains("/")) {
                spanned.setSpan(
                    RelativeSizeSpan(0.5f),
                    spanned.indexOf("/"),
                    spanned.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (spanned.contains(" ")) {
                spanned.setSpan(
                    RelativeSizeSpan(0.5f),
                    spanned.indexOf(" "),
                    spanned.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }


            tvTotalValue.text = spanned
            tvTotalValueLabel.text = graphHeaderModel.leftSubTitle

            // The compliance pair is shown only when rightTitle is non-null. The number before the
            // first percent sign is bold and the sign onward is half size, so 85% renders a bold
            // 85 and a small %.
            graphHeaderModel.rightTitle?.let {
                val spanCompliance = SpannableString(it)
                spanCompliance.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    if (spanCompliance.indexOf("%") == -1) spanCompliance.length else spanCompliance.indexOf(
                        "%"
                    ),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (spanCompliance.contains("%")) {
                    spanCompliance.setSpan(
                        RelativeSizeSpan(0.5f),
                        spanCompliance.indexOf("%"),
                        spanCompliance.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                Visibility(
                    true,
                    tvComplianceValue, tvComplianceLabel
                )

                tvComplianceValue.text = spanCompliance
                tvComplianceLabel.text = graphHeaderModel.rightSubTitle
            } ?: kotlin.run {
                Visibility(
                    false,
                    tvComplianceValue, tvComplianceLabel
                )
            }

        }
    }

    override fun onTabLoaded(typeList: List<Int>) {
        get_binding()?.apply {
            // Tabs are rebuilt from scratch on every load, so a changed type list does not leave
            // old tabs behind.
            tabLayout.removeAllTabs()
            val tabs = mutableListOf<Tab>()

            // With no types there is nothing to switch, so the strip is hidden and no log type is
            // requested here.
            if (typeList.isEmpty()) {
                Visibility(
                    false,
                    tabLayout
                )
                return
            } else if (typeList.size == 1) {
                Visibility(
                    false,
                    tabLayout
                )
                viewModel.changeLogType(typeList.first())
                return
            }

            typeList.forEach { type ->
                tabs.add(getTabByType(type))
            }

            // Adding the first tab to the emptied TabLayout selects it, and the listener from
            // setupListener then calls changeLogType with that tab's type.
            tabs.forEach {
                tabLayout.addTab(it)
                tabLayout.invalidate()
            }

            Visibility(
                true,
                tabLayout
            )

            // getInt returns 0 when the key is absent, so this block runs whenever arguments
            // exist. Once the key is removed, later loads look for a tab tagged 0.
            arguments?.getInt(ACTIVITY_TYPE)?.let { type ->
                // the requested type is applied only once
                arguments?.remove(ACTIVITY_TYPE)
                tabLayout.apply {
                    // The loop stops at the first tab whose tag equals the requested type;
                    // selecting it fires onTabSelected, which passes the tag to changeLogType.
                    for (i in 0..tabCount) {
                        if (getTabAt(i)?.tag == type) {
                            selectTab(getTabAt(i))
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a type code to its label and stores the code as the tag read by the selection listener.
     * Codes 3 and 13 share the energy label, and 8 or any unlisted code falls back to sessions.
     */
    private fun getTabByType(type: Int): Tab {
        val tab = get_binding()!!.tabLayout.newTab()
        tab.text = when (type) {
            1 -> getString(com.seltafen.fitness.ui.R.string.sessions)
            2 -> getString(R.string.duration)
            3 -> getString(R.string.energy)
            4 -> getString(com.seltafen.fitness.ui.R.string.calories)
            5 -> getString(com.seltafen.fitness.ui.R.string.protein)
            6 -> getString(com.seltafen.fitness.ui.R.string.fat)
            7 -> getString(com.seltafen.fitness.ui.R.string.carb)
            9 -> getString(R.string.steps)
            10 -> getString(R.string.flights)
            11 -> getString(com.seltafen.fitness.ui.R.string.stats_tab_mov_min)
            12 -> getString(R.string.distance)
            13 -> getString(R.string.energy)
            else -> getString(com.seltafen.fitness.ui.R.string.sessions)
        }
        tab.tag = type
        return tab
    }

    override fun onGraphLoaded(graph: List<GraphEntryModel>, goal: Int) {
        // Both dates are parsed as yyyyMMdd and shown as day and short month; when start and end
        // format the same, the range collapses to a single day.
        val dateStartFormatted =
            DateHelper.formatDate(
                "yyyyMMdd",
                "dd MMM",
                viewModel.getMStartDate()
            )
        val dateEndFormatted =
            DateHelper.formatDate(
                "yyyyMMdd",
                "dd MMM",
                viewModel.getMEndDate()
            )
        val dateRangeText =
            if (dateStartFormatted == dateEndFormatted) {
                dateStartFormatted.toString()
            } else {
                "$dateStartFormatted - $dateEndFormatted"
            }

        // With a page title the text reads the title, a middle dot, then the range. Without one it
        // reads the range followed by the end date's year. The template keeps spaces around the
        // range, so a missing title leaves a leading space.
        get_binding()?.tvTitle?.text = "${
            if (!viewModel.getMPageTitle()
                    .isNullOrEmpty()
            ) viewModel.getMPageTitle() + " \u00B7 " else ""
        } $dateRangeText ${
            if (viewModel.getMPageTitle().isNullOrEmpty()) DateHelper.formatDate(
                "yyyyMMdd",
                "yyyy",
                viewModel.getMEndDate()
            ) else ""
        }"

        inflateGraphData(graph, goal)
    }

    private fun inflateGraphData(graphEntryList: List<GraphEntryModel>, goal: Int) {
        get_binding()?.run {
            // Clearing and resetting the offsets first keeps a previous statistic's bars and
            // margins out of this draw.
            barChart.resetViewPortOffsets()
            barChart.clear()
            val montserratHeavy =
                ResourcesCompat.getFont(
                    requireContext(),
                    R.font.montserratmedium
                )
            // The chart setup is posted to the chart's message queue, so it runs later on the UI
            // thread rather than inside this call.
            barChart.post {
                // Headroom above the goal is a tenth of it: passed through format with one decimal
                // and CEILING, read back with localeDouble, then truncated. Goal 2000 gives 200
                // and a top of 2200; goal 0 gives a top of 0.
                val averageCPF = localeDouble(
                    format(
                        (goal / 10.0), 1,
                        RoundingMode.CEILING
                    )
                ).toInt()
                var maxAxisValueLeft =
                    goal + averageCPF
                barChart.apply {
                    animateXY(800, 800)
                    setDrawMarkers(true)
                    setPinchZoom(false)
                    axisRight.isEnabled = false
                    xAxis.setDrawGridLines(false)
                    legend.isEnabled = false
                    setScaleYEnabled(false)
                    isDoubleTapToZoomEnabled = false
                    description.isEnabled = false
                    setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                    val graphEntryListX: MutableList<BarEntry> = mutableListOf()
                    val graphDateList: MutableList<String> = mutableListOf()
                    // Each bar sits at x = index, and graphDateList holds the matching label at
                    // the same index for DayAxisValueFormatter; a date that formatDate returns
                    // null for gets an empty label.
                    graphEntryList.forEachIndexed { index, model ->
                        graphEntryListX.add(
                            BarEntry(
                                index.toFloat(),
                                model.value.toFloat()
                            )
                        )
                        graphDateList.add(
                            DateHelper.formatDate(
                                "yyyyMMdd",
                                "MM/dd",
                                model.date
                            ) ?: ""
                        )
                        // A bar above the current top raises the top to its value plus its own
                        // tenth. With goal 2000, a value of 2500 exceeds 2200, so the top becomes
                        // 2500 + 250 = 2750.
                        if (maxAxisValueLeft < model.value) {
                            val graphCPL = localeDouble(
                                format(
                                    (model.value / 10.0), 1,
                                    RoundingMode.CEILING
                                )
                            ).toInt()
                            maxAxisValueLeft =
                                (model.value + graphCPL).toInt()
                        }
                    }
                    val set = BarDataSet(graphEntryListX, "")
                    set.valueFormatter = BarValueFormatter()
                    set.setDrawIcons(false)
                    set.setDrawValues(false)
                    // Called for its side effects: it tints the status bar and paints the header
                    // and chart backgrounds for the selected cell type.
                    setupViewBackGround()
                    set.color = resources.getColor(R.color.white)
                    set.setGradientColor(
                        resources.getColor(
                            R.color.transparent_semiwhite
                        ), resources.getColor(R.color.white)
                    )
                    val dataSets = ArrayList<IBarDataSet>()
                    dataSets.add(set)
                    val data = BarData(dataSets)
                    data.isHighlightEnabled = false
                    data.setValueTextSize(10f)
                    data.setValueTextColor(resources.getColor(R.color.white))
                    // Bar width scales with the entry count up to eight: four entries give 4 × 0.4
                    // / 8 = 0.2, while eight or more give 0.4.
                    data.barWidth =
                        (Math.min(graphEntryListX.size, GRAPH_MAX_ENTRY_SIZE_X.toInt()) * 0.4 / GRAPH_MAX_ENTRY_SIZE_X).toFloat()
                    this.data = data
                    xAxis.run {
                        granularity = 1f
                        setDrawAxisLine(false)
                        setDrawGridLines(true)
                        enableGridDashedLine(10f, 10f, 10f)
                        gridColor = ContextCompat.getColor(barChart.context, R.color.white)
                        isGranularityEnabled = true
                        valueFormatter = DayAxisValueFormatter(graphDateList)
                        typeface = montserratHeavy
                        // At most eight x labels, matching the eight-unit visible range set after
                        // the data is applied.
                        labelCount =
                            Math.min(graphEntryListX.size, GRAPH_MAX_ENTRY_SIZE_X.toInt())
                        textColor = R.color.white
                        position = XAxis.XAxisPosition.BOTTOM
                        setDrawLabels(true)
                        axisLineColor = Color.WHITE
                        context?.let { ctx ->
                            textSize = 10f
                            textColor = ContextCompat.getColor(ctx, R.color.white)
                        }
                    }
                    axisLeft.apply {
                        // Limit lines and the previous maximum are cleared first because the same
                        // axis object is reused on each load, so goal lines would otherwise stack
                        // up.
                        removeAllLimitLines()
                        resetAxisMaximum()
                        setDrawAxisLine(false)
                        setDrawGridLines(true)
                        enableGridDashedLine(10f, 10f, 10f)
                        xOffset = 8f
                        // The computed top is enforced only for a nonzero goal or when it exceeds
                        // 1000; otherwise the chart picks its own maximum after resetAxisMaximum.
                        if (goal != 0) {
                            axisMaximum = maxAxisValueLeft.toFloat()
                        }
                        if (maxAxisValueLeft > 1000) {
                            axisMaximum = maxAxisValueLeft.toFloat()
                        }

                        // An empty data set gets one y label; otherwise there are seven,
                        // GRAPH_MAX_ENTRY_SIZE_Y plus one.
                        labelCount =
                            if (graphEntryListX.size == 0) 1 else GRAPH_MAX_ENTRY_SIZE_Y.toInt() + 1
                        axisMinimum = 0f
                        isGranularityEnabled = true
                        granularity = 1f
                        textColor =
                            ContextCompat.getColor(barChart.context, R.color.white)
                        axisLineColor =
                            ContextCompat.getColor(barChart.context, R.color.white)
                        gridColor = ContextCompat.getColor(barChart.context, R.color.white)
                        valueFormatter = BarValueFormatter()
                        typeface = montserratHeavy
                        // A zero goal draws no goal line; otherwise a white line at the goal value
                        // is labelled with the goal string in upper case.
                        if (goal != 0) {
                            val ll1 = LimitLine(
                                goal.toFloat(),
                                getString(
                                    com.seltafen.fitness.ui.R.string.goal
                                ).uppercase()
                            )
                            ll1.lineColor = resources.getColor(R.color.white)
                            ll1.lineWidth = 1f
                            ll1.textColor = resources.getColor(R.color.white)
                            ll1.textSize = 12f
                            addLimitLine(ll1)
                        }
                    }
                }
                barChart.apply {
                    // The viewport shows between one and eight x units at a time, so longer ranges
                    // scroll horizontally; fitScreen resets zoom before the final redraw.
                    setVisibleXRangeMinimum(1f)
                    setVisibleXRangeMaximum(GRAPH_MAX_ENTRY_SIZE_X)
                    fitScreen()
                    setAutoScaleMinMaxEnabled(true)
                    setExtraLeftOffset(5f)
                    notifyDataSetChanged()
                    invalidate()
                }
            }
        }

    }

    /**
     * Picks the status-bar colour and the gradient colours from the selected cell's class, using
     * workout colours for any other cell. If the context is null the list stays empty. Either way,
     * the same list paints the header and chart backgrounds right to left.
     */
    private fun setupViewBackGround(): IntArray {
        var colorList = intArrayOf()
        context?.let {
            when (viewModel.getMSelectedCell()) {
                is StatsWorkoutCell -> {
                    initStatusAndNavigationBar(statusBarColor = ConfigUtils.getWorkoutColor())
                    colorList = ConfigUtils.getWorkoutColors()
                }

                is StatsNutritionCell -> {
                    initStatusAndNavigationBar(statusBarColor = ConfigUtils.getMealColor())
                    colorList = ConfigUtils.getMealColors()
                }

                is StatsWaterCell -> {
                    initStatusAndNavigationBar(statusBarColor = ConfigUtils.getWaterColor())
                    colorList = ConfigUtils.getWaterColors()
                }

                is StatsActivityCell -> {
                    initStatusAndNavigationBar(statusBarColor = ConfigUtils.getGoogleFitColor())
                    colorList = ConfigUtils.getGoogleFitColors()
                }

                else -> {
                    initStatusAndNavigationBar(statusBarColor = ConfigUtils.getWorkoutColor())
                    colorList = ConfigUtils.getWorkoutColors()
                }

            }
        }
        get_binding()?.headerView?.background = ViewUtils.getGradientDrawable(
            colorList,
            GradientDrawable.Orientation.RIGHT_LEFT
        )

        get_binding()?.layoutChart?.background = ViewUtils.getGradientDrawable(
            colorList,
            GradientDrawable.Orientation.RIGHT_LEFT
        )
        return colorList
    }


    companion object {
        /**
         * Bundle keys shared by newInstance and the reads in setupView and onTabLoaded.
         */
        const val TAB_MODEL = "tab_model"
        const val CELL = "cell"
        const val ACTIVITY_TYPE = "activity_type"

        /**
         * The most bars visible at once, and the y-axis step count used to size the label count;
         * both are Float because the chart viewport calls take Float.
         */
        const val GRAPH_MAX_ENTRY_SIZE_X = 8f
        const val GRAPH_MAX_ENTRY_SIZE_Y = 6f


        fun newInstance(
            tabModel: StatsTabModel,
            cell: Cell,
            type: Int? = null
        ): StatsDetailFragment {
            // The cast to java.io.Serializable throws if the given cell does not implement it.
            // ACTIVITY_TYPE is stored only when a type is given, and it decides which tab the
            // first tab load selects.
            val bundle = Bundle().apply {
                putParcelable(TAB_MODEL, tabModel)
                putSerializable(CELL, cell as java.io.Serializable)
                type?.let {
                    putInt(ACTIVITY_TYPE, type)
                }
            }
            return StatsDetailFragment().apply {
                arguments = bundle
            }
        }
    }
}

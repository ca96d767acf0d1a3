/*
 * Shows the detail screen for one body measurement: a header with the latest value and its change,
 * a line chart, and a list of logged entries. newInstance packs the measurement list and the
 * selected name into the arguments. viewInitialization then hands these to the view model, sets up
 * the log list adapter and wires the back and add buttons. The overridden callbacks
 * onHeaderLoaded, onGraphLoaded and onLogLoaded take the prepared data and fill the bound views.
 * Tapping a log row opens AddMeasurementFragment to edit that entry, but only for users whose plan
 * is activated or in grace.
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
import android.widget.PopupWindow
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentMeasurementProgressionDetailBinding
import com.seltafen.fitness.modules.progress.adapter.DetailLogListAdapter
import com.seltafen.fitness.modules.progress.cell.GraphLogCell
import com.seltafen.fitness.modules.progress.model.GraphEntryModel
import com.seltafen.fitness.modules.progress.model.GraphHeaderModel
import com.seltafen.fitness.modules.progress.model.GraphMultiEntryModel
import com.seltafen.fitness.modules.progress.model.ProgressionMeasurementModel
import com.seltafen.fitness.modules.progress.view.AbstractMeasurementProgressionDetailFragment
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.getDrawableWithTheme
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.checkin.view.AddMeasurementFragment
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.views.ChartUI
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.PlanState
import com.seltafen.repository.util.ConfigUtils

class MeasurementProgressionDetailFragment :
    AbstractMeasurementProgressionDetailFragment<FragmentMeasurementProgressionDetailBinding>(),
    FragmentNavigation, DetailLogListAdapter.CellListener {

    var typePopup: PopupWindow? = null

    /**
     * Created in setupRecyclerView, so it stays null until viewInitialization runs, and any logs
     * delivered before then are dropped by the safe call in onLogLoaded.
     */
    var mAdapter: DetailLogListAdapter? = null

    override fun viewInitialization(view: View) {
        // setupView runs first so the view model has its measurement and the adapter exists before
        // any listener can fire.
        super.viewInitialization(view)
        setupView()
        setupListener()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? HomeActivity)?.hideBottomNavigation()
    }

    private fun setupListener() {
        _binding?.apply {
            ivBack.setSafeOnClickListener {
                activity?.onBackPressed()
            }
            ivAdd.setSafeOnClickListener {
                // With no log argument the add screen starts a new entry rather than editing one.
                openAddMeasurement()
            }
        }
    }

    /**
     * A null logValue means a new entry, and a GraphLogCell means that log is edited. The host
     * must be a BaseActivity, because the plain cast throws for any other activity.
     */
    private fun openAddMeasurement(logValue: GraphLogCell? = null) {
        addFragments(
            activity as BaseActivity<*, *>,
            AddMeasurementFragment.newInstance(
                viewModel.getSelectedMeasurementKey(),
                logValue
            ),
            R.id.fl_content,
            true,
            shouldAddAnimation = true
        )
    }

    private fun setupView() {
        _binding?.apply {
            val title = arguments?.getString(MEASUREMENT_SELECTED)
            // newInstance stores the list as a typed array. If the argument is missing or is not
            // an array, this is null, and neither the view model nor the title is set.
            val listJson = arguments?.getSerializable(MEASUREMENT_LIST) as? Array<*>

            listJson?.let {
                // The cast to a list of ProgressionMeasurementModel is unchecked, so the element
                // types are not verified here.
                viewModel.setMeasurement(it.toMutableList() as MutableList<ProgressionMeasurementModel>,title)
                tvTitle.text = title
            }
            Visibility(false, ivAdd)
            setupRecyclerView()
        }
    }

    private fun setupRecyclerView() {
        _binding?.apply {
            if (rvLogs != null) {
                rvLogs.layoutManager = LinearLayoutManager(context)
                mAdapter = DetailLogListAdapter(this@MeasurementProgressionDetailFragment)
                rvLogs.adapter = mAdapter
            }
        }
    }

    override fun onCellClick(cell: Cell) {
        // Both conditions must hold. A null current user makes both plan comparisons false, and
        // cells that are not GraphLogCell are ignored.
        if ((UserRepository.currentUser?.planState() == PlanState.Activated || UserRepository.currentUser?.planState() == PlanState.InGrace) && (cell is GraphLogCell)) {
            openAddMeasurement(cell)
        }
    }

    override fun onLogLoaded(logs: List<GraphLogCell>?) {
        (logs?.toMutableList() ?: mutableListOf()).let {
            mAdapter?.setData(it, resources.getString(com.seltafen.fitness.ui.R.string.noLogsAvailable))
        }
    }

    override fun onHeaderLoaded(
        headerModel: GraphHeaderModel,
        isPositiveChange: Boolean?,
        isEndValueMax: Boolean
    ) {
        _binding?.apply {
            // The value is bolded up to its first space and the rest is half size. For example,
            // "72.5 kg" gets "72.5" in bold and " kg" at half size. With no space the whole text
            // is bold and no size span is added.
            val spannableLatestValue = SpannableString(headerModel.leftTitle)
            spannableLatestValue.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                spannableLatestValue.indexOf(" ").let { if (it == -1) spannableLatestValue.length else it },
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (spannableLatestValue.indexOf(" ") != -1) {
                spannableLatestValue.setSpan(
                    RelativeSizeSpan(0.5f),
                    spannableLatestValue.indexOf(" "),
                    spannableLatestValue.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (spannableLatestValue.contains(" ")) {
                spannableLatestValue.setSpan(
                    RelativeSizeSpan(0.5f),
                    spannableLatestValue.indexOf(" "),
                    spannableLatestValue.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvLatestValue.text = spannableLatestValue

            tvDateLabel.text = headerModel.leftSubTitle

            // A null rightTitle leaves both change labels as they were.
            headerModel.rightTitle?.let { it ->
                val spannableProgressValue = it.let { it1 -> SpannableString(it1) }
                // With a target, text such as "3/10 kg" gets "3" in bold and "/10 kg" at half
                // size. The inclusive span also covers text inserted at either end.
                if (spannableProgressValue.contains("/") && headerModel.hasTarget) {
                    val firstIndex = spannableProgressValue.indexOf("/")
                    spannableProgressValue.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        firstIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableProgressValue.setSpan(
                        RelativeSizeSpan(0.5f),
                        firstIndex,
                        spannableProgressValue.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } else {
                    // Bold up to the second space, the rest is shown smaller
                    val firstIndex =
                        spannableProgressValue.indexOf(" ")
                            .inc() + it.subSequence(spannableProgressValue.indexOf(" ").inc(),
                        spannableProgressValue.length)
                            .indexOf(" ")
                    // The index is the first space plus one, added to the space index within the
                    // text after it. In "+2.5 kg since start" that is 5 + 2 = 7, so "+2.5 kg" is
                    // bold. With one space, "+2.5 kg" gives 5 + (-1) = 4, so only "+2.5" is bold.
                    // With no space at all it gives 0 + (-1) = -1, and the whole text is bold.
                    spannableProgressValue.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        if (firstIndex == -1) spannableProgressValue.length else firstIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    if (firstIndex != -1) {
                        spannableProgressValue.setSpan(
                            RelativeSizeSpan(0.5f),
                            firstIndex,
                            spannableProgressValue.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                tvChangeInValue.text = spannableProgressValue
                tvChangeDuration.text = headerModel.rightSubTitle
            }

            // When a change direction exists, the arrow is picked by isEndValueMax rather than by
            // isPositiveChange's value and is tinted with the neutral theme. Otherwise the
            // no-progression icon shows, or no icon (resource 0) when the change text is empty.
            if (isPositiveChange != null) {
                tvChangeInValue.setCompoundDrawablesWithIntrinsicBounds(
                    requireContext().getDrawableWithTheme(
                        if (isEndValueMax) com.seltafen.fitness.ui.R.drawable.ic_up_arrow_full_circular else com.seltafen.fitness.ui.R.drawable.ic_down_arrow_full_circular,
                        R.style.Custom_View_Theme_NeutralProgression), null, null, null
                )
            } else {
                tvChangeInValue.setCompoundDrawablesWithIntrinsicBounds(if (tvChangeInValue.text.isEmpty()) 0 else com.seltafen.fitness.ui.R.drawable.ic_no_progression_circular, 0, 0, 0)
            }
        }
    }

    override fun onGraphLoaded(graph: List<GraphEntryModel>, goal: Double?) {
        // A null goal becomes 0, and a fractional goal is truncated, so 72.9 becomes 72.
        inflateGraphData(graph,goal?.toInt() ?: 0)
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMeasurementProgressionDetailBinding = FragmentMeasurementProgressionDetailBinding.inflate(
        inflater,
        container,
        false
    )

    private fun inflateGraphData(graphEntriesList: List<GraphEntryModel>, goal: Int) {
        _binding?.apply {
            // Offsets and data are reset so a reload does not keep the previous graph's entries or
            // layout.
            lineChart.resetViewPortOffsets()
            lineChart.clear()
            val colors = setupViewBackGround()
            ResourcesCompat.getFont(requireContext(), R.font.montserratmedium)

            val graphDates = graphEntriesList.map { timeStamp ->
                DateHelper.formatDate(
                    "yyyyMMdd",
                    "MM/dd",
                    timeStamp.date
                ) ?: "N/A"
            }

            // Each entry is passed with a null third field. The first palette color draws the
            // line, so an empty palette would throw here.
            ChartUI.setUpLineChart(requireContext(), lineChart,
                graphEntriesList.map { GraphMultiEntryModel(it.date, it.value, null) },
                goal,
                colors[0],
                null
            )
            // The chart is notified of the new data and then redrawn.
            lineChart.notifyDataSetChanged()
            lineChart.invalidate()
        }

    }

    /**
     * Returns the configured palette. The second color, or null when there are fewer than two,
     * tints the status bar, and the header and chart share the same right-to-left gradient.
     */
    private fun setupViewBackGround(): IntArray {
        val listColors = ConfigUtils.progressionMeasurementColors
        initStatusAndNavigationBar(statusBarColor = listColors.getOrNull(1))
        _binding?.headerView?.background = ViewUtils.getGradientDrawable(listColors,
            GradientDrawable.Orientation.RIGHT_LEFT)
        _binding?.layoutChart?.background = ViewUtils.getGradientDrawable(listColors,
            GradientDrawable.Orientation.RIGHT_LEFT)
        return listColors
    }

    companion object {

        /**
         * These keys are shared by newInstance and setupView, so changing one side alone breaks
         * the argument lookup.
         */
        private const val MEASUREMENT_LIST = "measurement_list"
        private const val MEASUREMENT_SELECTED = "measurement_selected"

        fun newInstance(
            measurement : List<ProgressionMeasurementModel>,
            selected: String
        ): MeasurementProgressionDetailFragment {
            val fragment = MeasurementProgressionDetailFragment()
            val args = Bundle()
            // The list is stored as an array, which setupView reads back as Array<*>. Its elements
            // must be Serializable for the bundle to be saved.
            args.putSerializable(MEASUREMENT_LIST, measurement.toTypedArray())
            // The same string is shown as the title and passed to the view model to pick the
            // measurement.
            args.putString(MEASUREMENT_SELECTED, selected)
            fragment.arguments = args
            return fragment
        }
    }
}

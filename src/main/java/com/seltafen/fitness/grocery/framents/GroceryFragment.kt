/*
 * Shows the grocery list for a chosen date range, taking its data and navigation events from the
 * activity-scoped GroceryViewModel. Setup creates the list adapter, wires the header, next and
 * export buttons, then subscribes to the view model's live data. A new date range turns the loader
 * on and asks for week ids, and the next grocery-cells event turns it off. That event also chooses
 * between a padded list and a placeholder. The header value's canChangeRange flag controls whether
 * the mode and range dialogs may open, and export renders the current cells and header date into a
 * PDF.
 */
package com.seltafen.fitness.grocery.framents

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentGroceryBinding
import com.seltafen.fitness.grocery.adapters.GroceryAdapter
import com.seltafen.fitness.grocery.dialog.GroceryDateRangeDialogFragment
import com.seltafen.fitness.grocery.dialog.GroceryModeDialogFragment
import com.seltafen.fitness.modules.grocery.EmptyCell
import com.seltafen.fitness.modules.grocery.GroceryMacroInfoCell
import com.seltafen.fitness.modules.grocery.viewmodel.GroceryFragmentViewModel
import com.seltafen.fitness.modules.grocery.viewmodel.GroceryViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.extension.getScreenDensity
import com.seltafen.fitness.support.extension.getScreenHeight
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.FileUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.extension.loadImage
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.utils.PDFUtils
import com.seltafen.repository.components.FoodRecipeWrap
import com.seltafen.repository.components.WeekWrap

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Calendar

class GroceryFragment : BaseFragment<GroceryFragmentViewModel, FragmentGroceryBinding>(),
    FragmentNavigation, GroceryAdapter.GroceryCellClickListener {

    companion object {
        /**
         * Builds the fragment with an empty argument bundle, so it reads no arguments at creation.
         */
        fun newInstance(): GroceryFragment {
            val args = Bundle()
            val fragment = GroceryFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /** Adapter backing the grocery list */
    var mAdapter: GroceryAdapter? = null

    /** The view model specific to this fragment */
    override val viewModel: GroceryFragmentViewModel by viewModel()

    /** Shared activity scope view model */
    val activityViewModel: GroceryViewModel by sharedViewModel()

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentGroceryBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)

        // The adapter is created before the observers are registered, so a grocery-cells event can
        // reach mAdapter instead of being dropped by the safe call.
        setupView()
        setupListener()
        setupViewModelObserver()
    }


    private fun setupView() {
        setupRecyclerView()
    }

    /**
     * This function initializes the recycler view to display the list of adapter items
     */
    private fun setupRecyclerView() {
        _binding?.apply {
            rvGrocery.layoutManager = LinearLayoutManager(rvGrocery.context)
            mAdapter = GroceryAdapter(this@GroceryFragment)
            rvGrocery.adapter = mAdapter
        }
    }

    /**
     * This function sets up the click listeners
     */
    private fun setupListener() {
        _binding?.apply {
            // The header opens the mode selector, which does nothing unless the current header
            // value allows changing the range.
            tvHeaderWeek.setSafeOnClickListener {
                openGroceryModeSelector()
            }

            btnNext.setSafeOnClickListener {
                // Pushes the alternates screen into the activity's R.id.container, which requires
                // the host activity to be a BaseActivity.
                startFragment(
                    requireActivity() as BaseActivity<*, *>,
                    R.id.container,
                    GroceryAlternatesFragment.newInstance(),
                    true,
                    false,
                    true
                )
            }
            btnExport.setSafeOnClickListener {
                exportToPdf()
            }
        }
    }

    /**
     * This function creates the listeners for the live data exposed by the
     * activity scoped view model
     */
    private fun setupViewModelObserver() {
        _binding?.apply {

            // Each emitted range shows the loader before the week-id request. The loader is hidden
            // only when the next grocery-cells event arrives, through checkLoadingStatus.
            activityViewModel.dateRangeLive.observe(viewLifecycleOwner) { holder ->
                showLoading(true)
                activityViewModel.getWeekIdsFromRange(holder)
            }

            /**
             * This observer will get notified whenever we get the list of week ids
             */
            activityViewModel.mWeekLive.observe(viewLifecycleOwner, weekObserver())


            /**
             * This observer receives the collated recipes for the corresponding week ids
             */
            activityViewModel.recipesMediator.observe(viewLifecycleOwner, recipeObserver())

            activityViewModel.mHeaderDateView.observe(viewLifecycleOwner, {
                it?.let {
                    // Dates arrive as yyyyMMdd strings. A single-day range shows one full date,
                    // while a longer range shows the start without its year, a middle dot, and
                    // then the full end date.
                    if (it.startDate == it.endDate) {
                        tvHeaderDate.text =
                            DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", it.startDate)
                    } else {
                        tvHeaderDate.text = "${DateHelper.formatDate("yyyyMMdd", "dd MMM", it.startDate)} · ${
                            DateHelper.formatDate(
                                "yyyyMMdd",
                                "dd MMM yyyy",
                                it.endDate
                            )
                        }"
                    }

                    tvHeaderWeek.text = it.title
                    // The down-arrow drawable sits in the end slot only when the range can be
                    // changed, which hints that the header is tappable. Otherwise the slot is
                    // cleared.
                    tvHeaderWeek.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        if (it.canChangeRange) {
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_mini_down_arrow
                            )
                        } else {
                            null
                        },
                        null
                    )
                }
            })

            activityViewModel.mBottomView.observe(viewLifecycleOwner, {
                Visibility(true, layoutError)
            })

            activityViewModel.mGroceryCellsLive.observe(viewLifecycleOwner, EventObserver { list ->
                checkLoadingStatus()

                // An empty list shows the no-data placeholder. A list whose only cell is a
                // GroceryMacroInfoCell shows the macro placeholder. Any other list is shown with
                // padding.
                if (list.isEmpty()) {
                    showPlaceholder(isEmpty = true, false)
                } else if (list.size == 1 && list.firstOrNull() is GroceryMacroInfoCell) {
                    showPlaceholder(isEmpty = false, true)
                } else {
                    // The error layout is hidden here because an earlier event may have shown a
                    // placeholder.
                    Visibility(false, layoutError)
                    // One EmptyCell goes at the front and three at the end. For example, five
                    // cells become nine adapter items, with the real cells at positions 1 to 5.
                    val items = list.toMutableList()
                    items.add(0, EmptyCell()) //for top pad
                    items.add(EmptyCell())  //for bot pad
                    items.add(EmptyCell())
                    items.add(EmptyCell())
                    mAdapter?.updateItems(items)
                }
            })

            activityViewModel.mDateRangePickerLive.observe(viewLifecycleOwner, EventObserver {
                openDatePickerDialog()
            })

            activityViewModel.mDateRangeDialogLive.observe(viewLifecycleOwner, EventObserver {
                openGroceryDateRangeDialog()
            })

            activityViewModel.mDateModePickerLive.observe(viewLifecycleOwner, EventObserver {
                openGroceryModeSelector()
            })
        }
    }

    private fun recipeObserver(): (Resource<FoodRecipeWrap>) -> Unit = { }

    private fun weekObserver(): (Resource<WeekWrap>) -> Unit = { }


    private fun openGroceryModeSelector() {
        val data = activityViewModel.mHeaderDateView.value
        // A null header value or a false canChangeRange leaves the dialog closed. The tag lookup
        // stops repeated taps or events from stacking a second copy of a dialog that is already
        // added.
        if (data?.canChangeRange == true) {
            val modeSelectorView = GroceryModeDialogFragment()
            val prev = parentFragmentManager.findFragmentByTag(GroceryModeDialogFragment::class.java.simpleName)
            if (prev == null || !prev.isAdded) {
                modeSelectorView.show(parentFragmentManager, GroceryModeDialogFragment::class.java.simpleName)
            }
        }
    }

    private fun openGroceryDateRangeDialog() {
        val data = activityViewModel.mHeaderDateView.value
        // Uses the same guard as the mode selector: canChangeRange must be true and no added
        // dialog may carry the same tag. The date picker's callback reaches this method as well,
        // so the guard applies there too.
        if (data?.canChangeRange == true) {
            val rangeDialog = GroceryDateRangeDialogFragment()
            val prev =
                parentFragmentManager.findFragmentByTag(GroceryDateRangeDialogFragment::class.java.simpleName)

            if (prev == null || !prev.isAdded) {
                rangeDialog.show(
                    parentFragmentManager,
                    GroceryDateRangeDialogFragment::class.java.simpleName
                )
            }
        }
    }


    /**
     * This function opens the native [DatePickerDialog] which allows users
     * to enter the start date for custom date calculation
     */
    private fun openDatePickerDialog() {
        // The calendar starts at the view model's stored custom date, parsed as yyyyMMdd. The
        // listener then changes this same instance, so the fields it keeps are the ones set
        // before.
        val cal = Calendar.getInstance()
        cal.time = DateHelper.getDate(activityViewModel.customSelectedDate, "yyyyMMdd")
        val listener =
            DatePickerDialog.OnDateSetListener { _, year, month, day ->
                cal.set(Calendar.YEAR, year)
                // Both DatePicker and Calendar.MONTH count months from zero, so the picked month
                // is stored without any offset.
                cal.set(Calendar.MONTH, month)
                cal.set(Calendar.DAY_OF_MONTH, day)
                // The chosen date is stored back as a yyyyMMdd string, or as an empty string when
                // formatting gives null. The range dialog then reopens so the user can finish the
                // custom range.
                activityViewModel.setCustomRangeSelectedDate(
                    DateHelper.parseDate(cal.time, "yyyyMMdd") ?: ""
                )
                openGroceryDateRangeDialog()
            }

        val dialog = DatePickerDialog(
            requireContext(),
            R.style.CalendarDialogTheme,
            listener,
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )
        // The picker allows no date before the plan's start. minEndDate is turned into a string
        // and parsed as yyyyMMdd to set the latest date the picker allows.
        dialog.datePicker.minDate = activityViewModel.planStartCal().timeInMillis
        dialog.datePicker.maxDate = Calendar.getInstance().let {
            it.time = DateHelper.getDate("${activityViewModel.minEndDate()}", "yyyyMMdd")
            it.timeInMillis
        }
        dialog.show()
    }

    private fun checkLoadingStatus() {
        // This only hides the loader, and it is called on every grocery-cells event, whatever the
        // list holds.
        showLoading(false)
    }

    /**
     * isEmpty is checked before isMacroEmpty, so it wins when both are true. When both are false,
     * the search-glass image and the error texts are shown.
     */
    private fun showPlaceholder(isEmpty: Boolean, isMacroEmpty: Boolean) {
        _binding?.apply {
            // The error layout is made visible before its image and texts are filled in, so every
            // branch below shows it.
            Visibility(true, layoutError)
            if (isEmpty) {
                includeError.ivError.loadImage(R.drawable.ic_food_placeholder)
                includeError.tvTitle.text = getString(R.string.groceryListNoDataTitle)
                includeError.tvSubtitle.text = getString(R.string.groceryListNoDataDesc)
            } else if (isMacroEmpty) {
                includeError.ivError.loadImage(R.drawable.ic_food_placeholder)
                includeError.tvTitle.text = getString(R.string.groceryListNoDataMacroTitle)
                includeError.tvSubtitle.text = getString(R.string.groceryListNoDataMacroDesc)
            } else {
                includeError.ivError.loadImage(R.drawable.ic_search_glass)
                includeError.tvTitle.text = getString(R.string.groceryListErrorTitle)
                includeError.tvSubtitle.text = getString(R.string.groceryListErrorDesc)
            }
        }
    }

    private fun exportToPdf() {
        // Dividing the pixel sizes by the screen density gives the page width and height in
        // density-independent units. The header date text becomes the PDF's date label, and the
        // view model's mGroceryCells supplies the content.
        val pdfFile = PDFUtils.generateGroceryPdf(
            getScreenWidth() / getScreenDensity(),
            getScreenHeight() / getScreenDensity(),
            requireContext(),
            _binding?.tvHeaderDate?.text.toString(),
            activityViewModel.mGroceryCells
        )

        // The file is opened only when a PDF was produced. A null result ends the export without
        // any message.
        pdfFile?.let { FileUtils.openFile(it, requireContext()) }
    }


    /** Change the status bar color of the screen */
    override fun statusBarColor() = R.color.white

}

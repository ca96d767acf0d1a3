/*
 * Shows one day's suggested meals or supplements from a week document in one list, and lets the
 * user open, add or remove foods and open recipe documents. newInstance packs a week reference, a
 * date, a day index and two flags into the arguments. viewInitialization reads them back, picks
 * the supplement or day-wise cell stream from MealPlanViewModel, and feeds each emitted list into
 * the MealPlanAdapter that setupRecyclerView builds. The fragment is all three of the adapter's
 * listeners, so taps, add/remove actions and document clicks come back here and go on to the view
 * model or to other screens. The add button either pushes a copy of this screen with canAdd set,
 * or, in that copy, saves and finishes the activity.
 */
package com.seltafen.fitness.nutrition.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentSuggestMealBinding
import com.seltafen.fitness.explore.adapter.MealPlanDetailAdapter
import com.seltafen.fitness.explore.cell.DetailTitleCell
import com.seltafen.fitness.explore.cell.MealFoodInfoCell
import com.seltafen.fitness.nutrition.DocumentCell
import com.seltafen.fitness.nutrition.FoodItemCell
import com.seltafen.fitness.nutrition.SupplementItemCell
import com.seltafen.fitness.nutrition.activities.FoodDetailActivity
import com.seltafen.fitness.nutrition.adapters.FoodListAdapter
import com.seltafen.fitness.nutrition.adapters.MealPlanAdapter
import com.seltafen.fitness.nutrition.vms.MealPlanViewModel
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.getDrawableWithTheme
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.utils.openDocumentChooser
import com.seltafen.fitness.utils.startBrowserWithUrl
import com.seltafen.repository.data.Food
import com.seltafen.repository.data.RecipeDocumentType

class MealPlanFragment : BaseFragment<MealPlanViewModel, FragmentSuggestMealBinding>(),
    FoodListAdapter.OnCellActionListener,
    FoodListAdapter.AddRemoveMealListener,
    MealPlanDetailAdapter.MealPlanDetailInteractionListener {
    /**
     * The two constants are argument keys; the other three keys are string literals that must
     * match across newInstance, viewInitialization, openMealPlan and onCellSelected.
     */
    companion object {
        const val IS_SUPPLEMENT = "key_is_supplement"
        const val CAN_ADD = "key_can_add"

        /**
         * Fills every argument this fragment reads. A fragment created any other way has null
         * arguments, so it observes nothing and its add button gets no click listener.
         */
        fun newInstance(
            weekDocReference: String,
            date: String,
            dayIndex: Int,
            isSupplement: Boolean = false,
            canAdd: Boolean = false
        ): MealPlanFragment {
            val args = Bundle()
            args.putString("weekDocReference", weekDocReference)
            args.putString("selectedDate", date)
            args.putInt("dayIndex", dayIndex)
            args.putBoolean(IS_SUPPLEMENT, isSupplement)
            args.putBoolean(CAN_ADD, canAdd)
            val fragment = MealPlanFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null until setupRecyclerView runs, and every update goes through ?., so a call made while it
     * is null does nothing.
     */
    var adapter: MealPlanAdapter? = null

    /**
     * LazyThreadSafetyMode.NONE does no locking. Here the view model is first read from view setup
     * and view callbacks, which run on the main thread.
     */
    override val viewModel: MealPlanViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        MealPlanFragmentSpecialInlinedInjectDefaultClosure(this, null, null)
    )

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentSuggestMealBinding =
        FragmentSuggestMealBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        // Returns before anything is wired when there is no binding, so in that case the back
        // button also stays unwired.
        val binding = _binding ?: return
        setupRecyclerView()
        arguments?.let { args ->
            val weekDocRef = args.getString("weekDocReference", "")
            val selectedDate = args.getString("selectedDate", "")
            val dayIndex = args.getInt("dayIndex", 0)
            val isSupplement = args.getBoolean(IS_SUPPLEMENT, false)
            val canAdd = args.getBoolean(CAN_ADD, false)
            // Supplement mode passes the cells straight to the adapter and never changes
            // addMealBtn's visibility.
            if (isSupplement) {
                viewModel.supplementCells(weekDocRef, dayIndex)
                    .observe(viewLifecycleOwner, { list ->
                        adapter?.update(list)
                    })
            } else {
                // Meal mode observes the cells only after the selected date's day-wise data emits.
                // The add button shows only when there are cells and hasSuggestedMeal is true. For
                // example, an empty list hides it without calling hasSuggestedMeal.
                viewModel.dayWise(selectedDate).observe(viewLifecycleOwner) {
                    viewModel.cells(weekDocRef, dayIndex)
                        .observe(viewLifecycleOwner, { list ->
                            Visibility(
                                list.isNotEmpty() && viewModel.hasSuggestedMeal(),
                                binding.addMealBtn
                            )
                            adapter?.update(list)
                        })
                }
            }
            viewModel.recipesMediator.observe(viewLifecycleOwner) {
            }
            // openMealPlan passes canAdd as true, so its pushed copy reads Save, while a screen
            // created with the default reads Add.
            binding.addMealBtn.setText(
                getString(
                    if (canAdd) R.string.save
                    else R.string.add
                )
            )
            // In the save mode the day is saved and the whole host activity is finished, not just
            // this fragment. Otherwise the tap pushes the save-mode copy.
            binding.addMealBtn.setOnClickListener {
                if (canAdd) {
                    viewModel.saveDayWise()
                    activity?.finish()
                } else {
                    openMealPlan()
                }
            }
        }
        view.findViewById<View>(R.id.backButton).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Builds the adapter with this fragment as all three listeners and a vertical layout, then
     * switches the header between solid and transparent as the list scrolls.
     */
    private fun setupRecyclerView() {
        val binding = _binding ?: return
        adapter = MealPlanAdapter(this, this, this)
        binding.listSuggestedMeal.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.listSuggestedMeal.adapter = adapter
        binding.listSuggestedMeal.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                // when no item is fully visible, so that case falls to the transparent branch just
                // like positions 0 and 1. From position 2 on, the header turns solid.
                val firstVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (firstVisibleItemPosition > 1) {
                    // The title is the trimmed text of the first DetailTitleCell in the adapter's
                    // items. When there is none, the run block restores the transparent header
                    // even though the list has scrolled past position 1.
                    adapter?.items?.filterIsInstance<DetailTitleCell>()?.getOrNull(0)
                        ?.let { titleCell ->
                            binding.tvTitle.text = titleCell.text?.trim()
                            Visibility(true, binding.tvTitle)
                            binding.cvHeader.setBackgroundColor(resources.getColor(R.color.white))
                            binding.backButton.setImageResource(R.drawable.ic_back_black)
                            binding.backButton.background = context?.getDrawableWithTheme(
                                R.drawable.circular_background_theme,
                                R.style.Custom_View_Theme_WhiteWhite
                            )
                        } ?: run {
                        Visibility(false, binding.tvTitle)
                        binding.cvHeader.setBackgroundColor(resources.getColor(R.color.transparent))
                        binding.backButton.setImageResource(R.drawable.ic_back_white)
                        binding.backButton.background = context?.getDrawableWithTheme(
                            R.drawable.circular_background_theme,
                            R.style.Custom_View_Theme_Black50
                        )
                    }
                } else {
                    // Same reset as the run block above; keep the two in step when the header
                    // styling changes.
                    Visibility(false, binding.tvTitle)
                    binding.cvHeader.setBackgroundColor(resources.getColor(R.color.transparent))
                    binding.backButton.setImageResource(R.drawable.ic_back_white)
                    binding.backButton.background = context?.getDrawableWithTheme(
                        R.drawable.circular_background_theme,
                        R.style.Custom_View_Theme_Black50
                    )
                }
            }
        })
    }

    /**
     * Pushes a new instance built from this fragment's own arguments, with canAdd forced to true,
     * so the same day and mode reappear with a Save button. It does nothing when arguments are
     * null.
     */
    fun openMealPlan() {
        arguments?.let { mealPlanArgs ->
            addFragments(
                requireActivity() as BaseActivity<*, *>,
                newInstance(
                    mealPlanArgs.getString("weekDocReference", ""),
                    mealPlanArgs.getString("selectedDate", ""),
                    mealPlanArgs.getInt("dayIndex", 0),
                    mealPlanArgs.getBoolean(IS_SUPPLEMENT, false),
                    true
                ),
                R.id.main_content,
                true,
                shouldAddAnimation = false
            )
        }
    }

    override fun onCellSelected(cell: Cell) {
        // Debounce against the last accepted tap. With lastClickTime at 5000 ms, a tap at 5600 ms
        // is ignored (600 < 1000), while one at 6100 ms passes and becomes the new reference.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        if (cell is FoodItemCell) {
            cell.food?.let { foodItem ->
                val intent = Intent(activity, FoodDetailActivity::class.java)
                // The detail keys are written into this fragment's own arguments Bundle and stay
                // there afterwards. The extras therefore also carry weekDocReference,
                // selectedDate, dayIndex and both flags. With null arguments the activity starts
                // with no extras.
                arguments?.let { argument ->
                    argument.putParcelable("key_food_item", foodItem)
                    argument.putString("key_selected_date", viewModel.selectedDay)
                    argument.putString("key_selected_category", cell.category)
                    argument.putBoolean("key_is_update", cell.isAdded)
                    argument.putBoolean("key_is_meal_plan", false)
                    argument.putInt(
                        "key_day_wise_index",
                        viewModel.getDayWiseIndex(cell)
                    )
                    intent.putExtras(argument)
                }
                // This request code must equal the one checked in onActivityResult.
                startActivityForResult(intent, 57007)
                activity?.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
            }
        } else if (cell is SupplementItemCell) {
            // A supplement cell opens only when its recipe has a remote path, and a missing
            // quantity is sent as 0.0.
            cell.recipeWrap?.remotePath?.let {
                addFragments(
                    requireActivity() as BaseActivity<*, *>,
                    SupplementDetailsFragment.newInstance(cell.supplement.quantity ?: 0.0, it),
                    R.id.main_content,
                    false,
                    shouldAddAnimation = true
                )
            }
        }
    }

    /**
     * Elapsed-realtime value of the last tap that onCellSelected accepted; starting at 0 lets the
     * first tap through.
     */
    private var lastClickTime: Long = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the food detail request that carries data is handled. A
        // result without a food extra is ignored.
        if (resultCode == Activity.RESULT_OK &&
            requestCode == 57007 &&
            data != null
        ) {
            val food = data.getParcelableExtra<Food?>("key_food_item")
            food?.let {
                // The removed flag picks removal over adding. A missing category becomes an empty
                // string for removal but stays null for adding.
                if (data.getBooleanExtra("key_food_removed", false)) {
                    viewModel.removeFoodItem(
                        it,
                        data.getStringExtra("key_selected_category") ?: ""
                    )
                } else {
                    viewModel.addFoodFromDetails(
                        it,
                        data.getStringExtra("key_selected_category")
                    )
                }
            }
        }
    }

    /**
     * Inline add and remove from the adapter apply only to food cells; other cell types are
     * ignored.
     */
    override fun onItemAdded(cell: Cell) {
        if (cell is FoodItemCell) {
            viewModel.addFoodItem(cell)
        }
    }

    override fun onItemRemoved(cell: Cell) {
        if (cell is FoodItemCell) {
            viewModel.removeFoodItem(cell)
        }
    }

    override fun onCellLongPress(cell: Cell) {
    }

    override fun onFoodClicked(cell: MealFoodInfoCell) {
        // Not handled.
    }

    /**
     * Only DocumentCell is handled. Qualified paths open in the browser when the type equals
     * RecipeDocumentType.LINK.value and in the document chooser otherwise. Unqualified paths
     * always go to the chooser.
     */
    override fun onFoodDocumentClick(cell: Cell) {
        (cell as? DocumentCell)?.let {
            if (it.hasQualifiedUrl) {
                val documentFullUrl = it.documentPath
                if (it.documentType == RecipeDocumentType.LINK.value) {
                    activity?.let { act -> act.startBrowserWithUrl(documentFullUrl) }
                } else {
                    activity?.openDocumentChooser(documentFullUrl)
                }
            } else {
                val documentFullUrl = it.documentPath
                // Relative document paths are resolved against the CDN base
                requireActivity().openDocumentChooser("https://cdn-files.example/" + documentFullUrl)
            }
        }
    }
}

/*
 * Runs the screen where a user picks foods for one meal category on one day, driven by intent
 * extras that give the week, day index, date and category tag. Setup in onCreate feeds those
 * values into the view model and observes its live data, so the screen reacts to view model
 * changes rather than querying state. A single pager switches between the category tabs
 * (attachCategoryPagerAdapter) and the search-result tabs (attachFoodQuerySearchPagerAdapter).
 * Back presses step out of deletion mode first, then out of search back to the remembered category
 * tab, and only then leave the screen. Results from the custom-meal and barcode screens come back
 * through onActivityResult by request code.
 */
package com.seltafen.fitness.nutrition.activities

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityNutritionCategoryBinding
import com.seltafen.fitness.mlkit.BarcodeActivity
import com.seltafen.fitness.nutrition.adapters.CategoryPagerAdapter
import com.seltafen.fitness.nutrition.adapters.FoodQuerySearchPagerAdapter
import com.seltafen.fitness.nutrition.vms.FoodQuerySegment
import com.seltafen.fitness.nutrition.vms.NutritionCategoryViewModel
import com.seltafen.fitness.support.extension.hideKeyboard
import com.seltafen.fitness.support.extension.showShortToast
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseScopeActivity
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.repository.core.DayWiseRepository
import com.seltafen.repository.core.FoodRecipeRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.Food
import com.seltafen.repository.hubspot.HubSpotManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class NutritionCategoryActivity :
    BaseScopeActivity<NutritionCategoryViewModel, ActivityNutritionCategoryBinding>(),
    FragmentNavigation {

    /**
     * Created on first access without locking, so it relies on being read from a single thread, as
     * the lifecycle and UI callbacks here are.
     */
    override val viewModel: NutritionCategoryViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        NutritionCategoryActivitySpecialInlinedViewModelDefaultClosure(this, null, null)
    )

    /**
     * Built once, on the first attachCategoryPagerAdapter call, and reused on every later return
     * from search.
     */
    internal lateinit var categoryPagerAdapter: CategoryPagerAdapter
    /**
     * Kept across searches and replaced only when the query segment type changes; null until the
     * first search is attached.
     */
    private var foodQuerySearchPagerAdapter: FoodQuerySearchPagerAdapter? = null
    /**
     * Read by onBackPressed to reopen the category tab that was showing before search; starts at
     * 0.
     */
    internal var categoryPagerItemPosition: Int = 0

    override fun getBindingView(inflater: LayoutInflater): ActivityNutritionCategoryBinding {
        return ActivityNutritionCategoryBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a binding the whole setup is skipped, and so is every listener below.
        val binding = get_binding() ?: return

        // All observers and listeners are attached only when the intent carries extras; missing
        // keys fall back to empty strings and day index 0.
        intent.extras?.let {
            val weekId = it.getString("weekDocReference", "")
            val tagCategory = it.getString("tag", "")
            val dayIndex = it.getInt("dayIndex", 0)
            val selectedDate = it.getString("selectedDate", "")

            // The scan icon is hidden only when the flag is explicitly true; a missing trainer or
            // feature set leaves it visible.
            val barcodeNotAllowed =
                TrainerRepository.getTrainer()?.trainer?.features?.noBarcodeScanning == true
            if (barcodeNotAllowed) {
                Visibility(false, binding.ivScan)
            }

            viewModel.recipesMediator.observe(this, Observer(NutritionCategoryActivityOnCreateClosure1x1x1))

            // Cells, header and selection are observed only after the day-wise data for the date
            // and category has emitted, so they are never shown before it.
            viewModel.dayWise(selectedDate, tagCategory).observe(this) { mappy ->
                viewModel.cells(weekId, dayIndex, tagCategory).observe(
                    this,
                    Observer(NutritionCategoryActivityOnCreateClosure1x1x2x1(binding, this))
                )
                viewModel.headerLiveData.observe(
                    this,
                    Observer(NutritionCategoryActivityOnCreateClosure1x1x2x2(binding, this))
                )
                viewModel.selectedCells.observe(
                    this,
                    Observer(NutritionCategoryActivityOnCreateClosure1x1x2x3(binding))
                )
            }

            viewModel.deletionModeLiveData.observe(
                this,
                Observer(NutritionCategoryActivityOnCreateClosure1x1x3(binding, this))
            )

            viewModel.serverSearchLiveData.observe(
                this,
                Observer(NutritionCategoryActivityOnCreateClosure1x1x4(binding, this))
            )

            // Clearing the search field also fires the text watcher, which sends an empty query
            // before the pager moves to the selected tab.
            viewModel.selectedTabLiveData.observe(this) {
                clearSearchField()
                it?.let {
                    binding.pager.setCurrentItem(it)
                }
            }

            viewModel.loading.observe(this) { loading ->
                showLoading(loading)
            }

            // Every edit sends the current text as a search query, and the close button shows only
            // while the field holds text.
            binding.etSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    viewModel.requestSearchQuery(p0.toString())
                    Visibility(!p0.isNullOrEmpty(), binding.closeSearch)
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

            })
            // Only the search action is consumed, and it just hides the keyboard; other actions
            // return false and keep their default handling.
            binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        hideKeyboard()
                        return true
                    }
                    return false
                }

            })

            // Setting empty text goes through the watcher, so this also sends an empty query and
            // hides the close button.
            binding.closeSearch.setOnClickListener {
                hideKeyboard()
                binding.etSearch.setText("")
                binding.etSearch.clearFocus()
            }

            binding.ivAdd.setOnClickListener {
                val intent = Intent(this, CustomMealActivity::class.java).apply {
                    putExtra("is_edit_mode", false)
                }
                // This request code is matched in onActivityResult to add the newly created meal.
                startActivityForResult(intent, 48813)
            }

            binding.ivDelete.setOnClickListener {
                viewModel.saveDeletion()
            }

            binding.ivScan.setOnClickListener {
                val intent = Intent(this, BarcodeActivity::class.java).apply {
                    putExtra("key_selected_date", viewModel.selectedDay)
                    putExtra("key_selected_category", viewModel.category())
                }
                // This request code is matched in onActivityResult to add the scanned food after a
                // short delay.
                startActivityForResult(intent, 57005)
            }

            // Saving happens only when the day-wise data has changed; otherwise the screen stays
            // open and shows a toast.
            binding.saveFoodItems.setOnClickListener {
                if (viewModel.isDayWiseChanged) {
                    HubSpotManager.logHubSpotEvent("client_logged_meal")
                    viewModel.saveDayWise()
                    finish()
                } else {
                    showShortToast("No Items added")
                }
            }

            binding.ivBack.setOnClickListener {
                // A null selection counts as zero, so the confirm dialog appears only when at
                // least one cell is selected.
                if ((viewModel.selectedCells.value?.size ?: 0) > 0) {
                    DialogPopup.setTitle(getString(R.string.confirmTitle))
                        .setMessage(getString(R.string.foodItemToAdd)).isCancellable(true)
                        .setNegativeButtonText(getString(R.string.no)) {
                            NutritionCategoryActivityOnCreateClosure1x1x14x1.invoke()
                        }.setPositiveButtonText(
                            getString(R.string.yes),
                            NutritionCategoryActivityOnCreateClosure1x1x14x2(this)
                        ).show(supportFragmentManager)
                } else {
                    onBackPressed()
                }
            }

            // Layout transitions are enabled only after a short delay
            binding.container.postDelayed({
                // Set 300 ms after setup, so layout changes made during the first bind are not
                // animated.
                binding.container.layoutTransition =
                    LayoutTransition()
            }, 300)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val binding = get_binding() ?: return

        // Only RESULT_OK results with a food path are handled; cancelled or empty results change
        // nothing.
        if (requestCode == 48813 && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("updated_food_path")?.let {
                // If search results are showing, going back first restores the category pager so
                // that the tab switch below lands on a category tab.
                if (binding.pager.adapter is FoodQuerySearchPagerAdapter) {
                    onBackPressed()
                }

                clearSearchField()
                viewModel.addFoodItem(it)
                // Both indices pick the My Food tab: with a suggested meal the tabs are meal plan,
                // recent, my food (index 2), and without one they are recent, my food (index 1).
                binding.pager.setCurrentItem(if (viewModel.hasSuggestedMeal()) 2 else 1)
            }
        } else if (requestCode == 57005 && resultCode == Activity.RESULT_OK) {
            // The food may be null when the extra is absent, and it is passed on as is.
            val foodSelected = data?.getParcelableExtra<Food>("key_food_item")
            if (binding.pager.adapter is FoodQuerySearchPagerAdapter) {
                onBackPressed()
            }

            // The 500 ms delay lets the pager swap from onBackPressed settle before the food is
            // added; with no looper on this thread the food is not added.
            val looper = Looper.myLooper() ?: return
            Handler(looper).postDelayed({
                viewModel.onFoodAddedFromDetailScreen(foodSelected)
            }, 500)
        }
    }

    /**
     * Clearing the text triggers the watcher as well, so the view model receives an empty query.
     */
    private fun clearSearchField() {
        val binding = get_binding() ?: return

        binding.etSearch.text?.let {
            it.clear()
        }
        binding.etSearch.clearFocus()
        Visibility(false, binding.closeSearch)
    }

    /**
     * Rebuilds the tabs for the category pager: three tabs when a suggested meal exists, otherwise
     * two, each titled by position.
     */
    internal fun attachCategoryPagerAdapter() {
        val binding = get_binding() ?: return

        binding.tabLayout.removeAllTabs()
        Visibility(true, binding.tabLayout)

        if (viewModel.hasSuggestedMeal()) {
            binding.tabLayout.addTab(binding.tabLayout.newTab())
        }
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.addTab(binding.tabLayout.newTab())
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        // The adapter keeps the suggested-meal flag it was first built with, while the tab count
        // above is recomputed on each call.
        if (::categoryPagerAdapter.isInitialized.not()) {
            categoryPagerAdapter = CategoryPagerAdapter(this, viewModel.hasSuggestedMeal())
        }
        binding.pager.adapter = categoryPagerAdapter
        // A page-change callback is registered on every call to this method.
        binding.pager.registerOnPageChangeCallback(
            NutritionCategoryActivityAttachCategoryPagerAdapterClosure1x3(binding, this)
        )

        // The titles follow the same layout as the tab count: position 0 is the meal plan only
        // when a suggested meal exists, and otherwise every title shifts one place left.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            when (position) {
                0 -> {
                    tab.text =
                        if (viewModel.hasSuggestedMeal()) getString(R.string.mealPlanTitle) else getString(
                            R.string.recentFoodTitle
                        )
                }

                1 -> {
                    tab.text =
                        if (viewModel.hasSuggestedMeal()) getString(R.string.recentFoodTitle) else getString(
                            R.string.myFoodTitle
                        )
                }

                2 -> tab.text = getString(R.string.myFoodTitle)
            }
        }.attach()
    }

    /**
     * Shows the save button only on a category tab whose list has items; while search results are
     * showing it is always hidden.
     */
    internal fun refreshSaveButton(position: Int) {
        val binding = get_binding() ?: return

        if (binding.pager.adapter is CategoryPagerAdapter) {
            val hasSuggestedMeal = viewModel.hasSuggestedMeal()
            // Example: with a suggested meal, position 1 is the recent tab, so visibility follows
            // hasRecentItems; without one, position 1 is My Food and follows hasMyFoodItems.
            // Position 0 with a suggested meal is always visible.
            val saveBtnVisibility = when (position) {
                0 -> {
                    hasSuggestedMeal || viewModel.hasRecentItems()
                }
                1 -> {
                    if (hasSuggestedMeal) {
                        viewModel.hasRecentItems()
                    } else {
                        viewModel.hasMyFoodItems()
                    }
                }
                2 -> {
                    hasSuggestedMeal && viewModel.hasMyFoodItems()
                }
                else -> {
                    false
                }
            }

            Visibility(saveBtnVisibility, binding.saveFoodItems)
        } else {
            Visibility(false, binding.saveFoodItems)
        }
    }

    /**
     * Swaps the pager to search results; calling it again while results are already showing does
     * nothing.
     */
    internal fun attachFoodQuerySearchPagerAdapter() {
        val binding = get_binding() ?: return

        if (binding.pager.adapter is FoodQuerySearchPagerAdapter) {
            return
        }

        val foodQuerySegment = viewModel.foodQuerySegmentType
        binding.tabLayout.removeAllTabs()

        // Tabs are shown only when both segments apply; a single segment shows one page without a
        // tab bar.
        if (foodQuerySegment == FoodQuerySegment.BOTH) {
            Visibility(true, binding.tabLayout)
            binding.tabLayout.addTab(binding.tabLayout.newTab())
            binding.tabLayout.addTab(binding.tabLayout.newTab())
            binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        } else {
            Visibility(false, binding.tabLayout)
        }

        // The cached adapter is reused only when its segment matches the current one; otherwise a
        // new adapter replaces it.
        foodQuerySearchPagerAdapter = if (foodQuerySearchPagerAdapter != null && foodQuerySearchPagerAdapter?.getQuerySegment() == foodQuerySegment) {
            foodQuerySearchPagerAdapter
        } else {
            FoodQuerySearchPagerAdapter(foodQuerySegment, this)
        }

        binding.pager.adapter = foodQuerySearchPagerAdapter

        if (foodQuerySegment == FoodQuerySegment.BOTH) {
            TabLayoutMediator(
                binding.tabLayout,
                binding.pager
            ) { tab, position ->
                when (position) {
                    0 -> {
                        tab.text = "Recommended"
                    }
                    1 -> {
                        tab.text = "All Foods"
                    }
                }
            }.attach()
        }
    }

    /**
     * Handles back in order: deletion mode is left first, then search returns to the category
     * tabs, and only then does the screen close.
     */
    override fun onBackPressed() {
        if (viewModel.isInDeletionMode) {
            viewModel.clearDeletionCells()
            return
        }

        val binding = get_binding() ?: return

        if (binding.pager.adapter is FoodQuerySearchPagerAdapter) {
            attachCategoryPagerAdapter()
            // Jumps to the remembered tab without animation, then updates the save button for that
            // tab, which the category adapter now allows to show.
            binding.pager.setCurrentItem(categoryPagerItemPosition, false)
            refreshSaveButton(binding.pager.currentItem)
            return
        }

        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shared repository state for the category mapping and the local day-wise copy is cleared
        // when the screen is destroyed.
        FoodRecipeRepository.clearCategoryMapping()
        DayWiseRepository.setDayWiseLocalCopy(null)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so that every exit, including the one after saving, plays the
        // slide-out animation.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }
}

/*
 * Shows the detail screen for one food item: it reads the item and its context from the arguments
 * bundle, passes them to the shared FoodDetailViewModel, and renders the cells the view model
 * publishes in a RecyclerView through FoodDetailAdapter. The adapter calls back into this fragment
 * for add, save, remove, serving-change and document taps. Those callbacks route the edit to the
 * view model, set a result Intent on the host activity and then go back. When the view model emits
 * a video URL, a player header appears whose aspect ratio follows scroll position and keyboard
 * state, and orientation changes switch between the list layout and a full-screen player. The
 * bundle keys written by instance are read again by the later callbacks, so the two must stay in
 * sync.
 */
package com.seltafen.fitness.nutrition.fragments

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import com.seltafen.fitness.R
import com.seltafen.fitness.common.base.BasePlayerFragment
import com.seltafen.fitness.databinding.FragmentFoodDetailBinding
import com.seltafen.fitness.explore.adapter.MealPlanDetailAdapter
import com.seltafen.fitness.explore.cell.MealFoodInfoCell
import com.seltafen.fitness.modules.nutrition.FoodDetailHeaderCell
import com.seltafen.fitness.nutrition.AddServingCell
import com.seltafen.fitness.nutrition.DocumentCell
import com.seltafen.fitness.nutrition.IngredientMode
import com.seltafen.fitness.nutrition.IngredientsContentCell
import com.seltafen.fitness.nutrition.IngredientsTitleCell
import com.seltafen.fitness.nutrition.activities.CustomMealActivity
import com.seltafen.fitness.nutrition.adapters.FoodDetailAdapter
import com.seltafen.fitness.nutrition.vms.FoodDetailViewModel
import com.seltafen.fitness.nutrition.vms.SECTION
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.extension.getColorFromRes
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.chat.VideoPlayerActivity
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.data.LaunchSource
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.utils.openDocumentChooser
import com.seltafen.fitness.utils.startBrowserWithUrl
import com.seltafen.repository.components.FoodRecipeWrap
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.components.UserFoodItemWrap
import com.seltafen.repository.core.AppInfoRepository
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserFoodItemRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreFood
import com.seltafen.repository.data.ExploreTabType
import com.seltafen.repository.data.Food
import com.seltafen.repository.data.FoodType
import com.seltafen.repository.data.RecipeDocumentType
import com.seltafen.repository.data.vimeo.VimeoConfig
import com.seltafen.repository.model.search.SearchFoodItem

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import java.util.concurrent.atomic.AtomicReference

/**
 * Serves as both adapter listeners, so every interaction with the list cells ends up in the
 * overrides below.
 */
class FoodDetailFragment : BasePlayerFragment<FoodDetailViewModel, FragmentFoodDetailBinding>(),
    FragmentNavigation, FoodDetailAdapter.AddFoodListener,
    MealPlanDetailAdapter.MealPlanDetailInteractionListener {

    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so its LiveData and state
     * are shared with other fragments of that activity.
     */
    override val viewModel by sharedViewModel<FoodDetailViewModel>()
    var measuredHeight: Int = 0
    /**
     * Time of the last header ratio animation, in milliseconds; updateVideoView uses it to allow
     * at most one animation per 1000 ms.
     */
    private var lastHeaderAnimatedLong: Long = 0
    /**
     * Set to true only when a video URL arrives and never reset here; it turns off the sticky
     * title strip and turns on the ratio changes in updateVideoView.
     */
    private var hasMedia = false
    /**
     * Launch source from the arguments, or empty when it is absent; addFood compares it with
     * LaunchSource.EXPLORE.value.
     */
    private var source: String = ""
    /**
     * Inflates without attaching, because the fragment machinery adds the returned root view
     * itself.
     */
    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFoodDetailBinding =
        FragmentFoodDetailBinding.inflate(inflater, container, false)

    /**
     * Returns the function that the fragment attaches to vimeoMediator in viewInitialization.
     */
    private fun vimeoObserver(): (Resource<VimeoConfig>) -> Unit = FoodDetailFragmentVimeoObserverClosure

    /**
     * Returns the function that the fragment attaches to recipesMediator in viewInitialization.
     */
    private fun recipeObserver(): (Resource<FoodRecipeWrap>) -> Unit = FoodDetailFragmentRecipeObserverClosure

    /**
     * The elvis return below fires only when the binding is null. Without arguments the list,
     * observers and click listeners are never wired, but the back-button tint, player views, video
     * observer and keyboard listener are still set up.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        get_binding()?.apply {

            arguments?.run {
                // The fragment is passed twice, once as each listener type, along with the view
                // lifecycle so cells can observe data only while the view exists.
                val adapter = FoodDetailAdapter(this@FoodDetailFragment, this@FoodDetailFragment, viewLifecycleOwner)
                recyclerView.layoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                recyclerView.adapter = adapter
                // Keeps at most two recycled views of view type 1 in the pool.
                recyclerView.recycledViewPool.setMaxRecycledViews(1, 2)
                // The spinner stays visible until libraryFoodLD emits, which hides it.
                showLoading(true)

                val food = getParcelable<Food>("key_food_item")
                val selectedDate = getString("key_selected_date")
                val selectedCategory = getString("key_selected_category")
                val isUpdateMode = getBoolean("key_is_update", false)
                val index = getInt("key_day_wise_index", -1)
                // The section is carried as an enum ordinal and defaults to MY_FOOD, so reordering
                // SECTION changes how existing argument values are read.
                val mode = getInt("key_mode", SECTION.MY_FOOD.ordinal)
                val isMealPlan = getBoolean("key_is_meal_plan", false)
                source = getString("source") ?: ""

                // Shared with the cell observer
                val cellsFlag = AtomicReference<Boolean?>(false)
                // The edit icon is shown only for manual user foods outside update mode; with
                // isUpdateMode true it stays hidden even for a manual food.
                Visibility(!isUpdateMode && (food as? UserFoodItemWrap)?.type == FoodType.MANUAL.value, ivEdit)

                // Day-wise data is loaded only when both date and category are present. Each
                // emission rebuilds the cells through makeCells with the same food, update flag,
                // index and meal-plan flag.
                if (selectedDate != null && selectedCategory != null) {
                    viewModel.dayWise(
                        selectedDate,
                        selectedCategory,
                        isUpdateMode
                    ).observe(viewLifecycleOwner, { viewModel.makeCells(food, isUpdateMode, index, isMealPlan) })
                }

                // Holds the last cell list. It starts as null and, together with cellsFlag, is
                // shared with the cellLD observer below.
                val cellsRef = AtomicReference<List<Cell>?>(null)
                viewModel.recipesMediator.observe(
                    viewLifecycleOwner,
                    recipeObserver()
                )
                viewModel.vimeoMediator.observe(
                    viewLifecycleOwner,
                    vimeoObserver()
                )
                // The observer captures the adapter, binding, food, mode and both shared
                // references, so the cell list is rendered with the state read from the arguments
                // above.
                viewModel.cellLD.observe(
                    viewLifecycleOwner,
                    FoodDetailFragmentViewInitializationClosure1x2(
                        cellsRef,
                        adapter,
                        this@apply,
                        cellsFlag,
                        food,
                        mode,
                        this@FoodDetailFragment
                    )
                )
                viewModel.cellUpdateLD.observe(
                    viewLifecycleOwner,
                    FoodDetailFragmentViewInitializationClosure1x3(this@apply, adapter)
                )
                // When RecyclerView is computing layout the forced update is dropped, not
                // deferred, because notifying the adapter during layout makes RecyclerView throw.
                viewModel.cellUpdateForceLD.observe(viewLifecycleOwner, {
                    if (get_binding()?.recyclerView?.isComputingLayout == false) {
                        // Finds the adapter's own copy of the emitted cell by equality. For
                        // ingredient rows it copies over the emitted serves multiplier before
                        // rebinding; if the emitted cell is not an IngredientsContentCell, the
                        // model keeps its current value.
                        val index = adapter.items.indexOf(it)
                        val model = adapter.items.getOrNull(index)
                        if (model is IngredientsContentCell) {
                            model.setServesMultiplier((it as? IngredientsContentCell)?.getServesMultiplier() ?: model.getServesMultiplier())
                        }
                        adapter.notifyItemChanged(index)
                    }
                })
                // Any library food emission ends the loading state started above.
                viewModel.libraryFoodLD.observe(viewLifecycleOwner, {
                    showLoading(false)
                })

                Visibility(food is UserFoodItemWrap && food.type == FoodType.MANUAL.value)
                // Resuming goes through the paused flag: it is cleared first, playerState applies
                // it, and playbackUI then hides the play overlay.
                playPause.setOnClickListener {
                    setPaused(false)
                    playerState()
                    playbackUI()
                }
                // A tap pauses only when a native or YouTube player exists and is playing; a tap
                // while already paused does nothing, and resuming is left to playPause.
                layoutPlayer.setOnClickListener {
                    if ((getPlayerHelper() != null || getYtPlayer() != null) && !isPaused()) {
                        setPaused(true)
                        playerState()
                        playbackUI()
                    }
                }
                // Applies the same pause-on-tap rule to the YouTube mock view.
                ytMockView.setOnClickListener {
                    if ((getPlayerHelper() != null || getYtPlayer() != null) && !isPaused()) {
                        setPaused(true)
                        playerState()
                        playbackUI()
                    }
                }
                // Opens the custom meal editor with the cached copy of this food, looked up by
                // remotePath. Request code 1289 is handled in onActivityResult, which reloads the
                // food and rebuilds the cells.
                ivEdit.setOnClickListener {
                    if(food is UserFoodItemWrap) {
                        Intent(activity, CustomMealActivity::class.java).apply {
                            val bundle = Bundle().apply {
                                putParcelable("user_meal_wrap", UserFoodItemRepository.getCachedData(food.remotePath))
                                putBoolean("is_edit_mode", true)
                            }
                            putExtras(bundle)
                        }.also {
                            startActivityForResult(it, 1289)
                            activity?.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                        }
                    }
                }
                ivBack.setOnClickListener { activity?.onBackPressed() }

                // Fullscreen starts only with a non-empty URL. It passes the current play state
                // and position so playback can continue, and the returned position is restored
                // under request code 57005.
                btnFullscreen.setOnClickListener {
                    val intent = Intent(activity, VideoPlayerActivity::class.java)
                    if (getUrl().isNotEmpty()) {
                        intent.putExtra("video_url", getUrl())
                        intent.putExtra("key_default_play", !isPaused())
                        intent.putExtra("key_loop_playback", true)
                        intent.putExtra("key_playback_position", getCurrentPlaybackPosition())
                        startActivityForResult(intent, 57005)
                    }
                }

                // Asks for portrait; the portrait branch of onConfigurationChanged brings back the
                // list and controls that landscape hid.
                ivClose.setOnClickListener {
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

                // Without media, once the first fully visible item is past position 1 (for example
                // position 2), the strip shows the first FoodDetailHeaderCell's header on a white
                // bar. At positions 0 or 1, or when there is no header cell, the strip is hidden
                // and the bar turns transparent.
                recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (!hasMedia) {
                            val position =
                                (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                            if (position > 1) {
                                adapter.items?.filterIsInstance<FoodDetailHeaderCell>()
                                    ?.getOrNull(0)?.run {
                                        actionBarStrip.text = header
                                        Visibility(true, actionBarStrip)
                                        cvHeader.setBackgroundColor(
                                            resources.getColor(
                                                R.color.white
                                            )
                                        )
                                    } ?: kotlin.run {
                                    Visibility(false, actionBarStrip)
                                    cvHeader.setBackgroundColor(
                                        resources.getColor(
                                            R.color.transparent
                                        )
                                    )
                                }
                            } else {
                                Visibility(false, actionBarStrip)
                                cvHeader.setBackgroundColor(
                                    resources.getColor(
                                        R.color.transparent
                                    )
                                )
                            }
                        }
                        // Runs on every scroll; updateVideoView's own hasMedia check, tag
                        // comparison and one-second throttle keep this cheap.
                        updateVideoView()
                    }
                })
                setupBookmarkView(food)
            }
        } ?: return


        // Dark icons are the default for the no-video header; the video observer switches them to
        // white.
        backButton(true)

        // The forced unwraps rely on the early return above, which already ensured that the
        // binding exists.
        setupViews(
            get_binding()!!.progressBar,
            get_binding()!!.pvVideoPlayer,
            get_binding()!!.ytPlayerView,
            get_binding()!!.mediaIv,
            get_binding()!!.backgroundView,
            get_binding()!!.tvVideoError
        )

        // Registered after setupViews, so setUpVideo works with player views already handed to the
        // base class.
        checkViewModelObserver()
        setupKeyboardListener()
    }

    /**
     * Each keyboard open or close recomputes the header ratio, but only while the fragment is
     * visible.
     */
    private fun setupKeyboardListener() {
        (activity as? BaseActivity<*, *>)?.setupKeyboardListener { isOpened, _ ->
            if (isVisible) {
                updateVideoView()
            }
        }
    }

    /**
     * Chooses a width-to-height ratio for the player background. It is "1" while item 0 is fully
     * visible or no item is fully visible (position -1), "1.5" once scrolled past it, and "2.2"
     * whenever the keyboard is open, which overrides scrolling. A higher ratio gives a shorter
     * player.
     */
    fun updateVideoView() {

        get_binding()?.run {
            if (hasMedia) {
                // The last applied ratio is kept in a view tag, so an unchanged target causes no
                // new animation.
                val ratio = backgroundView.getTag(R.id.ratio) as? String

                val textRatio = if ((recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() > 0) {
                    "1.5"
                } else "1"

                val keyboardRatio = if ((activity as? BaseActivity<*, *>)?.isKeyboardOpened() == true) {
                    "2.2"
                } else textRatio

                if (ratio != keyboardRatio) {
                    // Changes within one second of the previous animation are skipped, not queued.
                    // For example, a keyboard opening 400 ms after a scroll animation takes effect
                    // only at the next scroll or keyboard event after the second has passed.
                    if (System.currentTimeMillis() - lastHeaderAnimatedLong > 1000) {
                        lastHeaderAnimatedLong = System.currentTimeMillis()
                        backgroundView.setTag(R.id.ratio, keyboardRatio)
                        // Must come before applyTo so the constraint change is animated, not
                        // applied instantly.
                        TransitionManager.beginDelayedTransition(parentLayout as ViewGroup)
                        ConstraintSet().apply {
                            clone(layoutPlayer)
                            setDimensionRatio(backgroundView.id, keyboardRatio)
                            applyTo(layoutPlayer)
                        }

                        // Back at the full-size ratio, the list returns to the top to match it.
                        if (keyboardRatio == "1") {
                            recyclerView.scrollToPosition(0)
                        }

                        // With the keyboard open the list moves to the serving input. The scroll
                        // is posted so it runs after the constraint change has been laid out.
                        if (keyboardRatio == "2.2") {
                            val adapter = (recyclerView.adapter as? FoodDetailAdapter)
                            adapter?.let { foodDetailAdapter ->
                                val index = foodDetailAdapter.items.indexOfFirst { it is AddServingCell }
                                if (index != -1) recyclerView.post {
                                    recyclerView.smoothScrollToPosition(index)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * On each video URL event this marks the screen as having media, switches the icons to white,
     * shows the player and resets the ratio tag to "1" before starting the video.
     */
    private fun checkViewModelObserver() {
        viewModel.mVideoUrlLive.observe(viewLifecycleOwner, EventObserver {
            hasMedia = true
            backButton(false)
            Visibility(true, get_binding()?.layoutPlayer)
            get_binding()?.backgroundView?.let { it.setTag(R.id.ratio, "1") }
            setUpVideo(it)
        })
    }

    /**
     * Bookmarking is set up only when there is a current user, the nutrition bookmark flag is true
     * and isExploreLocked is explicitly false; a null lock value counts as locked.
     */
    private fun setupBookmarkView(food: Food?) {
        UserRepository.getCurrentUser()?.run {
            val enabled = this.isExploreBookmarkEnabled(ExploreTabType.NUTRITION.value)
                ?.equals(true) == true && UserRepository.getCurrentUser()?.isExploreLocked() == false
            if (enabled) {
                // Manual foods return here, so neither bookmark observer is registered for them.
                if (food?.type == FoodType.MANUAL.value) return
                val isRecipe = food?.type == FoodType.RECIPE.value
                // Only recipes show the bookmark. The tag stores that choice so
                // onConfigurationChanged can restore the right visibility when returning to
                // portrait.
                Visibility(isRecipe, get_binding()?.ivBookmark)
                get_binding()?.apply {
                    ivBookmark.tag = isRecipe
                }
                viewModel.mFavoriteLive.observe(
                    this@FoodDetailFragment,
                    EventObserver {
                        onFavoriteUpdated()
                    }
                )
                // Changes to the favorites data are passed to the view model, which emits
                // mFavoriteLive in turn and refreshes the icon.
                AppInfoRepository.observeFavoritesInfo().observe(viewLifecycleOwner, {
                    viewModel.onFavoritesObserved(it)
                })
            }
        }
    }

    /**
     * Picks the filled or outline icon from the view model's favorite state and sets the click
     * listener again on each update; a tap only toggles, and the icon changes when the next
     * favorite event arrives.
     */
    private fun onFavoriteUpdated() {
        get_binding()?.apply {
            ivBookmark?.setImageDrawable(
                if (viewModel.isRecipeFavorite())
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_explore_bookmarked_dark)
                else
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_fav_bookmark)
            )
        }
        get_binding()?.apply {
            ivBookmark?.setSafeOnClickListener {
                viewModel.toggleBookmark()
            }
        }
    }

    /**
     * True gives black icons with a transparent back background for the plain header. False gives
     * white icons and a rounded back background to stand out over video.
     */
    private fun backButton(isBlack: Boolean) {
        get_binding()?.apply {
            if (!isBlack) {
                ivBack.setColorFilter(
                    requireContext().getColorFromRes(
                        R.color.white
                    )
                )
                ivEdit.setColorFilter(
                    requireContext().getColorFromRes(
                        R.color.white
                    )
                )
                ivBookmark.setColorFilter(
                    requireContext().getColorFromRes(
                        R.color.white
                    )
                )
                ivBack.setBackgroundResource(R.drawable.rounded_bg_back_button)
            } else {
                ivBack.setColorFilter(
                    requireContext().getColorFromRes(
                        R.color.black
                    )
                )
                ivEdit.setColorFilter(
                    requireContext().getColorFromRes(
                        R.color.black
                    )
                )
                ivBookmark.setColorFilter(
                    requireContext().getColorFromRes(
                        R.color.black
                    )
                )
                ivBack.setBackgroundResource(R.drawable.transparent_background)
            }
        }
    }

    /**
     * Rejects a quantity of exactly 0.0 with a toast and returns false, so callers stay on screen.
     * Otherwise it updates the serving in the section taken from the arguments, which is null
     * without arguments, and adds and saves only when asked and the update returned a food. It
     * sets RESULT_OK but leaves navigation to the caller.
     */
    private fun saveFoodServing(
        cell: AddServingCell,
        addAndSaveToDayWise: Boolean = false
    ): Boolean {

        if (cell.quantity == 0.0) {
            showToast(getString(R.string.invalid_serving))
            return false
        }

        val food = cell.food
        val mode = arguments?.getInt("key_mode", SECTION.MY_FOOD.ordinal)
        val foodUpdated = viewModel.updateFoodServing(food, mode)
        val category = arguments?.getString("key_selected_category")

        if (addAndSaveToDayWise && foodUpdated != null) {
            viewModel.addFoodAndSave(foodUpdated)
        }

        activity?.apply {
            val intent = Intent().apply {
                putExtra("key_selected_category", category)
                putExtra("key_food_item", foodUpdated)
            }
            setResult(Activity.RESULT_OK, intent)
        }
        return true
    }

    /**
     * Applies the same zero-quantity rule, then replaces the day-wise entry at the argument index
     * (-1 when absent) and returns the edited food as the result.
     */
    private fun updateDayWise(cell: AddServingCell): Boolean {
        if (cell.quantity == 0.0) {
            showToast(getString(R.string.invalid_serving))
            return false
        }

        val food = cell.food
        val index = arguments?.getInt("key_day_wise_index", -1) ?: -1
        viewModel.updateDayWise(food, index)
        activity?.apply {
            val intent = Intent().apply {
                putExtra("key_food_item", food)
            }
            setResult(Activity.RESULT_OK, intent)
        }
        return true
    }

    /**
     * Add-and-save is on for ExploreFood, or for SearchFoodItem when launched from explore. For
     * example, a SearchFoodItem with an empty source only updates the serving and shows no toast.
     * The success toast names the cell's category through the meal-category tags.
     */
    override fun addFood(cell: Cell) {
        (cell as? AddServingCell)?.run {
            if (!saveFoodServing(
                    this,
                    if (this.food is ExploreFood || (source == LaunchSource.EXPLORE.value && this.food is SearchFoodItem)) true else false
                )
            ) return
            if (this.food is ExploreFood || source == LaunchSource.EXPLORE.value) {
                Toast.makeText(requireActivity(), getString(R.string.foodAddedToScheduleSuccesMessage, this.food.name, TagsRepository.getTagWrap(
                    TAGS.MEAL_CATEGORIES.value)?.valueOf(category)), Toast.LENGTH_SHORT).show()
            }
            KeyboardUtil.hideKeyboard(activity)
            activity?.onBackPressed()
        }
    }

    /**
     * Updates the entry, persists the whole day-wise list and goes back; a zero quantity stops
     * before any of these steps.
     */
    override fun saveFood(cell: Cell) {
        (cell as? AddServingCell)?.run {
            if (!updateDayWise(this)) return
            viewModel.saveDayWise()
            activity?.onBackPressed()
        }
    }

    /**
     * Removes the entry only when a food argument exists, and persists only when key_save_daywise
     * was set. The removed-flag result is set, and the screen closes, even when there was nothing
     * to remove.
     */
    override fun removeFood(cell: Cell) {
        (cell as? AddServingCell)?.run {
            val food = arguments?.getParcelable<Food>("key_food_item")
            val index = arguments?.getInt("key_day_wise_index", -1) ?: -1
            if (food != null) {
                viewModel.removeFood(index)
                if (arguments?.getBoolean("key_save_daywise") == true) {
                    viewModel.saveDayWise()
                }
            }
            activity?.apply {
                val intent = Intent().apply {
                    putExtra("key_selected_category", category)
                    putExtra("key_food_item", food)
                    putExtra("key_food_removed", true)
                }
                setResult(Activity.RESULT_OK, intent)
            }
            activity?.onBackPressed()
        }
    }

    /**
     * Writes the chosen category back into the arguments, where saveFoodServing reads it.
     */
    override fun onCellChange(cell: Cell) {
        arguments?.putString("key_selected_category", (cell as AddServingCell).category)
        viewModel.onServingCellChange(cell as AddServingCell)
        // In quantity mode the ingredient header's serves value follows the serving quantity. For
        // example, a serving of 2.0 with a header at 1.0 updates the view model and the header to
        // 2.0 and then rebinds it in a posted call.
        if(getIngredientMode() == IngredientMode.QUANTITY.value && viewModel.isIngredientModelEnable(cell.food)) {
            (get_binding()?.recyclerView?.adapter as? FoodDetailAdapter)?.let { adapter ->
                (adapter.items.firstOrNull { it is IngredientsTitleCell } as? Cell)?.run {
                    if ((this as IngredientsTitleCell).getServesQuantity() != cell.quantity) {
                        onIngredientServesValueChanged(this, cell.quantity)
                        this.setServesQuantity(cell.quantity)
                        val positionStart = adapter.items.indexOf(this)
                        get_binding()?.recyclerView?.post {
                            adapter.notifyItemChanged(positionStart)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the ingredient mode from the trainer's app config, with SERVES as the fallback when
     * any step of the chain is null.
     */
    private fun getIngredientMode(): String? {
        return (TrainerRepository.getTrainer())
            ?.trainer
            ?.appConfig
            ?.ing_mode
            ?: IngredientMode.SERVES.value
    }

    /**
     * For qualified URLs, LINK documents open in the browser and every other type goes to the
     * document chooser.
     */
    override fun onFoodDocumentClick(cell: Cell) {
        (cell as? DocumentCell)?.run {
            if (this.getHasQualifiedUrl()) {
                if (this.getDocumentType() == RecipeDocumentType.LINK.value) {
                    activity?.let { startBrowserWithUrl(it, this.getDocumentPath()) }
                } else {
                    activity?.let { openDocumentChooser(it, this.getDocumentPath()) }
                }
            } else {
                val path = this.getDocumentPath()
                /**
                 * If the document URL is fully qualified, we should open it directly else use the files CDN.
                 */
                openDocumentChooser(requireActivity(), "https://cdn-files.example/" + path)
            }
        }
    }

    /**
     * Only ingredient header cells are forwarded; any other cell type is ignored.
     */
    override fun onIngredientServesValueChanged(cell: Cell, updatedValue: Double) {
        if (cell is IngredientsTitleCell) {
            viewModel.updateServesValue(cell, updatedValue)
        }
    }

    /**
     * For native playback the fullscreen button appears only in portrait; YouTube playback leaves
     * its visibility unchanged.
     */
    override fun onPlaybackStarted(isYoutube: Boolean) {
        super.onPlaybackStarted(isYoutube)
        val orientation = resources.configuration.orientation
        playbackUI()
        if (!isYoutube) {
            Visibility((orientation == Configuration.ORIENTATION_PORTRAIT), get_binding()?.btnFullscreen)
        }
    }

    /**
     * The play overlay is visible only while paused and gets the play icon when shown.
     */
    private fun playbackUI() {
        Visibility(isPaused(), get_binding()?.playPause)
        if (isPaused()) {
            get_binding()?.playPause?.setImageResource(R.drawable.ic_play_circular_black_white)
        }
    }

    /**
     * Refreshes the overlay when the fragment pauses, so it reflects the paused flag on return.
     */
    override fun onPause() {
        super.onPause()
        playbackUI()
    }

    /**
     * After a successful edit (1289), the arguments get the refreshed cached user food so later
     * callbacks see the edited version, and the cells are rebuilt. After fullscreen (57005) the
     * play state and position are restored only when a position extra is present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1289 && resultCode == Activity.RESULT_OK) {
            arguments?.run {
                var food: Food? = getParcelable("key_food_item")
                if(food is UserFoodItemWrap) {
                    food = UserFoodItemRepository.getCachedData(food.remotePath)
                    putParcelable("key_food_item", food)
                }
                val isUpdate = getBoolean("key_is_update", false)
                val index = getInt("key_day_wise_index", -1)
                val isMealPlan = getBoolean("key_is_meal_plan", false)
                viewModel.makeCells(food, isUpdate, index, isMealPlan)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 57005) {
            data?.run {
                if (hasExtra("key_playback_position")) {
                    val position = getLongExtra("key_playback_position", 0)
                    val isPlaying = getBooleanExtra("key_playback_state", false)
                    setPaused(!isPlaying)
                    // Long division truncates; for example, 12500 becomes 12 before it is passed
                    // to seekTo.
                    seekTo(position / 1000)
                    playerState()
                }
            }
        }
    }

    /**
     * Portrait restores the list, back button, bookmark (by its stored tag), fullscreen button, a
     * wrap-content player and a fixed 1:1 ratio. Landscape hides everything except close and lets
     * the player fill the screen with no ratio.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = resources.configuration.orientation
        get_binding()?.run {
            if(orientation == Configuration.ORIENTATION_PORTRAIT) {
                Visibility(true, recyclerView)
                Visibility(true, ivBack)
                Visibility(false, ivClose)
                Visibility((ivBookmark.tag?.let { it as? Boolean} == true), ivBookmark)
                Visibility(true, btnFullscreen)
                layoutPlayer.apply {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).let {
                        it.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        it
                    }
                }

                (backgroundView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "1:1"
            } else {
                Visibility(false, recyclerView)
                Visibility(false, ivBack)
                Visibility(false, ivBookmark)
                Visibility(true, ivClose)
                Visibility(false, btnFullscreen)
                layoutPlayer.apply {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).let {
                        it.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                        it.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                        it
                    }
                }

                (backgroundView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = null
            }
        }
    }

    /**
     * Meal-plan food taps do nothing on this screen.
     */
    override fun onFoodClicked(cell: MealFoodInfoCell) {

    }

    /**
     * Companion object
     */
    companion object {
        /**
         * Packs all inputs into the arguments under the keys viewInitialization and the callbacks
         * read. An index of -1 means there is no day-wise entry, and saveDayWise is read only by
         * removeFood.
         */
        fun instance(
            food: Food,
            selectedDate: String,
            category: String,
            isUpdate: Boolean = false,
            saveDayWise: Boolean = false,
            index: Int = -1,
            mode: Int,
            source: String = "",
            isMealPlan: Boolean = false
        ): FoodDetailFragment {
            val fragment = FoodDetailFragment()
            Bundle().apply {
                putParcelable("key_food_item", food)
                putString("key_selected_date", selectedDate)
                putString("key_selected_category", category)
                putBoolean("key_is_update", isUpdate)
                putBoolean("key_save_daywise", saveDayWise)
                putInt("key_day_wise_index", index)
                putInt("key_mode", mode)
                putBoolean("key_is_meal_plan", isMealPlan)
                putString("source", source)
            }.run {
                fragment.arguments = this
            }
            return fragment
        }
    }
}

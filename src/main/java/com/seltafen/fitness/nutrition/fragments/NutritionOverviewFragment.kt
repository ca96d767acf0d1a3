/*
 * Shows one day's nutrition summary, with planned targets taken from the week plan and consumed
 * amounts taken from the day-wise record, plus tabs that open the meal plan, supplements, recipe
 * browser and grocery screens. viewInitialization reads the fragment arguments and observes two
 * LiveData sources. setSuggestedMealData sets the progress-bar maxima and target texts, and
 * setDayWiseWrapData fills in the consumed values and the calories left against those maxima. The
 * two sources can arrive in any order, so the latest day-wise data is kept in lastDayWiseWrap and
 * re-applied once the targets arrive. modifyMealAndSupplementTabHeader sets which header tabs
 * show, and their titles and widths, from what the day's plan contains.
 */
package com.seltafen.fitness.nutrition.fragments

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentNutritionOverviewBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.grocery.GroceryActivity
import com.seltafen.fitness.nutrition.activities.BrowseRecipeActivity
import com.seltafen.fitness.nutrition.activities.MealPlanActivity
import com.seltafen.fitness.nutrition.vms.NutritionOverviewViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.repository.components.DayWiseWrap
import com.seltafen.repository.components.WeekWrap
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.Meals
import com.seltafen.repository.data.MealTypes
import com.seltafen.repository.data.carbsPercentage
import com.seltafen.repository.data.fatPercentage
import com.seltafen.repository.data.proteinPercentage
import com.seltafen.repository.util.ConfigUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import kotlin.math.absoluteValue
import kotlin.math.min
import kotlin.math.roundToInt

class NutritionOverviewFragment :
    BaseFragment<NutritionOverviewViewModel, FragmentNutritionOverviewBinding>() {

    companion object {
        /**
         * The three argument keys written here must match the keys read back in
         * viewInitialization; dayIndex selects the day inside the week document, and selectedDate
         * keys the day-wise record and the date label.
         */
        fun newInstance(
            weekDocReference: String,
            selectedDate: String,
            dayIndex: Int
        ): NutritionOverviewFragment {
            val fragment = NutritionOverviewFragment()
            val args = Bundle()
            args.apply {
                putString("weekDocReference", weekDocReference)
                putString("selectedDate", selectedDate)
                putInt("dayIndex", dayIndex)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override val viewModel: NutritionOverviewViewModel by viewModel()

    /**
     * Most recent day-wise data, stored even when the view is gone, so setSuggestedMealData can
     * recompute consumed values once the progress maxima are known.
     */
    private var lastDayWiseWrap: DayWiseWrap? = null

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNutritionOverviewBinding {
        return FragmentNutritionOverviewBinding.inflate(inflater, container, false)
    }

    override fun statusBarColor() = R.color.measurement_start_color


    override fun statusBarParsedColor(): Int? {
        return ConfigUtils.getMealColor()
    }

    /**
     * Supplies the NutritionOverviewFragmentWeekObserverClosure value as the observer attached to
     * mWeekLive in viewInitialization.
     */
    private fun weekObserver(): (Resource<WeekWrap>) -> Unit = NutritionOverviewFragmentWeekObserverClosure

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)

        // Without a live binding nothing is set up, including the click listeners further down.
        val binding = _binding ?: return

        val colors = ConfigUtils.getMealColors()
        val gradientDrawable =
            ViewUtils.getGradientDrawable(colors, GradientDrawable.Orientation.TR_BL)
        binding.topView.background = gradientDrawable

        // The headers are configured before any data arrives; modifyMealAndSupplementTabHeader
        // later adjusts their titles, sizes and visibility once the week plan is loaded.
        setMealTabHeader()
        setSupplementTabHeader()
        setBrowseRecipeHeader()

        // With no arguments no data is observed, but the back, food and grocery listeners below
        // are still attached.
        arguments?.let {
            // Missing keys fall back to an empty string and day 0, and these values are passed on
            // to the view model unchanged.
            val weekDocName = it.getString("weekDocReference", "")
            val selectedDate = it.getString("selectedDate", "")
            val dayIndex = it.getInt("dayIndex", 0)

            // The week plan drives the targets and maxima; its observer passes the same dayIndex
            // so the meals and supplements are read for the matching day.
            val dayWorkouts = viewModel.getWeekWrap(weekDocName, dayIndex)
            dayWorkouts.observe(viewLifecycleOwner) {
                setSuggestedMealData(dayIndex, it)
            }

            val dayWiseForDayWiseWrap = viewModel.getDayWise(selectedDate)
            dayWiseForDayWiseWrap.observe(viewLifecycleOwner) {
                setDayWiseWrapData(it)
            }

            // The week range check is started before mWeekLive is observed here.
            viewModel.checkForWeekRange(selectedDate)
            viewModel.mWeekLive.observe(viewLifecycleOwner, weekObserver())

            viewModel.mGroceryVisibilityLive.observe(
                viewLifecycleOwner,
                EventObserver(NutritionOverviewFragmentViewInitializationClosure1x3(binding))
            )
            // An empty date leaves tvDate with the text set in the layout.
            if(selectedDate.isNotEmpty()) {
                binding.tvDate.text = DateHelper.getFormattedDate(
                    selectedDate, getString(R.string.today), getString(R.string.yesterday)
                )
            }
        }

        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.ivFoodAte.setOnClickListener { launchMealPlan(false) }

        binding.groceryButton.setOnClickListener {
            activity?.apply {
                // The selected date is read again from the arguments at click time, defaulting to
                // an empty string.
                val intent = Intent(requireActivity(), GroceryActivity::class.java)
                intent.putExtra("selectedDate", arguments?.getString("selectedDate", ""))
                this.startActivity(intent)
            }
        }
    }

    /**
     * The flags are written into the fragment's own arguments bundle, not a copy, so they stay
     * there afterwards; a later call overwrites key_is_supplement with its own value. If arguments
     * is null, the activity starts with no extras at all.
     */
    private fun launchMealPlan(isSupplement: Boolean) {
        val i = Intent(activity, MealPlanActivity::class.java)
        arguments?.apply {
            putBoolean("key_is_supplement", isSupplement)
            putBoolean("key_can_add", true)
            i.putExtras(this)
        }
        startActivity(i)
        // The slide transition is applied only when the fragment is still attached to an activity.
        activity?.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
    }

    private fun setDayWiseWrapData(dayWiseWrap: DayWiseWrap?) {
        // Cached before the binding check so the value survives even when the view is not ready
        // and can be re-applied later by setSuggestedMealData.
        lastDayWiseWrap = dayWiseWrap
        val binding = _binding ?: return

        val todayDayWise = dayWiseWrap?.dayWise?.macro
        if (todayDayWise != null) {

            binding.tvCalories.text = format(todayDayWise.calories.roundToInt())
            binding.proteinProText.text = format(todayDayWise.protein.roundToInt())
            binding.fatProText.text = format(todayDayWise.fat.roundToInt())
            binding.carbsProText.text = format(todayDayWise.carbs.roundToInt())

            Visibility(
                true,
                binding.caloriesNotation,
                binding.proteinNotation,
                binding.fatNotation,
                binding.carbsNotation
            )

            // Each placeholder bar is shown only while its consumed value rounds to zero, for
            // example 0.4 g rounds to 0 and keeps it shown. The Visibility call further down runs
            // afterwards with the meal-assigned flag for the same protein, carbs and fat views.
            binding.vWorkoutProteinProgressBar.visibility =
                if (todayDayWise.protein.roundToInt() > 0) View.GONE else View.VISIBLE
            binding.vWorkoutCarbsProgressBar.visibility =
                if (todayDayWise.carbs.roundToInt() > 0) View.GONE else View.VISIBLE
            binding.vWorkoutFatProgressBar.visibility =
                if (todayDayWise.fat.roundToInt() > 0) View.GONE else View.VISIBLE
            binding.vWorkoutCalsProgressBar.visibility =
                if (todayDayWise.calories.roundToInt() > 0) View.GONE else View.VISIBLE

            // The percentages are capped at 100 for the label, so 130% consumed is shown as 100%.
            val protein = min(
                100.0,
                todayDayWise.proteinPercentage()
            )
            val carb = min(
                100.0,
                todayDayWise.carbsPercentage()
            )
            val fat = min(
                100.0,
                todayDayWise.fatPercentage()
            )

            // The bars only advance when a meal is assigned; their max comes from
            // setSuggestedMealData, so the bar fills against the planned grams.
            binding.proteinProgress.progress =
                if (viewModel.isMealAssigned()) todayDayWise.protein.roundToInt() else 0
            binding.carbsProgress.progress =
                if (viewModel.isMealAssigned()) todayDayWise.carbs.roundToInt() else 0
            binding.fatProgress.progress =
                if (viewModel.isMealAssigned()) todayDayWise.fat.roundToInt() else 0


            Visibility(
                viewModel.isMealAssigned(),
                binding.vWorkoutProteinProgressBar,
                binding.proteinProgress,
                binding.vWorkoutCarbsProgressBar,
                binding.carbsProgress,
                binding.vWorkoutFatProgressBar,
                binding.fatProgress
            )

            // Without an assigned meal the percentage is added to the gram notation labels; with
            // one, it is added to the macro name labels instead.
            if (!viewModel.isMealAssigned()) {
                binding.proteinNotation.text =
                    TextUtils.concat(
                        getString(R.string.nutrition_gram),
                        spannablePercentText(protein)
                    )
                binding.fatNotation.text =
                    TextUtils.concat(getString(R.string.nutrition_gram), spannablePercentText(fat))
                binding.carbsNotation.text =
                    TextUtils.concat(getString(R.string.nutrition_gram), spannablePercentText(carb))
            } else {
                binding.proteinText.text =
                    TextUtils.concat(getString(R.string.protein), spannablePercentText(protein))
                binding.fatText.text =
                    TextUtils.concat(getString(R.string.fat), spannablePercentText(fat))
                binding.carbText.text =
                    TextUtils.concat(getString(R.string.carb), spannablePercentText(carb))
            }

            binding.calsProgress.progress =
                if (viewModel.isMealAssigned()) todayDayWise.calories.roundToInt() else 0

            // Uses the calorie target stored as calsProgress.max by setSuggestedMealData. Example:
            // max 2000 and 1850.4 eaten rounds to 1850, giving 150 left; 2100 eaten gives -100 and
            // falls through to the overeat branch.
            val caloriesLeft =
                binding.calsProgress.max - todayDayWise.calories.roundToInt()

            if (caloriesLeft > 0) {
                Visibility(true, binding.tvCaloriesLeft)
                // The first character of the leftCalories string is title-cased using the default
                // locale, while the rest of the string stays as it is.
                binding.tvCaloriesLeft.text =
                    "${format(caloriesLeft)} ${
                        getString(R.string.leftCalories).replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }
                    }"
            } else if (todayDayWise.calories.roundToInt() == 0) {
                Visibility(false, binding.tvCaloriesLeft)
            } else if (binding.calsProgress.max > 0) {
                // A trainer-configured string takes precedence; when it is missing or empty, the
                // bundled overeatCalories resource is used.
                val overeatCaloriesText: String =
                    TrainerRepository.getTrainer()?.trainer?.appConfig?.stringsConfig?.get(
                        "overeatCaloriesText"
                    ) ?: ""
                val showExtraCalories =
                    TrainerRepository.getTrainer()?.trainer?.appConfig?.nutrition?.showExtraCalories == true
                // The overshoot is shown only when the trainer config enables extra calories; in
                // the example above, 100 is shown with the overeat text.
                Visibility(
                    showExtraCalories && caloriesLeft.absoluteValue != 0,
                    binding.tvCaloriesLeft
                )

                binding.tvCaloriesLeft.text = "${format(caloriesLeft.absoluteValue)} ${
                    overeatCaloriesText.ifEmpty { getString(R.string.overeatCalories) }
                }"
            }

        } else {
            // With no macro data, the same labels as above are filled with 0% so no stale
            // percentage remains.
            if (!viewModel.isMealAssigned()) {
                binding.proteinNotation.text =
                    TextUtils.concat(getString(R.string.nutrition_gram), spannablePercentText(0.0))
                binding.fatNotation.text =
                    TextUtils.concat(getString(R.string.nutrition_gram), spannablePercentText(0.0))
                binding.carbsNotation.text =
                    TextUtils.concat(getString(R.string.nutrition_gram), spannablePercentText(0.0))
            } else {
                binding.proteinText.text =
                    TextUtils.concat(getString(R.string.protein), spannablePercentText(0.0))
                binding.fatText.text =
                    TextUtils.concat(getString(R.string.fat), spannablePercentText(0.0))
                binding.carbText.text =
                    TextUtils.concat(getString(R.string.carb), spannablePercentText(0.0))
            }
        }
    }

    /**
     * Builds a space, the bullet string, another space, the value formatted by format with 0 as
     * its second argument and a percent sign, then bolds the whole span from index 0 to its end.
     * The parameter is used for any macro, not only protein.
     */
    private fun spannablePercentText(protein: Double): CharSequence {
        val percent =
            SpannableString(" " + getString(R.string.bullet) + " " + format(protein, 0) + "%")
        percent.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            percent.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return percent
    }

    private fun setSuggestedMealData(
        dayIndex: Int,
        weekWrap: WeekWrap?
    ) {

        // weekWrap being null, or lacking a week or days, leaves the screen as it is.
        val binding = _binding ?: return

        if (weekWrap?.week != null && weekWrap.week?.days != null) {

            val meals = weekWrap.getMeals(dayIndex)

            val supplements = weekWrap.getSupplements(dayIndex)
            // Passing true means a macros-type meal plan counts as suggested even without food
            // items.
            val isMealSuggested = hasSuggestedMeal(meals, true)
            modifyMealAndSupplementTabHeader(
                isMealSuggested,
                hasSuggestedSupplement(supplements)
            )

            Visibility(
                isMealSuggested,
                binding.vWorkoutProteinProgressBar,
                binding.proteinProgress,
                binding.vWorkoutFatProgressBar,
                binding.carbsProgress,
                binding.vWorkoutCarbsProgressBar,
                binding.fatProgress
            )

            // Targets come from the day's meals; each value is rounded to whole units both for the
            // text and for the progress maxima.
            val macros = meals?.macros
            if (macros != null) {
                binding.tvMaxCalories.text = getString(
                    R.string.text_secondaryCals,
                    format(macros.calories.roundToInt())
                )
                binding.proteinMaxText.text =
                    getString(R.string.text_secondaryCals, format(macros.protein.roundToInt()))
                binding.fatMaxText.text =
                    getString(R.string.text_secondaryCals, format(macros.fat.roundToInt()))
                binding.carbsMaxText.text =
                    getString(R.string.text_secondaryCals, format(macros.carbs.roundToInt()))

                binding.proteinProgress.max = macros.protein.roundToInt()
                binding.carbsProgress.max = macros.carbs.roundToInt()
                binding.fatProgress.max = macros.fat.roundToInt()
                binding.calsProgress.max = macros.calories.roundToInt()
                // Shows the full calorie target as remaining until consumed data is applied; the
                // re-application two steps below replaces it whenever day-wise data has already
                // arrived.
                binding.tvCaloriesLeft.text = "${format(macros.calories.roundToInt())} ${
                    getString(R.string.leftCalories).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                }"

                Visibility(
                    true,
                    binding.proteinProgress,
                    binding.carbsProgress,
                    binding.fatProgress
                )
                // Day-wise data may have arrived before the maxima were set; re-running it here
                // recomputes progress and calories left against the new targets.
                lastDayWiseWrap?.let { setDayWiseWrapData(it) }
            } else {
                Visibility(
                    false,
                    binding.vWorkoutCalsProgressBar,
                    binding.tvCaloriesLeft,
                    binding.proteinProgress,
                    binding.carbsProgress,
                    binding.fatProgress
                )

                // Progress values and the calorie max are reset to 0 so that setDayWiseWrapData,
                // running after this, skips the overeat branch because the max is 0.
                binding.proteinProgress.progress = 0
                binding.carbsProgress.progress = 0
                binding.fatProgress.progress = 0
                binding.calsProgress.progress = 0
                binding.calsProgress.max = 0
            }
        }
    }

    // Only the first meal group is checked for food items
    private fun hasSuggestedMeal(meals: Meals?, withMacro: Boolean = false): Boolean {
        // A macros-type plan returns withMacro whatever its groups hold; any other plan is true
        // only when its first group has at least one food item. Null meals, groups or items give
        // false.
        return if (meals?.type == MealTypes.MACROS.value) withMacro else meals?.groups?.firstOrNull()?.foodItems?.isNotEmpty()
            ?: false
    }

    private fun hasSuggestedSupplement(meals: Meals?): Boolean {
        // Like the meal check, only the first group is inspected; null at any step gives false.
        return meals?.groups?.firstOrNull()?.supplements?.isNotEmpty() ?: false
    }

    private fun setMealTabHeader() {
        val binding = _binding ?: return

        // Each tab is an included layout reached through nullable binding fields, so any missing
        // part is silently skipped.
        binding.incMeals?.ivLeftDrawable?.apply {
            setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_meal_plan))
        }

        binding.incMeals?.tvTitle?.text = getString(R.string.mealPlanTitle)

        binding.incMeals?.root?.setOnClickListener { launchMealPlan(false) }
    }

    private fun setSupplementTabHeader() {
        val binding = _binding ?: return

        binding.incSupplements?.ivLeftDrawable?.apply {
            setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_supplements))
        }

        binding.incSupplements?.tvTitle?.text = getString(R.string.supplementsTitle)

        binding.incSupplements?.root?.setOnClickListener { launchMealPlan(true) }
    }

    private fun setBrowseRecipeHeader() {
        val binding = _binding ?: return

        binding.incBrowseRecipe?.ivLeftDrawable?.apply {
            setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_browse_recipe))
        }

        // The title goes through keyToString with the key browseRecipesTitle and the bundled
        // resource; with no context the title is set to null.
        binding.incBrowseRecipe?.tvTitle?.text = context?.let {
            keyToString(
                it,
                "browseRecipesTitle",
                R.string.browseRecipesTitle
            )
        }

        binding.incBrowseRecipe?.root?.setOnClickListener {
            val i = Intent(activity, BrowseRecipeActivity::class.java)
            // All fragment arguments are forwarded, including any flags launchMealPlan already
            // wrote into the bundle.
            arguments?.let { it1 -> i.putExtras(it1) }
            startActivity(i)
        }
    }

    private fun modifyMealAndSupplementTabHeader(
        isMealPresent: Boolean,
        isSupplementPresent: Boolean
    ) {
        val binding = _binding ?: return
        // A widened tab takes the full screen width minus the 20-dimension margin, at the
        // 50-dimension height.
        val height = resources.getDimensionPixelOffset(R.dimen.dimen_50)
        val margin = resources.getDimensionPixelOffset(R.dimen.dimen_20)
        val browseRecipeContainerWidth =
            getScreenWidth() - margin

        val showBrowseRecipe = viewModel.showBrowseRecipe()
        Visibility(showBrowseRecipe, binding.incBrowseRecipe?.root)

        // Exactly one of meal or supplement is present. With the recipe tab visible, short titles
        // are used; without it, the single present tab is widened and given the longer view
        // titles.
        if (isMealPresent xor isSupplementPresent) {
            if (viewModel.showBrowseRecipe()) {
                binding.incMeals?.tvTitle?.text = getString(R.string.mealPlanTitle)
                binding.incSupplements?.tvTitle?.text = getString(R.string.supplementsTitle)
            } else {
                binding.incMeals?.tvTitle?.text = getString(R.string.viewMealPlan)
                binding.incSupplements?.tvTitle?.text = getString(R.string.viewSupplements)

                if (isMealPresent) {
                    binding.incMeals?.root?.layoutParams =
                        LinearLayout.LayoutParams(
                            browseRecipeContainerWidth,
                            height
                        )
                }

                if (isSupplementPresent) {
                    binding.incSupplements?.root?.layoutParams =
                        LinearLayout.LayoutParams(
                            browseRecipeContainerWidth,
                            height
                        )
                }
            }
        } else if (!isMealPresent && !isSupplementPresent) {
            binding.incBrowseRecipe?.root?.layoutParams =
                LinearLayout.LayoutParams(browseRecipeContainerWidth, height)
        } else {
            // Both are present; short titles are set here only when the recipe tab is hidden.
            if (!viewModel.showBrowseRecipe()) {
                binding.incMeals?.tvTitle?.text = getString(R.string.mealPlanTitle)
                binding.incSupplements?.tvTitle?.text = getString(R.string.supplementsTitle)
            }
        }

        Visibility(true, binding.vBorderHorizontal)
        // Each tab is shown together with its divider only when its content exists, and this runs
        // after the sizing above.
        Visibility(isMealPresent, binding.incMeals?.root, binding.mealDivider)

        Visibility(isSupplementPresent, binding.incSupplements?.root, binding.supplementDivider)

        // The supplement divider is hidden again when there is no recipe tab after it, overriding
        // the call two lines above.
        if (!viewModel.showBrowseRecipe()) Visibility(false, binding.supplementDivider)
    }

}

/*
 * Provides the form screen for creating or editing a custom food item. It builds the form cells
 * from the view model, filled in when a wrapped user meal is in the arguments, and shows them
 * through AddNewMealAdapter. Edits reported by the adapter recompute the calories field and the
 * nutrition-per-serving header. Cells are read by the ordinal of AddNewMealItems entries, so the
 * view model's cell order must match that enum. Submitting validates the cells, calls
 * viewModel.update, then sets an activity result with the item's remote path and macros and
 * navigates back.
 */
package com.seltafen.fitness.nutrition.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentAddNewMealBinding
import com.seltafen.fitness.modules.home.model.AddNewMealItems.CALORIES
import com.seltafen.fitness.modules.home.model.AddNewMealItems.CARBS
import com.seltafen.fitness.modules.home.model.AddNewMealItems.FAT
import com.seltafen.fitness.modules.home.model.AddNewMealItems.NUTRITION_HEADER
import com.seltafen.fitness.modules.home.model.AddNewMealItems.PROTEIN
import com.seltafen.fitness.modules.home.model.AddNewMealItems.SERVING_SIZE
import com.seltafen.fitness.modules.home.model.AddNewMealItems.SERVING_UNIT
import com.seltafen.fitness.modules.home.model.AddNewMealItems.SERVING_VALUE
import com.seltafen.fitness.nutrition.CustomMealHeaderCell
import com.seltafen.fitness.nutrition.adapters.AddNewMealAdapter
import com.seltafen.fitness.nutrition.vms.CustomMealViewModel
import com.seltafen.fitness.support.model.Result
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericCells.UserInputCellSpinner
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import com.seltafen.fitness.utils.EditTextValidator
import com.seltafen.repository.components.UserFoodItemWrap
import com.seltafen.repository.data.UserFoodItem
import com.seltafen.repository.util.UnitUtils
import org.koin.android.ext.android.inject

/**
 * Registered twice with the adapter, as its cell click listener and its form listener, so spinner
 * picks and text edits both come back here.
 */
class AddNewMealFragment : BaseFragment<CustomMealViewModel, FragmentAddNewMealBinding>(),
    AddNewMealAdapter.CellClickListener, FormCellListener {

    var rvAdapterAddNew: AddNewMealAdapter? = null
    lateinit var headerText: AppCompatTextView
    lateinit var btBack: AppCompatImageView

    override val viewModel: CustomMealViewModel by inject()

    /**
     * Form cells indexed by AddNewMealItems ordinals; reassigned from the adapter's items on every
     * text change, so lookups see the adapter's current list.
     */
    var addItemList: List<Cell> = ArrayList()
    /**
     * Serving name passed to viewModel.update; overwritten when the spinner keyed by R.string.name
     * reports a pick.
     */
    var servingText = "Teaspoon"
    /**
     * Holds either the MEAL_VOLUME or MEAL_WEIGHT value, switched in onItemClick by matching the
     * picked text against each unit's suffix.
     */
    var servingUnitText =
        UnitUtils.UnitMap.MEAL_VOLUME.value


    companion object {

        const val USER_MEAL = "user_meal_wrap"
        const val IS_EDIT_MODE = "is_edit_mode"


        /***
         * [UPDATED_FOOD_PATH] :- remote path of the updated item
         * [UPDATED_FOOD_MACROS] :- macros of the updated item
         */
        const val UPDATED_FOOD_PATH: String = "updated_food_path"
        const val UPDATED_FOOD_MACROS: String = "updated_food_macros"


        /**
         * A null edit flag is stored as false, and a null meal is simply not put, so
         * viewInitialization then builds empty cells.
         */
        fun newInstance(
            isEditMode: Boolean?,
            userMeal: UserFoodItemWrap?,
        ): AddNewMealFragment {
            val fragment = AddNewMealFragment()
            val args = Bundle()
            args.putBoolean(IS_EDIT_MODE, isEditMode ?: false)
            userMeal?.let { args.putParcelable(USER_MEAL, it) }
            fragment.arguments = args
            return fragment
        }

        /**
         * Sets RESULT_OK even when item is null, in which case both extras are null. The keyboard
         * is hidden before the back press so it does not outlive the form.
         */
        private fun setResultAndExit(mealFragment: AddNewMealFragment, item: UserFoodItemWrap?) {
            mealFragment.activity?.apply {
                val resultIntent = Intent()
                resultIntent.putExtra(UPDATED_FOOD_PATH, item?.remotePath)
                resultIntent.putExtra(UPDATED_FOOD_MACROS, item?.foodItem?.macros)
                setResult(Activity.RESULT_OK, resultIntent)
            }
            KeyboardUtil.hideKeyboard(mealFragment.activity)
            mealFragment.activity?.onBackPressed()
        }
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentAddNewMealBinding {
        return FragmentAddNewMealBinding.inflate(inflater, container, false)
    }


    /***
     * UI initialization happens here
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)

        // Returns before any setup if the binding is absent, leaving headerText and btBack
        // unassigned.
        val fragmentAddNewMealBinding = _binding ?: return
        headerText = fragmentAddNewMealBinding.topHeader.tvHeaderText
        headerText.text = getString(R.string.addFoodTitle)


        // The presence of the wrapped meal alone switches the title and button to edit wording;
        // the create or update choice in saveMealData instead follows the IS_EDIT_MODE flag.
        val userMeal = arguments?.getParcelable(USER_MEAL) as? UserFoodItemWrap

        userMeal?.let {
            addItemList = viewModel.cells(it)
            headerText.text = getString(R.string.editFoodTitle)
            fragmentAddNewMealBinding.btnAddNewItem.text = getString(R.string.update)
        } ?: run {
            addItemList = viewModel.cells(null) //Creates a fresh cells
        }

        rvAdapterAddNew = AddNewMealAdapter(addItemList, this, this)
        fragmentAddNewMealBinding.rvItems?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        fragmentAddNewMealBinding.rvItems?.adapter = rvAdapterAddNew
        fragmentAddNewMealBinding.rvItems?.isNestedScrollingEnabled = true

        fragmentAddNewMealBinding.btnAddNewItem.setOnClickListener {
            // First validation pass; saveMealData runs checkEmptyValues as a second pass, and both
            // failures show the same toast.
            if (EditTextValidator.checkNullInput(requireContext(), rvAdapterAddNew!!)) {
                saveMealData(rvAdapterAddNew?.items ?: emptyList())
            } else {
                showToast(getString(R.string.all_fields_text))
            }
        }

        btBack = fragmentAddNewMealBinding.topHeader.ivClose
        btBack.visibility = View.VISIBLE
        headerText.visibility = View.VISIBLE
        btBack.setImageResource(R.drawable.back)
        btBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

    }

    /**
     * Updates [NUTRITION_HEADER] description
     * Adapter position is [NUTRITION_HEADER.ordinal]
     */
    private fun updateNutritionInfo() {
        // Only acts when the serving size value is non-null. A blank size clears the header
        // description. Otherwise the header gets nutrition_per_serving formatted with the serving
        // value, size and unit. Callers must notify the adapter afterwards.
        val servingSize = (addItemList[SERVING_SIZE.ordinal] as UserInputCell).getValue()
        servingSize?.let { s ->
            if (s.isNotBlank()) {
                val desc = getString(
                    R.string.nutrition_per_serving,
                    ((addItemList[SERVING_VALUE.ordinal] as UserInputCellSpinner).value),
                    s,
                    ((addItemList[SERVING_UNIT.ordinal] as UserInputCellSpinner).value)
                )
                val headerCell = (addItemList[NUTRITION_HEADER.ordinal] as CustomMealHeaderCell)
                headerCell.setDesc(desc)
            } else {
                val headerCell = (addItemList[NUTRITION_HEADER.ordinal] as CustomMealHeaderCell)
                headerCell.setDesc("")
            }
        }
    }

    /***
     * Validate all inputs and save the meal if all fields populated
     */
    private fun saveMealData(items: List<Cell>) {

        val yourUserMeal = arguments?.getParcelable(USER_MEAL) as? UserFoodItemWrap
        // A missing flag counts as create mode.
        val isEditMode = arguments?.getBoolean(IS_EDIT_MODE, false) ?: false

        if (checkEmptyValues(items)) {

            when (isEditMode) {

                false -> {
                    showLoading(true)
                    // Loading stays visible until the callback fires. The callback's Boolean is
                    // ignored, and the returned item becomes the activity result.
                    viewModel.update(
                        items,
                        servingText,
                        servingUnitText
                    ) { userMeal: UserFoodItemWrap, _: Boolean ->
                        showLoading(false)
                        setResultAndExit(this@AddNewMealFragment, userMeal)
                    }
                }

                else -> {
                    // Without a wrapped meal in the arguments, no update is requested, yet the
                    // screen still exits with null result extras. The exit does not wait for the
                    // update, and the result is built from the wrap read from the arguments.
                    yourUserMeal?.let {
                        viewModel.update(
                            it,
                            items, servingText, servingUnitText
                        )
                    }
                    setResultAndExit(this@AddNewMealFragment, yourUserMeal)
                }
            }

        } else {
            showToast(getString(R.string.all_fields_text))
        }
    }

    /**
     * Returns false at the first UserInputCell whose value is null or blank. Spinners keyed by
     * R.string.name (case-insensitive) are skipped. The first other spinner decides the result on
     * its own, so cells after it are not examined. Only a null or empty spinner value is flagged
     * with showError and redrawn. A whitespace-only value still returns false, but without the
     * error mark.
     */
    private fun checkEmptyValues(items: List<Cell>): Boolean {
        items.forEach { cell ->
            if (cell is UserInputCell) {
                if (cell.getValue().isNullOrBlank()) {
                    return false
                }
            } else if (cell is UserInputCellSpinner) {
                if (!cell.key.equals(getString(R.string.name), true)) {
                    if (cell.value.isNullOrEmpty()) {
                        cell.showError = true
                        rvAdapterAddNew?.notifyItemChanged(items.indexOf(cell))
                    }
                    return !cell.value.isNullOrBlank()
                }
            }
        }
        return true
    }


    /**
     * Shows the success toast and navigates back through the host activity; nothing happens if the
     * fragment is detached.
     */
    fun onSuccessUpdateAddedMeal(result: Result.Success<Pair<String, UserFoodItem>>) {
        showToast(getString(R.string.toast_update_successful))
        activity?.onBackPressed()
    }


    /**
     * Re-enables the submit button; a no-op once the binding is gone.
     */
    fun onError() {
        _binding?.btnAddNewItem?.isEnabled = true
    }


    /**
     * Only spinner cells matter here, and keys are compared with localized strings. A unit pick
     * that matches neither suffix leaves servingUnitText unchanged.
     */
    override fun onItemClick(str: String, cell: Cell, position: Int) {
        when (cell) {
            is UserInputCellSpinner -> when (cell.key) {
                getString(R.string.name) -> servingText = str
                getString(R.string.unit) -> when (str) {
                    UnitUtils.getUnitSuffix(UnitUtils.UnitMap.MEAL_VOLUME) ->
                        servingUnitText = UnitUtils.UnitMap.MEAL_VOLUME.value
                    UnitUtils.getUnitSuffix(UnitUtils.UnitMap.MEAL_WEIGHT) ->
                        servingUnitText = UnitUtils.UnitMap.MEAL_WEIGHT.value
                }
            }
        }
    }

    override fun onTextChange(str: String, cell: Cell) {
        addItemList = rvAdapterAddNew?.items ?: emptyList()
        when (cell) {
            is UserInputCell -> {
                // A serving size edit only refreshes the header; the notify is posted so it runs
                // after the text change that triggered this call.
                if (cell.key == getString(R.string.size)) {
                    updateNutritionInfo()
                    _binding?.rvItems?.post { rvAdapterAddNew?.notifyItemChanged(NUTRITION_HEADER.ordinal) }

                } else {
                    // An empty macro field counts as "0", so calories update while the other
                    // fields are still being filled.
                    val proteinText =
                        (addItemList[PROTEIN.ordinal] as UserInputCell).getValue()
                            .let {
                                if (it.isNullOrEmpty()) "0" else it
                            }

                    val fatsText = (addItemList[FAT.ordinal] as UserInputCell).getValue()
                        .let {
                            if (it.isNullOrEmpty()) "0" else it
                        }

                    val carbsText =
                        (addItemList[CARBS.ordinal] as UserInputCell).getValue()
                            .let {
                                if (it.isNullOrEmpty()) "0" else it
                            }

                    // Uses 4 per gram for carbs and protein and 9 for fat. For example, carbs 10,
                    // protein 5 and fat 2 give (10+5)*4 + 2*9 = 78. A total of zero or less clears
                    // the calories field instead of showing 0.
                    val enteredAmount = (
                        carbsText.localeDouble() +
                            proteinText.localeDouble()) * 4 +
                        (fatsText.localeDouble() * 9
                        )

                    (addItemList[CALORIES.ordinal] as UserInputCell).setValue(
                        if (enteredAmount <= 0) "" else
                            enteredAmount.format(1)
                    )

                    // Posted so the adapter update runs after the current text change
                    _binding?.rvItems?.post {
                        rvAdapterAddNew?.notifyItemChanged(
                            CALORIES.ordinal
                        )
                    }
                }
            }
            is UserInputCellSpinner -> {
                // A serving name change refreshes the header; this notify runs immediately rather
                // than posted.
                if (cell.key == getString(R.string.name)) {
                    updateNutritionInfo()
                    rvAdapterAddNew?.notifyItemChanged(NUTRITION_HEADER.ordinal)

                } else if (cell.key == getString(R.string.unit)) {
                    // Copies the chosen unit onto the serving size cell, then redraws two
                    // positions starting at SERVING_SIZE, covering that cell and the one after it.
                    val units =
                        (addItemList[SERVING_UNIT.ordinal] as UserInputCellSpinner)
                            .value
                    (addItemList[SERVING_SIZE.ordinal] as UserInputCell)
                        .setUnits(units.toString())
                    updateNutritionInfo()
                    rvAdapterAddNew?.notifyItemRangeChanged(SERVING_SIZE.ordinal, 2)
                }

            }
        }
    }

    /**
     * Image clicks and keyboard next actions are ignored by this form.
     */
    override fun onImageClicked(cell: Cell) {
    }
    override fun onKeyboardNextClicked(position: Int, cell: UserInputCell) {}
}

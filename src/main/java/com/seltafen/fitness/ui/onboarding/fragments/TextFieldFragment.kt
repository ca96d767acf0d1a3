/*
 * Runs one onboarding step that collects a single number, either a profile height or a body
 * measurement or target. It offers a metric/imperial toggle, feet-and-inch spinners for imperial
 * height, and an optional body-fat calculator button. setUpView reads the step from arguments,
 * fills the header and input, configures the unit buttons and listeners, and then applies the
 * keyboard state and the account's unit system. Entry paths feed unformattedData, which holds the
 * value in metric terms: the text watcher, unit switches, spinner readback and onCalculated each
 * update it using the imperial conversion factor. saveDataToFirestore sends that value to the view
 * model by question type and then tells the activity to advance.
 */
package com.seltafen.fitness.ui.onboarding.fragments

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.TextFieldFragmentBinding
import com.seltafen.fitness.modules.profile.onboarding.interfaces.OnDataSelected
import com.seltafen.fitness.modules.profile.onboarding.interfaces.OnDataUpdated
import com.seltafen.fitness.modules.profile.onboarding.view.stepAbstractfragments.AbstractTextFieldFragment
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.OnBoardingViewModel
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.support.utils.getDrawableWithTheme
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.components.imperialUnit
import com.seltafen.repository.components.metricUnit
import com.seltafen.repository.components.UnitSystem
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.QuestionType
import com.seltafen.repository.data.SUBTYPES
import com.seltafen.repository.data.User
import com.seltafen.repository.data.config.Unit
import com.seltafen.repository.util.UnitUtils
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Implements View.OnClickListener itself, so both unit buttons share one onClick handler.
 */
class TextFieldFragment :
    AbstractTextFieldFragment<TextFieldFragmentBinding>(), View.OnClickListener {

    /**
     * Current value in metric units. Imperial entries are divided by the imperial conversion
     * factor before they are stored here, and this is the value saveDataToFirestore sends.
     */
    private var unformattedData = 0.0
    /**
     * Nullable because it comes from arguments?.getInt. A null index leaves responseData null and
     * skips the header and input setup.
     */
    private var currentFragmentIndex: Int? = 0
    /**
     * True while the left (metric) button is active. The field outlives the view, so setUpView
     * re-applies the imperial layout when it is false.
     */
    private var leftSelected = true
    /**
     * These defaults are replaced by the step's own type and subType in setUpView.
     */
    private var type: String = QuestionType.MEASURABLES.value
    private var subType: String = SUBTYPES.HEIGHT.value
    /**
     * first is the unit key: the subtype name for height, otherwise the measurement tag's unit
     * type, or empty. second is the unit config with its label and conversion. Both pairs are
     * assigned in setUpUnitButtonsAndKeyboard, which must run before any unit handler reads them.
     */
    private lateinit var metricUnitType: Pair<String, Unit?>
    private lateinit var imperialUnitType: Pair<String, Unit?>
    private var responseData: OnBoardingViewModel.OnBoardingDataModel? = null
    /**
     * Backing lists for the spinner adapters, rebuilt on every showSpinner(true).
     */
    private val spinnerListFeet = mutableListOf<String>()
    private val spinnerListInches = mutableListOf<String>()
    /**
     * Reused answer list, cleared and refilled with the single saved value on each save.
     */
    private val value = ArrayList<String>()
    /**
     * Set once the user taps a unit button, so finalizedUserUnit stops applying the account's unit
     * system.
     */
    private var isUserUnitSelected = false
    private var isSkipping = false

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        TextFieldFragmentBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        setUpView()
    }

    private fun setUpView() {
        // Both argument keys are written by newInstance.
        currentFragmentIndex = arguments?.getInt("currentFragmentIndex", 0)
        responseData = currentFragmentIndex?.let { getData(it) }
        val binding = _binding ?: return
        responseData?.let { data ->
            binding.tvHeader.text = data.title
            //            stored value rounded to two decimals, null if it isn't a number
            val value = data.value.toDoubleOrNull()?.format(2)?.run { this.localeDouble() }
            (activity as OnDataSelected).onDataSelected(false)
            // Only a parsable stored value pre-fills the input and enables continue when it is
            // positive. Otherwise the earlier false call leaves continue disabled.
            value?.let { stringData ->
                binding.etUserInput.setText(stringData.toString())
                (activity as OnDataSelected).onDataSelected(stringData > 0)
                // Seeded directly, because the text watcher is attached later in setUpListener and
                // never sees this text.
                unformattedData = stringData
            }
            // These are non-null assertions, so a step without a type or subType throws here.
            this@TextFieldFragment.type = data.type!!
            this@TextFieldFragment.subType = data.subType!!
            // Must follow the type/subType assignment, because the unit lookup and the input
            // limits branch on them.
            setUpUnitButtonsAndKeyboard(value)
            setUpUnitToggle()
            setUpListener()
        }
        // A recreated view returns to the imperial layout. The styling call comes first because,
        // for height, it builds the spinners that showImperialView then selects in.
        if (!leftSelected) {
            updateUi(leftSelected)
            showImperialView()
        }
        // Runs after the input setup so focus lands on the configured field. finalizedUserUnit may
        // then switch units, which again moves focus or shows the spinners.
        finalizeKeyboardState()
        finalizedUserUnit()
    }

    private fun finalizeKeyboardState() {
        val binding = _binding ?: return
        isSkipping = arguments?.getBoolean("is_skipping", false) ?: false
        // Removed after reading, so the flag suppresses the keyboard only on the first build;
        // later rebuilds of the view focus the input.
        arguments?.remove("is_skipping")
        if (!isSkipping) {
            binding.etUserInput.requestFocus()
            KeyboardUtil.showKeyboard(binding.etUserInput)
        }
    }

    private fun finalizedUserUnit() {
        if (isUserUnitSelected) return // dont update units now if user has manually changed them

        val selectedUnitSystem =
            UserRepository.getCurrentUser()?.user?.unitSystem
        // A null user or unit system leaves the toggle unchanged. Any value other than the metric
        // name is treated as imperial.
        selectedUnitSystem?.apply {
            if (this == UnitSystem.METRIC.unitName) {
                // onMetricUnitSelected restyles even when metric is already active, but it
                // converts only when leaving imperial.
                onMetricUnitSelected()
            } else {
                onImperialUnitSelected()
            }
        }
    }

    private fun setUpListener() {
        // Makes the text input visible and focused before the watcher is attached.
        requestFocus()
        val binding = _binding ?: return
        binding.etUserInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Continue is enabled for any positive number. A change that inserts more than one
            // character at once, such as setText or a paste, stops after that and leaves the tag
            // and unformattedData untouched. Single keystrokes and deletions (count 0) go on to
            // update them.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val data = s.toString()
                (activity as OnDataSelected).onDataSelected(data.isNotEmpty() && data.localeDouble() > 0)
                if (count > 1) return

                // A value parsing to 0.0 clears the tag. The unit switches then fall back to
                // parsing the text, which again gives 0.0 and skips conversion.
                binding.etUserInput.tag = if (data.localeDouble() == 0.0) {
                    null
                } else {
                    data.localeDouble()
                }

                // Blank text keeps the previous unformattedData. Otherwise the entry is converted
                // to metric when imperial is active; for example, with a conversion of 2.0, typing
                // 10 stores 5.0.
                if (data.trim().isNotEmpty()) {
                    unformattedData = data.localeDouble()
                        .getUnformattedValue(isMetricSelected = leftSelected)
                }
            }
        })
        binding.btnLeft.setOnClickListener(this)
        binding.btnRight.setOnClickListener(this)
    }

    /**
     * Initial styling highlights the metric button, matching leftSelected's default. updateUi
     * applies the same colour scheme on every later switch.
     */
    private fun setUpUnitToggle() {
        val binding = _binding ?: return
        context?.run {
            binding.btnLeft.setBackgroundDrawable(
                getDrawableWithTheme(
                    requireContext(),
                    R.drawable.onboarding_left_button_shape,
                    com.seltafen.fitness.ui.R.style.Custom_View_Theme_OnBoardingUnit
                )
            )
            binding.btnRight.setBackgroundDrawable(
                getDrawableWithTheme(
                    requireContext(),
                    R.drawable.onboarding_right_button_shape,
                    com.seltafen.fitness.ui.R.style.Custom_View_Theme_WhiteWhite
                )
            )
            binding.btnLeft.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.btnRight.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.seltafen.fitness.ui.R.color.fd_light_grey
                )
            )
        }

    }


    /**
     * Only height has profile limits: whole numbers up to 299. Other profile subtypes keep the
     * field's existing input settings.
     */
    private fun setUpProfile(subType: String, value: Double?) {
        when (subType) {
            SUBTYPES.HEIGHT.value -> {
                setInputView(
                    inputTypeValue = InputType.TYPE_CLASS_NUMBER,
                    digitsBeforeDecimal = 4,
                    digitsAfterDecimal = 0,
                    maxValue = 299.0,
                    value = value
                )
            }
        }
    }

    private fun setUpUnitButtonsAndKeyboard(value: Double?) {
        val binding = _binding ?: return
        // Height uses its own subtype name as the unit key, and measurements look up their unit
        // type in the measurements tag. Any other type gets null, which yields empty keys and null
        // configs.
        val unitView =
            when {
                this.subType == SUBTYPES.HEIGHT.value -> this.subType
                this.type == QuestionType.TARGET_MEASURABLES.value || this.type == QuestionType.MEASURABLES.value -> {
                    TagsRepository.getTagWrap(TAGS.MEASUREMENTS.value)?.unitTypeOf(
                        this.subType
                    )
                }
                else -> null
            }
        metricUnitType = Pair(unitView ?: "", unitView?.metricUnit())
        imperialUnitType = Pair(unitView ?: "", unitView?.imperialUnit())

        // The input cap for percentages reads metricUnitType.first, so both pairs are assigned
        // before this call.
        updateInputView(this.subType, value)

        val metricUnit = metricUnitType.second?.unit
        val imperialUnit = imperialUnitType.second?.unit
        // The buttons are shown first and may be hidden again by the two checks below; tvUnit
        // stays visible either way.
        changeVisibility(View.VISIBLE, binding.btnLeft, binding.btnRight, binding.tvUnit)
        binding.btnLeft.text = metricUnit
        binding.btnRight.text = imperialUnit
        binding.tvUnit.text = metricUnit
        // Percentage and unitless measures have nothing to convert.
        if (metricUnitType.first == "percentage" || metricUnitType.first == "none") {
            hideUnitSelector()
        }

        // An identical conversion and label also hide the toggle. This includes the null/null case
        // when no unit type was found.
        if (metricUnitType.second?.conversion == imperialUnitType.second?.conversion && (metricUnitType.second?.unit == imperialUnitType.second?.unit)) {
            hideUnitSelector()
        }
    }

    private fun updateInputView(subType: String?, value: Double?) {
        val binding = _binding ?: return
        when {
            // Profile steps get the height limits. Measurement steps get one-decimal input with a
            // cap chosen by subtype, followed by the body-fat calculator check. Any other type
            // hides the text field.
            this.type == QuestionType.PROFILE.value -> {
                subType?.run {
                    setUpProfile(this, value)
                }
            }
            this.type == QuestionType.MEASURABLES.value || this.type == QuestionType.TARGET_MEASURABLES.value -> {
                setInputView(
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                    4,
                    1,
                    maxValue = when {
                        // These are the metric caps; showImperialView applies its own caps, with a
                        // larger one for weight, while imperial is active.
                        subType == SUBTYPES.WEIGHT.value -> {
                            361.9
                        }
                        metricUnitType.first == UnitUtils.UnitMap.PERCENTAGE.value -> {
                            99.9
                        }
                        else -> {
                            9999.9
                        }
                    },
                    value = value
                )
                subType?.run {
                    setupMeasurablesSubTypeView(this)
                }
            }
            else -> {
                binding.etUserInput.visibility = View.GONE
            }
        }
    }

    /**
     * Only the body-fat subtype can show the calculator button.
     */
    private fun setupMeasurablesSubTypeView(subType: String) {
        val binding = _binding ?: return
        when (subType) {
            SUBTYPES.BODY_FAT.value -> setBodyFatCalculator()
            else -> {
                binding.btnCalculate.visibility = View.GONE
            }
        }
    }

    private fun setBodyFatCalculator() {
        val binding = _binding ?: return
        val showBodyFatCalculator =
            TrainerRepository.getTrainer()?.trainer?.features?.bodyFatDisabled != true
        if (showBodyFatCalculator) {
            binding.btnCalculate.visibility = View.VISIBLE
            binding.btnCalculate.setOnClickListener {
                KeyboardUtil.hideKeyboard(this.activity)
                // Gender and prefilledDataForBodyFat are read at click time, so the dialog gets
                // the view model's current state.
                val data = viewModel.userData.data() as User?
                val gender = data?.profile?.gender
                // onCalculated is the public entry that applies a computed value back to this
                // step.
                val rootChildFragmentManager: FragmentManager = parentFragmentManager
                val bodyFatFragment =
                    BodyFatCalculatorFragment.newInstance(
                        gender, viewModel.prefilledDataForBodyFat
                    )
                bodyFatFragment.show(rootChildFragmentManager, BodyFatCalculatorFragment.TAG)
            }
        } else binding.btnCalculate.visibility = View.GONE
    }

    private fun hideUnitSelector() {
        _binding?.btnLeft?.visibility = View.GONE
        _binding?.btnRight?.visibility = View.GONE
    }

    /**
     * The defaults (10 digits, 2 decimals, max 100) serve onCalculated's call, and a null
     * inputTypeValue keeps the field's current type. The range passed on runs from 0 to the
     * truncated cap, so 361.9 gives 0..361. A non-null value sets both the tag and the text: with
     * no decimals, 170.6 shows as "171"; otherwise it shows one decimal. A null value leaves the
     * existing text.
     */
    private fun setInputView(
        inputTypeValue: Int? = null,
        digitsBeforeDecimal: Int = 10,
        digitsAfterDecimal: Int = 2,
        maxValue: Double = 100.0,
        value: Double?
    ) {
        val binding = _binding ?: return
        with(binding.etUserInput) {
            setViewInputType(
                inputTypeValue ?: this.inputType,
                digitsBeforeDecimal,
                digitsAfterDecimal,
                0..maxValue.toInt()
            )
            setHint("")
            value?.run {
                tag = this
                setText(
                    if (digitsAfterDecimal == 0)
                        this.roundToInt().toString()
                    else this.format(1)
                )
            }
        }
        requestFocus()
    }

    /**
     * Both buttons mark the unit as user-chosen before switching, so finalizedUserUnit leaves it
     * alone on later view setups.
     */
    override fun onClick(clickView: View?) {
        when (clickView?.id) {
            R.id.btnLeft -> {
                isUserUnitSelected = true
                onMetricUnitSelected()
            }
            R.id.btnRight -> {
                isUserUnitSelected = true
                // Height switches to spinners, which need no keyboard.
                if (metricUnitType.first == SUBTYPES.HEIGHT.value) {
                    KeyboardUtil.hideKeyboard(requireActivity())
                }
                onImperialUnitSelected()
            }
        }
    }

    private fun onImperialUnitSelected() {
        // Ignored when imperial is already active. updateUi runs before the flag flips and builds
        // the height spinners; showImperialView then reads the still-metric value from the field.
        if (leftSelected) {
            updateUi(false)
            leftSelected = false
            showImperialView()
        }
    }

    private fun onMetricUnitSelected() {
        // Restyling runs on every call, but conversion happens only when leaving imperial.
        updateUi(true)
        val binding = _binding ?: return
        if (!leftSelected) {
            val data =
                if (binding.etUserInput.tag is Double) binding.etUserInput.tag as Double else binding.etUserInput.text.toString()
                    .localeDouble()
            // Height is read back from the spinners. The readback replaces the stored value only
            // if it differs by at least 1, so an untouched spinner does not drift the metric
            // value: a stored 170.0 and a readback of 170.4 keep 170.0.
            if (metricUnitType.first == SUBTYPES.HEIGHT.value) {
                val newUnValue = convertFromFeet()
                if (abs(newUnValue - this.unformattedData) >= 1) {
                    this.unformattedData = newUnValue
                }
            } else {
                // leftSelected is still false here, so getUnformattedValue divides by the imperial
                // conversion. A zero entry keeps the previous value.
                if (data != 0.0)
                    unformattedData = data.getUnformattedValue(leftSelected)
            }

            // Flipped only after the conversion above, because that conversion depends on the old
            // value.
            leftSelected = true

            // For a zero non-height entry, null is passed, so no value is written into the field.
            // Height always restores the stored metric number.
            updateInputView(
                this.subType,
                if (data == 0.0 && metricUnitType.first != SUBTYPES.HEIGHT.value) null else this.unformattedData
            )
        }
    }

    /**
     * Called while the field still holds the metric entry. The tag, or else the parsed text, is
     * taken as metric, stored as unformattedData, and multiplied by the imperial conversion for
     * display. A zero entry stores nothing and shows no value, except that height then falls back
     * to 5 feet in the spinners.
     */
    private fun showImperialView() {
        val binding = _binding ?: return
        val data =
            if (binding.etUserInput.tag is Double) binding.etUserInput.tag as Double else binding.etUserInput.text.toString()
                .localeDouble()
        val value: Double? = if (data != 0.0) {
            this.unformattedData = data.getUnformattedValue(true)
             this.unformattedData *
                    (this.imperialUnitType.second?.conversion ?: 1.0)
        } else {
            null
        }
        // Height goes to the feet/inch spinners. Other measures stay in the text field with the
        // imperial caps.
        if (metricUnitType.first == SUBTYPES.HEIGHT.value) {
            setUpFeetInchView(value ?: 5.0)
            KeyboardUtil.hideKeyboard(activity)
        } else {
            setInputView(
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                4,
                1,
                maxValue = when {
                    subType == SUBTYPES.WEIGHT.value -> {
                        797.9
                    }
                    metricUnitType.first == UnitUtils.UnitMap.PERCENTAGE.value -> {
                        99.9
                    }
                    else -> {
                        9999.9
                    }
                },
                value = value
            )
        }
    }


    /**
     * Turns a displayed value into metric: it is returned unchanged while metric is active and
     * divided by the conversion otherwise.
     */
    private fun Double.getUnformattedValue(isMetricSelected: Boolean): Double {
        return if (isMetricSelected) {
            this@getUnformattedValue
        } else {
            this@getUnformattedValue.convertToMetric()
        }
    }

    /**
     * A missing imperial config divides by 1.0, leaving the value as it is.
     */
    private fun Double.convertToMetric(): Double {
        return this@convertToMetric / (this@TextFieldFragment.imperialUnitType.second?.conversion ?: 1.0)
    }

    /**
     * Splits decimal feet into spinner positions, so 5.5 gives 5 ft 6.0 in. Inches that round to
     * 12 carry over: 5.97 gives 5 ft 11.64 in, which rounds to 12, so the result becomes 6 ft 0
     * in.
     */
    private fun setUpFeetInchView(valueInFeet: Double) {
        val binding = _binding ?: return
        var feet = valueInFeet.toInt()
        var inch: Double = (valueInFeet - feet) * 12
        if (inch.roundToInt() == 12) {
            feet += 1
            inch = 0.0
        }
        // Inch positions equal inch values because the list runs 0..11. The unrounded inches are
        // kept in the tag for convertFromFeet until the inch listener stores a selected position
        // there.
        binding.spInches.setSelection(inch.roundToInt())
        binding.spInches.setTag(R.id.inch_unformatted, inch)
        // The feet list starts at 1, so the position is feet minus 1.
        binding.spFeet.setSelection(feet.minus(1))
        (activity as OnDataSelected).onDataSelected(true)
    }

    /**
     * Reads feet from the selected item and inches from the tag. The tag holds a Double set by
     * setUpFeetInchView or an Int position set by the spinner listener; without a tag, 1.0 inch is
     * used. For example, 5 ft 6 in gives 5.5 feet, which is divided by the conversion and rounded
     * to two decimals through ×100, roundToInt and ÷100. Returns 0.0 when the view is gone.
     */
    private fun convertFromFeet(): Double {
        val binding = _binding ?: return 0.0
        val feetValue = binding.spFeet.selectedItem.toString().localeDouble()
        val inchValue = binding.spInches.getTag(R.id.inch_unformatted) as? Double ?: (binding.spInches.getTag(
            R.id.inch_unformatted
        ) as? Int)?.toDouble() ?: 1.0

        val convertedToFeetValue = feetValue.plus(inchValue.div(12))
        val formattedValue =
            (convertedToFeetValue.div(this.imperialUnitType.second?.conversion ?: 1.0)
                .times(100)
                .roundToInt())

        return (formattedValue) / 100.0
    }


    /**
     * Highlights the chosen button with the unit theme and white text and greys the other, and
     * tvUnit copies the chosen label. For height it swaps between the text field and the spinners;
     * otherwise it refocuses the text field. The return inside run leaves the whole method when
     * the binding is gone.
     */
    private fun updateUi(isLeftSelected: Boolean) {
        context?.run {
            val binding = _binding ?: return
            binding.btnLeft.setBackgroundDrawable(
                getDrawableWithTheme(
                    requireContext(),
                    R.drawable.onboarding_left_button_shape,
                    if (isLeftSelected) com.seltafen.fitness.ui.R.style.Custom_View_Theme_OnBoardingUnit else com.seltafen.fitness.ui.R.style.Custom_View_Theme_WhiteWhite
                )
            )
            binding.btnRight.setBackgroundDrawable(
                getDrawableWithTheme(
                    requireContext(),
                    R.drawable.onboarding_right_button_shape,
                    if (isLeftSelected) com.seltafen.fitness.ui.R.style.Custom_View_Theme_WhiteWhite else com.seltafen.fitness.ui.R.style.Custom_View_Theme_OnBoardingUnit
                )
            )
            binding.btnLeft.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (isLeftSelected) R.color.white else com.seltafen.fitness.ui.R.color.fd_light_grey
                )
            )
            binding.btnRight.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (isLeftSelected) com.seltafen.fitness.ui.R.color.fd_light_grey else R.color.white
                )
            )
            binding.tvUnit.text =
                if (isLeftSelected) binding.btnLeft.text else binding.btnRight.text

            if (metricUnitType.first == SUBTYPES.HEIGHT.value) {
                if (isLeftSelected) {
                    showSpinner(false)
                } else {
                    showSpinner(true)
                }
            } else {
                requestFocus()
            }
        }

    }


    /**
     * Showing refills feet 1–8 and inches 0–11, installs fresh adapters each time, and hides the
     * text field and keyboard. Hiding does the reverse and refocuses the text field.
     */
    private fun showSpinner(show: Boolean) {
        val binding = _binding ?: return
        if (show) {
            spinnerListFeet.clear()
            spinnerListInches.clear()
            for (i in 1..8) {
                spinnerListFeet.add(i - 1, i.toString())
            }
            for (i in 0..11) {
                spinnerListInches.add(i, i.toString())
            }
            hideInputView()
            context?.let { context ->
                val arrayAdapter =
                    ArrayAdapter(context, R.layout.spinner_item_text_height, spinnerListFeet)
                arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
                val arrayAdapterInch =
                    ArrayAdapter(context, R.layout.spinner_item_text_height, spinnerListInches)
                arrayAdapterInch.setDropDownViewResource(R.layout.spinner_dropdown_item)
                binding.spFeet.adapter = arrayAdapter
                binding.spInches.adapter = arrayAdapterInch

                // Only the inch spinner has a listener. It overwrites the tag with the Int
                // position, which convertFromFeet also accepts; feet are read from the selected
                // item directly.
                binding.spInches.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (parent?.id == binding.spInches.id) {
                            binding.spInches.setTag(R.id.inch_unformatted, position)
                        }
                    }

                    override fun onNothingSelected(p0: AdapterView<*>?) {
                    }
                }

                changeVisibility(
                    View.VISIBLE,
                    binding.spFeet,
                    binding.spInches,
                    binding.tvUnitInch,
                    binding.tvUnitFeet
                )
                // Each spinner has its own unit label, so the shared one is hidden.
                binding.tvUnit.visibility = View.GONE
            }

        } else {
            changeVisibility(
                View.GONE,
                binding.spFeet,
                binding.spInches,
                binding.tvUnitInch,
                binding.tvUnitFeet
            )
            requestFocus()
            binding.tvUnit.visibility = View.VISIBLE
        }
    }


    private fun hideInputView() {
        _binding?.etUserInput?.visibility = View.GONE
        KeyboardUtil.hideKeyboard(activity)
    }

    /**
     * Also unhides the field, which is how callers switch back to text entry. The cursor moves to
     * the end of any existing text.
     */
    private fun requestFocus() {
        val binding = _binding ?: return
        binding.etUserInput.visibility = View.VISIBLE
        binding.etUserInput.requestFocus()
        if (binding.etUserInput.text.toString().isNotEmpty())
            binding.etUserInput.setSelection(binding.etUserInput.text.toString().length)
    }

    /**
     * Dispatches unformattedData by question type. Measurements update the measurable map, and
     * weight is also saved as a profile value; targets update the target value; profile steps save
     * under the unit key. The single value then goes to the onboarding answers when the step has
     * an id.
     */
    fun saveDataToFirestore() {
        value.clear()
        var data = unformattedData
        when {
            QuestionType.MEASURABLES.value == this.type -> {
                viewModel.updateMeasurableMap(this.subType, data)
                if (this.subType == SUBTYPES.WEIGHT.value) {
                    viewModel.saveProfileValuesInFirestore(metricUnitType.first, data)
                }

            }
            QuestionType.TARGET_MEASURABLES.value == this.type -> {
                viewModel.updateWeightTargetValue(this.subType, data)
            }
            QuestionType.PROFILE.value == this.type -> {
                // Imperial height lives in the spinners, which the text watcher does not track, so
                // it is read back here before saving.
                if ((metricUnitType.first == SUBTYPES.HEIGHT.value) && !leftSelected) {
                    unformattedData = convertFromFeet()
                }
                data = unformattedData
                viewModel.updateMeasurableMap(metricUnitType.first, unformattedData)
                viewModel.saveProfileValuesInFirestore(metricUnitType.first, unformattedData)

            }
        }
        value.add(data.toString())
        // Without an id nothing is stored in the onboarding answers, but startNext still runs, as
        // it does for an unmatched type.
        responseData?.id?.let { id ->
            viewModel.saveOnboardingValuesToFirestore(id, value)
        }
        startNext()
    }

    private fun startNext() {
        (activity as OnDataUpdated).setOnDataUpdated()
    }

    /**
     * A zero result is ignored. Otherwise the field takes setInputView's defaults (range 0..100,
     * shown with one decimal) and the value is stored as given. It is assigned here because the
     * text watcher skips multi-character setText calls.
     */
    fun onCalculated(value: Double) {
        val bodyFat = if (value != 0.0) value else null

        bodyFat?.run {
            setInputView(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL, value = this)
            unformattedData = this
        }
    }

    companion object {
        /**
         * The argument keys must match the ones setUpView and finalizeKeyboardState read.
         */
        fun newInstance(currentFragmentIndex: Int, isSkipping: Boolean = false): TextFieldFragment {
            val fragment = TextFieldFragment()
            val args = Bundle()
            args.putInt("currentFragmentIndex", currentFragmentIndex)
            args.putBoolean("is_skipping", isSkipping)
            fragment.arguments = args
            return fragment
        }
    }
}

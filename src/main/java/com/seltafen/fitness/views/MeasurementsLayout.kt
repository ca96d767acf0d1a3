/*
 * A ConstraintLayout that stacks one inflated cell_form_user_input row per addItem call. Each row
 * shows the measurement label (with a red asterisk when the template is not optional), a decimal
 * number field, the unit text, and for body fat an optional button. Each new row is constrained
 * below the child added before it and to the parent's right edge, so rows appear in the order they
 * are added.
 */
package com.seltafen.fitness.views

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.seltafen.fitness.R
import com.seltafen.fitness.ui.views.FDEditText
import com.seltafen.repository.components.MeasurementWrap
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.SUBTYPES

class MeasurementsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Returns the inflated row so the caller can read its field. listener is attached only when
     * the body-fat button is shown.
     */
    fun addItem(measurement: MeasurementWrap, value: String, listener: View.OnClickListener, isEditable: Boolean): View {
        val v = LayoutInflater.from(context).inflate(R.layout.cell_form_user_input, null, false).also {
            // A generated id is required because ConstraintSet connects views by id.
            it.id = View.generateViewId()
        }


        if (measurement.measurementTemplate?.optional == false) {
            // The asterisk is the last character, and the span below colors only that character.
            val string = "${measurement.tag?.valueOf(measurement.key)} *"
            val spannableString = SpannableString(string).apply {
                setSpan(
                    ForegroundColorSpan(Color.RED),
                    kotlin.math.max(0, string.length - 1),
                    kotlin.math.max(0, string.length),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            v.findViewById<TextView>(R.id.tvKeyName).text = spannableString
        } else
            v.findViewById<TextView>(R.id.tvKeyName).text = measurement.tag?.valueOf(measurement.key) ?: ""



        v.findViewById<FDEditText>(R.id.etValueText).run {
            setViewInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            isEnabled = isEditable
            setText(value)
        }

        v.findViewById<TextView>(R.id.tvConcatText).text = measurement.unit().unit
        // A null trainer or features object counts as not disabled. The button appears only for an
        // editable row whose key matches BODY_FAT ignoring case.
        val bodyFatDisabled = TrainerRepository.getTrainer()?.trainer?.features?.bodyFatDisabled == true
        if (!bodyFatDisabled && measurement.key.equals(
                SUBTYPES.BODY_FAT.value,
                true
            ) && isEditable
        ) {
            v.findViewById<ImageView>(R.id.ivValueButton).visibility = View.VISIBLE
            v.findViewById<ImageView>(R.id.ivValueButton).setOnClickListener(listener)
        } else {
            v.findViewById<ImageView>(R.id.ivValueButton).visibility = View.GONE
        }

        addView(v)

        // childCount already includes the new row, so index childCount - 2 is the child added just
        // before it.
        if (childCount > 1) {
            val bottomView = getChildAt(childCount - 2)

            val set = ConstraintSet()
            set.clone(this)
            set.connect(v.id, ConstraintSet.TOP, bottomView.id, ConstraintSet.BOTTOM)
            set.connect(v.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            set.applyTo(this)
        } else {
            // The first child has no view above it, so it is only pinned to the parent's right
            // edge.
            val set = ConstraintSet()
            set.clone(this)
            set.connect(v.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            set.applyTo(this)
        }

        return v
    }
}

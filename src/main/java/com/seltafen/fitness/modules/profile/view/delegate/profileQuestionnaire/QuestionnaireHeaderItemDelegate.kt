/*
 * Renders the profile header row of the questionnaire list. isForViewType routes a
 * QuestionnaireHeaderItemCell here, and onCreateViewHolder inflates the holder. onBindViewHolder
 * passes the cell to the holder, whose compose fills the name, height, weight, age, gender, a
 * complete-profile button and a BMI group from the cell's userProfile. The holder is inner so its
 * click handler can reach the delegate's nullable onCompleteProfileClickListener. With a null
 * listener the button does nothing when tapped.
 */
package com.seltafen.fitness.modules.profile.view.delegate.profileQuestionnaire

import android.annotation.SuppressLint
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.cell.profilequestionnairecell.QuestionnaireHeaderItemCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.QuestionnaireHeaderItemBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.util.Locale

class QuestionnaireHeaderItemDelegate(val onCompleteProfileClickListener: OnCompleteProfileClickListener?) :
    AbsListItemAdapterDelegate<QuestionnaireHeaderItemCell, Cell, QuestionnaireHeaderItemDelegate.ProfileQuestionnaireHeaderItemViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup): ProfileQuestionnaireHeaderItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return ProfileQuestionnaireHeaderItemViewHolder(
            QuestionnaireHeaderItemBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
        )
    }

    override fun isForViewType(
        item: Cell,
        items: MutableList<Cell>,
        position: Int
    ): Boolean {
        return item is QuestionnaireHeaderItemCell
    }

    override fun onBindViewHolder(
        item: QuestionnaireHeaderItemCell,
        holder: ProfileQuestionnaireHeaderItemViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind, partial or not, redraws the whole header.
        holder.bind(item)
    }

    inner class ProfileQuestionnaireHeaderItemViewHolder(binding: QuestionnaireHeaderItemBinding) :
        AppHolder<QuestionnaireHeaderItemBinding, QuestionnaireHeaderItemCell>(binding) {
        @SuppressLint("SetTextI18n")
        override fun QuestionnaireHeaderItemBinding.compose(
            item: QuestionnaireHeaderItemCell
        ) { val binding = this
            val userProfile = item.userProfile
            binding.tvName.text = userProfile.name
            Visibility(userProfile.height.isNotEmpty(), binding.tvHeight)
            Visibility(userProfile.weight.isNotEmpty(), binding.tvWeight)
            Visibility(userProfile.heightNotation.isNotEmpty(), binding.tvHeightNotation)
            Visibility(userProfile.weightNotation.isNotEmpty(), binding.tvWeightNotation)
            // An age of "0" counts as missing, the same as an empty string, so no age tag is
            // driven for it here or in the text assignment further down.
            Visibility(userProfile.age.isNotEmpty() && userProfile.age != "0", binding.tvAge)
            Visibility(userProfile.gender.isNotEmpty(), binding.tvGender)
            binding.tvHeight.text = userProfile.height
            binding.tvWeight.text = userProfile.weight
            binding.tvHeightNotation.text = userProfile.heightNotation
            binding.tvWeightNotation.text = userProfile.weightNotation
            // This runs after the plain non-empty check above, so it is what decides tvGender.
            // Only "male" or "female", in any letter case, passes, so a value such as "other"
            // fails it even though its text is still set below.
            Visibility(
                userProfile.gender.equals("Male", ignoreCase = true) ||
                        userProfile.gender.equals("Female", ignoreCase = true), binding.tvGender
            )

            Visibility(item.showCompleteProfile,binding.completeProfile)

            binding.completeProfile.setOnClickListener {
                onCompleteProfileClickListener?.onCompleteProfileClicked()
            }

            if (userProfile.gender.isNotEmpty()) {
                // Only the first letter is shown, upper-cased with Locale.ROOT so the result does
                // not depend on the device language; for example "female" becomes "(F)".
                binding.tvGender.text = "(" + userProfile.gender[0].toString()
                    .uppercase(Locale.ROOT) + ")"
            }
            if (userProfile.age.isNotEmpty() && userProfile.age != "0")
                binding.tvAge.text = userProfile.age

            // A null BMI skips the whole block, so tvBmiValue, tvBmiIndicator and the indicator
            // tint are only written when a value exists.
            val bmiValue = userProfile.getBmiValue()
            if (null != bmiValue) {
                Visibility(true, binding.groupBmi)
                binding.tvBmiValue.text = bmiValue
                binding.tvBmiIndicator.text = userProfile.bmiResult
                // BlendModeColorFilter needs API 29 (Q), so older devices get the PorterDuff form
                // of the same SRC tint. bmiIndicatorColor is expected as bare hex digits, for
                // example "4CAF50" becoming "#4CAF50". Color.parseColor throws
                // IllegalArgumentException on text it cannot parse.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding.tvBmiIndicator.background
                        .colorFilter = BlendModeColorFilter(
                        Color.parseColor("#" + userProfile.bmiIndicatorColor),
                        BlendMode.SRC
                    )
                } else {
                    binding.tvBmiIndicator.background
                        .setColorFilter(
                            Color.parseColor("#" + userProfile.bmiIndicatorColor),
                            PorterDuff.Mode.SRC
                        )
                }
            }
        }
    }
}

package com.seltafen.fitness.ui.workout.exercisedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.common.framents.BaseBottomSheetFragment
import com.seltafen.fitness.databinding.DialogSetDetailSheetBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.getMinuteSecondNotation
import com.seltafen.fitness.ui.R

/** A workout group's sets (or its AMRAP time) and the coach's notes on it. */
class SetDetailSheetFragment : BaseBottomSheetFragment<DialogSetDetailSheetBinding>() {

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        DialogSetDetailSheetBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        val args = requireArguments()
        val type = args.getString(KEY_TYPE).orEmpty()
        val typeText = type.takeIf { it.isNotEmpty() }?.let { requireContext().keyToString("type_$it")?.takeIf { s -> s.isNotEmpty() } ?: it }
        val sets = if (args.getBoolean(KEY_AMRAP)) getMinuteSecondNotation(args.getInt(KEY_DURATION))
        else "${args.getInt(KEY_SETS)} ${getString(R.string.set)}"
        binding.tvSetTitle.text = listOfNotNull(typeText, sets).joinToString(" • ")
        binding.tvSetNotes.text = args.getString(KEY_NOTES)
        Visibility(!args.getString(KEY_NOTES).isNullOrEmpty(), binding.tvSetNotes)
    }

    companion object {
        private const val KEY_NOTES = "key_notes"
        private const val KEY_SETS = "key_sets"
        private const val KEY_TYPE = "key_type"
        private const val KEY_AMRAP = "key_amrap"
        private const val KEY_DURATION = "key_duration"

        fun instance(notes: String?, sets: Int, type: String, isAmrap: Boolean, amrapDuration: Int?): SetDetailSheetFragment =
            SetDetailSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_NOTES, notes)
                    putInt(KEY_SETS, sets)
                    putString(KEY_TYPE, type)
                    putBoolean(KEY_AMRAP, isAmrap)
                    putInt(KEY_DURATION, amrapDuration ?: 0)
                }
            }
    }
}

package com.seltafen.fitness.ui.workout

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.seltafen.fitness.databinding.FragmentTimerOverlayBinding
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.ui.R

/**
 * The countdown over a guided workout or cardio session before it starts; at its end the session starts and the
 * overlay goes.
 */
class TimerOverlayFragment : Fragment() {

    private var _binding: FragmentTimerOverlayBinding? = null
    private var countdown: Countdown? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentTimerOverlayBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = _binding ?: return
        binding.root.isClickable = true
        arguments?.getIntArray(KEY_COLORS)?.let {
            binding.root.background = ViewUtils.getGradientDrawable(it, GradientDrawable.Orientation.TR_BL)
        }
        binding.tvTimerTitle.text = getString(R.string.startsInText)
        countdown = Countdown(START_SECONDS, { _binding?.tvTimer?.text = it.toString() }) { onCountdownEnd() }.also { it.start() }
    }

    private fun onCountdownEnd() {
        if (!isAdded) return
        (parentFragment as? LiveWorkoutFragment)?.startWorkout()
        (parentFragment as? LiveCardioFragment)?.startCardio()
        parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        countdown?.cancel()
        _binding = null
        super.onDestroyView()
    }

    fun fragmentTag(): String = javaClass.name

    companion object {
        private const val KEY_COLORS = "key_colors"
        const val START_SECONDS = 3

        fun instance(): TimerOverlayFragment = TimerOverlayFragment()

        fun instance(colors: IntArray): TimerOverlayFragment = TimerOverlayFragment().apply {
            arguments = Bundle().apply { putIntArray(KEY_COLORS, colors) }
        }
    }
}

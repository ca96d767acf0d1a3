/*
 * Shows a scrollable list of exercises for progress tracking and lets the user open one for detail
 * or flip its bookmark. When the view is initialised it hides the home screen's bottom navigation,
 * fills in the header, builds the list adapter and then subscribes to three view-model streams:
 * progression events, search results and bookmarked exercises. All three streams funnel into
 * onExerciseValue, which toggles the empty-state layout and hands the list to the adapter. The
 * header bookmark button flips isBookmarkEnabled on the view model, and that flag is reset to
 * false when the view is destroyed.
 */
package com.seltafen.fitness.ui.progress.progression

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentExerciseProgressionBinding
import com.seltafen.fitness.explore.ExploreSearchActivity
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.progress.cell.ProgressionExerciseCell
import com.seltafen.fitness.modules.progress.view.AbstractExerciseProgressionListFragment
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.support.utils.getDrawableWithTheme
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.extension.setImageDrawableWithAnimation
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.progress.adapter.ExerciseProgressionAdapter
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.data.ExploreTabType

class ExerciseProgressionListFragment : AbstractExerciseProgressionListFragment<FragmentExerciseProgressionBinding>(), FragmentNavigation {

    private var mExerciseAdapter: ExerciseProgressionAdapter? = null

    companion object {
        fun newInstance(): ExerciseProgressionListFragment {
            return ExerciseProgressionListFragment()
        }
    }

    /**
     * setupView runs before setupViewModelObserver because setupView creates the adapter. An
     * emission that arrived while mExerciseAdapter was still null would be dropped by the safe
     * call in onExerciseValue.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        (activity as? HomeActivity)?.hideBottomNavigation()
        setupView()
        setupListener()
        setupViewModelObserver()
    }

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentExerciseProgressionBinding {
        return FragmentExerciseProgressionBinding.inflate(inflater, container, false)
    }

    private fun setupViewModelObserver() {
        viewModel.observePlanLiveData()

        viewModel.mExerciseProgressionLive.observe(viewLifecycleOwner, EventObserver { onExerciseValue(it.toMutableList()) })

        // A null search result is treated as an empty list, which shows the empty-state layout.
        viewModel.searchLiveData.observe(this) { onExerciseValue(it.orEmpty().toMutableList()) }

        viewModel.bookmarkLiveData.observe(this) {
            // For a null or empty bookmark list, the empty-state texts switch to the bookmark
            // messages, the subtitle is shown and the retry button hidden before onExerciseValue
            // reveals the empty layout. A non-empty list leaves these labels as they were.
            if (it.isNullOrEmpty()) {
                _binding?.tvErrorTitle?.text = context?.keyToString("noBookMarkedExerciseTitle")
                _binding?.tvSubtitle?.text = context?.keyToString("noBookmarkedExerciseSubTitle")
                Visibility(true, _binding?.tvSubtitle)
                Visibility(false, _binding?.btnRetry)
            }
            onExerciseValue(it.orEmpty().toMutableList())
        }
    }

    private fun setupListener() {
        _binding?.ivBack?.setSafeOnClickListener {
            KeyboardUtil.hideKeyboard(activity)
            activity?.onBackPressed()
        }
        // The icon is refreshed right after the toggle so it reflects the new value of
        // viewModel.isBookmarkEnabled.
        _binding?.ivBookmark?.setOnClickListener {
            viewModel.toggleBookmark()
            updateBookmarkIcon()
        }
    }

    private fun setupView() {
        _binding?.let {
            it.tvTitle.visibility = View.VISIBLE
            it.ivBack.visibility = View.VISIBLE
            it.ivEnd.visibility = View.GONE
            // The end icon gets its drawable here but stays GONE.
            it.ivEnd.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_progress_add))
            it.tvTitle.text = getString(com.seltafen.fitness.ui.R.string.exercisesTitle)

            updateBookmarkIcon()

            setupExerciseRecyclerView()
        }
    }

    /**
     * Uses the same bookmark drawable under one of two themes: Custom_View_Theme_BookmarkedBlack
     * while isBookmarkEnabled is true, Custom_View_Theme_BookmarkBlack otherwise. Without a
     * context, or if no drawable is returned, the icon is left unchanged.
     */
    private fun updateBookmarkIcon() {
        if (viewModel.isBookmarkEnabled) {
            context?.getDrawableWithTheme(com.seltafen.fitness.ui.R.drawable.ic_bookmark, com.seltafen.fitness.ui.R.style.Custom_View_Theme_BookmarkedBlack)?.let {
                _binding?.ivBookmark?.setImageDrawableWithAnimation(it)
            }
        } else {
            context?.getDrawableWithTheme(com.seltafen.fitness.ui.R.drawable.ic_bookmark, com.seltafen.fitness.ui.R.style.Custom_View_Theme_BookmarkBlack)?.let {
                _binding?.ivBookmark?.setImageDrawableWithAnimation(it)
            }
        }
    }

    private fun setupExerciseRecyclerView() {
        _binding?.rvProgression?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // The adapter reports two actions. A tile tap opens the detail screen with the
            // selected type. A bookmark tap writes the inverse of the cell's current isBookmarked
            // to AggregateRepository, keyed by exId and type. Neither action changes the list
            // here; it changes only when an observed stream emits again.
            mExerciseAdapter = ExerciseProgressionAdapter(object : ExerciseProgressionAdapter.ExerciseInteractionListener {
                override fun onTileClicked(exercise: ProgressionExerciseCell, selectedType: String?) {
                    openExerciseDetail(exercise, selectedType)
                }

                override fun onBookmarkClicked(exercise: ProgressionExerciseCell) {
                    AggregateRepository.updateExerciseBookmark(exercise.exercise.exId, exercise.exercise.type, !exercise.exercise.isBookmarked)
                }
            })
            it.adapter = mExerciseAdapter
        }
    }

    /**
     * Pushes AddExerciseFragment for the cell's exercise into fl_content. The activity is cast
     * without a null check.
     */
    private fun openAddExerciseScreen(exercise: ProgressionExerciseCell) {
        addFragments(activity as BaseActivity<*, *>, AddExerciseFragment.newInstance(exercise.exercise) as BaseFragment<*, *>, R.id.fl_content, true, false, true, true)
    }

    /**
     * Starts the explore search screen limited to exercises, passing the query as an extra (empty
     * by default) and sliding in from the right.
     */
    private fun openSearchFor(query: String = "") {
        Intent(requireActivity(), ExploreSearchActivity::class.java).apply {
            putExtra("search_type", ExploreTabType.EXERCISES.value)
            putExtra("search_query", query)
            startActivity(this)
            activity?.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        }
    }

    private fun onExerciseValue(exercise: List<Cell>) {
        // Once the view is destroyed _binding is null, and the whole update, adapter included, is
        // skipped.
        val binding = _binding ?: return
        if (exercise.isEmpty()) {
            Visibility(true, binding.layoutEmpty)
        } else {
            Visibility(false, binding.layoutEmpty)
        }
        mExerciseAdapter?.setData(exercise)
    }

    /**
     * The keyboard is hidden first; the detail fragment is pushed into fl_content only while the
     * fragment is attached to an activity.
     */
    private fun openExerciseDetail(exercise: ProgressionExerciseCell, selectedType: String?) {
        KeyboardUtil.hideKeyboard(activity)
        if (activity != null)
            addFragments(
                activity as BaseActivity<*, *>,
                ExerciseProgressionDetailFragment.newInstance(exercise, selectedType) as BaseFragment<*, *>, R.id.fl_content,
                true,
                false,
                true,
                true
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flag means a recreated view starts with the BookmarkBlack icon, because
        // setupView reads isBookmarkEnabled through updateBookmarkIcon.
        viewModel.isBookmarkEnabled = false
        KeyboardUtil.hideKeyboard(activity)
    }
}

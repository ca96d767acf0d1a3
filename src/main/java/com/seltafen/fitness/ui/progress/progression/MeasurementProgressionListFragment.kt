/*
 * Shows the user's body measurements as a list screen with a header that has a back button and an
 * add button. When the view is set up, it hides the host's bottom navigation, decides from the
 * current user's plan state whether adding is allowed, and builds the adapter with that flag. The
 * base class later delivers measurement cells through onMeasurementValue, which only reach the
 * screen once the adapter exists. Taps on a row open a detail screen with the view model's full
 * cell list, and add taps open the add-measurement screen, optionally keyed to one measurement.
 */
package com.seltafen.fitness.ui.progress.progression

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentMeasurementProgressionBinding
import com.seltafen.fitness.modules.progress.adapter.MeasurementProgressionAdapter
import com.seltafen.fitness.modules.progress.cell.ProgressionMeasurementCell
import com.seltafen.fitness.modules.progress.model.ProgressionMeasurementModel
import com.seltafen.fitness.modules.progress.view.AbstractMeasurementProgressionListFragment
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.checkin.view.AddMeasurementFragment
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.PlanState
import java.io.Serializable

class MeasurementProgressionListFragment :
    AbstractMeasurementProgressionListFragment<FragmentMeasurementProgressionBinding>(),
    FragmentNavigation {

    /**
     * Created in setupMeasurementRecyclerView; stays null until then, so data pushed earlier is
     * dropped.
     */
    var mMeasurementAdapter: MeasurementProgressionAdapter? = null

    companion object {

        private const val MEASUREMENTS = "measurements"

        /**
         * Converts the list to an array because a Kotlin List is not statically Serializable,
         * while Java arrays are; the elements must themselves be serializable when the bundle is
         * written.
         */
        fun newInstance(measurementList: List<ProgressionMeasurementModel>): MeasurementProgressionListFragment {
            return MeasurementProgressionListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        MEASUREMENTS,
                        measurementList.toTypedArray() as Serializable
                    )
                }
            }
        }
    }

    /**
     * The safe cast skips hiding the bottom navigation when the host is not a HomeActivity;
     * setupView runs before setupListener, but neither depends on the other.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        (activity as? HomeActivity)?.hideBottomNavigation()
        setupView()
        setupListener()
    }

    private fun setupListener() {
        _binding?.apply {
            headerLayout.ivBack.setSafeOnClickListener {
                // Delegates to the activity's back handling, so this fragment leaves only if it
                // was added to the back stack.
                activity?.onBackPressed()
            }
            headerLayout.ivEnd.setSafeOnClickListener {
                // Called with no key, so the add screen receives null rather than a specific
                // measurement.
                openAddMeasurement()
            }
        }
    }

    private fun setupView() {
        _binding?.apply {
            headerLayout.tvTitle.visibility = View.VISIBLE
            headerLayout.ivBack.visibility = View.VISIBLE
            // Made visible first, then the plan flag is handed to Visibility together with the
            // same icon.
            headerLayout.ivEnd.visibility = View.VISIBLE

            // Adding measurements is only allowed for activated plans or plans in grace period
            val allowAddMeasurement =
                ((UserRepository.getCurrentUser()?.planState() == PlanState.Activated) || UserRepository.getCurrentUser()?.planState() == PlanState.InGrace)
            Visibility(allowAddMeasurement, headerLayout.ivEnd)
            headerLayout.ivEnd.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_progress_add
                )
            )

            headerLayout.tvTitle.text = getString(R.string.measurementsTitle)

            // The same flag goes to the adapter, so row-level add buttons follow the same plan
            // rule as the header icon.
            setupMeasurementRecyclerView(allowAddMeasurement)
        }
    }

    /**
     * Cells come from the abstract base; with a null adapter this call does nothing.
     */
    override fun onMeasurementValue(measurements: List<ProgressionMeasurementCell>) {
        mMeasurementAdapter?.setData(measurements)
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMeasurementProgressionBinding {
        return FragmentMeasurementProgressionBinding.inflate(inflater, container, false)
    }

    private fun setupMeasurementRecyclerView(allowAddMeasurement: Boolean) {
        // If the binding is already gone, no adapter is created and later data updates are
        // ignored.
        _binding?.rvMeasurements?.apply {
            layoutManager = LinearLayoutManager(context)

            mMeasurementAdapter = MeasurementProgressionAdapter(
                object : MeasurementProgressionAdapter.MeasurementInteractionListener {

                    override fun onTileClicked(value: ProgressionMeasurementCell) {
                        openMeasurementDetail(value)
                    }

                    override fun onAddClicked(value: ProgressionMeasurementCell) {
                        // Passes the tapped measurement's firestoreKey, unlike the header button,
                        // which passes none.
                        openAddMeasurement(value.measurement.firestoreKey)
                    }
                },
                allowAddMeasurement
            )

            adapter = mMeasurementAdapter
        }
    }

    private fun openMeasurementDetail(measurement: ProgressionMeasurementCell) {
        // Uses the view model's whole cell list plus the tapped measurement's name, presumably so
        // the detail screen can locate it within the list.
        if (activity != null) {
            addFragments(
                activity as BaseActivity<*, *>,
                MeasurementProgressionDetailFragment.newInstance(
                    viewModel.mMeasurementCellList,
                    measurement.measurement.name
                ),
                R.id.fl_content,
                true,
                false,
                true,
                true
            )
        }
    }

    private fun openAddMeasurement(key: String? = null) {
        addFragments(
            activity as BaseActivity<*, *>,
            AddMeasurementFragment.newInstance(key),
            R.id.fl_content,
            true,
            false,
            true,
            true
        )
    }
}

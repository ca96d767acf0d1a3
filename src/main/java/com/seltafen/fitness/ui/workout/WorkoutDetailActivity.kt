/*
 * Hosts a workout's detail screen, choosing its first fragment from the launching intent's workout
 * type and routing later system callbacks to the fragments stacked above it. onCreate may mark the
 * window secure, then adds the detail fragment. Activity results go to the detail fragment and,
 * for one request code, refresh Google Fit state. Back presses go to whichever workout fragment is
 * on top, and on destroy the shared ExerciseRepository state is cleared.
 */
package com.seltafen.fitness.ui.workout

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityWorkoutDetailBinding
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.modules.home.cell.homeActivity.ProgramMeta
import com.seltafen.fitness.modules.workout.view.AbstractWorkoutDetailActivity
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.fitness.support.extension.showLongToast
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.data.FitnessEvent
import com.seltafen.fitness.ui.data.FitnessTracker
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.fitness.ui.workout.workoutdetailhome.CardioDetailHomeFragment
import com.seltafen.fitness.ui.workout.workoutdetailhome.WorkoutDetailHomeFragment
import com.seltafen.fitness.ui.workout.workoutmarkcomplete.WorkoutMarkCompleteFragment
import com.seltafen.fitness.ui.workout.workoutmarkcomplete.WorkoutMarkCompleteNFragment
import com.seltafen.fitness.ui.workout.workoutprogress.WorkoutPausedFragment
import com.seltafen.fitness.ui.workout.workoutsettings.WorkoutSettingFragment
import com.seltafen.fitness.ui.workout.workoutsummary.WorkoutSummaryFragment
import com.seltafen.fitness.ui.workout.workoutsummary.WorkoutSummaryNFragment
import com.seltafen.repository.core.ExerciseRepository
import com.seltafen.repository.data.Workout
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.google.android.gms.cast.framework.CastContext

class WorkoutDetailActivity : AbstractWorkoutDetailActivity<ActivityWorkoutDetailBinding>(),
    FragmentNavigation {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When viewModel.shouldRecord is false, FLAG_SECURE stops the window contents from
        // appearing in screenshots and on non-secure displays.
        if (!viewModel.shouldRecord) {
            this.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        // Gets the shared Cast context, which creates it on first use; the returned instance is
        // not kept.
        CastContext.getSharedInstance(this)
        initializeFragment()
    }

    /**
     * Reads the workout, program meta and type extras and adds one detail fragment into
     * R.id.workout_details. A missing type, or one matching neither group, adds no fragment.
     */
    private fun initializeFragment() {
        val data = intent.getParcelableExtra<Workout?>("workoutData")
        val parcelableExtra = intent.getParcelableExtra<ProgramMeta?>("program_meta")
        val type = intent.getStringExtra("workout_type")

        if (type == HomeDataUtils.WorkoutTypes.WORKOUT.value || type == HomeDataUtils.WorkoutTypes.BREATH.value || type == HomeDataUtils.WorkoutTypes.FLEXIBILITY.value || type == HomeDataUtils.WorkoutTypes.YOGA.value || type == HomeDataUtils.WorkoutTypes.MOBILITY.value
        ) {
            // A missing selectedDate extra becomes an empty string before it reaches the fragment.
            val selectedDate = intent.getStringExtra("selectedDate") ?: ""
            addFragments(
                this@WorkoutDetailActivity,
                WorkoutDetailHomeFragment.newInstance(
                    data,
                    selectedDate,
                    parcelableExtra,
                    intent.getBooleanExtra("last_week", false)
                ), R.id.workout_details,
                false,
                true,
                false
            )
        } else if (type == HomeDataUtils.WorkoutTypes.CARDIO.value || type == HomeDataUtils.WorkoutTypes.MANUAL.value
        ) {
            val selectedDate = intent.getStringExtra("selectedDate") ?: ""
            addFragments(
                this@WorkoutDetailActivity,
                CardioDetailHomeFragment.newInstance(data, selectedDate, parcelableExtra),
                R.id.workout_details,
                false,
                true,
                false
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the first detail home fragment (strength-style or cardio) gets the result
        // forwarded; other fragments do not.
        supportFragmentManager.fragments.firstOrNull { it is WorkoutDetailHomeFragment || it is CardioDetailHomeFragment }?.onActivityResult(requestCode, resultCode, data)

        // For request code 12434, a toast appears only if Google Fit reports connected, but the
        // GOOGLE_FIT event is posted either way so listeners can re-check.
        if (requestCode == 12434) {
            if (GoogleFitApi.checkGoogleFitStatus(application)) showLongToast(
                this,
                getString(com.seltafen.fitness.ui.R.string.connectedConfirmation)
            )
            FitnessEventBus.postEvent(FitnessEvent(FitnessTracker.GOOGLE_FIT))
        }
    }


    override fun onBackPressed() {
        /*
        * If the top fragment is not a live workout fragment and the orientation is landscape, change it to portrait
        * */
        val config = resources.configuration
        // In landscape, a back press whose last fragment is not a live workout only switches to
        // portrait and is consumed. It does not pop anything.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (supportFragmentManager.fragments.last() !is LiveWorkoutFragment) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                return
            }
        }

        // The last fragment in the manager stands for the visible screen.
        var topFragment = supportFragmentManager.fragments.lastOrNull()
        if (topFragment != null) {
            // Glide can add its own request-manager fragment at the end of the list, so the one
            // before it is used. For example, [DetailHome, LiveWorkout, Glide] resolves to
            // LiveWorkout.
            if (supportFragmentManager.fragments.size > 1 && topFragment is SupportRequestManagerFragment) {
                topFragment =
                    supportFragmentManager.fragments.get(
                        supportFragmentManager.fragments.indexOf(
                            topFragment
                        ) - 1
                    )
            }

            // Live, video and rep-edit fragments handle back themselves. Overlay screens are
            // popped, and summary screens close the whole activity.
            when (topFragment) {
                is LiveWorkoutFragment -> topFragment.onBackPressed()
                is LiveCardioFragment -> topFragment.onBackPressed()
                is SingleVideoFragment -> topFragment.onBackPressed()
                is RepWeightEditFragment -> topFragment.onBackPressed()
                is WorkoutSettingFragment -> {
                    // Closing settings pops it, then resumes the live workout found by its
                    // class-name tag, if one is present.
                    supportFragmentManager.popBackStack()
                    (supportFragmentManager.findFragmentByTag(LiveWorkoutFragment::class.java.name) as? LiveWorkoutFragment)?.onResumeExercise()
                }

                // Back press is ignored while the workout is paused
                is WorkoutPausedFragment -> {
                }

                is WorkoutMarkCompleteFragment -> supportFragmentManager.popBackStack()
                is WorkoutMarkCompleteNFragment -> supportFragmentManager.popBackStack()
                is WorkoutSummaryFragment -> finish()
                is WorkoutSummaryNFragment -> finish()
                else -> super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // ExerciseRepository holds static state, so alternate selections and observers are cleared
        // here. Otherwise they would carry into the next workout screen.
        ExerciseRepository.altSelectMap.clear()
        ExerciseRepository.removeAllObservers()
    }

    override fun getBindingView(inflater: LayoutInflater) =
        ActivityWorkoutDetailBinding.inflate(inflater)

    override fun finish() {
        super.finish()
        // The slide transition is applied after super.finish(), so every close path gets the same
        // exit animation, including the summary back presses.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }
}

/*
 * Base class for user profile screens. After the view is prepared, it triggers getUserDetail and
 * routes the results to abstract hooks: profile data arrives as a list of Cell, a failure as an
 * error message, and the workout download count as an Int.
 */
package com.seltafen.fitness.modules.profile.view.userprofilefragments

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.profile.viewmodel.UserProfileViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class AbstractUserProfileFragment<T : ViewBinding> :
    BaseFragment<UserProfileViewModel, T>() {

    override val viewModel: UserProfileViewModel by viewModel()

    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        viewModel.getUserDetail()
        observeDataChange()
    }

    private fun observeDataChange() {
        // These observers are bound to viewLifecycleOwner, so they are dropped with the view, and
        // only Success and Failure states call a hook.
        viewModel.profileListLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is DataState.Success -> onGetProfileListResponse(it.data)
                is DataState.Failure -> onError(it.errorMessage)
            }
        }
        // Unlike the profile list, this LiveData is observed through an EventObserver, whose
        // lambda receives the Int count.
        viewModel.mWorkoutDownloadCountLive.observe(viewLifecycleOwner, EventObserver {
            onWorkoutDownloadListLoaded(it)
        })
    }

    abstract fun onError(errorMessage: String)

    abstract fun onGetProfileListResponse(profileList: List<Cell>)

    abstract fun onWorkoutDownloadListLoaded(workoutCount: Int)
}

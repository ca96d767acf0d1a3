package com.seltafen.fitness.modules.checkin.view

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.checkin.viewmodel.CheckInDetailsViewModel
import com.seltafen.fitness.ui.checkin.adapter.delegates.CheckInLoadingData
import com.seltafen.fitness.ui.core.BaseFragment
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.coroutines.CoroutineContext

/**
 * The check-in history ([CheckInDetailsViewModel]), whose photos show while they upload. Its coroutines (the
 * upload events it follows) end with the screen.
 */
abstract class AbstractCheckInDetailsFragment<VB : ViewBinding> : BaseFragment<CheckInDetailsViewModel, VB>(),
    CoroutineScope {

    override val viewModel: CheckInDetailsViewModel by viewModel()

    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    /** Shows or hides the upload spinner of photo [childPosition] of the check-in at [parentPosition]. */
    fun updateLoadingState(parentPosition: Int, childPosition: Int, isLoading: Boolean) {
        val list = view?.findViewById<RecyclerView>(R.id.rv_check_in) ?: return
        val images = list.findViewHolderForAdapterPosition(parentPosition)?.itemView
            ?.findViewById<RecyclerView>(R.id.rv_images) ?: return
        images.adapter?.notifyItemChanged(childPosition, CheckInLoadingData(isLoading))
    }
}

/*
 * Gathers check-in results into mLatestCheckInList, keeping one entry per remotePath. Once the
 * success count reaches sourceCount, it rebuilds the header model from every gathered checkIn, and
 * it does so again on each later success.
 */
package com.seltafen.fitness.modules.progress.viewmodel

import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.utils.dumpError
import com.seltafen.repository.components.CheckInWrap
import java.util.concurrent.atomic.AtomicReference

internal class HomeProgressionViewModelGetCheckInLiveDataClosure2x1x1 constructor(
    val count: AtomicReference<Int?>,
    val sourceCount: Int,
    val viewModel: HomeProgressionViewModel
) : Function1<Resource<CheckInWrap>, Unit> {
    override fun invoke(resource: Resource<CheckInWrap>) {
        "checkInResource ${resource.isSuccessful()}".dumpError()
        if (resource.isSuccessful()) {
            // Count rises before data is read, so a success with null data still counts toward
            // sourceCount.
            resource.also { count.set((count.get() ?: 0) + 1) }.data()?.let { checkInWrapObj ->
                viewModel.mLatestCheckInList.find { it.remotePath == checkInWrapObj.remotePath }
                    ?.let { viewModel.mLatestCheckInList.remove(it) }
                // Removing any entry with the same remotePath first means a repeated result
                // replaces that entry instead of duplicating it.
                viewModel.mLatestCheckInList.add(checkInWrapObj)
            }
            if ((count.get() ?: 0) >= sourceCount) {
                viewModel.mLatestCheckInList.map { it.checkIn }
                    .let {
                        viewModel.apply {
                            createCheckInHeaderModel(it)
                        }
                    }
            }
        }
    }
}

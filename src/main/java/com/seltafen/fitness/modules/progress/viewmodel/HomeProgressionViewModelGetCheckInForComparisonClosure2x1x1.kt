/*
 * Does the same as the FIRST_CHECKIN callback, but stores the data under LAST_CHECKIN in
 * mFirstLastCheckIn. getCheckInComparisonData runs once the shared count equals sourceCount.
 */
package com.seltafen.fitness.modules.progress.viewmodel

import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.CheckInWrap
import java.util.concurrent.atomic.AtomicReference

internal class HomeProgressionViewModelGetCheckInForComparisonClosure2x1x1 constructor(
    private val count: AtomicReference<Int?>,
    private val sourceCount: AtomicReference<Int?>,
    private val viewModel: HomeProgressionViewModel
) : Function1<Resource<CheckInWrap>, Unit> {
    override fun invoke(resource: Resource<CheckInWrap>) {
        if (resource.isSuccessful()) {
            count.set((count.get() ?: 0) + 1)
            resource.data()?.let {
                viewModel.apply {
                    mFirstLastCheckIn.put(LAST_CHECKIN, it)
                }
            }
            // The check is equality, so with sourceCount 2 only the second success fires the call,
            // and a null sourceCount never matches.
            if (count.get() == sourceCount.get()) {
                viewModel.getCheckInComparisonData()
            }
        }
    }
}

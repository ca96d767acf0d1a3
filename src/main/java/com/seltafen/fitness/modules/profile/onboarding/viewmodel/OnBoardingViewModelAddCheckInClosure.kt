/*
 * Builds a check-in request from the tag, the optional progress images, the identifier and the
 * view model's measurements, and sends it through the view model's upload use case inside a
 * coroutine. Nothing is sent when there are neither images nor measurements.
 */
package com.seltafen.fitness.modules.profile.onboarding.viewmodel

import com.seltafen.fitness.modules.checkin.utils.CheckInUtils
import com.seltafen.fitness.support.common.ProgressImageType
import com.seltafen.repository.data.SUBTYPES
import kotlinx.coroutines.CoroutineScope
import java.util.EnumMap

internal class OnBoardingViewModelAddCheckInClosure(
    private val targetTag: String,
    private val imageHashMap: EnumMap<ProgressImageType, String>?,
    private val identifier: String,
    private val viewModel: OnBoardingViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Height is left out of the check-in measurements
        val newMap = viewModel.measurableMap.filter { it.key != SUBTYPES.HEIGHT.value }
        val checkInRequestMap = CheckInUtils.createCheckInMap(
            targetTag,
            imageHashMap,
            identifier,
            newMap
        )

        // The measurement check uses the full map, including height, so an upload happens whenever
        // there is any image or any measurement.
        if (!imageHashMap.isNullOrEmpty() || viewModel.measurableMap.isNotEmpty()) {
            viewModel.uploadCheckInUseCase.execute(checkInRequestMap)
        }
    }
}

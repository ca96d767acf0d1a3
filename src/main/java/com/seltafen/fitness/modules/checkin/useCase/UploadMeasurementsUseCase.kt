package com.seltafen.fitness.modules.checkin.useCase

import androidx.lifecycle.LiveData
import com.seltafen.fitness.support.common.MediatorUseCase
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.BaseAggregateWrap
import com.seltafen.repository.components.MeasurementAggregateWrap
import com.seltafen.repository.core.AggregateRepository

/** Merges measurements by date ({"yyyyMMdd": {tag: value}}) into the active plan's measurement aggregate. */
class UploadMeasurementsUseCase : MediatorUseCase<HashMap<String, HashMap<String, Double>>, Unit>() {

    private var update: LiveData<Resource<BaseAggregateWrap>>? = null

    override fun execute(inputValueMap: HashMap<String, HashMap<String, Double>>) {
        update?.let { result.removeSource(it) }
        val source = AggregateRepository.update(MeasurementAggregateWrap.makeWrap(inputValueMap))
        update = source
        result.addSource(source) {
            result.value = if (it.isSuccessful) Resource(Unit) else Resource(it.error())
        }
    }
}

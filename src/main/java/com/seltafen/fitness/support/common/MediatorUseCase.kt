package com.seltafen.fitness.support.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A use case that runs with parameters [P] and reports its outcome as a [Resource] of [R] in
 * [result], which screens and view models observe.
 */
abstract class MediatorUseCase<P, R> {

    protected val result: MediatorLiveData<Resource<R>> = MediatorLiveData()

    abstract fun execute(parameters: P)

    val resultLiveData: LiveData<Resource<R>>
        @JvmName("resultLiveData") get() = result

    fun getResultLiveData(): LiveData<Resource<R>> = result
}

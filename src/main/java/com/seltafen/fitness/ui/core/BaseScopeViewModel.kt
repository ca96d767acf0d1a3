package com.seltafen.fitness.ui.core

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.model.Result
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * A [BaseViewModel] that is the scope of the coroutines it starts (they end when it is cleared), and
 * turns errors into the failure state its screens show.
 */
open class BaseScopeViewModel(app: Application) : BaseViewModel(app), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /** The failure a screen shows for this error: the server's code and messages when it refused a request. */
    fun Throwable?.toFailureDataState(): DataState.Failure<Nothing> = Result.Failure<Nothing>(this).toFailureDataState()

    @JvmName("failureDataStateOf")
    fun toFailureDataState(error: Throwable?): DataState.Failure<Nothing> = error.toFailureDataState()
}

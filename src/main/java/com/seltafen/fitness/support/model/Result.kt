package com.seltafen.fitness.support.model

import com.seltafen.fitness.support.exception.RequestException

/** The outcome of a call to a backend. */
sealed class Result<out T> {

    /** The call answered: [body] is the decoded answer, [code] the status code. */
    class Success<out T>(val body: T?, val code: Int = 200) : Result<T>()

    /** The call failed with [error]: a [RequestException] when the server refused it. */
    class Failure<out T>(val error: Throwable?) : Result<T>() {

        fun toFailureDataState(): DataState.Failure<T> = when (error) {
            is RequestException -> DataState.Failure(error.code, error.message.orEmpty(), error.errors)
            else -> DataState.Failure(null, error?.localizedMessage.orEmpty(), emptyMap())
        }
    }
}

package com.seltafen.fitness.support.model

/** The state a screen shows for a load: its data, or the failure with what to tell the user. */
sealed class DataState<out T> {

    data class Success<out T>(val data: T) : DataState<T>()

    /**
     * A failed load: [errorCode] is the server's status code when there was one, [errorMessage]
     * the text for the user and [detailedError] the server's messages by field (or error key).
     */
    data class Failure<out T>(
        val errorCode: Int?,
        val errorMessage: String,
        val detailedError: Map<String, String>
    ) : DataState<T>()
}

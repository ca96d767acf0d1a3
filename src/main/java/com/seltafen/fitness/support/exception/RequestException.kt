package com.seltafen.fitness.support.exception

/**
 * A request the server refused with status [code]; [errors] holds its messages by field
 * (the key is "" for a message about the whole request).
 */
class RequestException(val code: Int, val errors: Map<String, String>) :
    Exception(errors.values.filter { it.isNotBlank() }.joinToString("\n"))

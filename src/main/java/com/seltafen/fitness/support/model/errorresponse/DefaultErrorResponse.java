package com.seltafen.fitness.support.model.errorresponse;

/**
 * An error body of the form {"message": "..."}. Plain Java so that Moshi reads it without the
 * Kotlin reflection adapter (the callers build Moshi without it).
 */
public class DefaultErrorResponse {
    public String message;
}

package com.seltafen.fitness.support.common

/** The outcome of a call to a backend: the same type as [com.seltafen.fitness.support.model.Result]. */
typealias Result<T> = com.seltafen.fitness.support.model.Result<T>

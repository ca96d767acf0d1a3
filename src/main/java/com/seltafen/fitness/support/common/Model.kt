package com.seltafen.fitness.support.common

/** Base of the Firestore data classes of the repository (AppConfig, Booking, CheckIn, Day …). */
open class Model

package com.seltafen.repository.db

import org.koin.core.KoinComponent
import org.koin.core.get

// The database for code that is not built by Koin.
object DatabaseServiceUtil : KoinComponent {
    fun databaseService(): FitnessDB = get()
}

package com.seltafen.repository.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.seltafen.repository.db.dao.DwExerciseDao
import com.seltafen.repository.db.dao.DwWorkoutDao
import com.seltafen.repository.db.dao.UnreadNotificationDao
import com.seltafen.repository.db.dao.UserChatDao
import com.seltafen.repository.db.entities.DwExercise
import com.seltafen.repository.db.entities.DwWorkout
import com.seltafen.repository.db.entities.UnreadNotification
import com.seltafen.repository.db.entities.UserChatMessage

// The app's local database: chat copy, unread notifications and downloaded workouts.
@Database(
    entities = [UserChatMessage::class, UnreadNotification::class, DwWorkout::class, DwExercise::class],
    version = 1,
    exportSchema = false
)
abstract class FitnessDB : RoomDatabase() {
    abstract fun userChatDao(): UserChatDao
    abstract fun unreadNotificationDao(): UnreadNotificationDao
    abstract fun dwWorkoutDao(): DwWorkoutDao
    abstract fun dwExerciseDao(): DwExerciseDao

    companion object {
        fun create(context: Context): FitnessDB =
            Room.databaseBuilder(context, FitnessDB::class.java, "fitness.db").build()
    }
}

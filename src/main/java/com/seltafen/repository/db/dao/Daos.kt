package com.seltafen.repository.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.seltafen.repository.db.entities.DWState
import com.seltafen.repository.db.entities.DwExercise
import com.seltafen.repository.db.entities.DwWorkout
import com.seltafen.repository.db.entities.DwWorkoutWithDwExercise
import com.seltafen.repository.db.entities.UnreadNotification
import com.seltafen.repository.db.entities.UserChatMessage

@Dao
interface UserChatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(messages: List<UserChatMessage>)

    @Query("SELECT * FROM user_chat_message WHERE chatId = :chatId ORDER BY date DESC")
    fun getChat(chatId: String): List<UserChatMessage>

    @Query("DELETE FROM user_chat_message")
    fun deleteAllChat()
}

@Dao
interface UnreadNotificationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notification: UnreadNotification)

    @Query("SELECT * FROM unread_notification")
    fun getUnreadNotifications(): LiveData<List<UnreadNotification>>

    @Query("DELETE FROM unread_notification")
    fun deleteUnreadNotifications()
}

@Dao
interface DwWorkoutDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(workout: DwWorkout)

    @Update
    fun updateItem(workout: DwWorkout)

    @Query("SELECT * FROM dw_workout WHERE workoutId = :workoutId")
    fun getWorkoutForId(workoutId: String): DwWorkout?

    @Transaction
    @Query("SELECT * FROM dw_workout WHERE workoutId = :workoutId")
    fun getWorkoutsWithExerciseForIdLive(workoutId: String): LiveData<DwWorkoutWithDwExercise?>

    // every workout kept offline with its exercises, the latest first
    @Transaction
    @Query("SELECT * FROM dw_workout ORDER BY date DESC")
    fun getAllWorkoutsWithExercisesLive(): LiveData<List<DwWorkoutWithDwExercise>>

    @Transaction
    @Query("SELECT * FROM dw_workout WHERE dwStatus = :state")
    fun getWorkoutsWithState(state: DWState): List<DwWorkoutWithDwExercise>

    @Query("DELETE FROM dw_workout WHERE workoutId = :workoutId")
    fun delete(workoutId: String)

    @Query("DELETE FROM dw_workout")
    fun deleteAll()

    @Query("SELECT COUNT(*) FROM dw_workout")
    fun count(): Int
}

@Dao
interface DwExerciseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(exercises: List<DwExercise>)

    @Update
    fun updateItem(exercise: DwExercise)

    @Query("SELECT * FROM dw_exercise WHERE workoutId = :workoutId")
    fun getExercisesForWorkout(workoutId: String): List<DwExercise>

    @Query("DELETE FROM dw_exercise WHERE workoutId = :workoutId")
    fun delete(workoutId: String)

    @Query("DELETE FROM dw_exercise")
    fun deleteAll()
}

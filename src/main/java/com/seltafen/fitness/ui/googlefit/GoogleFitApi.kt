package com.seltafen.fitness.ui.googlefit

import android.app.Activity
import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import com.seltafen.fitness.support.extension.toCommaReadableValue
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Google Fit for the app: permissions, the day's activity, a workout's calories and heart rate, recording. */
object GoogleFitApi {

    // the request code the profile screens use for the Fit permissions
    private const val GOOGLE_FIT_REQUEST_CODE = 12434

    private val fitnessOptions: FitnessOptions
        get() = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_MOVE_MINUTES, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
            .build()

    private fun account(context: Context) = GoogleSignIn.getAccountForExtension(context, fitnessOptions)

    // The app may read Google Fit
    fun checkGoogleFitStatus(context: Context): Boolean = GoogleSignIn.hasPermissions(account(context), fitnessOptions)

    // Asks for the Fit permissions; the answer comes back to the activity's onActivityResult(requestCode)
    fun initializedGoogleFit(activity: Activity, requestCode: Int) {
        if (!checkGoogleFitStatus(activity)) {
            GoogleSignIn.requestPermissions(activity, requestCode, account(activity), fitnessOptions)
        }
    }

    // From a screen's context (the workout screens' Genius watch connect): asks with the app's Fit request code
    fun initializedGoogleFit(context: Context) {
        (context as? Activity)?.let { initializedGoogleFit(it, GOOGLE_FIT_REQUEST_CODE) }
    }

    fun disconnectGoogleFit(context: Context): Task<Void> =
        Fitness.getConfigClient(context, account(context)).disableFit()

    private fun read(context: Context, start: Calendar, end: Calendar, bucketUnit: TimeUnit, vararg types: DataType): Task<DataReadResponse>? {
        if (!checkGoogleFitStatus(context) || !end.after(start)) return null
        val request = DataReadRequest.Builder().apply {
            types.forEach { aggregate(it) }
            bucketByTime(1, bucketUnit)
            setTimeRange(start.timeInMillis, end.timeInMillis, TimeUnit.MILLISECONDS)
        }.build()
        return Fitness.getHistoryClient(context, account(context)).readData(request)
    }

    // Calories, heart rate and distance over a workout's time; null when Fit is not connected
    fun syncCaloriesHeartRate(start: Calendar, end: Calendar, context: Context): Task<DataReadResponse>? =
        read(context, start, end, TimeUnit.DAYS, DataType.TYPE_CALORIES_EXPENDED, DataType.TYPE_HEART_RATE_BPM, DataType.TYPE_DISTANCE_DELTA)

    // Steps, distance, calories and move minutes of a day
    fun getHomeData(start: Calendar, end: Calendar, context: Context): Task<DataReadResponse>? =
        read(context, start, end, TimeUnit.DAYS, DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_DISTANCE_DELTA,
            DataType.TYPE_CALORIES_EXPENDED, DataType.TYPE_MOVE_MINUTES)

    // Records calories and heart rate while a workout runs
    fun startWorkoutRecording(activity: Activity) {
        if (!checkGoogleFitStatus(activity)) return
        val client = Fitness.getRecordingClient(activity, account(activity))
        client.subscribe(DataType.TYPE_CALORIES_EXPENDED)
        client.subscribe(DataType.TYPE_HEART_RATE_BPM)
    }

    fun stopWorkoutRecording(activity: Activity) {
        if (!checkGoogleFitStatus(activity)) return
        val client = Fitness.getRecordingClient(activity, account(activity))
        client.unsubscribe(DataType.TYPE_CALORIES_EXPENDED)
        client.unsubscribe(DataType.TYPE_HEART_RATE_BPM)
    }

    fun getMeterToKiloMeter(meters: Double?): Double? = meters?.div(1000)

    fun getFormattedNumberValue(value: Int): String = value.toCommaReadableValue()
}

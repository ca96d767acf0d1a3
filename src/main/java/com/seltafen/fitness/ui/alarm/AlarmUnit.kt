/*
 * Describes one alarm and builds the broadcast PendingIntent that delivers it to AppAlarmReceiver.
 */
package com.seltafen.fitness.ui.alarm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle

data class AlarmUnit(
  val timeInMillis: Long,
  val typeId: Int,
  val key: String,
  val payload: Bundle? = null
) {
  fun getIntent(context: Context): PendingIntent {
    val intent = Intent(context, AppAlarmReceiver::class.java)
    intent.type = key
    payload?.let { intent.putExtras(payload) }
    // typeId is the request code and key is the intent type, so a unit matching both cancels and
    // replaces the earlier PendingIntent.
    return PendingIntent.getBroadcast(
        context,
        typeId,
        intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
    )
  }
}

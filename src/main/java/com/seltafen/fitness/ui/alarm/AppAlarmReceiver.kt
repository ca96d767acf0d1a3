/*
 * Receives alarm broadcasts and only logs the keys of their extras. A null intent or a bundle
 * without extras logs the text "null".
 */
package com.seltafen.fitness.ui.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.seltafen.fitness.support.utils.dump

class AppAlarmReceiver : BroadcastReceiver() {

  override fun onReceive(context: Context?, intent: Intent?) {
    dump("AppAlarmReceiver onReceive: ${intent?.extras?.keySet()?.joinToString { it }}")
  }
}

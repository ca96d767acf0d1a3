/*
 * Gives typed getters and setters over one SharedPreferences, each under a fixed string key. Every
 * write goes through apply(), so the new value is visible to later reads at once, while the disk
 * write happens in the background. Most nullable Boolean getters return null when their key was
 * never written, so callers can tell "never set" apart from a stored false. The matching setters
 * store a default when passed null, so after any set call the getter no longer returns null.
 * Reminders are kept as one JSON string, and interstitial rules as "times:lastShown" text under a
 * caller-supplied key.
 */
package com.seltafen.repository.prefs

import android.content.SharedPreferences
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.Reminder
import com.seltafen.repository.data.ReminderType
import com.seltafen.repository.data.reminderConfigFromJson
import com.seltafen.repository.data.toJson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AppPreference(private val sharedPreferences: SharedPreferences) {

    fun getSharedPrefs(): SharedPreferences {
        return sharedPreferences
    }

    fun setUserId(userId: String?) {
        // Passing null to putString removes the key, so getUserId then returns null.
        sharedPreferences.edit().putString("user_uuid", userId).apply()
    }

    fun getUserId(): String? {
        return sharedPreferences.getString("user_uuid", null)
    }

    private val workoutAutoScrollKey = "autoScroll"

    fun setAutoScrollEnabled(enabled: Boolean?) {
        // A null argument is stored as false, so once this is called getAutoScrollEnabled no
        // longer returns null.
        sharedPreferences.edit().putBoolean(workoutAutoScrollKey, enabled ?: false).apply()
    }

    fun getAutoScrollEnabled(): Boolean? {
        // null means the key was never written; otherwise the stored value is returned.
        return if (sharedPreferences.contains(workoutAutoScrollKey)) {
            sharedPreferences.getBoolean(workoutAutoScrollKey, true)
        } else null
    }


    fun setVideoMute(mute: Boolean?) {
        sharedPreferences.edit().putBoolean("videoMute", mute ?: false).apply()
    }

    fun getVideoMute(): Boolean? {
        return if (sharedPreferences.contains("videoMute")) {
            sharedPreferences.getBoolean("videoMute", false)
        } else null
    }

    fun setPrepTime(enabled: Boolean?) {
        // Unlike the other nullable flags, a null argument is stored as true here.
        sharedPreferences.edit().putBoolean("prepTime", enabled ?: true).apply()
    }

    /**
     * An absent key yields true rather than null, so a fresh install reads prep time as on.
     */
    fun getPrepTime(): Boolean? {
        return if (sharedPreferences.contains("prepTime")) {
            sharedPreferences.getBoolean("prepTime", true)
        } else true
    }

    fun setBgMusic(enabled: Boolean) {
        sharedPreferences.edit().putBoolean("bgMusic", enabled).apply()
    }

    fun getBgMusic(): Boolean {
        // Background music counts as on until it is explicitly turned off.
        return sharedPreferences.getBoolean("bgMusic", true)
    }

    fun setShowVideo(enabled: Boolean) {
        sharedPreferences.edit().putBoolean("showVideo", enabled).apply()
    }

    fun getShowVideo(): Boolean {
        return sharedPreferences.getBoolean("showVideo", true)
    }

    fun setLogRepWeight(enabled: Boolean?) {
        sharedPreferences.edit().putBoolean("logRepWeight", enabled ?: false).apply()
    }

    fun getLogRepWeight(): Boolean? {
        return if (sharedPreferences.contains("logRepWeight")) {
            sharedPreferences.getBoolean("logRepWeight", true)
        } else null
    }

    private val chatUserUnreadCount = "userUnreadCount"
    fun setUserUnReadCount(count: Long) {
        sharedPreferences.edit().putLong(chatUserUnreadCount, count).apply()
    }

    fun getUserUnReadCount(): Long {
        // -1 means no count was ever stored, which keeps it distinct from a real count of zero.
        return sharedPreferences.getLong(chatUserUnreadCount, -1)
    }

    fun setLastShownCheckInCard(count: Long) {
        sharedPreferences.edit().putLong("home_check_in_data", count).apply()
    }

    fun getLastShownCheckInCard(): Long {
        // -1 means no check-in card time was ever recorded.
        return sharedPreferences.getLong("home_check_in_data", -1)
    }

    fun setTtsEnabled(ttsEnabled: Boolean?) {
        sharedPreferences.edit().putBoolean("ttsEnabledKey", ttsEnabled ?: false).apply()
    }

    fun getTtsEnabled(): Boolean? {
        // Same pattern as getVideoMute: null when unset, otherwise the stored flag.
        return if (sharedPreferences.contains("ttsEnabledKey"))
            sharedPreferences.getBoolean("ttsEnabledKey", false)
        else
            null
    }

    fun setExerciseDing(exerciseDing: Boolean?) {
        sharedPreferences.edit().putBoolean("exerciseDingKey", exerciseDing ?: false).apply()
    }

    fun getExerciseDing(): Boolean? {
        return if (sharedPreferences.contains("exerciseDingKey"))
            sharedPreferences.getBoolean("exerciseDingKey", false)
        else
            null
    }

    fun getExclusiveLoginToken(): String {
        // The elvis covers the nullable platform return, so callers always get a String; an absent
        // token reads as "".
        return sharedPreferences.getString("exclusiveLoginToken", "") ?: ""
    }

    fun setExclusiveLoginToken(token: String) {
        sharedPreferences.edit().putString("exclusiveLoginToken", token).apply()
    }

    fun setCamera_permission_asked(permissionAsked: Boolean) {
        sharedPreferences.edit().putBoolean("camera_permission", permissionAsked).apply()
    }

    fun getCamera_permission_asked(): Boolean {
        return sharedPreferences.getBoolean("camera_permission", false)
    }

    fun setMic_permission_asked(permissionAsked: Boolean) {
        sharedPreferences.edit().putBoolean("mic_permission", permissionAsked).apply()
    }

    fun getMic_permission_asked(): Boolean {
        return sharedPreferences.getBoolean("mic_permission", false)
    }

    fun setAudioRecordingPermissionAsked(permissionAsked: Boolean) {
        sharedPreferences.edit().putBoolean("audioRecording", permissionAsked).apply()
    }

    fun isAudioRecordingPermissionAsked(): Boolean {
        return sharedPreferences.getBoolean("audioRecording", false)
    }

    fun setWriteExternalStoragePermissionAsked(permissionAsked: Boolean) {
        sharedPreferences.edit().putBoolean("writeStorage", permissionAsked).apply()
    }

    fun isWriteExternalStoragePermissionAsked(): Boolean {
        return sharedPreferences.getBoolean("writeStorage", false)
    }

    fun setTrainerId(trainerId: String) {
        sharedPreferences.edit().putString("user_cid_for_common_app", trainerId).apply()
    }

    fun getTrainerId(): String {
        val id = sharedPreferences.getString("user_cid_for_common_app", "") ?: ""
        // Blank or whitespace-only ids fall back to "sampletrainerorg". For example, a stored
        // value of "  " trims to empty and returns the fallback.
        return if (id.trim().isEmpty()) "sampletrainerorg" else id
    }

    fun isCommonApp(): Boolean {
        // This is a constant false, so isGoogleFitEnabled depends only on the trainer's feature
        // flag.
        return false
    }

    fun isFitbitEnabled(): Boolean {
        return true
    }

    fun isGoogleFitEnabled(): Boolean {
        // This is true only when google_fit is exactly true. A missing trainer, missing features
        // or a null flag all give false.
        return isCommonApp() ||
                TrainerRepository.getTrainer()?.trainer?.features?.google_fit == true
    }

    fun getLast_tracker_sync_time(): String {
        return sharedPreferences.getString("tracker_sync_time", "") ?: ""
    }

    fun setLast_tracker_sync_time(time: String) {
        sharedPreferences.edit().putString("tracker_sync_time", time).apply()
    }

    fun isTrainerOwner(): Boolean {
        return sharedPreferences.getBoolean("trainer_owner", false)
    }

    fun setTrainerOwner(userId: Boolean) {
        sharedPreferences.edit().putBoolean("trainer_owner", userId).apply()
    }

    fun isTesterAccount(): Boolean {
        return sharedPreferences.getBoolean("is_tester_account", false)
    }

    fun setTesterAccount(testerAccount: Boolean) {
        sharedPreferences.edit().putBoolean("is_tester_account", testerAccount).apply()
    }


    fun getSelectedGroupChat(): String {
        return sharedPreferences.getString("selectedGroupChat", "") ?: ""
    }


    fun setSelectedGroupChat(groupId: String) {
        sharedPreferences.edit().putString("selectedGroupChat", groupId).apply()
    }

    fun isSchedulePickerShown(): Boolean {
        return sharedPreferences.getBoolean("isSchedulePickerShown", false)
    }

    fun setSchedulePickerShown(isSchedulePickerShown: Boolean) {
        sharedPreferences.edit().putBoolean("isSchedulePickerShown", isSchedulePickerShown).apply()
    }

    fun getWoWearableDialogCounter(): Int {
        return sharedPreferences.getInt("WorkoutWearableDialogCounter", 0)
    }

    fun setWoWearableDialogCounter(counter: Int) {
        sharedPreferences.edit().putInt("WorkoutWearableDialogCounter", counter).apply()

    }

    fun getWorkoutLogInputKeyboard(): Boolean {
        return sharedPreferences.getBoolean("workoutLoggingInputPrefsKey", false)
    }

    fun setWorkoutLogInputKeyboard(show: Boolean) {
        sharedPreferences.edit().putBoolean("workoutLoggingInputPrefsKey", show).apply()
    }

    fun setImmersiveModeEnabled(enabled: Boolean) {
        sharedPreferences.edit().putBoolean("isImmersiveModeEnabledKey", enabled).apply()
    }

    fun isImmersiveModeEnabled(): Boolean {
        return sharedPreferences.getBoolean("isImmersiveModeEnabledKey", false)
    }

    fun getTermsAndConditions(): String {
        return sharedPreferences.getString("terms_and_condition", "") ?: ""
    }

    fun getPrivacyPolicy(): String {
        return sharedPreferences.getString("privacy_policy", "") ?: ""
    }

    fun getReminderAlarmKeys(): MutableSet<String> {
        // The null default lets a missing key be told apart from a stored set; in that case a new
        // empty LinkedHashSet is returned.
        return sharedPreferences.getStringSet("reminderKeys", null) ?: LinkedHashSet()
    }

    fun setReminderAlarmKeys(alarmKeys: Set<String>) {
        sharedPreferences.edit().putStringSet("reminderKeys", alarmKeys).apply()
    }

    fun saveAlarmKey(key: String) {
        // Copy: the set returned by SharedPreferences must not be modified in place
        val keys = getReminderAlarmKeys().toMutableSet()
        // The set ignores duplicates, so saving a key twice leaves one entry.
        keys.add(key)
        setReminderAlarmKeys(keys)
    }

    fun setSavedReminders(reminders: List<Reminder>) {
        // The stored shape is {"reminders":[{"meta":…,"config":…}, …]}, and each call replaces the
        // whole previously saved list.
        val json = JSONObject()
        val array = JSONArray()
        reminders.forEach {
            val j = JSONObject()
            j.put("meta", ReminderType.toJSONObject(it.type))
            // The config's JSON text is parsed back into a JSONObject so that it nests as an
            // object, not as a quoted string.
            j.put("config", JSONObject(it.config.toJson()))
            array.put(j)
        }
        json.put("reminders", array)

        sharedPreferences.edit().putString("savedReminders", json.toString()).apply()
    }

    fun getSavedReminders(): List<Reminder> {
        // An absent key and an empty string both come back as an empty list, without parsing.
        val savedReminders = sharedPreferences.getString("savedReminders", null) ?: ""
        if (savedReminders.isEmpty()) return listOf()
        return try {
            val json = JSONObject(savedReminders)
            val reminders = json.getJSONArray("reminders")
            val result = mutableListOf<Reminder>()
            for (i in 0 until reminders.length()) {
                val reminder = reminders.getJSONObject(i)
                val meta = reminder.getJSONObject("meta")
                val type = ReminderType.fromJSONObject(meta)
                val config = reminder.getJSONObject("config").reminderConfigFromJson()
                result.add(Reminder(type, config))
            }
            // The result is returned from inside try, so any JSONException raised while building
            // it is still caught below.
            return result
        } catch (e: JSONException) {
            // One malformed entry or missing field discards every reminder, not just the bad one.
            listOf<Reminder>()
        }
    }

    fun saveInterstitialRules(id: String, times: Int, lastShown: Long) {
        // For example, times 3 and lastShown 5000 are stored as "3:5000".
        val text = "$times:$lastShown"
        sharedPreferences.edit().putString(id, text).apply()
    }

    /**
     * The result comes through a callback instead of a return value. The id is used directly as
     * the preference key, so it shares one namespace with the fixed keys above.
     */
    fun getInterstitialRules(id: String, block: (Int, Long) -> Unit) {
        val contains = sharedPreferences.contains(id)
        if (!contains) {
            // (-1, -1) tells the callback that no rule was ever saved for this id.
            block.invoke(-1, -1)
            return
        }
        val text = (sharedPreferences.getString(id, "-1:-1") ?: "-1:-1").split(":")
        // Each part falls back to -1 on its own, so "x:5000" gives (-1, 5000) and "3" gives (3,
        // -1).
        val times = text.getOrNull(0)?.toIntOrNull() ?: -1
        val lastShown = text.getOrNull(1)?.toLongOrNull() ?: -1
        block.invoke(times, lastShown)
    }

    // Property forms of the accessors above, for callers that read them as properties
    val sharedPrefs: SharedPreferences
        @JvmName("sharedPrefsValue") get() = getSharedPrefs()

    val userId: String?
        @JvmName("userIdValue") get() = getUserId()

    val trainerId: String
        @JvmName("trainerIdValue") get() = getTrainerId()

    val exclusiveLoginToken: String
        @JvmName("exclusiveLoginTokenValue") get() = getExclusiveLoginToken()

    val isTesterAccount: Boolean
        @JvmName("isTesterAccountValue") get() = isTesterAccount()

    val isGoogleFitEnabled: Boolean
        @JvmName("isGoogleFitEnabledValue") get() = isGoogleFitEnabled()

    val isFitbitEnabled: Boolean
        @JvmName("isFitbitEnabledValue") get() = isFitbitEnabled()

    var woWearableDialogCounter: Int
        @JvmName("woWearableDialogCounterValue") get() = getWoWearableDialogCounter()
        /**
         * The setter delegates to setWoWearableDialogCounter, so an assignment is written through
         * apply() at once.
         */
        @JvmName("woWearableDialogCounterAssign") set(value) = setWoWearableDialogCounter(value)

    var last_tracker_sync_time: String
        @JvmName("lastTrackerSyncTimeValue") get() = getLast_tracker_sync_time()
        @JvmName("lastTrackerSyncTimeAssign") set(value) = setLast_tracker_sync_time(value)

    var savedReminders: List<Reminder>
        /**
         * Each read parses the stored JSON again, and each assignment serializes the full list
         * again.
         */
        @JvmName("savedRemindersValue") get() = getSavedReminders()
        @JvmName("savedRemindersAssign") set(value) = setSavedReminders(value)

    var reminderAlarmKeys: Set<String>
        @JvmName("reminderAlarmKeysValue") get() = getReminderAlarmKeys()
        /**
         * Assigning replaces the whole stored set rather than merging into it.
         */
        @JvmName("reminderAlarmKeysAssign") set(value) = setReminderAlarmKeys(value)

}

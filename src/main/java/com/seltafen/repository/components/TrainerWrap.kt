/*
 * Wraps a Trainer record with its id and remote path, and answers the app's questions about that
 * trainer's configuration: Firestore-style paths to sub-collections and page documents, feature
 * flags, theme colours, chat author styling, tag metadata and body-part feedback settings. Most
 * accessors read optional fields of the Trainer and substitute a fixed default when a field is
 * absent. Colour getters fall back to ConfigRepository's app config. Localised strings come from
 * appConfigHash, which must be assigned before getString returns anything. Chat and staff-author
 * checks also read the shared TrainerRepository and StaffRepository state.
 */
package com.seltafen.repository.components

import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.core.StaffRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.BodyPartFeedback
import com.seltafen.repository.data.ChatModes
import com.seltafen.repository.data.Trainer
import org.json.JSONObject
import java.util.Locale

class TrainerWrap(private val _id: String, private val _path: String, val trainer: Trainer) : Wrap {

    /**
     * The id is also read as the `id` property, by isStaffAuthorEnabled to pick a staff meta entry
     * and by the URL builders.
     */
    override fun getId(): String = _id

    override fun getRemotePath(): String {
        return _path
    }

    override fun toJSON(): JSONObject {
        TODO("Not yet implemented")
    }

    override fun toHashMap(): HashMap<String, Any> {
        TODO("Not yet implemented")
    }

    override fun toDataObject(): Any? {
        return trainer
    }

    /**
     * The public `trainer` property already produces a JVM getter named getTrainer, so this
     * explicit function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("trainerOf")
    fun getTrainer(): Trainer = trainer

    /**
     * Raw app config used only by getString; while it is null every lookup returns null.
     */
    var appConfigHash: HashMap<String, Any?>? = null

    /**
     * Builds "<remotePath>/<segment>", e.g. remote path "t/1" with PAGE gives "t/1/page".
     */
    fun subCollection(sc: SubCollections): String {
        return "$remotePath/${sc.value}"
    }

    fun documentOfCollection(sc: SubCollections, id: String): String {
        return "${subCollection(sc)}/$id"
    }

    /**
     * Yields "<remotePath>/page/<layout document>/<templates collection>", reaching into the
     * layout page's templates sub-collection.
     */
    fun getHomeTemplatePath() = documentOfCollection(
        SubCollections.PAGE,
        PageWrap.StaticDocument.LAYOUT.value
    ) + "/" + PageWrap.SubCollections.TEMPLATES.value

    // Looks up the string for the device language first, then falls back to the default strings
    fun getString(id: String): String? {
        // Only the language code is used, so "de-AT" and "de-DE" both read "strings_config_de".
        val lang = Locale.getDefault().language
        val customStringArray = appConfigHash?.get("strings_config_${lang}") as? HashMap<String, String>
        val defaultStringArray = appConfigHash?.get("strings_config") as? HashMap<String, String>

        val customString = customStringArray?.get(id)

        // Only a missing entry falls back; an empty custom string is returned as is.
        return if (customString == null) {
            defaultStringArray?.get(id)
        } else customString
    }

    fun termsAndConditionsPath() =
        documentOfCollection(SubCollections.PAGE, PageWrap.StaticDocument.TERMS_CONDITIONS.value)

    fun privacyPolicy() =
        documentOfCollection(SubCollections.PAGE, PageWrap.StaticDocument.PRIVACY_POLICY.value)

    fun settings() = documentOfCollection(SubCollections.PAGE, PageWrap.StaticDocument.SETTINGS.value)

    /**
     * A null contract counts as neither trial nor common, so the result then depends only on a
     * non-empty Android package name.
     */
    fun isWhiteLabeled(): Boolean =
        (trainer.contract?.trial != true && trainer.contract?.common != true && trainer.app?.androidPackage?.isNotEmpty() == true)

    fun isTncCheckEnable(): Boolean = trainer.features?.tnc_check == true

    fun isPlanStickyNotificationEnable(): Boolean = trainer.features?.show_plan_sticky_notif == true

    fun isManageSubscriptionEnabled(): Boolean = trainer.features?.manage_sub == true

    /**
     * Defaults to showing the popup when the flag is unset, unlike the other feature flags, which
     * default to false.
     */
    fun showWearableConnectPopup(): Boolean = trainer.features?.wearable_connect_popup ?: true

    fun getWearableConnectPopupThreshold() = trainer.workoutConfig?.wearable_connect_threshold ?: 1

    fun appLogoNoTint(): Boolean = trainer.appConfig?.logoNoTint == true

    fun overrideAppLogo(): Boolean = trainer.appConfig?.logoPlaceholder == true

    /**
     * The trainer's own theme colour wins, and the global app config supplies the value otherwise;
     * the same order holds for the four getters below.
     */
    fun getHomeTintColor() =
        trainer.colorTheme?.colors?.ppHomeTint ?: ConfigRepository.appConfig?.homeTintColor

    fun getBgAccent() = trainer.colorTheme?.colors?.bgAccent ?: ConfigRepository.appConfig?.bgAccent

    fun getAffirmAccent() =
        trainer.colorTheme?.colors?.affirm_accent ?: ConfigRepository.appConfig?.affirmAccent

    fun getPillBtnAccent() =
        trainer.colorTheme?.colors?.pillBtnAccent ?: ConfigRepository.appConfig?.pillBtnAccent

    fun getBestValueColor() =
        trainer.colorTheme?.colors?.bestValue ?: ConfigRepository.appConfig?.bestValueColor

    /**
     * Reads the trainer held by TrainerRepository rather than this instance, and the assigned
     * staff's image from the meta entry keyed by this wrap's id. The flag is true only when the
     * config enables staff authors and both the name and the image URL are non-empty; the name and
     * URL come back as "" when absent.
     */
    fun isStaffAuthorEnabled(): Triple<Boolean, String, String> {
        val isStaffAuthorEnabled = TrainerRepository.trainer?.trainer?.appConfig?.staffAuthors ?: false
        val assignedStaffName = StaffRepository.assignedStaff?.staff?.name ?: ""
        val assignedStaffImageUrl = StaffRepository.assignedStaff?.staff?.meta?.get(id)?.image ?: ""

        return Triple(
            (isStaffAuthorEnabled && assignedStaffName.isNotEmpty() && assignedStaffImageUrl.isNotEmpty()),
            assignedStaffName,
            assignedStaffImageUrl
        )
    }

    fun getChatAuthorColor(isGroupChatMessage: Boolean, staffId: String) : Triple<String, String?, Boolean?>? {
        // In a one-to-one chat with staff authors enabled, no special styling applies, so callers
        // get null.
        if(!isGroupChatMessage && isStaffAuthorEnabled().first) {
            return null
        }

        // A per-staff entry takes precedence over the catch-all "anystaff" entry.
        val author = trainer.appConfig?.spclAuthors?.get(staffId) ?: trainer.appConfig?.spclAuthors?.get("anystaff")
        if (author is HashMap<*, *>) {
            val customMap = author as HashMap<String, Any?>
            val authorColor = customMap["color"] as? String
            val authorLabel = customMap["label"] as? String
            val borderColor = customMap["border"] as? Boolean

            // Any leading "#" is stripped before one is prepended, so "FF0000" and "#FF0000" both
            // become "#FF0000".
            return Triple("#${authorColor?.replace("#", "")}", authorLabel, borderColor)
        }

        return null
    }

    fun getChatStaffImageUrl(isGroupChatMessage: Boolean, staffId: String) : String? {
        // Follows the same gating and staff-then-"anystaff" lookup as getChatAuthorColor.
        if(!isGroupChatMessage && isStaffAuthorEnabled().first) {
            return null
        }

        val author = trainer.appConfig?.spclAuthors?.get(staffId) ?: trainer.appConfig?.spclAuthors?.get("anystaff")
        if (author is HashMap<*, *>) {
            val customMap = author as HashMap<String, Any?>
            val authorImageUrl = customMap["image_url"] as? String


            return authorImageUrl
        }

        return null
    }

    fun isChatModeGroupOnly() = trainer.chatConfig?.mode == ChatModes.GROUP_ONLY.value

    /**
     * Tags are nested two levels deep: appConfig.tags[id] maps each tag name to its attribute map.
     * A null tag, a missing id or a missing tag gives null, and every tag accessor below then
     * returns null.
     */
    private fun tagObject(id: String, tag: String?) : Map<String, Any?>? {
        if(tag == null) {
            return null
        }

        val customTagsHash = trainer.appConfig?.tags?.get(id) as? Map<String, *>
        return customTagsHash?.get(tag) as Map<String, Any?>?
    }

    fun tagDocument(id: String) = trainer.appConfig?.tags?.get(id) as? Map<String, Map<String, Any?>>

    fun tagValueOf(id: String, tag: String?): String? {
        val obj = tagObject(id, tag) ?: return null
        // Prefers the value for the device language, e.g. "value_fr", and falls back to the plain
        // "value".
        return (obj["value_${Locale.getDefault().language}"] as String?) ?: obj["value"] as? String
    }

    fun tagIsDefault(id: String, tag: String?): Boolean? {
        val obj = tagObject(id, tag) ?: return null
        return (obj["isDefault"] ?: false) as Boolean
    }

    fun tagIsAppEnabled(id: String, tag: String?): Boolean? {
        val obj = tagObject(id, tag) ?: return null
        return (obj["app_enabled"] ?: false) as Boolean
    }

    fun tagOrderOf(id: String, tag: String?): Int? {
        val obj = tagObject(id, tag) ?: return null
        // The order is read as a Long and narrowed, so a stored 3 gives 3; a missing order gives
        // 0.
        return ((obj["order"] ?: 0L) as Long).toInt()
    }

    fun tagSubOpOf(id: String, tag: String?): String? {
        val obj = tagObject(id, tag) ?: return null
        // A present tag without sub_op yields "N/A", while a missing tag yields null.
        return (obj["sub_op"] ?: "N/A") as String
    }

    fun tagUnitTypeOf(id: String, tag: String?): String? {
        val obj = tagObject(id, tag) ?: return null
        return (obj["unit_type"] ?: "N/A") as String
    }

    fun isSingleWorkoutDownloadEnable(): Boolean = trainer.workoutConfig?.dl_follow_along ?: false

    fun isStructWorkoutDownloadEnable(): Boolean = trainer.workoutConfig?.dl_structured ?: true

    @Deprecated("Can be remove")
    fun isWorkoutDownloadExploreEnable(): Boolean = trainer.workoutConfig?.dl_explore ?: false

    fun shouldShowExerciseThumbnailWoProgress() = trainer.workoutConfig?.showThumbnailInWorkoutProgress ?: false

    fun isRPEEnabled() = trainer.workoutConfig?.rpe ?: true

    fun getBPFeedbackConfig() = trainer.workoutConfig?.bp_feedback

    /**
     * For each key listed in the config, the matching entry is reset with setFeedback to its
     * defaultValue and then collected. Keys with no entry in values are skipped. The reset runs on
     * the objects held by the config on every call, so earlier changes to them are overwritten.
     */
    fun getBPFeedbackList(): Map<String, BodyPartFeedback> {
        val finalFeedback = mutableMapOf<String, BodyPartFeedback>()
        val feedbackConfig = getBPFeedbackConfig()

        feedbackConfig?.keys?.forEach { tag ->
            val feedback = feedbackConfig.values?.get(tag)

            feedback?.setFeedback(feedback.defaultValue)
            if(feedback != null) {
                finalFeedback[tag] = feedback
            }
        }

        return finalFeedback
    }

    /**
     * Defaults to 3 parts when the config or num_parts is missing.
     */
    fun getBPFeedbackMaxLimit() = trainer.workoutConfig?.bp_feedback?.num_parts ?: 3

    /**
     * Both conditions must hold: at least one configured feedback and a positive part limit, which
     * is 3 when unset.
     */
    fun canAdjustBPFeedbackSets() = (getBPFeedbackList().isNotEmpty()
                && (getBPFeedbackConfig()?.num_parts ?: 3) > 0)

    /**
     * Keys are sorted as strings, so "10" comes before "2".
     */
    fun getBPFeedbackOrderedKeys() = getBPFeedbackList().keys.sorted()

    fun isGeniusWatchEnabled() = trainer.features?.geniusWatch == true

    fun isBannersEnabled(): Boolean = trainer.features?.hasBanners ?: false
    fun isExDropDownEnabled(): Boolean = trainer.workoutConfig?.exDropdown ?: false

    fun isOneServing() = trainer.features?.one_serving == true

    fun getTnCUrl(): String {
        // Inserts this wrap's id into a fixed URL template at the "CID" placeholder.
        return "https://CID.coachapp.example/terms-conditions?embed=2".replace("CID", id)
    }

    fun getPrivacyPolicyUrl(): String {
        return "https://CID.coachapp.example/privacy-policy?embed=2".replace("CID", id)
    }

    // Property forms of the accessors above, for callers that read them as properties
    val bPFeedbackConfig @JvmName("bPFeedbackConfigValue") get() = getBPFeedbackConfig()
    /**
     * Each getter would otherwise compile to the same JVM name as the matching get or is function,
     * so JvmName gives it a distinct one.
     */
    val bPFeedbackList @JvmName("bPFeedbackListValue") get() = getBPFeedbackList()
    val bPFeedbackMaxLimit @JvmName("bPFeedbackMaxLimitValue") get() = getBPFeedbackMaxLimit()
    val wearableConnectPopupThreshold @JvmName("wearableConnectPopupThresholdValue") get() = getWearableConnectPopupThreshold()
    val homeTintColor @JvmName("homeTintColorValue") get() = getHomeTintColor()
    val bgAccent @JvmName("bgAccentValue") get() = getBgAccent()
    val affirmAccent @JvmName("affirmAccentValue") get() = getAffirmAccent()
    val pillBtnAccent @JvmName("pillBtnAccentValue") get() = getPillBtnAccent()
    val bestValueColor @JvmName("bestValueColorValue") get() = getBestValueColor()
    val isGeniusWatchEnabled @JvmName("isGeniusWatchEnabledValue") get() = isGeniusWatchEnabled()
    val isExDropDownEnabled @JvmName("isExDropDownEnabledValue") get() = isExDropDownEnabled()
    val isRPEEnabled @JvmName("isRPEEnabledValue") get() = isRPEEnabled()
    val isOneServing @JvmName("isOneServingValue") get() = isOneServing()
    val isStructWorkoutDownloadEnable @JvmName("isStructWorkoutDownloadEnableValue") get() = isStructWorkoutDownloadEnable()
    val isSingleWorkoutDownloadEnable @JvmName("isSingleWorkoutDownloadEnableValue") get() = isSingleWorkoutDownloadEnable()

    /**
     * Each value is the path segment that subCollection appends after the remote path.
     */
    enum class SubCollections(val value: String) {
        EXERCISES("exercises"),
        FOODRECIPES("foodRecipes"),
        MEALS("meals"),
        PACKS("packs"),
        BOOKING("bookings"),
        QUESTIONNAIRE("questionnaire"),
        SCHEDULES("schedules"),
        WORKOUTS("workouts"),
        PAGE("page"),
        EXPLORE("explore")
    }
}

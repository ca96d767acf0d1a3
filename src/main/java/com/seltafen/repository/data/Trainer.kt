package com.seltafen.repository.data

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName

// The coach's company document (companies/<cid>).
data class Trainer(
    @get:PropertyName("name") @set:PropertyName("name") var name: String? = null,
    @get:PropertyName("app_config") @set:PropertyName("app_config") var appConfig: AppConfig? = null,
    @get:PropertyName("workout_config") @set:PropertyName("workout_config") var workoutConfig: WorkoutConfig? = null,
    @get:PropertyName("features") @set:PropertyName("features") var features: Features? = null,
    @get:PropertyName("color_theme") @set:PropertyName("color_theme") var colorTheme: ColorTheme? = null,
    @get:PropertyName("contract") @set:PropertyName("contract") var contract: Contract? = null,
    @get:PropertyName("app") @set:PropertyName("app") var app: TrainerApp? = null,
    @get:PropertyName("chat_config") @set:PropertyName("chat_config") var chatConfig: ChatConfig? = null,
    @get:PropertyName("explore_config") @set:PropertyName("explore_config") var explore_config: HashMap<String, ExploreConfig>? = null,
    @get:PropertyName("explore_settings") @set:PropertyName("explore_settings") var explore_settings: ExploreSetting? = null,
    @get:PropertyName("cal_config") @set:PropertyName("cal_config") var calConfig: CalConfig? = null,
    @get:PropertyName("checkin_config") @set:PropertyName("checkin_config") var checkInConfig: CheckInConfig? = null,
    @get:PropertyName("payment_enabled_android_v2") @set:PropertyName("payment_enabled_android_v2") var payment_enabled_android_v2: Boolean? = null,
    @get:PropertyName("enable_plan_type") @set:PropertyName("enable_plan_type") var enablePlanType: String? = null,
    @get:PropertyName("bmr") @set:PropertyName("bmr") var bmr: HashMap<String, Any>? = null,
    @get:PropertyName("stripe_account") @set:PropertyName("stripe_account") var stripeAccount: String? = null,
    @get:PropertyName("paypal_account") @set:PropertyName("paypal_account") var paypalAccount: String? = null,
    @get:PropertyName("razorpay_account") @set:PropertyName("razorpay_account") var razorpayAccount: String? = null,
    @get:PropertyName("profile") @set:PropertyName("profile") var profile: TrainerProfile? = null,
    @get:PropertyName("live_class_map") @set:PropertyName("live_class_map") var liveClassMap: HashMap<String, LiveClass>? = null,
)

data class Features(
    @get:PropertyName("google_fit") @set:PropertyName("google_fit") var google_fit: Boolean? = null,
    @get:PropertyName("activity_tracking") @set:PropertyName("activity_tracking") var activity_tracking: Boolean? = null,
    @get:PropertyName("tnc_check") @set:PropertyName("tnc_check") var tnc_check: Boolean? = null,
    @get:PropertyName("show_plan_sticky_notif") @set:PropertyName("show_plan_sticky_notif") var show_plan_sticky_notif: Boolean? = null,
    @get:PropertyName("manage_sub") @set:PropertyName("manage_sub") var manage_sub: Boolean? = null,
    @get:PropertyName("wearable_connect_popup") @set:PropertyName("wearable_connect_popup") var wearable_connect_popup: Boolean? = null,
    @get:PropertyName("genius_watch") @set:PropertyName("genius_watch") var geniusWatch: Boolean? = null,
    @get:PropertyName("has_banners") @set:PropertyName("has_banners") var hasBanners: Boolean? = null,
    @get:PropertyName("one_serving") @set:PropertyName("one_serving") var one_serving: Boolean? = null,
    @get:PropertyName("default_gender") @set:PropertyName("default_gender") var defaultGender: String? = null,
    @get:PropertyName("bodyfat_disabled") @set:PropertyName("bodyfat_disabled") var bodyFatDisabled: Boolean? = null,
    @get:PropertyName("video_calling") @set:PropertyName("video_calling") var video_calling: Boolean? = null,
    @get:PropertyName("pnr") @set:PropertyName("pnr") var pnr: Boolean? = null,
    @get:PropertyName("no_barcode_scanning") @set:PropertyName("no_barcode_scanning") var noBarcodeScanning: Boolean? = null,
    @get:PropertyName("feedback") @set:PropertyName("feedback") var feedBack: FeedbackConfig? = null,
)

// The places the client can send feedback to.
data class FeedbackConfig(
    @get:PropertyName("channels") @set:PropertyName("channels") var channels: List<FeedbackChannel>? = null,
)

data class ColorTheme(
    @get:PropertyName("colors") @set:PropertyName("colors") var colors: ThemeColors? = null,
)

data class ThemeColors(
    @get:PropertyName("pp_home_tint") @set:PropertyName("pp_home_tint") var ppHomeTint: String? = null,
    @get:PropertyName("bg_accent") @set:PropertyName("bg_accent") var bgAccent: String? = null,
    @get:PropertyName("affirm_accent") @set:PropertyName("affirm_accent") var affirm_accent: String? = null,
    @get:PropertyName("pill_btn_accent") @set:PropertyName("pill_btn_accent") var pillBtnAccent: String? = null,
    @get:PropertyName("best_value") @set:PropertyName("best_value") var bestValue: String? = null,
    @get:PropertyName("meal") @set:PropertyName("meal") var meal: List<String>? = null,
)

data class Contract(
    @get:PropertyName("trial") @set:PropertyName("trial") var trial: Boolean? = null,
    @get:PropertyName("common") @set:PropertyName("common") var common: Boolean? = null,
)

data class TrainerApp(
    @get:PropertyName("android_package") @set:PropertyName("android_package") var androidPackage: String? = null,
    @get:PropertyName("share_text") @set:PropertyName("share_text") var shareText: String? = null,
    @get:PropertyName("redir") @set:PropertyName("redir") var redir: String? = null,
)

data class ChatConfig(
    @get:PropertyName("mode") @set:PropertyName("mode") var mode: String? = null,
    @get:PropertyName("dm_is_support_channel") @set:PropertyName("dm_is_support_channel") var dm_is_support_channel: Boolean? = null,
)

data class TrainerProfile(
    @get:PropertyName("name") @set:PropertyName("name") var name: String? = null,
    @get:PropertyName("image") @set:PropertyName("image") var image: String? = null,
    @get:PropertyName("instagram_id") @set:PropertyName("instagram_id") var instagram_id: String? = null,
    // the trainer profile screen: title, about text, categories, links and the gallery
    @get:PropertyName("designation") @set:PropertyName("designation") var designation: String? = null,
    @get:PropertyName("description") @set:PropertyName("description") var description: String? = null,
    @get:PropertyName("categories") @set:PropertyName("categories") var categories: List<TrainerCategory>? = null,
    @get:PropertyName("links") @set:PropertyName("links") var links: List<TrainerLink>? = null,
    @get:PropertyName("images") @set:PropertyName("images") var images: List<String>? = null,
)

data class TrainerCategory(
    @get:PropertyName("name") @set:PropertyName("name") var name: String? = null,
    @get:PropertyName("details") @set:PropertyName("details") var details: String? = null,
)

data class TrainerLink(
    @get:PropertyName("name") @set:PropertyName("name") var name: String? = null,
    @get:PropertyName("url") @set:PropertyName("url") var url: String? = null,
)

// Where the client's feedback goes (a link or an email address), with the name it is listed under.
data class FeedbackChannel(
    @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @get:PropertyName("value") @set:PropertyName("value") var value: String? = null,
    @get:PropertyName("title") @set:PropertyName("title") var title: String? = null,
) : java.io.Serializable

// A live class a workout can be linked to.
data class LiveClass(
    @get:PropertyName("title") @set:PropertyName("title") var title: String? = null,
    @get:PropertyName("url") @set:PropertyName("url") var url: String? = null,
    @get:PropertyName("time") @set:PropertyName("time") var time: String? = null,
    // minutes before the start when the link opens
    @get:PropertyName("start_buffer") @set:PropertyName("start_buffer") var startBuffer: Int? = null,
    // the workout it goes with, on which day (yyyyMMdd; none: every day it is scheduled)
    @get:PropertyName("workout_id") @set:PropertyName("workout_id") var workoutId: String? = null,
    @get:PropertyName("date") @set:PropertyName("date") var date: String? = null,
) {
    val link: String?
        @Exclude get() = url
}

enum class ChatModes(val value: String) {
    GROUP_ONLY("group_only"),
    DEFAULT("default"),
}

package com.seltafen.repository.data

// String-valued types stored in the coach's documents.

enum class AGGREGATES(val value: String) {
    WORKOUT("workout"),
    OD_WORKOUT("od_workout"),
    EXERCISE("exercise"),
    NUTRITION("nutrition"),
    WATER("water"),
    CHECK_INS("checkins"),
    MEASUREMENTS("measurements"),
    ACTIVITY("activity"),
    REMINDERS("reminders"),
}

enum class ExploreTabType(val value: String) {
    WORKOUT("workouts"),
    NUTRITION("nutrition"),
    RESOURCES("resources"),
    EXERCISES("exercises"),
}

enum class ExploreEntryType(val value: String) {
    WORKOUTS("workouts"),
    MEAL_PLANS("mealPlans"),
    MEAL_SCHEDULE("mealSchedule"),
    FOOD_RECIPES("foodRecipes"),
    SCHEDULES("schedules"),
}

enum class ExploreGridDirection { HORIZONTAL, VERTICAL }

enum class ExploreImageShapeType { ROUNDED, CIRCLE, SQUARE }

enum class ExploreTextAlignment { LEFT, CENTER, RIGHT }

enum class PackPaymentMode(val value: String) {
    ONE_TIME("one_time"),
    SUBSCRIPTION("subscription"),
}

enum class PackFilter(@get:JvmName("filterValue") val filter: String) {
    ALL("all"),
    VID_ONLY("vid_only"),
    NON_IAP("non_iap");

    fun getFilter(): String = filter
}

// The web checkout's payment provider (trainer account fields); Razorpay checkouts sell one-time packs only
enum class PaymentGateway(val displayValue: String, val disableSubscription: Boolean) {
    STRIPE("stripe", false),
    PAYPAL("paypal", false),
    RAZORPAY("razorpay", true),
}

enum class PurchaseDurationType(val durationType: String) {
    DAYS("days"),
    WEEKS("weeks"),
    MONTHS("months"),
    QUARTERS("quarters"),
    YEARS("years");

    // days in one unit of this type
    fun factor(): Int = when (this) {
        DAYS -> 1
        WEEKS -> 7
        MONTHS -> 30
        QUARTERS -> 90
        YEARS -> 365
    }

    companion object {
        fun find(type: String?): PurchaseDurationType =
            values().firstOrNull { it.durationType.equals(type, true) } ?: DAYS
    }
}

enum class SubscriptionDurationType(val value: String) {
    WEEK("week"),
    WEEK_6("week_6"),
    MONTH("month"),
    MONTH_2("month_2"),
    MONTH_6("month_6"),
    QUARTER("quarter"),
    YEAR("year"),
}

enum class UserStateType(val value: String) { LEAD("lead"), ACTIVE("active"), INACTIVE("inactive"), EXPIRED("expired") }

enum class ConsumptionType(val value: String) {
    SERVING("serving"),
    SERVING_SIZE("serving_size"),
}

enum class FoodType(val value: String) {
    RECIPE("recipe"),
    MANUAL("manual"),
    FDC("fdc"),
}

enum class RecipeDocumentType(val value: String) {
    LINK("link"),
    PDF("pdf"),
}

enum class BookingStatus(val value: String) {
    BOOKED("booked"),
    CANCELLED("cancelled"),
    COMPLETED("completed"),
}

enum class ExerciseType(val value: String) {
    REPS("reps"),
    WEIGHT("weight"),
    REPS_W_WEIGHT("reps_w_weight"),
    DURATION("duration"),
}

enum class WorkoutType(val value: String) {
    WORKOUT("workout"),
    CARDIO("cardio"),
    REST("rest"),
}

enum class WorkoutSetType(val value: String) {
    DEFAULT("default"),
    CIRCUIT("circuit"),
    AMRAP("amrap"),
}

enum class WorkoutViewMode { DEFAULT, DOWNLOAD }

enum class WoMainButtonType(val value: String) {
    TILE("tile"),
    BUTTON("button");

    companion object {
        fun from(value: String?): WoMainButtonType = values().firstOrNull { it.value == value } ?: TILE
    }
}

enum class HomeCardViewType(val v: String) {
    NO_VIEW_ALL("no_view_all"),
    VIEW_ALL("view_all"),
}

enum class WeekTag(val value: String) {
    LEGACY("legacy"),
    MASTER("master"),
    NONE("none"),
}

enum class QuestionType(val value: String) {
    PROFILE("profile"),
    MEASURABLES("measurables"),
    TARGET_MEASURABLES("target_measurables"),
}

// Measurable tags used by the body-fat calculator.
enum class SUBTYPES(val value: String) {
    HEIGHT("height"),
    WEIGHT("weight"),
    WAIST("waist"),
    NECK("neck"),
    HIPS("hips"),
    BODY_FAT("bodyFat"),
}

// How a reminder repeats (ReminderConfig.mode).
enum class ModeKey(val modeName: String) {
    NONE(""),
    FREQUENCY("frequency"),
    COUNT("count"),
    WEEK("week"),
    WEEK2("2_week"),
    WEEK4("4_week"),
    WEEK6("6_week"),
    MONTH("month");

    companion object {
        fun fromModeName(name: String): ModeKey = values().firstOrNull { it.modeName == name } ?: NONE
    }
}

// The tag ids of the trainer's app config, also named from this package.
typealias TAGS = com.seltafen.repository.components.TAGS

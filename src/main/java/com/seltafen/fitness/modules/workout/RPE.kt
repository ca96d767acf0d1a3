package com.seltafen.fitness.modules.workout

// Rate of perceived exertion, 1 to 10 (WorkoutDayWise.feedbackV2).
enum class RPE(val value: Int) {
    VALUE_1(1),
    VALUE_2(2),
    VALUE_3(3),
    VALUE_4(4),
    VALUE_5(5),
    VALUE_6(6),
    VALUE_7(7),
    VALUE_8(8),
    VALUE_9(9),
    VALUE_10(10),
}

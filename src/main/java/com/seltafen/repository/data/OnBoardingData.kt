package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// The onboarding questionnaire: its question ids in order and each question's definition.
data class OnBoardingData(
    @get:PropertyName("order") @set:PropertyName("order") var order: List<String>? = null,
    @get:PropertyName("questions") @set:PropertyName("questions") var questions: HashMap<String, HashMap<String, Any>>? = null,
) : JsonParcelable {
    companion object CREATOR : JsonParcelCreator<OnBoardingData>(OnBoardingData::class.java)
}

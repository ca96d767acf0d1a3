package com.seltafen.repository.util

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.repository.core.UserRepository

// Document references from the paths and values the repository keeps.
object FirestoreUtils {

    // The signed-in user's profile document
    val userDocReference: DocumentReference
        get() = FirebaseFirestore.getInstance().collection("user_profiles").document(UserRepository.preference.userId ?: "")

    // The document at path (null for no path)
    fun toDocRef(path: String?): DocumentReference? =
        path?.takeIf { it.isNotEmpty() }?.let { FirebaseFirestore.getInstance().document(it) }

    // A reference stored in a document: a DocumentReference, or a path written as text
    fun getDocumentReferenceFromObject(value: Any?): DocumentReference? = when (value) {
        is DocumentReference -> value
        is String -> toDocRef(value)
        else -> null
    }
}

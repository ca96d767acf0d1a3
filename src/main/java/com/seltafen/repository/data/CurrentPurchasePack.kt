/*
 * Describes a purchased pack, with Firestore field names set on each getter and setter so
 * snake_case document keys bind directly; every property is nullable and defaults to null.
 */
package com.seltafen.repository.data

import android.os.Parcelable

import com.google.firebase.firestore.PropertyName
import kotlinx.parcelize.Parcelize

/**
 * The null defaults give the no-argument constructor that Firestore's object mapping needs, and
 * Parcelize generates the Parcelable code that CurrentPurchase relies on to carry this pack.
 */
@Parcelize
data class CurrentPurchasePack(
    @get:PropertyName("title") @set:PropertyName("title")  var title: String? = null,
    @get:PropertyName("pack_id") @set:PropertyName("pack_id") var pack_id: String? = null,
    @get:PropertyName("duration") @set:PropertyName("duration")  var duration: Int? = null,
    @get:PropertyName("duration_type") @set:PropertyName("duration_type") var duration_type: String? = null,
    @get:PropertyName("id") @set:PropertyName("id") var id: String? = null,
    @get:PropertyName("mode") @set:PropertyName("mode") var mode: String? = null,
    @get:PropertyName("subs_duration_type") @set:PropertyName("subs_duration_type") var subs_duration_type: String? = null
) : Parcelable

/*
 * Holds a purchase date and its pack, mapped to Firestore fields by name and parcelable for
 * Android bundles.
 */
package com.seltafen.repository.data

import android.os.Parcelable

import com.google.firebase.firestore.PropertyName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrentPurchase(
    @get:PropertyName("date") @set:PropertyName("date")  var date: String? = null,
    @get:PropertyName("pack") @set:PropertyName("pack") var pack: CurrentPurchasePack? = null,
) : Parcelable

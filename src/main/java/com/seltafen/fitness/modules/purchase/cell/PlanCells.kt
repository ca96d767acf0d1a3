package com.seltafen.fitness.modules.purchase.cell

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.components.PackWrap
import com.seltafen.repository.data.PriceOptions

// One price option of a pack, with its Google Play product once known.
data class PlanOptionsCell(
    val packWrap: PackWrap,
    val planOption: PriceOptions,
    var skuDetail: SkuDetails?,
    var productDetail: ProductDetails? = null,
    val isBestValue: Boolean = false,
) : Cell

// The banner of a plan's detail, over which the back button shows.
data class PlanHeaderImageCell(val imageUrl: String, val canGoBack: Boolean = true) : Cell

// A plan's name and description.
data class PlanHeaderInfoCell(
    @get:JvmName("packNameValue") val packName: String,
    val packDescription: String,
) : Cell {
    fun getPackName(): String = packName
}

// A titled list of points (checked, or bulleted) of a plan's detail.
data class PlanBulletInfoCell(
    val title: String,
    val pointsList: List<String>,
    val isBullet: Boolean = true,
    val showLineNo: Boolean = false,
    val hasBottomSpace: Boolean = true,
) : Cell

// The "restore purchases" row under the plans.
data class PurchaseRestoreCell(val desc: String?, val restoreTitle: String?) : Cell

package com.seltafen.fitness.modules.profile.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.firebase.Timestamp
import com.seltafen.fitness.modules.profile.cell.OrderHistoryCell
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.components.ConfigWrap
import com.seltafen.repository.core.OrderRepository
import java.util.Currency
import java.util.Locale

/**
 * The user's orders (user_profiles/<uid>/order: "title", "amount", "currency", "status", "created_at"),
 * newest first.
 */
class OrderHistoryViewModel(app: Application) : BaseViewModel(app) {

    private val orders = MediatorLiveData<List<Cell>>()

    fun getOrders(): LiveData<List<Cell>> {
        OrderRepository.observeOrders()?.let { source ->
            orders.removeSource(source)
            orders.addSource(source) { resource ->
                orders.value = resource.data().orEmpty()
                    .sortedByDescending { (it.data["created_at"] as? Timestamp)?.seconds ?: 0L }
                    .map { toCell(it) }
            }
        } ?: run { orders.value = emptyList() }
        return orders
    }

    private fun toCell(order: ConfigWrap): OrderHistoryCell {
        val data = order.data
        val created = (data["created_at"] as? Timestamp)?.toDate()
        val amount = (data["amount"] as? Number)?.toDouble()
        val currency = (data["currency"] as? String)?.let { runCatching { Currency.getInstance(it.uppercase(Locale.ROOT)) }.getOrNull() }
        val price = when {
            amount == null -> ""
            currency != null -> "${currency.symbol}${String.format(Locale.ENGLISH, "%.2f", amount)}"
            else -> String.format(Locale.ENGLISH, "%.2f", amount)
        }
        return OrderHistoryCell(
            (data["title"] as? String).orEmpty(),
            created?.let { DateHelper.format("dd MMM yyyy", it) }.orEmpty(),
            price,
            (data["status"] as? String).orEmpty().replaceFirstChar { it.titlecase() },
        )
    }
}

package com.seltafen.fitness.modules.purchase.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.purchase.cell.PlanPurchaseCell
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.components.PackWrap
import com.seltafen.repository.model.payment.PaymentPrePayCheckResponse

internal object PlanPurchaseViewModel_packLiveDataClosure2 : () -> MediatorLiveData<DataState<List<Cell>>> {
    override fun invoke() = MediatorLiveData<DataState<List<Cell>>>()
}

internal object PlanPurchaseViewModel_packWrapLiveDataClosure2 : () -> MediatorLiveData<DataState<List<PackWrap>>> {
    override fun invoke() = MediatorLiveData<DataState<List<PackWrap>>>()
}

internal object PlanPurchaseViewModel_prePayCheckResponseClosure2 :
    () -> MutableLiveData<Event<Pair<DataState<PaymentPrePayCheckResponse>, Cell>>> {
    override fun invoke() = MutableLiveData<Event<Pair<DataState<PaymentPrePayCheckResponse>, Cell>>>()
}

// Packs in the coach's order
class PlanPurchaseViewModelPrepareListInlinedSortByClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues(
            (a as PlanPurchaseCell).packWrap.pack.index ?: Int.MAX_VALUE,
            (b as PlanPurchaseCell).packWrap.pack.index ?: Int.MAX_VALUE
        )
}

// The backend's answer to a restore: its message (or a plain one) as a toast
internal class PlanPurchaseViewModelQueryPurchasesClosure1x1(
    private val viewModel: PlanPurchaseViewModel,
) : (Boolean, String?) -> Unit {
    override fun invoke(restored: Boolean, message: String?) {
        viewModel.showToastLiveData.value = message ?: if (restored) {
            viewModel.app.getString(com.seltafen.fitness.ui.R.string.iapRestoreMessage)
        } else {
            "Service not available"
        }
    }
}

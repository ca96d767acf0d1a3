/*
 * Compares PlanOptionsCell items by their planOption's dayPrice() through compareValues, so nulls
 * sort first. The unchecked cast throws for any non-PlanOptionsCell element.
 */
package com.seltafen.fitness.modules.purchase.viewmodel

import com.seltafen.fitness.modules.purchase.cell.PlanOptionsCell

class PlanPurchaseViewModelSkuDetailsLiveDataLambdaLambdaLambdaLambdaLambdaInlinedSortedByClosure36x35x34x33x32x1<T> :
    Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues(
            (a as PlanOptionsCell).planOption.dayPrice(),
            (b as PlanOptionsCell).planOption.dayPrice()
        )
}

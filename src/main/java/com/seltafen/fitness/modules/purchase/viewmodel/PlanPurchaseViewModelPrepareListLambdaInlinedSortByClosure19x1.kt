/*
 * Orders PriceOptions ascending by dayPrice() using compareValues, so null values sort first.
 */
package com.seltafen.fitness.modules.purchase.viewmodel

import com.seltafen.repository.data.PriceOptions

class PlanPurchaseViewModelPrepareListLambdaInlinedSortByClosure19x1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
        compareValues((a as PriceOptions).dayPrice(), (b as PriceOptions).dayPrice())
}

package com.seltafen.fitness.nutrition.adapters

import androidx.lifecycle.LifecycleOwner
import com.seltafen.fitness.nutrition.delegates.BulletTextDelegate
import com.seltafen.fitness.nutrition.delegates.IngredientsContentDelegate
import com.seltafen.fitness.nutrition.delegates.MediaDelegate
import com.seltafen.fitness.nutrition.delegates.NutritionInfoDelegate
import com.seltafen.fitness.nutrition.delegates.SectionTitleDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.delegates.FoodHeaderDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** A supplement's details: picture or video, name, product nutrition, servings and product details. */
class SupplementDetailsAdapter(cells: List<Cell>, lifecycleOwner: LifecycleOwner) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager
            .addDelegate(MediaDelegate(lifecycleOwner))
            .addDelegate(FoodHeaderDelegate())
            .addDelegate(SectionTitleDelegate())
            .addDelegate(NutritionInfoDelegate())
            .addDelegate(BulletTextDelegate())
            .addDelegate(IngredientsContentDelegate())
        items = cells
    }

    fun update(list: List<Cell>) {
        items = ArrayList(list)
        notifyDataSetChanged()
    }
}

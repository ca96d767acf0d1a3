package com.seltafen.fitness.explore.delegate

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemDetailImageBannerBinding
import com.seltafen.fitness.explore.cell.DetailImageBannerCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.PlaceHolderVariant
import com.seltafen.fitness.ui.extension.loadImage
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun detailImageBannerDelegate(): AdapterDelegate<List<Cell>> =
    adapterDelegateLayoutContainer<DetailImageBannerCell, Cell>(R.layout.item_detail_image_banner) {
        val binding = ItemDetailImageBannerBinding.bind(itemView)
        bind {
            binding.ivImage.loadImage(item.imageUrl, PlaceHolderVariant.BIG, PlaceHolderVariant.BIG)
        }
    }

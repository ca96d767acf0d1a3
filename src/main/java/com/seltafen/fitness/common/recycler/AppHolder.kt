package com.seltafen.fitness.common.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row held by its view binding: [bind] fills the row's views from [T] through [compose]. */
abstract class AppHolder<VB : ViewBinding, T>(binding: VB) : RecyclerView.ViewHolder(binding.root) {

    private val rowBinding: VB = binding

    fun bind(item: T) = rowBinding.compose(item)

    abstract fun VB.compose(item: T)
}

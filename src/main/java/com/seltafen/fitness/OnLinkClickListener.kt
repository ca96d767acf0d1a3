package com.seltafen.fitness

/** Hears the trainer's links (social pages and others) being tapped. */
interface OnLinkClickListener {
    fun onLinkClicked(url: String)
}

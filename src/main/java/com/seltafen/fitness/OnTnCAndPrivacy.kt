package com.seltafen.fitness

/** Hears the terms and the privacy policy rows: [name] is the page's title, [data] its address. */
interface OnTnCAndPrivacy {
    fun onContentClicked(name: String, data: String)
}

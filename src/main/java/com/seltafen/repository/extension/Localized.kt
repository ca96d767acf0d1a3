@file:JvmName("Localized")

package com.seltafen.repository.extension

import java.util.Locale

// The text in the device language when the document has it, else the text itself.
fun String.localized(locales: Map<String, String>?): String {
    val lang = Locale.getDefault().language
    return locales?.get(lang)?.takeIf { it.isNotEmpty() } ?: this
}

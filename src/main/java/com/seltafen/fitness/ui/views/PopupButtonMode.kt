/*
 * Parses a stored name into a popup button layout, falling back to HORIZONTAL.
 */
package com.seltafen.fitness.ui.views

enum class PopupButtonMode {
    HORIZONTAL,
    VERTICAL,
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "vertical" or an unknown name gives HORIZONTAL,
         * as do null and blank input.
         */
        fun getByName(name: String?): PopupButtonMode {
            if (name.isNullOrBlank())
                return HORIZONTAL
            enumValues<PopupButtonMode>().forEach {
                if (it.name == name)
                    return it
            }
            return HORIZONTAL
        }
    }
}

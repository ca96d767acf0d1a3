/*
 * Mutable photo option with optional url, label text, selection and mandatory flags.
 */
package com.seltafen.fitness.modules.profile.onboarding.model.layoutModels

data class PhotoDataModel(var url: String? = "", var text: String, var isSelected: Boolean = false,
                          var isMandatory: Boolean = false)

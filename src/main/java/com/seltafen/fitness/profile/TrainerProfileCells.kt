package com.seltafen.fitness.profile

import com.seltafen.fitness.ui.cell.Cell

/** The trainer's name, first row of the trainer profile. */
data class TrainerNameCell(val name: String) : Cell

/** The trainer's title and about text. */
data class TrainerHeaderCell(val designation: String?, val description: String?) : Cell

/** One of the trainer's categories (specialities, certifications …) and what it says. */
data class TrainerCategoryCell(val name: String?, val details: String?) : Cell

/** A link of the trainer (social page, website); [isLastItem] drops the line under it. */
data class TrainerOtherLinkCell(val name: String?, val link: String?, val isLastItem: Boolean) : Cell

/** The terms and the privacy policy; null titles show the app's own. */
data class TrainerTnCCell(val tncTitle: String?, val tncUrl: String, val privacyTitle: String?, val privacyUrl: String) : Cell

/** A picture of the trainer's gallery. */
data class TrainerPic(val url: String?)

package com.seltafen.fitness.intro

import com.seltafen.fitness.modules.purchase.cell.PlanPurchaseCell
import com.seltafen.fitness.ui.cell.Cell

/** What an item card of the discovery page opens. */
enum class IntroType {
    EXPLORE_PLAN,
    COMPLETE_ONBOARDING,
    TRANSFORMATION,
    TESTIMONIALS,
    FAQ,
    CONNECT_TRAINER,
}

/** The place of each card on the discovery page, top first. */
enum class IntroCardOrder(val order: Int) {
    SESSION(0),
    HEADER(1),
    VIDEO(2),
    COMPLETE_ONBOARDING(3),
    PROGRAMS(4),
    PACKS(5),
    EXPLORE_PLANS(6),
    ABOUT_ME(7),
    TRANSFORMATIONS_TITLE(8),
    TRANSFORMATIONS(9),
    TESTIMONIALS_TITLE(10),
    TESTIMONIALS(11),
    FAQ(12),
    CONNECT(13),
}

/** The banner on top: its text, its images (a pager when more than one) and its button. */
data class IntroHeaderCell(
    val title: String?,
    val subtitle: String?,
    val images: List<String>?,
    val buttonText: String?,
    val buttonLink: String?,
) : Cell

/** The coach's intro video ([url], playable once resolved) with its title and the text "read more" shows. */
data class IntroVideoCell(
    val url: String?,
    val thumbnail: String?,
    val title: String?,
    val description: String?,
) : Cell

/** The coach's card ("about me"): opens the coach's profile. */
data class IntroAboutMeCell(val name: String?, val subTitle: String?, val pic: String?) : Cell

/** The programs a lead may look into, with the free-workouts link ([trailTitle], [trailLink]). */
data class IntroProgramsCell(
    val programs: List<IntroProgramsItemCell>,
    val trailTitle: String?,
    val trailLink: String?,
) : Cell

/** The coach's packs, side by side. */
data class IntroPacksCell(val packs: List<PlanPurchaseCell>) : Cell

/** Message the coach, and book a call when the coach takes video calls. */
data class IntroConnectCell(val showVideoCall: Boolean) : Cell

/** A card with an icon (or [url]'s image) and a [title], opening what its [type] names. */
data class IntroItemCell(
    val type: IntroType,
    val title: String?,
    val url: String? = null,
    val showArrow: Boolean = true,
) : Cell

/** The title over a list of cards; tapping it opens the whole list ([order] tells which). */
data class IntroTitleCell(val title: String?, val action: String?, val order: Int) : Cell

/** A client's story: before/after [pics], who ([name], instagram [handle] or [userTitle]) and the story. */
data class TransformationItemCell(
    val name: String?,
    val handle: String?,
    val userTitle: String?,
    val title: String?,
    val story: String?,
    val url: String?,
    val pics: List<String>?,
) : Cell

/** A client's word about the coach. */
data class TestimonialItemCell(
    val name: String?,
    val handle: String?,
    val title: String?,
    val text: String?,
    val url: String?,
) : Cell

/** A question and its answer, opened by a tap. */
data class FAQItemCell(val question: String?, val answer: String?, var isExpanded: Boolean = false) : Cell

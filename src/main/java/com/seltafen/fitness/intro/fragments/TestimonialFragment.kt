package com.seltafen.fitness.intro.fragments

import com.seltafen.fitness.R
import com.seltafen.fitness.intro.TestimonialItemCell
import com.seltafen.fitness.intro.delegates.IntroTestimonialDelegate
import com.seltafen.fitness.ui.cell.Cell

/** What the coach's clients say. */
class TestimonialFragment : AbstractIntroListFragment() {

    override val titleRes: Int = R.string.testimonialsTitle

    override fun items() = viewModel.testimonials

    override fun delegate() = IntroTestimonialDelegate(this)

    override fun load() = viewModel.fetchTestimonials()

    override fun handleOf(cell: Cell): String? = (cell as? TestimonialItemCell)?.handle

    companion object {
        fun instance(): TestimonialFragment = TestimonialFragment()
    }
}

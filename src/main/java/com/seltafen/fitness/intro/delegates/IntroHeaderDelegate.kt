/*
 * Binds the intro header: an optional title, subtitle and button, plus either a paged image banner
 * or a single image view. When images are present, a ViewPager gets a BannerPagerAdapter, a
 * TabLayout is linked to it as a page indicator, and a self-reposting Runnable advances the page
 * every 4000 ms. The delegate-level currentItem is shared by all holders and ensures the
 * auto-scroll starts only once. Button taps send the cell to IntroAdapter.OnIntroBannerListener.
 */
package com.seltafen.fitness.intro.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemIntroHeaderBinding
import com.seltafen.fitness.intro.IntroHeaderCell
import com.seltafen.fitness.intro.adapters.BannerPagerAdapter
import com.seltafen.fitness.intro.adapters.IntroAdapter
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.google.android.material.tabs.TabLayoutMediator
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class IntroHeaderDelegate(
    val onIntroBannerListener: IntroAdapter.OnIntroBannerListener,
    val fragmentActivity: FragmentActivity,
) : AbsListItemAdapterDelegate<IntroHeaderCell, Cell, IntroHeaderDelegate.IntroHeaderViewHolder>() {
    /**
     * Index of the banner page last shown by auto-scroll, where -1 means auto-scroll has not
     * started. It lives on the delegate rather than the holder, so it survives rebinding and is
     * shared by every header row.
     */
    var currentItem = -1
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is IntroHeaderCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): IntroHeaderViewHolder {
        return IntroHeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_intro_header, parent, false)
        )
    }

    override fun onBindViewHolder(
        item: IntroHeaderCell,
        holder: IntroHeaderViewHolder,
        payloads: MutableList<Any>,
    ) {
        holder.bind(item)

    }

    inner class IntroHeaderViewHolder(
        itemView: View,
        private val itemIntroHeaderBinding: ItemIntroHeaderBinding = ItemIntroHeaderBinding.bind(
            itemView)
    ) :
        RecyclerView.ViewHolder(itemView) {

        fun bind(item: IntroHeaderCell) {
            item.apply {

                // An empty string counts the same as null here, so a blank title or subtitle is
                // handed to Visibility with false.
                Visibility(!title.isNullOrEmpty(), itemIntroHeaderBinding.tvTitle)
                Visibility(!subtitle.isNullOrEmpty(), itemIntroHeaderBinding.tvSubtitle)

                itemIntroHeaderBinding.tvTitle.text = title
                itemIntroHeaderBinding.tvSubtitle.text = subtitle

                if (images != null) {
                    itemIntroHeaderBinding.tabLayout.visibility = (View.VISIBLE)
                    itemIntroHeaderBinding.imageIv.visibility = (View.GONE)

                    // The banner pages are hosted by the fragment activity passed to the delegate.
                    // A fresh adapter is set on every bind.
                    itemIntroHeaderBinding.viewPager.adapter =
                        BannerPagerAdapter(fragmentActivity, images!!)
                    // This runs after tabLayout was made visible, so for a one-image list, the
                    // tabs are handed to Visibility with false, and that call has the final say.
                    Visibility(images!!.size > 1, itemIntroHeaderBinding.tabLayout)

                    // The empty configuration lambda leaves the tabs without text or icon. The
                    // mediator still creates one tab per page and keeps tab and page selection in
                    // sync.
                    TabLayoutMediator(itemIntroHeaderBinding.tabLayout,
                        itemIntroHeaderBinding.viewPager) { tab, position -> }.attach()

                    // Auto-scrolls the banner pager to the next page every few seconds
                    val runnableCode = object : Runnable {
                        override fun run() {
                            // If the cell's images are null when this runs, the Runnable returns
                            // without reposting, which ends the loop.
                            val size = images?.size ?: return
                            // The index wraps around: with 3 images, the sequence after 0 is 1, 2,
                            // then 0 again.
                            currentItem = if (currentItem >= size - 1) 0 else currentItem + 1
                            itemIntroHeaderBinding.viewPager.currentItem = currentItem
                            // Reposting itself on the pager's message queue keeps the cycle going
                            // every 4000 ms.
                            itemIntroHeaderBinding.viewPager.postDelayed(this, 4000)
                        }
                    }

                    // Only the first bind with more than one image starts the loop. Later binds
                    // see currentItem != -1 and post nothing, so rebinding does not stack extra
                    // Runnables. The first page shown is 0, and the first step moves to 1.
                    if (currentItem == -1 && images!!.size > 1) {
                        currentItem = 0
                        itemIntroHeaderBinding.viewPager.postDelayed(runnableCode, 4000)
                    }

                } else {
                    itemIntroHeaderBinding.imageIv.visibility = (View.VISIBLE)
                    itemIntroHeaderBinding.tabLayout.visibility = (View.GONE)

                }

                // also returns the non-null text, so the run branch hides the button only when
                // buttonText is null.
                buttonText?.also {
                    Visibility(true, itemIntroHeaderBinding.headerBtn)
                    itemIntroHeaderBinding.headerBtn.text = it

                } ?: kotlin.run {
                    Visibility(false, itemIntroHeaderBinding.headerBtn)
                }

                itemIntroHeaderBinding.headerBtn.setOnClickListener {
                    // Inside apply, this refers to the IntroHeaderCell, so the whole cell reaches
                    // the listener.
                    onIntroBannerListener.onBannerButtonClicked(this)

                }

            }
        }
    }


}

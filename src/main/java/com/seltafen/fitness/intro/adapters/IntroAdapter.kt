/*
 * Feeds the intro screen list by routing each Cell to one of eleven AdapterDelegates registered in
 * init, each built with the listener for its rows. lifeCycleOwner and fragmentActivity are kept as
 * public properties. The other constructor parameters are only used to build the delegates. update
 * swaps in a whole new list, and the nested interfaces are the callbacks a host implements to
 * receive clicks from the header, video, connect and programs rows.
 */
package com.seltafen.fitness.intro.adapters

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.seltafen.fitness.intro.IntroHeaderCell
import com.seltafen.fitness.intro.IntroProgramsCell
import com.seltafen.fitness.intro.IntroProgramsItemCell
import com.seltafen.fitness.intro.IntroVideoCell
import com.seltafen.fitness.intro.delegates.IntroAboutMeDelegate
import com.seltafen.fitness.intro.delegates.IntroConnectDelegate
import com.seltafen.fitness.intro.delegates.IntroHeaderDelegate
import com.seltafen.fitness.intro.delegates.IntroItemDelegate
import com.seltafen.fitness.intro.delegates.IntroPacksDelegate
import com.seltafen.fitness.intro.delegates.IntroProgramsDelegate
import com.seltafen.fitness.intro.delegates.IntroTestimonialDelegate
import com.seltafen.fitness.intro.delegates.IntroTitleDelegate
import com.seltafen.fitness.intro.delegates.IntroTransformationsDelegate
import com.seltafen.fitness.intro.delegates.IntroVideoDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.home.cardView.adapter.HomeCardAdapter
import com.seltafen.fitness.ui.home.cardView.adapter.delegate.LiveSessionHomeDelegate
import com.seltafen.fitness.ui.interfaces.OnCellClickListner
import com.seltafen.fitness.ui.planpurchase.adapter.PlanPurchaseAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class IntroAdapter(
    val lifeCycleOwner: LifecycleOwner,
    val fragmentActivity: FragmentActivity,
    cellListener: HomeCardAdapter.CellListener,
    onCellClickListner: OnCellClickListner,
    onIntroProgramsListener: OnIntroProgramsListener,
    onIntroConnectListener: OnIntroConnectListener,
    onIntroBannerListener: OnIntroBannerListener,
    onIntroVideoListener: OnIntroVideoListener,
    interactionListener: PlanPurchaseAdapter.PackPurchaseInteractionListener) : ListDelegationAdapter<List<Cell>>() {

    /**
     * Registration order sets the view type numbers and, when more than one delegate accepts an
     * item, the first one registered handles it.
     */
    init {
        this.delegatesManager.addDelegate(IntroHeaderDelegate(onIntroBannerListener, fragmentActivity))
        // The video delegate gets the lifecycle owner so its rows can follow the host's lifecycle.
        this.delegatesManager.addDelegate(IntroVideoDelegate(lifeCycleOwner, onIntroVideoListener))
        this.delegatesManager.addDelegate(IntroAboutMeDelegate(onCellClickListner))
        this.delegatesManager.addDelegate(IntroPacksDelegate(interactionListener))
        this.delegatesManager.addDelegate(IntroProgramsDelegate(onIntroProgramsListener))
        this.delegatesManager.addDelegate(IntroConnectDelegate(onIntroConnectListener))
        this.delegatesManager.addDelegate(IntroTitleDelegate(onCellClickListner))
        this.delegatesManager.addDelegate(IntroItemDelegate(onCellClickListner))
        this.delegatesManager.addDelegate(IntroTransformationsDelegate(onCellClickListner))
        this.delegatesManager.addDelegate(IntroTestimonialDelegate(onCellClickListner))
        // Receives a method reference, so this delegate calls cellListener's onCellClick directly
        // rather than holding the listener itself.
        this.delegatesManager.addDelegate(LiveSessionHomeDelegate(cellListener::onCellClick))
    }

    /**
     * Replaces the list reference with no diffing and rebinds every row. An empty list clears the
     * screen.
     */
    fun update(cells: List<Cell>) {
        items = cells
        notifyDataSetChanged()
    }

    /**
     * Fired by the header row's button with the header cell that was shown.
     */
    interface OnIntroBannerListener {
        fun onBannerButtonClicked(item: IntroHeaderCell)
    }

    /**
     * Separates tapping the video itself from expanding its text. Both pass the video cell.
     */
    interface OnIntroVideoListener {
        fun onReadMoreClicked(item: IntroVideoCell)
        fun onVideoClicked(item: IntroVideoCell)
    }

    /**
     * Callbacks carry no data, so the host decides whom to message or call.
     */
    interface OnIntroConnectListener {
        fun onMessageClicked()
        fun onBookVideoCallClicked()
    }

    /**
     * Choosing a single program passes that item cell. The two section-wide actions pass the
     * enclosing IntroProgramsCell.
     */
    interface OnIntroProgramsListener {
        fun onProgramSelected(item: IntroProgramsItemCell)
        fun onExploreFreeWorkouts(item: IntroProgramsCell)
        fun onPurchaseNowClicked(item: IntroProgramsCell)
    }
}

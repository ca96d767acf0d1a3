package com.seltafen.fitness.ui.userprofile.adapter

import android.content.Intent
import androidx.fragment.app.Fragment
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.modules.profile.view.delegate.UserProfileFooterDelegate
import com.seltafen.fitness.modules.profile.view.delegate.UserProfileItemDelegate
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.userprofile.WebviewActivity

/**
 * The rows of the profile tab: a tapped row's section goes to [listener]; a footer link opens in the app's
 * web page screen.
 */
class UserProfileAdapter(private val listener: OnCellClickListener) : ListDelegationAdapter<MutableList<Cell>>() {

    init {
        items = mutableListOf()
        delegatesManager
            .addDelegate(UserProfileItemDelegate { section -> listener.setOnCellClick(section) })
            .addDelegate(UserProfileFooterDelegate { title, link -> openLink(title, link) })
    }

    private fun openLink(title: String, link: String) {
        val context = (listener as? Fragment)?.context ?: return
        context.startActivity(
            Intent(context, WebviewActivity::class.java).putExtra("title", title).putExtra("web_url", link)
        )
    }

    fun setData(list: MutableList<Cell>) {
        items = list
        notifyDataSetChanged()
    }

    interface OnCellClickListener {
        /** The row of the ProfileSection with this ordinal was tapped. */
        fun setOnCellClick(section: Int)
    }
}

package com.seltafen.fitness.intro.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentIntroListBinding
import com.seltafen.fitness.intro.IntroViewModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.interfaces.OnCellClickListner
import com.seltafen.fitness.utils.startBrowserWithUrl
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A list page over the discovery page (the stories, the testimonials): its title, the cards from [items], the one
 * picked on the discovery page first; a card with an instagram handle opens that profile.
 */
abstract class AbstractIntroListFragment : BaseFragment<IntroViewModel, FragmentIntroListBinding>(), OnCellClickListner {

    override val viewModel by sharedViewModel<IntroViewModel>()

    abstract val titleRes: Int

    abstract fun items(): LiveData<Pair<List<Cell>, Int>>

    abstract fun delegate(): AdapterDelegate<List<Cell>>

    abstract fun load()

    abstract fun handleOf(cell: Cell): String?

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentIntroListBinding =
        FragmentIntroListBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        binding.tvTitle.setText(titleRes)
        val adapter = ListDelegationAdapter(delegate())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        items().observe(viewLifecycleOwner) { (cells, selected) ->
            adapter.items = cells
            adapter.notifyDataSetChanged()
            binding.recyclerView.scrollToPosition(selected)
        }
        load()
        binding.ivBack.setOnClickListener { activity?.onBackPressed() }
    }

    override fun onCellClick(cell: Cell) {
        val handle = handleOf(cell)?.removePrefix("@")?.takeIf { it.isNotEmpty() } ?: return
        activity?.startBrowserWithUrl("https://instagram.com/$handle")
    }

    override fun statusBarColor(): Int = R.color.white

    override fun navigationBarColor(): Int = R.color.white
}

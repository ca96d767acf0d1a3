package com.seltafen.fitness.ui.userprofile.orderhistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentOrderHistoryBinding
import com.seltafen.fitness.modules.profile.view.delegate.OrderHistoryDelegate
import com.seltafen.fitness.modules.profile.viewmodel.OrderHistoryViewModel
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The user's past orders. */
class OrderHistoryFragment : BaseFragment<OrderHistoryViewModel, FragmentOrderHistoryBinding>() {

    override val viewModel: OrderHistoryViewModel by viewModel()

    private val adapter = ListDelegationAdapter<List<Cell>>(OrderHistoryDelegate()).apply { items = emptyList() }

    companion object {
        fun getInstance() = OrderHistoryFragment()
    }

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentOrderHistoryBinding =
        FragmentOrderHistoryBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        binding.headerLayout.tvTitle.text = getString(R.string.orderHistory)
        binding.headerLayout.ivBack.setOnClickListener { activity?.onBackPressed() }
        binding.rvOrderHistory.layoutManager = LinearLayoutManager(requireContext())
        binding.rvOrderHistory.adapter = adapter
        viewModel.getOrders().observe(viewLifecycleOwner) { orders ->
            adapter.items = orders
            adapter.notifyDataSetChanged()
            Visibility(orders.isEmpty(), binding.tvNoOrders)
            binding.tvNoOrders.text = getString(R.string.noOrders)
        }
    }
}

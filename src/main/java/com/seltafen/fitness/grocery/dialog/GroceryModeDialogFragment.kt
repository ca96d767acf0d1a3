/*
 * Bottom sheet that lists the grocery view modes from the shared GroceryViewModel and lets the
 * user pick one. A tap only stores the choice and asks the model to rebuild the list around it.
 * Proceed then commits the choice. The custom-range mode is the exception: it skips Proceed and
 * hands off straight away to the date-range sheet.
 */
package com.seltafen.fitness.grocery.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.common.framents.BaseBottomSheetFragment
import com.seltafen.fitness.databinding.DialogGroceryModeBinding
import com.seltafen.fitness.grocery.adapters.GroceryModeAdapter
import com.seltafen.fitness.modules.grocery.GroceryModeCell
import com.seltafen.fitness.modules.grocery.model.GroceryViewModes
import com.seltafen.fitness.modules.grocery.viewmodel.GroceryViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class GroceryModeDialogFragment : BaseBottomSheetFragment<DialogGroceryModeBinding>(),
    GroceryModeAdapter.GroceryModeClickListener {

    val viewModel by sharedViewModel<GroceryViewModel>()

    /**
     * Created in setupView and filled by the mode-list observer.
     */
    var mAdapter: GroceryModeAdapter? = null

    /**
     * The picked mode, not yet applied. It starts as null for each new instance.
     */
    var currentGroceryMode: GroceryViewModes? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogGroceryModeBinding {
        return DialogGroceryModeBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true

        setupView()
        setupListeners()
        setupViewModelObserver()

        // Called after the observer is registered so the rebuilt list reaches the adapter. On the
        // first call the selection is still null.
        viewModel.updateGroceryModes(currentGroceryMode)
    }

    private fun setupView() {
        val binding = _binding ?: return
        binding.rvModes.layoutManager = LinearLayoutManager(binding.rvModes.context)

        mAdapter = GroceryModeAdapter(this)
        binding.rvModes.adapter = mAdapter
    }

    private fun setupListeners() {
        // If no mode was picked, Proceed only closes the sheet.
        _binding?.btnProceed?.setSafeOnClickListener {
            currentGroceryMode?.let { viewModel.setGroceryViewMode(it) }
            dismiss()
        }
    }

    private fun setupViewModelObserver() {
        viewModel.mGroceryModeListLive.observe(viewLifecycleOwner, EventObserver {
            mAdapter?.updateItems(it)
        })
    }

    override fun onModeSelected(mode: GroceryModeCell) {
        currentGroceryMode = mode.mode

        // The custom range is opened and this sheet is closed without waiting for Proceed.
        if (currentGroceryMode == GroceryViewModes.CUSTOM_RANGE) {
            viewModel.openDateRangeDialog()
            dismiss()
        } else {
            // Other modes only redraw the list with the new selection and are applied on Proceed.
            viewModel.updateGroceryModes(currentGroceryMode)
        }
    }
}

/*
 * Hosts the grocery screen. On creation it places a fresh GroceryFragment in the container with a
 * cleared back stack. It passes an optional selected date from the launching intent to
 * GroceryViewModel and sets the current-week view mode. The shared header is driven only by the
 * view model's mHeaderView: each GroceryHeader emitted sets whether the back arrow shows and what
 * the title says. The back arrow runs the activity's default back handling and then calls
 * postScreenHeader on the view model.
 */
package com.seltafen.fitness.grocery

import android.os.Bundle
import android.view.LayoutInflater
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityGroceryBinding
import com.seltafen.fitness.grocery.framents.GroceryFragment
import com.seltafen.fitness.modules.grocery.GroceryHeader
import com.seltafen.fitness.modules.grocery.model.GroceryViewModes
import com.seltafen.fitness.modules.grocery.viewmodel.GroceryViewModel
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseScopeActivity
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("DEPRECATION")
class GroceryActivity : BaseScopeActivity<GroceryViewModel, ActivityGroceryBinding>(),
    FragmentNavigation {
    override val viewModel: GroceryViewModel by viewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
        setupListener()
        setupViewModelObserver()
    }

    override fun getBindingView(inflater: LayoutInflater) = ActivityGroceryBinding.inflate(inflater)

    private fun setupView() {
        startWithClearBackStack(this, R.id.container, GroceryFragment.newInstance())
        // A missing extra becomes an empty string, which the check below treats as no date, so
        // setDateIndex is not called.
        val dateIndex = intent.getStringExtra("selectedDate") ?: ""
        if (dateIndex != "") {
            viewModel.setDateIndex(dateIndex)
        }
        viewModel.setGroceryViewMode(GroceryViewModes.CURRENT_WEEK)
    }

    private fun setupListener() {
        withViBinding {
            headerView.ivBack.setSafeOnClickListener {
                // This calls the activity's default back handling directly and is deprecated,
                // which is why the class carries the DEPRECATION suppression.
                super.onBackPressed()
                viewModel.postScreenHeader()
            };
        }
    }

    private fun setupViewModelObserver() {
        withViBinding {
            viewModel.mHeaderView.observe(this@GroceryActivity, {
                // Emissions that are not a GroceryHeader, including null, cast to null and leave
                // the header views as they were.
                val header = (it as? GroceryHeader)
                header?.let {
                    Visibility(header.canGoBack, headerView.ivBack)
                    Visibility(true, headerView.tvTitle)
                    headerView.tvTitle.text = header.title
                }
            })
        }
    }

    companion object
}

package com.seltafen.fitness.reminder

import android.os.Bundle
import android.view.LayoutInflater
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityReminderBinding
import com.seltafen.fitness.modules.reminder.ReminderViewModel
import com.seltafen.fitness.ui.core.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Hosts the reminder list and a reminder's detail; both share this activity's [ReminderViewModel]. */
class ReminderActivity : BaseActivity<ReminderViewModel, ActivityReminderBinding>() {

    override val viewModel: ReminderViewModel by viewModel()

    override fun getBindingView(inflater: LayoutInflater) = ActivityReminderBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startWithClearBackStack(R.id.mainContent, ReminderListFragment.instance())
        }
    }

    override fun onDestroy() {
        if (isFinishing) viewModel.destroy()
        super.onDestroy()
    }
}

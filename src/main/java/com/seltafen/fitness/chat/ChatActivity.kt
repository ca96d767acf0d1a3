package com.seltafen.fitness.chat

import android.os.Bundle
import android.view.LayoutInflater
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityContainerBinding
import com.seltafen.fitness.modules.chat.legacy.viewmodel.ChatPagedFragmentViewModel
import com.seltafen.fitness.ui.chat.ChatPagedFragment
import com.seltafen.fitness.ui.core.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The chat on its own screen, with a back button: the direct chat with the coach (the support channel when
 * the chat tab is hidden, or when there are no plans to buy), or the group chat of the extra group_id.
 */
class ChatActivity : BaseActivity<ChatPagedFragmentViewModel, ActivityContainerBinding>() {

    override val viewModel: ChatPagedFragmentViewModel by viewModel()

    override fun getBindingView(inflater: LayoutInflater): ActivityContainerBinding = ActivityContainerBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startFragment(
                R.id.container,
                ChatPagedFragment.newInstance(intent.getStringExtra(KEY_GROUP_ID).orEmpty(), true),
                addtoBackstack = false,
            )
        }
    }

    companion object {
        const val KEY_GROUP_ID = "group_id"
    }
}

/*
 * Supplies the chat fragment's view model through Koin's getSharedViewModel, so it comes from the
 * hosting activity's store and is shared with that activity's other fragments. The qualifier and
 * parameters are passed through unchanged.
 */
package com.seltafen.fitness.modules.chat.legacy.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.seltafen.fitness.modules.chat.legacy.viewmodel.ChatPagedFragmentViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AbstractChatPagedFragmentSpecialInlinedSharedViewModelDefaultClosure(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return fragment.getSharedViewModel(
            ChatPagedFragmentViewModel::class,
            qualifier,
            parameters,
        )
    }
}

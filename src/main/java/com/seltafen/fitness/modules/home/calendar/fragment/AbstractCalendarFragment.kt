/*
 * Gives every calendar fragment the same Koin-injected CalendarViewModel through the viewModel
 * delegate, and leaves the view binding type to each subclass.
 */
package com.seltafen.fitness.modules.home.calendar.fragment

import androidx.viewbinding.ViewBinding

import com.seltafen.fitness.modules.home.calendar.viewModel.CalendarViewModel
import com.seltafen.fitness.ui.core.BaseScopeFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class AbstractCalendarFragment<T : ViewBinding> : BaseScopeFragment<CalendarViewModel, T>() {
    override val viewModel: CalendarViewModel by viewModel()
}

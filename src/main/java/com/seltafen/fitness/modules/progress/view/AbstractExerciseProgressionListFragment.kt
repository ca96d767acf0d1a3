package com.seltafen.fitness.modules.progress.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doOnTextChanged
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.progress.viewmodel.ExerciseProgressionListViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Every logged exercise with its progress, to search and filter by bookmark ([ExerciseProgressionListViewModel]). */
abstract class AbstractExerciseProgressionListFragment<VB : ViewBinding> :
    BaseFragment<ExerciseProgressionListViewModel, VB>() {

    override val viewModel: ExerciseProgressionListViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the typed text narrows the list (searchLiveData)
        view.findViewById<EditText>(R.id.etSearch)?.doOnTextChanged { text, _, _, _ -> viewModel.searchData(text.toString()) }
    }
}

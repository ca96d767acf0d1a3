package com.seltafen.fitness.ui.workout

import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.databinding.ItemRepWeightFooterBinding
import com.seltafen.fitness.databinding.ItemRepWeightTitleBinding
import com.seltafen.fitness.databinding.WorkoutEditRepsBinding
import com.seltafen.fitness.modules.profile.view.delegate.trackmeasurement.SaveListener
import com.seltafen.fitness.modules.workout.ExTracker
import com.seltafen.fitness.modules.workout.RepWeightEditCell
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.workout.workoutdetailhome.adapter.delegate.OnAddSetClickListener

/** The exercise being edited and the choice it is done with by default (changes every set). */
class RepWeightExerciseTitleCell(val name: String?, val altNames: List<String>, var altIndex: Int) : Cell

/** The rows' end: add a set, save. */
object RepWeightFooterCell : Cell

/** The logged sets of an exercise, editable: its title, a row per set, add set and save. */
class RepWeightEditAdapter(
    onAddSetClickListener: OnAddSetClickListener,
    saveListener: SaveListener,
    onAltClickDefaultRep: (Cell) -> Unit,
    onAltPerRepWeightChange: (Cell) -> Unit,
    onLogValueChange: (Cell) -> Unit,
    onSetDelete: (Cell) -> Unit,
) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager
            .addDelegate(TitleDelegate(onAltClickDefaultRep))
            .addDelegate(SetDelegate(onAltPerRepWeightChange, onLogValueChange, onSetDelete))
            .addDelegate(FooterDelegate(onAddSetClickListener, saveListener))
    }

    fun submit(list: List<Cell>) {
        items = list
        notifyDataSetChanged()
    }

    private class Holder<B : androidx.viewbinding.ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
        var primaryWatcher: TextWatcher? = null
        var secondaryWatcher: TextWatcher? = null
    }

    private fun choiceAdapter(view: View, names: List<String>) =
        ArrayAdapter(view.context, android.R.layout.simple_spinner_dropdown_item, names)

    // calls [onPick] when the user picks another choice than [current]
    private fun pickListener(current: () -> Int, onPick: (Int) -> Unit) = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            if (position != current()) onPick(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    private inner class TitleDelegate(private val onChange: (Cell) -> Unit) :
        AbsListItemAdapterDelegate<RepWeightExerciseTitleCell, Cell, Holder<ItemRepWeightTitleBinding>>() {
        override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is RepWeightExerciseTitleCell
        override fun onCreateViewHolder(parent: ViewGroup) =
            Holder(ItemRepWeightTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(item: RepWeightExerciseTitleCell, holder: Holder<ItemRepWeightTitleBinding>, payloads: MutableList<Any>) {
            val binding = holder.binding
            binding.tvExerciseName.text = item.name
            Visibility(item.altNames.size > 1, binding.altSpinner)
            binding.altSpinner.adapter = choiceAdapter(binding.root, item.altNames)
            binding.altSpinner.setSelection(item.altIndex, false)
            binding.altSpinner.onItemSelectedListener = pickListener({ item.altIndex }) {
                item.altIndex = it
                onChange(item)
            }
        }
    }

    private inner class SetDelegate(
        private val onAltChange: (Cell) -> Unit,
        private val onValueChange: (Cell) -> Unit,
        private val onDelete: (Cell) -> Unit,
    ) : AbsListItemAdapterDelegate<RepWeightEditCell, Cell, Holder<WorkoutEditRepsBinding>>() {
        override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is RepWeightEditCell
        override fun onCreateViewHolder(parent: ViewGroup) =
            Holder(WorkoutEditRepsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(item: RepWeightEditCell, holder: Holder<WorkoutEditRepsBinding>, payloads: MutableList<Any>) {
            val binding = holder.binding
            val context = binding.root.context
            val primary = ExTracker.getExTrackerPrimary(context, item.exMeta)
            val secondary = ExTracker.getExTrackerSecondary(context, item.exMeta)
            binding.tvKeyName.text = "${context.getString(R.string.set)} ${item.setIndex + 1}"
            binding.etPrimaryNotation.text = primary.unit
            binding.etSecondaryNotation.text = secondary?.unit
            Visibility(secondary != null, binding.secondaryContainer, binding.dot)
            Visibility(false, binding.twoPartPrimary, binding.twoPartSecondary)
            binding.etPrimaryValue.setViewInputType(InputType.TYPE_CLASS_NUMBER, 4)
            binding.etSecondaryValue.setViewInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL, 4, 1)
            holder.primaryWatcher?.let(binding.etPrimaryValue::removeTextChangedListener)
            holder.secondaryWatcher?.let(binding.etSecondaryValue::removeTextChangedListener)
            binding.etPrimaryValue.setText(item.primaryValue)
            binding.etSecondaryValue.setText(item.secondaryValue)
            holder.primaryWatcher = binding.etPrimaryValue.doAfterTextChanged {
                item.primaryValue = it?.toString().orEmpty()
                onValueChange(item)
            }
            holder.secondaryWatcher = binding.etSecondaryValue.doAfterTextChanged {
                item.secondaryValue = it?.toString().orEmpty()
                onValueChange(item)
            }
            Visibility(item.altNames.size > 1, binding.altSpinner)
            binding.altSpinner.adapter = choiceAdapter(binding.root, item.altNames)
            binding.altSpinner.setSelection(item.altIndex, false)
            binding.altSpinner.onItemSelectedListener = pickListener({ item.altIndex }) {
                item.altIndex = it
                onAltChange(item)
            }
            binding.root.isActivated = item.markedForDeletion
            binding.root.alpha = if (item.markedForDeletion) 0.5f else 1f
            binding.root.setOnLongClickListener {
                onDelete(item)
                true
            }
        }
    }

    private inner class FooterDelegate(
        private val onAddSetClickListener: OnAddSetClickListener,
        private val saveListener: SaveListener,
    ) : AbsListItemAdapterDelegate<RepWeightFooterCell, Cell, Holder<ItemRepWeightFooterBinding>>() {
        override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is RepWeightFooterCell
        override fun onCreateViewHolder(parent: ViewGroup) =
            Holder(ItemRepWeightFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(item: RepWeightFooterCell, holder: Holder<ItemRepWeightFooterBinding>, payloads: MutableList<Any>) {
            holder.binding.btnAddSet.setText(com.seltafen.fitness.R.string.repWeightAddSet)
            holder.binding.btnSave.setText(R.string.save)
            holder.binding.btnAddSet.setOnClickListener { onAddSetClickListener.onAddSet() }
            holder.binding.btnSave.setOnClickListener { saveListener.onSave() }
        }
    }
}

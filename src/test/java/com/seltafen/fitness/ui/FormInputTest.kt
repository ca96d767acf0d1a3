package com.seltafen.fitness.ui

import android.text.InputType
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellFormUserInputBinding
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericDelegates.CellFormInputDelegate
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A form row of the shared form delegate: required mark, number bounds, and the typed value kept in its cell. */
@RunWith(RobolectricTestRunner::class)
class FormInputTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun requiredNumberRowKeepsWhatIsTypedWithinItsBounds() {
        val activity = AppRunner.launch().get()
        val heard = ArrayList<String>()
        val listener = object : FormCellListener {
            override fun onItemClick(selectedText: String, cell: Cell, position: Int) {}
            override fun onTextChange(changedText: String, cell: Cell) {
                heard.add(changedText)
            }
            override fun onKeyboardNextClicked(position: Int, cell: UserInputCell) {}
            override fun onImageClicked(cell: Cell) {}
        }
        val cell = UserInputCell(
            "Weight", value = "", unit = "kg", optional = false,
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
            numberBeforeDecimals = 3, numberOfDecimals = 1,
        )
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = ListDelegationAdapter<List<Cell>>(CellFormInputDelegate(listener)).apply { items = listOf(cell) }
        }
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1080, 1920) })
        AppRunner.idle()

        val row = CellFormUserInputBinding.bind(list.getChildAt(0))
        assertEquals("Weight *", row.tvKeyName.text.toString())
        assertEquals("kg", row.tvConcatText.text.toString())

        val field: EditText = row.etValueText
        field.setText("172.5")
        field.text.append("5")
        field.text.insert(0, "9")
        assertEquals("172.5", field.text.toString())
        assertEquals("172.5", cell.value)
        assertEquals("172.5", heard.last())
    }
}

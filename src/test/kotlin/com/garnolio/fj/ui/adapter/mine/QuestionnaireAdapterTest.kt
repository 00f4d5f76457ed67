/*
 * Checks the questionnaire adapter's selection: single mode keeps one chosen row, multi mode
 * toggles rows, and the listener receives the clicked position together with the selection in pick
 * order. Selection is read both from the adapter's getters and from each row view's isSelected
 * flag. The flag shows what the rows display after settle runs the layout pass.
 */
package com.garnolio.fj.ui.adapter.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuestionnaireAdapterTest {

    private val activity = newActivity()
    /**
     * Every adapter a test builds shares this list, so later checks read received.last() for the
     * newest callback.
     */
    private val received = mutableListOf<Pair<Int, List<Int>>>()

    private fun adapter(multiSelect: Boolean, options: List<String>?) =
        QuestionnaireAdapter(activity, multiSelect).apply {
            setData(options)
            setOnItemClickListener(object : QuestionnaireAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int, selected: List<Int>) {
                    received.add(position to selected)
                }
            })
        }

    /**
     * Child indices match adapter positions only while every row is laid out from position 0, as
     * with these short lists.
     */
    private fun RecyclerView.selectedRows() = (0 until childCount).filter { row(it).isSelected }

    @Test
    fun showsOptionsAndKeepsTheChosenOne() {
        val adapter = adapter(false, listOf("每天", "每周", "很少"))
        val list = activity.show(adapter)

        assertEquals(listOf("每天", "每周", "很少"), (0..2).map { (list.row(it) as TextView).text.toString() })
        assertFalse(adapter.hasSelected())

        list.click(1)
        // The listener gets the clicked position and the selection after that click.
        assertEquals(listOf(1 to listOf(1)), received)
        assertEquals(listOf(1), list.selectedRows())
        assertEquals(listOf(1), adapter.getSelected())
        assertTrue(adapter.hasSelected())

        // No notify call follows, so the adapter must refresh the rows itself; the set's order
        // does not matter.
        adapter.setSelectedIndices(setOf(2, 0))
        settle()
        assertEquals(listOf(0, 2), list.selectedRows())

        // Here setData is expected to refresh the list by itself, with no notify call.
        adapter.setData(null)
        settle()
        assertEquals(0, list.childCount)
    }

    @Test
    fun singleSelectReplacesWhileMultiSelectTogglesInPickOrder() {
        val options = listOf("A", "B", "C", "D")
        val single = activity.show(adapter(false, options))
        single.click(0)
        single.click(2)
        // Clicking row 2 after row 0 replaces the choice rather than adding to it.
        assertEquals(listOf(2), single.selectedRows())
        assertEquals(2 to listOf(2), received.last())

        val multiAdapter = adapter(true, options)
        val multi = activity.show(multiAdapter)
        multi.click(3)
        multi.click(1)
        multi.click(0)
        // The callback lists picks in click order 3, 1, 0, while getSelected returns them sorted
        // as 0, 1, 3.
        assertEquals(0 to listOf(3, 1, 0), received.last())
        assertEquals(listOf(0, 1, 3), multiAdapter.getSelected())
        // A second click on row 1 removes it and keeps the other picks in their original order, 3
        // then 0.
        multi.click(1)
        assertEquals(1 to listOf(3, 0), received.last())
        assertEquals(listOf(0, 3), multi.selectedRows())
    }

    @Test
    fun setDataClearsTheSelection() {
        val adapter = adapter(true, listOf("A", "B"))
        val list = activity.show(adapter)
        list.click(1)

        // New data must drop the earlier pick, both in hasSelected and in the rebound rows.
        adapter.setData(listOf("C", "D", "E"))
        settle()
        assertFalse(adapter.hasSelected())
        assertEquals(emptyList<Int>(), list.selectedRows())
    }
}

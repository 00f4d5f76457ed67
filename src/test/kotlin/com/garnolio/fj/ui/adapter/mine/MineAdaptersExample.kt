/*
 * Shows the order and questionnaire adapters on one Robolectric Activity and prints what each row
 * displays instead of asserting it. The order part binds four orders and reads each row's holder
 * views and status colour. It then clicks two rows to show the listener output. The questionnaire
 * part makes the same three clicks in single and in multi selection, then prints each row's
 * selected state and the adapter's selection.
 */
package com.garnolio.fj.ui.adapter.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.data.model.remote.user.OrderListData
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The example of the README: both adapters on an Activity's screen, with a few rows clicked.
 * Run it alone with `mvn -B test -Dtest=MineAdaptersExample`; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class MineAdaptersExample {

    /**
     * One Activity serves every adapter here, and each show call replaces its content view with a
     * new RecyclerView.
     */
    private val activity = newActivity()

    @Test
    fun run() {
        orders()
        questionnaire()
    }

    private fun orders() {
        val adapter = OrderAdapter(activity)
        // The four orders use pay statuses 1, 2, 4 and 5, with and without a refund status, a null
        // price, and a blank label or NONE type for the action, so the printout covers several
        // status and action cases.
        adapter.setData(listOf(
            OrderListData("月卡", "30.00", "A100", "2026-12-01 10:00", 1, null, "去支付", "PAY"),
            OrderListData("金币", null, "A101", "2026-12-02 11:00", 2, 1, "", "NONE"),
            OrderListData("周卡", "6.00", "A102", "2026-12-03 12:00", 4, 3, "联系客服", "SERVICE"),
            OrderListData("年卡", "198.00", "A103", "2026-12-04 13:00", 5, null, "联系客服", "NONE")
        ))
        adapter.setOnItemClickListener(object : OrderAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) = println("  order listener: position $position")
        })
        val list = activity.show(adapter)
        println("Orders:")
        for (position in 0 until adapter.itemCount) {
            val row = list.order(position)
            // Visibility is read rather than assumed, since a blank label or a NONE type is
            // expected to hide the action.
            val action = if (row.action.visibility == View.VISIBLE) "action [${row.action.text}]" else "no action"
            // format binds tighter than +, so it applies only to the second string, whose single
            // placeholder prints the status text colour as eight hex digits.
            println("  row $position: ${row.name.text} | ${row.price.text} | ${row.number.text} | ${row.time.text}" +
                " | ${row.status.text} (colour #%08X) | $action".format(row.status.currentTextColor))
        }
        println("  click rows 0 and 2")
        list.click(0)
        list.click(2)
    }

    private fun questionnaire() {
        // Each mode gets a new adapter, so picks from the single-select pass do not carry into the
        // multi-select pass.
        for (multiSelect in listOf(false, true)) {
            val adapter = QuestionnaireAdapter(activity, multiSelect)
            adapter.setData(listOf("每天", "每周", "每月", "很少"))
            adapter.setOnItemClickListener(object : QuestionnaireAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int, selected: List<Int>) =
                    println("  questionnaire listener: position $position, selected $selected")
            })
            val list = activity.show(adapter)
            println("Questionnaire, multiSelect=$multiSelect: click rows 2, 0, 2")
            // In multi-select mode the second click on row 2 toggles it off again, as the test
            // class expects, so only row 0 should stay selected there.
            listOf(2, 0, 2).forEach { list.click(it) }
            printOptions(list)
            println("  getSelected() = ${adapter.getSelected()}, hasSelected() = ${adapter.hasSelected()}")
        }
    }

    private fun printOptions(list: RecyclerView) {
        for (position in 0 until list.adapter!!.itemCount) {
            // The cast relies on each questionnaire row view being a TextView itself.
            val row = list.row(position) as TextView
            println("  row $position: ${row.text}${if (row.isSelected) " (selected)" else ""}")
        }
    }
}

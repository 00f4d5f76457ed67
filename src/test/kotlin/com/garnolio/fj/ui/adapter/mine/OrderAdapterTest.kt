/*
 * Checks through Robolectric how the order adapter turns each order into row text, a status colour
 * and action visibility, and that row clicks reach its listener with the row position. Rows are
 * either laid out by a real RecyclerView or bound one after another into a single holder from
 * createViewHolder. The single holder shows any state an earlier bind leaves behind.
 */
package com.garnolio.fj.ui.adapter.mine

import android.view.View
import com.garnolio.fj.R
import com.garnolio.fj.data.model.remote.user.OrderListData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderAdapterTest {

    private val activity = newActivity()
    /**
     * Colours come from the app's resources rather than literals, so the expectations follow those
     * resource values.
     */
    private val green = activity.getColor(R.color.green)
    private val black84 = activity.getColor(R.color.black84)
    private val red = activity.getColor(R.color.red)

    @Test
    fun showsEachOrderAndReportsRowClicks() {
        val adapter = OrderAdapter(activity)
        adapter.setData(listOf(
            OrderListData("月卡", "30.00", "A100", "2026-12-01 10:00", 2, null, "再次购买", "BUY"),
            OrderListData("金币", null, "A101", "2026-12-02 11:00", 1, null, "", "PAY"),
            OrderListData("周卡", "6.00", "A102", "2026-12-03 12:00", 5, null, "联系客服", "NONE")
        ))
        val clicked = mutableListOf<Int>()
        adapter.setOnItemClickListener(object : OrderAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                clicked.add(position)
            }
        })
        val list = activity.show(adapter)

        // Three laid-out children means each order got its own row.
        assertEquals(3, list.childCount)
        val first = list.order(0)
        // The price is expected with a leading minus and the order id with a fixed prefix, while
        // title, time and action label pass through as text.
        assertEquals(listOf("月卡", "-30.00", "订单号：A100", "2026-12-01 10:00", "已支付", "再次购买"),
            listOf(first.name, first.price, first.number, first.time, first.status, first.action).map { it.text.toString() })
        assertEquals(green, first.status.currentTextColor)
        assertEquals(View.VISIBLE, first.action.visibility)
        // A null price is expected to show as -0.00.
        assertEquals("-0.00", list.order(1).price.text.toString())
        // Row 1 hides its action because the label is blank, row 2 because the type is NONE.
        assertEquals(View.GONE, list.order(1).action.visibility)
        assertEquals(View.GONE, list.order(2).action.visibility)

        // Clicks must arrive in click order, each with its adapter position.
        list.click(1)
        list.click(2)
        assertEquals(listOf(1, 2), clicked)

        // Null data must empty the list; the explicit notify and settle let the RecyclerView drop
        // its rows.
        adapter.setData(null)
        adapter.notifyDataSetChanged()
        settle()
        assertEquals(0, list.childCount)
    }

    @Test
    fun statusLabelAndColourFollowPayAndRefundStatus() {
        // Each case gives pay status, refund status, then the expected label and colour. Pay
        // statuses 1, 3 and 5 have their own labels. Any other value, null included, shows the
        // paid label in green. The exception is pay status 2 or 4 with refund status 1, 2 or 3,
        // which picks a refund label, so pay 9 with refund 2 still counts as paid.
        val cases = listOf(
            Triple(1, null, "待支付" to black84),
            Triple(3, null, "已取消" to black84),
            Triple(5, null, "异常" to red),
            Triple(2, 1, "退款中" to green),
            Triple(4, 2, "已退款" to black84),
            Triple(2, 3, "退款失败" to red),
            Triple(4, null, "已支付" to green),
            Triple(2, 7, "已支付" to green),
            Triple(null, null, "已支付" to green),
            Triple(9, 2, "已支付" to green)
        )
        val adapter = OrderAdapter(activity)
        adapter.setData(cases.map { OrderListData(payStatus = it.first, refundStatus = it.second) })
        val list = activity.show(adapter)
        // The holder is created outside the list and rebound for every case, so each bind must
        // overwrite the label and colour of the previous case.
        val holder = adapter.createViewHolder(list, 0)

        cases.forEachIndexed { position, case ->
            adapter.bindViewHolder(holder, position)
            // The case is the failure message, so a failing assertion names the status pair that
            // broke.
            assertEquals("case $case", case.third, holder.status.text.toString() to holder.status.currentTextColor)
        }
    }

    @Test
    fun actionShowsOnlyWithLabelAndTypeAlsoOnReusedHolder() {
        val adapter = OrderAdapter(activity)
        // Per the expected list, the action shows only when its label is non-null and its type is
        // not NONE; a null type still shows it.
        adapter.setData(listOf(
            OrderListData(actionText = "去支付", actionType = "PAY"),
            OrderListData(actionText = null, actionType = "PAY"),
            OrderListData(actionText = "查看", actionType = "VIEW"),
            OrderListData(actionText = "取消", actionType = "NONE"),
            OrderListData(actionText = "退款", actionType = null)
        ))
        val list = activity.show(adapter)
        // Binding every row into one holder checks that an action hidden for one row is shown
        // again for the next, as with row 2 after row 1.
        val holder = adapter.createViewHolder(list, 0)

        val shown = (0 until adapter.itemCount).map {
            adapter.bindViewHolder(holder, it)
            if (holder.action.visibility == View.VISIBLE) holder.action.text.toString() else null
        }
        assertEquals(listOf("去支付", null, "查看", null, "退款"), shown)
    }
}

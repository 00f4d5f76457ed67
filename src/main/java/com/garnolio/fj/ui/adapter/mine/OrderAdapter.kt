/*
 * Binds a list of OrderListData into rows of the item_order layout, showing title, price, order
 * number, time, a colored status label and an optional action label. setData only swaps the list
 * reference, so the caller has to notify the adapter to redraw. resolveStatus turns the pay and
 * refund codes into the status text and color during each bind. A click listener is attached to a
 * row only when one was registered before that row was bound.
 */
package com.garnolio.fj.ui.adapter.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.R
import com.garnolio.fj.data.model.remote.user.OrderListData

class OrderAdapter(private val mContext: Context?) : RecyclerView.Adapter<OrderAdapter.MyHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * A null list is allowed and yields zero rows through getItemCount.
     */
    var dataBean: List<OrderListData>? = emptyList()

    fun setData(dataBean: List<OrderListData>?) {
        this.dataBean = dataBean
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val data = dataBean?.get(position)
        holder.name.text = data?.goodsTitle
        // The price is always shown with a leading minus, and a missing payPrice displays as
        // "-0.00".
        holder.price.text = "-" + (data?.payPrice ?: "0.00")
        holder.number.text = "订单号：" + (data?.orderId)
        holder.time.text = data?.addTime

        val (statusText, statusColor) = resolveStatus(data)
        holder.status.text = statusText
        holder.status.setTextColor(statusColor)

        val actionLabel = data?.actionText
        val actionType = data?.actionType

        // Both branches set visibility because holders are recycled, so a hidden action view must
        // be shown again for rows that have a label.
        if (actionLabel.isNullOrEmpty() || actionType == "NONE") {
            holder.action.visibility = View.GONE
        } else {
            holder.action.text = actionLabel
            holder.action.visibility = View.VISIBLE
        }

        // Rows bound while no listener is registered get no click handler.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener { v ->
                mOnItemClickListener!!.onItemClick(v, position)
            }
        }
    }

    /**
     * The status is chosen from payStatus first; for payStatus 2 or 4 it is refined by
     * refundStatus. For example, payStatus 4 with refundStatus 3 gives the red refund-failed
     * label. Any other or null payStatus falls through to the green paid label.
     */
    private fun resolveStatus(order: OrderListData?): Pair<String, Int> {
        // The colors are looked up on every call and become 0 when there is no context.
        val colorGreen = mContext?.resources?.getColor(R.color.green) ?: 0
        val colorBlack = mContext?.resources?.getColor(R.color.black84) ?: 0
        val colorRed = mContext?.resources?.getColor(R.color.red) ?: 0

        return when (order?.payStatus) {
            1 -> Pair("待支付", colorBlack)
            3 -> Pair("已取消", colorBlack)
            5 -> Pair("异常", colorRed)
            2, 4 -> when (order?.refundStatus) {
                1 -> Pair("退款中", colorGreen)
                2 -> Pair("已退款", colorBlack)
                3 -> Pair("退款失败", colorRed)
                else -> Pair("已支付", colorGreen)
            }
            else -> Pair("已支付", colorGreen)
        }
    }

    override fun getItemCount(): Int {
        return if (dataBean != null) dataBean!!.size else 0
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    /**
     * Looks up the six TextViews once per inflated view so binding does not search the hierarchy
     * again; tv_action holds the action label.
     */
    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView
        var price: TextView
        var number: TextView
        var time: TextView
        var status: TextView
        var action: TextView

        init {
            name = itemView.findViewById<View>(R.id.name) as TextView
            price = itemView.findViewById<View>(R.id.price) as TextView
            number = itemView.findViewById<View>(R.id.number) as TextView
            time = itemView.findViewById<View>(R.id.time) as TextView
            status = itemView.findViewById<View>(R.id.status) as TextView
            action = itemView.findViewById<View>(R.id.tv_action) as TextView
        }
    }
}

/*
 * Shows string options as selectable rows and keeps the chosen positions in selectedSet, in
 * single- or multi-select mode. A tap updates the set, redraws every row, then reports the tapped
 * position and the current selection to the listener. setData clears the selection, and
 * setSelectedIndices replaces it.
 */
package com.garnolio.fj.ui.adapter.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnolio.fj.R

class QuestionnaireAdapter(
    private val mContext: Context?,
    private val multiSelect: Boolean
) : RecyclerView.Adapter<QuestionnaireAdapter.MyHolder>() {

    private var mOnItemClickListener: OnItemClickListener? = null
    var dataBean: List<String>? = emptyList()
    /**
     * Holds row positions, not option strings, so it is cleared whenever the list is replaced.
     */
    private val selectedSet = mutableSetOf<Int>()

    fun setData(dataBean: List<String>?) {
        this.dataBean = dataBean
        selectedSet.clear()
        notifyDataSetChanged()
    }

    /**
     * The indices are stored exactly as given and replace any earlier selection.
     */
    fun setSelectedIndices(indices: Set<Int>) {
        selectedSet.clear()
        selectedSet.addAll(indices)
        notifyDataSetChanged()
    }

    /**
     * Returns the positions in ascending order, e.g. {3, 0} gives [0, 3].
     */
    fun getSelected(): List<Int> = selectedSet.sorted()

    fun hasSelected(): Boolean = selectedSet.isNotEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.questionnaire_item, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.tvOption.text = dataBean?.get(position)
        // isSelected on the row view is what shows a row as chosen.
        holder.itemView.isSelected = selectedSet.contains(position)
        holder.itemView.setOnClickListener { v ->
            if (multiSelect) {
                if (selectedSet.contains(position)) selectedSet.remove(position)
                else selectedSet.add(position)
            } else {
                selectedSet.clear()
                selectedSet.add(position)
            }
            // A full refresh is needed because single-select may have deselected a different row.
            notifyDataSetChanged()
            // The list passed to the listener follows the set's order and is not sorted, unlike
            // getSelected.
            mOnItemClickListener?.onItemClick(v, position, selectedSet.toList())
        }
    }

    override fun getItemCount(): Int {
        return if (dataBean != null) dataBean!!.size else 0
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int, selected: List<Int>)
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvOption: TextView = itemView.findViewById<View>(R.id.tv_option) as TextView
    }
}

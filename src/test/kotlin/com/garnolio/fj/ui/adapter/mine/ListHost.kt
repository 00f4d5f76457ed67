package com.garnolio.fj.ui.adapter.mine

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The host's part, as the app's screens would do it: an Activity showing an adapter in a RecyclerView. */
fun newActivity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

fun Activity.show(adapter: RecyclerView.Adapter<*>): RecyclerView {
    val list = RecyclerView(this)
    list.layoutManager = LinearLayoutManager(this)
    list.adapter = adapter
    setContentView(list)
    settle()
    return list
}

/** Runs the pending layout passes, so the rows show what the adapter last bound. */
fun settle() = shadowOf(Looper.getMainLooper()).idle()

fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

fun RecyclerView.order(position: Int) = findViewHolderForAdapterPosition(position) as OrderAdapter.MyHolder

fun RecyclerView.click(position: Int) {
    row(position).performClick()
    settle()
}

/*
 * Shows a list of HomeItem entries as inflated rows, each with a name and an icon, and passes taps
 * to whatever onItemClickListener holds. RecyclerView calls onCreateViewHolder to inflate a row,
 * then onBindViewHolder to fill it from items by position. getItemCount reads the same list, so
 * the list must not change without notifying the adapter.
 */
package com.norbetro.qingliyijian

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbetro.qingliyijian.HomeData.HomeItem
import com.wangwangcleanmaster.wangcaifastclean.R
import java.util.LinkedList

class HomeAdapter(context: Context, private val items: LinkedList<HomeItem>) : RecyclerView.Adapter<HomeAdapter.ItemViewHolder>() {
    /**
     * Null means taps are ignored. The Int is the position the row had when it was last bound.
     */
    var onItemClickListener: ((Int) -> Unit)? = null
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView = itemView.findViewById<TextView>(R.id.name)
        val iconView = itemView.findViewById<ImageView>(com.airbnb.lottie.R.id.image)
        val container = itemView.findViewById<LinearLayout>(R.id.ly)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.nameView.text = item.name
        holder.iconView.setImageResource(item.iconRes)
        // The listener is set again on every bind, so a recycled row reports its new position and
        // not the one from its earlier use.
        holder.container.setOnClickListener {
            onItemClickListener?.invoke(position)
        }
    }

    override fun getItemCount() = items.size
}

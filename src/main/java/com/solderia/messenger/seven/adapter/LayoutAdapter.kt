/*
 * Base RecyclerView adapter that sizes itself from a fixed list, inflates item layouts and wires
 * optional click callbacks into each new holder, leaving data binding to subclasses. RecyclerView
 * asks getItemViewType for each position, then calls onCreateViewHolder, which delegates to
 * createHolder. With no resolver every item shares one view type and the layoutId layout; with
 * one, the resolver's result is inflated directly as a layout resource id. ViewHolder caches child
 * views by id so repeated binds skip findViewById.
 */
package com.solderia.messenger.seven.adapter

import android.support.v4.util.SparseArrayCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class LayoutAdapter(private val mData: List<Any>, private val layoutId: Int) : RecyclerView.Adapter<LayoutAdapter.ViewHolder>() {
    private var onItemClickListener: ItemClickCallback? = null
    private var onItemLongClickListener: ItemLongClickCallback? = null
    private var viewTypeResolver: ViewTypeResolver? = null

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Ids equal positions, so an id follows a slot in the list, not the item occupying it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Without a view type resolver every item uses the single layout passed in
        val layoutType = if (viewTypeResolver == null) layoutId else viewType
        val v = LayoutInflater.from(parent.context).inflate(layoutType, parent, false)
        val viewHolder = ViewHolder(v)
        bindClickListeners(viewHolder)
        return viewHolder
    }

    fun setOnItemClickListener(onItemClickListener: ItemClickCallback?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Runs once per new holder; recycled holders keep whatever callbacks they got here, so a
     * setter called after rows exist doesn't reach them.
     */
    private fun bindClickListeners(holder: ViewHolder) {
        if (onItemClickListener != null) {
            onItemClickListener?.let { onItemClickListener ->
                holder.itemView.setOnClickListener(ItemClickListener(onItemClickListener, holder))
            }
        }
        if (onItemLongClickListener != null) {
            onItemLongClickListener?.let { onItemLongClickListener ->
                holder.itemView.setOnLongClickListener(ItemLongClickListener(onItemLongClickListener, holder))
            }
        }
    }

    interface ItemClickCallback {
        fun onItemClick(view: View, position: Int)
    }

    interface ItemLongClickCallback {
        fun onItemLongClick(view: View, position: Int)
    }

    interface ViewTypeResolver {
        fun getViewType(position: Int): Int
    }

    override fun getItemViewType(position: Int): Int {
        return if (viewTypeResolver != null) {
            viewTypeResolver!!.getViewType(position)
        } else super.getItemViewType(position)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val views = SparseArrayCompat<View>()
        @Suppress("UNCHECKED_CAST")
        fun <T : View> getView(id: Int): T {
            var v: View? = views[id]
            // A stored null reads back as a miss, so an id absent from the layout triggers a fresh
            // lookup on every call.
            if (v == null) {
                v = itemView.findViewById(id)
                views.put(id, v)
            }
            return v as T
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return createHolder(parent, viewType)
    }
}

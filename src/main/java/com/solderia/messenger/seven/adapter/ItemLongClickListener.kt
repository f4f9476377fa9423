/*
 * Forwards a row's long press to the callback with the holder's current adapter position.
 */
package com.solderia.messenger.seven.adapter

import android.view.View

class ItemLongClickListener(private val callback: LayoutAdapter.ItemLongClickCallback?, private val holder: LayoutAdapter.ViewHolder) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        callback?.onItemLongClick(holder.itemView, holder.adapterPosition)
        // Returning true consumes the long press, so the view's ordinary click does not also fire
        // when the finger lifts.
        return true
    }

}

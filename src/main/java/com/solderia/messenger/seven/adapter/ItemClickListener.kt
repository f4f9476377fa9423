/*
 * Forwards a row's click to the callback with the holder's position as it stands at click time,
 * not at bind time.
 */
package com.solderia.messenger.seven.adapter

import android.view.View

class ItemClickListener(private val callback: LayoutAdapter.ItemClickCallback?, private val holder: LayoutAdapter.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        callback?.onItemClick(holder.itemView, holder.adapterPosition)
    }
}

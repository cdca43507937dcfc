// Stand-in for the com.yong.tools toolkit's list adapter (no registry serves that toolkit): a tap
// calls itemClick, a long press starts the selection mode with the subclass's action menu, taps then
// select or unselect; keys of the selected items are kept in selectedKeys.
package com.yong.tools.adapters

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import com.yong.tools.activities.BaseSimpleActivity
import com.yong.tools.views.MyRecyclerView

abstract class SelectableRecyclerAdapter(val activity: BaseSimpleActivity, val recyclerView: MyRecyclerView, val fastScroller: View?,
                                         val itemClick: (Any) -> Unit) : RecyclerView.Adapter<SelectableRecyclerAdapter.ViewHolder>() {
    val selectedKeys = LinkedHashSet<Int>()
    var actMode: ActionMode? = null
    private var isDragSelectionEnabled = false

    abstract fun getActionMenuId(): Int

    abstract fun prepareActionMode(menu: Menu)

    abstract fun isActionEnabled(id: Int): Boolean

    /** How many items can be selected. */
    abstract fun getCount(): Int

    abstract fun onActionItemClicked(id: Int)

    abstract fun getItemKeyPosition(key: Int): Int

    abstract fun getItemKey(position: Int): Int?

    private val actModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            actMode = mode
            mode.menuInflater.inflate(getActionMenuId(), menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            prepareActionMode(menu)
            for (i in 0 until menu.size()) {
                menu.getItem(i).isEnabled = isActionEnabled(menu.getItem(i).itemId)
            }
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            onActionItemClicked(item.itemId)
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            selectedKeys.clear()
            actMode = null
            notifyDataSetChanged()
        }
    }

    fun enableDragSelection(enable: Boolean) {
        isDragSelectionEnabled = enable
    }

    fun toggleItemSelection(select: Boolean, position: Int) {
        val key = getItemKey(position) ?: return
        if (select) selectedKeys.add(key) else selectedKeys.remove(key)
        notifyItemChanged(position)
        if (selectedKeys.isEmpty()) {
            finishActionMode()
        } else {
            actMode?.title = "${selectedKeys.size} / ${getCount()}"
            actMode?.invalidate()
        }
    }

    fun updateSelection(select: Boolean) {
        for (position in 0 until itemCount) {
            toggleItemSelection(select, position)
        }
    }

    fun finishActionMode() {
        actMode?.finish()
    }

    /** Takes out the rows at the positions, in any order, and ends the selection mode. */
    fun removeSelectedItems(positions: ArrayList<Int>) {
        positions.sortedDescending().forEach { notifyItemRemoved(it) }
        finishActionMode()
    }

    fun inflateViewHolder(layoutId: Int, parent: ViewGroup) = ViewHolder(activity.layoutInflater.inflate(layoutId, parent, false))

    /** Shows on the row whether its item is selected. */
    fun bindViewHolder(holder: ViewHolder) {
        holder.itemView.isActivated = selectedKeys.contains(getItemKey(holder.layoutPosition))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindView(any: Any, allowSingleClick: Boolean, allowLongClick: Boolean, callback: (itemView: View, layoutPosition: Int) -> Unit): View {
            callback(itemView, layoutPosition)
            itemView.setOnClickListener(if (allowSingleClick) View.OnClickListener { onClick(any) } else null)
            itemView.setOnLongClickListener(if (allowLongClick) View.OnLongClickListener { onLongClick(); true } else null)
            return itemView
        }

        private fun onClick(any: Any) {
            if (actMode == null) {
                itemClick(any)
            } else {
                toggleItemSelection(!selectedKeys.contains(getItemKey(adapterPosition)), adapterPosition)
            }
        }

        private fun onLongClick() {
            if (actMode == null) {
                activity.startSupportActionMode(actModeCallback)
            }
            toggleItemSelection(true, adapterPosition)
        }
    }
}

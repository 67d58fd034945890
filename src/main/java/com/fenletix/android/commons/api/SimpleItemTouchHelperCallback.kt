/*
 * Connects RecyclerView's ItemTouchHelper to an ItemTouchHelperAdapter. Drags are sent to
 * onItemMove and swipes to onItemDismiss, and holders that implement ItemTouchHelperViewHolder are
 * told when they are selected or cleared. Long-press drag and swipe are both off unless enabled in
 * the constructor, so by default a drag starts only through ItemTouchHelper.startDrag.
 */
package com.fenletix.android.commons.api

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Item touch callback delegating moves and swipes to an [ItemTouchHelperAdapter].
 */
class SimpleItemTouchHelperCallback(private val adapter: ItemTouchHelperAdapter,
                                    private val longPressDragEnabled: Boolean = false,
                                    private val swipeEnabled: Boolean = false) : ItemTouchHelper.Callback() {
	override fun isLongPressDragEnabled(): Boolean = longPressDragEnabled

	override fun isItemViewSwipeEnabled(): Boolean = swipeEnabled

	/**
	 * Every row allows up and down drags and swipes in either horizontal direction; whether a
	 * swipe can happen still depends on swipeEnabled.
	 */
	override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
		val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
		val swipeFlags = ItemTouchHelper.START or ItemTouchHelper.END
		return makeMovementFlags(dragFlags, swipeFlags)
	}

	override fun onMove(recyclerView: RecyclerView,
						source: RecyclerView.ViewHolder,
						target: RecyclerView.ViewHolder): Boolean {
		// Moves are allowed only between holders of the same view type. Returning false leaves the
		// adapter untouched and the dragged row where it was.
		if (source.itemViewType != target.itemViewType) {
			return false
		}

		// The adapter must reorder its data and call notifyItemMoved. The holder is marked
		// selected again after each step, and returning true confirms the move to ItemTouchHelper.
		adapter.onItemMove(source.adapterPosition, target.adapterPosition)
		(source as? ItemTouchHelperViewHolder)?.onItemSelected()
		return true
	}

	/**
	 * direction is ignored, so a swipe either way dismisses the row at its current adapter
	 * position.
	 */
	override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
		adapter.onItemDismiss(viewHolder.adapterPosition)
	}

	/**
	 * Any drag or swipe state marks the holder as selected. The idle transition is skipped here,
	 * because ItemTouchHelper passes a null holder then, and clearing is left to clearView.
	 */
	override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
			(viewHolder as? ItemTouchHelperViewHolder)?.onItemSelected()
		}
		super.onSelectedChanged(viewHolder, actionState)
	}

	/**
	 * super restores the default view state first; only then is the holder told to return to idle.
	 */
	override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
		super.clearView(recyclerView, viewHolder)
		(viewHolder as? ItemTouchHelperViewHolder)?.onItemClear()
	}
}

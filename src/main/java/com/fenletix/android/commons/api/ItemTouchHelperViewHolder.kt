package com.fenletix.android.commons.api

/**
 * Class used to notify an item ViewHolder of relevant call backs from an [androidx.recyclerview.widget.ItemTouchHelper.Callback] to indicate
 * current state of selected item.
 */
interface ItemTouchHelperViewHolder {
	/**
	 * Called from when the dragging item went from idle to active state
	 */
	fun onItemSelected()

	/**
	 * Called when the item returns to its idle state
	 */
	fun onItemClear()
}

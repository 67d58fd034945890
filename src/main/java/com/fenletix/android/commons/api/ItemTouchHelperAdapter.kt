package com.fenletix.android.commons.api

/**
 * Interface to notify an item ViewHolder of relevant callbacks from
 * [androidx.recyclerview.widget.ItemTouchHelper.Callback].
 */
interface ItemTouchHelperAdapter {

	/**
	 * Called when an item has been dragged far enough to trigger a move. This is called every time
	 * an item is shifted, and <strong>not</strong> at the end of a "drop" event.<br></br>
	 * <br></br>
	 * Implementations should call [RecyclerView.Adapter.notifyItemMoved] after
	 * adjusting the underlying data to reflect this move.
	 *
	 * @param fromPosition The start position of the moved item.
	 * @param toPosition Then resolved position of the moved item.
	 *
	 * @see RecyclerView.ViewHolder.getAdapterPosition
	 * @see RecyclerView.Adapter.notifyItemMoved
	 */
	fun onItemMove(fromPosition: Int, toPosition: Int)

	/**
	 * Called when an item has been dismissed by a swipe.<br></br>
	 * <br></br>
	 * Implementations should call [RecyclerView.Adapter.notifyItemRemoved] after
	 * adjusting the underlying data to reflect this removal.
	 *
	 * @param position The position of the item dismissed.
	 *
	 * @see RecyclerView.ViewHolder.getAdapterPosition
	 * @see RecyclerView.Adapter.notifyItemRemoved
	 */
	fun onItemDismiss(position: Int)
}

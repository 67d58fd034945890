/*
 * Shows a live Realm result of map overlays as a flat, non-expandable paged list with one row
 * layout. For each overlay, the base adapter gets a Bundle from dataProvider, and clicks and
 * actions go to the caller's callbacks.
 */
package com.fenletix.logbook.feature.tiles.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenletix.android.commons.adapters.RealmPagedListAdapter
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.logbook.feature.tiles.model.MapOverlay
import com.fenletix.logbook.feature.tiles.presenters.MapOverlayViewHolder
import io.realm.RealmResults

class MapOverlayListAdapter(
        result: RealmResults<MapOverlay>,
        dataProvider: (MapOverlay) -> Bundle,
        onClickListener: (View, Int, MapOverlay) -> Unit,
        onAction: (MapOverlay, Int) -> Unit)
    : RealmPagedListAdapter<Void, MapOverlay>(
        Void::class, MapOverlay::class, result,
        expandable = RealmPagedListAdapter.ExpandableState.NON_EXPANDABLE,
        dataProvider = dataProvider, onClickListener = onClickListener, onAction = onAction) {

    companion object {
        private const val MAP_OVERLAY_TYPE = 0
    }

    /**
     * The row binding is inflated detached from the parent. The RecyclerView attaches the view
     * when it lays out the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapOverlayViewHolder =
            MapOverlayViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Only one row type exists, so the viewType passed to onCreateViewHolder is never checked.
     */
    override fun getItemViewType(position: Int): Int = MAP_OVERLAY_TYPE
}

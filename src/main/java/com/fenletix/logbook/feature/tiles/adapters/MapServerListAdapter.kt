/*
 * Shows a live Realm result of map servers as a flat, non-expandable paged list with one row
 * layout. For each server, the base adapter gets a Bundle from dataProvider, and clicks and
 * actions go to the caller's callbacks.
 */
package com.fenletix.logbook.feature.tiles.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenletix.android.commons.adapters.RealmPagedListAdapter
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.logbook.feature.tiles.model.MapServer
import com.fenletix.logbook.feature.tiles.presenters.MapServerViewHolder
import io.realm.RealmResults

class MapServerListAdapter(
        result: RealmResults<MapServer>,
        dataProvider: (MapServer) -> Bundle,
        onClickListener: (View, Int, MapServer) -> Unit,
        onAction: (MapServer, Int) -> Unit)
    : RealmPagedListAdapter<Void, MapServer>(
        Void::class, MapServer::class, result,
        expandable = RealmPagedListAdapter.ExpandableState.NON_EXPANDABLE,
        dataProvider = dataProvider, onClickListener = onClickListener, onAction = onAction) {

    companion object {
        private const val MAP_SERVER_TYPE = 0
    }

    /**
     * Each row gets a new binding, inflated without attaching it to the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapServerViewHolder =
            MapServerViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * All rows are map servers, so a single constant type is enough.
     */
    override fun getItemViewType(position: Int): Int = MAP_SERVER_TYPE
}

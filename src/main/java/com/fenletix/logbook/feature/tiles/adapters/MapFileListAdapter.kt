/*
 * Shows a live Realm result of map files as a flat, non-expandable paged list with one row layout.
 * Row clicks and actions go to the caller's callbacks through the base adapter.
 */
package com.fenletix.logbook.feature.tiles.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenletix.android.commons.adapters.RealmPagedListAdapter
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.logbook.feature.tiles.model.MapFile
import com.fenletix.logbook.feature.tiles.presenters.MapFileViewHolder
import io.realm.RealmResults

class MapFileListAdapter(
        result: RealmResults<MapFile>,
        onClickListener: (View, Int, MapFile) -> Unit,
        onAction: (MapFile, Int) -> Unit)
    : RealmPagedListAdapter<Void, MapFile>(
        Void::class, MapFile::class, result,
        expandable = RealmPagedListAdapter.ExpandableState.NON_EXPANDABLE,
        onClickListener = onClickListener, onAction = onAction) {

    companion object {
        private const val MAP_FILE_TYPE = 0
    }

    /**
     * The binding is inflated without attaching it to the parent, because the RecyclerView adds
     * the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapFileViewHolder =
            MapFileViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Every row uses the same type, so onCreateViewHolder can ignore viewType.
     */
    override fun getItemViewType(position: Int): Int = MAP_FILE_TYPE
}

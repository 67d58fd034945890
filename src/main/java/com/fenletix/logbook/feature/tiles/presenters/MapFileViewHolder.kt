/*
 * Shows a MapFile as a checkable row in a list. bindTo copies the file's id, displayed flag and
 * name into the binding's presenter and always allows multi-select. update reads the holder's
 * current item instead of taking one as an argument, and rebuilds the detail line from the tiles
 * file on disk and the attribution. Both methods do nothing for items that are not a MapFile.
 */
package com.fenletix.logbook.feature.tiles.presenters

import android.os.Bundle
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.ItemViewHolder
import com.fenletix.android.commons.support.formatKI
import com.fenletix.logbook.feature.tiles.model.MapFile
import com.fenletix.logbook.feature.tiles.tilesFile

class MapFileViewHolder(binding: ItemBinding) : ItemViewHolder(account = null, binding = binding) {

    override fun bindTo(
        item: Any?,
        selected: Boolean?,
        expanded: Boolean?,
        data: Bundle,
        action: (Any, Int) -> Unit
    ) {
        super.bindTo(item, selected, expanded, data, action)
        if (item is MapFile) {
            binding.presenter?.apply {
                this.tag = item.id
                checked = item.getDisplayed()
                multiSelect = true
                title = item.getName()
                this@MapFileViewHolder.showSyncIcon = false
            }
        }
    }

    override fun update(data: Bundle) {
        super.update(data)
        val item = item
        if (item is MapFile) {
            binding.presenter?.apply {
                // The size is included only when the tiles file exists, and the attribution only
                // when it is not blank. The parts that remain are joined with ", ". For example,
                // an existing file and the attribution "OSM" give the size as formatted by
                // formatKI followed by ", OSM". If neither part is present, the line is empty.
                line1 = listOfNotNull(
                    when (val f = tilesFile(item, this@MapFileViewHolder.context)?.takeIf { it.exists() }) {
                        null -> null
                        else -> f.length().formatKI()
                    },
                    item.getAttribution().takeIf { it.isNotBlank() }
                )
                    .joinToString(separator = ", ")
                // This flags every presenter property as changed, so the views also pick up the
                // new line1.
                notifyChange()
            }
        }
    }

}

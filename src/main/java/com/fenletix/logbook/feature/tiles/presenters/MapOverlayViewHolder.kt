/*
 * Shows a MapOverlay as a list row with a status line and two action buttons. bindTo fills the
 * tag, the checked state and the title, and turns on multi-select. update runs only when the
 * holder has a context. It builds line1 from three parts: the progress value, the tile count read
 * from the MBTiles tiles file, and the combined size of the temp, image and tiles files. It then
 * chooses the icons of the refresh and delete buttons from getProgress(data) and whether the tiles
 * file exists.
 */
package com.fenletix.logbook.feature.tiles.presenters

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.mbtiles.MBTiles
import com.fenletix.android.commons.model.ItemViewHolder
import com.fenletix.android.commons.support.formatKI
import com.fenletix.android.support.letOrNull
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.tiles.imageFile
import com.fenletix.logbook.feature.tiles.model.MapOverlay
import com.fenletix.logbook.feature.tiles.tempFile
import com.fenletix.logbook.feature.tiles.tilesFile

class MapOverlayViewHolder(binding: ItemBinding) : ItemViewHolder(account = null, binding = binding) {

    override fun bindTo(
        item: Any?,
        selected: Boolean?,
        expanded: Boolean?,
        data: Bundle,
        action: (Any, Int) -> Unit
    ) {
        super.bindTo(item, selected, expanded, data, action)
        if (item is MapOverlay) {
            binding.presenter?.apply {
                this.tag = item.id
                checked = item.getDisplayed()
                multiSelect = true
                title = item.getName()
                this@MapOverlayViewHolder.showSyncIcon = false
            }
        }
    }

    override fun update(data: Bundle) {
        super.update(data)
        val item = item
        if (item is MapOverlay) {
            context?.apply {
                binding.button1.setBackgroundResource(R.drawable.button)
                binding.button3.setBackgroundResource(R.drawable.button)
                binding.presenter?.run {
                    // This is evaluated once and used only for the delete button.
                    val hasFile = tilesFile(item, context)?.exists() == true
                    // The progress part appears only when it is above zero, and the tile count
                    // only when the tiles file exists. The size part is always present, because an
                    // empty list sums to 0. For example, progress 40 and 250 tiles give "40%",
                    // then the tile_count plural for 250, then the total size.
                    line1 = listOfNotNull(
                        progressBar?.takeIf { it > 0 }?.let { p -> "${p}%" },
                        when (val f = tilesFile(item, this@apply)?.takeIf { it.exists() }) {
                            null -> null
                            else -> f.letOrNull { MBTiles(it) }?.let { db ->
                                val count = try { db.getTileCount().toInt() } finally { db.close() }
                                // The count is passed twice: first to choose the plural form, then
                                // as the format argument.
                                resources.getQuantityString(R.plurals.tile_count, count, count)
                            }
                        },
                        listOfNotNull(
                            tempFile(item, this@apply)?.takeIf { it.exists() }?.length(),
                            imageFile(item, this@apply)?.takeIf { it.exists() }?.length(),
                            tilesFile(item, this@apply)?.takeIf { it.exists() }?.length()
                        )
                            .sum()
                            .let { it.formatKI() }
                    )
                        .joinToString(separator = ", ")
                    // While getProgress(data) returns a value, the refresh icon is null, which
                    // hides the button for the time that value is present.
                    button1 =
                        if (getProgress(data) == null) ContextCompat.getDrawable(this@apply, R.drawable.ic_refresh) else null
                    // Delete needs both an existing tiles file and no progress value.
                    button3 =
                        if (hasFile && getProgress(data) == null) ContextCompat.getDrawable(this@apply, R.drawable.ic_delete) else null
                }
            }
        }
    }

}

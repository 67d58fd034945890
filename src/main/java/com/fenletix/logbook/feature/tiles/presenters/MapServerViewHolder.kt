/*
 * Shows a MapServer as a list row. Its status line and three action buttons depend on the server's
 * settings, the tiles file on disk and the progress found in the data Bundle. bindTo sets the
 * background of all three buttons, fills the tag, checked state and title, and takes the
 * multi-select flag from the server's type. update derives three flags (hasFile, downloadable and
 * hasUrl) and uses them to decide which of the download, refresh and delete icons appear.
 */
package com.fenletix.logbook.feature.tiles.presenters

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.ItemViewHolder
import com.fenletix.android.commons.support.formatKI
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.tiles.model.MapServer
import com.fenletix.logbook.feature.tiles.tilesFile

class MapServerViewHolder(binding: ItemBinding) : ItemViewHolder(account = null, binding = binding) {

    override fun bindTo(
        item: Any?,
        selected: Boolean?,
        expanded: Boolean?,
        data: Bundle,
        action: (Any, Int) -> Unit
    ) {
        super.bindTo(item, selected, expanded, data, action)
        if (item is MapServer) {
            binding.button1.setBackgroundResource(R.drawable.button)
            binding.button2.setBackgroundResource(R.drawable.button)
            binding.button3.setBackgroundResource(R.drawable.button)
            binding.presenter?.apply {
                tag = item.id
                checked = item.displayed
                multiSelect = item.type.multiSelect
                title = item.name
                this@MapServerViewHolder.showSyncIcon = false
            }
        }
    }

    override fun update(data: Bundle) {
        super.update(data)
        val item = item
        if (item is MapServer) {
            binding.presenter?.apply {
                // A zero-length file counts as missing here, yet line1 still shows its size, since
                // line1 only checks that the file exists.
                val hasFile = tilesFile(item, this@MapServerViewHolder.context)
                    ?.let { f -> f.exists() && f.length() > 0L } ?: false
                val downloadable = item.downloadable
                val downloadUrl = item.downloadUrl
                // A null URL counts as having no URL, and so does a blank one.
                val hasUrl = downloadUrl?.isNotBlank() ?: false
                // The zoom range part is always present. Attribution, file size, mirror count and
                // retina are each dropped when empty. For retina, only whether the value is
                // non-blank after trimming matters: when it is, a fixed retina string is shown in
                // place of the value. For example, attribution "OSM" with two mirrors and no file
                // gives "OSM", then the zoom text, then the mirrors plural for 2.
                line1 = listOfNotNull(
                    item.attribution.takeIf { it.isNotBlank() },
                    this@MapServerViewHolder.context.getString(
                        R.string.map_server_list_item_zoom,
                        item.zoomMin,
                        item.zoomMax
                    ),
                    when (val file = tilesFile(item, this@MapServerViewHolder.context)?.takeIf { it.exists() }) {
                        null -> null
                        else -> file.length().formatKI()
                    },
                    when (val mirrors = item.mirrors.takeIf { it.isNotEmpty() }) {
                        null -> null
                        else -> this@MapServerViewHolder.context.resources.getQuantityString(
                            R.plurals.map_server_list_item_mirrors,
                            mirrors.size,
                            mirrors.size
                        )
                    },
                    item.retina.trim { it <= ' ' }.takeIf { it.isNotBlank() }
                        ?.let { return@let this@MapServerViewHolder.context.getString(R.string.map_server_list_item_retina) }
                )
                    .joinToString(separator = ", ")
                // Download shows for a downloadable server in two cases: when it is idle with no
                // non-empty file, or whenever it has no URL. In the no-URL case it stays visible
                // even while progress is reported.
                button1 =
                    if (downloadable && ((getProgress(data) == null && !hasFile) || !hasUrl)) ContextCompat.getDrawable(
                        this@MapServerViewHolder.context,
                        R.drawable.ic_file_download
                    ) else null
                // Refresh shows only for a downloadable server without a URL that is idle and has
                // a file. In that case download shows too.
                button2 =
                    if (getProgress(data) == null && hasFile && downloadable && !hasUrl) ContextCompat.getDrawable(
                        this@MapServerViewHolder.context,
                        R.drawable.ic_refresh
                    ) else null
                // Delete does not depend on downloadable. It shows whenever there is no progress
                // value and the file is non-empty.
                button3 =
                    if (getProgress(data) == null && hasFile) ContextCompat.getDrawable(
                        this@MapServerViewHolder.context,
                        R.drawable.ic_delete
                    ) else null
                // Data-binding property ids of the three buttons
                notifyPropertyChanged(12)
                notifyPropertyChanged(13)
                notifyPropertyChanged(14)
                // This also flags line1 and the other fields set above, which are not covered by
                // the three individual notifications.
                notifyChange()
            }
        }
    }

}

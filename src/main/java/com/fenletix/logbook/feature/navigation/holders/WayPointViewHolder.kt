/*
 * Shows a WayPoint as a list row that can be dragged, and reacts to the drag state through
 * ItemTouchHelperViewHolder. bindTo sets the location icon, a numbered title, the coordinates in
 * the user's chosen location format, and a menu button. onItemSelected swaps the row background to
 * a flat selected colour, and onItemClear puts back the list item drawable.
 */
package com.fenletix.logbook.feature.navigation.holders

import android.os.Bundle

import androidx.core.content.ContextCompat

import com.fenletix.android.commons.api.ItemTouchHelperViewHolder
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.ItemViewHolder
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.format
import com.fenletix.logbook.R
import com.fenletix.logbook.model.realm.WayPoint
import com.fenletix.logbook.support.ApplicationAccount

class WayPointViewHolder(account: ApplicationAccount, binding: ItemBinding)
    : ItemViewHolder(account, binding), ItemTouchHelperViewHolder {

    override fun bindTo(item: Any?, selected: Boolean?, expanded: Boolean?, data: Bundle, action: (Any, Int) -> Unit) {
        super.bindTo(item, selected, expanded, data, action)
        if (item is WayPoint) {
            with(binding) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_location_on))
                presenter?.run {
                    // The background is set on every bind, so a reused row always starts from the
                    // normal list drawable.
                    layout_2.background = ContextCompat.getDrawable(context, R.drawable.list_item_background)
                    iconId = R.drawable.ic_location_on
                    // order is shown one-based. A way point with order 0 gets the title "#1 "
                    // followed by the waypoint string, and order 4 gets "#5 ".
                    title = "#${item.order + 1} " + context.getString(R.string.waypoint)
                    line1 = item.latLng.format(UnitPreferences.LocationFormat[context])
                    button1 = ContextCompat.getDrawable(context, R.drawable.ic_menu)
                }
            }
        }
    }

    override fun onItemSelected() {
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.selected))
    }

    /**
     * Undoes onItemSelected by putting back the same list item drawable that bindTo gives the
     * inner layout.
     */
    override fun onItemClear() {
        itemView.background = ContextCompat.getDrawable(context, R.drawable.list_item_background)
    }
}

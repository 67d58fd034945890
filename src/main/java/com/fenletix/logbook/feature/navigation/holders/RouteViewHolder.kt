/*
 * Shows a Route as a list row. bindTo fills the parts that stay fixed: icon, tag, title and
 * optional description. update sets the start/stop button from the active-route preference and the
 * route's way point count. Both methods write through the binding's presenter. update reads the
 * item property inherited from ItemViewHolder and does nothing unless that item is a Route.
 */
package com.fenletix.logbook.feature.navigation.holders

import android.os.Bundle

import androidx.core.content.ContextCompat

import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.ItemViewHolder
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.navigation.NavigationPreferences
import com.fenletix.logbook.feature.navigation.countWayPoints
import com.fenletix.logbook.model.realm.Route
import com.fenletix.logbook.support.ApplicationAccount

class RouteViewHolder(account: ApplicationAccount, private val persistenceHelper: PersistenceHelper, binding: ItemBinding)
    : ItemViewHolder(account, binding) {

    /**
     * Items that are not a Route get only the base class binding. A blank or whitespace-only
     * description is passed on as null rather than as text.
     */
    override fun bindTo(item: Any?, selected: Boolean?, expanded: Boolean?, data: Bundle, action: (Any, Int) -> Unit) {
        super.bindTo(item, selected, expanded, data, action)
        if (item is Route) {
            with(binding) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_directions))
                presenter?.run {
                    tag = item.id
                    iconId = R.drawable.ic_directions
                    title = item.name
                    line1 = item.description.takeIf { it.isNotBlank() }
                }
            }
        }
    }

    override fun update(data: Bundle) {
        super.update(data)
        // The inherited property is copied into a local so that the smart cast to Route below
        // holds.
        val item = item
        if (item is Route) {
            with(binding) {
                presenter?.run {
                    // The row counts as selected when the route stored as active has this route's
                    // uuid. A selected row shows stop, any other row shows play.
                    val selected = NavigationPreferences.Active.getOrNull(context) == item.uuid
                    // A route with no way points gets no button at all. For example, a count of 0
                    // gives null, while a count of 3 gives play or stop.
                    button1 = if (persistenceHelper.countWayPoints(item) > 0L) {
                        ContextCompat.getDrawable(context, if (selected) R.drawable.ic_stop else R.drawable.ic_play_arrow)
                    } else {
                        null
                    }
                }
            }
        }
    }
}

/*
 * Fills a trip row with the trip name, its short date span, and a second line joining the opening
 * and closing place with the number of log entries. That count comes from the persistence helper.
 * Only Trip items are bound here; a null or other item keeps whatever the base bind set.
 */
package com.fenletix.logbook.model.holders

import android.os.Bundle
import android.view.Gravity
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.ItemViewHolder
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.LogEntryAuto
import com.fenletix.logbook.model.helpers.logEntryCount
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.preferences.AutologPreferences
import com.fenletix.android.commons.api.IApplicationAccount
import com.fenletix.logbook.support.dateTimeSpanShort
import com.fenletix.logbook.support.openingClosingPlace

class TripViewHolder(account: IApplicationAccount,
                     private val persistenceHelper: PersistenceHelper,
                     binding: ItemBinding)
    : ItemViewHolder(account, binding) {

    override fun bindTo(item: Any?, selected: Boolean?, expanded: Boolean?, data: Bundle,
                        action: (Any, Int) -> Unit) {
        super.bindTo(item, selected, expanded, data, action)
        if (item is Trip) {
            // When the show-in-lists autolog preference is on, automatic entries are counted too;
            // otherwise only manual ones are.
            val autoLogShow = if (AutologPreferences.ShowInLists.get(context)) LogEntryAuto.BOTH else LogEntryAuto.ONLY_MANUAL
            val entriesCount = persistenceHelper.logEntryCount(item, autoLogShow).toInt()
            binding.presenter?.apply {
                title = item.name
                line1 = item.dateTimeSpanShort()
                // The count is taken as an Int so it can pick the plural form. With 3 entries the
                // line reads "<places> (3 <plural text for 3>)".
                line2 = "${item.openingClosingPlace()} ($entriesCount ${context.resources.getQuantityString(R.plurals.entries_count, entriesCount)})"
            }
            // The second line is right-aligned whenever a trip is bound; nothing here sets it back
            // for other items.
            binding.line2.gravity = Gravity.END
        }
    }
}

/*
 * Shows entries from a Realm query in day groups. The grouping lambda floors each entry's
 * timestamp to a multiple of DAY since the epoch. For each header, the second lambda queries the
 * results again for entries with timestamp in the range from the header up to header plus DAY.
 * getItemViewType gives headers GROUP_TYPE and entries their type ordinal. onCreateViewHolder
 * turns that number back into a group holder, or an entry holder with the layout for that type.
 */
package com.fenletix.logbook.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenletix.android.commons.adapters.RealmPagedListAdapter
import com.fenletix.android.commons.api.IApplicationAccount
import com.fenletix.android.commons.databinding.ItemGroupBinding
import com.fenletix.android.commons.model.RealmObjectViewHolder
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.LogEntryType
import com.fenletix.logbook.model.holders.GroupDateViewHolder
import com.fenletix.logbook.model.holders.LogEntryViewHolder
import com.fenletix.logbook.model.realm.LogEntry

import io.realm.RealmResults

import java.util.Date

/**
 * Telescoping log entry list adapter - groups the given entries by day (UTC, as the date header
 * shows it) and shows each entry in the row layout of its type.
 */
class LogEntryListAdapter(private val account: IApplicationAccount,
                          private val persistenceHelper: PersistenceHelper,
                          result: RealmResults<LogEntry>,
                          onClickListener: (view: View?, position: Int, entry: LogEntry) -> Unit)
    : RealmPagedListAdapter<Date, LogEntry>(
        Date::class,
        LogEntry::class,
        result,
        {
            /**
             * One group header per day that has entries, in the order of the query result.
             */
            result.map { Date(it.timestamp.time - Math.floorMod(it.timestamp.time, DAY)) }.distinct()
        },
        { results, group ->
            results.where().greaterThanOrEqualTo("timestamp", group).lessThan("timestamp", Date(group.time + DAY)).findAll()
        },
        RealmPagedListAdapter.ExpandableState.FIRST_EXPANDED,
        { true },
        { true },
        onClickListener = onClickListener) {
    // Rows that are neither a Date header nor a LogEntry fall back to the plain entry row.
    override fun getItemViewType(position: Int) =
            when (val item = getItem(position)) {
                is Date -> GROUP_TYPE
                is LogEntry -> item.type.ordinal
                else -> LogEntryType.MANUAL.ordinal
            }

    // The type is looked up with values().getOrNull, so a view type outside the enum falls through
    // to the generic entry layout instead of throwing.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RealmObjectViewHolder =
            when (viewType) {
                // Inflated without attaching to parent, because RecyclerView attaches rows itself.
                GROUP_TYPE -> ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                    GroupDateViewHolder(binding = it, expandable = true)
                }
                else -> LogEntryViewHolder(account = account,
                        persistenceHelper = persistenceHelper,
                        itemView = LayoutInflater.from(parent.context).inflate(when (LogEntryType.values().getOrNull(viewType)) {
                            // MANUAL has no branch of its own, so it uses item_log_entry along
                            // with any unknown type.
                            LogEntryType.NARRATIVE -> R.layout.item_log_entry_narrative
                            LogEntryType.MAINTENANCE -> R.layout.item_log_entry_maintenance
                            LogEntryType.LIGHTS -> R.layout.item_log_entry_lights
                            LogEntryType.WEATHER -> R.layout.item_log_entry_weather
                            LogEntryType.ENGINE -> R.layout.item_log_entry_engine
                            LogEntryType.SAILS -> R.layout.item_log_entry_sails
                            LogEntryType.PHOTO -> R.layout.item_log_entry_photo
                            LogEntryType.AUTO -> R.layout.item_log_entry_auto
                            else -> R.layout.item_log_entry
                        }, parent, false))
            }

    companion object {
        /**
         * Int.MIN_VALUE keeps the header type apart from the entry types (the type ordinals).
         */
        private const val GROUP_TYPE = Int.MIN_VALUE
        /**
         * Milliseconds in a day. A timestamp of 90,000,000 leaves 3,600,000 under floorMod, so its
         * header is 86,400,000. floorMod also handles times before the epoch: -1 leaves
         * 86,399,999, giving header -86,400,000, where % would have given header 0.
         */
        private const val DAY = 86_400_000L
    }

}

/*
 * Shows Realm trips as a two-level list, with a header row for each group UUID and that group's
 * trips beneath it. The constructor hands RealmPagedListAdapter two queries: one lists the
 * distinct group IDs and the other fetches the trips of a given group. It also passes the
 * FIRST_EXPANDED state and two lambdas that always return true. getItemViewType tells a header
 * from a trip by the runtime class of the item at a position, and onCreateViewHolder turns that
 * type back into a group or trip view holder, so both must use the same constants.
 */
package com.fenletix.logbook.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenletix.android.commons.adapters.RealmPagedListAdapter
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.databinding.ItemGroupBinding
import com.fenletix.android.commons.model.RealmObjectViewHolder
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.holders.GroupTripViewHolder
import com.fenletix.logbook.model.holders.TripViewHolder
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.android.commons.api.IApplicationAccount

import io.realm.RealmResults

import java.util.UUID

/**
 * Telescoping trip list adapter - groups given trip list items by group ID
 */
class TripListAdapter(private val account: IApplicationAccount,
                      private val persistenceHelper: PersistenceHelper,
                      result: RealmResults<Trip>,
                      onClickListener: (view: View?, position: Int, trip: Trip) -> Unit)
    : RealmPagedListAdapter<UUID, Trip>(
        UUID::class,
        Trip::class,
        result,
        {
            /**
             * This ignores the lambda's argument and queries the captured constructor result
             * instead. Distinct on groupId keeps one trip per group, which is mapped to its
             * groupUUID, so each group yields a single header key.
             */
            result.where().distinct("groupId").findAll().map { it.groupUUID }
        },
        { results, group ->
            results.where().equalTo("groupId", group.toString()).findAll()
        },
        RealmPagedListAdapter.ExpandableState.FIRST_EXPANDED,
        { true },
        { true },
        onClickListener = onClickListener) {
    // An item that is neither a UUID nor a Trip is treated as a trip row.
    override fun getItemViewType(position: Int) =
            when (getItem(position)) {
                is UUID -> GROUP_TYPE
                is Trip -> TRIP_TYPE
                else -> TRIP_TYPE
            }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RealmObjectViewHolder =
            when (viewType) {
                GROUP_TYPE -> inflateGroupViewHolder(parent)
                TRIP_TYPE -> inflateChildViewHolder(parent)
                else -> inflateChildViewHolder(parent)
            }


    private fun inflateGroupViewHolder(parent: ViewGroup) =
            ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                // Group headers are created with expandable = true and get the shared
                // persistenceHelper, while the account goes only to trip rows.
                GroupTripViewHolder(persistenceHelper = persistenceHelper, binding = it, expandable = true)
            }


    private fun inflateChildViewHolder(parent: ViewGroup) =
            ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                TripViewHolder(account = account,
                        persistenceHelper = persistenceHelper,
                        binding = it)
            }


    companion object {
        /**
         * Int.MIN_VALUE keeps the header type apart from TRIP_TYPE 0, and onCreateViewHolder
         * relies on the two values differing.
         */
        private const val GROUP_TYPE = Int.MIN_VALUE
        private const val TRIP_TYPE = 0
    }

}

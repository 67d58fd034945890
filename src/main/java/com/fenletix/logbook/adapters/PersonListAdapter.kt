/*
 * Lists people in a paged, expandable list grouped by trip. The base adapter gets the given trips
 * with NULL_TRIP appended as its groups. For each group it gets the complete crew of that trip
 * sorted by last name, or the whole person result when the group's id is null, and the first group
 * starts expanded. getItemViewType marks Person rows as PERSON_TYPE and every other row as
 * Adapter.NO_SELECTION, and onCreateViewHolder reads that type back to build either a trip group
 * holder or a person holder.
 */
package com.fenletix.logbook.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import com.fenletix.android.commons.adapters.RealmPagedListAdapter
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.databinding.ItemGroupBinding
import com.fenletix.android.commons.model.RealmObjectViewHolder
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.helpers.completeCrewOf
import com.fenletix.logbook.model.holders.GroupTripViewHolder
import com.fenletix.logbook.model.holders.PersonViewHolder
import com.fenletix.logbook.model.realm.Person
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.android.commons.api.IApplicationAccount
import com.fenletix.logbook.support.NULL_TRIP
import io.realm.RealmResults

/**
 * persistenceHelper serves both the crew lookup in the child lambda and every group holder;
 * account goes only to the person holders.
 */
class PersonListAdapter(private val account: IApplicationAccount,
                        private val persistenceHelper: PersistenceHelper,
                        result: RealmResults<Person>,
                        trips: List<Trip>? = null,
                        onClickListener: (View, Int, Person) -> Unit)
    : RealmPagedListAdapter<Trip, Person>(Trip::class,
                                          Person::class,
                                          result,
                                          {
                                              /**
                                               * NULL_TRIP always ends the group list, so two trips
                                               * give three groups; a null trips argument is passed
                                               * on as null rather than as a list holding only
                                               * NULL_TRIP.
                                               */
                                              if (trips != null) trips + listOf(NULL_TRIP) else null
                                          },
                                          { _, group ->
                                              if (group.id != null) persistenceHelper.completeCrewOf(group)
                                                      .sortedBy(Person::lastName)
                                              else result
                                          },
                                          ExpandableState.FIRST_EXPANDED,
                                          { true },
                                          { true },
                                          onClickListener = onClickListener) {

    companion object {
        private const val PERSON_TYPE = 0
    }

    // Group rows have no type of their own: anything that is not a Person falls to
    // Adapter.NO_SELECTION, the value onCreateViewHolder checks for.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Person -> PERSON_TYPE
        else -> Adapter.NO_SELECTION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RealmObjectViewHolder {
        return when (viewType) {
            // Only NO_SELECTION builds a group holder; PERSON_TYPE and any other value build a
            // person holder.
            Adapter.NO_SELECTION -> inflateGroupViewHolder(parent)
            else -> inflateChildViewHolder(parent)
        }
    }

    private fun inflateGroupViewHolder(parent: ViewGroup): GroupTripViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view to parent itself.
        val binding = ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupTripViewHolder(persistenceHelper, binding, true)
    }

    private fun inflateChildViewHolder(parent: ViewGroup): PersonViewHolder {
        val binding = ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PersonViewHolder(account, binding)
    }
}

/*
 * Base adapter for an expandable list backed by Realm, where each item's groups come from
 * itemGroupsProvider applied to the managed groupsData collection. The base class gets two
 * lambdas: one calls the provider with groupsData and the receiver, and the other copies
 * groupsData into a plain list. Construction rejects unmanaged group collections. It then
 * registers one change listener on the groups, so any change to them calls notifyDataSetChanged.
 */
package com.fenletix.android.commons.adapters

import io.realm.OrderedRealmCollection
import io.realm.RealmChangeListener
import io.realm.RealmCollection
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * An adapter class that also uses dynamic groups (groups that may change between visible items)
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
abstract class RealmExpandableListWithDynamicGroupsAdapter<Group, Item>(private val itemGroupsProvider: (RealmCollection<Group>, Item) -> RealmCollection<Group>,
																		private val groupsData: OrderedRealmCollection<Group>,
																		adapterData: OrderedRealmCollection<Item>?,
																		onDataChanged: () -> Unit)
	: RealmExpandableListAdapter<Group, Item>({ itemGroupsProvider(groupsData, this) }, { groupsData.toList() }, adapterData, onDataChanged)
		where Group : RealmModel,
			  Item : RealmModel {
	/**
	 * Listener for observing the changes to groups
	 */
	private val listener: RealmChangeListener<OrderedRealmCollection<Item>> = RealmChangeListener { notifyDataSetChanged() }

	/**
	 * Whether the groups data is still valid
	 */
	private fun isDataValid(): Boolean {
		// Realm reports false here once the collection's Realm is closed or the collection is
		// otherwise invalidated.
		return groupsData.isValid
	}

	init {
		// Change listeners only work on managed collections, so an unmanaged groupsData fails fast
		// here, before any listener is attached.
		if (!groupsData.isManaged) {
			throw IllegalStateException("Only use this adapter with managed list, for un-managed lists you can just use the BaseAdapter")
		}

		// A collection that is already invalid gets no listener and causes no error; group changes
		// are then simply not observed.
		@Suppress("UNCHECKED_CAST")
		(if (isDataValid()) groupsData else null)?.let { addListener(it) }
	}

	/**
	 * Registers the change listener on the given data
	 */
	@Suppress("UNCHECKED_CAST")
	private fun addListener(data: OrderedRealmCollection<Group>) {
		// Only RealmResults and RealmList expose addChangeListener. Any other
		// OrderedRealmCollection implementation throws.
		when (data) {
			is RealmResults<*> -> (data as RealmResults<Group>).addChangeListener(listener as RealmChangeListener<RealmResults<Group>>)
			is RealmList<*> -> (data as RealmList<Group>).addChangeListener(listener as RealmChangeListener<RealmList<Group>>)
			else -> throw IllegalArgumentException("RealmCollection not supported: ${data.javaClass}")
		}
	}

	/**
	 * Unregisters the change listener from the given data
	 */
	@Suppress("UNCHECKED_CAST")
	private fun removeListener(data: OrderedRealmCollection<Group>) {
		// Removal must use the same listener instance that was added, which is why the listener is
		// kept in a single field.
		when (data) {
			is RealmResults<*> -> (data as RealmResults<Group>).removeChangeListener(listener as RealmChangeListener<RealmResults<Group>>)
			is RealmList<*> -> (data as RealmList<Group>).removeChangeListener(listener as RealmChangeListener<RealmList<Group>>)
			else -> throw IllegalArgumentException("RealmCollection not supported: ${data.javaClass}")
		}
	}
}

package com.fenletix.android.commons.adapters

import android.widget.BaseExpandableListAdapter

import io.realm.OrderedRealmCollection
import io.realm.RealmChangeListener
import io.realm.RealmCollection
import io.realm.RealmList
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * Expandable list adapter for Realm.
 *
 * @param Group type of group
 * @param Item type of item
 * @param itemGroupsProvider provider for item group relation
 * @param groupsProvider provider for realm collection
 * @param adapterData actual realm collection data
 * @param onDataChanged callback for data changes
 */
abstract class RealmExpandableListAdapter<Group, Item : RealmModel>(private val itemGroupsProvider: Item.() -> Collection<Group?>,
                                                                    private val groupsProvider: RealmCollection<Item>.() -> List<Group>,
                                                                    adapterData: OrderedRealmCollection<Item>?,
                                                                    private val onDataChanged: () -> Unit) : BaseExpandableListAdapter() {

    companion object {
        private val LOG_TAG = RealmExpandableListAdapter::class.simpleName
    }

    /**
     * Recomputed on every access from the live collection, so group positions follow the current
     * data; invalid or missing data gives no groups.
     */
    private val groups: List<Group>
        get() = adapterData?.let { data ->
            if (isDataValid()) {
                data.groupsProvider()
            } else null
        } ?: emptyList()

    /** Internal realm data container. */
    private var adapterData: OrderedRealmCollection<Item>? = adapterData

    /** Listener for changes to the realm data. */
    private val listener = object : RealmChangeListener<OrderedRealmCollection<Item>> {
        // Realm change notifications are routed through the overridden notifyDataSetChanged, so
        // onDataChanged also fires.
        override fun onChange(collection: OrderedRealmCollection<Item>) {
            notifyDataSetChanged()
        }
    }

    init {
        // Set up the initial state
        if (adapterData != null) {
            // Unmanaged collections have no change notifications, so they are rejected at
            // construction.
            if (!adapterData.isManaged) {
                throw IllegalStateException("Only use this adapter with managed list, for un-managed lists you can just use the BaseAdapter")
            }
            // A listener is registered only on valid data, matching the validity check before
            // removal in updateData.
            adapterData.takeIf { isDataValid() }?.let(this::addListener)
        }
    }

    /**
     * Checks if the data in realm is still valid.
     *
     * @return true if the data in realm is valid
     */
    private fun isDataValid() = adapterData?.isValid == true

    /**
     * Adds the listener to the realm data, casts according to type.
     *
     * @param data realm data
     */
    @Suppress("UNCHECKED_CAST")
    private fun addListener(data: OrderedRealmCollection<Item>) {
        // Only RealmResults and RealmList support change listeners here; any other ordered
        // collection throws.
        when (data) {
            is RealmResults<*> -> (data as RealmResults<Item>).addChangeListener(listener as RealmChangeListener<RealmResults<Item>>)
            is RealmList<*> -> (data as RealmList<Item>).addChangeListener(listener as RealmChangeListener<RealmList<Item>>)
            else -> throw IllegalArgumentException("RealmCollection not supported: ${data::class.java}")
        }
    }

    /**
     * Removes the listener from the realm data, casts according to type.
     *
     * @param data realm data
     */
    @Suppress("UNCHECKED_CAST")
    private fun removeListener(data: OrderedRealmCollection<Item>) {
        when (data) {
            is RealmResults<*> -> (data as RealmResults<Item>).removeChangeListener(listener as RealmChangeListener<RealmResults<Item>>)
            is RealmList<*> -> (data as RealmList<Item>).removeChangeListener(listener as RealmChangeListener<RealmList<Item>>)
            else -> throw IllegalArgumentException("RealmCollection not supported: ${data::class.java}")
        }
    }

    override fun getGroupCount() = groups.size

    /**
     * Counts items whose groups contain the group at this position; an out-of-range position gives
     * a null group, which still matches items that list a null group.
     */
    override fun getChildrenCount(groupPosition: Int) = adapterData
            ?.takeIf { isDataValid() }
            ?.let { data -> getGroup(groupPosition).let { group -> data.count { item -> groups(item).contains(group) } } } ?: 0

    /**
     * Out-of-range positions return null instead of throwing; negative positions are not guarded.
     */
    override fun getGroup(groupPosition: Int) = groups.takeIf { it.size > groupPosition }?.get(groupPosition)

    /**
     * Children are filtered again on every call, so each lookup costs a pass over the whole
     * collection.
     */
    override fun getChild(groupPosition: Int, childPosition: Int) = children(groupPosition).takeIf { it.size > childPosition }?.get(childPosition)

    /**
     * Updates the data associated with the Adapter.
     *
     * @param data the new [OrderedRealmCollection] to display.
     */
    fun updateData(data: OrderedRealmCollection<Item>?) {
        // The old listener is removed before the new one is added, so a collection passed again
        // does not end up with two registrations.
        adapterData?.takeIf { isDataValid() }?.let(this::removeListener)
        if (data?.isValid == true) {
            addListener(data)
        }
        // Invalid new data is still stored but gets no listener, and every getter then treats it
        // as empty.
        adapterData = data
        notifyDataSetChanged()
    }

    /**
     * onDataChanged runs after the base class has notified its observers.
     */
    override fun notifyDataSetChanged() {
        clearCache()
        super.notifyDataSetChanged()
        onDataChanged()
    }

    override fun notifyDataSetInvalidated() {
        clearCache()
        super.notifyDataSetInvalidated()
    }

    private fun groups(item: Item) = item.itemGroupsProvider()

    private fun children(groupPosition: Int): List<Item> {
        val group = getGroup(groupPosition)
        return adapterData?.takeIf { isDataValid() }?.filter { groups(it).contains(group) } ?: emptyList()
    }

    private fun clearCache() {
        // NOOP
    }
}

package com.fenletix.android.commons.adapters

import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AbsListView.MultiChoiceModeListener
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.model.RealmObjectViewHolder
import com.fenletix.android.commons.model.realm.Entity
import io.realm.RealmQuery
import io.realm.RealmResults
import java.util.Date
import kotlin.reflect.KClass
import kotlin.reflect.full.cast

/**
 * Realm and RecyclerView adapter with optional expandable groups on one level
 * and action mode (selection mode with contextual action menu)
 *
 * @param groupType class of the group items
 * @param childType class of the child entities
 * @param result entities to show
 * @param groupsSupplier function that takes realm results as a parameter that returns a list of different entity than E,
 *		which is considered a parent of other entities of type E
 * @param childrenSupplier a supplier function, whose parameters are: a) realm result set of all items and
 *		b) a parent entity, which is then needed to generate the child list
 * @param expandable whether groups expand and collapse on click and what their default state is
 * @param clickable a function that takes the entity of type E and return true / false if it is to be considered clickable entity
 * @param selectable a function that takes the entity of type E and return true / false if it is to be considered selectable entity
 * @param dataProvider a function providing the initial data bundle for the view holder of an entity
 * @param onClickListener a listener that handles clicking on entity view outside of the selection mode
 * @param onAction a listener for actions triggered from the view holder of an entity
 */
abstract class RealmPagedListAdapter<G : Any, E : Entity>(
	private val groupType: KClass<G>,
	private val childType: KClass<E>,
	protected val result: RealmResults<E>,
	private val groupsSupplier: (RealmResults<E>) -> List<G>? = { null },
	private val childrenSupplier: (RealmResults<E>, G) -> List<E>? = { _, _ -> emptyList() },
	private val expandable: ExpandableState = ExpandableState.NON_EXPANDABLE,
	private val clickable: (E) -> Boolean = { true },
	private val selectable: (E) -> Boolean = { true },
	private val dataProvider: (E) -> Bundle = { Bundle() },
	private val onClickListener: (View, Int, E) -> Unit = { _, _, _ -> },
	private val onAction: (E, Int) -> Unit = { _, _ -> }
) : RecyclerView.Adapter<RealmObjectViewHolder>(), MultiChoiceModeListener {

	companion object {
		const val GROUP_TYPE = Int.MIN_VALUE

		/**
		 * Class name for logging
		 */
		private val LOG_TAG = RealmPagedListAdapter::class.simpleName
	}

	/**
	 * Describes whether groups are expandable and if so what is their default state. On click the state of
	 * a group changes to the opposite one.
	 *
	 * NON_EXPANDABLE: groups are always expanded
	 * COLLAPSED: all groups collapsed by default
	 * EXPANDED: all groups expanded by default
	 * FIRST_EXPANDED: only the first group expanded by default
	 * LAST_EXPANDED: only the last group expanded by default
	 */
	enum class ExpandableState {
		NON_EXPANDABLE,
		COLLAPSED,
		EXPANDED,
		FIRST_EXPANDED,
		LAST_EXPANDED
	}

	/**
	 * A recipe for generating a filtered set of groups out of the original set using [groupsSupplier]
	 */
	private var _groupCache: List<G>? = null
	private val groups: List<G>
		get() {
			if (_groupCache == null) {
				// Groups whose children are null or empty are dropped here, so every cached group
				// has at least one child. getItem and getItemCount rely on this to count one
				// header row per group.
				_groupCache = groupsSupplier(result)?.filter { children(it)?.isNotEmpty() == true }
			}
			return _groupCache ?: emptyList()
		}

	/**
	 * A recipe for generating a filtered set of children out of the original set and subset of groups using
	 * [childrenSupplier]
	 */
	private val _childrenCache = mutableMapOf<G, List<E>?>()

	private fun children(group: G): List<E>? {
		if (!_childrenCache.containsKey(group)) {
			// containsKey is checked instead of testing for null, so a supplier that returns null
			// is cached and not called again until the cache is cleared.
			_childrenCache[group] = childrenSupplier(result, group)
		}
		return _childrenCache[group]
	}

	/**
	 * A multi select (longClick selection mode) listener that is included from outside
	 */
	var multiChoiceMode: MultiChoiceModeListener? = null

	/**
	 * An action mode created at long click selection in [onBindViewHolder]
	 */
	private var actionMode: ActionMode? = null

	/**
	 * A map of bound view holders by their item ID
	 */
	private val holders = mutableMapOf<Long, RealmObjectViewHolder>()

	/**
	 * A map that binds view holders with the data provided to them via bundle
	 */
	private val dataCache = mutableMapOf<Long, Bundle>()

	/**
	 * Expanded state of groups by their item ID
	 */
	val expanded = mutableMapOf<Long, Boolean>()

	/**
	 * Selected items in multiChoice (longClick selection) mode by their ID
	 */
	private val _checkedItems = mutableMapOf<String, E>()
	val checkedItems: List<E>
		get() = _checkedItems.values.toList()

	/**
	 * Count of selected items
	 */
	val checkedItemCount get() = _checkedItems.size

	init {
		setHasStableIds(true)
		// On each Realm change, selections whose IDs no longer exist in the results are dropped
		// before both caches are reset. Without this, checkedItems would keep returning deleted
		// entities.
		result.addChangeListener { results, _ ->
			for (deletedId in _checkedItems.keys.filter {
				it !in results.map { item -> item.id }
			}) {
				_checkedItems.remove(deletedId)
			}
			_groupCache = null
			_childrenCache.clear()
			notifyDataSetChanged()
		}
		// Any full notifyDataSetChanged, including those issued by this adapter, resets the group
		// and child caches so the suppliers run again on the next access.
		registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
			override fun onChanged() {
				_groupCache = null
				_childrenCache.clear()
			}
		})
	}

	@Suppress("NOTHING_TO_INLINE")
	private inline fun items(): RealmResults<E> = result

	fun where(body: RealmQuery<E>.() -> Unit) {
		try {
			// The query is built and the body applied, but the result is not used or returned.
			// Exceptions are only reported to Crashlytics.
			items().where().apply(body)
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}

	/**
	 * Notifies about a change of the item with the given ID
	 */
	fun notifyIdChanged(id: String) = try {
		// This does a linear search over the results. Its index matches the adapter position only
		// when there are no groups.
		items().map { it.id }.indexOf(id).let {
			if (it >= 0) {
				notifyItemChanged(it)
			}
		}
	} catch (e: Exception) {
		FirebaseCrashlytics.getInstance().recordException(e)
		Unit
	}

	fun isEmpty() = try {
		items().isEmpty()
	} catch (e: Exception) {
		FirebaseCrashlytics.getInstance().recordException(e)
		true
	}

	private fun isExpanded(groupPosition: Int) = when (expandable) {
		// Non expandable always expanded
		ExpandableState.NON_EXPANDABLE -> true

		// Expandable
		ExpandableState.EXPANDED -> expanded[getItemId(groups[groupPosition])] ?: true
		ExpandableState.COLLAPSED -> expanded[getItemId(groups[groupPosition])] ?: false
		// An explicit toggle stored in expanded always wins. The default depends only on position,
		// so with FIRST_EXPANDED and three groups only index 0 starts open.
		ExpandableState.FIRST_EXPANDED -> expanded[getItemId(groups[groupPosition])] ?: (groupPosition == 0)
		ExpandableState.LAST_EXPANDED -> expanded[getItemId(groups[groupPosition])] ?: (groupPosition == groups.size - 1)
	}

	// This is a linear search by equality. A group no longer present in groups reports collapsed.
	private fun isExpanded(group: G) = groups.mapIndexed { index, g -> index to (g == group) }.firstOrNull { it.second }?.first?.let { isExpanded(it) } ?: false

	private fun checkItem(item: E, checked: Boolean) {
		item.id?.let {
			if (checked) {
				_checkedItems[it] = item
			} else {
				_checkedItems.remove(it)
			}
			// When no action mode is active, the selection map is still updated but the listener
			// is not notified. Position and ID are passed as 0 because the change is not tied to a
			// row.
			onItemCheckedStateChanged(actionMode ?: return, 0, 0L, checked)
		}
	}

	private fun toggleItem(item: E, select: Boolean? = null) {
		item.id?.let { checkItem(item, select ?: !_checkedItems.containsKey(it)) }
	}

	fun toggleSelectAll() {
		val selectable = items().filter { selectable(it) }
		// A partial selection is completed to all selectable items. Otherwise, when nothing or
		// everything is selected, the selection is cleared and the action mode is ended.
		if (checkedItemCount > 0 && checkedItemCount < selectable.size) {
			selectable.forEach { checkItem(it, true) }
		} else {
			_checkedItems.clear()
			actionMode?.finish()
			actionMode = null
		}
		notifyDataSetChanged()
	}

	fun getItem(position: Int): Any? {
		val groups = groups
		if (groups.isEmpty()) {
			return items().getOrNull(position)
		} else {
			var curPos = 0
			for ((groupPosition, group) in groups.withIndex()) {
				children(group)?.let { subItems ->
					if (subItems.isNotEmpty()) {
						if (curPos == position) {
							return group
						}
						curPos++
						if (expandable == ExpandableState.NON_EXPANDABLE || isExpanded(groupPosition)) {
							// This skips a whole expanded group at once when the target lies past
							// it. For example, with curPos 1, three children and position 10,
							// curPos jumps to 4.
							if (position > curPos + subItems.size) {
								curPos += subItems.size
							} else {
								for (subItem in subItems) {
									if (curPos == position) {
										return subItem
									}
									curPos++
								}
							}
						} //endif expanded
					} //endif subItems.isNotEmpty()
				} //endif children
			} //endfor groups
		} //endif groups.isNotEmpty()
		return null
	}

	/**
	 * Updates the cached data bundle of the item's view holder and passes the data to the view holder
	 */
	fun update(item: E, data: Bundle) {
		update({ it == item }, data)
	}

	/**
	 * Updates the cached data bundles of all view holders whose items match the filter and passes the data to them
	 */
	fun update(filter: (Any?) -> Boolean, data: Bundle) {
		val targetHolders = holders.filter {
			try {
				// An IllegalStateException from reading a holder's item is treated as a non-match,
				// so holders bound to invalidated Realm objects are skipped.
				filter(it.value.item)
			} catch (ignored: IllegalStateException) {
				false
			}
		}
		targetHolders.forEach { (itemId, it) ->
			if (!dataCache.containsKey(itemId)) {
				dataCache[itemId] = Bundle()
			}
			// New data is merged into the cached bundle, so later rebinds of this holder ID see
			// the update too.
			dataCache[itemId]?.putAll(data)
			it.update(data)
		}
	}

	// Stable IDs come from the item at the position, so a group and a child whose IDs collide (for
	// example, a Date group and an entity whose UUID low bits match its time) would share one ID
	// and one entry in holders, dataCache and expanded.
	override fun getItemId(position: Int): Long {
		return getItemId(getItem(position))
	}

	// Entities use the lower 64 bits of their UUID, falling back to hashCode when there is none,
	// and Date groups use their epoch milliseconds. A null item maps to 0, so positions outside
	// the list all report ID 0.
	private fun getItemId(item: Any?) = when (item) {
		is Entity -> item.uuid?.leastSignificantBits ?: item.hashCode().toLong()
		is Date -> item.time
		null -> 0L
		else -> item.hashCode().toLong()
	}

	override fun onBindViewHolder(holder: RealmObjectViewHolder, position: Int) {
		// The holder is stored under the ID it currently carries, which RecyclerView assigned from
		// getItemId before binding. onViewRecycled removes it under the same key.
		holders[holder.itemId] = holder
		getItem(position)?.let { item ->
			// Bind the entity to the holder
			val group = if (groupType.isInstance(item)) groupType.cast(item) else null
			val child = if (childType.isInstance(item)) childType.cast(item) else null

			when (child) {
				null -> holder.bindTo(group, expanded = isExpanded(group as G))
				else -> {
					// The checked state is looked up by entity id, and dataCache keeps the first
					// bundle per holder ID, so dataProvider runs only once per ID until update
					// changes it.
					val checked = _checkedItems.containsKey(child.id)
					holder.bindTo(child, checked,
						data = dataCache[holder.itemId] ?: dataProvider(child).also { dataCache[holder.itemId] = it }) { entity, actionType ->
						if (childType.isInstance(entity)) {
							onAction(childType.cast(entity), actionType)
						}
					}
				}
			}

			// OnClick listener
			holder.itemView.setOnClickListener {
				when {
					// In expandable mode, a click on a group always toggles it, even during
					// selection. Group selection by plain click therefore works only with
					// NON_EXPANDABLE.
					group != null && expandable != ExpandableState.NON_EXPANDABLE -> {
						expanded[getItemId(group)] = !isExpanded(group)
						notifyDataSetChanged()
					}
					group != null && actionMode != null -> {
						val groupItem = children(group)
						// If every child is already selected (or there are none), the click
						// deselects them all. Otherwise it selects them all.
						val checked = groupItem.isNullOrEmpty() || groupItem.all { _checkedItems.containsKey(it.id) }
						groupItem?.forEach { toggleItem(it, !checked) }
						notifyDataSetChanged()
						if (_checkedItems.isEmpty()) {
							// onDestroyActionMode is forwarded here explicitly and finish() then
							// triggers the adapter's own onDestroyActionMode. Because of this, the
							// external listener can be called twice.
							multiChoiceMode?.onDestroyActionMode(actionMode)
							actionMode?.finish()
							actionMode = null
						}
					}
					child != null && selectable(child) && actionMode != null -> {
						toggleItem(child)
						holder.select(_checkedItems.containsKey(child.id))
						if (_checkedItems.isEmpty()) {
							multiChoiceMode?.onDestroyActionMode(actionMode)
							actionMode?.finish()
							actionMode = null
						}
					}
					child != null && clickable(child) -> onClickListener(it, position, child)
				}
			}
			holder.itemView.setOnLongClickListener {
				when {
					group != null && multiChoiceMode != null && actionMode == null -> {
						// startActionMode passes this adapter as the callback, so menu events are
						// forwarded to multiChoiceMode. The selection is reset after the mode
						// starts, so the long-pressed items become the only ones checked.
						actionMode = holder.itemView.startActionMode(this)
						_checkedItems.clear()
						children(group)?.forEach { child -> toggleItem(child) }
						notifyDataSetChanged()
						true
					}
					group != null && multiChoiceMode != null && actionMode != null -> {
						val groupItem = children(group)
						val checked = groupItem.isNullOrEmpty() || groupItem.all { _checkedItems.containsKey(it.id) }
						groupItem?.forEach { child -> toggleItem(child, !checked) }
						notifyDataSetChanged()
						if (_checkedItems.isEmpty()) {
							multiChoiceMode?.onDestroyActionMode(actionMode)
							actionMode?.finish()
							actionMode = null
						}
						true
					}
					child != null && selectable(child) && multiChoiceMode != null && actionMode == null -> {
						actionMode = holder.itemView.startActionMode(this)
						_checkedItems.clear()
						toggleItem(child)
						holder.select(_checkedItems.containsKey(child.id))
						true
					}
					else -> false
				}
			}
		} ?: holder.clear()
	}

	override fun onViewRecycled(holder: RealmObjectViewHolder) {
		holders.remove(holder.itemId)
		super.onViewRecycled(holder)
	}

	// The header count filters empty groups again, though groups already excludes them. With
	// NON_EXPANDABLE or no groups, every result item is counted even if childrenSupplier would
	// leave some out, so the count can differ from what getItem can return, and the extra
	// positions bind through holder.clear().
	override fun getItemCount() = (groups.filter { children(it)?.isNotEmpty() == true }.size) +
			(if (expandable == ExpandableState.NON_EXPANDABLE) items().size
			else if (groups.isEmpty()) items().size
			else groups.mapIndexed { index, group -> group to isExpanded(index) }
				.filter { it.second }
				.mapNotNull { children(it.first)?.size }
				.let { if (it.isNotEmpty()) it.sum() else 0 })

	override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
		multiChoiceMode?.onItemCheckedStateChanged(mode, position, id, checked)
	}

	override fun onCreateActionMode(mode: ActionMode, menu: Menu) = multiChoiceMode?.onCreateActionMode(mode, menu) ?: true
	override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = multiChoiceMode?.onPrepareActionMode(mode, menu) ?: true
	override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = multiChoiceMode?.onActionItemClicked(mode, item) ?: false
	// All exits from action mode end up here, clearing the selection and redrawing rows without
	// their checked state.
	override fun onDestroyActionMode(mode: ActionMode) {
		multiChoiceMode?.onDestroyActionMode(mode)
		actionMode = null
		_checkedItems.clear()
		notifyDataSetChanged()
	}

	final override fun setHasStableIds(hasStableIds: Boolean) {
		super.setHasStableIds(hasStableIds)
	}

	final override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
		super.registerAdapterDataObserver(observer)
	}
}

/*
 * A base list screen that shows a RealmPagedListAdapter in a RecyclerView, with an optional
 * pull-to-refresh layout, an empty-view fallback, a multi-select action mode and detection of a
 * drag past the list's top or bottom edge. onCreateView wires the views. onResume restores
 * expanded item ids from SharedPreferences, keyed by the concrete class name, then registers the
 * empty-state observer and scrolls back to the saved position. onPause undoes these steps and
 * finishes any open action mode. Deleting runs deleteSelectedAction, then a confirmation dialog,
 * then delete, which hands each entity to persistenceHelper. The Realm is opened on first use and
 * closed in onDestroy.
 */
package com.fenletix.android.commons.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.ActionMode
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenletix.android.commons.R
import com.fenletix.android.commons.adapters.RealmPagedListAdapter
import com.fenletix.android.commons.api.KeyDownInterface
import com.fenletix.android.commons.model.realm.Entity
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.model.realm.copyFromRealmIfManaged
import io.realm.Realm

abstract class RecyclerViewFragment<G : Any, E : Entity>(
	@LayoutRes fragmentLayoutId: Int,
	@StringRes fragmentTitleId: Int,
	@PluralsRes private val questionDeleteId: Int?,
	@StyleRes private val dialogStyle: Int,
) : EnhancedFragment(fragmentLayoutId, fragmentTitleId), AbsListView.MultiChoiceModeListener, KeyDownInterface, View.OnTouchListener {
	private var _realm: Realm? = null
	/**
	 * Opens the default Realm on first access and caches it until onDestroy closes it and clears
	 * the field.
	 */
	protected val realm: Realm
		get() = _realm ?: Realm.getDefaultInstance().also { _realm = it }

	var adapter: RealmPagedListAdapter<G, E>? = null
		protected set

	/**
	 * Only onChanged is overridden, so just whole-set notifications such as notifyDataSetChanged
	 * swap between the list and the empty view; item-range notifications do not.
	 */
	private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
		override fun onChanged() {
			checkData()
		}
	}

	private var actionMode: ActionMode? = null
	protected val isInActionMode: Boolean
		get() = actionMode != null

	var swipeRefreshLayout: SwipeRefreshLayout? = null
		private set
	var recyclerView: RecyclerView? = null
		private set
	private lateinit var viewManager: RecyclerView.LayoutManager
	private var emptyView: View? = null
	/**
	 * The start Y of the current gesture, plus flags that make each push callback fire at most
	 * once per gesture.
	 */
	private var onTouchStartY: Float = 0f
	private var topPushed: Boolean = false
	private var bottomPushed: Boolean = false
	/**
	 * Both flags start true, so before the first scroll event the list counts as being at both
	 * ends and touch tracking is active.
	 */
	protected var isListOnTop: Boolean = true
		private set
	protected var isListOnBottom: Boolean = true
		private set

	/**
	 * Set in onPause from the first visible item and applied in onResume. It is never cleared, so
	 * every later resume scrolls there again.
	 */
	private var listPositionToRestore: Int? = null
	/**
	 * Read from the saved state in onCreate, applied once by onAfterReload and then reset to null.
	 */
	private var scrollTo: Int? = null
	var onSelect: ((E) -> Unit)? = null

	@CallSuper
	protected open fun onAfterReload() {
		scrollTo?.also { recyclerView?.scrollToPosition(it) }
		scrollTo = null
	}

	@CallSuper
	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
		if (savedInstanceState != null) {
			// A missing key reads as 0. The value written in onSaveInstanceState is the
			// RecyclerView's scrollY.
			scrollTo = savedInstanceState.getInt(KEY_SCROLL_Y, 0)
		}
	}

	@CallSuper
	public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return super.onCreateView(inflater, container, savedInstanceState)?.apply {
			viewManager = LinearLayoutManager(context)
			// Refresh starts disabled, so a subclass must enable the layout before the swipe
			// gesture can call onRefresh.
			swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
				?.apply {
					isEnabled = false
				}
				?.also {
					it.isRefreshing = false
					it.setOnRefreshListener { onRefresh() }
				}
			emptyView = findViewById(android.R.id.empty)
			// The layout must contain a RecyclerView with android.R.id.list, or the !! throws.
			recyclerView = findViewById<RecyclerView>(android.R.id.list)!!
				.apply {
					setHasFixedSize(false)
					setOnTouchListener(this@RecyclerViewFragment)
					addOnScrollListener(object : RecyclerView.OnScrollListener() {
						override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
							this@RecyclerViewFragment.onScrolled(recyclerView)
						}
					})
					layoutManager = viewManager
				}
		}
	}

	@CallSuper
	public override fun onResume() {
		super.onResume()
		// For a stored "12;7;x", parsing gives [12, 7], then {12=true, 7=true}, which is merged
		// into expanded before a full rebind. An empty or missing value splits to [""], parses to
		// nothing and is dropped by takeIf, so no rebind happens.
		sharedPreferences()
			?.getString(this::class.simpleName, "")
			?.split(";")
			?.mapNotNull { it.toLongOrNull() }
			?.takeIf { it.isNotEmpty() }
			?.map { it to true }
			?.toMap()
			?.also {
				adapter?.expanded?.putAll(it)
				adapter?.notifyDataSetChanged()
			}
		// Visibility is synced once before the observer is registered, so it matches the data even
		// if no change event follows.
		checkData()
		adapter?.registerAdapterDataObserver(adapterDataObserver)
		listPositionToRestore?.also { recyclerView?.scrollToPosition(it) }
	}

	@CallSuper
	public override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.list, menu)
	}

	@CallSuper
	public override fun onPause() {
		adapter?.unregisterAdapterDataObserver(adapterDataObserver)
		// Only ids whose value is true are saved. If the RecyclerView has no such adapter, a null
		// is written, which SharedPreferences treats as removing the key.
		val expandedIds = (recyclerView?.adapter as? RealmPagedListAdapter<*, *>)
			?.expanded
			?.mapNotNull { if (it.value) it.key else null }
			?.toSet()
		sharedPreferences()
			?.edit()
			?.putString(this::class.simpleName, expandedIds?.joinToString(";"))
			?.apply()
		// The position is recorded only when the list has children, so an empty list keeps the
		// earlier saved position.
		recyclerView
			?.takeIf { it.childCount > 0 }
			?.also { listPositionToRestore = (it.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() }
		actionMode?.finish()
		super.onPause()
	}

	@CallSuper
	public override fun onSaveInstanceState(outState: Bundle) {
		recyclerView?.also { outState.putInt(KEY_SCROLL_Y, it.scrollY) }
		super.onSaveInstanceState(outState)
	}

	@CallSuper
	public override fun onDestroy() {
		super.onDestroy()
		_realm?.close()
		_realm = null
	}

	protected abstract var persistenceHelper: PersistenceHelper

	@CallSuper
	open fun onRefresh() {
		swipeRefreshLayout?.isRefreshing = false
	}

	@CallSuper
	public override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
		// The subtitle shows the current checked count, for example "3" after three items are
		// checked.
		mode.subtitle = resources.getQuantityString(R.plurals.selected_items_multiple, adapter?.checkedItemCount ?: 0, adapter?.checkedItemCount)
		hideDeleteMenuItem()
		// Edit is shown only when exactly one item is checked.
		mode.menu.findItem(R.id.action_edit)?.setVisible(adapter?.checkedItemCount == 1)
	}

	@UiThread
	@CallSuper
	protected open fun hideDeleteMenuItem(): Unit? =
		actionMode?.run {
			// Without a plural resource for the delete question, every delete entry in the action
			// menu is hidden.
			if (questionDeleteId == null) {
				menu.let { menu -> (0 until menu.size()).map { menu.getItem(it) } }
					.filter { it.itemId == R.id.action_delete }
					.forEach { it.setVisible(false) }
			}
		}

	public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		// Back is consumed only while an action mode is open, so it closes the selection instead
		// of navigating.
		if (keyCode == KeyEvent.KEYCODE_BACK && actionMode != null) {
			actionMode?.finish()
			actionMode = null
			return true
		}
		return false
	}

	@CallSuper
	public override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
		actionMode = mode.apply {
			title = getString(R.string.selected_items)
			menuInflater.inflate(R.menu.selection, menu)
		}
		return true
	}

	@CallSuper
	public override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
		return true
	}

	@CallSuper
	public override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
		when (item.itemId) {
			R.id.action_select_all -> {
				adapter?.toggleSelectAll()
				true
			}
			R.id.action_edit -> {
				// Edits the first checked item, then always closes the action mode.
				adapter?.checkedItems?.firstOrNull()?.also { onEdit(it) }
				mode.finish()
				true
			}
			R.id.action_delete -> {
				deleteSelectedAction()
				true
			}
			else -> false
		}

	@CallSuper
	public override fun onDestroyActionMode(mode: ActionMode) {
		actionMode = null
	}

	private fun onScrolled(recyclerView: RecyclerView?) {
		// Skipped for an empty adapter, so the edge flags keep their last values.
		if ((adapter?.itemCount ?: 0) > 0) {
			// canScrollVertically(-1) false means the top is reached. onTopTouched fires on any
			// change, whether entering or leaving the top.
			val newIsListOnTop = recyclerView?.canScrollVertically(-1) == false
			if (newIsListOnTop != isListOnTop) {
				onTopTouched()
			}
			isListOnTop = newIsListOnTop
			val newIsListOnBottom = recyclerView?.canScrollVertically(1) == false
			if (newIsListOnBottom != isListOnBottom) {
				onBottomTouched()
			}
			isListOnBottom = newIsListOnBottom
		}
	}

	@CallSuper
	public override fun onTouch(v: View, event: MotionEvent): Boolean {
		// Always returns false, so the RecyclerView still handles every event itself.
		if (isListOnTop || isListOnBottom) {
			when (event.action) {
				MotionEvent.ACTION_DOWN -> actionTouchDown(event)
				MotionEvent.ACTION_MOVE -> actionTouchMove(event)
			}
		}
		return false
	}

	private fun actionTouchDown(event: MotionEvent) {
		onTouchStartY = event.y
		topPushed = false
		bottomPushed = false
	}

	private fun actionTouchMove(event: MotionEvent) {
		// With a start Y of 100 and a move to 650, dy is 550, above 500, so onTopPushed fires once
		// while at the top. A start of 900 and a move to 350 gives -550, which fires
		// onBottomPushed at the bottom.
		val dy = (event.y - onTouchStartY)
		if (isListOnTop && dy > OVER_SCROLL_THRESHOLD_IN_PIXELS && !topPushed) {
			topPushed = true
			onTopPushed()
		}
		if (isListOnBottom && (-dy) > OVER_SCROLL_THRESHOLD_IN_PIXELS && !bottomPushed) {
			bottomPushed = true
			onBottomPushed()
		}
	}

	protected open fun onTopPushed() {
	}

	protected fun onTopTouched() {
	}

	protected fun onBottomPushed() {
	}

	protected fun onBottomTouched() {
	}

	/**
	 * In pick mode the callback gets an unmanaged copy, so the entity stays usable after this
	 * fragment's Realm closes. Then it navigates back. Otherwise the item opens for editing.
	 */
	protected open fun onOpen(entity: E) {
		if (onSelect == null) {
			onEdit(entity)
		} else {
			onSelect?.invoke(realm.copyFromRealmIfManaged(entity)!!)
			interaction?.goBack()
		}
	}

	private fun sharedPreferences(): SharedPreferences? {
		// All list fragments share one private file named after the package plus
		// "_expanded_state", each under its own class-name key.
		return context?.let { it.getSharedPreferences(it.packageName + "_expanded_state", Context.MODE_PRIVATE) }
	}

	protected open fun onEdit(entity: E) {
		// Open detail fragment
		getDetailFragment(entity)?.apply { interaction?.goto(this) }
	}

	@CallSuper
	protected open fun onDelete(entries: Collection<E>): Iterable<E> =
		entries.filter(this::canBeDeleted)

	@UiThread
	protected open fun deleteSelectedAction() {
		// Filter deletable entries
		val entriesToDelete = adapter?.checkedItems
			?.filter(this::canBeDeleted)
			?: emptyList()
		// Ask for confirmation
		AlertDialog.Builder(context, dialogStyle)
			.setIcon(R.drawable.ic_error)
			.setTitle(R.string.delete_question)
			.setMessage(questionDeleteId?.let { resources.getQuantityString(it, entriesToDelete.size, entriesToDelete.size) })
			.setPositiveButton(R.string.yes) { _, _ -> delete(entriesToDelete) }
			.setNegativeButton(R.string.no) { _, _ -> }
			.show()
	}

	@CallSuper
	@UiThread
	protected open fun delete(entriesToDelete: Collection<E>) {
		// Open layover
		interaction?.setProgressVisibility(true)
		// Delete selected entries
		onDelete(entriesToDelete).forEach { persistenceHelper.delete(it) }
		// Perform after delete operation
		onAfterDelete()
		// Finish action mode (if present)
		actionMode?.finish()
		// Hide layover
		interaction?.setProgressVisibility(false)
	}

	@CallSuper
	protected open fun onAfterDelete() {
	}

	protected abstract fun canBeDeleted(entity: E): Boolean

	protected abstract fun getDetailFragment(entity: E): Fragment?
	private fun checkData() {
		// A null adapter counts as empty, so the empty view shows until an adapter is set.
		if ((adapter?.isEmpty() ?: true)) {
			emptyView?.visibility = View.VISIBLE
			recyclerView?.visibility = View.GONE
		} else {
			emptyView?.visibility = View.GONE
			recyclerView?.visibility = View.VISIBLE
		}
	}

	companion object {
		private val LOG_TAG = RecyclerViewFragment::class.simpleName
		/**
		 * A raw pixel distance, not scaled by screen density.
		 */
		private const val OVER_SCROLL_THRESHOLD_IN_PIXELS = 500f
		private const val KEY_SCROLL_Y = "com.fenletix.android.commons.fragments.RecyclerViewFragment.scrollY"
	}
}

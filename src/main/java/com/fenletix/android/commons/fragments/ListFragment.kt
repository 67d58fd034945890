/*
 * A base fragment that binds the layout's android.R.id.list ListView to a multi-select contextual
 * action mode, tracks whether the list sits at its top or bottom edge, and detects drags past
 * those edges. onCreateView finds the list and registers this fragment as its click, multi-choice,
 * scroll and touch listener. onScroll keeps onTop and onBottom current, and onTouch uses them to
 * decide whether to check for a push. The visible position is captured in onPause and reapplied in
 * onResume, while a saved scroll offset is applied once, when onAfterReload runs.
 */
package com.fenletix.android.commons.fragments

import android.os.Build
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
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView

import com.fenletix.android.commons.R
import com.fenletix.android.commons.api.KeyDownInterface

abstract class ListFragment : EnhancedFragment,
	AdapterView.OnItemClickListener,
	AbsListView.MultiChoiceModeListener,
	KeyDownInterface,
	AbsListView.OnScrollListener,
	View.OnTouchListener {

	/**
	 * Null until onCreateView has found the list.
	 */
	var listView: ListView? = null
		private set

	/**
	 * Set in onCreateActionMode and cleared in onDestroyActionMode or by Back in onKeyDown, so
	 * isInActionMode follows it.
	 */
	var actionMode: ActionMode? = null
		private set

	protected val isInActionMode
		get() = actionMode != null

	protected val isListOnTop
		get() = onTop

	protected val isListOnBottom
		get() = onBottom

	/**
	 * Example: with 3 rows where rows 0 and 2 are checked, row 1 makes this true. It is false when
	 * the list is null or empty.
	 */
	private val isSomeItemNotChecked: Boolean
		get() {
			var result = false
			val listView = this.listView
            if (listView != null) {
                val list = 0.until(listView.count).toMutableList()
                result = list.any { !listView.isItemChecked(it) }
            }
			return result
		}

	/**
	 * When false, onCreateActionMode refuses, so long-press selection never starts.
	 */
	private val allowActionMode: Boolean
	/**
	 * Pending offset restored from the saved state. It is consumed and cleared by onAfterReload.
	 */
	private var scrollTo: Int? = null
	/**
	 * The Y position of the last ACTION_DOWN, used as the baseline for drag distance in
	 * actionMove.
	 */
	private var downY = 0f
	/**
	 * Both edge flags start true, so a list that has not scrolled yet counts as being at both
	 * edges.
	 */
	private var onTop = true
	private var onBottom = true
	/**
	 * These flags limit each push callback to once per gesture and are reset on ACTION_DOWN.
	 */
	private var topPushed = false
	private var bottomPushed = false
	/**
	 * Holds the first visible position and its pixel offset below the top padding.
	 */
	private var listPositionToRestore: Pair<Int, Int>? = null

	protected constructor(fragmentLayoutId: Int,
						  fragmentTitleId: Int,
						  allowActionMode: Boolean) : super(fragmentLayoutId, fragmentTitleId) {
		this.allowActionMode = allowActionMode
	}

	/**
	 * scrollListBy exists only from KitKat, so on older versions the offset is discarded. It is
	 * cleared in both cases, so it applies at most once.
	 */
	open fun onAfterReload() {
		scrollTo?.also {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				listView?.scrollListBy(it)
			}
			scrollTo = null
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
		if (savedInstanceState != null) {
			scrollTo = savedInstanceState.getInt(KEY_SCROLL_Y, 0)
		}
	}

	override fun onCreateView(inflater: LayoutInflater,
							  container: ViewGroup?,
							  savedInstanceState: Bundle?): View? {
		val result = super.onCreateView(inflater, container, savedInstanceState)
		result?.apply {
			// The layout must contain a ListView with id android.R.id.list, otherwise !! throws.
			with(findViewById<ListView>(android.R.id.list)!!) {
				setOnItemClickListener(this@ListFragment)
				// In modal mode a long-press starts the action mode through the
				// MultiChoiceModeListener callbacks below.
				choiceMode = ListView.CHOICE_MODE_MULTIPLE_MODAL
				setMultiChoiceModeListener(this@ListFragment)
				setOnScrollListener(this@ListFragment)
				setOnTouchListener(this@ListFragment)
				listView = this
			}
			val empty = findViewById<LinearLayout?>(android.R.id.empty)
			if (empty != null) {
				listView?.emptyView = empty
			}
		}
		return result
	}

	override fun onResume() {
		super.onResume()
		// Returns to the same row at the same pixel offset that onPause recorded.
		listPositionToRestore?.let { (first, second) ->
			listView?.setSelectionFromTop(first, second)
		}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.list, menu)
	}

	override fun onPause() {
		// The position is only captured when rows are laid out, otherwise the previous value is
		// kept. Example: first visible row 4, child top -30 and paddingTop 10 give (4, -40).
		listView?.takeIf { it.childCount > 0 }?.also {
			listPositionToRestore = Pair(it.firstVisiblePosition, it.getChildAt(0)?.let { child -> child.top - it.paddingTop } ?: 0)
		}
		actionMode?.finish()
		super.onPause()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		listView?.also { outState.putInt(KEY_SCROLL_Y, it.scrollY) }
	}

	override fun onItemClick(parent: AdapterView<*>,
							 view: View,
							 position: Int,
							 id: Long) {
		if (isInActionMode) {
			listView?.also {
				it.setItemChecked(position, it.isItemChecked(position))
			}
		}
	}

	override fun onItemCheckedStateChanged(mode: ActionMode,
										   position: Int,
										   id: Long,
										   checked: Boolean) {
		// The subtitle shows the plural count of checked rows. The edit item is visible only when
		// exactly one row is checked, so 2 checked rows hide it.
		listView?.also { list ->
			val quantifier = list.resources.getQuantityString(
					R.plurals.selected_items_multiple,
					list.checkedItemCount,
					list.checkedItemCount)
			mode.subtitle = quantifier
			hideDeleteMenuItem()
			mode.menu.findItem(R.id.action_edit)
					?.also { it.isVisible = list.checkedItemCount == 1 }
		}
	}

	/**
	 * Hides every item whose id is action_delete in the current action mode menu. Returns null
	 * when no action mode is active.
	 */
	protected open fun hideDeleteMenuItem(): Unit? {
		return actionMode?.let { mode ->
			(0 until mode.menu.size())
					.map { mode.menu.getItem(it) }
					.forEach { item ->
						item?.also {
							if (it.itemId == R.id.action_delete) {
								it.isVisible = false
							}
						}
					}
		}
	}

	/**
	 * Consumes Back only while an action mode is active. Otherwise it returns false and leaves the
	 * key to the caller.
	 */
	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		val key = keyCode == KeyEvent.KEYCODE_BACK
		val result = key && actionMode != null
		if (result) {
			actionMode?.finish()
			actionMode = null
		}
		return result
	}

	override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
		if (allowActionMode) {
			this@ListFragment.actionMode = mode
			mode.title = getString(R.string.selected_items)
			val inflater = mode.menuInflater
			inflater.inflate(R.menu.selection, menu)
		}
		// Returning false cancels the action mode that the list is trying to start.
		return allowActionMode
	}

	override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = true

	/**
	 * Only select-all is handled here, and every other item returns false.
	 */
	override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.action_select_all -> {
				toggleSelectAll()
				return true
			}
			else -> return false
		}
	}

	/**
	 * If any row is unchecked, all rows are checked, otherwise all are unchecked. Example: 5 rows
	 * all checked become 5 rows unchecked.
	 */
	protected open fun toggleSelectAll() {
		val invert = isSomeItemNotChecked
		listView?.also {
			for (i in 0 until it.count) {
				it.setItemChecked(i, invert)
			}
		}
	}

	override fun onDestroyActionMode(mode: ActionMode) {
		actionMode = null
	}

	override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

	override fun onScroll(view: AbsListView,
						  firstVisibleItem: Int,
						  visibleItemCount: Int,
						  totalItemCount: Int) {
		// Only this list is tracked, and only when rows are visible, because getChildAt(0) needs a
		// child.
		if (view.id == android.R.id.list && visibleItemCount > 0) {
			// The list counts as on top when the adapter's first item is visible and its top is
			// exactly 0 px.
			val onTop = firstVisibleItem == 0 && view.getChildAt(0)?.top == 0
			if (onTop != this.onTop) {
				onTopTouched()
			}
			this.onTop = onTop
			// The list counts as on bottom when the last adapter item is visible and its bottom
			// sits flush with the list's height.
			val onBottom = (firstVisibleItem + visibleItemCount == totalItemCount
					&& view.getChildAt(visibleItemCount - 1).bottom == view.height)
			if (onBottom != this.onBottom) {
				onBottomTouched()
			}
			this.onBottom = onBottom
		}
	}

	protected fun onTopTouched() {}

	protected fun onBottomTouched() {}

	protected open fun onTopPushed() {}

	protected fun onBottomPushed() {}

	override fun onTouch(v: View,
						 event: MotionEvent): Boolean {
		// Touches are tracked only at an edge. Returning false lets the ListView still handle
		// scrolling.
		if (onTop || onBottom) {
			when (event.action) {
				MotionEvent.ACTION_DOWN -> actionDown(event)
				MotionEvent.ACTION_MOVE -> actionMove(event)
			}
		}
		return false
	}

	private fun actionDown(event: MotionEvent) {
		downY = event.y
		topPushed = false
		bottomPushed = false
	}

	// Fires the push callbacks once per gesture when the list is dragged past its edge far enough
	private fun actionMove(event: MotionEvent) {
		// The value is positive when the finger moves down. Example: down at 100 and move to 650
		// gives 550, which is over 500, so onTopPushed fires when the list is on top.
		val direction = event.y - downY
		if (onTop && direction > OVER_SCROLL_THRESHOLD_IN_PIXELS && !topPushed) {
			topPushed = true
			onTopPushed()
		}
		if (onBottom && -direction > OVER_SCROLL_THRESHOLD_IN_PIXELS && !bottomPushed) {
			bottomPushed = true
			onBottomPushed()
		}
	}

	protected fun scrollToBottom() {
		listView?.apply {
			// Runs after 500 ms and reads count at that time. It does nothing if the list is then
			// empty.
			postDelayed({
				if (count > 0) {
					setSelection(count - 1)
				}
			}, 500)
		}
	}

	companion object {

		private const val KEY_SCROLL_Y = "com.fenletix.android.commons.fragments.ListFragment.scrollY"

		private val LOG_TAG: String? = ListFragment::class.simpleName

		private const val OVER_SCROLL_THRESHOLD_IN_PIXELS = 500f
	}

}

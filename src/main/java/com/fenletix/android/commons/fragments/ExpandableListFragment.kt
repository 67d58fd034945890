/*
 * Keeps which groups of an expandable entity list are open across pauses, reloads and recreation,
 * and runs selection and deletion over its child rows. onSaveInstanceState writes each group as
 * "index-expanded" pairs joined by commas, onCreate parses them back into expandedState, onPause
 * refreshes that array from the live view, and onAfterReload applies it after expandInitial.
 * Selection and deletion work on flat list positions, so every bulk action calls expandAll first.
 */
package com.fenletix.android.commons.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.View
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ExpandableListView
import com.fenletix.android.commons.R
import com.fenletix.android.commons.model.realm.Entity

abstract class ExpandableListFragment<E : Entity> protected constructor(
    fragmentLayoutId: Int,
    fragmentTitleId: Int,
    questionDeleteId: Int?,
    dialogStyle: Int
) : EntityListFragment<E>(
    fragmentLayoutId, fragmentTitleId,
    questionDeleteId, dialogStyle
), ExpandableListView.OnChildClickListener {

    /**
     * Stays null until a saved string is restored or onPause first runs; while null, onAfterReload
     * leaves expandInitial's result as it is.
     */
    private var expandedState: SparseBooleanArray? = null

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString(KEY_EXPANDABLE_STATE)?.let {
            // For "0-true,1-false" this yields (0, true) and (1, false); an index that is not a
            // number is stored under 0.
            it.split(",").map { it.split("-") }.map { it[0] to it[1] }.map { (it.first.toIntOrNull() ?: 0) to it.second.toBoolean() }
                .also { expandedState = SparseBooleanArray(it.size) }.forEach { expandedState?.put(it.first, it.second) }
        }
    }

    /**
     * Forces the adapter to rebind views after returning to the fragment.
     */
    override fun onResume() {
        super.onResume()
        (listView as? ExpandableListView)?.run {
            (adapter as? BaseAdapter)?.notifyDataSetChanged()
        }
    }

    /**
     * Records the live expansion of every group so a reload while paused or after resume can
     * restore it.
     */
    override fun onPause() {
        super.onPause()
        (listView as? ExpandableListView)?.run {
            (expandedState ?: SparseBooleanArray(this.expandableListAdapter.groupCount).also { expandedState = it })
                .apply {
                    for (i in 0 until this@run.expandableListAdapter.groupCount) {
                        this.put(i, this@run.isGroupExpanded(i))
                    }
                }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (listView as? ExpandableListView)?.let { listView ->
            outState.putString(
                KEY_EXPANDABLE_STATE,
                (0 until listView.expandableListAdapter.groupCount)
                    .joinToString(",") { "$it-${listView.isGroupExpanded(it)}" }
            )
        }
    }

    /**
     * The saved state overrides expandInitial. SparseBooleanArray.get returns false for a missing
     * key, so once state exists every group without an entry is collapsed. With saved
     * "0-true,1-false" and three groups, group 0 expands and groups 1 and 2 collapse. A single
     * group is always expanded.
     */
    override fun onAfterReload() {
        expandInitial()
        (listView as? ExpandableListView)?.let { listView ->
            val adapter = listView.expandableListAdapter
            if (adapter.groupCount == 1) {
                listView.expandGroup(0)
            } else {
                (0 until adapter.groupCount).map { it to expandedState?.get(it) }.filter { it.second != null }
                    .forEach { if (it.second!!) listView.expandGroup(it.first) else listView.collapseGroup(it.first) }
            }

        }
        // Called only after expansion is settled, so later reload handling sees the final layout.
        super.onAfterReload()
    }
    //endregion Lifecycle

    //region Click handlers
    override fun onChildClick(
        parent: ExpandableListView,
        v: View,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        // Returning true consumes the click in action mode; false lets the list handle it
        // normally.
        return if (isInActionMode) {
            // Children are checked by flat position, so the group and child pair is packed and
            // then converted.
            val index = parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition))
            listView?.setItemChecked(index, listView?.isItemChecked(index) != true)
            true
        } else false
    }


    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Item clicks are handled per child in onChildClick
    }
    //endregion Click handlers

    protected open fun expandInitial() = expandAll()

    /**
     * Selects all children if any is unchecked, else clears them all. With three children and two
     * checked, all three become checked. Groups are expanded first because a child of a collapsed
     * group has no flat position.
     */
    override fun toggleSelectAll() {
        (listView as ExpandableListView?)?.let { listView ->
            listView.expandableListAdapter
                .let { adapter ->
                    expandAll()
                    (0 until adapter.groupCount)
                        .any { group ->
                            (0 until adapter.getChildrenCount(group))
                                .any { !listView.isItemChecked(listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, it))) }
                        }
                        .let { check ->
                            (0 until adapter.groupCount).flatMap { group ->
                                (0 until adapter.getChildrenCount(group)).map { child ->
                                    listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child))
                                }
                            }.forEach { listView.setItemChecked(it, check) }
                        }
                }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun deleteSelectedAction() {
        (listView as? ExpandableListView)?.let { listView ->
            questionDeleteId?.let { questionDeleteId ->
                expandAll()
                (0 until listView.expandableListAdapter.groupCount)
                    .flatMap { group ->
                        (0 until listView.expandableListAdapter.getChildrenCount(group))
                            .map { child -> ExpandableListView.getPackedPositionForChild(group, child) }
                    }
                    .map { listView.getFlatListPosition(it) }
                    .filter { listView.isItemChecked(it) }
                    .map { listView.adapter.getItem(it) as E }
                    .filter { canBeDeleted(it) }
                    .let {
                        // Shows the dialog only if at least one checked child passes canBeDeleted.
                        // The count is passed as both the plural quantity and the format argument.
                        if (it.isNotEmpty()) {
                            AlertDialog.Builder(context, dialogStyle)
                                .setIcon(R.drawable.ic_error)
                                .setTitle(R.string.delete_question)
                                .setMessage(resources.getQuantityString(questionDeleteId, it.size, it.size))
                                .setPositiveButton(R.string.yes) { _, which -> if (which == DialogInterface.BUTTON_POSITIVE) delete(it) }
                                .setNegativeButton(R.string.no) { _, which -> if (which == DialogInterface.BUTTON_POSITIVE) delete(it) }
                                .show()
                        }
                    }
            }
        }
    }

    /**
     * Returns the list view, or null when there is none.
     */
    protected fun expandAll() = (listView as ExpandableListView?)?.also { listView ->
        for (i in 0 until listView.expandableListAdapter.groupCount) {
            listView.expandGroup(i)
        }
    }

    /**
     * Does nothing when the adapter has no groups.
     */
    protected fun expandFirst() = (listView as ExpandableListView?)?.also { listView ->
        if (listView.expandableListAdapter.groupCount > 0) listView.expandGroup(0)
    }

    protected fun expandLast() = (listView as ExpandableListView?)?.also { listView ->
        val index = listView.expandableListAdapter.groupCount - 1
        // An empty adapter gives index -1, which this check skips.
        if (index >= 0) listView.expandGroup(index)
    }

    companion object {
        private const val KEY_EXPANDABLE_STATE = "com.fenletix.android.commons.fragments.ExpandableListFragment.expandableState"
    }
}

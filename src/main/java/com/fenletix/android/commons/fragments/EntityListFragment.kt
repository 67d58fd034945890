/*
 * Base for a list fragment whose checked rows are deleted from storage in one batch. In action
 * mode, the delete action collects the checked adapter items and keeps those that canBeDeleted
 * accepts. It then asks for confirmation in a dialog. On yes, it passes the items through onDelete
 * to persistenceHelper inside a one-shot task, with a progress indicator shown meanwhile.
 */
package com.fenletix.android.commons.fragments

import android.app.AlertDialog
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import android.view.ActionMode
import android.view.MenuItem
import com.fenletix.android.commons.R
import com.fenletix.android.commons.model.realm.Entity
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.tasks.AsyncTaskWrapper

@Suppress("MemberVisibilityCanBePrivate")
abstract class EntityListFragment<E : Entity> private constructor(
        @LayoutRes fragmentLayoutId: Int,
        @StringRes fragmentTitleId: Int,
        @PluralsRes val questionDeleteId: Int?,
        @StyleRes protected val dialogStyle: Int,
        allowActionMode: Boolean) :
        ListFragment(fragmentLayoutId, fragmentTitleId, allowActionMode) {

    /**
     * Subclasses can reach only this constructor, and it always enables action mode.
     */
    protected constructor(@LayoutRes fragmentLayoutId: Int,
                          @StringRes fragmentTitleId: Int,
                          @PluralsRes questionDeleteId: Int?,
                          @StyleRes dialogStyle: Int) :
            this(fragmentLayoutId, fragmentTitleId, questionDeleteId, dialogStyle, true)

    protected abstract var persistenceHelper: PersistenceHelper

    @CallSuper
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_delete -> {
            deleteSelectedAction()
            true
        }
        else -> super.onActionItemClicked(mode, item)
    }

    @CallSuper
    protected override fun hideDeleteMenuItem() {
        if (questionDeleteId == null) {
            super.hideDeleteMenuItem()
        }
    }

    @Suppress("UNCHECKED_CAST")
    @CallSuper
    protected open fun deleteSelectedAction() {
        listView?.also { listView ->
            val entriesToDelete = (0 until listView.adapter.count)
                    .filter { listView.isItemChecked(it) }
                    .map { i -> listView.adapter.getItem(i) as E }
                    .filter { canBeDeleted(it) }
                    .toMutableList()
            // Without questionDeleteId the message is null, and the dialog shows only its title
            // and buttons.
            val questionTitle: String? = questionDeleteId?.let {
                resources.getQuantityString(it, entriesToDelete.size, entriesToDelete.size)
            }

            AlertDialog.Builder(context, dialogStyle)
                    .setIcon(R.drawable.ic_error)
                    .setTitle(R.string.delete_question)
                    .setMessage(questionTitle)
                    .setPositiveButton(R.string.yes) { _, _ -> delete(entriesToDelete) }
                    .setNegativeButton(R.string.no) { _, _ -> }
                    .show()
        }
    }

    /**
     * Hook that decides which entries are actually deleted. By default it returns them all
     * unchanged.
     */
    protected open fun onDelete(entries: Collection<E>): Iterable<E> = entries

    @CallSuper
    protected open fun delete(entriesToDelete: Collection<E>) {
        interaction?.setProgressVisibility(true)
        AsyncTaskWrapper.oneShot<Void, Unit>({
            onDelete(entriesToDelete).forEach { persistenceHelper.delete(it) }
        }, {
            interaction?.setProgressVisibility(false)
        })
        // Action mode is finished as soon as oneShot returns, not from the block that hides the
        // progress indicator.
        actionMode?.finish()
    }

    protected abstract fun canBeDeleted(entry: E): Boolean
}

/*
 * Binds a generic item row to ItemBinding through a fresh ItemPresenter. bindTo runs the base
 * binding and then update, so update always sees the current item and bundle. update copies the
 * progress flags from the bundle into the presenter and shows or hides the sync status icon. That
 * depends on the item type, the sign-in state and showSyncIcon.
 */
package com.fenletix.android.commons.model

import android.os.Bundle
import android.view.View

import com.fenletix.android.commons.api.IApplicationAccount
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.realm.SynchronizableEntity
import com.fenletix.android.commons.model.realm.syncStatus

/**
 * View holder connected to [ItemBinding] and [ItemPresenter]
 */
abstract class ItemViewHolder(protected val account: IApplicationAccount?,
                              val binding: ItemBinding) : RealmObjectViewHolder(binding.root) {
    /**
     * Subclasses set this to false to keep the sync icon hidden.
     */
    protected var showSyncIcon: Boolean = true

    protected fun getProgressCircle(data: Bundle): Boolean = data.getBoolean(KEY_PROGRESS_CIRCLE, false)

    /**
     * Int.MIN_VALUE marks a missing key, and any value below -1 counts as missing. A missing key
     * gives null, -1 stays -1, and 40 stays 40.
     */
    protected fun getProgressBar(data: Bundle): Int? = data.getInt(KEY_PROGRESS_BAR, Int.MIN_VALUE).let {
        if (it < -1) null else it
    }

    /**
     * Returns the progress bar value from the bundle, or -1 if the holder's data requests a progress circle
     */
    protected fun getProgress(data: Bundle): Int? = data.getInt(KEY_PROGRESS_BAR, Int.MIN_VALUE).let {
        // If there is no bar value, the fallback checks the progress circle flag in the holder's
        // stored data, not in the argument. With the circle flag set, it returns -1.
        if (it < -1) null else it
    } ?: if (this.data.getBoolean(KEY_PROGRESS_CIRCLE, false)) -1 else null

    override fun bindTo(item: Any?,
                        selected: Boolean?,
                        expanded: Boolean?,
                        data: Bundle,
                        action: (Any, Int) -> Unit) {
        super.bindTo(item, selected, expanded, data, action)
        // A new presenter on each bind clears state left over from a recycled row.
        binding.presenter = ItemPresenter(context, item, action)
        update(data)
    }

    override fun update(data: Bundle) {
        super.update(data)
        binding.presenter?.let { presenter ->
            presenter.progressCircle = getProgressCircle(data)
            presenter.progressBar = getProgressBar(data)
        }

        val item = item
        binding.imageSyncStatus.apply {
            // A null item passes the type test, so the icon shows for it when the account is
            // signed in. The icon is hidden for a non-syncable item, a null account or a
            // signed-out account.
            visibility = if (!showSyncIcon || item !== null && item !is SynchronizableEntity || account?.isSignedIn != true) View.GONE
            else View.VISIBLE
            if (showSyncIcon && item is SynchronizableEntity) {
                setImageResource(item.syncStatus().iconId)
                // The tag keeps the icon id, so the shown status can be read back from the view.
                tag = item.syncStatus().iconId
            }
        }
    }

    companion object {
        const val KEY_PROGRESS_BAR = "progressBar"
        const val KEY_PROGRESS_CIRCLE = "progressCircle"
    }
}

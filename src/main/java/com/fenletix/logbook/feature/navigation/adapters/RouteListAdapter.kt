/*
 * Shows a Realm query of Route records as a paged list where every row can be selected and none
 * expand. Each row is a RouteViewHolder built on the shared item layout and handed the account and
 * persistence helper given to this adapter. Click and action callbacks go to the base adapter
 * unchanged.
 */
package com.fenletix.logbook.feature.navigation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenletix.android.commons.adapters.RealmPagedListAdapter
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.RealmObjectViewHolder
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.feature.navigation.holders.RouteViewHolder
import com.fenletix.logbook.model.realm.Route
import com.fenletix.logbook.support.ApplicationAccount

import io.realm.RealmResults

import java.util.UUID

class RouteListAdapter(private val account: ApplicationAccount,
                       private val persistenceHelper: PersistenceHelper,
                       result: RealmResults<Route>,
                       onClickListener: (view: View?, index: Int, o: Route) -> Unit,
                       onAction: (o: Route, viewId: Int) -> Unit)
    : RealmPagedListAdapter<UUID, Route>(UUID::class,
        Route::class,
        result,
        expandable = RealmPagedListAdapter.ExpandableState.NON_EXPANDABLE,
        selectable = { true },
        onClickListener = onClickListener,
        onAction = onAction) {

    // There is only one row kind, so onCreateViewHolder can ignore viewType.
    override fun getItemViewType(position: Int): Int = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RealmObjectViewHolder =
            inflateChildViewHolder(parent)

    // attachToRoot is false because RecyclerView attaches the row itself.
    private fun inflateChildViewHolder(parent: ViewGroup): RouteViewHolder =
            RouteViewHolder(account, persistenceHelper, ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

}

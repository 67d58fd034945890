/*
 * Shows maintenance logs grouped under their yachts, with a header row per yacht followed by that
 * yacht's logs. The constructor gives the paged base adapter a lambda that builds the group list
 * from the logs' yachts and another that narrows the results to one yacht's id. Groups are
 * non-expandable, and both boolean lambdas return true. getItemViewType tags each row, and
 * onCreateViewHolder turns that tag back into a header holder or a log holder.
 */
package com.fenletix.logbook.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenletix.android.commons.adapters.RealmPagedListAdapter
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.databinding.ItemGroupBinding
import com.fenletix.android.commons.model.RealmObjectViewHolder
import com.fenletix.logbook.R
import com.fenletix.logbook.model.holders.GroupStringViewHolder
import com.fenletix.logbook.model.holders.MaintenanceLogViewHolder
import com.fenletix.logbook.model.realm.MaintenanceLog
import com.fenletix.logbook.model.realm.Yacht
import com.fenletix.android.commons.api.IApplicationAccount

import io.realm.RealmResults

class MaintenanceLogListAdapter(private val account: IApplicationAccount,
                                result: RealmResults<MaintenanceLog>,
                                onClickListener: (View, Int, MaintenanceLog) -> Unit)
	: RealmPagedListAdapter<Yacht, MaintenanceLog>(Yacht::class, MaintenanceLog::class, result,
                                                   { groups ->
	                                                   groups.mapNotNull { it.yacht }
			                                                   .sortedBy { it.name }
			                                                   .distinctBy { it.id }
                                                   },
                                                   { results, group ->
	                                                   results.where()
			                                                   .equalTo("yacht.id", group.id)
			                                                   .findAll()
                                                   },
                                                   RealmPagedListAdapter.ExpandableState.NON_EXPANDABLE,
                                                   { true },
                                                   { true },
                                                   onClickListener = onClickListener) {

	// Only MaintenanceLog rows get type 0. A Yacht or anything else gets Int.MIN_VALUE, which
	// onCreateViewHolder renders as a group header.
	override fun getItemViewType(position: Int): Int {
		val item = getItem(position)
		return if (item is Yacht)
			Int.MIN_VALUE
		else if (item is MaintenanceLog)
			MAINTENANCE_LOG_TYPE
		else
			Int.MIN_VALUE
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RealmObjectViewHolder {
		// Any type other than Int.MIN_VALUE, known or not, falls back to the log holder.
		return when (viewType) {
			Int.MIN_VALUE -> inflateGroupViewHolder(parent)
			MAINTENANCE_LOG_TYPE -> inflateChildViewHolder(parent)
			else -> inflateChildViewHolder(parent)
		}
	}

	private fun inflateGroupViewHolder(parent: ViewGroup): GroupStringViewHolder<Yacht> =
			GroupStringViewHolder(ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false),
			                      groupNameTransformation = { it?.displayName ?: parent.context.getString(R.string.group_unknown) })

	private fun inflateChildViewHolder(parent: ViewGroup): MaintenanceLogViewHolder =
			MaintenanceLogViewHolder(account, ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

	companion object {
		private const val MAINTENANCE_LOG_TYPE = 0
	}

}

/*
 * Lists Realm yachts grouped under their port, with one header row per port followed by the yachts
 * whose port matches it. The group lambda sorts the results by port, maps each yacht to its port
 * and drops duplicates, so headers follow the sorted port order. The second lambda returns the
 * yachts whose port equals a given header. The NON_EXPANDABLE state and two always-true lambdas
 * also go to RealmPagedListAdapter. getItemViewType and onCreateViewHolder share GROUP_TYPE and
 * YACHT_TYPE to pick between a header holder and a yacht holder.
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
import com.fenletix.logbook.model.holders.YachtViewHolder
import com.fenletix.logbook.model.realm.Yacht
import com.fenletix.android.commons.api.IApplicationAccount

import io.realm.RealmResults

/**
 * Telescoping yacht list adapter - groups yachts by ports
 */
class YachtListAdapter(private val account: IApplicationAccount,
                       result: RealmResults<Yacht>,
                       onClickListener: (v: View, pos: Int, yacht: Yacht) -> Unit)
    : RealmPagedListAdapter<String, Yacht>(
        String::class,
        Yacht::class,
        result,
        { results ->
            results.sort("port")
                    .map { it.port }
                    .distinct()
        },
        { results, group ->
            results.where().equalTo("port", group).findAll()
        },
        RealmPagedListAdapter.ExpandableState.NON_EXPANDABLE,
        { true },
        { true },
        onClickListener = onClickListener) {
    // An item of any class other than String or Yacht is reported as a header row here.
    override fun getItemViewType(position: Int) =
            when (getItem(position)) {
                is String -> GROUP_TYPE
                is Yacht -> YACHT_TYPE
                else -> GROUP_TYPE
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RealmObjectViewHolder =
            when (viewType) {
                GROUP_TYPE -> inflateGroupViewHolder(parent)
                YACHT_TYPE -> inflateChildViewHolder(parent)
                else -> inflateChildViewHolder(parent)
            }

    private fun inflateGroupViewHolder(parent: ViewGroup): GroupStringViewHolder<String> =
            ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                // A port that is null or blank, for example a yacht with no port set, shows the
                // yacht_unknown_port string as its header text instead of an empty title.
                GroupStringViewHolder(binding = it,
                        groupNameTransformation = { if (it.isNullOrBlank()) parent.context.getString(R.string.yacht_unknown_port) else it })
            }

    private fun inflateChildViewHolder(parent: ViewGroup): YachtViewHolder =
            ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                // Yacht rows receive the account, but unlike trip rows they get no persistence
                // helper.
                YachtViewHolder(account = account,
                        binding = it)
            }

    companion object {
        /**
         * The two type values must differ, because onCreateViewHolder chooses the holder by them.
         */
        private const val GROUP_TYPE = Int.MIN_VALUE
        private const val YACHT_TYPE = 0
    }
}

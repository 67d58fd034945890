/*
 * Lists points of interest in a paged, expandable list grouped by their group string. The groups
 * are the distinct group values of the result, sorted with empty names last, and all groups start
 * collapsed. Each group's children come from querying the same result for items whose group field
 * equals that name exactly. getItemViewType marks PointOfInterest rows as POI_TYPE and all other
 * rows as Adapter.NO_SELECTION, which onCreateViewHolder maps back to a string group holder or a
 * point-of-interest holder.
 */
package com.fenletix.logbook.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import com.fenletix.android.commons.adapters.RealmPagedListAdapter
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.databinding.ItemGroupBinding
import com.fenletix.android.commons.model.RealmObjectViewHolder
import com.fenletix.logbook.R
import com.fenletix.logbook.model.holders.GroupStringViewHolder
import com.fenletix.logbook.model.holders.PointOfInterestViewHolder
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.android.commons.api.IApplicationAccount
import io.realm.RealmResults

/**
 * account is used only by the child holders built in inflateChildViewHolder.
 */
class PointOfInterestListAdapter(private val account: IApplicationAccount,
                                 result: RealmResults<PointOfInterest>,
                                 onClickListener: (View, Int, PointOfInterest) -> Unit)
    : RealmPagedListAdapter<String, PointOfInterest>(String::class,
                                                     PointOfInterest::class,
                                                     result,
                                                     { results ->
                                                         results
                                                                 .map { it.group }
                                                                 .distinct()
                                                                 // Empty group names are sorted last
                                                                 .sortedWith(Comparator { o1, o2 ->
                                                                     when {
                                                                         // An empty name sorts after any non-empty one, the
                                                                         // reverse of String.compareTo, which would put the
                                                                         // empty string first; for example the names b,
                                                                         // empty, a, b become a, b, empty after distinct and
                                                                         // sorting.
                                                                         o1.isEmpty() && o2.isNotEmpty() -> 1
                                                                         o1.isNotEmpty() && o2.isEmpty() -> -1
                                                                         else -> o1.compareTo(o2)
                                                                     }
                                                                 })
                                                     },
                                                     { results, group ->
                                                         results.where()
                                                                 .equalTo("group", group)
                                                                 .findAll()
                                                     },
                                                     ExpandableState.COLLAPSED,
                                                     { true },
                                                     { true },
                                                     onClickListener = onClickListener) {

    companion object {
        private const val POI_TYPE = 0
    }

    // Anything that is not a PointOfInterest is a group row and gets Adapter.NO_SELECTION.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PointOfInterest -> POI_TYPE
        else -> Adapter.NO_SELECTION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RealmObjectViewHolder {
        return when (viewType) {
            // Only NO_SELECTION builds a group holder; every other type builds a point-of-interest
            // holder.
            Adapter.NO_SELECTION -> inflateGroupViewHolder(parent)
            else -> inflateChildViewHolder(parent)
        }
    }

    private fun inflateGroupViewHolder(parent: ViewGroup): GroupStringViewHolder<String> {
        val binding = ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The lambda turns a group name into its header text: a null or empty name shows the
        // group_no_group string resource, so the empty group sorted last reads as that label
        // instead of a blank header.
        val holder = GroupStringViewHolder<String>(binding, true) {
            if (it.isNullOrEmpty()) parent.context.getString(R.string.group_no_group)
            else it
        }
        return holder
    }

    private fun inflateChildViewHolder(parent: ViewGroup): PointOfInterestViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view to parent itself.
        val binding = ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PointOfInterestViewHolder(account, binding)
    }
}

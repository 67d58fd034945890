/*
 * Binds a group header row from one of three kinds of item: a group UUID, a Trip, or anything
 * else. Each kind yields a title and an optional subtitle, which are written into the
 * ItemGroupBinding views. The expand image shows only when the holder was built with expandable
 * set to true. The subtitle view is hidden whenever no subtitle was derived.
 */
package com.fenletix.logbook.model.holders

import android.os.Bundle
import android.view.View
import com.fenletix.android.commons.databinding.ItemGroupBinding
import com.fenletix.android.commons.model.RealmObjectViewHolder
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.R
import com.fenletix.logbook.model.helpers.wholeTripDisplayName
import com.fenletix.logbook.model.helpers.wholeTripTimeSpan
import com.fenletix.logbook.model.realm.Trip
import java.util.UUID

class GroupTripViewHolder(private val persistenceHelper: PersistenceHelper,
                          private val binding: ItemGroupBinding,
                          private val expandable: Boolean = false) : RealmObjectViewHolder(binding.root) {
	override fun bindTo(item: Any?,
	                    selected: Boolean?,
	                    expanded: Boolean?,
	                    data: Bundle,
	                    action: (Any, Int) -> Unit) {
		super.bindTo(item, selected, expanded, data, action)
		// Storing the bound item as the root view's tag lets code holding only the view recover
		// the UUID, Trip or other value it shows.
		itemView.tag = item

		val title: String
		val subtitle: String?
		when (item) {
			is UUID -> {
				// The UUID itself is the group key, so both the name and the time span are looked
				// up directly through persistenceHelper.
				title = persistenceHelper.wholeTripDisplayName(item, false)
				subtitle = persistenceHelper.wholeTripTimeSpan(item)
			}
			is Trip -> {
				// Only trips with an ID belong to a group
				title = item.id?.let { item }?.let { persistenceHelper.wholeTripDisplayName(it.groupUUID, false) }
						?: context.getString(R.string.group_all)
				// The id check passes the trip on only when its id is non-null; otherwise the
				// subtitle is null and the view is hidden, while the title falls back to
				// group_all.
				subtitle = item.id?.let { item }?.let { persistenceHelper.wholeTripTimeSpan(it.groupUUID) }
			}
			else -> {
				// Any other item, null included, is shown as the all-trips group with no subtitle.
				title = context.getString(R.string.group_all)
				subtitle = null
			}
		}
		with(binding) {
			imageGroupExpand.visibility = if (expandable) View.VISIBLE else View.GONE
			textGroupTitle.text = title
			// Setting an empty string clears text left from an earlier binding of the same view.
			textGroupSubtitle.text = subtitle ?: ""
			textGroupSubtitle.visibility = if (subtitle != null) View.VISIBLE else View.GONE
		}
	}
}

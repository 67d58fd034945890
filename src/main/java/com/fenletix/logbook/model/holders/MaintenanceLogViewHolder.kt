/*
 * Shows a MaintenanceLog in the shared item layout with a build icon and a date-time title. update
 * later refreshes only that title for the log already bound; other item types get just the base
 * class behaviour.
 */
package com.fenletix.logbook.model.holders

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.ItemViewHolder
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.logbook.R
import com.fenletix.logbook.model.realm.MaintenanceLog
import com.fenletix.android.commons.api.IApplicationAccount

class MaintenanceLogViewHolder(account: IApplicationAccount,
                               binding: ItemBinding)
	: ItemViewHolder(account, binding) {
	override fun bindTo(item: Any?, selected: Boolean?, expanded: Boolean?, data: Bundle, action: (Any, Int) -> Unit) {
		super.bindTo(item, selected, expanded, data, action)
		when (item) {
			is MaintenanceLog -> {
				with(binding) {
					icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_build_36dp))
					// presenter is nullable; when it is null, only the icon drawable set directly
					// above takes effect.
					presenter?.iconId = R.drawable.ic_build_36dp
					presenter?.title = item.formatDate(Decoration.DATE_TIME)
				}
			}
		}
	}

	override fun update(data: Bundle) {
		super.update(data)
		// update reads the item stored by the base class, not the bundle, and re-formats the bound
		// log's date.
		when (val item = this.item) {
			is MaintenanceLog -> {
				with(binding) {
					presenter?.title = item.formatDate(Decoration.DATE_TIME)
				}
			}
		}
	}
}

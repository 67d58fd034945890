/*
 * Fills the shared item presenter for a point of interest with its marker icon, name and
 * description. A null item resets the row to the default star marker and an empty title.
 */
package com.fenletix.logbook.model.holders

import android.os.Bundle
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.ItemViewHolder
import com.fenletix.logbook.R
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.android.commons.api.IApplicationAccount

class PointOfInterestViewHolder(account: IApplicationAccount, binding: ItemBinding)
    : ItemViewHolder(account, binding) {

    override fun bindTo(item: Any?, selected: Boolean?, expanded: Boolean?, data: Bundle,
                        action: (Any, Int) -> Unit) {
        super.bindTo(item, selected, expanded, data, action)
        if (item == null || item is PointOfInterest) {
            binding.presenter?.apply {
                imageId = (item as? PointOfInterest)?.markerId ?: R.drawable.poi_marker_star_3
                title = (item as? PointOfInterest)?.name ?: ""
                // A blank or missing description becomes null rather than empty text.
                line1 = (item as? PointOfInterest)?.description?.takeUnless(String::isBlank)
            }
        }
    }
}

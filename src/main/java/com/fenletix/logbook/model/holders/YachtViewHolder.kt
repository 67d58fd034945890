/*
 * Fills a yacht row with a boat icon, the display name, a registration/IMO line and an
 * operator-or-owner line. A null item is bound as well: it keeps the boat icon but clears the
 * title and lines.
 */
package com.fenletix.logbook.model.holders

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.ItemViewHolder
import com.fenletix.logbook.R
import com.fenletix.logbook.model.realm.Yacht
import com.fenletix.android.commons.api.IApplicationAccount
import com.fenletix.logbook.support.operatorOrOwner
import com.fenletix.logbook.support.regNoImo

class YachtViewHolder(account: IApplicationAccount,
                      binding: ItemBinding)
    : ItemViewHolder(account, binding) {

    override fun bindTo(item: Any?, selected: Boolean?, expanded: Boolean?, data: Bundle,
                        action: (Any, Int) -> Unit) {
        super.bindTo(item, selected, expanded, data, action)
        if (item == null || item is Yacht) {
            binding.apply {
                // The icon view gets the drawable directly, in addition to the presenter's iconId
                // set below.
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_directions_boat))
                presenter?.apply {
                    iconId = R.drawable.ic_directions_boat
                    title = (item as? Yacht)?.displayName ?: ""
                    // Blank registration or operator text becomes null, so the presenter gets no
                    // line instead of an empty one.
                    line1 = (item as? Yacht)?.regNoImo(context)?.takeUnless(String::isBlank)
                    line2 = (item as? Yacht)?.operatorOrOwner()?.takeUnless(CharSequence::isBlank)
                }
            }
        }
    }
}

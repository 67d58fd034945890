/*
 * Binds a Date as a group header: the title shows the date formatted with Decoration.DATE, the
 * subtitle is always hidden, and the expand arrow shows only when the holder was created
 * expandable.
 */
package com.fenletix.logbook.model.holders

import android.os.Bundle
import android.view.View

import com.fenletix.android.commons.databinding.ItemGroupBinding
import com.fenletix.android.commons.model.RealmObjectViewHolder
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.support.format

import java.util.Date

/**
 * View holder for item groups
 */
class GroupDateViewHolder(
        private val binding: ItemGroupBinding,
        private val expandable: Boolean = false
) : RealmObjectViewHolder(binding.root) {

    override fun bindTo(item: Any?, selected: Boolean?, expanded: Boolean?, data: Bundle, action: (Any, Int) -> Unit) {
        super.bindTo(item, selected, expanded, data, action)
        with(binding) {
            // The view keeps the bound group as its tag, and a non-Date item reaches format as
            // null.
            itemView.tag = item
            // Set visibility
            imageGroupExpand.visibility = if (expandable) View.VISIBLE else View.GONE
            // Set name
            textGroupTitle.text = (item as? Date).format(0, Decoration.DATE)
            // Set subtitle
            textGroupSubtitle.visibility = View.GONE
        }
    }
}

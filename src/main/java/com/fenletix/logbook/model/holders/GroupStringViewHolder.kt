/*
 * Binds any group value as a header whose title comes from groupNameTransformation, by default the
 * value's toString, with an empty title for null. The subtitle is always hidden, and the expand
 * arrow shows only when the holder is expandable.
 */
package com.fenletix.logbook.model.holders

import android.os.Bundle
import android.view.View

import com.fenletix.android.commons.databinding.ItemGroupBinding
import com.fenletix.android.commons.model.RealmObjectViewHolder

/**
 * View holder for item groups
 */
class GroupStringViewHolder<in G>(
        private val binding: ItemGroupBinding,
        private val expandable: Boolean = false,
        private val groupNameTransformation: (G?) -> String = { group -> group?.toString() ?: "" }
) : RealmObjectViewHolder(binding.root) {

    override fun bindTo(item: Any?, selected: Boolean?, expanded: Boolean?, data: Bundle, action: (Any, Int) -> Unit) {
        super.bindTo(item, selected, expanded, data, action)
        with(binding) {
            // Because G is erased, the as? G cast below is unchecked and does not reject other
            // types, so a mismatch surfaces only inside the transformation.
            itemView.tag = item
            // Set visibility
            imageGroupExpand.visibility = if (expandable) View.VISIBLE else View.GONE
            // Set name
            @Suppress("UNCHECKED_CAST")
            textGroupTitle.text = groupNameTransformation(item as? G)
            // Set subtitle
            textGroupSubtitle.visibility = View.GONE
        }
    }
}

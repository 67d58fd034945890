/*
 * Binds a Conversation into the shared item layout, taking the unread count and the last message
 * text from the two functions passed in. The yacht name becomes the title. A positive unread count
 * shows as the indicator and bolds all three texts.
 */
package com.fenletix.logbook.model.holders

import android.graphics.Typeface
import android.os.Bundle

import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.ItemViewHolder
import com.fenletix.logbook.model.realm.Conversation

class ConversationViewHolder(
        binding: ItemBinding,
        private var unreadCountGetter: (Conversation) -> Int,
        private var lastMessageGetter: (Conversation) -> String?
) : ItemViewHolder(null, binding) {

    override fun bindTo(item: Any?, selected: Boolean?, expanded: Boolean?, data: Bundle, action: (Any, Int) -> Unit) {
        super.bindTo(item, selected, expanded, data, action)

        // Other item types get only the base binding.
        if (item is Conversation) {
            val unseenCount = unreadCountGetter.invoke(item)

            with(binding) {
                presenter?.apply {
                    title = item.yachtName
                    line1 = lastMessageGetter.invoke(item)
                    indicator = unseenCount.takeIf { it > 0 }?.toString()
                }
                // Here title, line1 and indicator are the binding's views, whereas inside apply
                // the same names set presenter fields.
                title.setTypeface(null, unseenCount.takeIf { it > 0 }?.let { Typeface.BOLD } ?: Typeface.NORMAL)
                line1.setTypeface(null, unseenCount.takeIf { it > 0 }?.let { Typeface.BOLD } ?: Typeface.NORMAL)
                indicator.setTypeface(null, unseenCount.takeIf { it > 0 }?.let { Typeface.BOLD } ?: Typeface.NORMAL)
            }
        }
    }
}

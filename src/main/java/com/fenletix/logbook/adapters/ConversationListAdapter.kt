/*
 * Shows a Realm result set of conversations in a paged list where every row uses the same view
 * type and view holder. The result set and the click listener go to RealmPagedListAdapter. The two
 * caller-supplied lambdas are handed to each ConversationViewHolder, so a row can ask for its
 * conversation's unread count and last message text.
 */
package com.fenletix.logbook.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenletix.android.commons.adapters.RealmPagedListAdapter
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.RealmObjectViewHolder
import com.fenletix.logbook.model.holders.ConversationViewHolder
import com.fenletix.logbook.model.realm.Conversation

import io.realm.RealmResults

class ConversationListAdapter(
        result: RealmResults<Conversation>,
        onClickListener: ((view: View?, position: Int, item: Conversation) -> Unit),
        private var unreadCountGetter: ((item: Conversation) -> Int),
        private var lastMessageText: ((item: Conversation?) -> String?)
) : RealmPagedListAdapter<Void, Conversation>(Void::class, Conversation::class, result = result, onClickListener = onClickListener){

    companion object {
        private const val CONVERSATION_TYPE = 0;
    }

    /**
     * Every row returns this one constant, so holders are never split by kind.
     */
    override fun getItemViewType(position: Int): Int = CONVERSATION_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RealmObjectViewHolder = ConversationViewHolder(
                binding = ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                unreadCountGetter = unreadCountGetter,
                lastMessageGetter = lastMessageText)
}

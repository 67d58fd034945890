/*
 * Shows conversations not marked deleted, sorted by yacht name, in a recycler list whose rows also
 * show each conversation's unread incoming message count and the text of its newest incoming
 * message. Dependencies are injected in onAttach, before onCreateView builds the adapter from the
 * realm. A broadcast receiver is registered while the fragment is resumed. Deleting conversations
 * first removes their messages, through the server on newer platform levels, and then deletes the
 * conversation locally.
 */
package com.fenletix.logbook.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo
import com.fenletix.android.commons.fragments.RecyclerViewFragment
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.DeleteEntityMutation
import com.fenletix.logbook.R
import com.fenletix.logbook.adapters.ConversationListAdapter
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.components.applicationComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.feature.tiles.fragments.MapOverlayDetailFragment
import com.fenletix.logbook.model.enums.MessageType
import com.fenletix.logbook.model.helpers.fetchMessages
import com.fenletix.logbook.model.realm.Conversation
import com.fenletix.logbook.model.realm.Message
import com.fenletix.logbook.net.blockingGetLoggingErrors
import com.fenletix.logbook.receivers.UpdateBroadcastReceiver
import com.fenletix.logbook.support.ApplicationAccount
import com.fenletix.logbook.type.Type

import io.realm.Sort

import java.util.UUID

import javax.inject.Inject

class ConversationListFragment
	: RecyclerViewFragment<Void, Conversation>(R.layout.fragment_recycler_list,
		R.string.conversations,
		R.plurals.conversations_question_delete,
		R.style.Theme_SailExpert_Dialog_Alert) {

	@Inject protected lateinit var account: ApplicationAccount
	// Nullable and set by injection; while null, every server delete in onDelete counts as
	// unconfirmed.
	@set:Inject protected var apolloClient: ApolloClient? = null
	@Inject protected lateinit var exportConcern: ExportConcern
	@Inject protected lateinit var helpConcern: HelpConcern
	@Inject override lateinit var persistenceHelper: PersistenceHelper

	/**
	 * Create observer for changes in the vessel messages list
	 */
	private val messagesReceiver = UpdateBroadcastReceiver {
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Injection must run here so persistenceHelper and the other fields are set before the
		// view and adapter are built.
		createComponent().inject(this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = super.onCreateView(inflater, container, savedInstanceState)

		adapter = with(ConversationListAdapter) {
			// Results load asynchronously. The second lambda counts unread incoming messages for a
			// conversation; the third returns the newest incoming message text, or an empty string
			// when there is none.
			ConversationListAdapter(realm.where(Conversation::class.java)
					.isNull("deletedAt")
					.sort("yachtName", Sort.ASCENDING)
					.findAllAsync(),
					{ _, _, entry -> onOpen(entry) },
					{ (realm.where(Message::class.java).equalTo("conversation.id", it.id)
							.equalTo("_type", MessageType.INCOMING.name)
							.equalTo("read", false)
							.count())
							.toInt()
					},
					{(realm.where(Message::class.java).equalTo("conversation.id", it?.id)
							.equalTo("_type", MessageType.INCOMING.name)
							.sort("timestamp", Sort.DESCENDING)
							.findFirst()
							?.message).orEmpty()
					})
		}

		adapter?.multiChoiceMode = this
		recyclerView?.adapter = adapter
		return view
	}

	override fun onResume() {
		super.onResume()
		// Registration here and removal in onPause keep the two calls paired across each resume
		// and pause.
		context?.registerReceiver(messagesReceiver, messagesReceiver.filter)
	}

	override fun onPause() {
		super.onPause()
		context?.unregisterReceiver(messagesReceiver)
	}

	// This list provides no options menu of its own
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.action_add -> {
				interaction?.goto(MapOverlayDetailFragment())
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
		super.onItemCheckedStateChanged(mode, position, id, checked)
		// Runs on every check change, so the edit action stays hidden whatever the selection.
		mode.menu.findItem(R.id.action_edit)?.isVisible = false
	}

	// Yields null when the conversation has no uuid.
	override fun getDetailFragment(entity: Conversation): Fragment? =
			entity?.uuid?.let { ConversationDetailFragment.create(it) }

	override fun onDelete(entries: Collection<Conversation>): Iterable<Conversation> {
		// Without an application component nothing is deleted.
		if (applicationComponent == null) return emptyList()
		entries.forEach { conversation ->
			val messages = persistenceHelper.fetchMessages(conversation)
					.mapNotNull { it.uuid }
			when {
				// On Lollipop or later each message is deleted on the server one at a time.
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
					interaction?.setProgressVisibility(true)
					// Purge only messages whose deletion was confirmed by the server
					messages
							.asSequence()
							.filter {
								// Each mutation blocks the calling thread; a null client, a failed
								// call or a null result all count as false, so that message stays
								// stored locally.
								apolloClient
										?.mutate(DeleteEntityMutation(id = it.toString(), type = Type.VESSELMESSAGE))
										?.let { call -> Rx2Apollo.from(call).singleOrError() }
										?.blockingGetLoggingErrors()
										?.data()
										?.result ?: false
							}
							.forEach { persistenceHelper.purge(Message::class, it) }
				}
				else -> persistenceHelper.purge(Message::class, messages)
			}
			// The conversation is deleted even when some of its messages were kept because the
			// server did not confirm them.
			persistenceHelper.delete(conversation)
			// Runs after each conversation; on older platforms it runs although the indicator was
			// never shown.
			interaction?.setProgressVisibility(false)
		}
		// An empty list is returned both here and in the early exit above.
		return emptyList()
	}

	// Any conversation may be selected for deletion.
	override fun canBeDeleted(entity: Conversation): Boolean = true
}

/*
 * Shows the messages of one conversation as a list and lets the user open, delete or page back
 * through them. onCreateView resolves the conversation from saved state or arguments and hands it
 * to the presenter bound to the layout. It then builds the adapter from a Realm query of that
 * conversation's messages. Location and POI messages open a map, and deleted messages are removed
 * on the server before being purged locally. Pushing the list top asks FetchMessagesService for
 * older messages, and the receiver registered between onResume and onPause hides the progress
 * indicator when updates arrive.
 */
package com.fenletix.logbook.fragments

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo
import com.fenletix.android.commons.fragments.RecyclerViewFragment
import com.fenletix.android.commons.model.realm.Entity
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.commons.widgets.ThemedOnClickListener
import com.fenletix.logbook.DeleteEntityMutation
import com.fenletix.logbook.R
import com.fenletix.logbook.adapters.MessageListAdapter
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.databinding.FragmentConversationDetailBinding
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.model.helpers.fetchConversationWith
import com.fenletix.logbook.model.realm.Conversation
import com.fenletix.logbook.model.realm.Message
import com.fenletix.logbook.net.blockingGetLoggingErrors
import com.fenletix.logbook.presenters.ConversationPresenter
import com.fenletix.logbook.receivers.UpdateBroadcastReceiver
import com.fenletix.logbook.services.FetchMessagesService
import com.fenletix.logbook.support.ApplicationAccount
import com.fenletix.logbook.support.getLatLng
import com.fenletix.logbook.support.toPOI
import com.fenletix.logbook.type.Type
import io.realm.Sort
import java.util.Date
import java.util.UUID
import javax.inject.Inject

/**
 * List fragment over Message rows with no header type; the base gets the layout, title string,
 * plural delete question and dialog theme.
 */
class ConversationDetailFragment : RecyclerViewFragment<Void, Message>(
        R.layout.fragment_conversation_detail,
        R.string.conversation_message,
        questionDeleteId = R.plurals.conversations_question_delete,
        dialogStyle = R.style.Theme_SailExpert_Dialog_Alert) {

    @Inject
    protected lateinit var presenter: ConversationPresenter

    @Inject
    override lateinit var persistenceHelper: PersistenceHelper

    @Inject
    protected lateinit var account: ApplicationAccount

    @Inject
    protected lateinit var exportConcern: ExportConcern

    @Inject
    protected lateinit var helpConcern: HelpConcern

    /**
     * Injected through the setter and may stay null; onDelete then treats every remote delete as
     * failed.
     */
    @set:Inject
    protected var apolloClient: ApolloClient? = null

    private lateinit var binding: FragmentConversationDetailBinding

    /**
     * Sent as the "before" extra in onTopPushed; while null the extra is 0.
     */
    private var lastTimestamp: Date? = null

    /**
     * Hides the progress indicator that onTopPushed shows when an update broadcast arrives.
     */
    private val messagesReceiver = UpdateBroadcastReceiver {
        interaction?.setProgressVisibility(false)
    }

    /**
     * Resolved in onCreateView and may be a new, unsaved Conversation when nothing matches.
     */
    private var conversation: Conversation? = null

    /**
     * Attach fragment to context
     *
     * @param context Activity context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onCreateView uses presenter, persistenceHelper and
        // account.
        createComponent().inject(this)
    }

    /**
     * Inflate and bind the views
     *
     * @param inflater LayoutInflater
     * @param container container view group
     * @param savedInstanceState current save instance
     * @return inflated view
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binding requires the base-inflated view, so a null view ends setup early.
        val view = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        binding = FragmentConversationDetailBinding.bind(view)
        interaction?.setProgressVisibility(false)

        // Saved state takes precedence over arguments, so a recreated fragment reopens the
        // conversation it last showed.
        val id = savedInstanceState?.getString(KEY_ID)
                ?: arguments?.getString(ARG_ID)
        val deviceId = savedInstanceState?.getString(KEY_DEVICE_ID)
                ?: arguments?.getString(ARG_DEVICE_ID)
        // The id lookup wins; an unknown id yields a blank Conversation. Without an id, a device
        // id is looked up, or a new Conversation is made carrying that device id and the yacht
        // name, which defaults to "" from arguments. create supplies only the id argument.
        conversation = when {
            id != null -> persistenceHelper.fetch(Conversation::class, id) ?: Conversation()
            deviceId != null -> persistenceHelper.fetchConversationWith(deviceId)
                    ?: Conversation().also {
                        it.deviceId = deviceId.toUuidOrNull()
                        it.yachtName = savedInstanceState?.getString(KEY_YACHT_NAME)
                                ?: arguments?.getString(ARG_YACHT_NAME, "")
                    }
            else -> Conversation()
        }

        binding.also {
            // The presenter must hold the conversation and info callback before the binding
            // receives it.
            presenter.conversation = conversation
            presenter.onInfo = { this.infoSnack(it) }
            it.presenter = presenter
        }

        // Live async query: soft-deleted messages (deletedAt set) are excluded, the filter follows
        // the conversation link to its id, and the oldest messages come first.
        adapter = MessageListAdapter(realm.where(Message::class.java)
                .isNull(Message::deletedAt.name)
                .equalTo("${Message::conversation.name}.${Conversation::id.name}", conversation?.id)
                .sort(Message::timestamp.name, Sort.ASCENDING)
                .findAllAsync()
                ) { _, _, entry ->
            this@ConversationDetailFragment.onOpen(entry)
        }.also {
            // Lets this fragment receive selection changes, so onItemCheckedStateChanged and
            // onDelete see checked items.
            it.multiChoiceMode = this
        }
        recyclerView?.adapter = adapter

        binding.layoutActions.visibility = View.GONE

        // All four action buttons get the same transparent background and a touch listener that
        // tints them with the selected color while pressed.
        binding.buttonSend.also {
            it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.colorTransparent))
            it.setOnTouchListener(ThemedOnClickListener(it.context,
                    selectedColorResId = R.color.selected, backgroundColorResId = R.color.colorTransparent))
        }
        binding.buttonAdd.also {
            it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.colorTransparent))
            it.setOnTouchListener(ThemedOnClickListener(it.context,
                    selectedColorResId = R.color.selected, backgroundColorResId = R.color.colorTransparent))
        }
        binding.buttonSendLocation.also {
            it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.colorTransparent))
            it.setOnTouchListener(ThemedOnClickListener(it.context,
                    selectedColorResId = R.color.selected, backgroundColorResId = R.color.colorTransparent))
        }
        binding.buttonSendPoi.also {
            it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.colorTransparent))
            it.setOnTouchListener(ThemedOnClickListener(it.context,
                    selectedColorResId = R.color.selected, backgroundColorResId = R.color.colorTransparent))
        }
        return view
    }

    /**
     * Fragment resume callback. Updates page title and registers the UpdateBroadcastReceiver for messages.
     */
    override fun onResume() {
        super.onResume()
        // The title changes only when a yacht name is known.
        conversation?.yachtName?.also { yachtName ->
            (activity as? AppCompatActivity)?.also { it.supportActionBar?.title = yachtName }
        }
        // Paired with unregisterReceiver in onPause, so broadcasts are handled only while resumed.
        context?.registerReceiver(messagesReceiver, messagesReceiver.filter)
    }

    /**
     * Fragment pause callback. Unregisters the UpdateBroadcastReceiver.
     */
    override fun onPause() {
        super.onPause()
        context?.unregisterReceiver(messagesReceiver)
    }

    /**
     * Save instance state callback.
     *
     * @param outState bundle to store state in
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These three values match the KEY_ lookups in onCreateView, rebuilding the conversation
        // by id or by device id.
        outState.putString(KEY_ID, conversation?.id)
        outState.putString(KEY_DEVICE_ID, conversation?.deviceId?.toString())
        outState.putString(KEY_YACHT_NAME, conversation?.yachtName)
    }

    /**
     * No options menu is contributed.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = Unit

    override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
        super.onItemCheckedStateChanged(mode, position, id, checked)
        // Runs after the base updates the action mode on each check change, so the edit action
        // stays hidden whatever the base set.
        mode.menu.findItem(R.id.action_edit)?.isVisible = false
    }

    /**
     * Fetch details fragment for given list item - a map for location and POI messages
     *
     * @param entity entity to get the detail for
     * @return details fragment; null if there is none
     */
    override fun getDetailFragment(entity: Message): Fragment? = when (entity?.contentType) {
        "application/location" -> entity?.getLatLng()?.let { TripMapFragment.create(it) }
        "application/poi" -> entity?.toPOI()?.let {
            // A POI takes the yacht name as its group, keeping its own group when no name is
            // known. The map is built from the entity saveIfNotExist returns.
            it.group = conversation?.yachtName ?: it.group
            val entity = persistenceHelper.saveIfNotExist(it)
            TripMapFragment.create(entity)
        }
        else -> null
    }

    /**
     * Callback called when user selects "Delete" action mode item
     */
    override fun onDelete(entries: Collection<Message>): Iterable<Message> {
        // Selected messages without a uuid are dropped and never deleted.
        val ids = entries.mapNotNull { it.uuid }
        // On Lollipop and later, each id gets a blocking DeleteEntityMutation, and only ids whose
        // result is true are purged. A null client, error or missing data counts as false and
        // keeps the message. The lazy sequence purges each id right after its mutation. Older
        // versions purge all ids locally with no server call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ids.asSequence()
                    .filter {
                        apolloClient?.mutate(DeleteEntityMutation(it.toString(), Type.VESSELMESSAGE))
                                ?.let { call -> Rx2Apollo.from(call).singleOrError() }
                                ?.blockingGetLoggingErrors()
                                ?.data()?.result ?: false
                    }
                    .forEach { persistenceHelper.purge(Message::class, it) }
        } else {
            persistenceHelper.purge(Message::class, ids)
        }
        // Always reports an empty collection back to the base.
        return emptyList()
    }

    /**
     * Callback called when the top of the list is pushed; fetches older messages when signed in
     */
    override fun onTopPushed() {
        super.onTopPushed()
        // Only signed-in accounts fetch; the progress shown here stays until messagesReceiver
        // hides it.
        if (account.isSignedIn) {
            interaction?.setProgressVisibility(true)
            context?.startService(Intent(context, FetchMessagesService::class.java)
                    .also {
                        // Passed as epoch milliseconds; a null lastTimestamp sends 0L.
                        it.putExtra("before", lastTimestamp?.time ?: 0L)
                    })
        }
    }

    /**
     * Every message may be selected for deletion.
     */
    override fun canBeDeleted(entity: Message) = true

    companion object {

        /**
         * Argument keys are short; the KEY_ constants below carry the class name to mark them in
         * saved state.
         */
        private const val ARG_ID = "id"
        private const val ARG_DEVICE_ID = "deviceId"
        private const val ARG_YACHT_NAME = "yachtName"

        /**
         * Keys for restoring instance state
         */
        private const val KEY_ID = "com.fenletix.logbook.fragments.ConversationDetailFragment.id"
        private const val KEY_DEVICE_ID = "com.fenletix.logbook.fragments.ConversationDetailFragment.deviceId"
        private const val KEY_YACHT_NAME = "com.fenletix.logbook.fragments.ConversationDetailFragment.yachtName"

        /**
         * Create new fragment
         *
         * @param conversationId Conversation ID to show detail for
         * @return new instance of ConversationDetailFragment
         */
        fun create(conversationId: UUID) = ConversationDetailFragment()
                .also { it.arguments = Bundle().also { args -> args.putString(ARG_ID, conversationId.toString()) } }
    }
}

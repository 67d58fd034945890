/*
 * Lists messages without grouping, since the group type is Void. Each message gets one of three
 * layouts: location, POI or plain. getItemViewType packs the content kind and the direction into
 * one int. onCreateViewHolder reads only the content kind back through ranges, so incoming and
 * outgoing messages of one kind share a binding but keep distinct view types.
 */
package com.fenletix.logbook.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenletix.android.commons.adapters.RealmPagedListAdapter
import com.fenletix.android.commons.model.RealmObjectViewHolder
import com.fenletix.logbook.databinding.ItemMessageBinding
import com.fenletix.logbook.databinding.ItemMessageLocationBinding
import com.fenletix.logbook.databinding.ItemMessagePoiBinding
import com.fenletix.logbook.model.holders.MessageViewHolder
import com.fenletix.logbook.model.realm.Message

import io.realm.RealmResults

class MessageListAdapter(result: RealmResults<Message>,
                         onClickListener: (View, Int, Message) -> Unit)
	: RealmPagedListAdapter<Void, Message>(Void::class, Message::class, result,
	                                       onClickListener = onClickListener) {

	companion object {
		private const val MESSAGE_TYPE = 0
		private const val INCOMING_TYPE = MESSAGE_TYPE + 0
		private const val OUTGOING_TYPE = MESSAGE_TYPE + 1
		private const val LOCATION_TYPE = MESSAGE_TYPE + 2
		/**
		 * Incoming location is 0+2+0=2 and outgoing location is 0+2+1=3, so this range is 2..3. In
		 * the same way POI covers 4..5, and plain messages are 0 or 1.
		 */
		private val LOCATION_TYPE_RANGE = LOCATION_TYPE .. LOCATION_TYPE + 1
		private const val POI_TYPE = MESSAGE_TYPE + 4
		private val POI_TYPE_RANGE = POI_TYPE .. POI_TYPE + 1
	}

	override fun getItemViewType(position: Int): Int {
		val item = getItem(position)
		return if (item is Message)
			MESSAGE_TYPE +
					when (item.contentType) {
						"application/location" -> LOCATION_TYPE
						"application/poi" -> POI_TYPE
						else -> 0
					} + (if (item.incoming) INCOMING_TYPE else OUTGOING_TYPE)
		else
			-1
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RealmObjectViewHolder =
			MessageViewHolder(when {
				viewType in LOCATION_TYPE_RANGE ->
					ItemMessageLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				viewType in POI_TYPE_RANGE ->
					ItemMessagePoiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				else ->
					ItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			})

}

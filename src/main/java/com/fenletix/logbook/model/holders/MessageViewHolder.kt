/*
 * Binds a chat message to one of three item layouts: it picks a left or right bubble by message
 * direction, takes the message and timestamp text views from whichever binding the holder was
 * built with, and fills them. The message text comes from the stored text or, for location and
 * point-of-interest content, from a decoded object. That decoded object is also stored as the item
 * view's tag. The timestamp shows the local date and time, with a seen prefix on read outgoing
 * messages.
 */
package com.fenletix.logbook.model.holders

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.fenletix.android.commons.model.RealmObjectViewHolder
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.currentTimeZoneOffset
import com.fenletix.android.commons.support.format
import com.fenletix.android.commons.support.formatLatitude
import com.fenletix.android.commons.support.formatLongitude
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.ItemMessageBinding
import com.fenletix.logbook.databinding.ItemMessageLocationBinding
import com.fenletix.logbook.databinding.ItemMessagePoiBinding
import com.fenletix.logbook.model.enums.MessageType
import com.fenletix.logbook.model.realm.Message
import com.fenletix.logbook.support.getLatLng
import com.fenletix.logbook.support.toPOI

/**
 * The binding is kept as the general ViewDataBinding so that one holder class serves several
 * message layouts; the concrete type is checked again on every bind.
 */
class MessageViewHolder(private val binding: ViewDataBinding) : RealmObjectViewHolder(binding.root) {

    override fun bindTo(item: Any?, selected: Boolean?, expanded: Boolean?, data: Bundle,
                        action: (Any, Int) -> Unit) {
        super.bindTo(item, selected, expanded, data, action)
        if (item is Message) {
            // Only INCOMING messages get the left bubble; every other type gets the right one.
            binding.root.setBackgroundResource(if (item.type == MessageType.INCOMING) R.drawable.activated_bubble_left_background else R.drawable.activated_bubble_right_background)
            // For a binding type not matched below, both views stay null, and the ?. calls further
            // down then set nothing.
            val textMessage: TextView?
            val textTimestamp: TextView?
            when (binding) {
                is ItemMessageBinding -> {
                    textMessage = binding.textMessage
                    textTimestamp = binding.textTimestamp
                }
                is ItemMessageLocationBinding -> {
                    textMessage = binding.textMessage
                    textTimestamp = binding.textTimestamp
                }
                is ItemMessagePoiBinding -> {
                    textMessage = binding.textMessage
                    textTimestamp = binding.textTimestamp
                }
                else -> {
                    textMessage = null
                    textTimestamp = null
                }
            }
            // Any other content type, including null, shows the raw message text.
            textMessage?.text = when (item.contentType) {
                "application/location" -> getLocationMessage(item)
                "application/poi" -> getPoiMessage(item)
                else -> item.message
            }
            textTimestamp?.let {
                // The time is shown with the device's current zone offset. Only outgoing messages
                // marked read get the prefix, giving "(<seen text>) <date time>".
                it.text = format(item.timestamp, currentTimeZoneOffset(), Decoration.DATE_TIME).let { timestamp ->
                    if (item.type == MessageType.OUTGOING && item.read) String.format("(%s) %s", it.context.getString(R.string.conversation_message_info_seen), timestamp)
                    else timestamp
                }
            }
        }
    }

    private fun getLocationMessage(message: Message): String {
        // This returns "" when the message has no coordinates. Otherwise the LatLng becomes the
        // item view's tag. Incoming messages name the conversation's yacht, or use "" if there is
        // no conversation or name; outgoing messages use the "our" string. The coordinates follow
        // the user's location format preference.
        return message.getLatLng()?.apply { itemView.tag = this }?.let { latLng ->
            (UnitPreferences.LocationFormat.get(context).let { format ->
                context.getString(R.string.message_vessels_location,
                        if (message.type == MessageType.INCOMING) message.conversation?.yachtName ?: ""
                        else context.getString(R.string.our),
                        latLng.latitude.formatLatitude(format),
                        latLng.longitude.formatLongitude(format))
            })
        } ?: ""
    }

    private fun getPoiMessage(message: Message): CharSequence {
        // This returns "" when no POI can be built, and otherwise tags the view with it. A
        // non-blank description is appended after a blank line: name "Bay" with description
        // "Anchorage" gives "Bay\n\nAnchorage", while a blank description gives just "Bay".
        return message.toPOI()?.apply { itemView.tag = this }?.let {
            "${it.name}${it.description.takeUnless(String?::isNullOrBlank)?.let { description -> "\n\n$description" } ?: ""}"
        } ?: ""
    }
}

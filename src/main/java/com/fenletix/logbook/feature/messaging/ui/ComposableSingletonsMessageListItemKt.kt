/*
 * Renders eight hard-coded messages in one column so that every direction and content type can be
 * seen together. They cover three content types: text/plain, application/poi and
 * application/location. Each content type appears once as INCOMING and once as OUTGOING. Each
 * message is built directly as a Message and passed to MessageListItem, so no stored data is
 * needed.
 */
package com.fenletix.logbook.feature.messaging.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenletix.logbook.feature.messaging.realm.Message

/**
 * Sample messages of each type and direction.
 */
object ComposableSingletonsMessageListItemKt {
    /**
     * The column fills the available width and scrolls vertically. Its scroll state comes from
     * rememberScrollState, so the scroll position is kept across recompositions. The text samples
     * pair a long paragraph with a short line for each direction, and all four set read to true.
     * The POI and location samples carry their data as a JSON string in message and leave read
     * unset, so they take whatever default Message declares for it.
     */
    internal val lambda1: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(state = rememberScrollState()),
            content = {
                MessageListItem(entity = Message(
                    _type = "INCOMING",
                    contentType = "text/plain",
                    message = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam.",
                    read = true
                ))
                MessageListItem(entity = Message(
                    _type = "OUTGOING",
                    contentType = "text/plain",
                    message = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam.",
                    read = true
                ))
                MessageListItem(entity = Message(
                    _type = "INCOMING",
                    contentType = "text/plain",
                    message = "Short message.",
                    read = true
                ))
                MessageListItem(entity = Message(
                    _type = "OUTGOING",
                    contentType = "text/plain",
                    message = "Sort reply.",
                    read = true
                ))
                MessageListItem(entity = Message(
                    _type = "INCOMING",
                    contentType = "application/poi",
                    message = "{\"name\":\"A nice restaurant\",\"group\":\"My POIs\",\"icon\":\"POI_MARKER_AIRCRAFT_CARRIER\",\"description\":\"They have both boys and piers.\",\"latitude\":36.702436,\"longitude\":15.017435,\"zoom\":14}"
                ))
                MessageListItem(entity = Message(
                    _type = "OUTGOING",
                    contentType = "application/poi",
                    message = "{\"name\":\"Place to anchor\",\"group\":\"My POIs\",\"icon\":\"POI_MARKER_RESCUE_2\",\"description\":\"\",\"latitude\":36.702436,\"longitude\":15.017435,\"zoom\":14}"
                ))
                MessageListItem(entity = Message(
                    _type = "INCOMING",
                    contentType = "application/location",
                    message = "{\"latitude\":36.702436,\"longitude\":15.017435}"
                ))
                MessageListItem(entity = Message(
                    _type = "OUTGOING",
                    contentType = "application/location",
                    message = "{\"latitude\":36.702436,\"longitude\":15.017435}"
                ))
            }
        )
    }
}

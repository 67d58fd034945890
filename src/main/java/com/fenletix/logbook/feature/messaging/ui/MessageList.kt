/*
 * Loads the messages for a reference through MessageListViewModel and shows either a
 * point-of-interest picker or the message list. The public MessageList owns the sending flag, the
 * picker switch and the callbacks that call the view models. The private MessageList draws a
 * header with a text field, a send button and an animated stack of action buttons, and routes item
 * clicks by content type. FabIcon draws one action button with a text label beside it. The preview
 * feeds an in-memory list and callbacks that only append messages, so the header can be tried
 * without a view model.
 */
package com.fenletix.logbook.feature.messaging.ui

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.MyLocation
import androidx.compose.material.icons.rounded.PinDrop
import androidx.compose.material.icons.rounded.Send
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalDensity
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.map.MapPreferences
import com.fenletix.android.map.ui.MapReference
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.ui.compose.forms.ValidatedTextField
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.entity.EntityListWrapper
import com.fenletix.logbook.feature.messaging.R
import com.fenletix.logbook.feature.messaging.latLng
import com.fenletix.logbook.feature.messaging.poi
import com.fenletix.logbook.feature.messaging.realm.Message
import com.fenletix.logbook.feature.nmea.ui.NmeaViewModel
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import com.fenletix.logbook.feature.pois.ui.PointOfInterestList
import io.realm.kotlin.types.RealmUUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Screen showing the messages for the given reference */
@Composable
fun ScreenContext.MessageList(
        reference: MessageListReference,
        model: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
        viewModel: NmeaViewModel = hiltViewModel(),
        messageListViewModel: MessageListViewModel = hiltViewModel()
) {
    // Read here because the callbacks below run outside composition, where LocalContext.current
    // cannot be read; they use it for MapPreferences and createOrUpdatePoiAndOpenMap.
    val context = LocalContext.current

    // Keyed on reference, so messagesFor runs on first composition and again, in a fresh
    // coroutine, whenever a different reference is passed in.
    LaunchedEffect(reference) {
        messageListViewModel.messagesFor(reference)
    }
    // Nullable: while it is null and the picker is closed, nothing is drawn at all, not even the
    // empty-list text.
    val items by messageListViewModel.items.collectAsState()

    // True while a send is running; it is passed down to disable the header controls and is set
    // and cleared around each of the three send paths.
    var isSending by remember { mutableStateOf(false) }
    // While true, the picker replaces the whole message list until the user selects a point or
    // leaves with null.
    var showPoiList by remember { mutableStateOf(false) }
    // Latest position from NmeaViewModel, or null while no position is known.
    val location by viewModel.locationUpdates().collectAsState()
    // Tied to this composable, so a started POI-to-map job is cancelled if the screen leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // The picker is closed before any send starts; a null selection only closes it and sends
    // nothing.
    if (showPoiList)
        PointOfInterestList(
                onSelect = { selected ->
                    showPoiList = false
                    if (selected != null) model.execute { isSending = true; try { messageListViewModel.sendPoi(selected) } finally { isSending = false } }
                }
        )
    else if (items != null)
        // items is a delegated property, so Kotlin cannot smart-cast it; the !! relies on the null
        // check just above within the same composition.
        MessageList(
                list = items!!,
                isSending = isSending,
                location = location,
                onLocationClick = { LatLng ->
                    MapPreferences.Location.set(context, LatLng)
                    navController.navigate(MapReference())
                },
                onPoiClick = { point ->
                    coroutineScope.launch {
                        // Runs in a coroutine from the remembered scope; this@MessageList passes
                        // the outer ScreenContext receiver as the screen.
                        createOrUpdatePoiAndOpenMap(
                                viewModel = messageListViewModel,
                                poi = point,
                                context = context,
                                screen = this@MessageList
                        )
                    }

                },
                onSend = { text ->
                    model.execute {
                        // Set before the call so the header is disabled while the message is in
                        // flight.
                        isSending = true
                        // The finally clears the flag even if sendMessage throws, so the controls
                        // do not stay disabled after a failed send.
                        try { messageListViewModel.sendMessage(text) } finally { isSending = false }
                    }
                },
                onSendLocation = {
                    location?.let { location -> model.execute {
                        // Only a known position is sent; with location null the click does
                        // nothing.
                        isSending = true
                        // Same pattern as the text send: the flag is cleared in finally whatever
                        // sendLocation does.
                        try { messageListViewModel.sendLocation(location) } finally { isSending = false } }
                    }
                },
                onSendPoi = { showPoiList = true },
                onDelete = {
                    model.execute {
                        // Deleting does not touch isSending, so input stays enabled during a
                        // delete.
                        messageListViewModel.delete(it)
                    }
                }
        )
}

/** Message list with a header for sending text messages, the current location or points of interest */
@Composable
private fun ScreenContext.MessageList(
        list: List<Message>,
        isSending: Boolean,
        location: LatLng?,
        onLocationClick: (LatLng) -> Unit,
        onPoiClick: (PointOfInterest) -> Unit,
        onSend: (text: String) -> Unit,
        onSendLocation: () -> Unit,
        onSendPoi: () -> Unit,
        onDelete: (List<Message>) -> Unit
) {
    // Used in onSizeChanged to turn the measured pixel height of the header row into dp.
    val density = LocalDensity.current
    // Draft text of the text field; it is cleared right after it is handed to onSend.
    var message by remember { mutableStateOf("") }
    // Tallest header-row height seen so far, starting at 10.dp; the action stack is padded down by
    // it so it opens below the row.
    var controlHeight by remember { mutableStateOf(10.dp) }
    // Rows are keyed by the message UUID text so they keep their identity when the list changes;
    // item clicks open the map only for "application/location" and "application/poi" messages
    // whose parsed value is non-null, and any other content type is ignored.
    EntityListWrapper(
            key = "MESSAGE_LIST",
            items = list,

            keyGetter = { "${it.id?.toUUID()}" },
            isSelectable = { true },

            headerContent = {
                Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.TopStart
                ) {

                    //region Action buttons
                    var showActions by remember { mutableStateOf(false) }
                    // showActions is flipped by the add buttons, and each action sets it back to
                    // false before calling its callback, so the stack closes on every choice.
                    AnimatedVisibility(
                            visible = showActions,
                            modifier = Modifier.testTag("SEND_ACTIONS"),
                            enter = fadeIn() + expandVertically(),
                            exit = fadeOut() + shrinkVertically()
                    ) {
                        // maxOf keeps the top padding from going negative.
                        Box(modifier = Modifier.padding(top = maxOf(controlHeight, 0.dp))) {
                            // Starts at 0.dp and is recomputed on every recomposition from
                            // heights.
                            var height by remember { mutableStateOf(0.dp) }
                            // Three entries, all seeded with the starting height of 0.dp.
                            val heights = remember { mutableStateListOf(height, height, height) }
                            // The fold takes the largest of height and the three entries; with
                            // every value at 0.dp the result is 0.dp.
                            height = heights.fold(height) { acc, next -> maxOf(acc, next) }
                            // offset moves each button when drawn without changing its place in
                            // the Column. Example with height 0.dp and rows 48dp tall: location is
                            // laid out at 0 and drawn at -38dp, POI at 48 and drawn at 29dp, add
                            // at 96 and drawn at 96dp, leaving a 19dp gap between each.
                            Column {
                                // (height - 48.dp) + 10.dp is -38.dp when height is 0.dp.
                                FabIcon(
                                        tag = "SEND_LOCATION",
                                        icon = Icons.Rounded.MyLocation,
                                        labelRes = R.string.button_send_location,
                                        enabled = !isSending && location != null,
                                        offset = (height - 48.dp) + 10.dp,
                                        onClick = {
                                            showActions = false
                                            onSendLocation()
                                        }
                                )
                                // (height - 48.dp) / 2 + 5.dp is -19.dp when height is 0.dp, half
                                // of the first shift plus 5dp.
                                FabIcon(
                                        tag = "SEND_POI",
                                        icon = Icons.Rounded.PinDrop,
                                        labelRes = R.string.button_send_poi,
                                        enabled = !isSending,
                                        offset = (height - 48.dp) / 2 + 5.dp,
                                        onClick = {
                                            showActions = false
                                            onSendPoi()
                                        }
                                )
                                // Only visible while the stack is open, so tapping it toggles
                                // showActions to false and closes the stack.
                                FabIcon(
                                        tag = "ADD_BUTTON",
                                        icon = Icons.Rounded.Add,
                                        labelRes = R.string.button_new_message,
                                        enabled = !isSending,
                                        offset = 0.dp,
                                        onClick = { showActions = !showActions }
                                )
                            }
                        }

                    }
                    //endregion
                    Row(
                            modifier = Modifier.fillMaxWidth().onSizeChanged { size ->
                                with(density) {
                                    // size.height is in pixels; toDp needs the density receiver
                                    // from with(density).
                                    val height = size.height.toDp()
                                    // The value only grows: after a 56dp measurement replaces the
                                    // initial 10dp, a later 48dp measurement is ignored, so the
                                    // stack does not move up when the row shrinks.
                                    if (controlHeight < height) controlHeight = height
                                }
                            },
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                    ) {
                        // Opens or closes the action stack; it is disabled while a send runs.
                        OutlinedIconButton(
                                onClick = { showActions = !showActions },
                                modifier = Modifier.testTag("ADD_BUTTON"),
                                enabled = !isSending
                        )
                        { Icon(Icons.Rounded.Add, contentDescription = stringResource(id = R.string.button_new_message)) }
                        // onValidate always returns null, and weight(1f) gives the field all width
                        // left between the two icon buttons.
                        ValidatedTextField(
                                value = message,
                                onValueChange = { message = it },
                                onValidate = { null },
                                modifier = Modifier.weight(1f).testTag("NEW_MESSAGE_TEXT"),
                                enabled = !isSending
                        )
                        // Enabled only when no send is running and the draft is not blank, so
                        // whitespace-only text cannot be sent; the draft is cleared as soon as
                        // onSend returns, without waiting for the send to finish.
                        IconButton(
                                onClick = {
                                    onSend(message)
                                    message = ""
                                },
                                modifier = Modifier.testTag("SEND_BUTTON"),
                                enabled = !isSending && message.isNotBlank()
                        ) { Icon(Icons.Rounded.Send, contentDescription = stringResource(id = R.string.button_send)) }

                    }
                }
            },
            onItemClick = { message ->
                when (message?.contentType) {
                    "application/location" -> message.latLng?.let { onLocationClick(it) }
                    "application/poi" -> message.poi?.let { onPoiClick(it) }
                }

            },
            onDelete = onDelete,
            emptyContent = {
                Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center
                ) {
                    // Column centres the text vertically; TextAlign.Center centres its lines
                    // within the text's own width.
                    Text(
                            textAlign = TextAlign.Center,
                            text = stringResource(id = R.string.info_no_messages_available)
                    )
                }
            }
    ) { _, item -> MessageListItem(item) }
}

/**
 * Draws one action: a 48dp floating button and, to its right with 8dp spacing, a bordered label
 * with the same text. Modifier.offset shifts the whole row 8dp right and by offset down, only when
 * drawn, so the caller can overlap or spread rows without changing the Column layout.
 */
@Composable
private fun FabIcon(
        tag: String,
        offset: Dp,
        icon: ImageVector,
        labelRes: Int,
        enabled: Boolean,
        onClick: () -> Unit
) {
    Row(
            modifier = Modifier.offset(x = 8.dp, y = offset),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 48.dp matches the 48.dp subtracted in the offsets computed by the caller.
        FloatingActionButton(
                onClick = onClick,
                modifier = Modifier.size(48.dp).testTag(tag)
        ) { Icon(icon, stringResource(labelRes)) }
        // Background fill with a thin inverseSurface border keeps the label readable over the list
        // behind it.
        Surface(
                modifier = Modifier,
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(0.5.dp, MaterialTheme.colorScheme.inverseSurface),
                color = MaterialTheme.colorScheme.background
        ) {
            // The same string resource serves as the icon's content description and as this
            // visible label.
            Text(
                    text = stringResource(labelRes),
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)
            )
        }
    }
}


/** Preview */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun MessageListPreview() {
    // A snapshot state list, so adding to it recomposes the preview list.
    val items = remember {
        mutableStateListOf(
                Message(RealmUUID.random(), contentType = "text/plain", message = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam.", _type = "INCOMING", read = true),
                Message(RealmUUID.random(), contentType = "text/plain", message = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam.", _type = "OUTGOING", read = true),
                Message(RealmUUID.random(), contentType = "text/plain", message = "Short message.", _type = "INCOMING", read = true),
                Message(RealmUUID.random(), contentType = "text/plain", message = "Sort reply.", _type = "OUTGOING", read = true),
                Message(
                        RealmUUID.random(),
                        contentType = "application/poi",
                        _type = "INCOMING",
                        message = """{"name":"A nice restaurant","group":"My POIs","icon":"POI_MARKER_AIRCRAFT_CARRIER","description":"They have both boys and piers.","latitude":36.702436,"longitude":15.017435,"zoom":14}"""
                ),
                Message(
                        RealmUUID.random(),
                        contentType = "application/poi",
                        _type = "OUTGOING",
                        message = """{"name":"Place to anchor","group":"My POIs","icon":"POI_MARKER_RESCUE_2","description":"","latitude":36.702436,"longitude":15.017435,"zoom":14}"""
                ),
                Message(
                        RealmUUID.random(),
                        message = """{"latitude":36.702436,"longitude":15.017435}""",
                        contentType = "application/location",
                        _type = "INCOMING"
                ),
                Message(
                        RealmUUID.random(),
                        message = """{"latitude":36.702436,"longitude":15.017435}""",
                        contentType = "application/location",
                        _type = "OUTGOING"
                ),
                Message(RealmUUID.random(), contentType = "text/plain", message = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam.", _type = "INCOMING", read = true),
                Message(RealmUUID.random(), contentType = "text/plain", message = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam.", _type = "OUTGOING", read = true),
                Message(RealmUUID.random(), contentType = "text/plain", message = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam.", _type = "INCOMING", read = true),
                Message(RealmUUID.random(), contentType = "text/plain", message = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam.", _type = "OUTGOING", read = true),
                Message(RealmUUID.random(), contentType = "text/plain", message = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam.", _type = "INCOMING", read = true),
                Message(RealmUUID.random(), contentType = "text/plain", message = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam.", _type = "OUTGOING", read = true),
        )
    }

    MaterialTheme {
        var isSending by remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        // Supplies the ScreenContext receiver needed to call the private MessageList.
        val context = previewScreenContext()

        // Stands in for a real send: the flag is set at once, the message is put at index 0 in a
        // coroutine, and the flag is cleared after 1000 ms so the disabled header can be seen.
        fun sendMessage(message: Message) {
            isSending = true
            scope.launch {
                items.add(0, message)
                delay(1000)
                isSending = false
            }
        }

        // location is null here, and the POI action appends a fixed POI message directly instead
        // of opening a picker.
        context.MessageList(
                list = items,
                isSending = isSending,
                location = null,
                onLocationClick = { },
                onPoiClick = { },
                onSend = { sendMessage(
                        Message(
                                contentType = "text/plain",
                                message = it,
                                _type = "OUTGOING",
                                read = false
                        )
                )},
                onSendLocation = {
                    sendMessage(
                            Message(
                                    contentType = "application/location",
                                    message = """{"latitude":36.702436,"longitude":15.017435}""",
                                    _type = "OUTGOING"
                            )
                    )
                },
                onSendPoi = {
                    sendMessage(
                            Message(
                                    contentType = "application/poi",
                                    message = """{"name":"Place to anchor","group":"My POIs","icon":"POI_MARKER_RESCUE_2","description":"","latitude":36.702436,"longitude":15.017435,"zoom":14}""",
                                    _type = "OUTGOING"
                            )
                    )
                },
                onDelete = { }
        )
    }
}

/*
 * Renders one chat message as a rounded bubble. Incoming messages sit at the start with a wide end
 * margin, and all others sit at the end with a wide start margin. The content type picks both the
 * leading icon and the main text. Location messages show location text with a location icon. Poi
 * messages show the poi's name, its own icon or a fallback pin, and any non-blank description in
 * italics. Any other type shows the raw message with no icon. A short time sits in the bubble's
 * bottom-end corner, followed by a seen marker on read outgoing messages.
 */
package com.fenletix.logbook.feature.messaging.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.PinDrop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.persistence.format
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.currentTimeZoneOffset
import com.fenletix.logbook.feature.messaging.R
import com.fenletix.logbook.feature.messaging.poi
import com.fenletix.logbook.feature.messaging.realm.Message
import com.fenletix.logbook.feature.messaging.realm.isIncoming
import com.fenletix.logbook.feature.messaging.realm.isOutgoing
import com.fenletix.logbook.feature.messaging.realm.toLocationText
import com.fenletix.logbook.feature.pois.realm.icon

@Composable
fun MessageListItem(entity: Message) = with(LocalContext.current) {
	// The two paddings mirror each other, so the 48dp gap always lands on the side away from the
	// bubble. Keying remember on entity recomputes them when a different message object is passed
	// in.
	val startPadding by remember(entity) { derivedStateOf { if (entity.isIncoming) 8.dp else 48.dp } }
	val endPadding by remember(entity) { derivedStateOf { if (entity.isIncoming) 48.dp else 8.dp } }
	val surfaceColor = if (entity.isIncoming)
		MaterialTheme.colorScheme.surfaceContainerHighest
	else
		MaterialTheme.colorScheme.primaryContainer
	// The poi is read once here and shared by the text, the icon and the description below.
	val poi by remember(entity) { derivedStateOf { entity.poi } }
	// toLocationText receives the Context from the surrounding with(LocalContext.current). A poi
	// message without a poi yields an empty string rather than null.
	val messageText by remember(entity) {
		derivedStateOf {
			when (entity.contentType) {
				"application/location" -> entity.toLocationText(this@with)
				"application/poi" -> poi?.name ?: ""
				else -> entity.message
			}.toString()
		}
	}
	// The tag includes the message id, so tests can locate each item individually.
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.testTag("MESSAGE_${entity.id}"),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		Surface(
			modifier = Modifier
				.align(if (entity.isIncoming) Alignment.Start else Alignment.End)
				.padding(start = startPadding, top = 8.dp, end = endPadding, bottom = 8.dp),
			shape = RoundedCornerShape(16.dp),
			color = surfaceColor,
		) {
			Row(
				modifier = Modifier.padding(8.dp),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top,
			) {
				// There is no else branch, so plain messages render only the text column.
				when (entity.contentType) {
					"application/location" -> Icon(
						imageVector = Icons.Default.LocationOn, contentDescription = "",
						modifier = Modifier.padding(top = 4.dp, end = 4.dp)
					)

					"application/poi" -> {
						// iconId is null when there is no poi or the poi has no icon, and either
						// case falls back to the generic pin.
						val iconId = poi?.icon?.iconId
						if (iconId != null) {
							Image(
								painter = painterResource(iconId), contentDescription = "",
								modifier = Modifier
									.padding(top = 4.dp, end = 4.dp)
									.size(24.dp)
							)
						} else {
							Icon(
								imageVector = Icons.Default.PinDrop, contentDescription = "",
								modifier = Modifier.padding(top = 4.dp, end = 4.dp)
							)
						}
					}
				}
				Box {
					// The 16dp bottom padding reserves space for the time row overlaid at
					// BottomEnd, so it does not cover the last line of text.
					Column(
						modifier = Modifier.padding(bottom = 16.dp)
					) {
						Text(text = messageText)
						// A null or whitespace-only description adds no second line.
						poi?.description?.takeIf { it.isNotBlank() }?.let {
							Text(
								text = it, modifier = Modifier.padding(top = 4.dp),
								style = MaterialTheme.typography.bodyLarge.copy(fontStyle = FontStyle.Italic)
							)
						}
					}
					Row(
						modifier = Modifier
							.align(Alignment.BottomEnd),
						horizontalArrangement = Arrangement.Start,
						verticalAlignment = Alignment.Top
					) {
						// The time is shown in the device's current time zone offset.
						Text(
							text = entity.timestamp.format(currentTimeZoneOffset(), Decoration.TIME_SHORT),
							style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)
						)
						// The seen marker needs both conditions, so incoming or unread messages
						// show only the time.
						if (entity.isOutgoing && entity.read) {
							Text(
								text = "(${stringResource(R.string.conversation_message_info_seen)})",
								modifier = Modifier.padding(start = 4.dp),
								style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)
							)
						}
					}
				}
			}
		}
	}
}

@Preview
@Composable
private fun MessageListItemPreview() {

	MaterialTheme {
	}
}

/*
 * Renders trip list rows in Jetpack Compose: a group header that sums up several trip parts, and a
 * row for each single part. Each item composable has two overloads. The stateful one derives or
 * loads its values, and the stateless one only draws, so previews can pass fixed values. Both the
 * header and the part rows paint their frame with drawBehind at the same horizontal spot, 9dp in
 * from the container edge. A header with withParts = true, followed by part rows with the last one
 * marked isLast, therefore forms one continuous rounded outline. Each part row gets its log count
 * from its own TripListItemViewModel.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.realm.wholeTripDisplayName
import com.fenletix.logbook.feature.trips.realm.wholeTripTimeSpan
import com.fenletix.logbook.feature.trips.support.dateTimeSpanShort
import com.fenletix.logbook.feature.trips.support.number
import com.fenletix.logbook.feature.trips.support.openingClosingPlace
import io.realm.kotlin.types.RealmInstant

/**
 * Stateful header overload. parts must not be empty, because first() throws on an empty list. Each
 * value is remembered per parts list, so passing a new list recomputes them all. The number is the
 * first non-blank part number, or an empty string if there is none.
 */
@Composable
fun TripListGroupItem(
	parts: List<Trip>,
	drawBorder: Boolean = true,
	withParts: Boolean = true,
) {
	val groupId by remember(parts) { derivedStateOf { parts.first().groupId } }
	val number by remember(parts) {
		derivedStateOf { parts.map { it.number() }.firstOrNull { it.isNotBlank() } ?: "" }
	}
	val name by remember(parts) { derivedStateOf { parts.wholeTripDisplayName(false, false) } }
	val timeSpan by remember(parts) { derivedStateOf { parts.wholeTripTimeSpan() ?: "" } }
	// Yacht and crew fields each take the first non-null display name in list order. So if the
	// first part has no yacht but the second does, the header shows the second part's yacht, while
	// the skipper may still come from the first part.
	val yacht by remember(parts) { derivedStateOf { parts.firstNotNullOfOrNull { it.yacht?.displayName } } }
	val skipper by remember(parts) { derivedStateOf { parts.firstNotNullOfOrNull { it.skipper?.displayName } } }
	val radioOperator by remember(parts) {
		derivedStateOf { parts.firstNotNullOfOrNull { it.radioOperator?.displayName } }
	}
	val firstMate by remember(parts) { derivedStateOf { parts.firstNotNullOfOrNull { it.firstMate?.displayName } } }
	TripListGroupItem(
		number = number,
		name = name,
		modifier = Modifier.testTag("TRIP_GROUP_" + groupId),
		timeSpan = timeSpan,
		yacht = yacht,
		skipper = skipper,
		radioOperator = radioOperator,
		firstMate = firstMate,
		drawBorder = drawBorder,
		withParts = withParts,
	)
}

/**
 * Stateless header: a number and title row, an optional time span line, then one labelled row for
 * each non-null yacht or crew name. drawBorder turns the outline on or off. withParts leaves the
 * bottom open and stretches the side lines down so that part rows can continue them.
 */
@Composable
fun TripListGroupItem(
	number: String,
	name: String,
	modifier: Modifier = Modifier,
	timeSpan: String? = null,
	yacht: String?,
	skipper: String?,
	radioOperator: String?,
	firstMate: String?,
	drawBorder: Boolean = true,
	withParts: Boolean = true,
) {
	Surface(
		color = Color.Transparent,
		contentColor = contentColorFor(MaterialTheme.colorScheme.surface),
	) {
		val density = LocalDensity.current
		val mainColor = MaterialTheme.colorScheme.onBackground
		// Shared by every label Text below so that all labels line up at the width of the widest
		// one. It is remembered without keys, so it only ever grows while this header stays in the
		// composition.
		var labelWidth: Dp? by remember { mutableStateOf(null) }
		// Padding comes before drawBehind, so the frame is drawn in content coordinates and its
		// negative offsets reach into the padding. The bottom padding shrinks to 4dp when part
		// rows follow.
		Column(modifier = Modifier
			.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = if (withParts) 4.dp else 16.dp)
			.fillMaxWidth()
			.then(modifier)
			.drawBehind {
				if (drawBorder) {
					val borderThickness = with(density) { 2.dp.toPx() }
					// Works out to -(8 - 1)dp = -7dp. The 2dp stroke is centred there and spans
					// -8dp to -6dp, so the frame sits inside the 16dp outer padding.
					val padding = with(density) { -(8.dp - 2.dp / 2.0f).toPx() }
					val borderRoundness = with(density) { 20.dp.toPx() }
					// 4dp equals the Column's bottom padding when withParts is set. The side lines
					// then reach the outer bottom edge, where the first part row's side lines
					// begin.
					val bottomPadding = with(density) { if (withParts) 4.dp.toPx() else 0.dp.toPx() }

					// Top-left corner: the 20dp box at (-7dp, -7dp) holds the quarter arc from 180
					// to 270 degrees. The top line below spans the full width under the arcs.
					drawArc(color = mainColor,
						startAngle = 180f,
						sweepAngle = 90f,
						useCenter = false,
						topLeft = Offset(padding, padding),
						size = Size(borderRoundness, borderRoundness),
						style = Stroke(width = borderThickness))
					drawLine(color = mainColor,
						start = Offset(0f, padding),
						end = Offset(size.width, padding),
						strokeWidth = borderThickness)
					// The box's left edge is width - 20dp + 7dp, so its right edge lands at width
					// + 7dp. That is the same x as the right side line at size.width - padding.
					drawArc(color = mainColor,
						startAngle = -90f,
						sweepAngle = 90f,
						useCenter = false,
						topLeft = Offset(x = size.width - borderRoundness - padding, y = padding),
						size = Size(borderRoundness, borderRoundness),
						style = Stroke(width = borderThickness))
					drawLine(color = mainColor,
						start = Offset(padding, 0f),
						end = Offset(padding, size.height + bottomPadding),
						strokeWidth = borderThickness)
					drawLine(color = mainColor,
						start = Offset(size.width - padding, 0f),
						end = Offset(size.width - padding, size.height + bottomPadding),
						strokeWidth = borderThickness)
					// Without part rows the frame is closed. The bottom line sits at height + 7dp,
					// and both bottom corner boxes end at that y.
					if (!withParts) {
						drawArc(color = mainColor,
							startAngle = 90f,
							sweepAngle = 90f,
							useCenter = false,
							topLeft = Offset(x = padding, y = size.height - borderRoundness - padding),
							size = Size(borderRoundness, borderRoundness),
							style = Stroke(width = borderThickness))
						drawLine(color = mainColor,
							start = Offset(0f, size.height - padding),
							end = Offset(size.width, size.height - padding),
							strokeWidth = borderThickness)
						drawArc(color = mainColor,
							startAngle = 0f,
							sweepAngle = 90f,
							useCenter = false,
							topLeft = Offset(size.width - borderRoundness - padding,size.height - borderRoundness - padding),
							size = Size(borderRoundness, borderRoundness),
							style = Stroke(width = borderThickness))
					}
				}
			}
		) {
			Row(modifier = Modifier
				.fillMaxWidth()
				.padding(bottom = 8.dp),
				horizontalArrangement = Arrangement.spacedBy(8.dp),
				verticalAlignment = Alignment.CenterVertically,
			) {
				Text(text = number, style = MaterialTheme.typography.headlineSmall)
				Column {
					Text(text = name, style = MaterialTheme.typography.titleMedium)
					if (timeSpan != null) {
						Text(text = timeSpan)
					}
				}
			}
			if (yacht != null) {
				Row(modifier = Modifier
					.padding(start = 16.dp)
					.fillMaxWidth(),
					horizontalArrangement = Arrangement.spacedBy(8.dp),
					verticalAlignment = Alignment.Top,
				) {
					// Before labelWidth is set, each label reports its natural width, and
					// onSizeChanged raises labelWidth to the largest one. After that, each label
					// is forced to labelWidth and reports exactly that width, so the value stays
					// put. softWrap = false keeps the label on one line.
					Text(text = stringResource(R.string.yacht),
						modifier = Modifier
							.wrapContentSize()
							.let { local ->
								labelWidth?.let { width -> local.width(width) } ?: local
							}
							.onSizeChanged { labelWidth = max(labelWidth ?: 0.dp, with(density) { it.width.toDp() }) },
						softWrap = false,
					)
					Text(text = yacht, modifier = Modifier.fillMaxWidth())
				}
			}
			if (skipper != null) {
				Row(modifier = Modifier
					.padding(start = 16.dp)
					.fillMaxWidth(),
					horizontalArrangement = Arrangement.spacedBy(8.dp),
					verticalAlignment = Alignment.Top,
				) {
					// Uses the same shared labelWidth as the yacht label, so this value column
					// starts at the same x.
					Text(text = stringResource(R.string.skipper),
						modifier = Modifier
							.wrapContentSize()
							.let { local ->
								labelWidth?.let { width -> local.width(width) } ?: local
							}
							.onSizeChanged { labelWidth = max(labelWidth ?: 0.dp, with(density) { it.width.toDp() }) },
						softWrap = false,
					)
					Text(text = skipper, modifier = Modifier.fillMaxWidth())
				}
			}
			if (radioOperator != null) {
				Row(modifier = Modifier
					.padding(start = 16.dp)
					.fillMaxWidth(),
					horizontalArrangement = Arrangement.spacedBy(8.dp),
					verticalAlignment = Alignment.Top,
				) {
					// Takes part in the same shared labelWidth measurement as the other labels.
					Text(text = stringResource(R.string.radio_operator),
						modifier = Modifier
							.let { local ->
								labelWidth?.let { width -> local.width(width) } ?: local
							}
							.onSizeChanged { labelWidth = max(labelWidth ?: 0.dp, with(density) { it.width.toDp() }) },
					)
					Text(text = radioOperator, modifier = Modifier.fillMaxWidth())
				}
			}
			if (firstMate != null) {
				Row(modifier = Modifier
					.padding(start = 16.dp)
					.fillMaxWidth(),
					horizontalArrangement = Arrangement.spacedBy(8.dp),
					verticalAlignment = Alignment.Top) {
					// Same width rule as the labels above, written with an explicit null check.
					Text(text = stringResource(R.string.first_mate),
						modifier = Modifier
							.wrapContentSize()
							.let { if (labelWidth != null) it.width(labelWidth!!) else it }
							.onSizeChanged { labelWidth = max(labelWidth ?: 0.dp, with(density) { it.width.toDp() }) },
						softWrap = false,
					)
					Text(text = firstMate, modifier = Modifier.fillMaxWidth())
				}
			}
		}
	}
}

/**
 * Stateful part row. The ViewModel key is the part id, so each part gets its own ViewModel
 * instance in the current store.
 */
@Composable
fun TripListItem(
	part: Trip,
	index: Int,
	isLast: Boolean = false,
	model: TripListItemViewModel = hiltViewModel(key = part.id?.toString()),
) {
	// collectAsState() without an initial value is only defined for StateFlow, so model.logCount
	// is one, and its current value is shown straight away.
	val logCount by model.logCount.collectAsState()
	// Keyed on part, so logCountFor runs again whenever a different part object is passed, and not
	// on every recomposition.
	LaunchedEffect(key1 = part) {
		model.logCountFor(part)
	}
	TripListItem(
		part = part,
		logCount = logCount,
		index = index,
		isLast = isLast,
	)
}

/**
 * Stateless part row: name, short date/time span, opening and closing place, log count, and a
 * trailing chevron, drawn inside the side lines of the group frame.
 */
@Composable
fun TripListItem(
	part: Trip,
	logCount: Int,
	index: Int,
	isLast: Boolean = false,
) {
	Surface(
		color = Color.Transparent,
		contentColor = contentColorFor(MaterialTheme.colorScheme.surface),
	) {
		val context = LocalContext.current
		val density = LocalDensity.current
		val mainColor = MaterialTheme.colorScheme.onBackground
		val dateTime by remember(part) { derivedStateOf { part.dateTimeSpanShort() } }
		val place by remember(part) { derivedStateOf { part.openingClosingPlace() } }
		// Keyed on logCount only. For example, 3 becomes "(3 " plus the plural resource chosen for
		// quantity 3, plus ")".
		val logCountText by remember(logCount) {
			derivedStateOf {
				"($logCount ${context.resources.getQuantityString(R.plurals.entries_count, logCount)})"
			}
		}
		// Only the last row gets bottom padding, leaving room below the closing edge of the frame.
		Column(modifier = Modifier
			.testTag("TRIP_${part.id}")
			.padding(start = 8.dp, end = 8.dp, bottom = if (isLast) 8.dp else 0.dp)
		) {
			// Rows with an odd index get a 30% alpha tint of the elevated surface colour, so index
			// 0 stays clear and index 1 is tinted. The background is applied before the padding,
			// so the tint also covers the padding.
			Row(modifier = Modifier
				.background(
					if (index % 2 == 1) MaterialTheme.colorScheme.surfaceColorAtElevation(1.dp).copy(alpha = 0.3f)
					else Color.Transparent)
				.padding(horizontal = 8.dp, vertical = 4.dp)
				.fillMaxWidth()
				.drawBehind {
					val borderThickness = with(density) { 2.dp.toPx() }
					val actualPadding = with(density) { -(8.dp - (2.dp) / 2f).toPx() }
					// -4dp matches the vertical padding, so the side lines start at the row's
					// outer top edge and join the row or header above.
					val top = with(density) { -4.dp.toPx() }
					// Works out to -(4 - 1)dp = -3dp. The 2dp bottom line centred at height + 3dp
					// therefore reaches the row's outer bottom at height + 4dp.
					val bottom = with(density) { -(4.dp - (2.dp) / 2f).toPx() }
					val borderRoundness = with(density) { 20.dp.toPx() }
					// For a middle row the side lines end at height + 4dp and meet the next row.
					// For the last row they stop at height + 4dp - 10dp = height - 6dp, just past
					// where the corner arcs begin at height - 7dp.
					val bottomPadding = with(density) { (if (isLast) 10.dp else 0.dp).toPx() }
					drawLine(color = mainColor,
						start = Offset(actualPadding, top),
						end = Offset(actualPadding, size.height - top - bottomPadding),
						strokeWidth = borderThickness)
					drawLine(color = mainColor,
						start = Offset(size.width - actualPadding, top),
						end = Offset(size.width - actualPadding, size.height - top - bottomPadding),
						strokeWidth = borderThickness)
					if (isLast) {
						// The bottom-left corner box spans height - 17dp to height + 3dp, so the
						// arc runs from the bottom line up to the left side line.
						drawArc(color = mainColor,
							startAngle = 90f,
							sweepAngle = 90f,
							useCenter = false,
							topLeft = Offset(actualPadding, size.height - borderRoundness - bottom),
							size = Size(borderRoundness, borderRoundness),
							style = Stroke(width = borderThickness))
						drawLine(color = mainColor,
							start = Offset(0f, size.height - bottom),
							end = Offset(size.width, size.height - bottom),
							strokeWidth = borderThickness)
						drawArc(color = mainColor,
							startAngle = 0f,
							sweepAngle = 90f,
							useCenter = false,
							topLeft = Offset(size.width - borderRoundness - actualPadding, size.height - borderRoundness - bottom),
							size = Size(borderRoundness, borderRoundness),
							style = Stroke(width = borderThickness))
					}
				},
				horizontalArrangement = Arrangement.spacedBy(8.dp),
				verticalAlignment = Alignment.CenterVertically,
			) {
				// weight(1f) gives the text column all the space the chevron does not use, which
				// keeps the chevron at the row's end.
				Column(modifier = Modifier.weight(1f)) {
					Text(text = part.name, modifier = Modifier.padding(start = 16.dp))
					Text(dateTime, modifier = Modifier.padding(start = 40.dp))
					// The count text fills the rest of the row and is aligned to the end, so it
					// sits at the right while the place stays at the left.
					Row(modifier = Modifier.padding(start = 40.dp),
						horizontalArrangement = Arrangement.spacedBy(8.dp),
						verticalAlignment = Alignment.Top) {
						Text(place)
						Text(
							logCountText,
							modifier = Modifier.fillMaxWidth(),
							fontStyle = FontStyle.Italic,
							textAlign = TextAlign.End,
						)
					}
				}
				Icon(Icons.Default.ChevronRight, "")
			}
		}
	}
}

/**
 * Preview data: three trips, each with its own yacht and crew. Times are in seconds before now: 4
 * * 60 * 60 * 10 is 144000 s, or 40 h. So trip 1a runs from 40 h to 32 h ago, 1b from 24 h to 16
 * h, and 1c from 8 h to 1 h ago. The numbers 11, 13 and 12 are deliberately out of list order.
 */
private fun getPreviewParts(): List<Trip> {
	val yacht1 = Yacht(name = "Black Pearl")
	val skipper1 = Person(firstName = "Alice", lastName = "Captain")
	val radioOp1 = Person(firstName = "Alice", lastName = "Funker")
	val mate1 = Person(firstName = "Alice", lastName = "Maid")
	val trip1a = Trip(number = 11,
		name = "Trip 1a",
		yacht = yacht1,
		skipper = skipper1,
		radioOperator = radioOp1,
		firstMate = mate1,
		openingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 4 * 60 * 60 * 10, 0),
		openingTimestampOffset = 0,
		openingPlace = "Point A",
		closingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 4 * 60 * 60 * 8, 0),
		closingTimestampOffset = 0,
		closingPlace = "Point B")

	val yacht2 = Yacht(name = "Red Pearl")
	val skipper2 = Person(firstName = "Bob", lastName = "Captain")
	val radioOp2 = Person(firstName = "Bob", lastName = "Funker")
	val mate2 = Person(firstName = "Bob", lastName = "Maid")
	val trip1b = Trip(number = 13,
		name = "Trip 1b",
		yacht = yacht2,
		skipper = skipper2,
		radioOperator = radioOp2,
		firstMate = mate2,
		openingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 4 * 60 * 60 * 6, 0),
		openingTimestampOffset = 0,
		openingPlace = "Point C",
		closingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 4 * 60 * 60 * 4, 0),
		closingTimestampOffset = 0,
		closingPlace = "Point D")

	val yacht3 = Yacht(name = "Blue Pearl")
	val skipper3 = Person(firstName = "Charlie", lastName = "Captain")
	val radioOp3 = Person(firstName = "Charlie", lastName = "Funker")
	val mate3 = Person(firstName = "Charlie", lastName = "Maid")
	val trip1c = Trip(number = 12,
		name = "Trip 1c",
		yacht = yacht3,
		skipper = skipper3,
		radioOperator = radioOp3,
		firstMate = mate3,
		openingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 4 * 60 * 60 * 2, 0),
		openingTimestampOffset = 0,
		openingPlace = "Point E",
		closingTimestamp = RealmInstant.from(System.currentTimeMillis() / 1000 - 60 * 60, 0),
		closingTimestampOffset = 0,
		closingPlace = "Point F")

	return listOf(trip1a, trip1b, trip1c)
}

@PreviewLightDark
@Composable
private fun TripListGroupAndItemPreview() {
	val parts = getPreviewParts()
	MaterialTheme {
		Column {
			TripListGroupItem(parts = parts)
			// The positional arguments (trip, Int, Int, Boolean) match only the stateless
			// overload. So no ViewModel is needed, the log counts are 10, 11 and 12, and only the
			// third row closes the frame.
			parts.forEachIndexed { index, trip ->
				TripListItem(
					trip,
					index + 10,
					index,
					index == parts.size - 1,
				)
			}
		}
	}
}

@Preview
@Composable
private fun TripListGroupOnlyWithBorderPreview() {
	val parts = getPreviewParts()
	MaterialTheme {
		Column {
			// withParts = false draws the closed frame with all four rounded corners.
			TripListGroupItem(parts = parts, withParts = false)
		}
	}
}

@Preview
@Composable
private fun TripListGroupOnlyWithoutBorderPreview() {
	val parts = getPreviewParts()
	MaterialTheme {
		Column {
			// With drawBorder off, only the padding and the content are drawn.
			TripListGroupItem(parts = parts, withParts = false, drawBorder = false)
		}
	}
}

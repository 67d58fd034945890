/*
 * Lays out the trip preparation form as a sequence of fields bound directly to the entity's
 * properties, so edits change the TripPreparation that was passed in. Single relations display the
 * resolved entity but keep only an origin id property, and the crew list keeps origin ids in
 * crewOriginIds. All fields run inside the RelationFormContent scope that the caller supplies.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import com.fenletix.android.feature.cash.ui.BoardCashMenuItem
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.feature.contacts.ui.PeopleRelationListField
import com.fenletix.android.feature.contacts.ui.PersonListItem
import com.fenletix.android.ui.compose.forms.NameFormField
import com.fenletix.android.ui.compose.forms.NumberFormField
import com.fenletix.android.ui.entity.OriginIdRelationFormField
import com.fenletix.android.ui.entity.RelationFormContent
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.ui.RouteListItem
import com.fenletix.logbook.feature.trip_preparation.R
import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.ui.YachtListItem
import java.util.UUID

/**
 * Fields of the trip preparation form. The preparation stores its relations by origin id, so the
 * resolved entities are passed in to show the current choices.
 */
@Composable
internal fun TripPreparationFormContentBody(
	entity: TripPreparation,
	relationChoosers: RelationFormContent,
	skipper: Person?,
	firstMate: Person?,
	radioOperator: Person?,
	yacht: Yacht?,
	route: Route?,
	boardCashGroup: Pair<String, UUID>?,
	crew: List<Person>
) = with(relationChoosers) {
	// The board cash item is skipped in Compose previews, where LocalInspectionMode is true, and
	// when no board cash group was resolved.
	if (!LocalInspectionMode.current) boardCashGroup?.let { BoardCashMenuItem(it.first, it.second) }
	// Each field receives a property reference, so it both reads and writes that property of the
	// entity.
	NumberFormField(R.string.number, entity::number)
	NameFormField(R.string.name, entity::name)
	NameFormField(R.string.origin, entity::openingPlace)
	NameFormField(R.string.destination, entity::closingPlace)
	// The resolved person is only displayed, while the choice is bound to skipperOriginId. First
	// mate, radio operator, yacht and route follow the same pattern.
	OriginIdRelationFormField(R.string.skipper, skipper, entity::skipperOriginId) { PersonListItem(it) }
	OriginIdRelationFormField(R.string.first_mate, firstMate, entity::firstMateOriginId) { PersonListItem(it) }
	OriginIdRelationFormField(R.string.radio_operator, radioOperator, entity::radioOperatorOriginId) { PersonListItem(it) }
	OriginIdRelationFormField(R.string.yacht, yacht, entity::yachtOriginId) { YachtListItem(it) }
	OriginIdRelationFormField(R.string.route, route, entity::routeOriginId) { RouteListItem(it) }
	// onAdd skips a person whose origin id is already listed, so the crew holds no duplicates.
	// onRemove with an id that is not in the list changes nothing.
	PeopleRelationListField(
		name = "crew",
		title = stringResource(R.string.crew),
		people = crew,
		onAdd = { if (it.originId !in entity.crewOriginIds) entity.crewOriginIds.add(it.originId) },
		onRemove = { entity.crewOriginIds.remove(it.originId) })
	// A preparation that has started a trip checks out, otherwise it checks in, as the check list does
	val checkId = remember(entity) { derivedStateOf { if (entity.tripOriginId == null) R.string.check_in else R.string.check_out } }
	// The check list needs a stored preparation to load
	if (entity.id != null) TripPreparationFormCheckButton(entity, checkId)(this)
}

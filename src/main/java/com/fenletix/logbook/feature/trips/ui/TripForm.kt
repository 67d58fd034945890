package com.fenletix.logbook.feature.trips.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Public
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.feature.cash.ui.BoardCashMenuItem
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.feature.contacts.ui.PeopleRelationListField
import com.fenletix.android.feature.contacts.ui.PersonListItem
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.ui.compose.forms.CheckboxFormField
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.FormRow
import com.fenletix.android.ui.compose.forms.FormWrapper
import com.fenletix.android.ui.compose.forms.SliderFormField
import com.fenletix.android.ui.compose.forms.MultiLineTextFormField
import com.fenletix.android.ui.compose.forms.NameFormField
import com.fenletix.android.ui.compose.forms.Validations
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.entity.RelationChoosers
import com.fenletix.android.ui.entity.RelationFormContent
import com.fenletix.android.ui.entity.RelationFormField
import com.fenletix.android.ui.entity.chooseFrom
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.realm.formatClosingTimestamp
import com.fenletix.logbook.feature.trips.realm.formatOpeningTimestamp
import com.fenletix.logbook.feature.trips.support.number
import java.util.UUID

private val ALL_PEOPLE_GROUP = UUID.fromString("00000000-0000-0000-0000-000000000000")

@Composable
fun ScreenContext.TripForm(reference: TripReference, viewModel: TripFormViewModel = hiltViewModel()) {
	// Keyed on Unit, so the entity is set once when this screen enters composition, not on every
	// recomposition. A missing or unparsable id passes null, and the lambda then supplies a new
	// Trip.
	LaunchedEffect(Unit) { viewModel.setEntity(reference.id?.toUuidOrNull()) { Trip() } }
	val entity by viewModel.entity.collectAsState()
	// The view model's entity stays null until it is set, so nothing, not even the title, is drawn
	// before then.
	if (entity != null) {
		// A Trip with no id has not been saved yet, so it gets the generic "new trip" title
		// instead of its name.
		Title(if (entity?.id == null) stringResource(R.string.trip_new) else entity!!.name)
		// Save and delete run through performWhileBack, so both leave this screen after the view
		// model call.
		TripForm(
			context = this,
			entity = entity!!, 
			onSave = { performWhileBack { viewModel.save() } }, 
			onDelete = { performWhileBack { viewModel.delete() } })
	}
}

@Composable
private fun TripForm(
	context: ScreenContext,
	entity: Trip,
	onSave: () -> Unit,
	onDelete: () -> Unit,
) {
	// True while the Compose tooling preview renders. Parts that need the real app runtime are
	// skipped then.
	val inPreview = LocalInspectionMode.current
	
	// The map action passes the whole entity into TripMapReference, so the map opens for this
	// trip.
	MenuItem(
		context = context,
		item = MenuItem(
			requestCode = 10,
			icon = Icons.Default.Public,
			label = R.string.show_on_map,
			stacking = true,
			action = { context.navController.navigate(TripMapReference(entity)) }
		))
	// Skipped in preview. The cash board is keyed by the Trip class's simple name together with
	// the trip's groupId converted to a UUID, so all entries for one trip group share a board.
	if (!inPreview) BoardCashMenuItem(context, Trip::class.simpleName!!, entity.groupId.toUUID())
	
	// An empty list is passed. The crew shown comes from entity.crew through the choosers, not
	// from this argument.
	TripFormWithRelationChooser(
		context = context,
		trip = entity,
		list = emptyList(),
		onSave = onSave,
		onDelete = onDelete,
		content = {
			Text(
				text = stringResource(R.string.trip_number, number(entity)),
				style = MaterialTheme.typography.titleLarge)
			NameFormField(
				fieldLabel = R.string.name,
				fieldName = entity::name,
				validation = Validations.REQUIRED)
			Text(
				text = stringResource(R.string.start),
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 16.dp))
			Text(
				text = formatOpeningTimestamp(entity, Decoration.DATE_TIME_SHORT),
				modifier = Modifier.padding(start = 16.dp, top = 8.dp))
			Text(
				text = stringResource(R.string.end),
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 16.dp))
			Text(
				text = formatClosingTimestamp(entity, Decoration.DATE_TIME_SHORT),
				modifier = Modifier.padding(start = 16.dp, top = 8.dp))
			NameFormField(
				fieldLabel = R.string.origin,
				fieldName = entity::origin,
				validation = Validations.REQUIRED)
			NameFormField(
				fieldLabel = R.string.destination,
				fieldName = entity::destination,
				validation = Validations.REQUIRED)
			RelationFormField(R.string.skipper, entity::skipper) { PersonListItem(it) }
			RelationFormField(R.string.first_mate, entity::firstMate) { PersonListItem(it) }
			RelationFormField(R.string.radio_operator, entity::radioOperator) { PersonListItem(it) }
			RelationFormField(R.string.yacht, entity::yacht) { YachtListItem(it) }
			CompassFormField(
				fieldLabel = R.string.deviation,
				fieldName = entity::deviation,
				null)
			Text(
				text = stringResource(R.string.engine),
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 16.dp),
				style = MaterialTheme.typography.titleLarge)
			SliderFormField(
				fieldLabel = R.string.fuel,
				fieldName = entity::fuel)
			SliderFormField(
				fieldLabel = R.string.oil,
				fieldName = entity::oil)
			SliderFormField(
				fieldLabel = R.string.water,
				fieldName = entity::water)
			CheckboxFormField(
				fieldLabel = R.string.exhaust,
				fieldName = entity::exhaust)
			MultiLineTextFormField(
				fieldLabel = R.string.comment,
				fieldName = entity::comment)
			Text(
				text = stringResource(R.string.boat),
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 16.dp),
				style = MaterialTheme.typography.titleLarge)
			SliderFormField(
				fieldLabel = stringResource(R.string.battery_num, 1),
				fieldName = entity::battery1)
			SliderFormField(
				fieldLabel = stringResource(R.string.battery_num, 2),
				fieldName = entity::battery2)
			SliderFormField(
				fieldLabel = R.string.water,
				fieldName = entity::water2)
			FormRow(
				{ NumberFormField(R.string.barometer, entity::barometerAir, Number::class.java, 0, Validations.POSITIVE) },
				{ NumberFormField(R.string.barometer_water, entity::barometerWater, Number::class.java, 0, Validations.POSITIVE) })
			MultiLineTextFormField(
				fieldLabel = R.string.comment, 
				fieldName = entity::comment)
			PeopleRelationListField(
				fieldName = "crew", 
				fieldLabel = stringResource(R.string.crew), 
				entityType = entity.crew, 
				onPersonAdd = { if (entity.crew.none { p -> p.id == it.id }) entity.crew.add(it) }, 
				onPersonRemove = { entity.crew.removeIf { p -> p.id == it.id } })
		})
}

@Composable
private fun TripFormWithRelationChooser(
	context: ScreenContext,
	trip: Trip,
	list: List<Person>,
	isDuplicate: Boolean = false,
	onChanged: ((Boolean) -> Unit)? = null,
	onValidated: ((Boolean) -> Unit)? = null,
	onSave: () -> Unit,
	onDelete: () -> Unit,
	content: @Composable RelationFormContent.() -> Unit,
) {
	// The choosers registered here decide which selection list opens when a relation field asks
	// for a Person or a Yacht. The form content and the buttons are drawn inside them so their
	// fields can reach those choosers.
	FormWrapper(
		context = context,
		title = FormContent.Title.Above,
		onChanged = onChanged,
		onValidated = onValidated,
		content = {
			RelationChoosers(
				choosers = arrayOf(
					chooseFrom(Person::class) { _, selected, onSelected ->
						PersonSelectionList(
							content = this, 
							title = stringResource(R.string.crew), 
							entity = trip, 
							property = Trip::crew, 
							selected = selected,
							onSelected = onSelected)
					},
					chooseFrom(Yacht::class) { _, selected, onSelected ->
						YachtSelectionList(
							content = this, 
							isDuplicate = false, 
							addAll = true, 
							property = Trip::yacht,
							selected = selected,
							onSelected = onSelected)
					}
				),
				content = {
					content(it)
					FormButtons(trip, isDuplicate, onSave, onDelete)
				})
		})
}

@Composable
@Preview(showBackground = true)
private fun TripDetailPreview() = MaterialTheme {
	// The trailing lambda is onDelete, a no-op here, like onSave.
	TripForm(context = previewScreenContext(), entity = Trip(), onSave = {}) { }
}

/*
 * Loads a trip by its reference through the view model and, once the view model's entity flow
 * holds one, shows it as an editable form. The public TripForm sets the screen title and routes
 * save and delete through the screen context's performWhileBack. The private TripForm adds a map
 * menu item and a cash menu item, then lays out the trip's fields. TripFormWithRelationChooser
 * nests that content in FormWrapper, RelationChoosers and EntityColumnForm. Fields are bound to
 * the Trip's properties by property reference, so edits write straight into the entity object that
 * was passed in.
 */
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
import com.fenletix.android.feature.contacts.ui.PeopleList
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
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.entity.EntityColumnForm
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
	// Keyed on Unit, so this runs once while the composable stays in the composition; an absent or
	// non-UUID id becomes null, and the lambda supplies a blank Trip for that case.
	LaunchedEffect(Unit) { viewModel.setEntity(reference.id?.toUuidOrNull()) { Trip() } }
	val entity by viewModel.entity.collectAsState()
	// Nothing is drawn until the flow yields an entity; the later entity!! calls rely on this
	// check because a delegated property cannot be smart-cast.
	if (entity != null) {
		// A trip whose id is still null counts as new and gets the generic new-trip title; a
		// stored trip is titled by its name.
		Title(if (entity?.id == null) stringResource(R.string.trip_new) else entity!!.name)
		// Save and delete are wrapped in performWhileBack, so the view model call is made through
		// the screen context rather than directly from the form.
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
	// True when rendered by the preview tooling, where there is no real trip group to attach cash
	// data to.
	val inPreview = LocalInspectionMode.current
	
	// Priority 10, shown as an action, opens the map screen for this trip through a
	// TripMapReference built from the entity.
	context.MenuItem(
		item = MenuItem(
			priority = 10,
			icon = Icons.Default.Public,
			titleId = R.string.show_on_map,
			showAsAction = true,
			action = { context.navController.navigate(TripMapReference(entity)) }
		))
	// Keyed by the class's simple name, "Trip", together with the entity's groupId converted to a
	// UUID; skipped in previews.
	if (!inPreview) context.BoardCashMenuItem(Trip::class.simpleName!!, entity.groupId.toUUID())
	
	// The content lambda defines the on-screen order of fields. Start and end times are shown
	// read-only, and orEmpty leaves the text blank when the formatter returns null. For the crew,
	// onAdd ignores a person whose id is already in the list, so picking the same person twice
	// keeps one entry. onRemove drops every entry with that id.
	TripFormWithRelationChooser(
		context = context,
		trip = entity,
		list = emptyList(),
		onSave = onSave,
		onDelete = onDelete,
		content = {
			Text(
				text = stringResource(R.string.trip_number, entity.number()),
				style = MaterialTheme.typography.titleLarge)
			NameFormField(
				label = R.string.name,
				property = entity::name,
				validation = Validations.REQUIRED)
			Text(
				text = stringResource(R.string.start),
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 16.dp))
			Text(
				text = entity.formatOpeningTimestamp(Decoration.DATE_TIME_SHORT).orEmpty(),
				modifier = Modifier.padding(start = 16.dp, top = 8.dp))
			Text(
				text = stringResource(R.string.end),
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 16.dp))
			Text(
				text = entity.formatClosingTimestamp(Decoration.DATE_TIME_SHORT).orEmpty(),
				modifier = Modifier.padding(start = 16.dp, top = 8.dp))
			NameFormField(
				label = R.string.origin,
				property = entity::openingPlace,
				validation = Validations.REQUIRED)
			NameFormField(
				label = R.string.destination,
				property = entity::closingPlace,
				validation = Validations.REQUIRED)
			RelationFormField(R.string.skipper, entity::skipper) { PersonListItem(it) }
			RelationFormField(R.string.first_mate, entity::firstMate) { PersonListItem(it) }
			RelationFormField(R.string.radio_operator, entity::radioOperator) { PersonListItem(it) }
			RelationFormField(R.string.yacht, entity::yacht) { YachtListItem(it) }
			CompassFormField(
				label = R.string.deviation,
				property = entity::deviation,
				null)
			Text(
				text = stringResource(R.string.engine),
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 16.dp),
				style = MaterialTheme.typography.titleLarge)
			SliderFormField(
				label = R.string.fuel,
				property = entity::engineFuel)
			SliderFormField(
				label = R.string.oil,
				property = entity::engineOil)
			SliderFormField(
				label = R.string.water,
				property = entity::engineWater)
			CheckboxFormField(
				label = R.string.exhaust,
				property = entity::engineExhaust)
			MultiLineTextFormField(
				label = R.string.comment,
				property = entity::engineComment)
			Text(
				text = stringResource(R.string.boat),
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 16.dp),
				style = MaterialTheme.typography.titleLarge)
			SliderFormField(
				label = stringResource(R.string.battery_num, 1),
				property = entity::boatBat1)
			SliderFormField(
				label = stringResource(R.string.battery_num, 2),
				property = entity::boatBat2)
			SliderFormField(
				label = R.string.water,
				property = entity::boatWater)
			FormRow(
				{ it.CheckboxFormField(R.string.gas, entity::boatGas) },
				{ it.CheckboxFormField(R.string.bilge, entity::boatBilge) })
			MultiLineTextFormField(
				label = R.string.comment, 
				property = entity::boatComment)
			PeopleRelationListField(
				name = "crew", 
				title = stringResource(R.string.crew), 
				people = entity.crew, 
				onAdd = { if (entity.crew.none { p -> p.id == it.id }) entity.crew.add(it) }, 
				onRemove = { entity.crew.removeIf { p -> p.id == it.id } })
		})
}

/**
 * Builds the form shell: FormWrapper reports change and validity to the optional callbacks,
 * RelationChoosers registers pickers for Person and Yacht relations, and EntityColumnForm renders
 * the given content for the trip with save and delete actions. The pickers cast the current
 * selection with as?, so a value of another type is simply not highlighted.
 */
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
	// Places the title above the form; onChanged and onValidated stay null unless a caller passes
	// them, as this file's callers do not.
	context.FormWrapper(
		title = FormContent.Title.Above,
		onChanged = onChanged,
		onValid = onValidated,
		content = { form ->
			form.RelationChoosers(
				choosers = arrayOf(
					Person::class.chooseFrom { title, selected, onSelected ->
						context.PeopleList(
							title = title,
							highlighted = selected as? Person,
							onSelect = { onSelected(it) })
					},
					Yacht::class.chooseFrom { title, selected, onSelected ->
						context.YachtList(
							title = title,
							selected = selected as? Yacht,
							onSelect = { onSelected(it) })
					}
				),
				content = { relation ->
					relation.EntityColumnForm(trip, isDuplicate, onSave = onSave, onDelete = onDelete) { content(relation) }
				})
		})
}

/**
 * Renders the private form with a preview screen context and a blank Trip; the trailing empty
 * lambda is onDelete, and the inspection-mode check keeps the cash menu item out.
 */
@Composable
@Preview(showBackground = true)
private fun TripDetailPreview() = MaterialTheme {
	TripForm(context = previewScreenContext(), entity = Trip(), onSave = {}) { }
}

/*
 * Renders the trip-preparation editing screen in three layers: a public entry that loads or
 * creates the entity for a reference, a private layer that collects the view model's relation
 * flows, and a stateless layer that lays out the form. Data flows downward as plain values. Save
 * and delete flow back up as callbacks that run through the screen context's performWhileBack.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.FormWrapper
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.entity.RelationChoosers
import com.fenletix.android.ui.entity.chooseFrom
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation
import com.fenletix.logbook.feature.trips.realm.Yacht
import java.util.UUID

@Composable
fun ScreenContext.TripPreparationForm(
	reference: TripPreparationReference,
	model: TripPreparationFormViewModel = hiltViewModel()
) {
	// Re-runs only when the reference changes. An id that is missing or not a valid UUID passes
	// null to setEntity, alongside the createTripPreparation factory.
	LaunchedEffect(reference) { model.setEntity(reference.id?.toUuidOrNull(), ::createTripPreparation) }
	// Collection starts from null, so nothing is drawn until the entity flow emits a preparation.
	model.entity.collectAsState(null).let { tripPreparation ->
		// The inner form obtains its own view model instance
		tripPreparation.value?.also { TripPreparationForm(this, it) }
	}
}

@Composable
private fun TripPreparationForm(
	context: ScreenContext,
	preparation: TripPreparation,
	model: TripPreparationFormViewModel = hiltViewModel()
) {
	// Each flow starts at null, so the relation values are null on the first frames and fill in as
	// the flows emit.
	val skipper = model.skipper.collectAsState(null)
	val radioOperator = model.radioOperator.collectAsState(null)
	val firstMate = model.firstMate.collectAsState(null)
	val route = model.route.collectAsState(null)
	val yacht = model.yacht.collectAsState(null)
	val crew = model.crew.collectAsState(null)
	val boardCashGroup = model.boardCashGroup.collectAsState(null)
	// The form waits only on crew. Other relations are passed as null until loaded, and an empty
	// crew list still shows the form.
	crew.value?.also { crew ->
		TripPreparationForm(
			context,
			preparation,
			crew,
			skipper.value,
			radioOperator.value,
			firstMate.value,
			route.value,
			yacht.value,
			boardCashGroup.value,
			onSave = { context.performWhileBack { saveTripPreparation(model) } },
			onDelete = { context.performWhileBack { deleteTripPreparation(model) } }
		)
	}
}

@Composable
internal fun TripPreparationForm(
	context: ScreenContext,
	preparation: TripPreparation,
	crew: List<Person>,
	skipper: Person?,
	radioOperator: Person?,
	firstMate: Person?,
	route: Route?,
	yacht: Yacht?,
	boardCashGroup: Pair<String, UUID>?,
	onSave: () -> Unit,
	onDelete: () -> Unit
) {
	FormWrapper(context, FormContent.Title.Above) {
		// Registers one chooser per relation class (Person, Route, Yacht), each drawing its picker
		// field, then renders the form content with the current values and callbacks.
		RelationChoosers(
			Person::class.chooseFrom { title, value, onSelect -> TripPreparationFormPeopleField(this)(title, value, onSelect) },
			Route::class.chooseFrom { title, value, onSelect -> TripPreparationFormRouteField(this)(title, value, onSelect) },
			Yacht::class.chooseFrom { title, value, onSelect -> TripPreparationFormYachtField(this)(title, value, onSelect) },
			content = { TripPreparationFormContent(
				preparation,
				onSave,
				onDelete,
				skipper,
				firstMate,
				radioOperator,
				yacht,
				route,
				crew,
				boardCashGroup
			)(it) }
		)
	}
}

@Composable
fun ButtonField(
	@StringRes labelId: Int,
	onClick: () -> Unit
) {
	// Label comes from a string resource id, and the button spans the full available width.
	ElevatedButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
		Text(stringResource(labelId))
	}
}

@Preview
@Composable
private fun TripPreparationFormPreview() {
	// Uses the stateless overload, so the preview needs no view model: an empty crew, null
	// relations and no-op save and delete callbacks.
	MaterialTheme { TripPreparationForm(previewScreenContext(), TripPreparation(), emptyList(), null, null, null, null, null, null, {}, {}) }
}

/*
 * Builds the edit form for a Route. The reference entry point hands the parsed id to the view
 * model and draws the form once the model's entity state is non-null. The entity entry point wires
 * save and delete to the model, each wrapped in performWhileBack. The private overload only lays
 * out the fields inside EntityColumnForm, bound to the route's own properties.
 */
package com.fenletix.logbook.feature.navigation.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.ui.compose.forms.MultiLineTextFormField
import com.fenletix.android.ui.compose.forms.NameFormField
import com.fenletix.android.ui.compose.forms.Validations
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.entity.EntityColumnForm
import com.fenletix.logbook.feature.navigation.R
import com.fenletix.logbook.feature.navigation.realm.Route

@Composable
fun ScreenContext.RouteForm(reference: RouteReference, model: RouteFormViewModel = hiltViewModel()) {
	// Keyed on reference, so setEntity runs again only when the reference changes, not on every
	// recomposition; an absent id passes null together with a factory for a new Route.
	LaunchedEffect(reference) {
		model.setEntity(reference.id?.toUuidOrNull()) { Route() }
	}
	// Nothing is drawn while the entity state is still null.
	model.entity.collectAsState().value?.also { RouteForm(it) }
}

@Composable
fun ScreenContext.RouteForm(entity: Route, model: RouteFormViewModel = hiltViewModel()) {
	// Reads false until model.isDeletable emits its first value.
	val isDeletable = model.isDeletable.collectAsState(false).value
	RouteForm(
		this, entity,
		isDeletable = isDeletable,
		onSave = { performWhileBack { model.save() } },
		onDelete = { performWhileBack { model.delete() } })
}

@Composable
private fun RouteForm(
	context: ScreenContext,
	route: Route,
	isDeletable: Boolean,
	onSave: () -> Unit,
	onDelete: () -> Unit
) =
	context.EntityColumnForm(
		entity = route,
		isDeletable = isDeletable,
		onSave = onSave, onDelete = onDelete
	) {

		NameFormField(
			R.string.name, route::name,
			validation = Validations.REQUIRED
		)
		MultiLineTextFormField(R.string.description, route::description)
	}

@Composable
@Preview
private fun RouteFormPreview() = MaterialTheme {
	val context = previewScreenContext()
	// remember keeps one Route across preview recompositions.
	val route = remember { Route() }
	RouteForm(context, route, isDeletable = false, onSave = {}, onDelete = {})
}

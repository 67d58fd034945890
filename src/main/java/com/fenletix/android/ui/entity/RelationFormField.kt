package com.fenletix.android.ui.entity

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.ui.compose.forms.PlainColumnForm
import com.fenletix.android.ui.compose.main.previewScreenContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenletix.android.persistence.Entity
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.ui.compose.forms.FormContent
import io.realm.kotlin.types.RealmUUID
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty0

/** Form content able to open relation choosers, keyed by the entity class */
interface RelationFormContent : FormContent {
	/**
	 * A non-null entry for a class opens that class's chooser with its label, current value and
	 * callback; a null entry means closed.
	 */
	val relationChooserFor: MutableMap<KClass<*>, Triple<String?, Entity?, ((Any?) -> Unit)?>?>
}

/**
 * Chooses a relation for the given entity field.
 *
 * @param label String resource identifier for a localized label text.
 * @param property Property for the form field.
 * @param listItem Composable element for the given value
 */
@Composable
inline fun <reified E : Entity> RelationFormContent.RelationFormField(
	@StringRes label: Int? = null,
	property: KMutableProperty0<E?>,
	listItem: @Composable (E?) -> Unit
) = RelationFormField(label, property.name, property.get(), { property.set(it) }, listItem)

/**
 * Chooses a relation for the given entity field.
 *
 * @param label String resource identifier for a localized label text.
 * @param entity Value for the form field.
 * @param property Property for the form field.
 * @param listItem Composable element for the given value
 */
@Composable
inline fun <reified E : ShareableEntity> RelationFormContent.OriginIdRelationFormField(
	@StringRes label: Int? = null,
	entity: E?,
	property: KMutableProperty0<RealmUUID?>,
	listItem: @Composable (E?) -> Unit
) = if (property.get() == null || entity != null) {
	// The chosen entity is held locally because the property stores only its origin id and could
	// not give the entity back.
	val value = remember { mutableStateOf(entity) }
	RelationFormField(label, property.name, value.value, { value.value = it; property.set(it?.originId) }, listItem)
} else {}

/**
 * Chooses a relation for the given entity field.
 *
 * @param label String resource identifier for a localized label text.
 * @param name Name of the field.
 * @param entity Value for the form field
 * @param onValueChanged Callback when the value is changed.
 * @param listItem Composable element for the given value
 * @see RelationFormField
 */
@Composable
inline fun <reified E : Entity> RelationFormContent.RelationFormField(
	@StringRes label: Int? = null,
	name: String,
	entity: E?,
	crossinline onValueChanged: (E?) -> Unit,
	listItem: @Composable (E?) -> Unit
) {
	val context = LocalContext.current
	// The first entity seen is kept as the baseline, so the field counts as changed only while the
	// chosen id differs from that baseline, even after later recompositions pass a new entity.
	val initialValue = remember { mutableStateOf(entity) }
	val value = remember { mutableStateOf(initialValue.value) }
	val setter: (E?) -> Unit = {
		value.value = it?.takeIf { it.id != null }
		onValueChanged(value.value)
		changedValue(name, initialValue.value?.id != value.value?.id)
		changedValue(name, initialValue.value?.id != (value.value?.id ?: null))
		Unit
	}

	label?.also { Text(text = stringResource(it), modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) }
	// The click handler is rebuilt only when the form, label, context, entity or setter change.
	Column(modifier = Modifier.testTag("FIELD_$name").fillMaxWidth().clickable(onClick = remember(this, label, context, entity, setter) {
		{
			// The setter is stored as the type-erased callback; the chooser overlay calls it with
			// the picked value, which must be an E or null for the cast to hold.
			relationChooserFor[E::class] = Triple(label?.let { context.getString(it) }, entity, setter as (Any?) -> Unit)
			Unit
		}
	})) {
		listItem(value.value)
	}
}

/** Creates a [Pair] of [KClass] and relation chooser */
fun <E : Any> KClass<E>.chooseFrom(list: @Composable (String?, Any?, (E?) -> Unit) -> Unit): Pair<KClass<Any>, @Composable (String?, Any?, (E?) -> Unit) -> Unit> = (this as KClass<Any>) to list

/**
 * Relation chooser stateful.
 *
 * @param choosers List of the relation choosers by class
 * @param content Main content
 * @see RelationChooser
 */
@Composable
fun <E : Any> FormContent.RelationChoosers(vararg choosers: Pair<KClass<E>, @Composable (String?, E?, (E?) -> Unit) -> Unit>, content: @Composable (RelationFormContent) -> Unit) {
	val state = remember { mutableStateMapOf<KClass<*>, Triple<String?, Entity?, ((Any?) -> Unit)?>?>() }
	// The first chooser whose class has a non-null entry in the state map is shown; when several
	// entries are set, the order of the choosers decides which one wins.
	val chooser by remember { derivedStateOf { choosers.firstOrNull { state[it.first] != null } } }
	Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
		// The main content is drawn first so the chooser surface, filling the same box, covers it
		// while open.
		content(RelationFormContentImpl(this@RelationChoosers, state))
		if (chooser != null) {
			Surface(modifier = Modifier.testTag("RELATION_CHOOSER_OVERLAY").fillMaxSize(), color = MaterialTheme.colorScheme.background) {
				val (kc, chooserContent) = chooser!!
				// The fallback triple applies only if the entry was cleared between the lookup and
				// this read; it shows an empty label and no callback.
				val (label, value, onValue) = state[kc] ?: Triple("", null, null)
				val onValueImpl = remember(onValue, kc) {
					{ v: E? ->
						onValue?.invoke(v)
						// Putting null rather than removing keeps the key but clears it, which is
						// enough to hide the overlay because the chooser lookup only matches
						// non-null entries.
						state.put(kc, null)
						Unit
					}
				}

				chooserContent(label, value as E?, onValueImpl)
			}
		}
	}
}

/**
 * Relation chooser stateful.
 *
 * @param list Composable relation chooser.
 * @param content Main content
 * @see RelationChoosers
 */
@Composable
inline fun <reified E : Any> FormContent.RelationChooser(noinline list: @Composable (String?, E?, (E?) -> Unit) -> Unit, noinline content: @Composable (RelationFormContent) -> Unit) = RelationChoosers(E::class to list, content = content)

@Preview
@Composable
private fun RelationFormFieldPreview() = MaterialTheme {
	previewScreenContext().PlainColumnForm {
		RelationChooser<Any>({ label, value, onValue -> Text("DEBUG: $label with value $value") }) { Text("Lorem ipsum") }
	}
}

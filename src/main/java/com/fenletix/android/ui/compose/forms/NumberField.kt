package com.fenletix.android.ui.compose.forms

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.support.toNumberOrNull
import com.fenletix.android.ui.compose.R
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Numerische Eingabezeile (Version mit Eingabe einer Zahl, ohne `null` - dann wird [number] verwendet)
 *
 * @param value der aktuelle Wert
 * @param onValueChange wenn sich der angezeigte Wert ändert
 * @param modifier Modifikationen am UI Element
 * @param number Ersatzwert, wenn die Eingabe keine gültige Zahl ist (Standard ist *0* des Typs [T])
 * @param onValidate Methode zur Validierung der Zahl
 * @param onFocusChange Methode wird bei Änderung des Fokus aufgerufen
 * @param focusChanged Wert für geänderten Fokus - wenn sich dieser Wert verändert, wird die [onFocusChange]-Methode ausgeführt!
 * @param enabled ist das UI Element aktiviert?
 * @param readOnly ist das UI Element nur lesbar (dann ist es erstmal nicht aktiv, kann aber trotzdem fokussiert werden)
 * @param singleLine ist das UI Element einzeilig?
 * @param style UI Element Stil
 * @param label Text der Überschrift
 * @param placeholder Platzhalter (muss das *value* - Parameter kein `null`sein, wird der Platzhalter nicht angezeigt)!
 * @param leadingIcon Symbol am Anfang vor dem Inhalt
 * @param trailingIcon Symbol am Ende nach dem Inhalt
 * @param format Anzeige-Formatierung (Standard ist [Any.toString])
 * @param options Tastatur-Optionen
 * @param actions Tastatur-Aktionen
 * @param source Komponentenwechselwirkung (z.B. *Pressed*)
 * @param shape Form des UI Elements
 * @param colors Farben des UI Elements (Inhalt, Rahmen...)
 */
@Composable
inline fun <reified T : Number> NumberField(
	value: T,
	noinline onValueChange: (T) -> Unit,
	modifier: Modifier = Modifier,
	// "0" des Typs T (reified ist erforderlich, um den gemeinten Typ zu kennen)
	number: T = when (T::class) {
		// The when branch picks a zero of exactly the runtime class of T. The cast "as T" after
		// the when only holds because each branch matches its class. A plain 0 literal would be an
		// Int and fail for Long or Double.
		Byte::class -> 0.toByte()
		Short::class -> 0.toShort()
		// An unlisted Number subtype, for example AtomicInteger, reaches the else branch and
		// throws NotImplementedError. This happens when the default is evaluated, so supplying
		// number explicitly avoids it.
		Int::class -> 0
		Long::class -> 0.toLong()
		Float::class -> 0f
		Double::class -> 0.0
		BigInteger::class -> BigInteger.ZERO
		BigDecimal::class -> BigDecimal.ZERO
		else -> throw NotImplementedError("${T::class} not implemented!")
	} as T,
	noinline onValidate: ((T) -> Int?) = { null },
	noinline onFocusChange: ((Boolean) -> Unit) = {},
	focusChanged: Any? = Unit,
	enabled: Boolean = true,
	readOnly: Boolean = false,
	singleLine: Boolean = false,
	style: TextStyle = LocalTextStyle.current,
	noinline label: @Composable (() -> Unit)? = null,
	noinline placeholder: @Composable (() -> Unit)? = null,
	noinline leadingIcon: @Composable (() -> Unit)? = null,
	noinline trailingIcon: @Composable (() -> Unit)? = null,
	noinline format: ((T) -> String)? = null,
	options: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
	actions: KeyboardActions = KeyboardActions.Default,
	source: MutableInteractionSource = remember { MutableInteractionSource() },
	shape: Shape = MaterialTheme.shapes.small,
	colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
) {
	// Unparsable text (empty, a lone "-" or a partial entry) is turned into the fallback number
	// before it reaches onValueChange, so the caller never sees null. If the caller writes that
	// fallback back into value, the field re-renders it, and clearing the field shows "0" instead
	// of staying empty.
	ValidatedTextField(
		value = format?.invoke(value) ?: value.toString(),
		onValueChange = { onValueChange(it.toNumberOrNull<T>() ?: number) },
		onValidate = { onValidate(it.toNumberOrNull<T>() ?: number) },
		modifier = modifier,
		onFocusChanged = { onFocusChange(it.isFocused) },
		key = focusChanged,
		label = label,
		placeholder = placeholder,
		leadingIcon = leadingIcon,
		trailingIcon = trailingIcon,
		enabled = enabled,
		readOnly = readOnly,
		singleLine = singleLine,
		style = style.copy(textAlign = TextAlign.End),
		transformation = VisualTransformation.None,
		options = options.copy(keyboardType = KeyboardType.Decimal),
		actions = actions,
		source = source,
		shape = shape,
		colors = colors
	)
}

/**
 * Numerische Eingabezeile (Version mit Eingabe einer optionalen Zahl - kann also auch `null` sein)
 *
 * @param number Zahl eines beliebigen, nullbaren Typs
 * @param onValueChange wenn sich der angezeigte Wert ändert
 * @param modifier Modifikationen am UI Element
 * @param onValidate Methode zur Validierung der Zahl
 * @param onFocusChange = Methode wird bei Änderung des Fokus aufgerufen
 * @param onFocusState = Methode wird bei Änderung des Fokus aufgerufen
 * @param focusChanged Wert für geänderten Fokus - wenn sich dieser Wert verändert, wird die [onFocusChange]-Methode ausgeführt!
 * @param enabled ist das UI Element aktiviert?
 * @param readOnly ist das UI Element nur lesbar (dann ist es erstmal nicht aktiv, kann aber trotzdem fokussiert werden)
 * @param singleLine ist das UI Element einzeilig?
 * @param style UI Element Stil
 * @param label Text der Überschrift
 * @param placeholder Platzhalter (muss das *value* - Parameter kein `null`sein, wird der Platzhalter nicht angezeigt)!
 * @param leadingIcon Symbol am Anfang vor dem Inhalt
 * @param trailingIcon Symbol am Ende nach dem Inhalt
 * @param format Anzeige-Formatierung (Standard ist [Any.toString])
 * @param options Tastatur-Optionen
 * @param actions Tastatur-Aktionen
 * @param source Komponentenwechselwirkung (z.B. *Pressed*)
 * @param shape Form des UI Elements
 * @param colors Farben des UI Elements (Inhalt, Rahmen...)
 */
@Composable
inline fun <reified T : Number> OptionalNumberField(
	number: T?,
	noinline onValueChange: (T?) -> Unit,
	modifier: Modifier = Modifier,
	noinline onValidate: ((T?) -> Int?) = { null },
	noinline onFocusChange: ((Boolean) -> Unit) = {},
	noinline onFocusState: ((FocusState) -> Unit)? = null,
	focusChanged: Any? = Unit,
	enabled: Boolean = true,
	readOnly: Boolean = false,
	singleLine: Boolean = false,
	style: TextStyle = LocalTextStyle.current,
	noinline label: @Composable (() -> Unit)? = null,
	noinline placeholder: @Composable (() -> Unit)? = null,
	noinline leadingIcon: @Composable (() -> Unit)? = null,
	noinline trailingIcon: @Composable (() -> Unit)? = null,
	noinline format: ((T?) -> String)? = null,
	options: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
	actions: KeyboardActions = KeyboardActions.Default,
	source: MutableInteractionSource = remember { MutableInteractionSource() },
	shape: Shape = MaterialTheme.shapes.small,
	colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
) {
	// This variant passes a parse failure through as null, so an empty field stays empty and the
	// caller can tell "no value" apart from zero. With number = null and no format, the text shown
	// is the empty string, which lets the placeholder appear.
	ValidatedTextField(
		value = format?.invoke(number) ?: number?.toString() ?: "",
		onValueChange = { onValueChange(it.toNumberOrNull<T>()) },
		onValidate = { onValidate(it.toNumberOrNull<T>()) },
		modifier = modifier,
		onFocusChanged = { onFocusState?.invoke(it); onFocusChange(it.isFocused) },
		key = focusChanged,
		label = label,
		placeholder = placeholder,
		leadingIcon = leadingIcon,
		trailingIcon = trailingIcon,
		enabled = enabled,
		readOnly = readOnly,
		singleLine = singleLine,
		style = style.copy(textAlign = TextAlign.End),
		transformation = VisualTransformation.None,
		options = options.copy(keyboardType = KeyboardType.Decimal),
		actions = actions,
		source = source,
		shape = shape,
		colors = colors
	)
}


/**
 * Beispiele, wie eine [NumberField]-Komponente funktioniert
 */
@Preview
@Composable
fun NumberFieldPreview() {
	// In both functions the keyboard type is forced to Decimal through options.copy, whatever the
	// caller passed, and the text is always right-aligned. Only the remaining options and style
	// fields from the caller take effect.
	Column(
		modifier = Modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// The numberNull fields hold non-null state and use NumberField, not OptionalNumberField.
		// Despite the name, they show the non-nullable variant with onValidate returning null, so
		// no error is reported. The fields without Null in the name return R.string.error_invalid
		// for every value, so they always show the error state.
		var number1 by remember { mutableIntStateOf(5) }
		var numberNull1 by remember { mutableIntStateOf(153) }
		var number2 by remember { mutableDoubleStateOf(25.4) }
		var numberNull2 by remember { mutableDoubleStateOf(3.1415) }
		// T is inferred from the state type (Int here, Double below), which selects the matching
		// zero fallback and toNumberOrNull target.
		NumberField(number1, { number1 = it }, Modifier, onValidate = { R.string.error_invalid }, label = { Text("Int") })
		NumberField(numberNull1, { numberNull1 = it }, Modifier.padding(top = 8.dp), onValidate = { null }, label = { Text("Int") })
		NumberField(number2, { number2 = it }, Modifier.padding(top = 8.dp), onValidate = { R.string.error_invalid }, label = { Text("Double") })
		NumberField(numberNull2, { numberNull2 = it }, Modifier.padding(top = 8.dp), onValidate = { null }, label = { Text("Double") })
	}
}

/**
 * This renders the same content as NumberFieldPreview. No locale is set here, so any comma-decimal
 * behaviour depends on the preview environment.
 */
@Preview
@Composable
fun NumberFieldWithCommaLocalePreview() {
	NumberFieldPreview()
}

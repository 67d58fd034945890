/*
 * Shows a read-only text field that opens a dropdown menu of options and reports the chosen row to
 * the caller. DropDownField works out the shown entry from a key, then a value, then a fallback
 * index. It keeps the field text and the open state in local Compose state. DropBoxWithCategories
 * wraps it for a mixed list in which only items of one type can be picked. It draws the other
 * items as bold headers or as an italic add row.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.support.getString

/**
 * Items of type [T] are selectable, other non-null items are category headers resolved via [categoryIds]
 * and a `null` item stands for the add entry.
 */
@Composable
inline fun <reified T> DropBoxWithCategories(options: List<Any>, modifier: Modifier = Modifier,
		categoryIds: List<Int> = emptyList(),
		index: Int = 0,
		value: T? = null,
		noinline stringGetter: (T) -> String = { it.toString() },
		noinline trailingIcon: (@Composable () -> Unit)? = null,
		addText: String? = null,
		noinline onAdd: (() -> Unit)? = null,
		noinline onValueChange: (T) -> Unit) {
	// Read once in composable scope and captured by the header rows below.
	val context = LocalContext.current
	DropDownField(
			options = options,
			modifier = modifier,
			index = index,
			value = value,
			itemToString = { if (it is T) stringGetter(it) else it.toString() },
			itemContent = { item ->
				if (item is T) Text(text = stringGetter(item), modifier = Modifier)
				else if (item == null) {
					// A null item is drawn as the add entry, and as an empty label when addText is
					// null.
					Text(text = addText ?: "", fontStyle = FontStyle.Italic)
				} else {
					// Any other non-null item is a header: its string and categoryIds go to
					// getString, and it is drawn bold.
					Text(text = context.getString(item.toString(), categoryIds),
							fontWeight = FontWeight.Bold)
				}
			},
			isSelectable = { it is T },
			trailingIcon = trailingIcon,
			addText = addText,
			onAdd = onAdd,
			onValueChange = { _, item -> if (item is T) onValueChange(item) })
}

/**
 * ExposedDropdownMenuBox and menuAnchor are experimental Material 3 APIs, so this opt-in is
 * needed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> DropDownField(
    options: List<T>,
    modifier: Modifier = Modifier,
    index: Int = 0,
    value: T? = null,
    selectedKey: String? = null,
    itemToString: (T) -> String = { it.toString() },
    itemToAnnotatedString: (T) -> AnnotatedString = { AnnotatedString(itemToString(it)) },
    itemContent: (@Composable (T?) -> Unit)? = null,
    itemKey: (T) -> String = { it.toString() },
    isSelectable: (T) -> Boolean = { true },
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    addText: String? = null,
    disabled: Boolean = false,
    onAdd: (() -> Unit)? = null,
    onValueChange: (Int, T) -> Unit
) {
    // Selection by key wins over selection by value, falling back to the given index
    val selectedIndex by remember(options, selectedKey, value, index) {
        derivedStateOf {
            // With item keys ["a","b","c"], key "b" gives 1; key "z" gives -1, which becomes null,
            // so the lookup falls through to value and then to index. The index is not
            // range-checked here.
            selectedKey?.let { key -> options.map { itemKey(it) }.indexOf(key).takeIf { it >= 0 } }
                ?: value?.let { options.indexOf(it).takeIf { it >= 0 } }
                ?: index
        }
    }
    // Keyed on selectedIndex, so a new selection from outside resets the text, while a click
    // updates it right away even if the caller never passes a new value.
    var text by remember(options, selectedIndex, value, index) {
        mutableStateOf(
            if (selectedIndex in options.indices) itemToAnnotatedString(options[selectedIndex])
            else AnnotatedString("")
        )
    }
    // Not keyed, so the menu keeps its open state across changes to options.
    var expanded by remember { mutableStateOf(false) }
    // When disabled is set, only opening the menu is blocked; the field itself is still drawn.
    ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { if (!disabled) expanded = !expanded },
            modifier = modifier) {
        // The field is read-only with a no-op change handler, so the text changes only through a
        // menu click. menuAnchor places the menu under it.
        TextField(
            value = TextFieldValue(annotatedString = text),
            onValueChange = {},
            modifier = Modifier.menuAnchor(),
            readOnly = true,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon ?: { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) }
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The position is the item's index in the full options list, headers included, and not
            // its index among selectable items.
            options.forEachIndexed { position, option ->
                DropdownMenuItem(
                    text = { if (itemContent != null) itemContent(option) else Text(itemToAnnotatedString(option)) },
                    onClick = {
                        text = itemToAnnotatedString(option)
                        expanded = false
                        onValueChange(position, option)
                    },
                    enabled = isSelectable(option)
                )
            }
            // The add row appears only when onAdd is set. A custom itemContent gets null here to
            // draw it.
            if (onAdd != null) {
                DropdownMenuItem(
                    text = {
                        if (itemContent != null) itemContent(null)
                        else Text(text = addText ?: "", fontStyle = FontStyle.Italic)
                    },
                    onClick = {
                        expanded = false
                        onAdd()
                    }
                )
            }
        }
    }
}

@Preview
@Composable
fun DropDownFieldPreview() {
    MaterialTheme { }
}

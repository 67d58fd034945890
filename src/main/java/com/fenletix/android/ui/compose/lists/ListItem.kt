/*
 * Renders one list row in Compose: an optional progress bar fills the background and a padded row
 * on top holds an optional icon, checkbox and radio controls, a title with up to two text lines,
 * an indicator, up to three icon buttons and extra caller content. Colors are picked first by
 * isError, then by isEnabled. ToListItem takes the title, lines and click payload from an ItemData
 * and hands them to ListItem. ListItemButton draws the small outlined buttons used in the trailing
 * slots, and ListItemPreview shows several row setups side by side.
 */
package com.fenletix.android.ui.compose.lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.model.ItemData

/**
 * Every slot is optional, and a null parameter leaves its element out. The click handler gets the
 * opaque data value, not the row's text, so callers can find out which item was tapped.
 */
@Composable
fun ListItem(
        title: String,
        modifier: Modifier = Modifier,
        titlePrefix: String = "",
        titleStyle: TextStyle? = null,
        icon: (@Composable () -> Unit)? = null,
        line1: String? = null,
        line1Style: TextStyle? = null,
        line2: String? = null,
        line2Style: TextStyle? = null,
        indicator: String? = null,
        indicatorStyle: TextStyle? = null,
        progress: Float? = null,
        isError: Boolean = false,
        isEnabled: Boolean = true,
        isChecked: Boolean = false,
        onChecked: ((Boolean) -> Unit)? = null,
        onSelected: ((Boolean) -> Unit)? = null,
        onClick: ((Any?) -> Unit)? = null,
        button1: Pair<ImageVector, (() -> Unit)?>? = null,
        button2: Pair<ImageVector, (() -> Unit)?>? = null,
        button3: Pair<ImageVector, (() -> Unit)?>? = null,
        data: Any? = null,
        additional: (@Composable RowScope.() -> Unit)? = null
) {
    // Error takes priority over enabled state: isError=true with isEnabled=false still uses
    // onErrorContainer. Only a non-error disabled row gets the faded outlineVariant color.
    val contentColor = if (isError) MaterialTheme.colorScheme.onErrorContainer else {
        if (isEnabled) MaterialTheme.colorScheme.onBackground
        else MaterialTheme.colorScheme.outlineVariant
    }
    // A transparent container outside the error state lets the parent background and any progress
    // bar show through the row.
    val containerColor = if (isError) MaterialTheme.colorScheme.errorContainer else Color.Transparent
    Surface(color = containerColor, contentColor = contentColor) {
        // The Box stacks the progress bar under the Row. IntrinsicSize.Min makes the Box only as
        // tall as the row's content, so fillMaxHeight on the bar matches the row instead of
        // growing without limit. The clickable comes before the caller's modifier and is added
        // only when onClick is non-null.
        Box(modifier = Modifier
            .height(IntrinsicSize.Min)
            .let { if (onClick != null) it.clickable { onClick(data) } else it }
            .then(modifier)) {
            // Infinite or NaN progress draws no bar. For example, 0.35f draws a determinate bar
            // filled to 35%, -1f draws an animated indeterminate bar, and null draws nothing.
            if (progress != null && !progress.isInfinite() && !progress.isNaN()) {
                // A negative progress shows an indeterminate indicator
                if (progress >= 0.0f) {
                    // The track is fully transparent, so only the filled part appears, as a tinted
                    // band behind the row's text.
                    LinearProgressIndicator(progress = { progress },
                            modifier = Modifier
                                    .fillMaxHeight()
                                    .fillMaxWidth(),
                            color = MaterialTheme.colorScheme.surfaceVariant,
                            trackColor = MaterialTheme.colorScheme.surfaceContainer.copy(alpha = 0.0f),
                            strokeCap = StrokeCap.Square)
                } else {
                    // Same styling as the determinate bar, but without a progress lambda, so the
                    // indicator animates without end.
                    LinearProgressIndicator(modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(),
                            color = MaterialTheme.colorScheme.surfaceVariant,
                            trackColor = MaterialTheme.colorScheme.surfaceContainer.copy(alpha = 0.0f),
                            strokeCap = StrokeCap.Square)
                }
            }
            // The Row is declared after the bar inside the Box, so it is drawn on top of it.
            Row(modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically) {
                icon?.invoke()
                if (onChecked != null) {
                    // Setting the minimum interactive size to Unspecified stops Material3 from
                    // padding the control out to its minimum touch target, which keeps rows
                    // compact.
                    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                        ListItemCheckbox(isChecked = isChecked,
                                onChecked = onChecked,
                                isEnabled = isEnabled)
                    }
                }
                // If a caller passes both onChecked and onSelected, both controls appear and both
                // reflect the same isChecked value, as the first preview row does.
                if (onSelected != null) {
                    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
                        ListItemRadioButton(isChecked = isChecked,
                                onSelected = onSelected,
                                isEnabled = isEnabled)
                    }
                }
                // The 8dp start gap is added only when an icon or control comes before the text.
                // For example, a text-only row starts flush at the Row's 8dp padding. weight(1f)
                // lets the text column take the leftover width, which pushes the indicator and
                // buttons to the end.
                Column(modifier = Modifier
                        .padding(
                                start = if (icon == null && onChecked == null && onSelected == null) 0.dp else 8.dp
                        )
                        .weight(1.0f)) {
                    // The prefix is joined directly with no separator. Without a titleStyle, the
                    // title uses the ambient text style in bold.
                    Text(text = titlePrefix + title,
                            modifier = Modifier.testTag("TITLE"),
                            style = titleStyle ?: LocalTextStyle.current.copy(fontWeight = FontWeight.Bold))
                    // Null, empty or whitespace-only lines are left out entirely, so a line of "
                    // " takes up no vertical space.
                    line1?.takeIf { it.isNotBlank() }?.let { line1 ->
                        Text(text = line1,
                                modifier = Modifier.testTag("LINE_1"),
                                style = line1Style ?: LocalTextStyle.current)
                    }
                    line2?.takeIf { it.isNotBlank() }?.let { line2 ->
                        Text(text = line2,
                                modifier = Modifier.testTag("LINE_2"),
                                style = line2Style ?: LocalTextStyle.current)
                    }
                }
                // Only null hides the indicator. An empty string still adds a Text with its 8dp
                // start padding.
                indicator?.let { indicator ->
                    Text(text = indicator,
                            modifier = Modifier
                                    .testTag("INDICATOR")
                                    .padding(start = 8.dp),
                            style = indicatorStyle ?: MaterialTheme.typography.titleLarge)
                }
                // With a null action, the slot shows a plain Icon with no click handling and no
                // 8dp start padding. The destructured icon and onClick hide the outer parameters
                // of the same names inside this block.
                button1?.let { (icon, onClick) ->
                    onClick?.let { onClick -> ListItemButton(icon = icon, onClick = onClick, tag = "BUTTON_1") }
                            ?: Icon(imageVector = icon, contentDescription = "")
                }
                button2?.let { (icon, onClick) ->
                    onClick?.let { onClick -> ListItemButton(icon = icon, onClick = onClick, tag = "BUTTON_2") }
                            ?: Icon(imageVector = icon, contentDescription = "")
                }
                button3?.let { (icon, onClick) ->
                    onClick?.let { onClick -> ListItemButton(icon = icon, onClick = onClick, tag = "BUTTON_3") }
                            ?: Icon(imageVector = icon, contentDescription = "")
                }
                // Invoked in the Row's scope, so the caller's content can use RowScope modifiers
                // such as weight. It is placed after all the buttons.
                additional?.invoke(this)
            }
        }
    }
}

/**
 * Each explicit title, line1 or line2 argument overrides the matching ItemData field, and the
 * item's data becomes the click payload. isError is always false, and indicator and progress are
 * not passed on. The default for additional is an empty lambda, which is non-null but draws
 * nothing.
 */
@Composable
fun ToListItem(
        data: ItemData<*>,
        modifier: Modifier = Modifier,
        title: String? = null,
        titlePrefix: String = "",
        titleStyle: TextStyle? = null,
        icon: (@Composable () -> Unit)? = null,
        line1: String? = null,
        line2: String? = null,
        isEnabled: Boolean = true,
        isChecked: Boolean = false,
        onChecked: ((Boolean) -> Unit)? = null,
        onSelected: ((Boolean) -> Unit)? = null,
        button1: Pair<ImageVector, (() -> Unit)?>? = null,
        button2: Pair<ImageVector, (() -> Unit)?>? = null,
        button3: Pair<ImageVector, (() -> Unit)?>? = null,
        onClick: ((Any?) -> Unit)? = null,
        additional: (@Composable RowScope.() -> Unit)? = {}
) {
    ListItem(title = title ?: data.title,
            modifier = modifier,
            titlePrefix = titlePrefix,
            titleStyle = titleStyle,
            icon = icon,
            line1 = line1 ?: data.line1,
            line2 = line2 ?: data.line2,
            isError = false,
            isEnabled = isEnabled,
            isChecked = isChecked,
            onChecked = onChecked,
            onSelected = onSelected,
            onClick = onClick,
            button1 = button1,
            button2 = button2,
            button3 = button3,
            data = data.data,
            additional = additional)
}

/**
 * Draws a 36dp square outlined button. The padding comes before size in the chain, so the 8dp gap
 * sits outside the visible button. Zero content padding keeps the icon centered inside the small
 * square.
 */
@Composable
fun ListItemButton(icon: ImageVector, tag: String = "LIST_ITEM_BUTTON", onClick: () -> Unit) {
    OutlinedButton(onClick = onClick,
            modifier = Modifier
                    .testTag(tag)
                    .padding(start = 8.dp)
                    .size(36.dp),
            shape = RoundedCornerShape(5.dp),
            colors = ButtonDefaults.outlinedButtonColors(),
            contentPadding = PaddingValues(0.dp)) {
        Icon(imageVector = icon, contentDescription = "")
    }
}

/**
 * Each row keeps its own remembered state, so each checkbox toggles on its own. Destructuring the
 * state gives its current value and the setter passed as onChecked.
 */
@Preview
@Composable
fun ListItemPreview() {
    Column {
        val (checked, onChecked) = remember { mutableStateOf(true) }
        // This row shows every element at once: icon, checkbox, radio, both lines, the indicator,
        // two clickable buttons and one display-only icon.
        ListItem(title = "Title",
                icon = { Icon(Icons.Rounded.Description, null) },
                line1 = "First Line",
                line2 = "Second Line",
                indicator = "ABC",
                isError = false,
                isChecked = checked,
                onChecked = onChecked,
                onSelected = {},
                button1 = Icons.Rounded.Edit to {},
                button2 = Icons.Rounded.Delete to {},
                button3 = Icons.Rounded.ChevronRight to null)

        val (checked2, onChecked2) = remember { mutableStateOf(false) }
        // A progress of -1f shows the indeterminate bar behind the row.
        ListItem(title = "Title",
                icon = { Icon(Icons.Rounded.Description, null) },
                line1 = "First Line",
                line2 = "Second Line",
                progress = -1.0f,
                isChecked = checked2,
                onChecked = onChecked2,
                onSelected = {},
                button1 = Icons.Rounded.Edit to {},
                button2 = Icons.Rounded.Delete to {},
                button3 = Icons.Rounded.ChevronRight to null)

        val (checked3, onChecked3) = remember { mutableStateOf(false) }
        // Without an icon or controls before the text, the column loses its start gap. The 0.35f
        // progress fills about a third of the background.
        ListItem(title = "Title",
                line1 = "First Line",
                line2 = "Second Line",
                progress = 0.35f,
                isChecked = checked3,
                onChecked = onChecked3,
                button1 = Icons.Rounded.Edit to {},
                button2 = Icons.Rounded.Delete to {},
                button3 = Icons.Rounded.ChevronRight to null)

        val (checked4, onChecked4) = remember { mutableStateOf(false) }
        ListItem(title = "Title",
                line1 = "First Line",
                line2 = "Second Line",
                progress = 0.65f,
                isChecked = checked4,
                onChecked = onChecked4)

        val (checked5, onChecked5) = remember { mutableStateOf(false) }
        // The disabled row shows the outlineVariant content color, and isEnabled is also passed to
        // the checkbox.
        ListItem(title = "Title (Disabled)",
                line1 = "First Line",
                line2 = "Second Line",
                isEnabled = false,
                isChecked = checked5,
                onChecked = onChecked5)

        val (checked6, onChecked6) = remember { mutableStateOf(false) }
        // The failed row uses the error container and content colors, whatever its enabled state.
        ListItem(title = "Title (Failed)",
                line1 = "First Line",
                line2 = "Second Line",
                isError = true,
                isChecked = checked6,
                onChecked = onChecked6)

        val (checked7, onChecked7) = remember { mutableStateOf(true) }
        // This row has a longer title and a single text line, showing that the row height follows
        // its content.
        ListItem(title = "Title much longer then above",
                line1 = "First Line",
                isChecked = checked7,
                onChecked = onChecked7)

    }

}

/*
 * Renders one contact row through the shared ListItem, with a person's name, a round initials
 * avatar, a non-blank email and a formatted birthday, plus up to three icon actions. A null person
 * still yields a row: the title falls back to a "nobody" string, the avatar shows "?", and the
 * email and birthday lines are null. Each value is derived from the Person when the composable
 * runs.
 */
package com.fenletix.android.feature.contacts.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amulyakhare.textdrawable.TextDrawable
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.fenletix.android.feature.contacts.R
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.feature.contacts.realm.fullName
import com.fenletix.android.feature.contacts.realm.initials
import com.fenletix.android.persistence.getTime
import com.fenletix.android.persistence.toDate
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.format
import com.fenletix.android.ui.compose.dpToIntPx
import com.fenletix.android.ui.compose.lists.ListItem

/**
 * Each action pairs an icon with its click callback and is passed on unchanged as button1 to
 * button3.
 */
@Composable
fun PersonListItem(person: Person? = null,
                   action1: Pair<ImageVector, () -> Unit>? = null,
                   action2: Pair<ImageVector, () -> Unit>? = null,
                   action3: Pair<ImageVector, () -> Unit>? = null) {
    // Captured for the birthday label, which is looked up with getString inside the line2 chain.
    val context = LocalContext.current
    // Density converts the 2.dp avatar border to whole pixels, since TextDrawable takes its border
    // width as an integer.
    val density = LocalDensity.current
    // The test tag embeds the id, so a null person is tagged PERSON_null. The avatar draws bold
    // uppercase initials in the onBackground color on a surface-colored circle, shown at 48.dp.
    ListItem(title = person?.fullName ?: stringResource(R.string.person_nobody),
            button1 = action1,
            button2 = action2,
            button3 = action3,
            modifier = Modifier.testTag("PERSON_${person?.id}"),
            icon = {
                Icon(painter = rememberDrawablePainter(drawable = TextDrawable.builder()
                        .beginConfig()
                        .withBorder(density.dpToIntPx(2.dp))
                        .bold()
                        .textColor(MaterialTheme.colorScheme.onBackground.toArgb())
                        .toUpperCase()
                        .endConfig()
                        .buildRound(person?.initials ?: "?", MaterialTheme.colorScheme.surface.toArgb())),
                        contentDescription = "",
                        modifier = Modifier.size(48.dp))
            },
            line1 = person?.email?.takeIf { it.isNotBlank() },
            // A zero timestamp means no birthday is set
            line2 = person?.birthday
                    ?.takeIf { it.getTime() != 0L }
                    ?.toDate()
                    ?.format(0, Decoration.DATE)
                    ?.let { birthday ->
                        val label = context.getString(R.string.person_birthday)
                        "$label: $birthday"
                    })
}

/**
 * Previews the null-person state, showing the fallback title and a "?" avatar.
 */
@Composable
@Preview
fun PersonListItemPreview() {
    MaterialTheme {
        PersonListItem()
    }
}

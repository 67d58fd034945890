/*
 * Builds the Compose screen for viewing, creating and editing a point of interest. The
 * reference-based entry passes the parsed id and a factory for a new entity to the model, then
 * renders the form once the model's entity flow holds a value. The middle overload turns model
 * state into two target menu items and wraps save and delete in performWhileBack. The private form
 * shows text fields above a grid of icon groups. Icon clicks write straight into the shared
 * PointOfInterest and report the change through changedValue.
 */
package com.fenletix.logbook.feature.pois.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddLocation
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.ui.compose.forms.GridForm
import com.fenletix.android.ui.compose.forms.MultiLineTextFormField
import com.fenletix.android.ui.compose.forms.NameFormField
import com.fenletix.android.ui.compose.forms.Validations
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.nmea.ui.LocationFormField
import com.fenletix.logbook.feature.pois.PoiIcon
import com.fenletix.logbook.feature.pois.R
import com.fenletix.logbook.feature.pois.latLng
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import com.fenletix.logbook.feature.pois.realm.icon

@Composable
fun ScreenContext.PointOfInterestForm(
    reference: PoiReference,
    model: PointOfInterestDetailModel = hiltViewModel()
) {
    // Keyed on reference, so a different reference reruns setEntity; an id that is null or fails
    // to parse is passed on as null, together with a factory built from the reference's name,
    // coordinates and zoom.
    LaunchedEffect(reference) {
        model.setEntity(reference.id?.toUuidOrNull()) {
            PointOfInterest(name = reference.name, latitude = reference.lat, longitude = reference.lng, zoom = reference.zoom)
        }
    }
    val item by model.entity.collectAsState()
    // Nothing is composed while the entity flow still holds null.
    item?.let {
        PointOfInterestForm(interest = it)
    }
}

@Composable
fun ScreenContext.PointOfInterestForm(
    interest: PointOfInterest,
    model: PointOfInterestDetailModel = hiltViewModel()
) {
    val recentlyUsedIcons by model.recentlyUsedIcons.collectAsState()
    val isTarget by model.isTarget.collectAsState()
    // Ids 10 and 11 carry complementary conditions on isTarget, so the set and unset actions are
    // never both eligible at once.
    MenuItem(MenuItem(10, Icons.Default.AddLocation, R.string.target_set_as, true, condition = { !isTarget }) { model.setAsTarget() })
    MenuItem(MenuItem(11, Icons.Default.Close, R.string.target_unset_as, true, condition = { isTarget }) { model.unsetAsTarget() })
    PointOfInterestForm(
        interest = interest,
        recentlyUsedIcons = recentlyUsedIcons,
        onSave = { performWhileBack { model.save() } },
        onDelete = { performWhileBack { model.delete() } })
}

/**
 * The editor for points of interest viewing and editing.
 */
@Composable
private fun ScreenContext.PointOfInterestForm(
    interest: PointOfInterest,
    recentlyUsedIcons: List<PoiIcon>,
    onSave: () -> Unit,
    onDelete: () -> Unit
) {
    // The form counts as new while the entity has no id; this flag is passed to GridForm.
    val isNew by remember(interest) { derivedStateOf { interest.id == null } }
    val groups = remember { mutableStateListOf<Int>() }
    val icons = remember { mutableStateMapOf<Int, List<PoiIcon>>() }
    // Captured once and never reassigned, so it stays the baseline for deciding whether the icon
    // changed.
    val initialIcon by remember { mutableStateOf(interest.icon) }
    var icon by remember { mutableStateOf(interest.icon) }
    // Runs only on first composition, so later emissions of recentlyUsedIcons do not refresh the
    // recent group. The recent group comes first, then every icon's group ordered by its first
    // component, mapped to the second, and deduplicated. For example, icons in groups (2, A), (1,
    // B) and (2, A) give [recent, B, A].
    LaunchedEffect(Unit) {
        groups.addAll(listOf(R.string.poi_group_recent) + PoiIcon.entries.map { it.group }
            .sortedBy { it.first }
            .map { it.second }
            .distinct())
        // Keys the map by group resource id; the recent group gets the captured recent list, and
        // every other group gets the icons whose group's second component matches.
        icons.putAll(groups.associateWith {
            if (it == R.string.poi_group_recent) recentlyUsedIcons else PoiIcon.entries.filter { e -> e.group.second == it }
        })
    }
    GridForm(
        isNew,
        columns = GridCells.Adaptive(minSize = 48.dp),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        onSave = onSave,
        onDelete = onDelete) {
        // Spans the whole row so the text fields sit above the adaptive icon grid.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                NameFormField(label = R.string.name, property = interest::name, validation = Validations.REQUIRED)
                NameFormField(label = R.string.group, property = interest::group)
                LocationFormField(label = R.string.location, property = interest::latLng)
                MultiLineTextFormField(label = R.string.description, property = interest::description, maxLines = 10)
            }
        }
        groups.forEach { group ->
            item(span = { GridItemSpan(maxLineSpan) }) {
                Text(
                    text = stringResource(id = group),
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 8.dp)
                        .fillMaxWidth()
                )
            }
            // A group with no map entry yields no cells, as happens before the effect has filled
            // the map. Test tags follow the pattern RECENT_ITEM_<icon>_SELECTED or ITEM_<icon>. A
            // click updates the local highlight and the entity, then reports whether the icon
            // differs from the initial one, so picking the original icon again reports no change.
            items(icons[group] ?: emptyList()) { curIcon ->
                Image(
                    painter = painterResource(curIcon.iconId),
                    modifier = Modifier
                        .testTag("${if (group == R.string.poi_group_recent) "RECENT_ITEM" else "ITEM"}_${curIcon}${if (icon == curIcon) "_SELECTED" else ""}")
                        .clickable(onClick = {
                            icon = curIcon
                            interest.icon = curIcon
                            changedValue("icon", icon != initialIcon)
                        })
                        .background(if (icon == curIcon) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.background)
                        .size(48.dp)
                        .padding(4.dp),
                    contentDescription = "",
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

@Preview
@Composable
private fun PointOfInterestFormPreview() {
    // The preview only sets up the theme and shows no form content.
    MaterialTheme {
    }
}

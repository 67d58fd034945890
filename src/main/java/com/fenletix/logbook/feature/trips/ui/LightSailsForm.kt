/*
 * Shows a log-entry form for sails, engine rpm and lights on top of a layered boat picture that
 * redraws as the user changes values. The hilt overload hands the entity to the view model,
 * collects the last sails, lights and rpm, resolves the yacht type from the entry's trip or the
 * ongoing trip, and passes everything to the stateless overload. That overload prefills a new
 * entry once, keeps each sail and the light set in local Compose state for the picture, writes
 * light changes into the entity and reports them through changedValue. SailSliderFormField is a
 * slider row that stores a percent in a property and can share its label width with sibling rows.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.OptionalNumberFormField
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.enums.Light
import com.fenletix.logbook.feature.trips.enums.LightCombination
import com.fenletix.logbook.feature.trips.enums.Sail
import com.fenletix.logbook.feature.trips.enums.YachtType
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.lights
import com.fenletix.logbook.feature.trips.realm.type
import kotlin.reflect.KMutableProperty0
import kotlin.time.Duration.Companion.hours

@Composable
internal fun ScreenContext.LightSailsForm(
    entity: LogEntry,
    model: LogEntryFormViewModel = hiltViewModel(key = entity.originId.toString())
) {
    // Keyed on the entity, so a different entity instance is handed to the model again; the save
    // and delete callbacks below go through this same model.
    LaunchedEffect(entity) { model.setEntity(entity) }
    collectAndUpdateBaseSensorStates4LogEntry(entity)
    val lastSails by model.lastSails.collectAsState()
    val lastLights by model.lastLights.collectAsState()
    val lastRpm by model.lastRpm.collectAsState()
    val ongoingTrip by model.ongoingTrip.collectAsState()
    // The entry's own trip takes precedence and the ongoing trip is only the fallback; when both
    // are null the yacht type below becomes OTHER.
    val trip by remember(entity, ongoingTrip) { derivedStateOf { entity.trip ?: ongoingTrip } }
    val yachtType by remember(entity, trip, ongoingTrip) { derivedStateOf { trip?.yacht?.type ?: YachtType.OTHER } }
    // Each callback runs the model call inside performWhileBack and returns true from that block;
    // no indicators are shown here.
    LightSailsForm(
        entity = entity,
        yachtType = yachtType,
        lastSails = lastSails,
        lastLights = lastLights,
        lastRpm = lastRpm,
        onSave = { performWhileBack { model.save(); true } },
        onDelete = { performWhileBack { model.delete(); true } },
        indicators = { }
    )
}

@Composable
internal fun ScreenContext.LightSailsForm(
    entity: LogEntry,
    yachtType: YachtType,
    lastSails: LogEntry?,
    lastLights: Collection<Light>?,
    lastRpm: Int?,
    indicators: @Composable () -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit
) {
    // An entity without an id counts as new and is the only case that gets prefilled.
    val isNew by remember(entity) { derivedStateOf { entity.id == null } }
    // remember without keys runs this block on the first composition only, so later recompositions
    // never overwrite the user's edits. Every sail is copied even when lastSails is null, which
    // sets it to null; lights keep the entity's own value when lastLights is null; engine takes
    // lastRpm as is.
    if (isNew) remember {
        entity.sailSpinnaker = lastSails?.sailSpinnaker
        entity.sailGenoa = lastSails?.sailGenoa
        entity.sailJib = lastSails?.sailJib
        entity.sailStay = lastSails?.sailStay
        entity.sailMain = lastSails?.sailMain
        entity.sailTop = lastSails?.sailTop
        entity.sailBack = lastSails?.sailBack
        entity.lights = lastLights ?: entity.lights
        entity.engine = lastRpm
    }
    // These states are read after the prefill, so they start from the prefilled values; they drive
    // the picture and change through the LogEntryFormSails callback below.
    var sailSpinnaker by remember { mutableStateOf(entity.sailSpinnaker) }
    var sailGenoa by remember { mutableStateOf(entity.sailGenoa) }
    var sailJib by remember { mutableStateOf(entity.sailJib) }
    // Genoa and jib share one front-sail image, so the larger set value wins: genoa 40 and jib 80
    // gives 80, a single null gives the other value, and both null gives null, so no front sail is
    // drawn.
    val frontSail by remember(sailGenoa, sailJib) { derivedStateOf { listOfNotNull(sailGenoa, sailJib).maxOrNull() } }
    var sailStay by remember { mutableStateOf(entity.sailStay) }
    var sailMain by remember { mutableStateOf(entity.sailMain) }
    var sailTop by remember { mutableStateOf(entity.sailTop) }
    var sailBack by remember { mutableStateOf(entity.sailBack) }
    // Captured once as the baseline that changeLight compares against to decide whether the lights
    // field counts as changed.
    val initialLights by remember { mutableStateOf(entity.lights) }
    var lights by remember { mutableStateOf(initialLights) }

    // Children draw in order, so later images lie on top; the under-navigation light comes before
    // the hull and the over-navigation lights after the sails, and the form is drawn last over the
    // whole picture.
    Box(modifier = Modifier.fillMaxSize()) {
        // The night background appears as soon as any light is on; with no lights the day hull
        // below is used instead.
        if (lights.isNotEmpty()) Image(drawable = R.drawable.img_boat_background_night, modifier = Modifier.fillMaxWidth())
        if (Light.NAVIGATION in lights) Image(drawable = R.drawable.img_boat_lights_navigation_under)
        Image(drawable = if (lights.isEmpty()) R.drawable.img_boat_day else R.drawable.img_boat_night)
        if (yachtType.mastNo >= 2) Image(drawable = R.drawable.img_boat_2nd_mast)
        // A sail image is drawn only when the yacht type carries that sail, and its percent then
        // picks which of the three images appears.
        if (Sail.BACKSAIL in yachtType.sails) Image(percent = sailBack, R.drawable.img_boat_sail_back1, R.drawable.img_boat_sail_back2, R.drawable.img_boat_sail_back)
        if (Sail.MAINSAIL in yachtType.sails) Image(percent = sailMain, R.drawable.img_boat_sail_main1, R.drawable.img_boat_sail_main2, R.drawable.img_boat_sail_main)
        // The spinnaker is stored as a Boolean; null is treated like false and draws nothing.
        if (Sail.SPINNAKER in yachtType.sails && sailSpinnaker == true) Image(drawable = R.drawable.img_boat_sail_spinnaker)
        if (Sail.STAYSAIL in yachtType.sails) Image(percent = sailStay, R.drawable.img_boat_sail_stay1, R.drawable.img_boat_sail_stay2, R.drawable.img_boat_sail_stay)
        if (Sail.GENOA in yachtType.sails || Sail.JIB in yachtType.sails) Image(
            percent = frontSail,
            R.drawable.img_boat_sail_front1,
            R.drawable.img_boat_sail_front2,
            R.drawable.img_boat_sail_front
        )
        if (Light.NAVIGATION in lights) Image(drawable = R.drawable.img_boat_lights_navigation_over)
        if (Light.ENGINE in lights) Image(drawable = R.drawable.img_boat_lights_navigation_motor)
        if (Light.ANCHOR in lights) Image(drawable = R.drawable.img_boat_lights_navigation_anchor)

        LogEntryForm(
            entity = entity,
            onDelete = onDelete,
            onSave = onSave,
            indicators = indicators
        ) {
            Spacer(Modifier.height(16.dp))
            // Slider values go into the picture state; the spinnaker counts as set for any value
            // above 0, so 0 gives false and 25 gives true.
            LogEntryFormSails(entity, yachtType) { sail, value ->
                when (sail) {
                    Sail.SPINNAKER -> sailSpinnaker = value > 0
                    Sail.GENOA -> sailGenoa = value
                    Sail.JIB -> sailJib = value
                    Sail.STAYSAIL -> sailStay = value
                    Sail.MAINSAIL -> sailMain = value
                    Sail.BACKSAIL -> sailBack = value
                    Sail.TOPSAIL -> sailTop = value
                }
            }
            // Bound directly to the entity's engine property, which the prefill set to the last
            // rpm for a new entry.
            OptionalNumberFormField(R.string.engine, entity::engine, hint = R.string.rpm)
            // Toggles a whole combination: if exactly the given lights are already on, in any
            // order, they switch off to an empty list, otherwise they replace the current set.
            // With NAVIGATION and ENGINE on, tapping that pair gives an empty list and tapping
            // ANCHOR gives just ANCHOR.
            fun changeLight(vararg light: Light) {
                lights = if (lights.size == light.size && lights.containsAll(light.toList())) emptyList() else light.toList()
                entity.lights = lights
                // Changed means a different size or a missing initial light; with equal sizes,
                // containsAll treats the two lists as the same set.
                changedValue("lights", lights.size != initialLights.size || !lights.containsAll(initialLights))
            }

            // The row click and the switch both call changeLight, so the three rows act like radio
            // options that can also all be off. All three rows share one test tag; only their
            // switches carry distinct tags.
            Row(
                modifier = Modifier
                    .testTag("OPTION_lightCombination")
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .clickable { changeLight(Light.NAVIGATION) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(stringResource(R.string.lights_navigation), modifier = Modifier.weight(1f))
                // Checked only when navigation is the single light, so the navigation plus engine
                // combination leaves this switch off.
                Switch(
                    checked = lights.size == 1 && Light.NAVIGATION in lights,
                    onCheckedChange = { changeLight(Light.NAVIGATION) },
                    modifier = Modifier.testTag("SWITCH_lightCombination_${LightCombination.NAVIGATION}")
                )
            }
            Row(
                modifier = Modifier
                    .testTag("OPTION_lightCombination")
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .clickable { changeLight(Light.NAVIGATION, Light.ENGINE) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(stringResource(R.string.lights_navigation_engine), modifier = Modifier.weight(1f))
                Switch(
                    checked = lights.size == 2 && lights.containsAll(listOf(Light.NAVIGATION, Light.ENGINE)),
                    onCheckedChange = { changeLight(Light.NAVIGATION, Light.ENGINE) },
                    modifier = Modifier.testTag("SWITCH_lightCombination_${LightCombination.NAVIGATION_ENGINE}")
                )
            }
            Row(
                modifier = Modifier
                    .testTag("OPTION_lightCombination")
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .clickable { changeLight(Light.ANCHOR) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(stringResource(R.string.lights_anchor), modifier = Modifier.weight(1f))
                Switch(
                    checked = lights.size == 1 && Light.ANCHOR in lights,
                    onCheckedChange = { changeLight(Light.ANCHOR) },
                    modifier = Modifier.testTag("SWITCH_lightCombination_${LightCombination.ANCHOR}")
                )
            }

            // Transparent copy of the boat picture keeps room for it below the form fields
            Image(drawable = R.drawable.img_boat_background_night, modifier = Modifier
                .fillMaxWidth()
                .alpha(0f))
        }
    }
}

@Composable
private fun BoxScope.Image(drawable: Int, modifier: Modifier = Modifier) {
    // Every layer is bottom-centred and stretched to its bounds with FillBounds; layers without
    // fillMaxWidth keep the painter's own size. The empty description leaves them without a spoken
    // label.
    Image(
        painter = painterResource(drawable),
        contentDescription = "",
        modifier = modifier.align(Alignment.BottomCenter),
        contentScale = ContentScale.FillBounds
    )
}

// Picks one of three sail images by how far the sail is set (in percent); nothing for an unset sail
@Composable
private fun BoxScope.Image(percent: Int?, drawable1: Int, drawable2: Int, drawable3: Int) {
    // Null or 0 draws nothing, so an unset sail and a fully lowered sail look the same.
    if (percent != null && percent > 0) {
        // Boundaries are exclusive: 32 picks the first image, 33 and 66 the second, 67 and 100 the
        // third.
        when {
            percent < 33 -> Image(drawable = drawable1)
            percent < 67 -> Image(drawable = drawable2)
            else -> Image(drawable = drawable3)
        }
    }
}

/**
 * Stores a 0 to 100 percent in the property and marks the field as changed whenever the value
 * differs from the one it started with.
 */
@Composable
fun FormContent.SailSliderFormField(
    @StringRes titleRes: Int,
    property: KMutableProperty0<Int?>,
    minWidth: Dp? = null,
    onWidthChanged: (width: Dp) -> Unit,
    onValueChanged: (value: Int) -> Unit = {}
) {
    val density = LocalDensity.current
    // Saved across configuration changes as the baseline for changedValue; a null property starts
    // at 0.
    val initialValue by rememberSaveable { mutableIntStateOf(property.get() ?: 0) }
    var sliderValue by rememberSaveable { mutableIntStateOf(initialValue) }
    var width: Dp? by remember { mutableStateOf(null) }
    // The caller's minWidth is used only when this label has been measured and is narrower: own
    // 80dp with minWidth 100dp shows 100dp, own 120dp stays 120dp, and before the first
    // measurement no width is applied.
    val shownWidth: Dp? by remember(minWidth, width) { derivedStateOf { minWidth?.takeIf { width != null && it > width!! } ?: width } }
    // A null property is set to 0 after composition, so the stored value matches the 0 the slider
    // shows; this repeats on each composition while it is still null.
    if (property.get() == null) SideEffect { property.set(0) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(titleRes),
            modifier = Modifier
                .then(if (shownWidth != null) Modifier.width(shownWidth!!) else Modifier)
                .onSizeChanged {
                    // Converts the measured pixel width to Dp, keeps it for shownWidth and reports
                    // it; a caller can feed the widest reported width back as minWidth so the
                    // labels line up.
                    Dp(with(density) { it.width.toDp().value }).also {
                        width = it
                        onWidthChanged.invoke(it)
                    }
                })
        // Shows the value in quarters: 50 becomes 2/4 and 75 becomes 3/4.
        Text("${sliderValue * 4 / 100}/4")
        // The slider works on a 0 to 1 fraction; three steps give five stops, 0, 0.25, 0.5, 0.75
        // and 1, which are stored as 0, 25, 50, 75 and 100.
        Slider(
            value = sliderValue / 100f,
            onValueChange = {
                sliderValue = (it * 100).toInt()
                property.set(sliderValue)
                onValueChanged(sliderValue)
                changedValue(property.name, sliderValue != initialValue)
            },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("FIELD_${property.name}")
                .padding(top = 8.dp),
            steps = 3
        )
    }
}

/**
 * Previews a SLOOP with no lights, no last sails or rpm, and a trip opened two hours before now.
 */
@Composable
@Preview
private fun LightSailsFormPreview() {
    MaterialTheme {
        previewScreenContext().run {
            LightSailsForm(
                entity = LogEntry().apply {
                    trip = Trip().apply {
                        openingTimestamp = (System.currentTimeMillis() - 2.hours.inWholeMilliseconds).toRealmInstant()
                    }
                    lights = emptyList()
                },
                yachtType = YachtType.SLOOP,
                lastSails = null,
                lastLights = emptyList(),
                lastRpm = null,
                indicators = { },
                onSave = { },
                onDelete = { },
            )
        }
    }
}

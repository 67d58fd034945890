package com.fenletix.android.ui.compose

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.model.FabProperties

/**
 * Wrapper which adds optional Floating Action Button. This does not use Scaffold, so Scaffold can be used inside
 * the content. When Scaffold is used or only FloatingActionButton, it will be positioned correctly automatically (
 * for Scaffold by the composition order, for FloatingActionButton by Box - Scaffold will be invisible in Box).
 *
 * There is not a direct support for the snackbars here but it is possible to simply achieve them by adding a
 * SnackbarHost inside the Scaffold's bottomBar parameter as follows:
 * ```
 * bottomBar = {
 *      Row(
 *          modifier = Modifier
 *              .fillMaxWidth()
 *              .height(0.dp), // this is vital, otherwise it will add a padding any time even if no snackbar shown!
 *          horizontalArrangement = Arrangement.Center,
 *          verticalAlignment = Alignment.CenterVertically
 *      ) {
 *         val snackbarHostState = remember { SnackbarHostState() }
 *         SnackbarHost(hostState = snackbarHostState)
 *      }
 * }
 * ```
 *
 * @param properties FabProperties containing properties of this FAB if it is single or the open action if there are
 * submenu elements.
 * @param onClick Callback called when the FAB is clicked, either containing properties to the [properties] or any of
 * the values form [submenu].
 * @param testTag Tag for testing identification.
 * @param submenu List of optional submenu items to show.
 * @param showFab Whether to show FAB or not.
 * @param content Content to show inside the wrapper (the rest of the screen visible when the FAB is not opened.
 */
@Composable
fun FabWrapper(
    properties: FabProperties,
    onClick: (FabProperties) -> Unit,
    testTag: String = "FAB_WRAPPER",
    submenu: List<FabProperties> = emptyList(),
    showFab: Boolean = true,
    content: @Composable () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // Keyed on the orientation so the derived state is rebuilt whenever the orientation value
    // changes.
    val isLandscape = remember(configuration.orientation) {
        derivedStateOf { configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }
    }
    // Kept across recompositions but not across configuration changes, so rotating the device
    // closes an open submenu.
    val submenuOpen = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag(testTag)
    ) {
        // Blur all content if submenu is open
        Box(modifier = if (submenuOpen.value) Modifier.blur(5.dp) else Modifier) {
            // Content is composed before the FAB layer so the FAB is drawn on top of it in the
            // Box.
            content()
        }
        // Display the FAB overlay box if the FAB is enabled, dimmed while the submenu is open
        if (showFab) {
            // The dimming layer covers the whole screen over the blurred content while the submenu
            // is open.
            Box(
                modifier = if (submenuOpen.value) Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.4f))
                else Modifier.fillMaxSize()
            ) {
                // Display FAB with submenu in correct orientation
                if (isLandscape.value) {
                    Row(
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.BottomEnd),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        // In a Row the submenu comes first, so its items sit to the left of the
                        // FAB at the bottom end.
                        SubmenuView(submenu, submenuOpen, isLandscape, onClick)
                        FabView(properties, submenu, onClick, submenuOpen)
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .align(Alignment.BottomEnd),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End,
                    ) {
                        // In a Column the submenu comes first, so its items stack above the FAB,
                        // aligned to the end edge.
                        SubmenuView(submenu, submenuOpen, isLandscape, onClick)
                        FabView(properties, submenu, onClick, submenuOpen)
                    }
                }
            }
        }
    }
}

@Composable
private fun SubmenuItem(
    onClick: (FabProperties) -> Unit,
    isLandscape: State<Boolean>,
    prop: FabProperties
) {
    // In landscape the label is rotated by -60 degrees so it fits above its button in a horizontal
    // row without widening it.
    Surface(
        modifier = if (isLandscape.value) Modifier.rotate(-60f) else Modifier,
        shape = RoundedCornerShape(4.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(0.5.dp, MaterialTheme.colorScheme.inverseSurface)
    ) {
        Text(
            text = stringResource(prop.contentDescriptionId),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)
        )
    }

    // Each submenu button gets its own test tag from its properties and is 48 dp, smaller than the
    // main FAB.
    FloatingActionButton(
        onClick = { onClick(prop) },
        modifier = Modifier
            .testTag(prop.testTag)
            .size(48.dp)
    ) {
        // The same string serves as the visible label above and as the accessibility description
        // here.
        Icon(prop.icon, contentDescription = stringResource(prop.contentDescriptionId))
    }
}

@Composable
private fun SubmenuView(
    submenu: List<FabProperties>,
    submenuOpen: MutableState<Boolean>,
    isLandscape: State<Boolean>,
    onClick: (FabProperties) -> Unit
) {
    // Without submenu items nothing is composed here, which matches FabView treating an empty list
    // as a single action.
    if (submenu.isNotEmpty()) {
        // Enter and exit animations follow the layout axis: horizontal expand and shrink in a Row,
        // vertical ones in a Column.
        AnimatedVisibility(visible = submenuOpen.value, modifier = Modifier,
            enter = fadeIn().plus(if (isLandscape.value) expandHorizontally() else expandVertically()),
            exit = fadeOut().plus(if (isLandscape.value) shrinkHorizontally() else shrinkVertically())

        ) {
            if (isLandscape.value) {
                LazyRow(
                    modifier = Modifier.wrapContentSize(),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Each landscape item stacks label over button, with 16 dp between items.
                    items(submenu) { prop ->
                        Column(
                            modifier = Modifier.padding(end = 16.dp, bottom = 4.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            SubmenuItem(
                                onClick = onClick,
                                isLandscape = isLandscape,
                                prop = prop
                            )
                        }
                    }
                }
            } else {
                LazyColumn(
                    modifier = Modifier.wrapContentSize(),
                    horizontalAlignment = Alignment.End
                ) {
                    // Each portrait item sets label beside button, with 16 dp below each item.
                    items(submenu) { prop ->
                        Row(
                            modifier = Modifier.padding(end = 4.dp, bottom = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            SubmenuItem(
                                onClick = onClick,
                                isLandscape = isLandscape,
                                prop = prop
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun FabView(
    properties: FabProperties,
    submenu: List<FabProperties>,
    onClick: (FabProperties) -> Unit,
    submenuOpen: MutableState<Boolean>
) {
    FloatingActionButton(
        onClick = {
            if (submenu.isEmpty()) {
                // With an empty submenu the FAB acts as a plain button and submenuOpen is never
                // set, so the blur and dimmed overlay never appear.
                onClick(properties)
            } else {
                // The main FAB only toggles the submenu when items exist; choosing an item calls
                // onClick with that item and leaves submenuOpen unchanged, so the overlay stays
                // open until the FAB is pressed again.
                submenuOpen.value = !submenuOpen.value
            }
        },
        modifier = Modifier.testTag(properties.testTag)
    ) {
        // The test tag from properties lets tests find the main FAB separately from submenu
        // buttons.
        Icon(properties.icon, contentDescription = stringResource(properties.contentDescriptionId))
    }
}


@PreviewScreenSizes
@PreviewLightDark
@Composable
private fun FabWrapperPreview() {
    // The preview has an empty content block, so only the FAB and its three submenu items are
    // shown.
    FabWrapper(
        properties = FabProperties.Save,
        onClick = { },
        submenu = listOf(FabProperties.Add, FabProperties.Save, FabProperties.Delete)
    ) {

    }
}

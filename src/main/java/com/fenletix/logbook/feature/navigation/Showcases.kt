/*
 * Builds the step-by-step help overlays for the navigation screen and the waypoint list as
 * extension functions on their fragments. Each function passes its key and the reset flag to
 * wrapper and adds showcase steps to the sequence inside the block. The sequence presents the
 * steps in the order they were added. The result is nullable, as wrapper's return type allows.
 */
package com.fenletix.logbook.feature.navigation

import androidx.appcompat.widget.Toolbar
import com.fenletix.android.commons.api.Interaction
import com.fenletix.logbook.R
import com.fenletix.logbook.activities.MainActivity
import com.fenletix.logbook.feature.help.build
import com.fenletix.logbook.feature.help.wrapper
import com.fenletix.logbook.feature.navigation.fragments.NavigationFragment
import com.fenletix.logbook.feature.navigation.fragments.WayPointListFragment
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.shape.Shapes

/**
 * This is the key that wrapper receives for the navigation screen's help sequence.
 */
const val SHOWCASE_NAVIGATION = "showcaseNavigation"

fun NavigationFragment.showcase(reset: Boolean): MaterialShowcaseSequence? =
    wrapper(SHOWCASE_NAVIGATION, reset) {
        // The steps run from the compass overview to its top, left, right and bottom fields, then
        // the previous and next buttons, then the two route totals. Only the first step has a
        // title and uses no highlight shape.
        addSequenceItems(
            // Compass
            build(
                binding.compass.layoutCompass,
                lines = "Here the navigation data will be shown.",
                title = "Navigation",
                shape = Shapes.NO_SHAPE
            ),
            build(
                binding.compass.layoutTop,
                lines = "Here the direction difference to the next waypoint will be shown."
            ),
            build(
                binding.compass.layoutLeft,
                lines = "Here the distance to the next waypoint will be shown."
            ),
            build(
                binding.compass.layoutRight,
                lines = "Here the ETA (estimated time of arrival) to the next waypoint will be shown."
            ),
            build(
                binding.compass.layoutBottom,
                lines = "Here the targeted waypoint number and number of waypoints in the route will be shown."
            ),
            build(
                binding.buttonPrevious,
                lines = "With this button you can manually set the previous waypoint as the next target."
            ),
            build(
                binding.buttonNext,
                lines = "With this button you can manually set the next waypoint as the next target."
            ),
            build(
                binding.data.layoutRow2Col1,
                lines = "This values shows the total distance to destination of the route."
            ),
            build(
                binding.data.layoutRow2Col2,
                lines = "This value shows the ETA (estimated time of arrival) to the route's destination." +
                    " Note: This value is a rough estimate."
            )
        )
    }


/**
 * A step is added only when the fragment's activity is a MainActivity that also implements
 * Interaction. Otherwise the sequence receives nothing, either because also never runs or because
 * listOfNotNull drops the null. The toolbar lookup uses !!, so it throws if the drawer layout has
 * no R.id.toolbar. The Goto map action label appears only when route is non-null.
 */
fun WayPointListFragment.showcase(reset: Boolean): MaterialShowcaseSequence? =
    wrapper(SHOWCASE_WAYPOINT_LIST, reset) {
        (activity as? MainActivity)?.also { activity ->
            listOfNotNull(
                // Add option
                (activity as? Interaction)?.let { interaction ->
                    build(
                        activity.binding.drawerLayout.findViewById<Toolbar>(R.id.toolbar)!!,
                        lines = "From the menu you can add a new waypoint. To do so you can choose between entering the" +
                            " coordinates manually, using coordinates of a POI, or using the map to enter waypoints.",
                        subtitle = "<b>Show on map</b> and <b>Add waypoint</b>",
                        shape = Shapes.NO_SHAPE,
                        action = route?.let { "Goto map" },
                        onAction = { NavigationAction.gotoMap(interaction, route) }
                    )
                }
            ).forEach(this::addSequenceItem)
        }
    }

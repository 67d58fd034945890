/*
 * Drives a boat illustration and three mutually exclusive light switches for a log entry, and
 * writes the chosen lights back into the entry. The constructor decides whether the switches are
 * shown and draws the starting picture. switchLights is meant to be called on each switch change:
 * it unchecks the other switches, then maps whichever one is still checked to a set of lights.
 * Every light change goes through setLights. It updates the entity, swaps the day and night images
 * and always calls modificationSetter. If drawing throws OutOfMemoryError, the whole illustration
 * is hidden instead.
 */
package com.fenletix.logbook.presenters

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import androidx.annotation.DrawableRes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.Light
import com.fenletix.logbook.model.enums.LogEntryType
import com.fenletix.logbook.model.realm.LogEntry

class LightsPresenter(isNewEntry: Boolean,
                      lastLights: Collection<Light>,
                      private val switchNavigation: Switch,
                      private val switchNavigationEngine: Switch,
                      private val switchAnchor: Switch,
                      private val imageBoat: ImageView,
                      private val imageBoatSea: ImageView,
                      private val imageBoatLightsNavigationOver: ImageView,
                      private val imageBoatLightsNavigationUnder: ImageView,
                      private val imageBoatLightsMotor: ImageView,
                      private val imageBoatLightsAnchor: ImageView,
                      private val imageBoatBackgroundNight: ImageView,
                      private val entity: LogEntry?,
                      private val modificationSetter: () -> Unit) {

    companion object {
        private val LOG_TAG = LightsPresenter::class.simpleName
    }

    init {
        try {
            // An existing entry of any other type shows the previous lights read-only. The
            // switches are hidden and lastLights are drawn, and setLights also copies lastLights
            // into entity.lights.
            if (!isNewEntry && entity?.type != LogEntryType.LIGHTS) {
                switchNavigation.visibility = View.GONE
                switchNavigationEngine.visibility = View.GONE
                switchAnchor.visibility = View.GONE
                setLights(*lastLights.toTypedArray())
            } else {
                val lights = entity?.lights ?: emptyList()
                setLights(*lights.toTypedArray())
                // Each switch is checked only on an exact match. For example, [NAVIGATION, ENGINE]
                // checks only the second switch, while [ENGINE] alone or an empty list leaves all
                // three unchecked.
                switchNavigation.isChecked = lights.size == 1 && lights.contains(Light.NAVIGATION)
                switchNavigationEngine.isChecked = lights.size == 2 && lights.containsAll(listOf(Light.NAVIGATION, Light.ENGINE))
                switchAnchor.isChecked = lights.size == 1 && lights.contains(Light.ANCHOR)
            }
        } catch (e: OutOfMemoryError) {
            FirebaseCrashlytics.getInstance().recordException(e)
            fallback()
        }
    }

    fun switchLights(buttonView: CompoundButton, isChecked: Boolean) {
        val switches = listOf(switchNavigation, switchNavigationEngine, switchAnchor)
        // Only turning a switch on clears the others, so at most one stays checked. Turning a
        // switch off leaves the other switches as they are.
        if (buttonView in switches && isChecked) {
            switches.filter { buttonView != it }
                .forEach { it.isChecked = false }
        }

        when {
            switchNavigation.isChecked -> setLights(Light.NAVIGATION)
            switchNavigationEngine.isChecked -> setLights(Light.NAVIGATION, Light.ENGINE)
            switchAnchor.isChecked -> setLights(Light.ANCHOR)
            else -> setLights()
        }
    }

    private fun setLights(vararg lights: Light) {
        try {
            // The entity is written before any image work, so it holds the new lights even if
            // drawing then throws.
            entity?.lights = lights.toList()

            // Any light at all turns the whole scene to night. For example, ANCHOR alone gives the
            // night sea and boat with only the anchor light visible.
            imageBoatBackgroundNight.visibility = if (lights.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            setDayNightImage(imageBoatSea, lights.isNotEmpty(), R.drawable.img_boat_sea_day, R.drawable.img_boat_sea_night)
            setDayNightImage(imageBoat, lights.isNotEmpty(), R.drawable.img_boat_day, R.drawable.img_boat_night)
            // ENGINE also shows the navigation light images, so the second switch displays both
            // the navigation and motor lights.
            imageBoatLightsNavigationOver.visibility = if (lights.contains(Light.NAVIGATION) || lights.contains(Light.ENGINE)) View.VISIBLE else View.INVISIBLE
            imageBoatLightsNavigationUnder.visibility = if (lights.contains(Light.NAVIGATION) || lights.contains(Light.ENGINE)) View.VISIBLE else View.INVISIBLE
            imageBoatLightsMotor.visibility = if (lights.contains(Light.ENGINE)) View.VISIBLE else View.INVISIBLE
            imageBoatLightsAnchor.visibility = if (lights.contains(Light.ANCHOR)) View.VISIBLE else View.INVISIBLE
        } catch (e: OutOfMemoryError) {
            FirebaseCrashlytics.getInstance().recordException(e)
            fallback()
        } finally {
            modificationSetter()
        }
    }

    /**
     * A null view is ignored, and nightDrawableId is chosen only when isNight is true.
     */
    private fun setDayNightImage(view: ImageView?,
                                 isNight: Boolean,
                                 @DrawableRes dayDrawableId: Int,
                                 @DrawableRes nightDrawableId: Int) {
        view?.setImageResource(if (isNight) nightDrawableId else dayDrawableId)
    }

    private fun fallback() {
        imageBoat.visibility = View.INVISIBLE
        imageBoatSea.visibility = View.INVISIBLE
        imageBoatLightsNavigationOver.visibility = View.INVISIBLE
        imageBoatLightsNavigationUnder.visibility = View.INVISIBLE
        imageBoatLightsMotor.visibility = View.INVISIBLE
        imageBoatLightsAnchor.visibility = View.INVISIBLE
        imageBoatBackgroundNight.visibility = View.INVISIBLE
    }
}

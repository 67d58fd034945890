/*
 * Adds a settings category, with priority 30, and eight unit-preference items to SettingsApi, all
 * during construction. Items are ordered within that category by priorities 300 to 370, in steps
 * of 10. Six items take ready-made composables from `ComposableSingletons$UnitsPluginKt`. Two are
 * built inline as option pickers for pressure and temperature units. The injected application
 * context turns each option's titleId into display text.
 */
package com.fenletix.android.units

import android.content.Context
import androidx.compose.ui.res.stringResource
import com.fenletix.android.support.api.Plugin
import com.fenletix.logbook.feature.settings.api.PreferenceOptionsView
import com.fenletix.logbook.feature.settings.api.SettingsApi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UnitsPlugin @Inject constructor(@ApplicationContext private val context: Context) : Plugin {

    init {
        SettingsApi.addCategory(
            category = R.string.preferences_category_accuracy_intervals_units, priority = 30)

        SettingsApi.addItemTo(
            category = R.string.preferences_category_accuracy_intervals_units,
            priority = 300,
            composable = `ComposableSingletons$UnitsPluginKt`.`lambda-1`)

        SettingsApi.addItemTo(
            category = R.string.preferences_category_accuracy_intervals_units,
            priority = 310,
            composable = `ComposableSingletons$UnitsPluginKt`.`lambda-2`)

        SettingsApi.addItemTo(
            category = R.string.preferences_category_accuracy_intervals_units,
            priority = 320,
            composable = `ComposableSingletons$UnitsPluginKt`.`lambda-3`)

        SettingsApi.addItemTo(
            category = R.string.preferences_category_accuracy_intervals_units,
            priority = 330,
            composable = `ComposableSingletons$UnitsPluginKt`.`lambda-4`)

        SettingsApi.addItemTo(
            category = R.string.preferences_category_accuracy_intervals_units,
            priority = 340,
            composable = `ComposableSingletons$UnitsPluginKt`.`lambda-5`)

        // Offers every PressureUnit entry, so adding a constant to that enum makes it appear here
        // with no change to this file.
        SettingsApi.addItemTo(
            category = R.string.preferences_category_accuracy_intervals_units,
            priority = 350,
            composable = { _, _ ->
                PreferenceOptionsView<PressureUnit>(
                    title = stringResource(id = R.string.preferences_pressure_unit_title),
                    preference = UnitPreferences.Pressure,
                    options = PressureUnit.entries,
                    textGetter = { context.getString(it.titleId) },
                    maxVisible = Int.MAX_VALUE)
            })

        SettingsApi.addItemTo(
            category = R.string.preferences_category_accuracy_intervals_units,
            priority = 360,
            composable = `ComposableSingletons$UnitsPluginKt`.`lambda-6`)

        // Lists only CELSIUS and FAHRENHEIT explicitly, so no other TemperatureUnit constant is
        // offered, unlike the pressure picker.
        SettingsApi.addItemTo(
            category = R.string.preferences_category_accuracy_intervals_units,
            priority = 370,
            composable = { _, _ ->
                PreferenceOptionsView<TemperatureUnit>(
                    title = stringResource(id = R.string.preferences_temperature_unit_title),
                    preference = UnitPreferences.Temperature,
                    options = listOf(TemperatureUnit.CELSIUS, TemperatureUnit.FAHRENHEIT),
                    textGetter = { context.getString(it.titleId) },
                    maxVisible = Int.MAX_VALUE)
            })
    }

    /** Invoked by the injector right after construction. */
    @Inject
    override fun register() {
        // Hilt calls this @Inject method after construction, so the init registrations above have
        // already run when Plugin's default register executes.
        super.register()
    }
}

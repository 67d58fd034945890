// The wind profile of an angle is never null: each angle's group holds at least one profile.
@file:Suppress("UNCHECKED_CAST")

package com.fenletix.logbook.feature.wind

import android.content.Context
import androidx.lifecycle.LiveData

import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.persistence.removeSynchronization
import com.fenletix.android.sensors.api.Wind
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.support.oneTimeMigration
import com.fenletix.logbook.feature.instruments.InstrumentsRegistry
import com.fenletix.logbook.feature.instruments.data.CompassButton
import com.fenletix.logbook.feature.instruments.data.CompassPart
import com.fenletix.logbook.feature.instruments.data.ScreenRegistry
import com.fenletix.logbook.feature.wind.concerns.WindProfileCollectorConcern
import com.fenletix.logbook.feature.wind.realm.WindProfile
import com.fenletix.logbook.feature.wind.realm.getWindProfileLiveData
import com.fenletix.logbook.feature.wind.ui.WindProfileDeleteCompassButton
import com.fenletix.logbook.feature.wind.ui.WindProfileToggleLearningCompassButton

import dagger.hilt.android.qualifiers.ApplicationContext

import io.realm.kotlin.types.TypedRealmObject

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.reflect.KClass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A singleton, so the registrations in init run once per application component; Hilt supplies the
 * application context, the persistence helper and the collector that prepare switches on.
 */
@Singleton
class WindPlugin @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper,
    private val windProfileCollector: WindProfileCollectorConcern
) : Plugin, PluginPrepare, RealmPlugin {

    companion object {
        /**
         * Key shared by registerCompassPart and getCompassPart below, built from the class's
         * simple name, which gives "WindPlugin.compassPart".
         */
        val COMPASS: String = "${WindPlugin::class.simpleName}.compassPart"
    }

    /**
     * The realm schema this plugin contributes holds only the WindProfile class.
     */
    override val schema: Set<KClass<out TypedRealmObject>> = setOf(WindProfile::class)

    /**
     * Registers the data getters and the compass part during construction, before the injected
     * register call runs.
     */
    init {
        // AWA and AWD read the same apparent wind profile, and TWA and TWD below read the true
        // one. Each getter is a lambda, so the realm is queried only when it is invoked. The
        // file-level suppression permits the unchecked cast, and the map's type arguments are not
        // checked at runtime.
        InstrumentsRegistry.registerSurfaceDataGetter(Instrument.AWA) {
            persistenceHelper.realm.getWindProfileLiveData(Wind.APPARENT) as LiveData<Map<Int, Double>?>
        }
        InstrumentsRegistry.registerSurfaceDataGetter(Instrument.AWD) {
            persistenceHelper.realm.getWindProfileLiveData(Wind.APPARENT) as LiveData<Map<Int, Double>?>
        }
        InstrumentsRegistry.registerSurfaceDataGetter(Instrument.TWA) {
            persistenceHelper.realm.getWindProfileLiveData(Wind.TRUE) as LiveData<Map<Int, Double>?>
        }
        InstrumentsRegistry.registerSurfaceDataGetter(Instrument.TWD) {
            persistenceHelper.realm.getWindProfileLiveData(Wind.TRUE) as LiveData<Map<Int, Double>?>
        }

        // The compass shows the course with the apparent (blue) and true (red) wind over the true
        // wind profile; both buttons act on the profile.
        InstrumentsRegistry.registerCompassPart(
            key = COMPASS,
            compassPart = CompassPart(
                primary = Instrument.COG,
                blue = Instrument.AWD,
                red = Instrument.TWD,
                background = Instrument.TWD,
                buttonBottomLeft = CompassButton("action_delete_wind_profile") { _, _, modifier ->
                    WindProfileDeleteCompassButton(modifier)
                },
                buttonBottomRight = CompassButton("action_toggle_wind_profile_learning") { _, _, modifier ->
                    WindProfileToggleLearningCompassButton(modifier)
                }
            )
        )
        // Must follow registerCompassPart, since it fetches the part by the same COMPASS key
        // registered just above.
        ScreenRegistry.registerScreenType(
            titleId = R.string.screen_part_type_compass_wind,
            part = InstrumentsRegistry.getCompassPart(COMPASS)
        )

    }

    /**
     * Method injection makes Dagger call this after the constructor; super<Plugin> selects
     * Plugin's default among the inherited supertypes.
     */
    @Inject
    override fun register() {
        super<Plugin>.register()
    }

    /**
     * Delegates explicitly to Plugin's default cleanup.
     */
    override suspend fun cleanup() {
        super<Plugin>.cleanup()
    }

    /**
     * Runs on the IO dispatcher. It first enables profile collection, then runs the keyed
     * migration that strips synchronization from WindProfile objects inside a realm write
     * transaction.
     */
    override suspend fun prepare() {
        withContext(Dispatchers.IO) {
            windProfileCollector.isEnabled = true

            oneTimeMigration(context, Dispatchers.IO, "remove-synchronization") {
                persistenceHelper.realm.write { this.removeSynchronization(WindProfile::class) }
            }
        }
    }

}

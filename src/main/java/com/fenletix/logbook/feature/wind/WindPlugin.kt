package com.fenletix.logbook.feature.wind

import android.content.Context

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

@Singleton
class WindPlugin @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper,
    private val windProfileCollector: WindProfileCollectorConcern
) : Plugin, PluginPrepare, RealmPlugin {

    /**
     * COMPASS keys the wind compass part in InstrumentsRegistry; the screen type below looks the
     * part up by this same key.
     */
    companion object {
        val COMPASS: String = "${WindPlugin::class.simpleName}.compassPart"
    }

    override val schema: Set<KClass<out TypedRealmObject>> = setOf(WindProfile::class)

    /**
     * Getters and the compass part are registered at construction, so they exist once Hilt creates
     * this singleton, before prepare runs.
     */
    init {
        // Apparent angle and direction share one apparent wind profile source; the true pair below
        // shares the true one.
        InstrumentsRegistry.registerSurfaceDataGetter(Instrument.AWA) {
            persistenceHelper.realm.getWindProfileLiveData(Wind.APPARENT)
        }
        InstrumentsRegistry.registerSurfaceDataGetter(Instrument.AWD) {
            persistenceHelper.realm.getWindProfileLiveData(Wind.APPARENT)
        }
        InstrumentsRegistry.registerSurfaceDataGetter(Instrument.TWA) {
            persistenceHelper.realm.getWindProfileLiveData(Wind.TRUE)
        }
        InstrumentsRegistry.registerSurfaceDataGetter(Instrument.TWD) {
            persistenceHelper.realm.getWindProfileLiveData(Wind.TRUE)
        }

        // Null fields are left unset by this part; the wind profile is always shown, and both
        // buttons act on the profile.
        InstrumentsRegistry.registerCompassPart(
            key = COMPASS,
            part = CompassPart(
                showCompassRose = null,
                showGoToLine = null,
                showSpeed = null,
                trueWindAngles = null,
                headingLabel = Instrument.COG,
                compassText = Instrument.TWD,
                compassFriend = Instrument.AWD,
                compassWind = Instrument.TWD,
                rotateTrueWindAngles = 10,
                rotateApparentWindAngles = 60,
                showEngine = null,
                showRangeMarker = null,
                showWindProfile = true,
                leftButton = CompassButton("action_delete_wind_profile") { _, model ->
                    WindProfileDeleteCompassButton(model)
                },
                rightButton = CompassButton("action_toggle_wind_profile_learning") { _, model ->
                    WindProfileToggleLearningCompassButton(model)
                }
            )
        )
        // Must run after registerCompassPart, since getCompassPart(COMPASS) reads the part
        // registered just above.
        ScreenRegistry.registerScreenType(
            nameId = R.string.screen_part_type_compass_wind,
            part = InstrumentsRegistry.getCompassPart(COMPASS)
        )

    }

    @Inject
    override fun register() {
        super.register()
    }

    override suspend fun cleanup() {
        super.cleanup()
    }

    override suspend fun prepare() {
        // Enabling the collector and the Realm write both run on the IO dispatcher, off the
        // caller's thread.
        withContext(Dispatchers.IO) {
            windProfileCollector.setEnabled(true)

            // The "remove-synchronization" key makes the block run once per install; the write
            // strips synchronization from stored WindProfile data.
            oneTimeMigration(context, Dispatchers.IO, "remove-synchronization") {
                persistenceHelper.realm.write { this.removeSynchronization(WindProfile::class) }
            }
        }
    }

}

/*
 * Wires the anchor alarm feature into the host app and declares the realm classes for anchors and
 * anchor points. At construction it registers a deep link handler, a barcode scanner screen, two
 * map contents and a map click listener. In the edit concern, map clicks collect coordinates
 * through AnchorAlarmMapViewModel. Once enough points exist, a click writes the anchor and starts
 * the alarm service. prepare moves a JSON anchor from shared preferences into the realm, and
 * onForeground starts either the local or the remote alarm service, at most once per plugin
 * instance.
 */
package com.fenletix.logbook.feature.anchor_alarm

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.fenletix.android.interaction.DeepLink
import com.fenletix.android.jackson.fromJsonMap
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginOnForeground
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.anchor_alarm.realm.Anchor
import com.fenletix.logbook.feature.anchor_alarm.realm.AnchorPoint
import com.fenletix.logbook.feature.anchor_alarm.realm.POLYGON_MIN_POINTS
import com.fenletix.logbook.feature.anchor_alarm.realm.fetchAnchor
import com.fenletix.logbook.feature.anchor_alarm.realm.fetchAnchorPoints
import com.fenletix.logbook.feature.anchor_alarm.realm.isSet
import com.fenletix.logbook.feature.anchor_alarm.realm.setAnchor
import com.fenletix.logbook.feature.anchor_alarm.service.AnchorAlarmService
import com.fenletix.logbook.feature.anchor_alarm.service.RemoteAnchorAlarmService
import com.fenletix.logbook.feature.anchor_alarm.ui.AnchorAlarmAlarmMap
import com.fenletix.logbook.feature.anchor_alarm.ui.AnchorAlarmMapPolygonEdit
import com.fenletix.logbook.feature.anchor_alarm.ui.AnchorAlarmMapViewModel
import com.fenletix.logbook.feature.anchor_alarm.ui.RemoteAnchorBarcodeScanner
import com.fenletix.logbook.feature.anchor_alarm.ui.RemoteAnchorBarcodeScannerReference

import dagger.hilt.android.qualifiers.ApplicationContext

import io.realm.kotlin.types.TypedRealmObject

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.reflect.KClass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class AnchorAlarmPlugin @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper
) : Plugin, PluginPrepare, PluginOnForeground, RealmPlugin {

    override val schema: Set<KClass<out TypedRealmObject>> = setOf(Anchor::class, AnchorPoint::class)

    /**
     * Set by the first onForeground call through compareAndSet, so later or concurrent calls start
     * no further services.
     */
    private val anchorAlarmStarted = AtomicBoolean(false)

    init {
        // Each link under this path is handed to registerRemoteAnchor in a coroutine on the main
        // dispatcher.
        DeepLink.register("/qrcode/anchor/") { uri ->
            MainScope().launch {
                context.registerRemoteAnchor(uri)
            }
        }

        NavigationGraph.graph[RemoteAnchorBarcodeScannerReference::class] = { screenContext, _ ->
            screenContext.RemoteAnchorBarcodeScanner()
        }
        // The companion flags are read each time this content is built, so Companion.init must run
        // before the map shows for its values to apply.
        MapRegistry.registerContent("DEFAULT") { mapContext, _ ->
            mapContext.AnchorAlarmAlarmMap(showSetResetMenuItems, shareMenuItemFirst)
        }
        MapRegistry.registerContent("mapConcernFeatureAnchorEdit") { mapContext, _ ->
            mapContext.AnchorAlarmMapPolygonEdit()
        }
        // Clicks act only while the edit concern is active, and the work runs on the IO dispatcher
        // because it writes to the realm.
        MapRegistry.registerClickListener(context.getString(R.string.anchor_set), "mapConcernFeatureAnchorEdit") { _, _ -> { _, latLng ->
            MainScope().launch(Dispatchers.IO) {
                AnchorAlarmMapViewModel.addCoordinate(latLng)

                // The anchor is stored only once at least 3 points have been picked
                if (AnchorAlarmMapViewModel.editCoordinates.value.size < POLYGON_MIN_POINTS)
                    return@launch

                // The first picked point becomes the anchor position and the rest are flattened
                // into latitude and longitude pairs; for example, points A, B and C give position
                // A and coordinates [B.lat, B.lon, C.lat, C.lon].
                persistenceHelper.realm.write {
                    AnchorAlarmMapViewModel.editCoordinates.value
                        .let { coordinates ->
                            setAnchor(latitude = coordinates.first().latitude,
                                      longitude = coordinates.first().longitude,
                                      radius = null,
                                      coordinates = coordinates.subList(1, coordinates.size)
                                          .flatMap { listOf(it.latitude, it.longitude) })
                        }
                }

                // The foreground service is started from the main dispatcher after the realm write
                // has finished.
                withContext(Dispatchers.Main) {
                    ContextCompat.startForegroundService(context, Intent(context, AnchorAlarmService::class.java))
                }
            }
        } }
    }

    @Inject
    override fun register() {
        super<Plugin>.register()
    }

    // Moves an anchor kept in shared preferences into the realm and clears the preference
    override suspend fun prepare() = withContext(Dispatchers.IO) {
        // A missing or blank value skips migration, but the preference is still removed below.
        context.sharedPreferences().getString("anchor", "")
            ?.takeIf { it.isNotBlank() }
            ?.let { it.fromJsonMap<String, Any>() }
            ?.let { old ->
                val anchor = Anchor(latitude = old["latitude"] as? Double,
                                    longitude = old["longitude"] as? Double,
                                    radius = old["radius"] as? Double,
                                    isActive = true)
                (old["coordinates"] as? List<*>)
                    ?.filterIsInstance<Number>()
                    ?.let { points ->
                        anchor.coordinates.addAll(points.map(Number::toDouble))
                    }
                // The new anchor and the reassignment of every stored anchor point to its id are
                // done in one write, so they are committed together.
                persistenceHelper.realm.write {
                    createOrUpdate(anchor)

                    persistenceHelper.realm.fetchAnchorPoints().onEach { point ->
                        point.anchorId = anchor.id
                    }
                        .let { points ->
                            createOrUpdate(points)
                        }
                }
            }

        // Runs whether or not an anchor was migrated, so a value that produced no anchor is
        // dropped rather than read again on the next start.
        context.sharedPreferences().edit().remove("anchor").apply()

    }

    override fun onForeground() {
        if (anchorAlarmStarted.compareAndSet(false, true)) {
            val anchor = persistenceHelper.realm.fetchAnchor(false)
            // A locally set anchor takes precedence: the remote token is cleared and the local
            // service is started.
            if (anchor?.isSet() == true) {
                AnchorPreferences.RemoteAnchorToken.reset(context)
                ContextCompat.startForegroundService(context, Intent(context, AnchorAlarmService::class.java))
            }
            else if (AnchorPreferences.RemoteAnchorToken.get(context).isNotBlank()) {
                // The remote service starts only when no local anchor is set and a non-blank token
                // is stored.
                ContextCompat.startForegroundService(context, Intent(context, RemoteAnchorAlarmService::class.java))
            }
        }
    }

    companion object {
        /**
         * Sets the menu flags read by the DEFAULT map content; until this is called they stay true
         * and false.
         */
        fun init(showSetResetMenuItems: Boolean, shareMenuItemFirst: Boolean) {
            Companion.showSetResetMenuItems = showSetResetMenuItems
            Companion.shareMenuItemFirst = shareMenuItemFirst
        }

        internal var showSetResetMenuItems: Boolean = true
            private set
        internal var shareMenuItemFirst: Boolean = false
            private set
    }
}

/*
 * Adds a weather-forecast feature to the app. When the singleton is constructed, it registers a
 * navigation destination, a backup directory, a download handler for the background item worker,
 * and map menus, overlays and tile providers. Meteo records stored in Realm drive two paths. On
 * the download path, a work item's uuid is looked up to build an authenticated file download. On
 * the cleanup path, prepare deletes files on disk whose names match no stored record. The two
 * Compose menus read view-model state flows to decide which dialog a tap opens.
 */
package com.fenletix.logbook.feature.meteo

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Brightness7
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.backup.BackupRegistry
import com.fenletix.android.download.DownloadFileCallable
import com.fenletix.android.download.DownloadWorkItem
import com.fenletix.android.fs.externalStorageAppDirectories
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.map.ui.MapViewModel
import com.fenletix.android.network_ui.WifiDialogViewModel
import com.fenletix.android.network_ui.rememberWifiDialog
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.android.services.WorkItemCallable
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.rateLimit
import com.fenletix.android.support.toUrlOrNull
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.has
import com.fenletix.logbook.feature.meteo.R
import com.fenletix.logbook.feature.meteo.realm.Meteo
import com.fenletix.logbook.feature.meteo.realm.gribFile
import com.fenletix.logbook.feature.meteo.ui.MeteoConditionViewModel
import com.fenletix.logbook.feature.meteo.ui.rememberMeteoConditionsDialog
import com.fenletix.logbook.feature.meteo.ui.MeteoDownloadViewModel
import com.fenletix.logbook.feature.meteo.ui.MeteoListReference
import com.fenletix.logbook.feature.meteo.ui.rememberMeteoDownloadDialog
import com.fenletix.logbook.feature.meteo.ui.rememberMeteoParametersDialog
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.types.TypedRealmObject
import java.util.concurrent.TimeUnit.DAYS
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass
import mt.edu.um.cf2.jgribx.JGribX
import mt.edu.um.cf2.jgribx.Logger

@Singleton
class MeteoPlugin @Inject constructor(
    @ApplicationContext private val context: Context,
    private val account: ApplicationAccount,
    private val persistenceHelper: PersistenceHelper
) : Plugin, PluginPrepare, RealmPlugin {
    /**
     * Realm classes this plugin adds to the shared schema; only Meteo.
     */
    override val schema: Set<KClass<out TypedRealmObject>> = setOf(Meteo::class)

    init {
        // In debug builds the GRIB library logs to the console at the level passed here.
        if (AppRegistry.DEBUG) {
            Logger.setMode(Logger.LoggingMode.CONSOLE)
            JGribX.setLoggingLevel(4)
        }
        // Sets MeteoPluginLambda as the composable for MeteoListReference in the global navigation
        // graph.
        NavigationGraph.graph[MeteoListReference::class] = MeteoPluginLambda
        BackupRegistry
            .registerDirectory(
                "meteo",
                R.string.meteos,
                DOWNLOAD_TYPE_METEO,
                false,
                true
            )
        // The worker passes itself as the receiver and the item as the argument. The factory
        // yields null for items whose type is not DOWNLOAD_TYPE_METEO.
        ItemProcessingWorker
            .register(DownloadWorkItem::class) {
                getDownloadCallable(
                    this,
                    it
                )
            }

        // Without a concern argument these go to the default map registration; the calls below are
        // tied to MAP_CONCERN_FEATURE_METEO_DOWNLOAD instead.
        MapRegistry.registerMenu { ChangeMeteoParamsMenu(it) }
        MapRegistry.registerUi(composable = MeteoPluginLambda2)

        MapRegistry
            .registerMenu(MAP_CONCERN_FEATURE_METEO_DOWNLOAD) {
                DownloadMeteoMenu(it)
            }
        MapRegistry.registerUi(MAP_CONCERN_FEATURE_METEO_DOWNLOAD, MeteoPluginLambda3)
        MapRegistry.registerMarkerCluster(composable = MeteoPluginLambda4)
        MapRegistry.registerTileProvider(composable = MeteoPluginLambda5)
    }

    @Inject
    override fun register() {
        super<Plugin>.register()
    }

    /**
     * Looks up the Meteo whose id equals the item's uuid and extracts id, parsed URL and target
     * GRIB file. If no record is found, all three fall back to null.
     */
    private fun getDownloadCallable(worker: ItemProcessingWorker, item: DownloadWorkItem): List<WorkItemCallable>? =
        if (item.type == DOWNLOAD_TYPE_METEO) {
            val (uuid, url, file) = worker.persistenceHelper.realm
                .query(Meteo::class, "id == $0", item.uuid.toRealmUUID())
                .first().find()
                ?.let { meteo ->
                    Triple(
                        meteo.id?.toUUID(),
                        meteo.url?.toUrlOrNull(),
                        meteo.gribFile(worker.applicationContext)
                    )
                } ?: Triple(null, null, null)
            // All three parts are required. For example, a stored record whose url fails
            // toUrlOrNull yields null here, so no callable is produced.
            if (uuid != null && url != null && file != null) {
                // A single download that sends the account's basic-auth header and reports
                // progress and failure through the worker's own methods.
                listOf(
                    DownloadFileCallable(
                        worker.applicationContext,
                        uuid,
                        url,
                        file,
                        false,
                        mapOf("Authorization" to account.serverBasicAuth),
                        worker::onProgress,
                        worker::onFailed
                    )
                )
            } else null
        } else null

    /**
     * The cleanup is wrapped in rateLimit with a five-day interval under the key
     * "deleteOrphanedFiles".
     */
    override suspend fun prepare() {
        // Deletes downloaded files which do not belong to any stored meteo
        rateLimit(context, DAYS.toMillis(5), "deleteOrphanedFiles") {
            val uuids = persistenceHelper.realm
                .query(Meteo::class)
                .find()
                .mapNotNull { it.id }
                .map { it.toString() }
            // A file survives only if its name starts with "<uuid>." for some stored id; for
            // example, "<id>.grb" is kept while that record exists. With no records, the list of
            // ids is empty, so every file matches and is deleted. Directories where listFiles
            // returns null are skipped.
            context.externalStorageAppDirectories("Meteo")
                .asSequence()
                .filter { it.exists() }
                .mapNotNull { dir -> dir.listFiles { _, name -> uuids.all { !name.startsWith("$it.") } } }
                .flatMap { it.toList() }
                .forEach { it.delete() }
        }
    }

    @Composable
    private fun ChangeMeteoParamsMenu(
        context: ScreenContext,
        model: MeteoConditionViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    ) {
        // The comparison with true below treats a null value the same as false.
        val state = model.conditionsAccepted.collectAsState()
        val meteoParamsDialog =
            context.rememberMeteoParametersDialog()
        // When this dialog's callback fires, the parameters dialog opens next.
        val meteoConditionsDialog = rememberMeteoConditionsDialog {
            meteoParamsDialog.value = true
        }
        context.MenuItem(
            MenuItem(
                11,
                Icons.Default.Brightness7,
                R.string.forecast,
                true,
                { this@MeteoPlugin.context.has(Feature.METEO) }
            ) {
                // Once conditions are accepted the tap goes straight to the parameters dialog;
                // otherwise the conditions dialog is shown first.
                if (state.value == true) meteoParamsDialog.value = true
                else meteoConditionsDialog.value = true
            }
        )
    }

    @Composable
    private fun DownloadMeteoMenu(
        context: ScreenContext,
        mapModel: MapViewModel = hiltViewModel(),
        wifiModel: WifiDialogViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
        meteoModel: MeteoDownloadViewModel = hiltViewModel()
    ) {
        // wifiModel is scoped to the activity, so its state is shared beyond this menu.
        val wifiState = wifiModel.isUnmeteredNetwork.collectAsState()
        val boundsState = mapModel.visibleBounds.collectAsState()
        val isTileCountOkState = meteoModel.isTileCountOk.collectAsState()

        // Restarts whenever the visible map bounds change and forwards each non-null value to the
        // download model.
        LaunchedEffect(boundsState.value) {
            boundsState.value?.let { meteoModel.updateVisibleBounds(it) }
        }

        // Remembered on context and model so the same lambda survives recomposition. After
        // queueing the download it pops the current screen.
        val confirmDownload: (Meteo) -> Unit = remember(context, meteoModel) {
            { meteo: Meteo ->
                meteoModel.enqueueDownload(meteo)
                context.navController.popBackStack()
            }
        }
        val meteoDownloadDialog =
            context.rememberMeteoDownloadDialog(
                confirmDownload
            )
        // Passed to the Wi-Fi dialog so that continuing from it opens the download dialog with the
        // same bounds.
        val continueToNext = remember(meteoDownloadDialog) {
            { it: LatLngBounds ->
                meteoDownloadDialog.value = it
            }
        }
        val wifiDialog = rememberWifiDialog(continueToNext)
        // The menu item is rebuilt each time isTileCountOk flips, so the enabled lambda is
        // re-registered with the current value.
        key(isTileCountOkState.value) {
            context.MenuItem(
                MenuItem(
                    11,
                    Icons.Default.FileDownload,
                    R.string.select_area,
                    true,
                    { isTileCountOkState.value }
                ) {
                    // On an unmetered network the download dialog opens directly; otherwise the
                    // Wi-Fi dialog comes first. Both receive the current bounds, which may be
                    // null.
                    if (wifiState.value == true) meteoDownloadDialog.value = boundsState.value
                    else wifiDialog.value = boundsState.value
                }
            )
        }
    }

    companion object {
        /**
         * Type tag that matches download work items to this plugin and labels the backup
         * directory.
         */
        const val DOWNLOAD_TYPE_METEO = "Meteo"
        const val MAP_CONCERN_FEATURE_METEO_DOWNLOAD = "mapConcernFeatureMeteoDownload"
    }
}

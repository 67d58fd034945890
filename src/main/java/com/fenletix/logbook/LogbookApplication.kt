/*
 * Serves as the Android Application class and has Hilt supply an instance of each app feature
 * plugin through field injection. The @HiltAndroidApp annotation sets up the application-level
 * dependency container. The superclass performs the injection when the application is created,
 * before any activity starts. No code here reads the plugin fields; declaring them makes Hilt
 * build every plugin as part of application startup, so any work their construction does happens
 * at that point.
 */
package com.fenletix.logbook

import com.fenletix.android.auth.AuthPlugin
import com.fenletix.android.backup.BackupPlugin
import com.fenletix.android.download.DownloadPlugin
import com.fenletix.android.feature.cash.BoardCashPlugin
import com.fenletix.android.feature.contacts.ContactsPlugin
import com.fenletix.android.feature.wearos.WearOsPlugin
import com.fenletix.android.fs.FsPlugin
import com.fenletix.android.google_map.GoogleMapPlugin
import com.fenletix.android.network.NetworkPlugin
import com.fenletix.android.sensors.SensorsPlugin
import com.fenletix.android.units.UnitsPlugin
import com.fenletix.logbook.feature.anchor_alarm.AnchorAlarmPlugin
import com.fenletix.logbook.feature.announcement.AnnouncementPlugin
import com.fenletix.logbook.feature.battery.BatteryPlugin
import com.fenletix.logbook.feature.billing.BillingPlugin
import com.fenletix.logbook.feature.coach.CoachPlugin
import com.fenletix.logbook.feature.cockpit.CockpitPlugin
import com.fenletix.logbook.feature.export_trips.ExportTripsPlugin
import com.fenletix.logbook.feature.help.HelpPlugin
import com.fenletix.logbook.feature.instrument_alarm.InstrumentAlarmPlugin
import com.fenletix.logbook.feature.instruments.InstrumentsPlugin
import com.fenletix.logbook.feature.maintenance_log.MaintenanceLogPlugin
import com.fenletix.logbook.feature.messaging.MessagingPlugin
import com.fenletix.logbook.feature.meteo.MeteoPlugin
import com.fenletix.logbook.feature.navigation.NavigationPlugin
import com.fenletix.logbook.feature.nmea.NmeaPlugin
import com.fenletix.logbook.feature.p2p.P2pPlugin
import com.fenletix.logbook.feature.p2p_data.P2pDataPlugin
import com.fenletix.logbook.feature.passage_planner.PassagePlannerPlugin
import com.fenletix.logbook.feature.pois.PoisPlugin
import com.fenletix.logbook.feature.ratings.RatingPlugin
import com.fenletix.logbook.feature.sailtimer.SailTimerPlugin
import com.fenletix.logbook.feature.settings.SettingsPlugin
import com.fenletix.logbook.feature.startline.StartlinePlugin
import com.fenletix.logbook.feature.support_request.SupportRequestPlugin
import com.fenletix.logbook.feature.supported_devices.SupportedDevicesPlugin
import com.fenletix.logbook.feature.synchronization.SynchronizationPlugin
import com.fenletix.logbook.feature.tiles.TilesPlugin
import com.fenletix.logbook.feature.trip_preparation.TripPreparationPlugin
import com.fenletix.logbook.feature.trips.TripsPlugin
import com.fenletix.logbook.feature.wind.WindPlugin

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

/**
 * Hilt requires the application class to carry this annotation and to extend the matching Hilt_
 * superclass. That superclass's onCreate performs the field injection, so any onCreate override
 * added here must call super.onCreate() before touching these fields.
 */
@HiltAndroidApp
class LogbookApplication : Hilt_LogbookApplication() {

    /**
     * Fields are internal rather than private because Dagger cannot inject private fields. Being
     * lateinit, a field read before injection has run throws UninitializedPropertyAccessException.
     * The plugins from the com.fenletix.android packages are declared first, then
     * ApplicationPlugin, then the logbook feature plugins.
     */
    @Inject internal lateinit var authPlugin: AuthPlugin

    @Inject internal lateinit var backupPlugin: BackupPlugin

    @Inject internal lateinit var downloadPlugin: DownloadPlugin

    @Inject internal lateinit var boardCashPlugin: BoardCashPlugin

    @Inject internal lateinit var contactsPlugin: ContactsPlugin

    @Inject internal lateinit var wearOsPlugin: WearOsPlugin

    @Inject internal lateinit var fsPlugin: FsPlugin

    @Inject internal lateinit var googleMap: GoogleMapPlugin

    @Inject internal lateinit var networkPlugin: NetworkPlugin

    @Inject internal lateinit var sensorsPlugin: SensorsPlugin

    @Inject internal lateinit var unitsPlugin: UnitsPlugin

    /**
     * ApplicationPlugin is resolved from this same package, which is why it needs no import.
     */
    @Inject internal lateinit var applicationPlugin: ApplicationPlugin

    @Inject internal lateinit var anchorAlarmPlugin: AnchorAlarmPlugin

    @Inject internal lateinit var announcementPlugin: AnnouncementPlugin

    @Inject internal lateinit var batteryPlugin: BatteryPlugin

    @Inject internal lateinit var billingPlugin: BillingPlugin

    @Inject internal lateinit var coachPlugin: CoachPlugin

    @Inject internal lateinit var cockpitPlugin: CockpitPlugin

    @Inject internal lateinit var exportTripsPlugin: ExportTripsPlugin

    @Inject internal lateinit var helpPlugin: HelpPlugin

    @Inject internal lateinit var instrumentAlarmPlugin: InstrumentAlarmPlugin

    @Inject internal lateinit var instrumentsPlugin: InstrumentsPlugin

    @Inject internal lateinit var maintenanceLogPlugin: MaintenanceLogPlugin

    @Inject internal lateinit var messagingPlugin: MessagingPlugin

    @Inject internal lateinit var meteoPlugin: MeteoPlugin

    @Inject internal lateinit var navigationPlugin: NavigationPlugin

    @Inject internal lateinit var nmeaPlugin: NmeaPlugin

    @Inject internal lateinit var p2pPlugin: P2pPlugin

    @Inject internal lateinit var p2pDataPlugin: P2pDataPlugin

    @Inject internal lateinit var passagePlannerPlugin: PassagePlannerPlugin

    @Inject internal lateinit var poisPlugin: PoisPlugin

    @Inject internal lateinit var ratingPlugin: RatingPlugin

    @Inject internal lateinit var sailTimerPlugin: SailTimerPlugin

    @Inject internal lateinit var settingsPlugin: SettingsPlugin

    @Inject internal lateinit var startlinePlugin: StartlinePlugin

    @Inject internal lateinit var supportRequestPlugin: SupportRequestPlugin

    @Inject internal lateinit var supportedDevicesPlugin: SupportedDevicesPlugin

    @Inject internal lateinit var synchronizationPlugin: SynchronizationPlugin

    @Inject internal lateinit var tilesPlugin: TilesPlugin

    @Inject internal lateinit var tripPreparationPlugin: TripPreparationPlugin

    @Inject internal lateinit var tripsPlugin: TripsPlugin

    @Inject internal lateinit var windPlugin: WindPlugin

}

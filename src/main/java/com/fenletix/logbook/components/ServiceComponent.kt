/*
 * Defines the Dagger graph for services, built on ApplicationComponent plus ServiceModule rather
 * than on ActivityComponent, so nothing from the activity or fragment graphs is reachable here. It
 * re-exports the application-level types from its parent and adds two @ForService bindings for the
 * service and a context. Each inject method fills the @Inject members of one service class from
 * this graph.
 */
package com.fenletix.logbook.components

import android.accounts.AccountManager
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.SharedPreferences
import android.hardware.SensorManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.view.Display
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import com.apollographql.apollo.ApolloClient
import com.fenletix.android.commons.annotations.ForService
import com.fenletix.android.commons.annotations.ServiceScope
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.net.AuthNetworkService
import com.fenletix.android.commons.sensors.LightSensor
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.android.commons.sensors.OrientationSensor
import com.fenletix.android.commons.sensors.PressureSensor
import com.fenletix.android.commons.sensors.RelativeHumiditySensor
import com.fenletix.android.commons.sensors.TemperatureSensor
import com.fenletix.android.commons.support.WeakApplicationContext
import com.fenletix.logbook.components.modules.ServiceModule
import com.fenletix.logbook.feature.anchor_alarm.AnchorAlarmService
import com.fenletix.logbook.feature.export.ExportNotificationService
import com.fenletix.logbook.feature.export.ExportService
import com.fenletix.logbook.feature.tiles.services.DownloadMapServerAreaService
import com.fenletix.logbook.feature.tiles.services.GenerateTilesService
import com.fenletix.logbook.feature.tiles.services.UploadTilesService
import com.fenletix.logbook.net.SynchronizationNetworkService
import com.fenletix.logbook.services.ApplicationMessagingService
import com.fenletix.logbook.services.ApplicationPrepareService
import com.fenletix.logbook.services.FetchMessagesService
import com.fenletix.logbook.services.ItemProcessingService
import com.fenletix.logbook.services.ManualLogNotificationService
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.services.OngoingTripService
import com.fenletix.logbook.services.TokenUpdateJobService
import com.fenletix.logbook.services.WaterMovementAndEngineDetectionService
import com.fenletix.logbook.support.ApplicationAccount

import dagger.Component

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * Scope-annotated bindings live as long as the ServiceComponent instance that created them and are
 * separate from those of any other instance.
 */
@ServiceScope
@Component(modules = [ServiceModule::class], dependencies = [ApplicationComponent::class])
interface ServiceComponent {

    /**
     * These types can only be met by ServiceModule or by the same-typed provision on
     * ApplicationComponent, the sole dependency; a type missing from both cannot be supplied
     * through this list.
     */
    fun account(): ApplicationAccount

    fun accountManager(): AccountManager

    fun apolloClient(): ApolloClient

    fun applicationContext(): Context

    fun authNetworkService(): AuthNetworkService

    fun connectivityManager(): ConnectivityManager

    fun defaultDisplay(): Display

    fun inputMethodManager(): InputMethodManager

    fun lightSensor(): LightSensor

    fun locationManager(): LocationManager

    fun locationSensor(): LocationSensor

    /**
     * Provides the graph's NmeaService. The inject(NmeaService) overload further down is a
     * different path that only fills the members of an instance the caller passes in.
     */
    fun nmeaService(): NmeaService

    fun notificationManager(): NotificationManager

    fun okHttpClient(): OkHttpClient

    fun orientationSensor(): OrientationSensor

    fun persistenceHelper(): PersistenceHelper

    fun pressureSensor(): PressureSensor

    fun relativeHumiditySensor(): RelativeHumiditySensor

    fun retrofit(): Retrofit

    fun sensorManager(): SensorManager

    fun sharedPreferences(): SharedPreferences

    fun synchronizationNetworkService(): SynchronizationNetworkService

    fun temperatureSensor(): TemperatureSensor

    fun weakApplicationContext(): WeakApplicationContext

    fun wifiManager(): WifiManager

    fun windowManager(): WindowManager

    @ForService
    fun service(): Service

    @ForService
    fun context(): Context

    fun inject(service: AnchorAlarmService)

    fun inject(service: ExportNotificationService)

    fun inject(service: ExportService)

    fun inject(service: DownloadMapServerAreaService)

    fun inject(service: GenerateTilesService)

    fun inject(service: UploadTilesService)

    fun inject(service: ApplicationMessagingService)

    fun inject(service: ApplicationPrepareService)

    fun inject(service: FetchMessagesService)

    fun inject(service: ItemProcessingService)

    fun inject(service: ManualLogNotificationService)

    fun inject(service: NmeaService)

    fun inject(service: OngoingTripService)

    fun inject(service: TokenUpdateJobService)

    fun inject(service: WaterMovementAndEngineDetectionService)

}

/*
 * Defines the root Dagger graph: it takes bindings only from ApplicationModule and depends on no
 * other component. ActivityComponent and ServiceComponent both list it as a dependency, so the
 * provision methods here are the whole set of application objects those child graphs can reach.
 * The inject methods fill adapters, presenters, tasks and layouts directly from this graph, so
 * they receive only application-level bindings.
 */
package com.fenletix.logbook.components

import android.accounts.AccountManager
import android.app.NotificationManager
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
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.net.AuthNetworkService
import com.fenletix.android.commons.sensors.LightSensor
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.android.commons.sensors.OrientationSensor
import com.fenletix.android.commons.sensors.PressureSensor
import com.fenletix.android.commons.sensors.RelativeHumiditySensor
import com.fenletix.android.commons.sensors.TemperatureSensor
import com.fenletix.android.commons.support.WeakApplicationContext
import com.fenletix.logbook.adapters.SynchronizationAdapter
import com.fenletix.logbook.components.modules.ApplicationModule
import com.fenletix.logbook.feature.export.ExportPresenter
import com.fenletix.logbook.net.SynchronizationNetworkService
import com.fenletix.logbook.presenters.ConversationPresenter
import com.fenletix.logbook.presenters.PartControlsPresenter
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.support.ApplicationAccount
import com.fenletix.logbook.tasks.ActivateWifiTask
import com.fenletix.logbook.tasks.GpsIndicatorTickerTask
import com.fenletix.logbook.tasks.GpsStateTickerTask
import com.fenletix.logbook.widgets.PersonRelationLayout
import com.fenletix.logbook.widgets.YachtRelationLayout

import dagger.Component

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit

@Singleton
@Component(modules = [ApplicationModule::class])
interface ApplicationComponent {

    /**
     * To make a type usable by a child graph, add it here and again on ActivityComponent or
     * ServiceComponent. The fragment graph needs it on ActivityComponent too, because
     * FragmentComponent sees only that interface.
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

    fun inject(adapter: SynchronizationAdapter)

    fun inject(presenter: ExportPresenter)

    fun inject(presenter: ConversationPresenter)

    fun inject(presenter: PartControlsPresenter)

    fun inject(task: ActivateWifiTask)

    fun inject(task: GpsIndicatorTickerTask)

    fun inject(task: GpsStateTickerTask)

    fun inject(layout: PersonRelationLayout)

    fun inject(layout: YachtRelationLayout)

}

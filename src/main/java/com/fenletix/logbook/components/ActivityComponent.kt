/*
 * Declares the Dagger graph for activities: it is built on top of ApplicationComponent and adds
 * ActivityModule, and FragmentComponent in turn is built on top of it. A Dagger component
 * dependency only sees the bindings its parent exposes as provision methods. This interface
 * therefore repeats the application-level list so that fragments can still reach those objects.
 * The two inject methods fill the @Inject members of the named activities from this graph.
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
import com.fenletix.android.commons.annotations.ActivityScope
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.net.AuthNetworkService
import com.fenletix.android.commons.sensors.LightSensor
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.android.commons.sensors.OrientationSensor
import com.fenletix.android.commons.sensors.PressureSensor
import com.fenletix.android.commons.sensors.RelativeHumiditySensor
import com.fenletix.android.commons.sensors.TemperatureSensor
import com.fenletix.android.commons.support.WeakApplicationContext
import com.fenletix.logbook.activities.MainActivity
import com.fenletix.android.splash_screen.StartupActivity as SplashScreenActivity
import com.fenletix.logbook.components.modules.ActivityModule
import com.fenletix.logbook.net.SynchronizationNetworkService
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.support.ApplicationAccount

import dagger.Component

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * Bindings marked with this scope are cached per instance of this component and are not shared
 * with other ActivityComponent instances.
 */
@ActivityScope
@Component(modules = [ActivityModule::class], dependencies = [ApplicationComponent::class])
interface ActivityComponent {

    /**
     * Each provision type here must be met by ActivityModule or by the same-typed method on
     * ApplicationComponent. Dropping one hides it from FragmentComponent, whose matching method
     * then has no binding, and Dagger fails at compile time.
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

    fun inject(activity: MainActivity)

    fun inject(activity: SplashScreenActivity)

}

/*
 * Declares a Hilt entry point on the activity component, letting code that Hilt does not construct
 * pull objects from an activity. The activity component is a child of the singleton component. So
 * besides activity bindings such as the fragment manager and menu host, it exposes the network
 * clients, system services and handlers bound at the application level. Each getter returns
 * whatever the component binds for its type and qualifier.
 */
package com.fenletix.android.injection

import android.accounts.AccountManager
import android.app.NotificationManager
import android.content.Context
import android.hardware.SensorManager
import android.hardware.display.DisplayManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.nsd.NsdManager
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pManager
import android.os.Handler
import android.os.PowerManager
import android.view.Display
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.core.view.MenuHost
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.apollographql.apollo3.ApolloClient
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.network.AuthNetworkService
import com.fenletix.android.network.SynchronizationNetworkService

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ApplicationContext

import okhttp3.OkHttpClient

import retrofit2.Retrofit

@EntryPoint
@InstallIn(ActivityComponent::class)
interface ActivityInjector {

    /**
     * The qualifier selects the application context rather than the activity, so holding it does
     * not keep the activity alive.
     */
    @ApplicationContext
    fun applicationContext(): Context

    fun applicationAccount(): ApplicationAccount

    fun accountManager(): AccountManager

    fun locationManager(): LocationManager

    fun connectivityManager(): ConnectivityManager

    fun wifiManager(): WifiManager

    fun wifiP2pManager(): WifiP2pManager

    fun okHttpClient(): OkHttpClient

    fun retrofit(): Retrofit

    fun apolloClient(): ApolloClient

    fun authNetworkService(): AuthNetworkService

    fun synchronizationNetworkService(): SynchronizationNetworkService

    fun nsdManager(): NsdManager

    fun powerManager(): PowerManager

    /**
     * Posts to the main looper; the sensor handler below posts to a separate background thread
     * instead.
     */
    @MainHandler
    fun mainHandler(): Handler

    @SensorHandler
    fun sensorHandler(): Handler

    fun displayManager(): DisplayManager

    fun sensorManager(): SensorManager

    fun windowManager(): WindowManager

    fun notificationManager(): NotificationManager

    fun inputMethodManager(): InputMethodManager

    /**
     * The lifecycle owners share one type; their qualifiers tell the application's from the
     * activity's.
     */
    @ApplicationLifecycle
    fun applicationLifecycleOwner(): LifecycleOwner

    /**
     * ActivityModule supplies this by casting the activity context, so it follows the activity's
     * own lifecycle.
     */
    @ActivityLifecycle
    fun activityLifecycleOwner(): LifecycleOwner

    fun fragmentActivity(): FragmentActivity

    /**
     * This is the activity's supportFragmentManager, so the cast in ActivityModule throws
     * ClassCastException if the activity is not a FragmentActivity.
     */
    fun fragmentManager(): FragmentManager

    fun menuHost(): MenuHost

    fun defaultDisplay(): Display
}

/*
 * Declares a Hilt entry point on the singleton component, giving any holder of the application
 * context access to process-wide objects that Hilt cannot inject there. It offers the same
 * network, system-service and handler getters as the activity and fragment entry points. It has
 * none of their activity or fragment bindings, because the singleton component cannot reach them.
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

import androidx.lifecycle.LifecycleOwner

import com.apollographql.apollo3.ApolloClient
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.network.AuthNetworkService
import com.fenletix.android.network.SynchronizationNetworkService

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import okhttp3.OkHttpClient

import retrofit2.Retrofit

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ApplicationInjector {

    /**
     * Always the ApplicationLifecycleOwner object, bound as a singleton by ApplicationModule.
     */
    @ApplicationLifecycle
    fun applicationLifecycleOwner(): LifecycleOwner

    @ApplicationContext
    fun applicationContext(): Context

    fun applicationAccount(): ApplicationAccount

    fun accountManager(): AccountManager

    fun locationManager(): LocationManager

    fun connectivityManager(): ConnectivityManager

    fun wifiManager(): WifiManager

    fun wifiP2pManager(): WifiP2pManager

    /**
     * Singleton client whose interceptor adds headers and an Authorization value to each request;
     * Retrofit and Apollo both use it.
     */
    fun okHttpClient(): OkHttpClient

    fun retrofit(): Retrofit

    fun apolloClient(): ApolloClient

    fun authNetworkService(): AuthNetworkService

    fun synchronizationNetworkService(): SynchronizationNetworkService

    fun nsdManager(): NsdManager

    fun powerManager(): PowerManager

    @MainHandler
    fun mainHandler(): Handler

    /**
     * The first resolution starts the background HandlerThread that this handler posts to.
     */
    @SensorHandler
    fun sensorHandler(): Handler

    fun displayManager(): DisplayManager

    fun sensorManager(): SensorManager

    fun windowManager(): WindowManager

    fun notificationManager(): NotificationManager

    fun inputMethodManager(): InputMethodManager

    fun defaultDisplay(): Display
}

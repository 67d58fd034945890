/*
 * Declares the dependencies that service-level code can fetch from the dependency graph: the
 * application context, two lifecycle owners, the account and network clients, many Android system
 * services and two Handlers. Each function only names a type and, where annotated, a qualifier.
 * The graph supplies the object, so a qualifier here must match the one on its provider.
 * LifecycleOwner and Handler are each returned by two functions, and only their qualifiers tell
 * those bindings apart.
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

import dagger.hilt.android.qualifiers.ApplicationContext

import okhttp3.OkHttpClient

import retrofit2.Retrofit

interface ServiceInjector {
	@ApplicationContext
	fun applicationContext(): Context

	@ApplicationLifecycle
	fun applicationLifecycleOwner(): LifecycleOwner

	/**
	 * Supplied by ServiceModule.provideLifecycleOwner, which casts the bound Service to
	 * LifecycleOwner, so a Service that does not implement LifecycleOwner makes that cast throw
	 * ClassCastException.
	 */
	@ServiceLifecycle
	fun serviceLifecycleOwner(): LifecycleOwner

	fun applicationAccount(): ApplicationAccount

	fun authNetworkService(): AuthNetworkService

	fun synchronizationNetworkService(): SynchronizationNetworkService

	fun apolloClient(): ApolloClient
	fun retrofit(): Retrofit
	fun okHttpClient(): OkHttpClient

	fun connectivityManager(): ConnectivityManager
	fun windowManager(): WindowManager
	fun defaultDisplay(): Display
	fun displayManager(): DisplayManager
	fun inputMethodManager(): InputMethodManager
	fun locationManager(): LocationManager
	fun powerManager(): PowerManager
	fun sensorManager(): SensorManager
	fun notificationManager(): NotificationManager
	fun accountManager(): AccountManager
	fun nsdManager(): NsdManager
	fun wifiP2pManager(): WifiP2pManager
	fun wifiManager(): WifiManager

	/**
	 * Changing or dropping either Handler qualifier makes the graph look for a different binding
	 * of the same Handler type.
	 */
	@SensorHandler
	fun sensorHandler(): Handler

	@MainHandler
	fun mainHandler(): Handler
}

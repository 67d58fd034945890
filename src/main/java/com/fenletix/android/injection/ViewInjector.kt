/*
 * Declares the dependencies that view-level code can fetch from the dependency graph. It repeats
 * ServiceInjector's list, but offers an activity lifecycle owner instead of a service lifecycle
 * owner, and it adds the hosting FragmentActivity, its FragmentManager and a MenuHost. Each
 * function only names a type and, where annotated, a qualifier, and the graph supplies the object.
 * The three lifecycle-related functions share the LifecycleOwner type, so their qualifiers are the
 * only thing that selects the application-wide owner or the activity one.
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

import dagger.hilt.android.qualifiers.ApplicationContext

import okhttp3.OkHttpClient

import retrofit2.Retrofit

interface ViewInjector {
	@ApplicationContext
	fun applicationContext(): Context

	@ApplicationLifecycle
	fun applicationLifecycleOwner(): LifecycleOwner

	/**
	 * Observers tied to this owner follow the activity's lifecycle, not the application's, so they
	 * stop when that activity is destroyed.
	 */
	@ActivityLifecycle
	fun activityLifecycleOwner(): LifecycleOwner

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

	@SensorHandler
	fun sensorHandler(): Handler

	@MainHandler
	fun mainHandler(): Handler

	/**
	 * FragmentActivity, FragmentManager and MenuHost are offered only here and not by
	 * ServiceInjector, so code that needs them cannot be served through the service-level
	 * interface.
	 */
	fun fragmentActivity(): FragmentActivity

	fun fragmentManager(): FragmentManager

	fun menuHost(): MenuHost
}

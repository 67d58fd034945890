/*
 * Hilt module in the singleton component that hands out platform services and the application
 * account. Every service is taken from the application context, so a singleton never holds an
 * activity, and each is built once per application graph. Only the default Display is unscoped and
 * is fetched again from the DisplayManager at every injection. The module is a Kotlin object, so
 * Dagger calls its methods through the single INSTANCE.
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
import android.os.PowerManager
import android.view.Display
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.fenletix.android.auth.ApplicationAccount

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Provides the Android system services, taken from the application context, and the application account.
 */
@Module
@InstallIn(SingletonComponent::class)
object AndroidModule {

    /**
     * AccountManager.get returns the manager for this context; the account provider below shares
     * the result.
     */
    @Singleton
    @Provides
    fun provideAccountManager(@ApplicationContext context: Context): AccountManager = AccountManager.get(context)

    /**
     * Depends on the AccountManager singleton above, so both use one AccountManager.
     */
    @Singleton
    @Provides
    fun provideApplicationAccount(@ApplicationContext context: Context, accountManager: AccountManager): ApplicationAccount =
        ApplicationAccount(context, accountManager)

    /**
     * Like the providers below, this casts the result of getSystemService to a non-null type, so a
     * null service makes the cast throw when the graph first needs this manager.
     */
    @Singleton
    @Provides
    fun provideConnectivityManager(@ApplicationContext context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Singleton
    @Provides
    fun provideDisplayManager(@ApplicationContext context: Context): DisplayManager =
        context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

    /**
     * Unscoped, so each injection asks the DisplayManager again; a null display fails Dagger's
     * non-null check on provider results.
     */
    @Provides
    fun provideDefaultDisplay(displayManager: DisplayManager): Display = displayManager.getDisplay(Display.DEFAULT_DISPLAY)

    /**
     * This application-context instance serves the whole graph, while closeSoftKeyboard in
     * AndroidTools fetches its own from the activity.
     */
    @Singleton
    @Provides
    fun provideInputMethodManager(@ApplicationContext context: Context): InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @Singleton
    @Provides
    fun provideLocationManager(@ApplicationContext context: Context): LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Singleton
    @Provides
    fun provideNotificationManager(@ApplicationContext context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Singleton
    @Provides
    fun provideNsdManager(@ApplicationContext context: Context): NsdManager =
        context.getSystemService(Context.NSD_SERVICE) as NsdManager

    @Singleton
    @Provides
    fun providePowerManager(@ApplicationContext context: Context): PowerManager =
        context.getSystemService(Context.POWER_SERVICE) as PowerManager

    @Singleton
    @Provides
    fun provideSensorManager(@ApplicationContext context: Context): SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    @Singleton
    @Provides
    fun provideWifiManager(@ApplicationContext context: Context): WifiManager =
        context.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @Singleton
    @Provides
    fun provideWifiP2pManager(@ApplicationContext context: Context): WifiP2pManager =
        context.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager

    @Singleton
    @Provides
    fun provideWindowManager(@ApplicationContext context: Context): WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
}

/*
 * Defines the Dagger graph for fragments and dialogs, built on ActivityComponent plus
 * FragmentModule. It re-exports the same unqualified application-level types so that code holding
 * this component can ask for them directly. It also adds three @ForFragment bindings for the
 * fragment, its activity and a context. Instances are created through createComponent in
 * Injectors.kt, which builds FragmentModule from the fragment and takes the parent from the
 * hosting activity. Each inject method fills the @Inject members of one fragment or dialog class.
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

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.apollographql.apollo.ApolloClient
import com.fenletix.android.commons.annotations.ForFragment
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.net.AuthNetworkService
import com.fenletix.android.commons.sensors.LightSensor
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.android.commons.sensors.OrientationSensor
import com.fenletix.android.commons.sensors.PressureSensor
import com.fenletix.android.commons.sensors.RelativeHumiditySensor
import com.fenletix.android.commons.sensors.TemperatureSensor
import com.fenletix.android.commons.support.WeakApplicationContext
import com.fenletix.logbook.components.modules.FragmentModule
import com.fenletix.logbook.dialogs.CogDialog
import com.fenletix.logbook.dialogs.CogSogDialog
import com.fenletix.logbook.dialogs.CoordinatesDialog
import com.fenletix.logbook.dialogs.CoordinatesRadiusDialog
import com.fenletix.logbook.dialogs.EngineDialog
import com.fenletix.logbook.feature.navigation.fragments.NavigationFragment
import com.fenletix.logbook.feature.navigation.fragments.RouteDetailFragment
import com.fenletix.logbook.feature.navigation.fragments.RouteListFragment
import com.fenletix.logbook.feature.navigation.fragments.WayPointListFragment
import com.fenletix.logbook.feature.startingline.StartlineFragment
import com.fenletix.logbook.feature.tiles.fragments.MapFileListFragment
import com.fenletix.logbook.feature.tiles.fragments.MapOverlayDetailFragment
import com.fenletix.logbook.feature.tiles.fragments.MapOverlayListFragment
import com.fenletix.logbook.feature.tiles.fragments.MapServerAreaDownloadFragment
import com.fenletix.logbook.feature.tiles.fragments.MapServerDialog
import com.fenletix.logbook.feature.tiles.fragments.MapServerListFragment
import com.fenletix.logbook.fragments.CockpitFragment
import com.fenletix.logbook.fragments.CompassFragment
import com.fenletix.logbook.fragments.ComponentEnhancedFragment
import com.fenletix.logbook.fragments.ComponentEnhancedPagerFragment
import com.fenletix.logbook.fragments.ComponentEnhancedPreferenceFragment
import com.fenletix.logbook.fragments.ConversationDetailFragment
import com.fenletix.logbook.fragments.ConversationListFragment
import com.fenletix.logbook.fragments.LogEntryFormFragment
import com.fenletix.logbook.fragments.LogEntryListFragment
import com.fenletix.logbook.fragments.LogEntryPagerFragment
import com.fenletix.logbook.fragments.MainPagerFragment
import com.fenletix.logbook.fragments.MaintenanceLogFragment
import com.fenletix.logbook.fragments.MaintenanceLogListFragment
import com.fenletix.logbook.fragments.PeopleListFragment
import com.fenletix.logbook.fragments.PersonDetailFragment
import com.fenletix.logbook.fragments.PointOfInterestDetailFragment
import com.fenletix.logbook.fragments.PointOfInterestListFragment
import com.fenletix.logbook.fragments.SettingsFragment
import com.fenletix.logbook.fragments.TripDetailFragment
import com.fenletix.logbook.fragments.TripListFragment
import com.fenletix.logbook.fragments.TripMapFragment
import com.fenletix.logbook.fragments.WindFragment
import com.fenletix.logbook.fragments.YachtDetailFragment
import com.fenletix.logbook.fragments.YachtListFragment
import com.fenletix.logbook.net.SynchronizationNetworkService
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.support.ApplicationAccount

import dagger.Component

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * Scope-annotated bindings are cached per component instance. Because createComponent builds a new
 * component on every call, a fragment that calls it twice gets two separate sets of scoped
 * objects.
 */
@FragmentScope
@Component(modules = [FragmentModule::class], dependencies = [ActivityComponent::class])
interface FragmentComponent {

    /**
     * Unqualified provisions can only be met by FragmentModule or by ActivityComponent's matching
     * method, because a component dependency exposes nothing else; keep this list in step with
     * ActivityComponent.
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

    @ForFragment
    fun fragment(): Fragment

    @ForFragment
    fun fragmentActivity(): FragmentActivity

    @ForFragment
    fun context(): Context

    /**
     * Dialog classes share this graph with fragments, so they see the same bindings and scope as
     * any fragment injected through it.
     */
    fun inject(dialog: CogDialog)

    fun inject(dialog: CogSogDialog)

    fun inject(dialog: CoordinatesDialog)

    fun inject(dialog: CoordinatesRadiusDialog)

    fun inject(dialog: EngineDialog)

    fun inject(fragment: NavigationFragment)

    fun inject(fragment: RouteDetailFragment)

    fun inject(fragment: RouteListFragment)

    fun inject(fragment: WayPointListFragment)

    fun inject(fragment: StartlineFragment)

    fun inject(fragment: MapFileListFragment)

    fun inject(fragment: MapOverlayDetailFragment)

    fun inject(fragment: MapOverlayListFragment)

    fun inject(fragment: MapServerAreaDownloadFragment)

    fun inject(fragment: MapServerDialog)

    fun inject(fragment: MapServerListFragment)

    fun inject(fragment: CockpitFragment)

    fun inject(fragment: CompassFragment)

    /**
     * Overloads resolve by static type. A call whose argument is typed as one of the three
     * ComponentEnhanced classes lands here and fills only the members of that class and its
     * supertypes, even when the runtime object is a subclass.
     */
    fun inject(fragment: ComponentEnhancedFragment)

    fun inject(fragment: ComponentEnhancedPagerFragment)

    fun inject(fragment: ComponentEnhancedPreferenceFragment)

    fun inject(fragment: ConversationDetailFragment)

    fun inject(fragment: ConversationListFragment)

    fun inject(fragment: LogEntryFormFragment)

    fun inject(fragment: LogEntryListFragment)

    fun inject(fragment: LogEntryPagerFragment)

    fun inject(fragment: MainPagerFragment)

    fun inject(fragment: MaintenanceLogFragment)

    fun inject(fragment: MaintenanceLogListFragment)

    fun inject(fragment: PeopleListFragment)

    fun inject(fragment: PersonDetailFragment)

    fun inject(fragment: PointOfInterestDetailFragment)

    fun inject(fragment: PointOfInterestListFragment)

    fun inject(fragment: SettingsFragment)

    fun inject(fragment: TripDetailFragment)

    fun inject(fragment: TripListFragment)

    fun inject(fragment: TripMapFragment)

    fun inject(fragment: WindFragment)

    fun inject(fragment: YachtDetailFragment)

    fun inject(fragment: YachtListFragment)

}

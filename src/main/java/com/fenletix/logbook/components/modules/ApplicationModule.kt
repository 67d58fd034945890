/*
 * Dagger module, built from one Context, that supplies application-wide singletons: the
 * application context, shared preferences, Android system services, sensor wrappers, a persistence
 * helper and the networking stack. Networking flows in one chain: provideOkHttpClient builds a
 * client whose interceptor stamps device and auth headers on every request, that client feeds
 * provideApolloClient and provideRetrofit, and Retrofit feeds the two service interfaces. Below
 * API 21, or when building the client throws, the client is null and that null passes through
 * every dependent provider, so consumers must handle null clients and services. Sensor providers
 * also cache their instance in private fields, so the module object itself holds state.
 */
package com.fenletix.logbook.components.modules

import android.accounts.AccountManager
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.hardware.SensorManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.view.Display
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.net.AuthNetworkService
import com.fenletix.android.commons.sensors.LightSensor
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.android.commons.sensors.OrientationSensor
import com.fenletix.android.commons.sensors.PressureSensor
import com.fenletix.android.commons.sensors.RelativeHumiditySensor
import com.fenletix.android.commons.sensors.TemperatureSensor
import com.fenletix.android.commons.support.AndroidObjectMapper
import com.fenletix.android.commons.support.WeakApplicationContext
import com.fenletix.android.support.getAndroidName
import com.fenletix.logbook.model.helpers.ApplicationPersistenceHelper
import com.fenletix.logbook.net.apolloInstantTypeAdapter
import com.fenletix.logbook.net.apolloLocalDateTypeAdapter
import com.fenletix.logbook.net.apolloUuidTypeAdapter
import com.fenletix.logbook.net.SynchronizationNetworkService
import com.fenletix.logbook.preferences.SynchronizationPreferences
import com.fenletix.logbook.support.ApplicationAccount
import com.fenletix.logbook.support.serverBasicAuth
import com.fenletix.logbook.support.serverInitialAuth
import com.fenletix.logbook.type.CustomType

import dagger.Module
import dagger.Provides
import dagger.android.AndroidInjectionModule

import java.net.URLEncoder
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.CookieJar
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module(includes = [AndroidInjectionModule::class])
class ApplicationModule(val context: Context) {

    /**
     * Hands out the application context rather than the constructor argument, so a shorter-lived
     * context passed in is never the one injected; every other provider's Context parameter
     * receives this value.
     */
    @Provides
    @Singleton
    fun provideApplicationContext(): Context = context.applicationContext

    @Provides
    @Singleton
    fun provideWeakApplicationContext(@Singleton context: Context) = WeakApplicationContext(context.applicationContext)

    /**
     * "<packageName>_preferences" in private mode is the same file Android's default shared
     * preferences use, so values written through either API are visible to both.
     */
    @Provides
    @Singleton
    fun provideSharedPrefs(@Singleton context: Context): SharedPreferences =
            context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    /**
     * Built from the injected WindowManager below; OrientationSensor is the consumer of this
     * Display.
     */
    @Provides
    @Singleton
    fun provideDefaultDisplay(@Singleton windowManager: WindowManager): Display = windowManager.defaultDisplay

    /**
     * Each system-service provider casts with a non-null `as`, so if getSystemService returns null
     * on a device lacking that service, injection fails with an exception instead of yielding
     * null.
     */
    @Provides
    @Singleton
    fun provideAccountManager(@Singleton context: Context): AccountManager =
            context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager

    @Provides
    @Singleton
    fun provideConnectivityManager(@Singleton context: Context): ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Provides
    @Singleton
    fun provideInputMethodManager(@Singleton context: Context): InputMethodManager =
            context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @Provides
    @Singleton
    fun provideLocationManager(@Singleton context: Context): LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Provides
    @Singleton
    fun provideNotificationManager(@Singleton context: Context): NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * The injected Context is already the application context, so asking it again for
     * applicationContext gives the same object.
     */
    @Provides
    @Singleton
    fun provideWifiManager(@Singleton context: Context): WifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @Provides
    @Singleton
    fun provideWindowManager(@Singleton context: Context): WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    @Provides
    @Singleton
    fun provideSensorManager(@Singleton context: Context): SensorManager =
            context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    private var lightSensor: LightSensor? = null

    @Provides
    @Singleton
    fun provideLightSensor(@Singleton context: Context, @Singleton sensorManager: SensorManager): LightSensor =
            lightSensor ?: LightSensor(context.applicationContext, sensorManager).also { lightSensor = it }

    private var locationSensor: LocationSensor? = null

    @Provides
    @Singleton
    fun provideLocationSensor(@Singleton context: Context,
                              @Singleton locationManager: LocationManager): LocationSensor =
            locationSensor ?: LocationSensor(context.applicationContext, locationManager).also {
                locationSensor = it
            }

    private var orientationSensor: OrientationSensor? = null

    @Provides
    @Singleton
    fun provideOrientationSensor(@Singleton context: Context,
                                 @Singleton display: Display,
                                 @Singleton sensorManager: SensorManager): OrientationSensor =
            orientationSensor ?: OrientationSensor(context, display, sensorManager).also { orientationSensor = it }

    private var pressureSensor: PressureSensor? = null

    /**
     * The return type is inferred as non-null PressureSensor, because the elvis falls back to a
     * freshly constructed instance.
     */
    @Provides
    @Singleton
    fun providePressureSensor(@Singleton context: Context, @Singleton sensorManager: SensorManager) =
            pressureSensor ?: PressureSensor(context, sensorManager).also { pressureSensor = it }

    private var relativeHumiditySensor: RelativeHumiditySensor? = null

    @Provides
    @Singleton
    fun provideRelativeHumiditySensor(@Singleton context: Context, @Singleton sensorManager: SensorManager) =
            relativeHumiditySensor ?: RelativeHumiditySensor(context, sensorManager).also { relativeHumiditySensor = it }

    private var temperatureSensor: TemperatureSensor? = null

    @Provides
    @Singleton
    fun provideTemperatureSensor(@Singleton context: Context, @Singleton sensorManager: SensorManager) =
            temperatureSensor ?: TemperatureSensor(context, sensorManager).also { temperatureSensor = it }

    /**
     * Binds the PersistenceHelper type to the app's ApplicationPersistenceHelper, so injection
     * sites asking for the general type get this implementation.
     */
    @Provides
    @Singleton
    fun providePersistentHelper(@Singleton context: Context): PersistenceHelper =
            ApplicationPersistenceHelper(context)

    /**
     * Returns null on devices below Lollipop and also when anything in the builder throws; a null
     * here makes the Apollo client, Retrofit and both network services null too.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(@Singleton context: Context, @Singleton account: ApplicationAccount): OkHttpClient? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) try {
                // Response caching is disabled and no cookies are stored or sent, so every call
                // reaches the server; connect, write and read each time out after 10 seconds.
                OkHttpClient.Builder()
                        .cache(null)
                        .cookieJar(CookieJar.NO_COOKIES)
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .addInterceptor { chain ->
                            chain.run {
                                // Version name and code are fixed literals, not read from package
                                // info; they feed the User-Agent and the two x-app-version
                                // headers.
                                val versionName = "3.6.114"
                                val versionCode = 115
                                // A blank device name becomes null; otherwise it is URL-encoded as
                                // UTF-8 so it is safe inside a header value, e.g. "My Phone"
                                // becomes "My+Phone".
                                val androidName: String? = context.getAndroidName().takeIf { it.isNotBlank() }
                                        ?.let { URLEncoder.encode(it, "UTF-8") }
                                // With the example above the suffix is " | My+Phone"; without a
                                // name it is empty and the User-Agent ends at the version.
                                val userAgentSuffix = androidName?.let { " | $it" } ?: ""
                                // Starts from the outgoing request's builder; addHeader appends,
                                // so a header the caller already set under one of these names is
                                // sent twice.
                                request().run {
                                    newBuilder()
                                            .addHeader("User-Agent", "Sailor's Logbook HTTP Client $versionName$userAgentSuffix")
                                            .addHeader("x-app-version-name", versionName)
                                            .addHeader("x-app-version-code", versionCode.toString())
                                            .addHeader("x-android-name", androidName ?: "")
                                            .addHeader("x-android-brand", Build.BRAND)
                                            .addHeader("x-android-board", Build.BOARD)
                                            .addHeader("x-android-device", Build.DEVICE)
                                            .addHeader("x-android-display", Build.DISPLAY)
                                            .addHeader("x-android-hardware", Build.HARDWARE)
                                            .addHeader("x-android-host", Build.HOST)
                                            .addHeader("x-android-id", Build.ID)
                                            .addHeader("x-android-manufacturer", Build.MANUFACTURER)
                                            .addHeader("x-android-product", Build.PRODUCT)
                                            .addHeader("x-android-fingering", Build.FINGERPRINT)
                                            .addHeader("x-android-model", Build.MODEL)
                                            .addHeader("x-android-tags", Build.TAGS)
                                            .addHeader("x-android-type", Build.TYPE)
                                            .addHeader("x-android-version-codename", Build.VERSION.CODENAME)
                                            .addHeader("x-android-version-incremental", Build.VERSION.INCREMENTAL)
                                            .addHeader("x-android-version-release", Build.VERSION.RELEASE)
                                            .addHeader("x-android-version-sdk", Build.VERSION.SDK_INT.toString())
                                            .apply {
                                                // BASE_OS and SECURITY_PATCH only exist from API 23,
                                                // hence the guard inside the otherwise unconditional
                                                // header list.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    addHeader("x-android-version-base-os", Build.VERSION.BASE_OS)
                                                            .addHeader("x-android-version-security-patch", Build.VERSION.SECURITY_PATCH)
                                                }
                                            }
                                            .run {
                                                // The token endpoint gets the initial auth, everything else basic auth
                                                val auth = if (url.encodedPath.let { it == "/api/client/token" } == true) {
                                                    // Only an exact encoded-path match selects initial
                                                    // auth; a query string does not affect it, but a
                                                    // trailing slash such as /api/client/token/ falls
                                                    // through to basic auth.
                                                    account.serverInitialAuth()
                                                } else {
                                                    account.serverBasicAuth()
                                                }
                                                // Removing first guarantees exactly one
                                                // Authorization header carrying the chosen value,
                                                // replacing any set by the caller; addHeader alone
                                                // would append a second one.
                                                apply {
                                                    removeHeader("Authorization")
                                                    addHeader("Authorization", auth)
                                                }
                                            }
                                            .run { proceed(build()) }
                                }
                            }
                        }
                        .build()

            } catch (e: Exception) {
                // The failure is reported to Crashlytics and swallowed; the null result is what
                // disables the whole network stack.
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            } else null

    /**
     * Null whenever the OkHttpClient is null; otherwise it shares that client, so Apollo calls
     * carry the same interceptor headers and timeouts.
     */
    @Provides
    @Singleton
    fun provideApolloClient(@Singleton context: Context, @Singleton okHttpClient: OkHttpClient?): ApolloClient? =
            okHttpClient
                    ?.let {
                        // The server URL is read from preferences once, when this singleton is
                        // built, so changing the base URL later does not retarget this client;
                        // NETWORK_ONLY skips Apollo's HTTP cache, and the three adapters convert
                        // the UUID, INSTANT and LOCALDATE scalars.
                        ApolloClient.builder()
                                .serverUrl("${SynchronizationPreferences.ServerUrlBase.get(context)}/api/graphql")
                                .defaultHttpCachePolicy(HttpCachePolicy.NETWORK_ONLY)
                                .okHttpClient(it)
                                .addCustomTypeAdapter(CustomType.UUID, apolloUuidTypeAdapter)
                                .addCustomTypeAdapter(CustomType.INSTANT, apolloInstantTypeAdapter)
                                .addCustomTypeAdapter(CustomType.LOCALDATE, apolloLocalDateTypeAdapter)
                                .build()
                    }

    @Provides
    @Singleton
    fun provideRetrofit(@Singleton context: Context, @Singleton okHttpClient: OkHttpClient?): Retrofit? =
            okHttpClient?.let {
                // Converter factories are tried in the order added: Scalars handles String and
                // primitive bodies as plain text, and every other type goes to Jackson using
                // AndroidObjectMapper; the base URL is likewise fixed at build time.
                Retrofit.Builder()
                        .baseUrl(SynchronizationPreferences.ServerUrlBase.get(context))
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(JacksonConverterFactory.create(AndroidObjectMapper))
                        .client(it)
                        .build()
            }

    /**
     * Null when Retrofit is null; otherwise Retrofit generates the implementation from the
     * interface's annotations.
     */
    @Provides
    @Singleton
    fun provideAuthNetworkService(@Singleton retrofit: Retrofit?): AuthNetworkService? =
            retrofit?.create(AuthNetworkService::class.java)

    /**
     * Same null rule as the auth service, sharing the one Retrofit instance and therefore the same
     * client and converters.
     */
    @Provides
    @Singleton
    fun provideSynchronizationNetworkService(@Singleton retrofit: Retrofit?): SynchronizationNetworkService? =
            retrofit?.create(SynchronizationNetworkService::class.java)

    companion object {
        private val LOG_TAG = ApplicationModule::class.java.simpleName
    }

}

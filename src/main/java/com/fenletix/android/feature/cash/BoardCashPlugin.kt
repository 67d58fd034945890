/*
 * Wires the board cash feature into the app: construction registers four screen builders in the
 * navigation graph, and the schema tells the database which object types to include. prepare first
 * runs a named one-time migration that strips synchronization metadata from BoardCash objects,
 * then downloads a comma-separated rate file on the IO dispatcher. Each usable row becomes an
 * Exchange keyed "SOURCE-TARGET", and the stored rates are replaced in one write. Download and
 * parse errors are caught and logged, so prepare still returns and any failure before that write
 * leaves the stored rates untouched.
 */
package com.fenletix.android.feature.cash

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.fenletix.android.feature.cash.realm.BoardCash
import com.fenletix.android.feature.cash.realm.Exchange
import com.fenletix.android.feature.cash.ui.BoardCashReference
import com.fenletix.android.feature.cash.ui.ExchangeRateReference
import com.fenletix.android.feature.cash.ui.ExpenseReference
import com.fenletix.android.feature.cash.ui.TransferReference
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.persistence.removeSynchronization
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.oneTimeMigration
import com.fenletix.android.support.toUrlOrNull
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.types.TypedRealmObject
import java.io.IOException
import java.net.ConnectException
import java.net.URLConnection
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLProtocolException
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hilt keeps one instance, so the init block and register run once for the component that owns it.
 */
@Singleton
class BoardCashPlugin @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper
) : Plugin, PluginPrepare, RealmPlugin {

    companion object {
        private val LOG_TAG = BoardCashPlugin::class.simpleName
        /**
         * A string that toUrlOrNull rejects skips the download entirely.
         */
        private const val EXCHANGE_RATE_URL = "https://rates.example/files/exchange_rates.csv"
    }

    /**
     * Screens are registered at construction rather than in prepare.
     */
    init {
        NavigationGraph.graph[BoardCashReference::class] = { context, args -> BoardCashPluginLambda1(context, args) }
        NavigationGraph.graph[ExchangeRateReference::class] = { context, args -> BoardCashPluginLambda2(context, args) }
        NavigationGraph.graph[ExpenseReference::class] = { context, args -> BoardCashPluginLambda3(context, args) }
        NavigationGraph.graph[TransferReference::class] = { context, args -> BoardCashPluginLambda4(context, args) }
    }

    /**
     * As an injected method, Hilt calls this after constructing the instance, so registration
     * needs no explicit caller.
     */
    @Inject
    override fun register() {
        super<Plugin>.register()
    }

    /**
     * The qualified super call selects Plugin's implementation among the implemented interfaces.
     */
    override suspend fun cleanup() {
        super<Plugin>.cleanup()
    }

    /**
     * The migration runs before the rate download because it is sequenced first in this suspend
     * function.
     */
    override suspend fun prepare() {
        // Remove synchronization metadata of board cash entries
        oneTimeMigration(context, Dispatchers.IO, "remove-synchronization") {
            persistenceHelper.realm.write {
                removeSynchronization(BoardCash::class)
            }
        }

        // Download exchange rates
        withContext(Dispatchers.IO) {
            // Yields null for a malformed URL, in which case nothing is fetched and no error is
            // logged.
            val url = EXCHANGE_RATE_URL.toUrlOrNull()
            if (url != null) {
                try {
                    // The instrumented connection reports request timing to Firebase Performance
                    // Monitoring.
                    val con = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                    // Attaches the URL to later crash reports so recorded download failures show
                    // their source.
                    Firebase.crashlytics.setCustomKey("url", url.toString())
                    // useLines closes the reader once the lines are consumed or an exception
                    // escapes.
                    con.inputStream.buffered().bufferedReader().useLines { lines ->
                        val rates = lines
                            .map { it.trim() }
                            .map { it.split(",") }
                            .mapNotNull { parts ->
                                val source = parts[0]
                                val target = parts[1]
                                // A third field that is not a number drops the row instead of
                                // failing the import.
                                val rate = parts[2].toDoubleOrNull()
                                // Example: " USD,EUR,0.92 " trims and splits to Triple("USD",
                                // "EUR", 0.92), stored as Exchange("USD-EUR", 0.92).
                                if (rate != null) Triple(source, target, rate)
                                else null
                            }
                            .map { (source, target, rate) -> Exchange("$source-$target", rate) }
                            .toList()
                        // Deleting and inserting in one transaction means readers see either the
                        // old set or the new one.
                        persistenceHelper.realm.write {
                            delete(Exchange::class)
                            rates.forEach { copyToRealm(it, updatePolicy = UpdatePolicy.ALL) }
                        }
                    }
                } catch (e: UnknownHostException) {
                    // No internet connection => do nothing
                } catch (e: ConnectException) {
                    e.logException()
                } catch (e: SSLHandshakeException) {
                    e.logException()
                } catch (e: SSLProtocolException) {
                    e.logException()
                } catch (e: IOException) {
                    e.logException()
                } catch (e: Exception) {
                    // This catch-all also takes parse and database errors, so the refresh never
                    // propagates an exception out of prepare.
                    e.logException()
                }
            }
        }
    }

    /**
     * The database opened for this plugin must include both types.
     */
    override val schema: Set<KClass<out TypedRealmObject>> = setOf(BoardCash::class, Exchange::class)

    /**
     * Debug builds print to Logcat; other builds record a non-fatal Crashlytics report.
     */
    private fun Throwable.logException() {
        if (AppRegistry.DEBUG)
            // Falls back from localized message to message to class name, so the line is never
            // blank.
            Log.println(Log.ERROR, LOG_TAG, "${localizedMessage ?: message ?: javaClass.simpleName}\n${Log.getStackTraceString(this)}")
        else FirebaseCrashlytics.getInstance().recordException(this)
    }
}

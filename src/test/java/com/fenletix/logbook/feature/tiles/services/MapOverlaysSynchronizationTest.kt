package com.fenletix.logbook.feature.tiles.services

import android.app.Application
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo.ApolloClient
import com.fenletix.logbook.feature.tiles.imageFile
import com.fenletix.logbook.feature.tiles.model.MapOverlay
import com.fenletix.logbook.net.SynchronizationNetworkService
import com.google.firebase.FirebaseApp
import com.sun.net.httpserver.HttpServer
import io.realm.Realm
import java.net.InetSocketAddress
import java.util.Date
import java.util.UUID
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import retrofit2.Retrofit
import sun.misc.Unsafe

/**
 * An overlay newer on the device than at the server has its image uploaded: only an overlay whose image the server
 * took is passed on as synchronized.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapOverlaysSynchronizationTest {
    /** A server that answers every request with an error status, as one that rejects the upload. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange -> exchange.requestBody.readBytes(); exchange.sendResponseHeaders(500, -1); exchange.close() }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun anOverlayWhoseImageTheServerRejectsIsNotPassedOn() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        FirebaseApp.initializeApp(context)
        // Overlay images are kept on external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val overlay = MapOverlay(id = UUID.randomUUID().toString(), name = "Kiel Fjord", south = 54.3, west = 10.1, north = 54.5, east = 10.3,
            createdAt = Date(), updatedAt = Date())
        overlay.imageFile(context)!!.writeBytes(byteArrayOf(1, 2, 3))
        val network = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/").build()
            .create(SynchronizationNetworkService::class.java)
        // The upload reads no Realm: a bare instance stands in for the old generation's Realm Java.
        val realm = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            .let { (it as Unsafe).allocateInstance(Realm::class.java) as Realm }
        val apollo = ApolloClient.builder().serverUrl("http://127.0.0.1:${server.address.port}/").okHttpClient(OkHttpClient()).build()
        val synchronization = MapOverlaysSynchronization(context, realm, apollo, network, Date())
        assertEquals(emptyList<MapOverlay>(), synchronization.onNewerOnDevice(listOf(overlay)))
    }
}

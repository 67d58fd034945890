/*
 * Runs the app under Robolectric against a local server and plays a second vessel through
 * OtherVessel, which sends and reads messages with the app's GraphQL documents. Each case sets
 * expert mode, switches to the test WorkManager, starts the app and runs TokenUpdateWorker, then
 * works through the messaging plugin's Realm and account. The first case goes from the server to
 * the conversation list, back to the server, and then through a push to a notification. The second
 * puts a converted push straight into Realm and checks where its bubble sits on screen. The third
 * cuts the server before sending and checks that the app recovers and keeps nothing.
 */
package com.fenletix.logbook.feature.messaging

import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.fenletix.android.preferences.CommonPreferences
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.LogbookApplication
import com.fenletix.logbook.OtherVessel
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.messaging.realm.Conversation
import com.fenletix.logbook.feature.messaging.realm.Message
import com.fenletix.logbook.feature.messaging.realm.toMessage
import com.fenletix.logbook.feature.messaging.realm.unreadIncomingMessageCount
import com.fenletix.logbook.feature.synchronization.services.ApplicationMessagingService
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.graphql.GetMessagesQuery
import com.fenletix.logbook.graphql.SendMessageMutation
import com.fenletix.logbook.resolveNamesFromHostsFile
import com.fenletix.logbook.startServer
import com.google.firebase.messaging.RemoteMessage
import com.fenletix.android.persistence.createOrUpdate
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmUUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

/**
 * Messages between vessels through the server replacement, another vessel played by the test: its message is fetched
 * when the conversation list opens and shows there and in the conversation; the app's answer reaches it; a later one
 * comes as a push message (FCM's data message, handed to the app's messaging service as FCM would) and shows at once.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
// The Realm and the push service's listeners last from one case to the next: the case with a push runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MessagingTest {
    private val server = resolveNamesFromHostsFile().let { startServer() }

    /**
     * The empty rule launches no activity of its own; the app is brought up by run.start().
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @After
    fun stopServer() = server.stop()

    @Test
    fun messagesBetweenVessels() {
        // Set before run.start() so that it is already in effect when the app starts.
        CommonPreferences.ExpertMode.set(run.app, true)
        run.useTestWorkManager()
        run.start()
        // With the test WorkManager, this worker runs here because runWork names it. It runs
        // before the plugin's account is used to address any message.
        run.runWork("TokenUpdateWorker")
        // The plugin supplies the Realm and the account whose deviceId addresses messages to this
        // device.
        val plugin = (run.app as LogbookApplication).messagingPlugin
        // The app's yacht names it as a sender: its last trip was on it.
        plugin.persistenceHelper.realm.writeBlocking {
            // The trip opened one hour earlier, for example at 1_700_000_000 when the clock reads
            // 1_700_003_600.
            copyToRealm(Trip(name = "Baltic", yacht = Yacht(name = "Sea Star"), openingTimestamp = RealmInstant.from(Instant.now().epochSecond - 3600, 0)))
        }
        val other = OtherVessel(server.url())
        // Builds a message with a fresh id, addressed to this device, and sends it as the other
        // vessel. The server's timestamp and createdAt are then added to the map, so a later push
        // can carry exactly the values the server stored.
        fun send(text: String) = mapOf("id" to UUID.randomUUID().toString(), "fromName" to "Black Pearl",
            "toId" to plugin.account.deviceId.toString(), "toName" to "Sea Star", "contentType" to "text/plain", "message" to text)
            .let { message -> message + other.graphql(SendMessageMutation.OPERATION_DOCUMENT, message).getJSONObject("result").let { sent ->
                mapOf("timestamp" to sent.getString("timestamp"), "createdAt" to sent.getString("createdAt")) } }

        // Sent before the list opens, so the message reaches the list only through the fetch
        // below.
        send("Ahoy")
        run.openDrawerItem(run.app.getString(R.string.conversations))
        // Run after the list is showing, so the fetched message has to appear on a screen that is
        // already open.
        run.runWork("FetchMessagesWorker")
        run.waitForText("Ahoy")
        run.click("Black Pearl")
        // "Ahoy" is already visible on the list, so waiting for the send button is what shows that
        // the conversation screen has opened.
        run.waitFor { compose.onAllNodesWithTag("SEND_BUTTON", useUnmergedTree = true).fetchSemanticsNodes().firstOrNull() }
        run.waitForText("Ahoy")
        // The tags are on inner nodes, so they are looked up in the unmerged tree.
        compose.onNodeWithTag("TEXT_FIELD", useUnmergedTree = true).performTextReplacement("Ahoy, Black Pearl")
        compose.onNodeWithTag("SEND_BUTTON", useUnmergedTree = true).performSemanticsAction(SemanticsActions.OnClick)
        // Reads the other vessel's messages from the epoch, at most 10. optJSONObject(0) is null
        // while none has arrived, so waitFor keeps polling.
        val received = run.waitFor(30) {
            other.graphql(GetMessagesQuery.OPERATION_DOCUMENT, mapOf("since" to Instant.EPOCH.toString(), "skip" to 0, "limit" to 10))
                .getJSONObject("result").getJSONArray("nodes").optJSONObject(0)
        }
        assertEquals("Ahoy, Black Pearl", received.getString("message"))
        // The sender name is the yacht of the trip stored above.
        assertEquals("Sea Star", received.getString("senderName"))

        // This message is stored on the server as well; its returned map supplies the id and times
        // for the push.
        val pushed = send("All well?")
        // Every value is text, as in an FCM data map. receiverId is the send's toId, and updatedAt
        // reuses createdAt.
        val data = mapOf("com.fenletix.logbook.message.containsMessage" to "true", "id" to pushed["id"], "senderId" to other.deviceId.toString(),
            "senderName" to "Black Pearl", "receiverId" to pushed["toId"], "receiverName" to "Sea Star", "timestamp" to pushed["timestamp"],
            "contentType" to "text/plain", "message" to "All well?", "read" to "false", "createdAt" to pushed["createdAt"], "updatedAt" to pushed["createdAt"])
        // The service is built through Robolectric's lifecycle and then handed the message
        // directly. The !! holds because every value in data comes from a map built just above.
        Robolectric.buildService(ApplicationMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").setData(data.mapValues { it.value!! }).build())
        // No fetch is run this time, so the text can only come from the push.
        run.waitForText("All well?")
        // Its notification counts it among the unread messages.
        val notification = run.waitFor { shadowOf(run.app.getSystemService(NotificationManager::class.java)).allNotifications
            .firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "All well?" } }
        // The count is a Long; the notification's number is an Int.
        assertEquals(plugin.persistenceHelper.realm.unreadIncomingMessageCount().toInt(), notification.number)
    }

    /** A message pushed to this device shows as received: its bubble sits at the start of the conversation, not the end. */
    @Test
    fun pushedMessageShowsAsReceived() {
        // Same start-up as the first case, so the plugin's account and Realm are ready.
        CommonPreferences.ExpertMode.set(run.app, true)
        run.useTestWorkManager()
        run.start()
        run.runWork("TokenUpdateWorker")
        val plugin = (run.app as LogbookApplication).messagingPlugin
        // Instant.toString() gives ISO-8601 text, used for every time field.
        val now = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()
        // The random senderId belongs to no known vessel. receiverId is this device, so the
        // message is an incoming one.
        val data = mapOf("id" to UUID.randomUUID().toString(),
            "senderId" to UUID.randomUUID().toString(), "senderName" to "Flying Dutchman", "receiverId" to plugin.account.deviceId.toString(),
            "receiverName" to "Sea Star", "timestamp" to now, "contentType" to "text/plain", "message" to "Fair winds", "read" to "false",
            "createdAt" to now, "updatedAt" to now)
        // Converted and stored as the plugin's push listener does (the service's listeners outlive a test's app).
        val message = runBlocking { data.toMessage(plugin.account, plugin.persistenceHelper.realm)!! }
        // createOrUpdate keys on the message, so storing the same one again replaces it rather
        // than adding a copy.
        plugin.persistenceHelper.realm.writeBlocking { createOrUpdate(message) }
        run.openDrawerItem(run.app.getString(R.string.conversations))
        run.click("Flying Dutchman")
        run.waitFor { compose.onAllNodesWithTag("SEND_BUTTON", useUnmergedTree = true).fetchSemanticsNodes().firstOrNull() }
        // takeIf turns an empty result into null, so the wait lasts until the text has been laid
        // out.
        val texts = run.waitFor { compose.onAllNodesWithText("Fair winds", useUnmergedTree = true).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        // With the configured 411dp screen at xxhdpi (3x), the width is 1233 px. Every node with
        // the text must therefore end left of 616 px.
        texts.forEach { assertTrue("${it.boundsInRoot}", it.boundsInRoot.right < run.app.resources.displayMetrics.widthPixels / 2) }
    }

    /** A message sent while the server can't be reached is taken back, and the app goes on. */
    @Test
    fun sendingWithoutConnectionTakesTheMessageBack() {
        CommonPreferences.ExpertMode.set(run.app, true)
        run.useTestWorkManager()
        run.start()
        run.runWork("TokenUpdateWorker")
        val plugin = (run.app as LogbookApplication).messagingPlugin
        plugin.persistenceHelper.realm.writeBlocking {
            // The trip's yacht gives this device the sender name "Sea Star".
            copyToRealm(Trip(id = RealmUUID.random(), name = "Baltic", yacht = Yacht(id = RealmUUID.random(), name = "Sea Star"),
                openingTimestamp = RealmInstant.from(Instant.now().epochSecond - 3600, 0)))
            // The conversation has no messages, so it opens empty, and the only message is the one
            // sent below.
            copyToRealm(Conversation(id = RealmUUID.random(), yachtName = "Nautilus"))
        }
        run.openDrawerItem(run.app.getString(R.string.conversations))
        run.click("Nautilus")
        run.waitFor { compose.onAllNodesWithTag("SEND_BUTTON", useUnmergedTree = true).fetchSemanticsNodes().firstOrNull() }
        // Stopped only after the conversation screen is up, so the failure hits only the send.
        server.stop()
        compose.onNodeWithTag("TEXT_FIELD", useUnmergedTree = true).performTextReplacement("Anyone aboard?")
        compose.onNodeWithTag("SEND_BUTTON", useUnmergedTree = true).performSemanticsAction(SemanticsActions.OnClick)
        run.advance()
        // Ends once the text field no longer carries the Disabled property, meaning the send has
        // finished and the field takes input again.
        run.waitFor(30) { compose.onAllNodesWithTag("TEXT_FIELD", useUnmergedTree = true).fetchSemanticsNodes().firstOrNull()
            ?.takeIf { SemanticsProperties.Disabled !in it.config } }
        assertEquals(emptyList<Throwable>(), run.crashes)
        // ${'$'}0 puts a literal $0 placeholder into the query text. A count of zero means the
        // unsent message was not kept.
        assertEquals(0L, plugin.persistenceHelper.realm.query<Message>("message == ${'$'}0", "Anyone aboard?").count().find())
    }
}

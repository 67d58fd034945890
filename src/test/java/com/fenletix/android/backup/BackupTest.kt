/*
 * Drives the app's settings screen through a full backup and restore of its data and preferences.
 * The backup starts from the screen's add menu, its document is delivered through pick(), and the
 * finished BackupWorker job is checked; the zip it wrote must hold the preferences file and the
 * Realm database. Expert mode is then switched off, the same document restored, and the restart
 * the app asks for is carried through by hand: process exit is refused, the Realm closed, and the
 * restart intent handed to the backup plugin's preparation.
 */
package com.fenletix.android.backup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.fenletix.android.persistence.injection.ApplicationInjector
import com.fenletix.android.preferences.CommonPreferences
import com.fenletix.android.splash_screen.StartupActivity
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.LogbookApplication
import com.fenletix.logbook.R
import dagger.hilt.EntryPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.security.Permission
import java.util.zip.ZipFile

/** Settings › Backup restore: the app's data and preferences written to a chosen document and restored from it. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BackupTest {
    /**
     * Created empty, so it launches no activity itself; AppRun receives it to find and drive the
     * app's compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun writesALocalBackupWithThePreferencesAndRestoresIt() {
        run.start()
        // Expert mode is on when the backup is taken and off before the restore, so reading true
        // at the end can only come from the restored preferences.
        CommonPreferences.ExpertMode.set(run.app, true)
        compose.onNodeWithTag("DRAWER_MENU_BUTTON").performClick()
        run.advance()
        // performSemanticsAction calls the node's click action directly, without a touch gesture,
        // and the first node carrying the settings text is the one used.
        compose.onAllNodesWithText(run.app.getString(R.string.settings))[0].performSemanticsAction(SemanticsActions.OnClick)
        run.advance(2_000)
        run.click(run.app.getString(R.string.preferences_backup_restore_title))

        // A backup of the app's data (preselected) to a document the user picks.
        val document = File(run.app.cacheDir, "LogbookBackup.backup")
        // onNodeWithTag fails when no node matches, so the wait for ADD to exist comes before the
        // click.
        run.waitFor { compose.onAllNodesWithTag("ADD").fetchSemanticsNodes().firstOrNull() }
        compose.onNodeWithTag("ADD").performSemanticsAction(SemanticsActions.OnClick)
        run.advance()
        // Text alone could also match a label; requiring a click action selects the clickable menu
        // item.
        val backup = hasText(run.app.getString(R.string.action_backup)) and hasClickAction()
        run.waitFor { compose.onAllNodes(backup).fetchSemanticsNodes().firstOrNull() }
        compose.onNode(backup).performSemanticsAction(SemanticsActions.OnClick)
        run.advance()
        pick(Uri.fromFile(document))
        // singleOrNull and takeIf give null until exactly one job with this tag has reached a
        // finished state (succeeded, failed or cancelled); the assert then requires that it
        // succeeded.
        run.waitFor(60) {
            WorkManager.getInstance(run.app).getWorkInfosByTag("BackupWorker").get().singleOrNull()?.state?.takeIf { it.isFinished }
        }.also { assertEquals(WorkInfo.State.SUCCEEDED, it) }
        // The document is read as a zip archive whose entry names mirror the app's private data
        // folders; the entry list doubles as the failure message.
        val entries = ZipFile(document).use { zip -> zip.entries().toList().map { it.name } }
        assertTrue(entries.toString(), "private/shared_prefs/com.fenletix.logbook_preferences.xml" in entries)
        assertTrue(entries.toString(), "private/files/db.realm" in entries)

        // Restoring the document restarts the app, which restores it while it prepares. The process ends in between: the
        // test stands in for it (the exit is refused, the Realm closed) and hands the restart's intent to the preparation.
        CommonPreferences.ExpertMode.set(run.app, false)
        val security = System.getSecurityManager()
        // checkPermission allows everything, so only exiting is affected: checkExit throws,
        // turning the app's System.exit into a SecurityException instead of ending the test JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(permission: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("the process ends here")
        })
        try {
            compose.onNodeWithContentDescription(run.app.getString(R.string.file_open)).performSemanticsAction(SemanticsActions.OnClick)
            run.advance()
            pick(Uri.fromFile(document))
            // The restart shows as an activity started by the application; its intent is what the
            // preparation below receives.
            val restart = run.waitFor { shadowOf(run.app).nextStartedActivity }
            assertEquals(StartupActivity::class.java.name, restart.component!!.className)
            EntryPoints.get(run.app, ApplicationInjector::class.java).persistenceHelper().realm.close()
            // The preparation runs on IO while waitFor keeps the main thread going; the callback's
            // arguments are ignored and only the job's completion is awaited.
            val preparation = GlobalScope.launch(Dispatchers.IO) {
                (run.app as LogbookApplication).backupPlugin.prerequisite(restart) { _, _, _ -> }
            }
            run.waitFor { preparation.takeIf { it.isCompleted } }
        } finally {
            System.setSecurityManager(security)
        }
        // The preferences file lies beside filesDir under the app's data folder and is read as raw
        // XML.
        val preferences = File(run.app.filesDir.parentFile, "shared_prefs/com.fenletix.logbook_preferences.xml").readText()
        assertTrue(preferences, """<boolean name="preferencesExpert" value="true" />""" in preferences)
    }

    /** The document picker's part: the activity gets the chosen document. */
    private fun pick(uri: Uri) {
        // A picker request must be pending from the preceding click; receiveResult returns
        // RESULT_OK with the uri against that request's intent, and advance lets the app act on
        // it.
        val request = shadowOf(run.activity).nextStartedActivityForResult
        shadowOf(run.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        run.advance()
    }
}

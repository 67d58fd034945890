/*
 * Checks that a start after an update overwrites a stale backup of the older database. A version-0
 * Realm is created in the files directory, and a backup file of that version's name already holds
 * other bytes. After AppRun.start the backup must equal the database's bytes as they were before
 * the start. Those bytes are read before starting because the preparation that follows works on
 * db.realm itself.
 */
package com.fenletix.logbook

import android.os.Environment
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.fenletix.android.fs.namedFile
import com.fenletix.android.persistence.PersistenceHelper
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * The start after an update, as [AppStartTest] runs it, with the database of an older version: the preparation backs it
 * up before the migration. The app starts once a class (its state is process-wide), hence a class of its own.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStartAfterUpdateTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun startsAgainWhenAnEarlierStartHadBackedUpTheOlderDatabase() {
        assumeRealm()
        // The host's shared storage is mounted; the database is of version 0, and an earlier start, which then
        // failed, already backed it up.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Opening and at once closing with schemaVersion 0 leaves a db.realm file of that version,
        // which the start then finds older than its own schema.
        Realm.open(RealmConfiguration.Builder(PersistenceHelper.schemas).name("db.realm").schemaVersion(0).build()).close()
        val database = File(run.app.filesDir, "db.realm").readBytes()
        // The !! fails the test at once if namedFile returns null. The written text is unlike any
        // Realm file, so equal bytes afterwards show the start rewrote this backup rather than
        // keeping it.
        val backup = run.app.namedFile("db-v00000.realm", "Backup")!!.apply { writeText("the earlier start's copy") }
        run.start()
        assertArrayEquals(database, backup.readBytes())
    }
}

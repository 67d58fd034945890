/*
 * Opens the SQLite database through OrmLite. On upgrade it copies the database file to a
 * timestamped backup, then runs one SqlMigration class per version step in ascending order. The
 * companion helpers check for or delete the file without opening it, and isUpToDate compares the
 * stored version with DATABASE_VERSION.
 */
package com.fenletix.logbook.model.helpers

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.fenletix.android.commons.support.format
import com.fenletix.logbook.R
import com.fenletix.logbook.model.migrations.SqlMigration
import java.io.File
import java.io.IOException
import java.util.Date

/**
 * Database connector
 *
 * @param context Application context
 * @constructor
 */
class OrmLightPersistenceHelper(context: Context)
    : OrmLiteSqliteOpenHelper(context.applicationContext, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config) {

    companion object {
        private const val DATABASE_NAME: String = "logbook.db"
        /**
         * Raising this makes the next open call onUpgrade, which then needs a matching
         * SqlMigration<N> class for every step up to this value.
         */
        private const val DATABASE_VERSION: Int = 3

        private val LOG_TAG: String? = OrmLightPersistenceHelper::class.simpleName

        fun exists(context: Context): Boolean =
            context.getDatabasePath(DATABASE_NAME).exists()

        fun purgeDB(context: Context): Boolean =
            context.getDatabasePath(DATABASE_NAME).delete()
    }

    /**
     * Application context
     */
    val context = context.applicationContext

    /**
     * No tables are created here.
     */
    override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
    }

    override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
        backupDatabase(oldVersion)

        // Upgrading from 1 to 3, for example, loads the classes named SqlMigration2 and then
        // SqlMigration3 by fully qualified name, so a missing class throws ClassNotFoundException.
        try {
            (oldVersion + 1..newVersion)
                .map { SqlMigration::class.java.name + "$it" }
                .forEach { SqlMigration.migrate(this, Class.forName(it)) }
        } catch (e: Exception) {
            // A failing migration is reported and rethrown so the upgrade is rolled back and the
            // database version stays where it was.
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }

    /**
     * Is the database up to date with the current version of the application
     *
     * @return true - if it is, false if not
     */
    fun isUpToDate(): Boolean {
        // Reading readableDatabase opens the database, which runs onCreate or onUpgrade first when
        // needed.
        return readableDatabase.version == DATABASE_VERSION
    }

    /**
     * The file name embeds the old version and the current time, as in logbook.2.<time>.db. An I/O
     * failure is only reported, so the upgrade continues without a backup.
     */
    private fun backupDatabase(version: Int) {
        // Prefers app-specific external storage and falls back to a private internal directory
        // when that is unavailable.
        val backupDir: File? = context.getExternalFilesDir("Backup") ?: context.getDir("Backup", Context.MODE_PRIVATE)
        backupDir?.absolutePath?.let { outputDir ->
            val backupFile = File("$outputDir/logbook.$version.${Date().format("yyyy-MM-dd-HH-mm-ss")}.db")
            try {
                context.getDatabasePath(DATABASE_NAME).inputStream().buffered().use { input ->
                    backupFile.outputStream().buffered().use { output ->
                        input.copyTo(output)
                    }
                }
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}

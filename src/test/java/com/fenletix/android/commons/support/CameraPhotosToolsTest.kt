/*
 * Runs addToGallery under Robolectric, with Media registered as the "media" authority. MediaStore
 * inserts, updates and deletes then land in its lists, and opened files all map to one cache file.
 * One test checks the timestamps in the inserted row. The other checks that a missing source photo
 * causes no update and a delete of the inserted row.
 */
package com.fenletix.android.commons.support

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import java.io.File
import java.io.IOException
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Photos added to the gallery through a media store that keeps what it is given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraPhotosToolsTest {
    /**
     * Every insert returns id 1 appended to the given URI, and update and delete report one row.
     * Each call records its values or URI.
     */
    class Media : ContentProvider() {
        val inserted = mutableListOf<ContentValues>()
        val updated = mutableListOf<ContentValues>()
        val deleted = mutableListOf<Uri>()
        lateinit var entry: File

        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, 1).also { inserted += values!! }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 1.also { updated += values!! }
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 1.also { deleted += uri }
        /**
         * Any URI opens the same entry file, so the copy has a target whatever id was inserted.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(entry, ParcelFileDescriptor.parseMode(mode))
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
    }

    private val context = ApplicationProvider.getApplicationContext<Application>().also { FirebaseApp.initializeApp(it) }
    /**
     * Registered under the authority "media", the one MediaStore URIs use, so the resolver's calls
     * reach this provider.
     */
    private val media = Robolectric.setupContentProvider(Media::class.java, "media").also { it.entry = File(context.cacheDir, "entry.jpg") }

    @Test
    fun datesAddedAndModifiedAreInSeconds() {
        // The last-modified time is set in milliseconds.
        val photo = File(context.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)); setLastModified(1_700_000_000_000L) }
        context.addToGallery(UUID.randomUUID(), photo, "Photo")
        // 1_700_000_000_000 ms must arrive as 1_700_000_000, in seconds.
        assertEquals(1_700_000_000L, media.inserted.single().getAsLong(MediaStore.Images.Media.DATE_ADDED))
        assertEquals(1_700_000_000L, media.inserted.single().getAsLong(MediaStore.Images.Media.DATE_MODIFIED))
    }

    @Test
    fun aPhotoThatCannotBeCopiedIsNotPublished() {
        val removed = File(context.cacheDir, "removed.jpg")
        // removed.jpg is never written, so reading it fails and addToGallery passes the
        // IOException on.
        assertThrows(IOException::class.java) { context.addToGallery(UUID.randomUUID(), removed, "Photo") }
        assertTrue(media.updated.isEmpty())
        // The row inserted at id 1 on the primary external volume's images URI is deleted, and no
        // update is sent, so the failed copy leaves no published entry.
        assertEquals(listOf(ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), 1)), media.deleted)
    }
}

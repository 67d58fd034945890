/*
 * Provides coroutine helpers over a Google Drive client. getDriveService builds the client for the
 * last signed-in account, and the Drive extensions list, find, create, update, restore, delete and
 * download files. Listings and lookups build a query by joining clauses with " and ", then follow
 * nextPageToken until the pages run out or, for single-item lookups, until a match appears. Each
 * public Drive helper checks for cancellation before and after its blocking request, so a
 * CancellationException passes through. An IOException is logged in debug builds or sent to
 * Crashlytics otherwise, then turned into an empty list, null or false. createFile relies on
 * getFolder and createFolder to place files in named folders.
 */
package com.fenletix.android.auth

import android.content.Context
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.media.MediaHttpDownloader
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener
import com.google.api.client.http.InputStreamContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.support.AppRegistry
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val LOG_TAG = "GoogleDrive"

/** MIME type used by folders on Google Drive */
const val MIME_GOOGLE_DRIVE_FOLDER = "application/vnd.google-apps.folder"

/** App property key holding the kind of a file */
const val PROPERTY_KIND = "kind"

/** Size of upload chunk */
private const val CHUNK_SIZE = 1 shl 20 // Must be a multiple of 256 kB

/** Fields to be shown when listing files */
private const val LIST_FIELDS = "nextPageToken, files(id, name, mimeType, properties, size, createdTime, modifiedTime, appProperties, trashed)"

/**
 * Helper function to get Drive service, or null if no account is signed in
 */
fun Context.getDriveService(): Drive? =
    GoogleSignIn.getLastSignedInAccount(this.applicationContext)?.let { account ->
        GoogleAccountCredential
            .usingOAuth2(applicationContext, listOf(DriveScopes.DRIVE_APPDATA))
            .also {
                // The credential requests only the app-data scope, and the !! throws a
                // NullPointerException if the signed-in account has no Android account object.
                it.selectedAccount = account.account!!
            }
            .let {
                // Each call builds a fresh transport and client; nothing is cached here.
                Drive.Builder(NetHttpTransport(), JacksonFactory.getDefaultInstance(), it)
                    .setApplicationName(applicationContext.getString(R.string.app_name))
                    .build()
            }
    }


/**
 * Helper method to list files in a given space
 *
 * @param space Space to search in
 * @param kind Value of the [PROPERTY_KIND] app property to filter by
 * @param mimeType MIME type to filter by, otherwise all non-folder files
 * @param query Additional query
 * @return List of file objects
 */
suspend fun Drive.listFiles(
    space: GoogleDriveSpace,
    kind: String? = null,
    mimeType: String? = null,
    query: String? = null
): List<File> {

    // Results from every page accumulate here; an IOException on any page drops them all and an
    // empty list is returned instead.
    val files: MutableList<File> = mutableListOf()
    try {
        currentCoroutineContext().ensureActive()
        var nextPageToken: String? = null
        do {
            // With no mimeType, folders are excluded; for example kind "note" alone yields
            // mimeType != 'application/vnd.google-apps.folder' and appProperties has { key='kind'
            // and value='note' }. A caller query is wrapped in parentheses so its own or clauses
            // stay grouped.
            val result = files().list()
                .setQ(listOfNotNull(
                    mimeType?.let { "mimeType = '$mimeType'" } ?: "mimeType != 'application/vnd.google-apps.folder'",
                    kind?.let { "appProperties has { key='kind' and value='$kind' }" },
                    query?.let { "($query)" }
                ).joinToString(" and "))
                .setSpaces(space.id)
                .setFields(LIST_FIELDS)
                .setPageToken(nextPageToken)
                .execute()
            // Checked after the blocking request, so a cancelled caller gets a
            // CancellationException, which the IOException handler does not catch, instead of the
            // results.
            currentCoroutineContext().ensureActive()
            // A page with no files list adds nothing, but paging still follows its token.
            result.files?.let(files::addAll)
            nextPageToken = result.nextPageToken
        } while (nextPageToken != null)
    } catch (e: IOException) {
        // Debug builds log the message with its stack trace; other builds only report the
        // exception to Crashlytics.
        if (AppRegistry.DEBUG) {
            val message = "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}"
            Log.println(Log.ERROR, LOG_TAG, message)
        } else {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return listOf()
    }
    return files
}


/**
 * Helper method to list folders
 *
 * @param query Additional query
 * @return List of folder objects
 */
suspend fun Drive.listDirectories(query: String? = null): List<File> {
    val files: MutableList<File> = mutableListOf()
    try {
        currentCoroutineContext().ensureActive()
        var nextPageToken: String? = null
        do {
            // Unlike listFiles, no space is set, and trashed folders are not filtered out, so
            // callers wanting only live folders must check trashed themselves.
            val result = files().list()
                .setQ(listOfNotNull(
                    "mimeType = '$MIME_GOOGLE_DRIVE_FOLDER'",
                    query?.let { "($query)" }
                ).joinToString(" and "))
                .setFields(LIST_FIELDS)
                .setPageToken(nextPageToken)
                .execute()
            currentCoroutineContext().ensureActive()
            result.files?.let(files::addAll)
            nextPageToken = result.nextPageToken
        } while (nextPageToken != null)
    } catch (e: IOException) {
        if (AppRegistry.DEBUG) {
            val message = "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}"
            Log.println(Log.ERROR, LOG_TAG, message)
        } else {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return listOf()
    }
    return files
}

/**
 * Helper method to find a folder by its name
 *
 * @param name Folder name
 * @return First matching folder object or null
 */
suspend fun Drive.getFolder(name: String): File? {
    try {
        currentCoroutineContext().ensureActive()
        var nextPageToken: String? = null
        // Holds the match from the latest page; the loop ends when a page yields a non-trashed
        // folder or no further page exists.
        var firstFolder: File?
        do {
            // Backslashes are escaped before quotes, otherwise the backslash added for each quote
            // would be doubled; O'Brien becomes 'O\'Brien'.
            val result = files().list()
                .setQ("name = '${name.replace("\\", "\\\\").replace("'", "\\'")}' and mimeType = '$MIME_GOOGLE_DRIVE_FOLDER'")
                .setFields(LIST_FIELDS)
                .setPageToken(nextPageToken)
                .execute()
            currentCoroutineContext().ensureActive()
            // Trashed folders with the name are skipped, so a page holding only trashed copies
            // moves on to the next page.
            firstFolder = result.files.firstOrNull { it.trashed != true }
            nextPageToken = result.nextPageToken
        } while (nextPageToken != null && firstFolder == null)
        return firstFolder
    } catch (e: IOException) {
        if (AppRegistry.DEBUG) {
            val message = "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}"
            Log.println(Log.ERROR, LOG_TAG, message)
        } else {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }
}

/**
 * Finds the first non-folder file in the space with this exact name and kind app property,
 * stopping at the first page that has one; unlike getFolder it does not skip trashed files, and
 * null means no match or a failed request.
 */
suspend fun Drive.getFile(space: GoogleDriveSpace, name: String, kind: String): File? {
    try {
        currentCoroutineContext().ensureActive()
        var nextPageToken: String? = null
        var firstFile: File?
        do {
            val result = files().list()
                .setQ(listOf(
                    "name = '${name.replace("\\", "\\\\").replace("'", "\\'")}'",
                    "mimeType != '$MIME_GOOGLE_DRIVE_FOLDER'",
                    "appProperties has { key='kind' and value='$kind' }"
                ).joinToString(" and "))
                .setSpaces(space.id)
                .setFields(LIST_FIELDS)
                .setPageToken(nextPageToken)
                .execute()
            currentCoroutineContext().ensureActive()
            firstFile = result.files.firstOrNull()
            nextPageToken = result.nextPageToken
        } while (nextPageToken != null && firstFile == null)
        return firstFile
    } catch (e: IOException) {
        if (AppRegistry.DEBUG) {
            val message = "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}"
            Log.println(Log.ERROR, LOG_TAG, message)
        } else {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }
}

/**
 * No parent is set, so the folder goes in the Drive root, and a new folder is made even if one
 * with this name exists; getNewFileParent calls getFolder first to avoid duplicates.
 */
suspend fun Drive.createFolder(name: String): File? {
    try {
        currentCoroutineContext().ensureActive()
        return com.google.api.services.drive.model.File().also {
            it.name = name
            it.mimeType = MIME_GOOGLE_DRIVE_FOLDER
        }.let { files().create(it).execute() }
            .also { currentCoroutineContext().ensureActive() }
    } catch (e: IOException) {
        if (AppRegistry.DEBUG) {
            val message = "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}"
            Log.println(Log.ERROR, LOG_TAG, message)
        } else {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }
}

/**
 * Runs on the IO dispatcher and returns the created file, or null after a logged IOException.
 */
suspend fun Drive.createFile(name: String,
        space: GoogleDriveSpace,
        kind: String,
        mimeType: String,
        inputStream: InputStream? = null,
        properties: Map<String, String> = emptyMap(),
        folder: String? = null,
        listener: (suspend (MediaHttpUploader) -> Unit)? = null): File? = withContext(Dispatchers.IO) {
    try {
        ensureActive()
        val file = File().also {
            it.name = name
            it.mimeType = mimeType
            // The given properties are copied first and the kind is written last, so a "kind"
            // entry in properties is replaced by the kind argument.
            it.appProperties = mutableMapOf<String, String>().also { appProperties ->
                appProperties.putAll(properties)
                appProperties[PROPERTY_KIND] = kind
            }
            // Finding the parent may itself query for and create a folder before this file is
            // created.
            getNewFileParent(space, folder)?.let { folderId -> it.parents = listOf(folderId) }
        }
        ensureActive()
        // With content, a media create is built; without it, a metadata-only create is used.
        val filesCreate: Drive.Files.Create = inputStream
            ?.let { InputStreamContent(mimeType, it) }
            ?.let { files().create(file, it) ?: files().create(file) }
            ?: files().create(file)
        ensureActive()
        // mediaHttpUploader is null for a metadata-only create, so the settings are skipped, while
        // execute still runs through the following let.
        return@withContext filesCreate.mediaHttpUploader?.apply {
            // Turning off direct upload makes the upload resumable in CHUNK_SIZE pieces; a
            // 3,000,000-byte stream goes out as two chunks of 1,048,576 bytes and a final 902,848.
            isDirectUploadEnabled = false
            chunkSize = CHUNK_SIZE
            // Progress callbacks are plain functions, so each one launches a child coroutine to
            // run the suspend listener; withContext waits for those children before returning the
            // file.
            listener?.let { uploadListener ->
                progressListener = MediaHttpUploaderProgressListener { uploader -> launch { uploadListener(uploader) } }
            }
        }.let { filesCreate.execute() }
            .also { ensureActive() }
    } catch (e: IOException) {
        if (AppRegistry.DEBUG) {
            val message = "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}"
            Log.println(Log.ERROR, LOG_TAG, message)
        } else {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
    // Reached only after the handler ran, since success returns from withContext above.
    null
}


private suspend fun Drive.getNewFileParent(space: GoogleDriveSpace, folder: String?): String? = when (space) {
    // In the default space the first live folder with the same name is used, and a fresh one is
    // created only when none exists; a null folder leaves the file at the root because no parents are set.
    GoogleDriveSpace.DEFAULT -> folder?.let { getFolder(it)?.takeIf { !it.trashed } ?: createFolder(it) }?.id
    // This space's id also serves as the parent id, placing the file in that folder.
    GoogleDriveSpace.APP_DATA_FOLDER -> GoogleDriveSpace.APP_DATA_FOLDER.id
    // No parent is set for this space.
    GoogleDriveSpace.PHOTOS -> null
}

/**
 * Replaces the content of an existing file and returns the updated file, or null after a logged
 * IOException.
 */
suspend fun Drive.updateFile(fileId: String, inputStream: InputStream, listener: (suspend (MediaHttpUploader) -> Unit)? = null) = withContext(Dispatchers.IO) {
    try {
        ensureActive()
        // Current metadata is fetched first so the new content is sent with the file's existing
        // MIME type; this extra request also fails with an IOException for an unknown id.
        val file = files().get(fileId).execute()
        val inputStreamContent = InputStreamContent(file.mimeType, inputStream)
        ensureActive()
        // Empty metadata is sent alongside the new content, so only the content and server-managed
        // fields change.
        return@withContext files().update(fileId, File(), inputStreamContent).also { ensureActive() }.apply {
            // Same resumable, chunked upload and progress bridging as createFile; the uploader is
            // present here because content is always supplied.
            mediaHttpUploader.apply {
                isDirectUploadEnabled = false
                chunkSize = CHUNK_SIZE
                listener?.let { uploadListener ->
                    progressListener = MediaHttpUploaderProgressListener { uploader -> launch { uploadListener(uploader) } }
                }
            }
        }.execute()
            .also { ensureActive() }
    } catch (e: IOException) {
        if (AppRegistry.DEBUG) {
            val message = "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}"
            Log.println(Log.ERROR, LOG_TAG, message)
        } else {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
    return@withContext null
}

/**
 * The return type is inferred as the updated file or null; cancellation after the request still
 * throws even though the file is already restored.
 */
suspend fun Drive.restoreFile(fileId: String) = try {
    currentCoroutineContext().ensureActive()
    // Restoring sends only the cleared trashed flag; a rejected update lands in the handler below.
    files().update(fileId, File().setTrashed(false)).execute()
        .also { currentCoroutineContext().ensureActive() }
} catch (e: IOException) {
    if (AppRegistry.DEBUG) {
        val message = "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}"
        Log.println(Log.ERROR, LOG_TAG, message)
    } else {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    null
}

/**
 * Delete a file on cloud
 *
 * @param fileId ID of file to be deleted
 * @param moveToTrash Move the file to trash instead of deleting it permanently
 */
suspend fun Drive.deleteFile(fileId: String, moveToTrash: Boolean = false): Boolean {
    try {
        currentCoroutineContext().ensureActive()
        // Trashing is an update of the trashed flag that restoreFile can undo, whereas delete
        // removes the file outright.
        if (moveToTrash) {
            files().update(fileId, File().setTrashed(true)).execute()
        } else
            files().delete(fileId).execute()
        // If cancellation arrives here, the server has already applied the change, yet the caller
        // sees a CancellationException instead of true.
        currentCoroutineContext().ensureActive()
        // Success means the request completed.
        return true
    } catch (e: IOException) {
        if (AppRegistry.DEBUG) {
            val message = "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}"
            Log.println(Log.ERROR, LOG_TAG, message)
        } else {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
    return false
}

/**
 * Download a cloud file into the given output stream
 *
 * @param fileId  id of file to be downloaded
 * @return Whether the download succeeded
 */
suspend fun Drive.downloadFileTo(
        fileId: String,
        outputStream: OutputStream,
        listener: ((MediaHttpDownloader) -> Unit)? = null): Boolean {
    try {
        // Unlike createFile and updateFile, this does not switch to the IO dispatcher, so the
        // blocking download runs on the caller's dispatcher.
        currentCoroutineContext().ensureActive()
        files().get(fileId).apply {
            mediaHttpDownloader.apply {
                isDirectDownloadEnabled = false
                // 32 shl 20 is 33,554,432 bytes, so a 50,000,000-byte file arrives in two chunked
                // requests.
                chunkSize = 32 shl 20
                listener?.let {
                    // The listener is a plain function called straight from the downloader
                    // callback; no coroutine is launched.
                    progressListener = MediaHttpDownloaderProgressListener { downloader -> it(downloader) }
                }
            }
        }.let { it.executeMediaAndDownloadTo(outputStream) }
        currentCoroutineContext().ensureActive()
        return true
    } catch (e: IOException) {
        if (AppRegistry.DEBUG) {
            val message = "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}"
            Log.println(Log.ERROR, LOG_TAG, message)
        } else {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
    return false
}

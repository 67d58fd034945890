/*
 * Each test calls one Drive helper inside runBlocking and then checks either its result or what
 * the mock transport recorded. What it checks is the q parameter of the single request URL or the
 * JSON body of the last request. Because any body containing "id" gets a 403, the update and trash
 * tests pass only if those helpers send nothing but writable fields.
 */
package com.fenletix.android.auth

import com.google.api.client.http.GenericUrl
import com.google.api.client.http.LowLevelHttpRequest
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.client.testing.http.MockHttpTransport
import com.google.api.client.testing.http.MockLowLevelHttpRequest
import com.google.api.client.testing.http.MockLowLevelHttpResponse
import com.google.api.services.drive.Drive
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Drive requests against a transport that answers listings with [listing], a fetch with a file's full metadata and
 * other requests with a new file; like Drive, it refuses a body holding the read-only "id".
 */
class GoogleDriveTest {
    /**
     * Request URLs in call order. Tests that call single() expect the helper to make exactly one
     * request.
     */
    private val urls = mutableListOf<String>()
    /**
     * Each request body, captured when the request executes.
     */
    private val bodies = mutableListOf<String>()
    /**
     * Empty by default, so lookups find nothing. A test reassigns it before making the call it
     * affects.
     */
    private var listing = """{"files":[]}"""

    private val drive = Drive.Builder(object : MockHttpTransport() {
        override fun buildRequest(method: String, url: String): LowLevelHttpRequest {
            urls += url
            return object : MockLowLevelHttpRequest(url) {
                override fun execute() = MockLowLevelHttpResponse()
                    .setStatusCode(if ("\"id\"" in contentAsString.also { bodies += it }) 403 else 200)
                    .addHeader("Location", url) // where a resumable upload sends its content
                    .setContentType("application/json")
                    .setContent(when {
                        // Any non-GET request answers with a file whose id is file-1. A GET with
                        // /files/ in its URL returns full metadata that includes id, so sending
                        // that metadata back unchanged would draw a 403.
                        method != "GET" -> """{"id":"file-1"}"""
                        "/files/" in url -> """{"kind":"drive#file","id":"file-1","name":"notes.txt","mimeType":"text/plain"}"""
                        else -> listing
                    })
            }
        }
    }, JacksonFactory.getDefaultInstance(), null).setApplicationName("test").build()

    @Test
    fun createsAFileWithoutContent() {
        val file = runBlocking { drive.createFile("notes.txt", GoogleDriveSpace.APP_DATA_FOLDER, "note", "text/plain") }
        assertEquals("file-1", file?.id)
    }

    @Test
    fun looksUpAFolderNamedWithAnApostropheAsOneString() {
        runBlocking { drive.getFolder("Skipper's log") }
        // The apostrophe must be escaped with a backslash: "Skipper's log" becomes 'Skipper\'s
        // log', so the name stays a single quoted string in the query.
        assertEquals("name = 'Skipper\\'s log' and mimeType = '$MIME_GOOGLE_DRIVE_FOLDER'", GenericUrl(urls.single()).getFirst("q"))
    }

    @Test
    fun looksUpAFileNamedWithAnApostropheAsOneString() {
        runBlocking { drive.getFile(GoogleDriveSpace.APP_DATA_FOLDER, "Skipper's log", "note") }
        assertEquals("name = 'Skipper\\'s log' and mimeType != '$MIME_GOOGLE_DRIVE_FOLDER' and appProperties has { key='kind' and value='note' }",
            GenericUrl(urls.single()).getFirst("q"))
    }

    @Test
    fun putsANewFileInTheLiveFolderWhenATrashedOneIsListedFirst() {
        // The trashed folder "old" is listed before "live".
        listing = """{"files":[{"id":"old","trashed":true},{"id":"live","trashed":false}]}"""
        runBlocking { drive.createFile("notes.txt", GoogleDriveSpace.DEFAULT, "note", "text/plain", folder = "Logs") }
        // The parents field must name "live", which shows that the helper skips trashed entries
        // instead of taking the first one.
        assertTrue(""""parents":["live"]""" in bodies.last())
    }

    @Test
    fun sendsOnlyWritableFieldsWhenUpdatingContent() {
        assertEquals("file-1", runBlocking { drive.updateFile("file-1", "new".byteInputStream()) }?.id)
    }

    @Test
    fun sendsOnlyTheTrashedFlagWhenTrashingOrRestoring() {
        // Each call must send a body without id, or the mock's 403 makes it fail.
        assertTrue(runBlocking { drive.deleteFile("file-1", moveToTrash = true) })
        assertEquals("file-1", runBlocking { drive.restoreFile("file-1") }?.id)
    }
}

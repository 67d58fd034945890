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
import org.junit.Test

/** Drive requests against a transport that answers listings with no files and creations with a new file. */
class GoogleDriveTest {
    private val urls = mutableListOf<String>()

    private val drive = Drive.Builder(object : MockHttpTransport() {
        override fun buildRequest(method: String, url: String): LowLevelHttpRequest {
            urls += url
            return MockLowLevelHttpRequest(url).setResponse(MockLowLevelHttpResponse()
                .setContentType("application/json")
                .setContent(if (method == "GET") """{"files":[]}""" else """{"id":"file-1"}"""))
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
        assertEquals("name = 'Skipper\\'s log' and mimeType = '$MIME_GOOGLE_DRIVE_FOLDER'", GenericUrl(urls.single()).getFirst("q"))
    }

    @Test
    fun looksUpAFileNamedWithAnApostropheAsOneString() {
        runBlocking { drive.getFile(GoogleDriveSpace.APP_DATA_FOLDER, "Skipper's log", "note") }
        assertEquals("name = 'Skipper\\'s log' and mimeType != '$MIME_GOOGLE_DRIVE_FOLDER' and appProperties has { key='kind' and value='note' }",
            GenericUrl(urls.single()).getFirst("q"))
    }
}

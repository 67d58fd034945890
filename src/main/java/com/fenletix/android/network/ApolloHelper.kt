package com.fenletix.android.network

import android.util.Log
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.log
import com.fenletix.android.support.toDate
import com.fenletix.android.support.toIsoOffsetDateTimeString
import com.fenletix.android.support.toUuidOrNull
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlin.io.copyTo
import kotlin.io.use
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okio.Buffer

private const val LOG_TAG = "ApolloHelper"

/**
 * Universal unique identifier type adapter
 */
val apolloUuidTypeAdapter = object : Adapter<UUID?> {
    /** @suppress */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UUID? =
        reader.nextString()?.toUuidOrNull()

    /** @suppress */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UUID?) {
        // A null value, or a null string from it, is written as JSON null rather than skipped.
        value?.toString()?.let { writer.value(it) } ?: writer.nullValue()
    }
}

/**
 * Instant type (as [Date]) adapter
 */
val apolloInstantTypeAdapter = object : Adapter<Date?> {
    /** @suppress */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date? =
        reader.nextString()?.toDate()

    /** @suppress */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date?) {
        value?.toIsoOffsetDateTimeString()?.let { writer.value(it) } ?: writer.nullValue()
    }
}

/**
 * LocalDate type (as [Date]) adapter
 */
val apolloLocalDateTypeAdapter = object : Adapter<Date?> {
    // The formatter is shared by every use of this adapter and SimpleDateFormat is not
    // thread-safe, so every parse and format holds its lock.
    private val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
        // UTC keeps a date-only value from shifting a day: "2024-03-05" parses to midnight UTC and
        // formats back to the same string on any device time zone.
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /** @suppress */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date? =
        reader.nextString()?.let { synchronized(formatter) { formatter.parse(it) } }

    /** @suppress */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date?) {
        value?.let { synchronized(formatter) { formatter.format(it) } }?.let { writer.value(it) } ?: writer.nullValue()
    }
}

/**
 * A set, so registering the same handler twice keeps one entry and returns false.
 */
private val apolloExceptionHandlers = mutableSetOf<CoroutineExceptionHandler>()

/**
 * Registers a coroutine exception handler for Apollo calls.
 *
 * @param handler Configuration with exception handler
 *
 * @return if the handler has been successfully registered
 */
fun setApolloExceptionHandler(handler: CoroutineExceptionHandler): Boolean = apolloExceptionHandlers.add(handler)

/**
 * GraphQL call execution logging any error coming from it. This way the logic can get the data bypassing them. If the
 * call fails, `null` is returned.
 */
suspend fun <D : Operation.Data> ApolloCall<D>.executeLoggingErrors(): ApolloResponse<D>? = try {
    // Checked before and after the call so a coroutine cancelled meanwhile throws here instead of
    // returning a stale response.
    currentCoroutineContext().ensureActive()
    val response = this.execute()
    // Partial GraphQL errors are only logged; the response is still returned so callers can use
    // whatever data arrived.
    if (response.hasErrors()) {
        response.errors?.forEach { log(LOG_TAG, it.message) }
    }
    currentCoroutineContext().ensureActive()
    response
} catch (e: Throwable) {
    // Each registered handler sees the failure before logging, including cancellations, so a
    // handler must not assume every exception is a real error.
    apolloExceptionHandlers.forEach { it.handleException(currentCoroutineContext(), e) }
    if (AppRegistry.DEBUG) {
        Log.e(LOG_TAG, e.localizedMessage ?: e.message ?: e::class.java.simpleName, e)
    } else if (e !is CancellationException) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    // Any thrown failure, including cancellation, ends as a null result rather than propagating to
    // the caller.
    null
}

// region HttpRequests

/**
 * Converts a [File] object into a Part of a multipart form-data request
 *
 * @param partName form-data part name (so that the server knows which name should the file receive)
 * @param contentType mime type of the file
 * @param file the file
 * @param fileName actual name of the file, if `null` will take the name of the file
 *
 * @return [MultipartBody.Part]
 */
fun prepareFilePart(
    partName: String,
    contentType: String,
    file: File,
    fileName: String? = null
): MultipartBody.Part =
    file.asRequestBody(contentType.toMediaTypeOrNull()).let {
        // Without an explicit name the server receives the file's own name on disk.
        MultipartBody.Part.createFormData(partName, fileName ?: file.name, it)
    }

/**
 * Converts a [InputStream] object into a Part of a multipart form-data request
 *
 * @param partName form-data part name (so that the server knows which name should the file receive)
 * @param contentType mime type of the file
 * @param fileName actual name of the file
 * @param input the stream
 *
 * @return [MultipartBody.Part]
 */
fun prepareFilePart(partName: String, contentType: String, fileName: String, input: InputStream): MultipartBody.Part =
    ByteArrayOutputStream().use { outputStream ->
        input.copyTo(outputStream)
        // The whole stream is held in memory, so very large inputs cost their full size in heap.
        outputStream.toByteArray().let { imageInByte ->
            imageInByte.toRequestBody(contentType.toMediaTypeOrNull()).let {
                MultipartBody.Part.createFormData(partName, fileName, it)
            }
        }
    }

// endregion

// region HTTP Logging

/**
 * Converts [Headers] into [List] of [String] pairs mapping the name to the value
 *
 * @return list of [String] pairs
 */
fun Headers.toList(): List<Pair<String, String?>> = names().map { it to get(it) }

/**
 * Converts a [RequestBody] into string format - mainly used for logging. [FormBody] is converted into its key-values.
 * [IOException] is caught and written instead.
 *
 * @return string representation of the request body
 */
fun RequestBody.string(): String =
    if (this is FormBody) (0 until size).joinToString(prefix = "\n\t", separator = "\n\t") {
        // Names and values stay in their URL-encoded form, for example "a%20b=c".
        encodedName(it) + "=" + encodedValue(it)
    }
    else try {
        // Writing the body into a buffer reads it; a one-shot body cannot be sent after being
        // logged this way.
        Buffer().also { writeTo(it) }.readUtf8()
    } catch (e: IOException) {
        "IOException[${e.message}]"
    }

// endregion

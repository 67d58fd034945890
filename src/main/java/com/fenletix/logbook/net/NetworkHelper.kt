package com.fenletix.logbook.net

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.apollographql.apollo.api.Response
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.support.TIMEZONE_UTC
import com.fenletix.android.commons.support.toDate
import com.fenletix.android.commons.support.toIsoOffsetDateTimeString
import com.fenletix.android.support.toUuidOrNull
import io.reactivex.Observable
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer

/**
 * Unused here; kept as the tag for this file's log output.
 */
private const val LOG_TAG = "NetworkHelper"

/**
 * Convenience utility function for deserializing UUID from GraphQL API
 */
val apolloUuidTypeAdapter: CustomTypeAdapter<UUID?> = object : CustomTypeAdapter<UUID?> {
    override fun encode(value: UUID?) = CustomTypeValue.GraphQLString(value.toString())
    // An unparseable string decodes to null rather than throwing.
    override fun decode(value: CustomTypeValue<*>) = value.value?.toString()?.toUuidOrNull()
}

/**
 * Convenience utility function for deserializing [Date] from GraphQL API
 */
val apolloInstantTypeAdapter: CustomTypeAdapter<Date?> = object : CustomTypeAdapter<Date?> {
    override fun encode(value: Date?): CustomTypeValue<*> = CustomTypeValue.GraphQLString(value!!.toIsoOffsetDateTimeString())
    override fun decode(value: CustomTypeValue<*>) = try {
        value.value?.toString()?.toDate()
    } catch (e: ParseException) {
        // Parse failures are rethrown unchecked so a malformed value fails the whole response
        // instead of decoding to null; a null or absent value still decodes to null.
        throw RuntimeException(e)
    }
}

/**
 * Convenience utility function for deserializing LocalDate from GraphQL API
 */
val apolloLocalDateTypeAdapter: CustomTypeAdapter<Date?> = object : CustomTypeAdapter<Date?> {
    // One formatter per adapter instance; SimpleDateFormat is not thread-safe, so concurrent
    // decoding through this shared adapter must not interleave. UTC keeps a date like 2020-03-15
    // from shifting a day with the device time zone.
    private val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TIMEZONE_UTC }
    override fun encode(value: Date?): CustomTypeValue<*> = CustomTypeValue.GraphQLString(synchronized(formatter) { formatter.format(value) })
    override fun decode(value: CustomTypeValue<*>) = try {
        value.value?.toString()?.run { synchronized(formatter) { formatter.parse(this) } }
    } catch (e: ParseException) {
        throw RuntimeException(e)
    }
}

/** Utility function for sending errors to Firebase */
val errorLogger = { e: Throwable -> FirebaseCrashlytics.getInstance().recordException(e) }

/** Blocks for the single response. Any error is sent to Firebase and `null` is returned instead. */
fun <T> Observable<Response<T>>.blockingSingleLoggingErrors() = try {
    // Throws if the observable emits zero or more than one item; that error is logged and turned
    // into null like any other.
    blockingSingle()
} catch (e: Exception) {
    FirebaseCrashlytics.getInstance().recordException(e)
    null
}

/** Blocks for the response. Any error is sent to Firebase and `null` is returned instead. */
fun <T> Single<Response<T>>.blockingGetLoggingErrors() = try {
    blockingGet()
} catch (e: Exception) {
    FirebaseCrashlytics.getInstance().recordException(e)
    null
}

/**
 * Convenience utility wrapper for [File]-based multi-part HTTP file upload
 */
fun prepareFilePart(partName: String, contentType: String, file: File, fileName: String? = null) = MultipartBody.Part
        .createFormData(partName, fileName ?: file.name, RequestBody.create(contentType.toMediaTypeOrNull(), file))

/**
 * Convenience utility wrapper for stream-based multi-part HTTP file upload
 */
fun prepareFilePart(partName: String, contentType: String, fileName: String, input: InputStream) = ByteArrayOutputStream()
        .use { out ->
            input.copyTo(out)
            // The whole stream is copied into memory before the part is built, so the body has a
            // known length and can be resent on retry; large inputs cost their full size in heap.
            MultipartBody.Part.createFormData(partName, fileName, RequestBody.create(contentType.toMediaTypeOrNull(), out.toByteArray()))
        }

/** Returns request body content as string */
fun RequestBody.string(): String = when (this) {
    is FormBody -> (0 until this.size).joinToString(separator = "\n\t", prefix = "\n\t") { this.encodedName(it) + "=" + this.encodedValue(it) }
    else -> try {
        // Writing to an in-memory buffer lets any body type be rendered, but a one-shot body may
        // be consumed by this call.
        val buffer = Buffer()
        this.writeTo(buffer)
        buffer.readUtf8()
    } catch (e: IOException) {
        "IOException[${e.message}]"
    }
}

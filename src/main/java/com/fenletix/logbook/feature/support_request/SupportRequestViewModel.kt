/*
 * Keeps the app's current support request in shared preferences and mirrors each stored value into
 * a read-only StateFlow for the UI. Every operation writes to preferences, never to the flows
 * directly; the change listener then reloads the changed key into its flow on the IO dispatcher.
 * fetch pulls the request from the GraphQL server, submit optionally zips local data and uploads
 * it before sending the submission mutation, and close ends the request on the server and clears
 * the stored fields. Bumping the shared refresh flow from anywhere in the app triggers another
 * fetch.
 */
package com.fenletix.logbook.feature.support_request

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.fs.createTempFile
import com.fenletix.android.network.SynchronizationNetworkService
import com.fenletix.android.network.executeLoggingErrors
import com.fenletix.android.network.prepareFilePart
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.getPackageInfo
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.logbook.graphql.CloseSupportRequestMutation
import com.fenletix.logbook.graphql.FetchSupportRequestQuery
import com.fenletix.logbook.graphql.SubmitSupportRequestMutation
import com.fenletix.logbook.graphql.type.SupportRequestSubmission
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class SupportRequestViewModel @Inject constructor(@ApplicationContext private val context: Context,
                                                  private val apolloClient: ApolloClient,
                                                  private val synchronizationNetworkService: SynchronizationNetworkService)
    : ViewModel() {

    /**
     * Kept in a field because SharedPreferences holds its change listeners only weakly, so a
     * listener passed inline could be garbage-collected and stop firing. Keys it does not know are
     * ignored.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == SupportRequestPreferences.UUID.key) {
            viewModelScope.launch(Dispatchers.IO) { _requestId.value = SupportRequestPreferences.UUID.get(context).toUuidOrNull() }
        } else if (key == SupportRequestPreferences.Status.key) {
            viewModelScope.launch(Dispatchers.IO) { _status.value = SupportRequestPreferences.Status.get(context) }
        } else if (key == SupportRequestPreferences.Email.key) {
            viewModelScope.launch(Dispatchers.IO) { _email.value = SupportRequestPreferences.Email.get(context) }
        } else if (key == SupportRequestPreferences.Message.key) {
            viewModelScope.launch(Dispatchers.IO) { _message.value = SupportRequestPreferences.Message.get(context) }
        } else if (key == SupportRequestPreferences.UploadData.key) {
            viewModelScope.launch(Dispatchers.IO) { _withData.value = SupportRequestPreferences.UploadData.get(context) }
        }
    }

    /**
     * Stays null until the stored id has been read, and also when the stored string does not
     * convert to a UUID, as after fetch stores an empty id.
     */
    private val _requestId: MutableStateFlow<UUID?> = MutableStateFlow(null)
    val requestId: StateFlow<UUID?> = _requestId.asStateFlow()

    private val _status: MutableStateFlow<SupportRequestStatus> = MutableStateFlow(SupportRequestStatus.NONE)
    val status: StateFlow<SupportRequestStatus> = _status.asStateFlow()

    private val _email: MutableStateFlow<String> = MutableStateFlow("")
    val email: StateFlow<String> = _email.asStateFlow()

    private val _message: MutableStateFlow<String> = MutableStateFlow("")
    val message: StateFlow<String> = _message.asStateFlow()

    private val _withData: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val withData: StateFlow<Boolean> = _withData.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) { _requestId.value = SupportRequestPreferences.UUID.get(context).toUuidOrNull() }
        viewModelScope.launch(Dispatchers.IO) { _status.value = SupportRequestPreferences.Status.get(context) }
        viewModelScope.launch(Dispatchers.IO) { _email.value = SupportRequestPreferences.Email.get(context) }
        viewModelScope.launch(Dispatchers.IO) { _message.value = SupportRequestPreferences.Message.get(context) }
        viewModelScope.launch(Dispatchers.IO) { _withData.value = SupportRequestPreferences.UploadData.get(context) }
        // refresh is a StateFlow, so setting it to the value it already holds emits nothing.
        // Callers must store a new number, for example incrementing 0 to 1, to start another
        // fetch. collectLatest also drops a pending collection when a newer value arrives.
        viewModelScope.launch(Dispatchers.Default) { refresh.collectLatest { fetch() } }
        // Registered after the initial loads have been launched, so later writes from fetch,
        // submit or close reach the flows through the listener.
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferenceListener)
        fetch()
    }

    private fun fetch() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = apolloClient.query(FetchSupportRequestQuery()).executeLoggingErrors()
            // Stops here if the view model was cleared while the query ran, so a late response
            // writes nothing to preferences.
            ensureActive()

            // let is called without a safe call, so the block also runs when the server returns no
            // request. With no errors, that clears the stored id and message and sets the status
            // to NONE. The email is only overwritten when one is present, so a typed address
            // survives.
            response?.data?.result.let { request ->
                if (response?.hasErrors() == false) {
                    SupportRequestPreferences.UUID.set(context, request?.id?.toString().orEmpty())
                    // Matches the server status string against enum names. An unknown or missing
                    // status falls back to NONE rather than failing.
                    val status = SupportRequestStatus.entries.firstOrNull { it.name == request?.onSupportRequest?.status }
                            ?: SupportRequestStatus.NONE
                    SupportRequestPreferences.Status.set(context, status)
                    (request?.onSupportRequest?.email ?: request?.onSupportRequest?.user?.email)?.let {
                        SupportRequestPreferences.Email.set(context, it)
                    }
                    SupportRequestPreferences.Message.set(context, request?.onSupportRequest?.message.orEmpty())
                }
            }
        }
    }

    fun submit(email: String, message: String, withData: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            SupportRequestPreferences.Email.set(context, email)
            SupportRequestPreferences.Message.set(context, message)
            SupportRequestPreferences.UploadData.set(context, withData)
            // Reuses the stored id when there is one, so a repeated submit targets the same
            // request. Otherwise a new random id is used for this attempt.
            val uuid = SupportRequestPreferences.UUID.get(context).toUuidOrNull() ?: UUID.randomUUID()

            // No zip is built when data upload is off, and dataFile stays null, which later skips
            // both the upload and the file fields of the mutation.
            val dataFile = if (withData) {
                // Create zip file
                context.createTempFile()
                        .zipData(context)
            } else null
            ensureActive()

            // Upload
            val result = if (dataFile == null) true
            else synchronizationNetworkService.uploadSupportRequest(uuid, dataFile).also {
                ensureActive()
                dataFile.delete()
            }
            ensureActive()

            // A failed upload marks the request ERROR and skips the mutation entirely, so the
            // server never records a submission without its file.
            if (!result) {
                SupportRequestPreferences.Status.set(context, SupportRequestStatus.ERROR)
                SupportRequestStatus.ERROR to null
            } else {
                // The email is read back from preferences and sent only when it is not blank. The
                // file name matches the name used for the upload, for example "3f2a…-….zip" for
                // that uuid, and both file fields are omitted when nothing was uploaded.
                val response = apolloClient
                        .mutation(SubmitSupportRequestMutation(SupportRequestSubmission(id = uuid,
                                application = Optional.presentIfNotNull(context.packageName),
                                email = Optional.presentIfNotNull(SupportRequestPreferences.Email
                                        .get(context).takeUnless { it.isBlank() }),
                                message = SupportRequestPreferences.Message.get(context),
                                fileName = Optional.presentIfNotNull(if (dataFile != null) "${uuid}.zip" else null),
                                fileOriginalName = Optional.presentIfNotNull(if (dataFile != null) "data.zip" else null))))
                        .executeLoggingErrors()
                ensureActive()

                // A null response means the call already failed and was logged by
                // executeLoggingErrors; either that or GraphQL errors leave the status at ERROR.
                if (response == null || response.hasErrors()) {
                    SupportRequestPreferences.Status.set(context, SupportRequestStatus.ERROR)
                    SupportRequestStatus.ERROR to null
                } else {
                    // The id is stored only after the server accepted the submission. If a first
                    // submit fails, no id is saved, and the next attempt draws a fresh random
                    // UUID.
                    SupportRequestPreferences.UUID.set(context, uuid.toString())
                    SupportRequestPreferences.Status.set(context, SupportRequestStatus.NEW)
                    SupportRequestStatus.NEW to uuid
                }
            }
        }
    }

    /**
     * On failure only the status changes to ERROR and the stored id stays, so a later close can
     * retry. On success the email and upload choice are kept for the next request.
     */
    fun close() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = apolloClient.mutation(CloseSupportRequestMutation()).executeLoggingErrors()
            if (response == null || response.hasErrors()) {
                SupportRequestPreferences.Status.set(context, SupportRequestStatus.ERROR)
            } else {
                SupportRequestPreferences.UUID.reset(context)
                SupportRequestPreferences.Status.reset(context)
                SupportRequestPreferences.Message.reset(context)
            }
        }
    }

    /**
     * Unregisters the same listener instance that init registered; without this the
     * application-wide preferences would keep calling into a dead view model.
     */
    override fun onCleared() {
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferenceListener)
        super.onCleared()
    }

    /**
     * Returns true only for a successful HTTP response. IO and runtime exceptions are turned into
     * false, logged to Logcat in debug builds and reported to Crashlytics otherwise. The call
     * blocks, which is why submit runs it on the IO dispatcher.
     */
    private fun SynchronizationNetworkService.uploadSupportRequest(uuid: UUID, tempFile: File): Boolean = try {
        // The form field is named "file" and the part carries the file name "data.zip", the same
        // name the mutation later sends as the original name.
        val part = prepareFilePart("file", "application/octet-stream", tempFile, "data.zip")
        uploadSupportRequestFile("${uuid}.zip", part).execute().isSuccessful
    } catch (e: IOException) {
        if (AppRegistry.DEBUG) {
            val localizedMessage = e.localizedMessage ?: e.message ?: e.javaClass.simpleName
            Log.println(Log.ERROR, LOG_TAG, localizedMessage + "\n" + Log.getStackTraceString(e))
        } else {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        false
    } catch (e: RuntimeException) {
        if (AppRegistry.DEBUG) {
            val localizedMessage = e.localizedMessage ?: e.message ?: e.javaClass.simpleName
            Log.println(Log.ERROR, LOG_TAG, localizedMessage + "\n" + Log.getStackTraceString(e))
        } else {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        false
    }

    // Packs the app preferences and the database, where present, into this file
    private fun File.zipData(context: Context): File {
        // Paths are resolved against the parent of filesDir, the app's data directory. Files that
        // do not exist are skipped, so with neither present the result is an empty zip that is
        // still uploaded. Entries use only the bare file name, which here gives the preferences
        // file name and "db.realm".
        ZipOutputStream(BufferedOutputStream(FileOutputStream(this))).use { stream ->
            listOf("shared_prefs/" + context.getPackageInfo().packageName + "_preferences.xml", "files/db.realm")
                    .mapNotNull { context.filesDir.parentFile?.resolve(it) }
                    .filter { it.exists() }
                    .forEach { file ->
                        stream.putNextEntry(ZipEntry(file.name))
                        // Each new putNextEntry closes the previous entry, and use on the outer
                        // stream finishes the archive before the file is returned.
                        BufferedInputStream(FileInputStream(file)).use { it.copyTo(stream) }
                    }
        }
        return this
    }

    companion object {
        /**
         * Used as the Logcat tag for upload failures in debug builds.
         */
        private val LOG_TAG = SupportRequestViewModel::class.simpleName
        /**
         * Shared by every instance through the companion object, so a single change refreshes
         * every live support request screen.
         */
        val refresh = MutableStateFlow(0)
    }
}

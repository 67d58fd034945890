/*
 * Shows the app's settings screen from an XML preference resource and reacts both to taps on
 * entries and to changes in the stored shared preferences. On resume it registers for preference
 * changes, makes itself the click listener of every leaf preference, and refreshes summaries and
 * visibility; on pause it stops listening. Several taps start flows that finish in other
 * callbacks: file pickers and permission requests come back through onActivityResult and
 * onRequestPermissionsResult under shared request codes, where backups go to BackupService,
 * restores are copied into a Restore folder before the app restarts, and ringtone choices are
 * stored. Moving data to another storage location runs on a background HandlerThread that is
 * created in onCreate and quit in onDestroy. Expert mode turns on after a run of taps on the info
 * entry, and any stored preference change resets that run.
 */
package com.fenletix.logbook.fragments

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceManager
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreferenceCompat
import com.apollographql.apollo.ApolloClient
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.services.MockLocationService
import com.fenletix.android.commons.support.areaUnit
import com.fenletix.android.commons.support.distanceUnit
import com.fenletix.android.commons.support.externalStorageAppDirectory
import com.fenletix.android.commons.support.externalStorageCount
import com.fenletix.android.commons.support.externalStoragePublicDirectory
import com.fenletix.android.commons.support.copyRecursively
import com.fenletix.android.commons.support.listFilesRecursively
import com.fenletix.android.commons.support.format
import com.fenletix.android.interaction.restartApp
import com.fenletix.android.commons.support.showToast
import com.fenletix.android.commons.support.speedUnit
import com.fenletix.android.commons.tasks.AsyncTaskWrapper
import com.fenletix.logbook.REQUEST_CODE_BACKUP_FILE
import com.fenletix.logbook.REQUEST_CODE_RESTORE_FILE
import com.fenletix.logbook.REQUEST_CODE_RINGTONE
import com.fenletix.logbook.R
import com.fenletix.logbook.concerns.LoginConcern
import com.fenletix.logbook.model.enums.LogEntryAuto
import com.fenletix.logbook.model.helpers.lastEntry
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.preferences.SynchronizationPreferences
import com.fenletix.logbook.preferences.ThemePreferences
import com.fenletix.logbook.preferences.Units
import com.fenletix.logbook.services.BackupService
import com.fenletix.logbook.support.Action
import com.fenletix.logbook.support.ApplicationAccount
import com.fenletix.logbook.support.applyBackground
import com.fenletix.logbook.support.applyTheme
import com.fenletix.logbook.support.assertPermissions
import com.fenletix.logbook.support.pickFile
import java.util.Date
import javax.inject.Inject
import kotlin.io.copyTo
import kotlin.io.deleteRecursively
import kotlin.io.resolve
import kotlin.io.use

/**
 * Implements both listener interfaces itself, so one instance receives every click on leaf
 * preferences and every shared preference change while it is resumed.
 */
class SettingsFragment : ComponentEnhancedPreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener,
    Preference.OnPreferenceClickListener {
    companion object {
        /**
         * Number of taps on the info preference that turns expert mode on; the count restarts at
         * zero whenever any shared preference changes.
         */
        private const val EXPERT_MODE_UNLOCK_COUNT = 20
        private val LOG_TAG: String? = SettingsFragment::class.simpleName

        const val ARG_REGISTER_URI = "registerUrl"

        /**
         * Builds a new fragment whose arguments bundle holds the URI's string form under
         * ARG_REGISTER_URI.
         */
        fun registerDevice(registerUri: Uri) = SettingsFragment()
            .apply { 
                arguments = Bundle().apply { 
                    putString(ARG_REGISTER_URI, "$registerUri")
                }
            }
    }

    /**
     * Filled by component.inject in onAttach; as a lateinit property, reading it before then
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    protected lateinit var persistenceHelper: PersistenceHelper

    @Inject
    protected lateinit var account: ApplicationAccount

    /**
     * Injected through its setter and nullable, so it stays null until injection runs.
     */
    @set:Inject
    protected var apolloClient: ApolloClient? = null

    @Inject
    lateinit var loginConcern: LoginConcern

    /**
     * Info taps counted since the last stored preference change.
     */
    private var infoClicked = 0
    /**
     * Background thread for storage moves in selectStorage; started in onCreate and quit in
     * onDestroy.
     */
    private lateinit var handlerThread: HandlerThread
    private lateinit var handler: Handler
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreate and onResume use persistenceHelper,
        // account and loginConcern.
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The preference tree is loaded here because onCreatePreferences does nothing.
        addPreferencesFromResource(R.xml.preferences)

        // Setup background thread
        handlerThread = HandlerThread("SettingsFragmentThread", Process.THREAD_PRIORITY_BACKGROUND)
        // The thread must be started before its looper is read, otherwise there is no looper to
        // build the handler on.
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root view from the superclass gets the backgroundLens colour only when a context is
        // available.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            context?.let { context ->
                setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundLens))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause means changes made while the screen is
        // paused are not delivered to onSharedPreferenceChanged.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).registerOnSharedPreferenceChangeListener(this)

        // Set click listener for every preference
        setOnPreferenceClickListener(preferenceScreen)
        // Visibility and the units summary are recomputed on every resume, because the stored
        // values may have changed while the screen was away.
        updatePreferences()
        updateUnitsSummary()
        loginConcern.updateLoginPreference()

        findPreference<SeekBarPreference>(
            getString(R.string.preferences_auto_log_interval_key)
        )?.let { preference ->
            preference.summary =
                getString(R.string.preferences_auto_log_interval_summary, preference.value)
            // Returning true lets the new value be stored, and the summary is built from that new
            // value; a value that is not an Int is passed to the format as null.
            preference.setOnPreferenceChangeListener { pref, value ->
                pref.summary = getString(R.string.preferences_auto_log_interval_summary, value as? Int)
                true
            }
        }

        // Values below 15 show the disabled text, so 10 shows it while 30 is formatted into the
        // normal summary.
        findPreference<SeekBarPreference>(
            getString(R.string.preferences_manual_log_reminder_interval_key)
        )?.let { preference ->
            preference.summary = if (preference.value >= 15)
                getString(R.string.preferences_manual_log_reminder_interval_summary, preference.value)
            else
                getString(R.string.preferences_manual_log_reminder_interval_summary_disabled)
            preference.setOnPreferenceChangeListener { pref, value ->
                val valueInt = value as? Int
                // The same threshold is applied to the incoming value, and a value that is not an
                // Int counts as disabled.
                pref.summary = if (valueInt != null && valueInt >= 15)
                    getString(R.string.preferences_manual_log_reminder_interval_summary, valueInt)
                else
                    getString(R.string.preferences_manual_log_reminder_interval_summary_disabled)
                true
            }
        }

        findPreference<SeekBarPreference>(
            getString(R.string.preferences_off_course_tolerance_key)
        )?.let { preference ->
            preference.summary =
                getString(R.string.preferences_off_course_tolerance_summary, preference.value)
            preference.setOnPreferenceChangeListener { pref, value ->
                pref.summary = getString(R.string.preferences_off_course_tolerance_summary, value as? Int)
                true
            }
        }

        findPreference<SeekBarPreference>(
            getString(R.string.preferences_min_accuracy_key)
        )?.let { preference ->
            preference.summary =
                getString(R.string.preferences_min_accuracy_summary, preference.value)
            preference.setOnPreferenceChangeListener { pref, value ->
                pref.summary = getString(R.string.preferences_min_accuracy_summary, value as? Int)
                true
            }
        }

        // The summary always shows the current server text, and a null text leaves the summary
        // empty.
        findPreference<EditTextPreference>(getString(R.string.preferences_nmea_server_key))?.let { preference ->
            preference.summaryProvider = Preference.SummaryProvider<EditTextPreference> { pref ->
                pref.text
            }
        }

        findPreference<Preference>(getString(R.string.preferences_info_key))?.let { preference ->
            preference.setTitle(R.string.app_name)
        }
        
        // The summary shows the installed version name; if the package lookup fails the summary is
        // left as it was, and with no context it becomes empty.
        findPreference<Preference>(getString(R.string.preferences_info_key))?.let { preference ->
            try {
                preference.summary = context?.let {
                    val packageName = it.packageName
                    getString(R.string.preferences_info_summary, it.packageManager.getPackageInfo(packageName, 0).versionName)
                } ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                // No-op
            }
        }
    }

    override fun onPause() {
        super.onPause()
        PreferenceManager.getDefaultSharedPreferences(requireContext()).unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Later calls through interaction?, such as the restore task's onFinish, then do nothing;
        // selectStorage keeps a local copy captured before posting, so a running move still hides
        // its progress.
        interaction = null
    }

    override fun onDestroy() {
        // quitSafely still delivers messages that are already due, such as a posted storage move,
        // while the older quit drops every pending message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            handlerThread.quitSafely()
        else
            @Suppress("DEPRECATION")
            handlerThread.quit()
        super.onDestroy()
    }

    /**
     * Hides the activity's trip, entry, photo, export, showcase and settings actions while this
     * screen is shown; items missing from the menu are skipped.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.action_trip_start)?.isVisible = false
        menu.findItem(R.id.action_new_entry)?.isVisible = false
        menu.findItem(R.id.action_photo_take)?.isVisible = false
        menu.findItem(R.id.action_photo_pick)?.isVisible = false
        menu.findItem(R.id.action_trip_pause)?.isVisible = false
        menu.findItem(R.id.action_trip_resume)?.isVisible = false
        menu.findItem(R.id.action_trip_stop)?.isVisible = false
        menu.findItem(R.id.action_export)?.isVisible = false
        menu.findItem(R.id.action_show_showcase)?.isVisible = false
        menu.findItem(R.id.action_show_settings)?.isVisible = false
    }

    /**
     * Returning false for unknown keys leaves the click to the preference's own handling, which
     * matters because this listener is attached to every leaf; while not added nothing runs and
     * false is returned.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        if (isAdded)
            when (preference.key) {
                getString(R.string.preferences_about_key) ->
                    Action.SHOW_ABOUT.call(interaction)
                getString(R.string.preferences_info_key) -> {
                    // The unlock fires only when the count reaches exactly the limit, so further
                    // taps after that do nothing more until a preference change resets the count.
                    infoClicked++
                    if (infoClicked == EXPERT_MODE_UNLOCK_COUNT) {
                        ApplicationPreferences.ExpertMode.set(context, true)
                        context?.let { it.showToast(R.string.preferences_expert_mode_unlocked, Toast.LENGTH_SHORT) }
                        loginConcern.updateLoginPreference()
                    }
                }
                getString(R.string.preferences_notification_sound_key) -> {
                    // Positions must match the items in R.array.ringtones: index 0 is the bundled
                    // sound, and null at index 1 opens the system picker instead of storing a
                    // value.
                    val ringtones = arrayOf(
                        "android.resource://${context?.packageName}/${R.raw.sound_moderato_short}", // Default
                        null // Choose new one
                    )
                    AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
                        .setTitle(R.string.preferences_notification_sound_title)
                        .setItems(R.array.ringtones) { _, idx ->
                            if (ringtones[idx] == null) {
                                startActivityForResult(
                                    Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
                                        putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL)
                                        putExtra(
                                            RingtoneManager.EXTRA_RINGTONE_TITLE,
                                            getString(R.string.settings_item_ringtone_title)
                                        )

                                        // Preselects the stored ringtone, or the default alarm
                                        // sound when nothing is stored or there is no context.
                                        putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, context
                                            ?.let { ApplicationPreferences.Ringtone.get(it)?.let { Uri.parse(it) } }
                                            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                                        )
                                    },
                                    REQUEST_CODE_RINGTONE
                                )
                            } else {
                                // The null case is handled above, so the non-null assertion holds
                                // here.
                                ApplicationPreferences.Ringtone.set(context, ringtones[idx]!!)
                            }
                        }
                        .show()
                }
                // Taps alternate between logout and login depending on the account's current
                // sign-in state.
                getString(R.string.preferences_login_key) ->
                    if (account.isSignedIn)
                        loginConcern.logout()
                    else
                        loginConcern.login()
                getString(R.string.preferences_storage_key) ->
                    selectStorage()
                // The name carries a timestamp down to milliseconds, so backups made in quick
                // succession still get distinct file names.
                getString(R.string.preferences_backup_key) ->
                    "LogbookBackup-${format(Date(), "yyyy-MM-dd-HH-mm-ss-SSS")}.backup"
                        .let { fileName ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                pickFile(
                                    requestCode = REQUEST_CODE_BACKUP_FILE,
                                    type = "application/octet-stream",
                                    perm = Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    filename = fileName)
                            else
                                context?.let { context ->
                                    externalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.let {
                                        val uri = Uri.fromFile(it.resolve(fileName))
                                        ContextCompat.startForegroundService(
                                            context,
                                            Intent(context, BackupService::class.java)
                                                .putExtra("uri", uri)
                                        )
                                    }
                                }
                        }
                // The chosen document comes back in onActivityResult under
                // REQUEST_CODE_RESTORE_FILE.
                getString(R.string.preferences_restore_key) ->
                    pickFile(
                        requestCode = REQUEST_CODE_RESTORE_FILE,
                        type = "application/octet-stream",
                        perm = Manifest.permission.READ_EXTERNAL_STORAGE)
                else -> return false
            }

        // Keys matched above report the click as handled only while the fragment is attached.
        return isAdded
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request codes below must match those passed to startActivityForResult
        // and pickFile, and the permission request codes handled below.
        if (resultCode == RESULT_OK) when (requestCode) {
            REQUEST_CODE_RINGTONE -> {
                // Below Lollipop the method returns here, so a picked ringtone is not stored on
                // those versions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
                data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)?.let {
                    ApplicationPreferences.Ringtone.set(context, it.toString())
                }
            }
            REQUEST_CODE_BACKUP_FILE -> {
                // Hands the chosen document URI to BackupService under the extra "uri", the same
                // extra the pre-Lollipop path uses.
                context?.let { context ->
                    data?.data
                        ?.let { uri ->
                            ContextCompat.startForegroundService(
                                context,
                                Intent(context, BackupService::class.java)
                                    .putExtra("uri", uri)
                            )
                        }
                }
            }
            REQUEST_CODE_RESTORE_FILE -> {
                context?.let { context ->
                    data?.data
                        ?.let { uri ->
                            interaction?.setProgressVisibility(true)
                            // The body copies the chosen document into data.zip inside the Restore
                            // folder of the current storage location and yields false only when
                            // that folder cannot be resolved; onFinish hides the progress and
                            // restarts the app only on true, so false or null shows an error
                            // toast.
                            AsyncTaskWrapper.oneShot<Unit, Boolean>(
                                body = {
                                    context.externalStorageAppDirectory(ApplicationPreferences.Storage.get(context),
                                        "Restore")?.let { folder ->
                                        folder.resolve("data.zip").let { file ->
                                           file.outputStream().use { outputStream ->
                                               context.contentResolver.openInputStream(uri)?.use { inputStream ->
                                                   inputStream.copyTo(outputStream)
                                               }
                                               true
                                           }
                                        }
                                    } ?: false
                                },
                                onFinish = { ok ->
                                    interaction?.setProgressVisibility(false)
                                    if (ok == true)
                                        context.restartApp()
                                    else
                                        context.showToast(R.string.error_unexpected, Toast.LENGTH_LONG)
                                }
                            )
                        }
                }
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // No-op
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Because every change resets the counter, unlocking expert mode needs the full run of
        // info taps with no preference change in between.
        infoClicked = 0
        if (isAdded) context?.let { context ->
            when (key) {
                ApplicationPreferences.BackgroundImage.getKey(context) -> {
                    (activity as? AppCompatActivity)?.let { it.applyBackground() }
                }
                ApplicationPreferences.ExpertMode.getKey(context) -> {
                    updatePreferences()
                }
                // A new server URL takes effect only through a full app restart.
                SynchronizationPreferences.ServerUrlBase.getKey(context) -> {
                    context.restartApp()
                }
                ApplicationPreferences.Units.getKey(context) -> {
                    // afterChange runs with the newly stored value before the summary and
                    // visibility are refreshed, so both reflect whatever it changed.
                    ApplicationPreferences.Units.afterChange(context, ApplicationPreferences.Units.get(context))
                    updateUnitsSummary()
                    updatePreferences()
                }
                // Changing a single unit only rewrites the units summary; visibility depends on
                // the Units choice handled above.
                UnitPreferences.Area.getKey(context),
                UnitPreferences.Distance.getKey(context),
                UnitPreferences.DistanceSmall.getKey(context),
                UnitPreferences.Length.getKey(context),
                UnitPreferences.Speed.getKey(context) -> {
                    updateUnitsSummary()
                }
                ThemePreferences.Selected.getKey(context),
                ThemePreferences.AmbientLight.getKey(context) -> {
                    (activity as? AppCompatActivity)?.let { it.applyTheme() }
                }
                ApplicationPreferences.MockLocation.getKey(context) -> {
                    // When the switch is on, mock updates start from the last log entry's
                    // position, or from 0,0 when there is no entry or it lacks a coordinate; when
                    // it is off the service is stopped.
                    if (sharedPreferences.getBoolean(getString(R.string.preferences_mock_location_key), false)) {
                        val entry = persistenceHelper.lastEntry(null, LogEntryAuto.BOTH)
                        val latitude = entry?.latitude
                        val longitude = entry?.longitude
                        val location = if (latitude != null && longitude != null) LatLng(latitude, longitude)
                            else LatLng(0.0, 0.0)
                        MockLocationService.start(context, 500, location)
                    } else {
                        MockLocationService.stop()
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After a permission grant the same picker is opened again, so the flow continues as if
        // the tap had succeeded; a denial does nothing.
        when (requestCode) {
            REQUEST_CODE_BACKUP_FILE -> {
                if (assertPermissions(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    pickFile(
                        requestCode = REQUEST_CODE_BACKUP_FILE,
                        type = "application/octet-stream",
                        perm = Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        filename = "LogbookBackup-${format(Date(), "yyyy-MM-dd-HH-mm-ss-SSS")}.zip")
            }
            REQUEST_CODE_RESTORE_FILE -> {
                if (assertPermissions(permissions, grantResults, Manifest.permission.READ_EXTERNAL_STORAGE))
                    pickFile(
                        requestCode = REQUEST_CODE_RESTORE_FILE,
                        type = "application/octet-stream",
                        perm = Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    /**
     * Labels each external files directory: the first is always "Primary", and the others use the
     * last path segment once the app suffix is removed, so
     * "/storage/ABCD-1234/Android/data/com.fenletix.logbook/files" becomes "ABCD-1234"; a null
     * entry becomes an empty label.
     */
    private fun selectStorage() {
        context?.let { context ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                @Suppress("DEPRECATION")
                arrayOf(context.getExternalFilesDir(null) )
            else
                context.getExternalFilesDirs(null)
        }?.map { file ->
            file?.absolutePath?.replace("/Android/data/com.fenletix.logbook/files", "") ?: ""
        }?.mapIndexed { index, name ->
            if (index == 0) "Primary" else name.split("/").lastOrNull()
        }
            ?.let { names ->
                context?.let { context ->
                    AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
                        .setTitle(R.string.preferences_storage_title)
                        .setSingleChoiceItems(
                            names.toTypedArray(),
                            ApplicationPreferences.Storage.get(context)
                        ) { di, idx ->
                            val fromIdx = ApplicationPreferences.Storage.get(context)
                            // The move runs only when a different index is chosen, both folders
                            // resolve and the interaction exists; otherwise the dialog just
                            // closes.
                            val fromFolder = context.externalStorageAppDirectory(fromIdx)
                            val toFolder = context.externalStorageAppDirectory(idx)
                            if (fromIdx != idx && fromFolder != null && toFolder != null) {
                                val interaction = interaction
                                if (interaction != null) {
                                    interaction.setProgressVisibility(true)
                                    handler.post {
                                        // Files are moved only if their total size is below the
                                        // free space at the target; for example 300 MB of files
                                        // against 200 MB free shows an error and moves nothing.
                                        if (fromFolder.listFilesRecursively().filter { it.isFile }.sumOf { it.length() } < toFolder.freeSpace) {
                                            try {
                                                // Copying with overwrite, then deleting the source,
                                                // then storing the new index means the preference
                                                // changes only after both steps succeed; if either
                                                // throws, the stored index stays on the old
                                                // location.
                                                fromFolder.copyRecursively(toFolder, true)
                                                fromFolder.deleteRecursively()
                                                ApplicationPreferences.Storage.set(context, idx)
                                            } catch (_: Exception) {
                                                context.showToast(R.string.error_unexpected)
                                            }
                                        } else {
                                            context.showToast(R.string.error_unexpected)
                                        }
                                        // This code runs on the background handler thread, so
                                        // hiding the progress indicator is posted back to the main
                                        // looper.
                                        Handler(Looper.getMainLooper()).post {
                                            interaction.setProgressVisibility(false)
                                        }
                                    }
                                }
                            }
                            // The dialog closes at once while any move keeps running in the
                            // background.
                            di.dismiss()
                        }
                        .show()
                }
            }
    }

    /**
     * Recurses through groups so that every leaf gets this fragment as its click listener; groups
     * themselves get no listener.
     */
    private fun setOnPreferenceClickListener(preference: Preference) {
        if (preference is PreferenceGroup) {
            (0 until preference.preferenceCount).forEach {
                setOnPreferenceClickListener(preference.getPreference(it))
            }
        } else
            preference.onPreferenceClickListener = this
    }

    /**
     * Update summary for units preference
     */
    private fun updateUnitsSummary() {
        // The summary lists the current area, distance, small distance, length and speed units in
        // that order.
        preferenceScreen?.findPreference<Preference>(getString(R.string.preferences_units_key))
            ?.let { preference ->
                preference.summary = getString(
                    R.string.preferences_units_summary,
                    context?.areaUnit(),
                    context?.distanceUnit(UnitPreferences.Distance),
                    context?.distanceUnit(UnitPreferences.DistanceSmall),
                    context?.distanceUnit(UnitPreferences.Length),
                    context?.speedUnit()
                )
            }
    }

    private fun updatePreferences() {
        // The cloud category is hidden on versions below Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            findPreference<PreferenceGroup>(getString(R.string.preferences_category_cloud_key))?.isVisible = false

        // The notification sound entry is shown only below Android O.
        findPreference<Preference>(getString(R.string.preferences_notification_sound_key))?.isVisible =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O

        findPreference<PreferenceGroup>(getString(R.string.preferences_category_accuracy_interval_key))
            .let { accuracy ->
                if ((context?.externalStorageCount() ?: 0) <= 1)
                    preferenceScreen.findPreference<Preference>(getString(R.string.preferences_storage_key))?.isVisible = false

                // The individual unit entries are visible only when Units is CUSTOM; an unset
                // value is read as NAUTICAL_METRIC, which hides them.
                val customUnit = ApplicationPreferences.Units.get(context, Units.NAUTICAL_METRIC) == Units.CUSTOM
                accuracy?.findPreference<Preference>(getString(R.string.preferences_area_unit_key))?.isVisible = customUnit
                accuracy?.findPreference<Preference>(getString(R.string.preferences_distance_unit_key))?.isVisible = customUnit
                accuracy?.findPreference<Preference>(getString(R.string.preferences_distance_small_unit_key))?.isVisible = customUnit
                accuracy?.findPreference<Preference>(getString(R.string.preferences_length_unit_key))?.isVisible = customUnit
                accuracy?.findPreference<Preference>(getString(R.string.preferences_speed_unit_key))?.isVisible = customUnit
            }

        // The expert category's visibility and the expert switch both follow the stored ExpertMode
        // flag, so unlocking by taps makes both appear on the next refresh.
        preferenceScreen
            .findPreference<Preference>(getString(R.string.preferences_expert_mode_category_key))?.isVisible = ApplicationPreferences.ExpertMode.get(context, false)

        findPreference<SwitchPreferenceCompat>(getString(R.string.preferences_expert_mode_key))
            ?.isChecked = ApplicationPreferences.ExpertMode.get(context, false)
    }
}

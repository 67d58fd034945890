/*
 * Signs this device into an account from a host fragment, either by scanning a registration code
 * or by entering email and password. Each path sends a GraphQL mutation and hands the returned
 * token to updateToken, which signs in and offers to synchronize. Fragment lifecycle calls drive
 * the work: onCreate builds the barcode detector that loginWithBarcode checks later, and
 * onAttach/onDetach hold the Interaction used for navigation and progress. onResume/onPause
 * bracket a listener for the auto-sync preference. Scanner and camera-permission results come back
 * through onActivityResult and onRequestPermissionsResult and re-enter registerDevice or
 * loginWithBarcode.
 */
package com.fenletix.logbook.concerns

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.rxMutate
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.REQUEST_CODE_CAMERA_PERMISSION
import com.fenletix.android.commons.annotations.ForFragment
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.hasAllPermission
import com.fenletix.android.commons.support.toIsoLocalDateTimeString
import com.fenletix.android.commons.support.log
import com.fenletix.android.commons.support.showToast
import com.fenletix.android.commons.tasks.AsyncTaskWrapper
import com.fenletix.logbook.ConfirmRegistrationMutation
import com.fenletix.logbook.PairDeviceMutation
import com.fenletix.logbook.REQUEST_CODE_LOGIN_QR_CODE
import com.fenletix.logbook.R
import com.fenletix.logbook.dialogs.LoginDialog
import com.fenletix.logbook.dialogs.LoginInstructionsDialog
import com.fenletix.logbook.fragments.BarcodeScannerFragment
import com.fenletix.logbook.net.errorLogger
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.preferences.SynchronizationPreferences
import com.fenletix.logbook.support.ApplicationAccount
import com.fenletix.logbook.support.assertPermissions
import java.util.Date
import javax.inject.Inject

/**
 * When apolloClient is null, the ?. chains in both login paths skip the mutation without any
 * message to the user.
 */
@FragmentScope
class LoginConcern @Inject constructor(
		private val applicationContext: Context,
		@ForFragment private val activity: FragmentActivity,
		@ForFragment internal val fragment: Fragment,
		internal val account: ApplicationAccount,
		internal val apolloClient: ApolloClient?,
		internal val persistenceHelper: PersistenceHelper) : FragmentConcern,
                                                                     SharedPreferences.OnSharedPreferenceChangeListener {
	companion object {

		private val LOG_TAG = LoginConcern::class.simpleName
	}

	/**
	 * Built in onCreate; loginWithBarcode reads isOperational, so a barcode login before onCreate
	 * throws UninitializedPropertyAccessException.
	 */
	internal lateinit var detector: BarcodeDetector
	/**
	 * Set only when the attached context implements Interaction; while it is null, navigation and
	 * progress calls do nothing.
	 */
	internal var interaction: Interaction? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		detector = BarcodeDetector.Builder(applicationContext)
				.setBarcodeFormats(Barcode.DATA_MATRIX or Barcode.QR_CODE)
				.build()
	}

	/**
	 * When true, the in-app BarcodeScannerFragment is used even if the detector is not
	 * operational, and the external scanner is never launched.
	 */
	var forceOwnBarcodeScanner = false

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	override fun onCreateView(rootView: View?, savedInstanceState: Bundle?) {
		super.onCreateView(rootView, null)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			// A fragment started with a "registerUrl" argument registers as soon as its view is
			// created, tagged "argument" in analytics; below Lollipop the argument is ignored.
			fragment.arguments?.takeIf { it.containsKey("registerUrl") }?.getString("registerUrl")
			    ?.let { registerDevice(it, "argument") }
		}
	}

	override fun onResume() {
		super.onResume()
		// Registered only while resumed, so preference changes made while paused never reach
		// onSharedPreferenceChanged.
		PreferenceManager.getDefaultSharedPreferences(applicationContext)
		                 .registerOnSharedPreferenceChangeListener(this)
	}

	override fun onPause() {
		PreferenceManager.getDefaultSharedPreferences(applicationContext).unregisterOnSharedPreferenceChangeListener(this)
		super.onPause()
	}

	override fun onAttach(context: Context?) {
		if (context is Interaction) {
			interaction = context
		}
	}

	override fun onDetach() {
		interaction = null
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		super.onActivityResult(requestCode, resultCode, intent)
		// REQUEST_CODE_LOGIN_QR_CODE is the request code passed when the external scanner intent is started; results
		// with other codes or without RESULT_OK are ignored here.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOGIN_QR_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			try {
				// "SCAN_RESULT" is the extra read for the scanned text; a result with no such
				// extra shows the setup-failed toast and is reported to Crashlytics instead of
				// registering.
				val text = intent?.getStringExtra("SCAN_RESULT")
				if (text != null) {
					registerDevice(text, "zxing")
				} else {
					applicationContext.showToast(R.string.sign_in_detection_setup_failed, Toast.LENGTH_LONG)
					FirebaseCrashlytics.getInstance().recordException(RuntimeException("Could not set up the QR code detector"))
				}
			} catch (e: Exception) {
				applicationContext.showToast("Failed to load Image", Toast.LENGTH_SHORT)
				Log.e(LOG_TAG, e.toString())
			}

		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// The barcode flow is retried only when this request code matches and the camera
		// permission is among the granted results; a denial ends it silently.
		if (requestCode == REQUEST_CODE_CAMERA_PERMISSION && assertPermissions(permissions, grantResults, Manifest.permission.CAMERA)) {
			loginWithBarcode()
		}
	}

	override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
		if (fragment.isAdded) {
			// Only the auto-sync key matters. Turning it on while signed in offers a sync dialog,
			// and turning it off while signed in cancels periodic sync. When signed out, nothing
			// happens either way.
			if (key == SynchronizationPreferences.Auto.getKey(applicationContext)) {
				if (SynchronizationPreferences.Auto[applicationContext, false] && account.isSignedIn) {
					synchronize(true)
				} else if (account.isSignedIn) {
					account.cancelPeriodicSynchronization()
				}
			}
		}
	}

	/**
	 * The positive button picks the barcode path and the negative button the credentials path;
	 * dismissing the dialog starts neither.
	 */
	fun login() {
		AlertDialog.Builder(activity, R.style.Theme_SailExpert_Dialog_Alert)
				.setIcon(R.drawable.ic_person)
				.setTitle(R.string.login)
				.setMessage(R.string.sign_in_options_question)
				.setPositiveButton(R.string.sign_in_option_barcode) { _, _ ->
					loginWithBarcode()
				}
				.setNegativeButton(R.string.sign_in_option_credentials) { _, _ ->
					loginWithCredentials()
				}
				.show()
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private fun loginWithBarcode() {
		// Below Android M the camera permission is granted at install time, so no runtime request
		// is made and the flow continues straight away.
		if (!hasAllPermission(applicationContext, Manifest.permission.CAMERA)
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// The answer returns through onRequestPermissionsResult with code
			// REQUEST_CODE_CAMERA_PERMISSION, which retries the barcode flow once the camera is granted.
			fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_CAMERA_PERMISSION)
			return
		}
		// The instructions dialog is shown first, and the scanner is picked only after it
		// finishes. With no operational detector and no forced in-app scanner, the external scan
		// intent is used. If no app handles it, startActivityForResult throws
		// ActivityNotFoundException, a RuntimeException, and the store page for the scanner opens
		// instead.
		LoginInstructionsDialog().onFinish {
			if (!detector.isOperational && !forceOwnBarcodeScanner) {
				try {
					val intent = Intent("com.google.zxing.client.android.SCAN")
					intent.putExtra("SCAN_MODE", "QR_CODE_MODE")
					fragment.startActivityForResult(intent, REQUEST_CODE_LOGIN_QR_CODE)
				} catch (e: RuntimeException) {
					val marketIntent = Intent(Intent.ACTION_VIEW,
					                      Uri.parse("market://details?id=com.google.zxing.client.android"))
					fragment.startActivity(marketIntent)
				}
			} else {
				// The scanned text goes to registerDevice tagged "barcode"; with no interaction,
				// no scanner is shown.
				interaction?.goto(BarcodeScannerFragment().onSuccess { registerDevice(it, "barcode") })
			}
		}.show(activity.supportFragmentManager, null)
	}

	private fun loginWithCredentials() {
		// PairDeviceMutation returns the token directly. A null token shows the failure toast on
		// the main looper, and transport errors go to errorLogger. Analytics logs the content type
		// "credentials".
		LoginDialog().onEnter { email, password ->
			apolloClient
					?.rxMutate(PairDeviceMutation(email, password))
					?.subscribe(
							{ response ->
								val token = response.data()?.result
								if (token != null) {
									updateToken(token)
									applicationContext.log(FirebaseAnalytics.Event.LOGIN, mapOf(
											FirebaseAnalytics.Param.START_DATE to Date().toIsoLocalDateTimeString(),
											FirebaseAnalytics.Param.CONTENT_TYPE to "credentials"
									))
								} else {
									Handler(Looper.getMainLooper()).post {
										applicationContext.showToast(R.string.sign_in_failed_message, Toast.LENGTH_LONG)
									}
								}
							},
							errorLogger
					)
		}.show(activity.supportFragmentManager, null)
	}

	fun logout() {
		AlertDialog.Builder(activity, R.style.Theme_SailExpert_Dialog_Alert)
				.setIcon(R.drawable.ic_person)
				.setTitle(R.string.sign_out_warning_title)
				.setMessage(R.string.sign_out_warning_message)
				.setPositiveButton(R.string.yes) { dialog, _ ->
					interaction?.setProgressVisibility(true)
					// The body clears synced data, resets user features and turns auto-sync off on
					// a background task; progress is hidden in onFinish.
					AsyncTaskWrapper.oneShot<Unit, Unit>(
							body = {
								persistenceHelper.clearSynchronizedData()
								ApplicationPreferences.UserFeatures.reset(applicationContext)
								SynchronizationPreferences.Auto[applicationContext] = false
								null
							},
							onFinish = { interaction?.setProgressVisibility(false) })
					// Sign-out and the preference refresh run straight away, without waiting for
					// the background body above to finish.
					account.signOut()
					updateLoginPreference()
					dialog.dismiss()
				}
				.setNegativeButton(R.string.no, null)
				.show()
	}

	/**
	 * Works only when the fragment is a PreferenceFragmentCompat and returns it, or null
	 * otherwise, in which case nothing is updated.
	 */
	fun updateLoginPreference(): PreferenceFragmentCompat? {
		(fragment as? PreferenceFragmentCompat)?.let { preferences ->
			preferences.findPreference<Preference>(preferences.getString(R.string.preferences_login_key))?.apply {
				setTitle(if (account.isSignedIn) R.string.logout else R.string.login)
				setSummary(if (account.isSignedIn) R.string.preferences_logout_summary else R.string.preferences_login_summary)
				isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
			}
			preferences.findPreference<SwitchPreferenceCompat>(preferences.getString(R.string.preferences_auto_sync_key))
					?.apply {
						// The double negation means the switch is visible only when signed in and
						// on Lollipop or later.
						isVisible = !(!account.isSignedIn || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
						// The checked state mirrors the stored auto-sync flag, which defaults to
						// false.
						isChecked = SynchronizationPreferences.Auto[context, false]
					}
		}
		return fragment as? PreferenceFragmentCompat
	}

	fun registerDevice(url: String, type: String) {
		try {
			// Only URIs whose path starts with "/qrcode/login/" are handled; any other text is
			// ignored with no message. For example, path "/qrcode/login/AB12" gives substring(14)
			// = "AB12", since the prefix is 14 characters long.
			Uri.parse(url)?.let { qrCodeUri ->
				if (qrCodeUri.path?.startsWith("/qrcode/login/") == true) {
					// Registration code follows the "/qrcode/login/" prefix
					val code = qrCodeUri.path?.substring(14) ?: ""
					interaction?.setProgressVisibility(true)
					// Synced data is cleared before the mutation is sent, so it is gone even if
					// registration then fails.
					persistenceHelper.clearSynchronizedData()

					apolloClient
							?.rxMutate(ConfirmRegistrationMutation(code))
							?.subscribe(
									{ response ->
										updateToken(response.data()?.result)
										applicationContext.log(FirebaseAnalytics.Event.LOGIN, mapOf(
												FirebaseAnalytics.Param.START_DATE to Date().toIsoLocalDateTimeString(),
												FirebaseAnalytics.Param.CONTENT_TYPE to type
										))
									},
									errorLogger
							)
				}
			}
		} catch (e: Exception) {
			// Parse or subscribe exceptions are reported to Crashlytics and not rethrown.
			FirebaseCrashlytics.getInstance().recordException(e)
		} finally {
			// Runs once the try block returns, on success or exception, and hides the progress
			// shown above.
			interaction?.setProgressVisibility(false)
		}
	}

	/**
	 * Handles both login paths. A non-null token enables auto-sync, stores the token and signs in.
	 * Then, on the main looper, it shows a toast, refreshes the preferences if the fragment is
	 * still added, and offers a full resync.
	 */
	fun updateToken(token: String?) {
		if (token != null) {
			SynchronizationPreferences.Auto[applicationContext] = true
			account.token = token
			account.signIn()
			Handler(Looper.getMainLooper()).post {
				applicationContext.showToast(R.string.sign_in_success_message, Toast.LENGTH_SHORT)
				if (fragment.isAdded) {
					try {
						updateLoginPreference()
					} catch (e: Exception) {
						FirebaseCrashlytics.getInstance().recordException(e)
					}
				}
				synchronize(true)
			}
		} else {
			// A null token, such as a registration response with no result, is reported and shown
			// as an unexpected-error toast.
			FirebaseCrashlytics.getInstance().recordException(RuntimeException("Unexpected error during login"))
			Handler(Looper.getMainLooper()).post {
				applicationContext.showToast(R.string.error_unexpected, Toast.LENGTH_SHORT)
			}
		}
	}

	/**
	 * Yes starts an immediate sync with the given fullResync flag, and No schedules periodic sync
	 * instead.
	 */
	private fun synchronize(fullResync: Boolean) {
		AlertDialog.Builder(activity, R.style.Theme_SailExpert_Dialog_Alert)
				.setIcon(R.drawable.ic_sync)
				.setTitle(R.string.synchronize_dialog_title)
				.setMessage(R.string.synchronize_dialog_message)
				.setPositiveButton(R.string.yes) { _, _ ->
					account.synchronize(true, fullResync)
				}
				.setNegativeButton(R.string.no) { _, _ ->
					account.schedulePeriodicSynchronization()
				}
				.show()
	}
}

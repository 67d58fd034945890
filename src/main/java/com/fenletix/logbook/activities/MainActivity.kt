/*
 * Runs the app's main screen: a drawer layout with a toolbar, a navigation drawer and one fragment
 * container, and sends menu, drawer and notification choices to Action values that call back into
 * the activity through its Interaction methods. onCreate injects dependencies, sets up theme and
 * drawer, puts the main pager on the back stack on a fresh start, and fires two GraphQL queries
 * that store the user's features and decide between an update dialog and a rate dialog. onResume
 * and onPause register and unregister, as a pair, two broadcast receivers, a preference listener,
 * the light sensor and the NMEA listener. startWith keeps the main pager entry at the bottom of
 * the back stack, and goBack and onBackPressed call it again when the stack empties. Light
 * readings drive the theme, and NMEA location readings are kept in lastLocation.
 */
package com.fenletix.logbook.activities

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.rxQuery
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.activities.TransitionAnimation
import com.fenletix.android.commons.api.ActionInterface
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.api.KeyDownInterface
import com.fenletix.android.commons.api.LightListener
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.components.ComponentProvider
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.sensors.LightSensor
import com.fenletix.android.commons.services.MockLocationService
import com.fenletix.android.support.getAndroidName
import com.fenletix.android.commons.support.closeSoftKeyboard
import com.fenletix.android.commons.support.showToast
import com.fenletix.logbook.APPLICATION_VERSION
import com.fenletix.logbook.GetInfoQuery
import com.fenletix.logbook.GetPrincipalQuery
import com.fenletix.logbook.R
import com.fenletix.logbook.components.ActivityComponent
import com.fenletix.logbook.databinding.ActivityMainBinding
import com.fenletix.logbook.feature.navigation.NavigationPreferences
import com.fenletix.android.sensors.NmeaPreferences
import com.fenletix.logbook.fragments.CompassFragment
import com.fenletix.logbook.fragments.MainPagerFragment
import com.fenletix.logbook.fragments.PhotoFragment
import com.fenletix.logbook.fragments.SettingsFragment
import com.fenletix.logbook.model.enums.Feature
import com.fenletix.logbook.model.enums.LogEntryAuto
import com.fenletix.logbook.model.enums.OngoingTripState
import com.fenletix.logbook.model.helpers.lastEntry
import com.fenletix.logbook.net.errorLogger
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.preferences.OngoingTripPreferences
import com.fenletix.logbook.preferences.ReviewPreferences
import com.fenletix.logbook.preferences.SynchronizationPreferences
import com.fenletix.logbook.preferences.ThemePreferences
import com.fenletix.logbook.receivers.ActionActivityBroadcastReceiver
import com.fenletix.logbook.receivers.UpdateBroadcastReceiver
import com.fenletix.logbook.services.ManualLogNotificationService
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.services.OngoingTripService
import com.fenletix.logbook.support.Action
import com.fenletix.logbook.support.ApplicationAccount
import com.fenletix.logbook.support.applyBackground
import com.fenletix.logbook.support.applyTheme
import com.fenletix.logbook.support.createNotificationChannels
import com.fenletix.logbook.support.gotoAppStore
import com.fenletix.logbook.support.latLng
import com.fenletix.logbook.support.showRateDialogIfNotRated
import com.fenletix.logbook.support.toAction
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotlin.math.abs

/**
 * Implements drawer, preference, light and location listener interfaces so it can register itself
 * directly with each of those sources.
 */
class MainActivity : ComponentEnhancedActivity(),
	NavigationView.OnNavigationItemSelectedListener,
	Interaction,
	ComponentProvider<ActivityComponent>,
	SharedPreferences.OnSharedPreferenceChangeListener,
	DrawerLayout.DrawerListener,
	LightListener,
	LocationListener {

	/**
	 * Used for the isSignedIn checks in onCreate and receives every change reported by
	 * persistenceHelper through push.
	 */
	@Inject
	lateinit var account: ApplicationAccount

	@Inject
	protected lateinit var lightSensor: LightSensor

	@Inject
	protected lateinit var nmeaService: NmeaService

	/**
	 * Nullable and set by injection; every query uses a safe call on it, so no query runs while it
	 * is null.
	 */
	@set:Inject
	protected var apolloClient: ApolloClient? = null

	/**
	 * Configured in onCreate before super.onCreate and before anything reads from it.
	 */
	@Inject
	override lateinit var persistenceHelper: PersistenceHelper

	private var toggle: ActionBarDrawerToggle? = null

	private var optionsMenu: Menu? = null

	/**
	 * Two-step exit counter for onBackPressed: 0 means the next unhandled back press shows a
	 * toast, 1 means the next one finishes the activity. Drawer open or close, any non-back key,
	 * goto and a successful pop all reset it to 0.
	 */
	private var backCounter = 0

	lateinit var binding: ActivityMainBinding

	/**
	 * Fragment last passed to goto, cleared by goBack; pops done by the back key do not update it.
	 */
	var fragment: Fragment? = null
		private set

	/**
	 * Stays at (0, 0) with time 0 until the first onLocationChanged call.
	 */
	override var lastLocation: LatLng = LatLng(.0, .0)

	override var lastLocationTime: Long = 0L

	/**
	 * Starts at 0, so the first reading above 5 lux applies the theme.
	 */
	private var lastLux: Double = 0.0

	/**
	 * Registered in onResume and unregistered in onPause.
	 */
	private val actionReceiver = ActionActivityBroadcastReceiver(this)
	/**
	 * On each update broadcast, rebuilds the options menu and recomputes which drawer items are
	 * visible.
	 */
	private val updateReceiver = UpdateBroadcastReceiver {
		invalidateOptionsMenu()
		refreshNavigation()
	}

	companion object {
		private val LOG_TAG = MainActivity::class.simpleName
	}

	override val appDelegate: AppCompatDelegate get() {
		return delegate
	}

	/**
	 * Name of the top back stack entry, which startWith and goto set to the fragment's simple
	 * class name; empty string when the stack is empty. Menu visibility and back handling compare
	 * it with those names.
	 */
	override val currentFragmentName: String get() {
		val fragmentManager = if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager else null
		return fragmentManager?.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)?.name ?: ""
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection and persistence setup happen before super.onCreate, which may recreate saved
		// fragments that use these fields.
		component.inject(this)
		persistenceHelper.configure()
		super.onCreate(savedInstanceState)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			createNotificationChannels()
		}
		binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
		persistenceHelper.listenToChanges { account.push(it) }

		setSupportActionBar(binding.drawerLayout.findViewById<Toolbar>(R.id.toolbar))

		// Hides the toolbar progress bar; must follow setContentView because it reads the bar
		// through binding.
		setProgressVisibility(false)

		// Theme
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
		// With the ambient light theme on, only the background is applied here and onLightChanged
		// picks the theme from sensor readings.
		if (!ThemePreferences.AmbientLight.get(this)) {
			applyTheme()
		} else {
			applyBackground()
		}

		// Drawer behavior
		toggle?.let { binding.drawerLayout.removeDrawerListener(it) }
		// Any earlier toggle is removed first so it is not registered twice; the activity also
		// registers itself to reset backCounter on drawer open and close.
		toggle = ActionBarDrawerToggle(this, binding.drawerLayout, binding.drawerLayout.findViewById<Toolbar>(R.id.toolbar),
			R.string.navigation_drawer_open,
			R.string.navigation_drawer_close)
		toggle?.let {
			binding.drawerLayout.addDrawerListener(it)
			binding.drawerLayout.addDrawerListener(this)
			it.syncState()
		}

		// Navigation menu behavior
		binding.navView.setNavigationItemSelectedListener(this)

		// Only on a fresh start; after recreation the fragment manager restores the back stack, so
		// neither a new pager nor the mock location service is started.
		if (savedInstanceState == null) {
			startWith(MainPagerFragment())

			if (ApplicationPreferences.MockLocation.get(this)) {
				startMockingLocations()
			}
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (account.isSignedIn) {
				// Fetches the signed-in user's roles and stores each Feature whose role
				// "ROLE_<name>" is present. Example: roles ["ROLE_GPX_EXPORT"] store only
				// GPX_EXPORT; missing data gives an empty list, which stores no features.
				apolloClient?.rxQuery(GetPrincipalQuery(getAndroidName()))
						?.subscribe(Consumer<Response<GetPrincipalQuery.Data>> { response ->
							val userRoles = response.data()?.result?.roles
									?: emptyList()
							val userFeatures = Feature.values().filter { feature -> userRoles.contains("ROLE_${feature.name}") }
							ApplicationPreferences.UserFeatures.set(this@MainActivity, userFeatures)
						}, Consumer(errorLogger))
			}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Fetches server info: the rate-it flag, the required version and the latest app
			// version, each reduced to its third dotted number.
			apolloClient?.rxQuery(GetInfoQuery())
					?.subscribe(object : Consumer<Response<GetInfoQuery.Data>> {
						override fun accept(response: Response<GetInfoQuery.Data>) {
							ReviewPreferences.Enabled.set(this@MainActivity, response.data()?.result?.rateItEnabled ?: false)
							// Only the third (patch) part of the version string is compared
							val requiredVersion = response.data()?.result?.requiresVersion?.split(".")?.takeIf { it.size == 3 }
									?.getOrNull(2)?.toIntOrNull() ?: 0
							// A missing or malformed version yields 0 and is not stored. Example:
							// "1.4.37" gives 37, "1.4" gives 0.
							if (requiredVersion > 0) {
								ApplicationPreferences.VersionRequired.set(this@MainActivity, requiredVersion)
							}
							val appVersion = response.data()?.result?.appVersion?.split(".")?.takeIf { it.size == 3 }
									?.getOrNull(2)?.toIntOrNull() ?: 0
							// Nothing is shown when the published app version is lower than the
							// required one.
							if (appVersion >= requiredVersion) {
								// Required-update dialog: installed APPLICATION_VERSION is from 2
								// up to one below the required number, that number has not been
								// reminded yet, auto sync is on and the user is signed in.
								// Example: installed 30, required 35, reminded 0 shows it.
								if (APPLICATION_VERSION in 2 until requiredVersion
										&& requiredVersion > ApplicationPreferences.VersionReminded.get(this@MainActivity)
										&& SynchronizationPreferences.Auto.get(this@MainActivity)
										&& account.isSignedIn) {
									// Posted to the main looper and skipped if the activity is
									// already finishing.
									Handler(mainLooper).post {
										if (!isFinishing) {
											try {
												AlertDialog.Builder(this@MainActivity, R.style.Theme_SailExpert_Dialog_Alert)
														.setIcon(R.drawable.ic_system_update)
														.setTitle(R.string.new_version_title)
														.setMessage(getString(R.string.new_version_required_content,
																response.data()?.result?.appVersion))
														.setPositiveButton(R.string.new_version_goto) { dialog, _ ->
															dialog.dismiss()
															// Either button stores appVersion, which is at least
															// requiredVersion, so the reminded check fails on
															// later launches until a higher version is required.
															ApplicationPreferences.VersionReminded.set(this@MainActivity, appVersion)
															gotoAppStore()
														}
														.setNegativeButton(android.R.string.cancel) { dialog, _ ->
															dialog.dismiss()
															ApplicationPreferences.VersionReminded.set(this@MainActivity, appVersion)
														}.show()
											} catch (e: Exception) {
												// A failure while showing the dialog is recorded and
												// not thrown.
												FirebaseCrashlytics.getInstance().recordException(e)
											}
										}
									}
								} else if (!(APPLICATION_VERSION in 2 until appVersion
												&& appVersion > ApplicationPreferences.VersionReminded.get(this@MainActivity))) {
									// Reached when the installed version is below 2 or not older
									// than appVersion, or appVersion was already reminded; only
									// the rate prompt is offered then.
									Handler(mainLooper).post { showRateDialogIfNotRated(persistenceHelper) }
								} else {
									// Optional update dialog: the installed version is older than
									// appVersion and this appVersion has not been reminded yet.
									Handler(mainLooper).post {
										if (!isFinishing) {
											try {
												AlertDialog.Builder(this@MainActivity, R.style.Theme_SailExpert_Dialog_Alert)
														.setIcon(R.drawable.ic_system_update)
														.setTitle(R.string.new_version_title)
														.setMessage(getString(R.string.new_version_content, response.data()?.result?.appVersion))
														.setPositiveButton(R.string.new_version_goto) { dialog, _ ->
															dialog.dismiss()
															ApplicationPreferences.VersionReminded.set(this@MainActivity, appVersion)
															gotoAppStore()
														}
														.setNegativeButton(android.R.string.cancel) { dialog, _ ->
															dialog.dismiss()
															ApplicationPreferences.VersionReminded.set(this@MainActivity, appVersion)
														}.show()
											} catch (e: Exception) {
												FirebaseCrashlytics.getInstance().recordException(e)
											}
										}
									}
								}
							}
						}
					}, Consumer(errorLogger))
		}
	}

	override fun onResume() {
		super.onResume()
		// Drawer items are recomputed because preferences may have changed while the activity was
		// paused.
		refreshNavigation()
		// Each registration here has a matching unregister in onPause; unregistering a receiver
		// that is not registered throws IllegalArgumentException.
		registerReceiver(actionReceiver, actionReceiver.filter)
		registerReceiver(updateReceiver, updateReceiver.filter)
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this)

		if (ThemePreferences.AmbientLight.get(this)) {
			// The light sensor runs only while the ambient light theme is on.
			lightSensor.start(this, this, 1000, 1000, null)
		}
		if (OngoingTripPreferences.State.get(this).isOngoing) {
			// Restarts the foreground trip service whenever a trip is ongoing.
			ContextCompat.startForegroundService(this, Intent(this, OngoingTripService::class.java))
		}
		try {
			// Stops the notification service while this screen is shown; IllegalStateException is
			// recorded instead of thrown.
			ManualLogNotificationService.stop(this)
		} catch (e: IllegalStateException) {
			FirebaseCrashlytics.getInstance().recordException(e)
		}
		// The "actionId" extra names an Action constant, matched by name; a match closes the
		// notification shade and then runs the action.
		Action.values().find { it.name == intent?.getStringExtra("actionId") }?.let {
			// Close notification bar
			sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
			it.call(this)
		}
		// A VIEW intent whose path starts with "/qrcode/login/" opens the device registration
		// settings with that URI.
		if (intent?.action == Intent.ACTION_VIEW && intent.data?.path?.startsWith("/qrcode/login/") == true) {
			startWith(SettingsFragment.registerDevice(intent.data!!))
		}
		nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
		// Clearing the intent makes the action and the deep link run once; onNewIntent stores the
		// next intent for the following onResume.
		intent = null
	}

	override fun onPause() {
		// Undoes the registrations made in onResume.
		nmeaService.unregisterListener(this)
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
		lightSensor.stop(this)
		unregisterReceiver(actionReceiver)
		unregisterReceiver(updateReceiver)
		super.onPause()
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		// Stored so onResume, which runs after this, handles the new intent.
		this.intent = intent
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		optionsMenu = menu
		menuInflater.inflate(R.menu.global_trip, menu)
		menuInflater.inflate(R.menu.global, menu)
		val ongoingTripState = OngoingTripPreferences.State.get(this)
		// The pager and the compass both count as the main page for showing the trip start item.
		val isOnMainPage = currentFragmentName == MainPagerFragment::class.java.simpleName || currentFragmentName == CompassFragment::class.java.simpleName
		val notOnPhotoPage = currentFragmentName != PhotoFragment::class.java.simpleName

		// Export is shown if the user has any one of the three export features.
		menu.findItem(R.id.action_export)?.isVisible = ApplicationPreferences.UserFeatures.hasAny(this,
			*arrayOf(Feature.GPX_EXPORT, Feature.CSV_EXPORT, Feature.PDF_EXPORT))

		// Trip items follow the stored trip state: start only when no trip runs and on a main
		// page, pause only when RUNNING, resume only when PAUSED.
		menu.findItem(R.id.action_trip_start)?.isVisible = ongoingTripState.isNotOngoing && isOnMainPage
		menu.findItem(R.id.action_new_entry)?.isVisible = ongoingTripState.isOngoing
		menu.findItem(R.id.action_photo_take)?.isVisible = ongoingTripState.isOngoing && notOnPhotoPage
		menu.findItem(R.id.action_photo_pick)?.isVisible = ongoingTripState.isOngoing && notOnPhotoPage
		menu.findItem(R.id.action_trip_pause)?.isVisible = ongoingTripState == OngoingTripState.RUNNING
		menu.findItem(R.id.action_trip_resume)?.isVisible = ongoingTripState == OngoingTripState.PAUSED
		menu.findItem(R.id.action_trip_stop)?.isVisible = ongoingTripState.isOngoing
		menu.findItem(R.id.action_show_settings)?.isVisible = currentFragmentName != SettingsFragment::class.java.simpleName

		return super.onCreateOptionsMenu(menu)
	}

	override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
	}

	override fun onDrawerStateChanged(newState: Int) {
	}

	override fun onDrawerOpened(drawerView: View) {
		// Drawer items are recomputed on each open so they reflect current preferences.
		refreshNavigation()
		backCounter = 0
	}

	override fun onDrawerClosed(drawerView: View) {
		backCounter = 0
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Menu ids that map to an Action are handled here; unmapped ids go to the superclass.
		item.itemId.toAction()?.let {
			it.call(this)
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onNavigationItemSelected(item: MenuItem): Boolean {
		// The drawer closes even when the item maps to no Action.
		item.itemId.toAction()?.let { perform(it) }
		findViewById<DrawerLayout>(R.id.drawer_layout)?.closeDrawer(GravityCompat.START)
		return true
	}

	/**
	 * The fragment in the container gets the key first; the superclass handles it only if the
	 * fragment does not consume it.
	 */
	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		var consumed = false
		supportFragmentManager.findFragmentById(R.id.container)?.let {
			if (it is KeyDownInterface) {
				consumed = it.onKeyDown(keyCode, event)
			}
		}
		if (!consumed) {
			consumed = super.onKeyDown(keyCode, event)
		}
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			backCounter = 0
		}
		return consumed
	}

	override fun onBackPressed() {
		val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
		// Order: close an open drawer; otherwise pop a non-pager entry; otherwise require two back
		// presses to exit.
		if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START)
		} else {
			if (supportFragmentManager.backStackEntryCount > 0
				&& currentFragmentName != MainPagerFragment::class.java.simpleName
				&& supportFragmentManager.popBackStackImmediate()) {
				backCounter = 0
				// When the pop leaves the stack empty, the main pager is put back.
				if (supportFragmentManager.backStackEntryCount == 0) {
					startWith(MainPagerFragment())
				}
			} else if (backCounter == 0) {
				backCounter++
				showToast(R.string.message_one_more_back_to_exit, Toast.LENGTH_SHORT)
			} else {
				finish()
			}
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Pairs each permission with its result by index and shows the dialog if any location
		// permission was denied. Example: fine granted and coarse denied still shows it.
		if (permissions.mapIndexed { index, permission -> Pair(permission, grantResults[index]) }
						.filter { (permission, _) ->
							listOf(Manifest.permission.ACCESS_FINE_LOCATION,
									Manifest.permission.ACCESS_COARSE_LOCATION)
									.contains(permission)
						}
						.any { (_, grantResult) -> grantResult == PackageManager.PERMISSION_DENIED }) {
			AlertDialog.Builder(this, R.style.Theme_SailExpert_Dialog_Alert)
				.setIcon(R.drawable.ic_error)
				.setTitle(R.string.dialog_required_location_title)
				.setMessage(R.string.dialog_required_location_message)
				.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }.show()
		}
	}

	override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
		// A trip state change rebuilds the menu; a theme or ambient light change starts or stops
		// the light sensor.
		if (key == OngoingTripPreferences.State.getKey(this)) {
			invalidateOptionsMenu()
		} else if (key == ThemePreferences.Selected.getKey(this) || key == ThemePreferences.AmbientLight.getKey(this)) {
			if (ThemePreferences.AmbientLight.get(this)) {
				lightSensor.start(this, this, 1000, 1000, null)
			} else {
				lightSensor.stop(this)
			}
		}
	}

	override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
	}

	override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
	}

	override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
	}

	/**
	 * Of the NMEA callbacks only location is kept; the rest are ignored.
	 */
	override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
		lastLocation = location
		lastLocationTime = time
	}

	override fun onLightChanged(lux: Double) {
		// Only a change of more than 5 lux reapplies the theme. Example: lastLux 20 and reading 23
		// is ignored; 26 applies the theme and stores 26.
		if (abs(lastLux - lux) > 5) {
			applyTheme(lux)
			lastLux = lux
		}
	}

	override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
	}

	/**
	 * Pops back to the pager entry and keeps it, clears the whole stack when the pager itself is
	 * requested, puts the pager in when the stack is empty, then goes to any other fragment.
	 * Example: stack [Pager, A, B] and startWith(C) gives [Pager, C].
	 */
	override fun startWith(fragment: Fragment, animations: TransitionAnimation) {
		supportFragmentManager.popBackStackImmediate(MainPagerFragment::class.java.simpleName, 0)
		if (fragment is MainPagerFragment) {
			while (supportFragmentManager.backStackEntryCount > 0) {
				supportFragmentManager.popBackStackImmediate()
			}
		}
		// The pager entry is named with the pager's simple class name, which popBackStackImmediate
		// above and currentFragmentName rely on.
		if (supportFragmentManager.backStackEntryCount == 0) {
			supportFragmentManager
				.beginTransaction()
				.replace(R.id.container, fragment as? MainPagerFragment ?: MainPagerFragment())
				.addToBackStack(MainPagerFragment::class.simpleName)
				.commit()
		}
		if (fragment !is MainPagerFragment) {
			goto(fragment, animations)
		}
	}

	/**
	 * Each entry is named with the fragment's simple class name so currentFragmentName can
	 * identify it; a failed commit is recorded and does not crash.
	 */
	override fun goto(fragment: Fragment, animations: TransitionAnimation) {
		closeSoftKeyboard(this)
		backCounter = 0
		this.fragment = fragment
		try {
			supportFragmentManager
				.beginTransaction()
				.setCustomAnimations(animations.enter, animations.exit, animations.popEnter, animations.popExit)
				.replace(R.id.container, fragment)
				.addToBackStack(fragment::class.simpleName)
				.commit()
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}

	/**
	 * popBackStack runs asynchronously, so the count is lowered locally to decide whether the
	 * pager must be started again.
	 */
	override fun goBack() {
		closeSoftKeyboard(this)
		this.fragment = null
		var backStackCount = supportFragmentManager.backStackEntryCount
		if (backStackCount > 0 || currentFragmentName != MainPagerFragment::class.simpleName) {
			supportFragmentManager.popBackStack()
			backStackCount--
		}
		if (backStackCount == 0) {
			startWith(MainPagerFragment())
		}
	}

	/**
	 * Runs the action with this activity as its target and returns the action's result.
	 */
	override fun perform(action: ActionInterface): Unit? {
		return action?.let {
			it.call(this)
		}
	}

	override fun setProgress(progress: Int, max: Int) {
		// A negative progress or max switches the bar to indeterminate mode.
		if (progress < 0 || max < 0) {
			binding.drawerLayout.findViewById<ProgressBar>(R.id.toolbar_progress)!!.progress = 0
			binding.drawerLayout.findViewById<ProgressBar>(R.id.toolbar_progress)!!.isIndeterminate = true
		} else {
			binding.drawerLayout.findViewById<ProgressBar>(R.id.toolbar_progress)!!.isIndeterminate = false
			// max is written only when it differs; from Android N the change is animated.
			if (binding.drawerLayout.findViewById<ProgressBar>(R.id.toolbar_progress)!!.max != max) {
				binding.drawerLayout.findViewById<ProgressBar>(R.id.toolbar_progress)!!.max = max
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				binding.drawerLayout.findViewById<ProgressBar>(R.id.toolbar_progress)!!.setProgress(progress, true)
			} else {
				binding.drawerLayout.findViewById<ProgressBar>(R.id.toolbar_progress)!!.progress = progress
			}
		}
		// The bar is shown in every case.
		binding.drawerLayout.findViewById<ProgressBar>(R.id.toolbar_progress)!!.visibility = View.VISIBLE
	}

	override fun setProgressVisibility(visible: Boolean) {
		// Resets the bar to 0 of 100 in indeterminate mode before showing or hiding it; errors are
		// recorded.
		try {
			binding.drawerLayout.findViewById<ProgressBar>(R.id.toolbar_progress)!!.progress = 0
			binding.drawerLayout.findViewById<ProgressBar>(R.id.toolbar_progress)!!.max = 100
			binding.drawerLayout.findViewById<ProgressBar>(R.id.toolbar_progress)!!.isIndeterminate = true
			binding.drawerLayout.findViewById<ProgressBar>(R.id.toolbar_progress)!!.visibility = if (visible) View.VISIBLE else View.GONE
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}

	/**
	 * Drawer items depend on expert mode, an ongoing trip, NMEA being enabled and an active route;
	 * the remaining items have fixed visibility.
	 */
	private fun refreshNavigation() {
		val isExpertModeEnabled = ApplicationPreferences.ExpertMode.get(applicationContext)
		val isOngoing = OngoingTripPreferences.State.get(applicationContext).isOngoing
		val isNmeaEnabled = NmeaPreferences.Enabled.get(applicationContext)
		val hasActiveRoute = NavigationPreferences.Active.getOrNull(applicationContext) != null

		binding.navView.menu.findItem(R.id.action_show_compass)?.isVisible = true
		binding.navView.menu.findItem(R.id.action_show_wind)?.isVisible = isNmeaEnabled
		binding.navView.menu.findItem(R.id.action_show_navigation)?.isVisible = hasActiveRoute
		binding.navView.menu.findItem(R.id.action_show_map)?.isVisible = true

		binding.navView.menu.findItem(R.id.action_show_log_list)?.isVisible = isOngoing
		binding.navView.menu.findItem(R.id.action_new_lights_sails_entry)?.isVisible = isOngoing
		binding.navView.menu.findItem(R.id.action_new_narrative_entry)?.isVisible = isOngoing
		binding.navView.menu.findItem(R.id.action_new_weather_entry)?.isVisible = isOngoing

		binding.navView.menu.findItem(R.id.action_show_trip_list)?.isVisible = true
		binding.navView.menu.findItem(R.id.action_show_poi_list)?.isVisible = true
		binding.navView.menu.findItem(R.id.action_show_complete_log_list)?.isVisible = isExpertModeEnabled
		binding.navView.menu.findItem(R.id.action_show_map_overlay_list)?.isVisible = isExpertModeEnabled
		binding.navView.menu.findItem(R.id.action_show_people_list)?.isVisible = true
		binding.navView.menu.findItem(R.id.action_show_yacht_list)?.isVisible = true
		binding.navView.menu.findItem(R.id.action_show_conversation_list)?.isVisible = false

		binding.navView.menu.findItem(R.id.action_show_help)?.isVisible = true

	}

	/**
	 * Mocks locations starting at the last log entry's position, or at (0, 0) when there is none.
	 */
	private fun startMockingLocations() {
		val lastEntry = persistenceHelper.lastEntry(null, LogEntryAuto.BOTH)
		val lastLatLng = lastEntry?.latLng() ?: LatLng(.0, .0)
		MockLocationService.start(this, MockLocationService.DEFAULT_REPEAT_CYCLE, lastLatLng)
	}
}

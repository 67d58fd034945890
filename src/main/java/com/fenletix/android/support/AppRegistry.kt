package com.fenletix.android.support

import android.app.Activity
import androidx.annotation.DrawableRes
import com.fenletix.android.support.api.Plugin
import kotlin.properties.Delegates
import kotlin.reflect.KClass

/**
 * Registry of application resources as well as a repository for plugins.
 *
 */
object AppRegistry {

	/**
	 * Internal name of the application
	 */
	lateinit var applicationName: String
		/**
		 * The setter is private, so init() is the only way to assign it; reading it before init()
		 * throws UninitializedPropertyAccessException.
		 */
		private set

	/**
	 * Package name of the application
	 */
	lateinit var packageName: String
		private set
	/**
	 * Null until init() runs, so callers must handle the case where init() has not been called.
	 */
	var splashScreenActivity: KClass<out Activity>? = null
		private set

	/**
	 * Full application launch icon
	 */
	var ic_launcher: Int by Delegates.notNull()

	/**
	 * Monochrome application launch icon
	 */
	var ic_launcher_simple: Int by Delegates.notNull()

	/**
	 * Application version code for internal use
	 */
	var versionCode: Int by Delegates.notNull()
		/**
		 * Delegates.notNull throws IllegalStateException on read until init() assigns it.
		 */
		private set

	/**
	 * Is Application running in debug mode
	 */
	var DEBUG: Boolean by Delegates.notNull()


	/**
	 * A set, so registering the same plugin twice keeps one entry (by equals); iteration keeps
	 * insertion order.
	 */
	private val pluginRegistry: MutableSet<Plugin> = mutableSetOf()

	/**
	 * All registered plugins
	 */
	val plugins: Set<Plugin> get() = pluginRegistry


	/**
	 * Initialize registry
	 *
	 * @param launcherIcon full launcher icon resource
	 * @param launcherIconSimple monochrome launcher icon resource
	 * @param applicationName internal name of the application
	 * @param packageName the name of the application package
	 * @param versionCode the internal application build number
	 * @param splashScreenActivity the activity to launch for the splash screen
	 * @param isInDebugMode is app running in debug mode
	 */
	fun init(@DrawableRes launcherIcon: Int, @DrawableRes launcherIconSimple: Int,
			 applicationName: String, packageName: String, versionCode: Int,
			 splashScreenActivity: KClass<out Activity>,
			 isInDebugMode: Boolean) {
		// Every property is assigned here, so calling init() again overwrites all values rather
		// than merging them.
		ic_launcher = launcherIcon
		ic_launcher_simple = launcherIconSimple
		this.applicationName = applicationName
		this.packageName = packageName
		this.versionCode = versionCode
		this.splashScreenActivity = splashScreenActivity
		DEBUG = isInDebugMode
	}

	/**
	 * Register a plugin to be used in application runtime
	 *
	 * @param plugin plugin to be added to registry
	 */
	fun register(plugin: Plugin) {
		// The registry is a plain mutable set with no synchronization, so registering while
		// another thread iterates plugins is not guarded.
		pluginRegistry.add(plugin)
	}

	/**
	 * Get sub-set of plugins from registry of a given class type
	 *
	 * @return sub-set of plugins
	 */
	inline fun <reified T: Plugin> plugins(): List<T> = plugins.filterIsInstance<T>()

	/**
	 * For every plugin of a given class type in registry run [body]
	 *
	 * @param [body] action to perform on matching plugins
	 */
	inline fun <reified T: Plugin> forEach(body: (T) -> Unit) = plugins<T>().forEach(body)

	/**
	 * Perform [body] for every plugin of a given class type
	 *
	 * @param [body] action to perform on matching plugins
	 * @return list of results of [body] for every matching plugin
	 */
	inline fun <reified T: Plugin, R> map(body: (T) -> R): List<R> = plugins<T>().map(body)

}

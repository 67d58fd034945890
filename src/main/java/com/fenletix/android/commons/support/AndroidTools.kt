/*
 * Gathers small Android helpers: hiding the keyboard of the focused view, collecting a view and
 * its descendants of one class, and checking runtime permissions through ContextCompat. The
 * overloads that take the context or activity as a parameter are for Java callers, and each
 * forwards to a single implementation.
 */
package com.fenletix.android.commons.support

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import kotlin.reflect.KClass
import kotlin.reflect.full.safeCast

/** Weak reference to the application context, so holders do not keep an activity alive. */
class WeakApplicationContext(context: Context) : WeakReference<Context>(context.applicationContext)

/** Hides the soft keyboard of the view that has the focus, if any. */
fun Activity.closeSoftKeyboard() {
	/**
	 * With no focused view nothing happens, since the window token comes from that view.
	 */
	currentFocus?.let { (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0) }
}

/**
 * The extension above and this function compile to the same static JVM signature, so this one
 * needs a different JVM name.
 */
@JvmName("closeSoftKeyboardOf")
fun closeSoftKeyboard(activity: Activity) = activity.closeSoftKeyboard()

/** The view itself and all its descendants that are of the given class, depth first. */
fun <T : Any> getAllChildrenOfClass(view: View?, clazz: KClass<T>): List<T> =
		listOfNotNull(clazz.safeCast(view)) +
				((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { getAllChildrenOfClass(group.getChildAt(it), clazz) } } ?: emptyList())

/**
 * An empty collection yields true, because all holds when there is nothing to check.
 */
fun hasAllPermission(context: Context, permissions: Collection<String>): Boolean =
		permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

fun hasAllPermission(context: Context, vararg permissions: String): Boolean = hasAllPermission(context, permissions.asList())

/**
 * Renamed for the JVM because it would otherwise clash with the vararg overload above, which takes
 * the same parameters.
 */
@JvmName("hasAllPermissionOf")
fun Context.hasAllPermission(vararg permissions: String): Boolean = hasAllPermission(this, permissions.asList())

/**
 * Unlike hasAllPermission, passing no permissions yields false.
 */
fun Context.hasAnyPermission(vararg permissions: String): Boolean =
		permissions.any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

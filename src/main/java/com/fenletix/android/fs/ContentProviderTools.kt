/*
 * Extension helpers on Context that build share and view intents for a content Uri and start them,
 * returning whether an activity was launched. Starting goes through startIntent or openUriWith,
 * which check or catch for a missing handler, log any thrown exception through logError, and
 * return false instead of throwing.
 */
package com.fenletix.android.fs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.support.AppRegistry

private const val LOG_TAG = "ContentProviderTools"

/**
 * Attaches the Uri as a stream with a read grant so the receiving app can open it, and leaves the
 * recipient list empty.
 */
fun Context.sendEmail(subject: String, title: String, text: String, uri: Uri): Boolean =
        startIntent(Intent(Intent.ACTION_SEND)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_EMAIL, arrayOf<String>())
                .putExtra(Intent.EXTRA_TITLE, title)
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_TEXT, text))

fun Context.openUri(uri: Uri) =
    startIntent(Intent(Intent.ACTION_VIEW, uri))

/**
 * Prefers a view intent that carries a read grant. When nothing handles it, falls back to a send
 * intent on the same Uri, and yields null if neither resolves.
 */
fun Context.openUriIntent(uri: Uri) =
    Intent(Intent.ACTION_VIEW, uri).let { intent ->
        if (intent.resolveActivity(packageManager) != null) intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        else Intent(Intent.ACTION_SEND, uri).let { intent -> if (intent.resolveActivity(packageManager) != null) intent else null }
    }

/**
 * The chooser gets the new-task flag, which Android requires when starting an activity from a
 * non-activity context such as the application context.
 */
fun Context.openUriWithIntent(title: String, uri: Uri) =
    openUriIntent(uri)
            ?.let { Intent.createChooser(it, title) }
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)

fun Context.openUriWith(title: String, uri: Uri) =
    openUriWithIntent(title, uri)
            ?.let {
                try {
                    startActivity(it)
                    true
                } catch (e: ActivityNotFoundException) {
                    e.logError()
                    false
                } catch (e: Exception) {
                    e.logError()
                    false
                }
            }
            ?: false

/**
 * Returns false without calling startActivity when no activity matches the intent, and also
 * returns false when starting throws.
 */
fun Context.startIntent(intent: Intent) =
        packageManager.queryIntentActivities(intent, 0)
                .isNotEmpty()
                .takeIf { it }
                ?.let {
                    try {
                        startActivity(intent)
                        true
                    } catch (e: ActivityNotFoundException) {
                        e.logError()
                        false
                    } catch (e: Exception) {
                        e.logError()
                        false
                    }
                }
                ?: false

// Logs to logcat in debug builds, otherwise reports to Crashlytics
private fun Throwable.logError() {
    if (AppRegistry.DEBUG) {
        // Falls back to the class name when the exception has no message.
        val text = localizedMessage ?: message ?: javaClass.simpleName
        Log.println(Log.ERROR, LOG_TAG, text + "\n" + Log.getStackTraceString(this))
    } else {
        FirebaseCrashlytics.getInstance().recordException(this)
    }
}

/*
 * Fragment and Context extensions that launch system intents to pick or create files, send email
 * and open URIs. From Lollipop on, file picking uses the document picker; earlier versions first
 * check a runtime permission and then fall back to a GET_CONTENT picker. The URI and email helpers
 * check that some activity can handle the intent. They return false rather than throwing when no
 * activity can, or when the launch fails.
 */
package com.fenletix.logbook.support

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.support.showToast
import com.fenletix.logbook.R

private const val LOG_TAG = "ContentProviderTools"

fun Fragment.pickFile(requestCode: Int,
                      type: String,
                      perm: String,
                      filename: String? = null) {
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		// Passing the write permission selects CREATE_DOCUMENT, so the user chooses where to save;
		// any other permission opens an existing document.
		startActivityForResult(Intent(if (perm == Manifest.permission.WRITE_EXTERNAL_STORAGE) Intent.ACTION_CREATE_DOCUMENT
		else Intent.ACTION_OPEN_DOCUMENT)
				.addCategory(Intent.CATEGORY_OPENABLE)
				.setType(type)
				.apply {
					// EXTRA_TITLE suggests the file name shown for the document to create.
					if (filename != null) putExtra(Intent.EXTRA_TITLE, filename)
				}, requestCode)
	} else {
		// When the fragment has no context, nothing is launched.
		context?.let { c ->
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
					&& (ContextCompat.checkSelfPermission(c, perm) != PackageManager.PERMISSION_GRANTED))
				// In this branch the result arrives through onRequestPermissionsResult under the
				// same requestCode, not through onActivityResult.
				requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), requestCode)
			else {
				try {
					startActivityForResult(Intent(Intent.ACTION_GET_CONTENT,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
							.setType(type),
							requestCode)
				} catch (e: ActivityNotFoundException) {
					FirebaseCrashlytics.getInstance().recordException(e)
					c.showToast(R.string.error_unexpected, Toast.LENGTH_LONG)
				}
			}
		}
	}
}

/**
 * Unlike pickFile, this has no version or permission branch and no ActivityNotFoundException
 * handling.
 */
fun Fragment.pickFileContent(requestCode: Int,
                             type: String) {
	startActivityForResult(Intent(Intent.ACTION_GET_CONTENT)
			.addCategory(Intent.CATEGORY_OPENABLE)
			.setType(type),
			requestCode)
}

fun Context.sendEmail(subject: String,
                      title: String,
                      text: String,
                      uri: Uri) = startIntent(Intent(Intent.ACTION_SEND)
		.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		.setType("text/plain")
		.putExtra(Intent.EXTRA_EMAIL, emptyArray<String>())
		.putExtra(Intent.EXTRA_TITLE, title)
		.putExtra(Intent.EXTRA_SUBJECT, subject)
		.putExtra(Intent.EXTRA_STREAM, uri)
		.putExtra(Intent.EXTRA_TEXT, text))

fun Context.openUri(uri: Uri) = startIntent(Intent(Intent.ACTION_VIEW, uri))

/**
 * Tries a VIEW intent first and falls back to SEND, then wraps whichever resolves in a chooser
 * with the given title. NEW_TASK allows starting from a non-activity context. Returns false when
 * neither intent resolves or when startActivity throws.
 */
fun Context.openUriWith(title: String, uri: Uri): Boolean = (Intent(Intent.ACTION_VIEW, uri)
		.takeIf { it.resolveActivity(packageManager) != null }
		?: Intent(Intent.ACTION_SEND, uri)
				.takeIf { it.resolveActivity(packageManager) != null })
		?.let { Intent.createChooser(it, title) }
		?.apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
		?.let {
			try {
				startActivity(it)
				true
			} catch (e: Exception) {
				false
			}
		} ?: false

fun Context.startIntent(intent: Intent): Boolean {
	// An empty list means no activity handles the intent, so false is returned without attempting
	// a launch.
	val resInfoList = packageManager.queryIntentActivities(intent, 0)
	return if (resInfoList.isNotEmpty()) try {
		startActivity(intent)
		true
	} catch (e: Exception) {
		false
	} else
		false
}

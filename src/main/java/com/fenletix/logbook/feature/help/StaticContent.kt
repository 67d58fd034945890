/*
 * Builds a complete HTML document for a help page: a head that links a base stylesheet and inlines
 * CSS coloured from the current Material theme, then a body read from the app's assets or from a
 * help zip archive. Page names starting with the zip prefix are looked up in the archive, and
 * their router links and image paths are rewritten. Other names are opened as asset files. A read
 * failure is logged in debug builds or reported to Crashlytics otherwise, and leaves the body
 * empty. Because css() reads MaterialTheme, htmlContent can only be called during composition.
 */
package com.fenletix.logbook.feature.help

import android.content.Context
import android.util.Log
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.support.AppRegistry
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.ZipFile

const val PAGE_INDEX: String = "help/index.html"
/**
 * Marks page names that are read from the help zip instead of assets; it is also the prefix
 * written into rewritten links and image paths.
 */
const val PROTO_ZIP = "zip://"
const val ZIP_INDEX: String = "${PROTO_ZIP}index.html"
private const val LOG_TAG = "StaticContent"

@Composable
@ReadOnlyComposable
fun Context.htmlContent(page: String) =
	"""
	<html>
		<head>
			<link rel="stylesheet" type="text/css" href="file:///android_asset/css/base.css"/>
			<style type="text/css">
				${css()}
			</style>
		</head>
	<body>
	"""
		.trimIndent() +
			try {
				// Only IOException is caught here, and the page text is wrapped in closing body
				// tags even when it is empty.
				if (page.startsWith(PROTO_ZIP)) getPageContentFromZip(page, applicationContext)
				else getPageContent(page, applicationContext)
			} catch (e: IOException) {
				if (AppRegistry.DEBUG) Log.e(LOG_TAG, e.localizedMessage ?: e.message ?: e::class.java.simpleName, e)
				else FirebaseCrashlytics.getInstance().recordException(e)
				""
			} + "</body></html>"

private fun getPageContent(page: String, context: Context): String = ByteArrayOutputStream().use { os ->
	@Suppress("NAME_SHADOWING") var page = page
	if (page.startsWith("link://")) {
		page = page.substring(7)
	}
	if (!page.endsWith(".html")) {
		page = "$page.html"
	}
	// If assets is null, nothing is copied and an empty string is returned.
	context.assets?.open(page)?.buffered()?.copyTo(os)
	os.toString()
}

/**
 * A missing zip file or a missing entry leaves the buffer empty, and that empty text still goes
 * through the rewriting below.
 */
private fun getPageContentFromZip(page: String, context: Context): String = ByteArrayOutputStream().use { os ->
	@Suppress("NAME_SHADOWING") var page = page
	if (page.startsWith(PROTO_ZIP)) {
		page = page.substring(PROTO_ZIP.length)
	}
	context.helpZipFile()?.also { zipFile ->
		ZipFile(zipFile).use { zip ->
			// Falls back to the numbered how-to component pages when there is no entry with the plain name
			(zip.getEntry(page) ?: (1..50).asSequence().mapNotNull { zip.getEntry("page-howto-1-$it-$page.component.html") }
				.firstOrNull())?.also {
				zip.getInputStream(it).buffered().copyTo(os)
			}
		}
	}
	// Turns the web app's router links and asset paths into in-page and zip links
	val regex = Regex("<a routerLink=\"[^\"]+\" fragment=\"([^\"]+)\">")
	regex.replace(os.toString(), "<a href=\"#\$1\">").replace("/assets/images/", PROTO_ZIP)
		.replace("routerLink=\"/howto/", "href=\"$PROTO_ZIP")
}

@Composable
@ReadOnlyComposable
private fun css() =
	"""
		body {
			color: #${colorHex(MaterialTheme.colorScheme.onBackground)};
			text-align: justify;
		}
		a { color: #${colorHex(MaterialTheme.colorScheme.primary)}; }
		ol.contents { font-size: 1.2em; }
		img.list-item {
			width: 100px;
			height: auto;
		}
		.list-item, table.list-table td { vertical-align: top; }
		.material-icons { display: none; }
		.alert {
			position: relative;
			padding: 0.75rem 1.25rem;
			margin-bottom: 1rem;
			border: 1px solid transparent;
			border-radius: 0.25rem;
		}
		.alert-info {
			color: #2c393f;
			background-color: #dde2e4;
			border-color: #cfd6da;
		}
		.alert-warning {
			color: #852d12;
			background-color: #ffddd3;
			border-color: #ffd0c1;
		}
		.badge {
			display: inline-block;
			padding: 0.25em 0.4em;
			font-size: 75%;
			font-weight: 700;
			line-height: 1;
			text-align: center;
			white-space: nowrap;
			vertical-align: baseline;
			border-radius: 0.25rem;
		}
		.badge-danger {
			color: #fff;
			background-color: #e91e63;
		}
		.btn {
			display: inline-block;
			padding: .375rem;
			border-radius: .25rem;
		}
		.btn > img {
			vertical-align: middle;
		}
		.btn-primary {
			color: #FFFFFF;
			border-color: #402d33;
			background: #402d33;
		}
		.box {
			border-color: #402d33;
			border-radius: .25rem;
			border-size: 1px;
			margin-top: 20px;
			margin-bottom: 20px;
		}
		.row { display: block; }
		.row > .col-md-1, .row > .col-md-2, .row > .col-md-3, .row > .col-md-4, .row > .col-md-5,
		.row > .col-md-6, .row > .col-md-7, .row > .col-md-8, .row > .col-md-9, .row > .col-md-10,
		.row > .col-md-11, .row > .col-md-12 { display: inline-block; }
		.row > .col-md-4 { max-width: 48%; }
		.card-header button, app-page-howto-buttons { display: none; }
		.only-web { display: none }
	""".trimIndent()

/**
 * Alpha is masked off and the result is padded to six digits, so opaque blue 0xFF0000FF becomes
 * "0000ff".
 */
private fun colorHex(color: Color) = Integer.toHexString(color.toArgb() and 0x00FFFFFF).padStart(6, '0')

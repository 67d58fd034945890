/*
 * Renders an About screen with Compose: a title and summary, optional website and email links,
 * credits supplied by About, the required version read from preferences, and a storage table. The
 * storage rows live in a snapshot state list seeded from the argument. A LaunchedEffect adds a row
 * per external files directory from the IO dispatcher, and each addition recomposes the table.
 * Tapping a link turns its text into a URI and opens it through the context only when parsing
 * succeeds. The preview fills About with sample contact details and passes two fixed storage rows.
 */
package com.fenletix.logbook.feature.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenletix.android.fs.listFilesRecursively
import com.fenletix.android.fs.openUri
import com.fenletix.android.preferences.CommonPreferences
import com.fenletix.android.support.formatKI
import com.fenletix.android.support.toUriOrNull
import com.fenletix.android.ui.compose.UiParts
import com.fenletix.logbook.feature.settings.R

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each storage triple is name, occupied bytes and free bytes, in the same order the effect below
 * builds them.
 */
@Composable
fun AboutView(storage: List<Triple<String, Long, Long>> = emptyList()) {
    val info = About.info
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // remember seeds the list only once, so later changes to the storage argument are ignored, and
    // the effect appends its rows after any seeded ones.
    val storageInformation = remember { mutableStateListOf(*storage.toTypedArray()) }
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(8.dp)
        .verticalScroll(rememberScrollState())
    ) {
        Text(stringResource(R.string.about_title), style = MaterialTheme.typography.headlineMedium)
        Text(stringResource(R.string.about_summary), modifier = Modifier.padding(top = 8.dp))
        // The app-name heading and contact block appear only when a website or an email is
        // present. Each field adds a label in the first column and a value in the second, so the
        // two columns stay aligned row by row.
        if (info.website != null || info.email != null) {
            Text(stringResource(R.string.app_name), modifier = Modifier.padding(top = 16.dp), style = MaterialTheme.typography.headlineSmall)
            Row(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(end = 16.dp)) {
                    if (info.website != null)
                        Text(stringResource(R.string.about_author_web), modifier = Modifier.padding(top = 8.dp))
                    if (info.email != null)
                        Text(stringResource(R.string.about_email), modifier = Modifier.padding(top = 8.dp))
                }
                // weight(1f) gives the value column all the width left after the padded label
                // column.
                Column(modifier = Modifier.weight(1f)) {
                    if (info.website != null) {
                        Text(
                            text = info.website,
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .clickable {
                                    // The coroutine belongs to the composition scope and is
                                    // cancelled when the view leaves composition. If toUriOrNull
                                    // yields null, the tap does nothing.
                                    coroutineScope.launch {
                                        info.website.toUriOrNull()?.let { context.openUri(uri = it) }
                                    }
                                }
                        )
                    }
                    if (info.email != null) {
                        Text(
                            text = info.email,
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .clickable {
                                    coroutineScope.launch {
                                        "mailto:${info.email}".toUriOrNull()?.let { context.openUri(uri = it) }
                                    }
                                }
                        )
                    }
                }
            }
        }
        // Passing this ColumnScope makes the credits content lay out inside this scrolling column.
        About.credits(this)

        Text(stringResource(R.string.application_info), modifier = Modifier.padding(top = 16.dp), style = MaterialTheme.typography.headlineSmall)
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)) {
            Column(modifier = Modifier.padding(end = 8.dp)) {
                Text(stringResource(R.string.required_version))
            }
            Column(modifier = Modifier.weight(1f)) {
                // The preference is read only on first composition and then held in state, so a
                // change made while the screen is shown is not reflected. The test tag lets UI
                // tests locate this value.
                val version = remember { mutableStateOf(CommonPreferences.VersionStringRequired.get(context)) }
                Text(version.value, modifier = Modifier.testTag("REQUIRED_VERSION"))
            }
        }
        // The table stays hidden until at least one row exists. The three columns walk the same
        // list in the same order, so the i-th entry of each column comes from one triple.
        if (storageInformation.isNotEmpty()) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)) {
                Column(modifier = Modifier.padding(end = 16.dp)) {
                    Text(stringResource(R.string.storage), modifier = Modifier.padding(top = 8.dp))
                    storageInformation.forEach { (name, _, _) ->
                        Text(name, modifier = Modifier.padding(top = 8.dp))
                    }
                }
                Column(modifier = Modifier.padding(end = 16.dp)) {
                    Text(stringResource(R.string.occupied), modifier = Modifier.padding(top = 8.dp))
                    storageInformation.forEach { (_, occupied, _) ->
                        Text(occupied.formatKI(), modifier = Modifier.padding(top = 8.dp))
                    }
                }
                Column(modifier = Modifier.padding(end = 16.dp)) {
                    Text(stringResource(R.string.free_space), modifier = Modifier.padding(top = 8.dp))
                    storageInformation.forEach { (_, _, free) ->
                        Text(free.formatKI(), modifier = Modifier.padding(top = 8.dp))
                    }
                }
            }
        }
        UiParts.Compose("ABOUT")
    }
    // Collects the occupied and free space of every external storage
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs once each time the view enters composition. Listing and
        // sizing files is blocking I/O, so it runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            // The first external dir is named "Primary". Others strip the app-specific suffix and
            // use the last path segment. For example,
            // "/storage/1234-ABCD/Android/data/com.fenletix.logbook/files" becomes "1234-ABCD".
            context
                .applicationContext
                .getExternalFilesDirs(null)
                .filterNotNull()
                .map(File::getAbsoluteFile)
                .map { it to it.path.replace("/Android/data/com.fenletix.logbook/files", "") }
                .mapIndexed { i, (file, path) -> file to if (i == 0) "Primary" else path.split("/").lastOrNull() ?: "Secondary" }
                .forEach { (file, name) ->
                    val occupiedSize = (file.listFilesRecursively()).sumOf { it.length() }
                    // Occupied space is the sum of File.length over listFilesRecursively, and free
                    // space is File.freeSpace, both in bytes. Rows are added one directory at a
                    // time, so the table can grow while later directories are still being summed.
                    storageInformation.add(Triple(name, occupiedSize, file.freeSpace))
                }
        }

    }
}

@Preview(showBackground = true)
@Composable
fun AboutViewPreview() {
    // About.init must run before AboutView reads About.info so the contact block has values to
    // show. The triples are raw byte counts, for example 8253934592, that formatKI formats for
    // display.
    About.init(website = "https://www.example.com", email = "someone@example.com")
    AboutView(storage = listOf(
        Triple("Primary", 8253934592L, 14179869184L),
        Triple("Secondary", 17119869184L, 2359738368L),
    ))
}

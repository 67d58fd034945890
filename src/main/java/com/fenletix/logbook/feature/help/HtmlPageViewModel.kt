/*
 * Manages the help ZIP archive for the help screen: it schedules the archive's background
 * download, checks whether a link names an entry in the local copy, and compares the local file
 * length with the size that a HEAD request reports for the archive URL. That reported size is
 * written to a state flow, which helpZipFileSize republishes as LiveData.
 */
package com.fenletix.logbook.feature.help

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.fenletix.android.network.headRequest
import com.fenletix.android.support.toUrlOrNull
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipFile
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class HtmlPageViewModel @Inject constructor(
        @ApplicationContext private val context: Context
) : ViewModel() {

	private val helpZipFileSizeFlow = MutableStateFlow(ZIP_FILE_INITIAL_SIZE)

	companion object {
		internal val askToUpdate = AtomicBoolean(true)
		// 10 * 1024 * 1024 = 10,485,760 bytes, the value published until a HEAD response gives a
		// real size.
		const val ZIP_FILE_INITIAL_SIZE = 10L * 1024L * 1024L
	}

	// Work manager for scheduling update download worker
	private val workManager by lazy { WorkManager.getInstance(context) }

	// Live data for the help ZIP file download worker
	private val workInfoItems: LiveData<List<WorkInfo>> by lazy {
		workManager.getWorkInfosByTagLiveData("DownloadHelpZipFileWorker")
	}

	val helpZipFileSize = liveData<Long> {
		helpZipFileSizeFlow.collect { value -> emit(value) }
	}

	fun scheduleHelpZipFileDownload(): String? {
		val zipUrl = HelpPlugin.zipUrl ?: return null
		DownloadHelpZipFileWorker.schedule(context, zipUrl)
		return zipUrl
	}

	fun containsInZipFile(link: String): Boolean {
		val filename = if (link.startsWith("zip://")) {
			link.substring("zip://".length)
		} else link
		val entry = context.helpZipFile()
				?.let { file -> ZipFile(file).use { it.getEntry(filename) } }
		return entry != null
	}

	/**
	 * True only when a local archive exists and the remote size is either unknown or differs from
	 * the local length. If both are 2,000,000 bytes, it returns false.
	 */
	suspend fun isNewerHelpZipFileVersionAvailable(): Boolean = withContext(Dispatchers.IO) {
		val zipUrl = HelpPlugin.zipUrl?.toUrlOrNull()
		var expectedSize: Long? = null
		if (zipUrl != null) {
			val head = headRequest(zipUrl)
			expectedSize = head?.first
		}
		if (expectedSize != null) {
			helpZipFileSizeFlow.value = expectedSize
		}

		val zipFile = context.helpZipFile()
		zipFile != null
				&& zipFile.exists()
				&& (expectedSize == null || zipFile.length() != expectedSize)
	}
}

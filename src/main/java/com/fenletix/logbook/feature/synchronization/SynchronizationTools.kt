package com.fenletix.logbook.feature.synchronization

import android.content.Context
import com.fenletix.android.injection.NetworkPreferences
import kotlin.text.Regex

/**
 * Get the server domain name from the server base URL ([NetworkPreferences.ServerUrlBase])
 */
fun Context.serverDomain(): String? {
	val pattern = Regex("^\\w+://([^/]*)(/.*)?$")
	return pattern.matchEntire(NetworkPreferences.ServerUrlBase.get(this))?.groupValues?.let {
		if (it.size < 2) null else it[1]
	}
}

/*
 * Builds a QR code bitmap for the active anchor and exposes it to the UI through the bitmap state
 * flow. generateQrCode runs on the IO dispatcher. It reads the anchor's token inside a Realm
 * write, creating one if needed. It then joins the server base URL, a fixed path and the token
 * into a URL and encodes that URL into the bitmap.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.injection.NetworkPreferences
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.support.generateToken
import com.fenletix.logbook.feature.anchor_alarm.generateQrCode
import com.fenletix.logbook.feature.anchor_alarm.realm.fetchAnchor
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AnchorAlarmQrCodeViewModel @Inject constructor(@ApplicationContext private val context: Context,
											private val persistenceHelper: PersistenceHelper) : ViewModel() {
	private val _bitmap = MutableStateFlow<Bitmap?>(null)
	val bitmap = _bitmap.asStateFlow()


	fun generateQrCode() {
		viewModelScope.launch(Dispatchers.IO) {
			val code = persistenceHelper.realm.write {
				// Only an active anchor counts; without one the write returns null and bitmap
				// keeps its previous value.
				val anchor = fetchAnchor(false)?.takeIf { it.isActive }
				// The token is assigned inside the write transaction, so later calls find it set
				// and encode the same code.
				if (anchor != null && anchor.token == null)
					anchor.token = generateToken()
				anchor?.token
			}
			if (code != null) {
				val url = listOf(NetworkPreferences.ServerUrlBase.get(context),
				                 "/qrcode/anchor/",
				                 code).joinToString("")
				_bitmap.value = generateQrCode(url)
			}
		}
	}
}

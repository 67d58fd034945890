/*
 * Starts and stops the anchor alarm and tracks whether the conditions preference is accepted.
 * isConditionAccepted is read once in init and refreshed by a SharedPreferences listener, which is
 * registered in init and unregistered in onCleared. startWithRadius stores the anchor with
 * setAnchor in a Realm write and logs a start date. It then starts AnchorAlarmService as a
 * foreground service. stop resets the remote token, deletes every Anchor and AnchorPoint record
 * and logs an end date.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.support.log
import com.fenletix.android.support.toIsoLocalDateTimeString
import com.fenletix.android.units.LengthUnit.METER
import com.fenletix.android.units.UnitPreferences.DistanceSmall
import com.fenletix.logbook.feature.anchor_alarm.AnchorPreferences.ConditionAccepted
import com.fenletix.logbook.feature.anchor_alarm.AnchorPreferences.RemoteAnchorToken
import com.fenletix.logbook.feature.anchor_alarm.realm.Anchor
import com.fenletix.logbook.feature.anchor_alarm.realm.AnchorPoint
import com.fenletix.logbook.feature.anchor_alarm.realm.setAnchor
import com.fenletix.logbook.feature.anchor_alarm.service.AnchorAlarmService
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AnchorAlarmViewModel @Inject constructor(@ApplicationContext internal val context: Context,
											  private val persistenceHelper: PersistenceHelper) : ViewModel() {
	private val _isConditionAccepted = MutableStateFlow(false)
	val isConditionAccepted = _isConditionAccepted.asStateFlow()

	/**
	 * The listener is kept in a field so the same instance can be unregistered; it ignores other
	 * keys and rereads the value on the IO dispatcher.
	 */
	private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener{ preferences, key ->
		if (key == ConditionAccepted.key)
			viewModelScope.launch(Dispatchers.IO) {
				_isConditionAccepted.value = ConditionAccepted.get(context)
			}
	}

	init {
		viewModelScope.launch(Dispatchers.IO) {
			_isConditionAccepted.value = ConditionAccepted.get(context)
		}
		context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
	}


	fun startWithRadius(latLng: LatLng, radius: Double) {
		viewModelScope.launch(Dispatchers.IO) {
			persistenceHelper.realm.write {
				// The radius arrives in the user's small-distance unit and is converted to meters
				// before it is stored.
				setAnchor(latLng.latitude, latLng.longitude, DistanceSmall.get(context).convertTo(METER, radius))
				context.log("anchor", mapOf("start_date" to Date().toIsoLocalDateTimeString()))
			}
			// The service start runs only after the write block has returned.
			ContextCompat.startForegroundService(context, Intent(context, AnchorAlarmService::class.java))
		}
	}

	fun stop() {
		viewModelScope.launch(Dispatchers.IO) {
			RemoteAnchorToken.reset(context)
			persistenceHelper.realm.write {
				// Both tables are cleared completely, not just the active anchor.
				delete(Anchor::class)
				delete(AnchorPoint::class)
			}
			context.log("anchor", mapOf("end_date" to Date().toIsoLocalDateTimeString()))
		}
	}

	override fun onCleared() {
		context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
		super.onCleared()
	}
}

/*
 * Holds the state for the anchor alarm map screen as StateFlows that observe the persisted anchor,
 * its anchor points and a remote boat position, each collected on IO in the init block. A separate
 * collector on Default combines the anchor with the boat position to derive whether the boat is
 * outside. The premium remote-anchor flag is read once at start and re-read whenever the premium
 * preference keys change. Polygon edits happen on a coordinate list kept in the companion object,
 * and edits by index are serialized through a mutex and written back to the anchor.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.logbook.feature.anchor_alarm.realm.Anchor
import com.fenletix.logbook.feature.anchor_alarm.realm.AnchorPoint
import com.fenletix.logbook.feature.anchor_alarm.realm.addCoordinateToPolygon
import com.fenletix.logbook.feature.anchor_alarm.realm.latLng
import com.fenletix.logbook.feature.anchor_alarm.realm.isOutside
import com.fenletix.logbook.feature.anchor_alarm.realm.queryAnchor
import com.fenletix.logbook.feature.anchor_alarm.realm.queryAnchorPoints
import com.fenletix.logbook.feature.anchor_alarm.realm.queryRemoteBoatPosition
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.PremiumPreferences
import com.fenletix.logbook.feature.billing.has
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AnchorAlarmMapViewModel @Inject constructor(
	@param:ApplicationContext private val context: Context,
	private val persistenceHelper: PersistenceHelper
) : ViewModel() {

	private val _anchor = MutableStateFlow<Anchor?>(null)
	val anchor = _anchor.asStateFlow()

	private val _anchorPoints =
		MutableStateFlow<List<LatLng>>(emptyList())
	val anchorPoints = _anchorPoints.asStateFlow()

	private val _boatPosition = MutableStateFlow<LatLng?>(null)
	val boatPosition = _boatPosition.asStateFlow()

	private val _remoteBoatPosition = MutableStateFlow<LatLng?>(null)
	val remoteBoatPosition = _remoteBoatPosition.asStateFlow()

	private val _isBoatOutside = MutableStateFlow(false)
	val isBoatOutside = _isBoatOutside.asStateFlow()


	private val _hasRemoteAnchorFeature = MutableStateFlow(false)
	val hasRemoteAnchorFeature = _hasRemoteAnchorFeature.asStateFlow()

	/**
	 * This is declared before the init block so it is already initialized when init registers it,
	 * and it is kept in a field so the same instance can be unregistered in onCleared.
	 */
	private val preferencesListener: SharedPreferences.OnSharedPreferenceChangeListener =
		SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
			if (key == PremiumPreferences.Enabled.key || key == PremiumPreferences.IsForFree.key)
				viewModelScope.launch(Dispatchers.IO) {
					_hasRemoteAnchorFeature.value = context.has(Feature.REMOTE_ANCHOR)
				}
		}

	init {
		viewModelScope.launch(Dispatchers.IO) {
			_hasRemoteAnchorFeature.value = context.has(Feature.REMOTE_ANCHOR)
		}

		viewModelScope.launch(Dispatchers.IO) {
			persistenceHelper.realm.queryAnchor()
				.asFlow().collectLatest { _anchor.value = it.obj }
		}

		viewModelScope.launch(Dispatchers.IO) {
			persistenceHelper.realm.queryAnchorPoints()
				.asFlow().collectLatest {
					// The stored points are mapped to LatLng and then reversed before being shown.
					_anchorPoints.value = it.list
						.map(AnchorPoint::latLng)
						.reversed()
				}
		}

		viewModelScope.launch(Dispatchers.IO) {
			persistenceHelper.realm.queryRemoteBoatPosition()
				.asFlow().collectLatest {
					// A remote position feeds both flows. A null result clears both, which also
					// makes isBoatOutside false.
					_boatPosition.value = it.obj?.latLng
					_remoteBoatPosition.value = it.obj?.latLng
				}
		}

		viewModelScope.launch(Dispatchers.Default) {
			_anchor.combine(_boatPosition) { anchor, pos -> anchor to pos }
				.collectLatest { (anchor, pos) ->
					_isBoatOutside.value = (anchor != null && pos != null) && anchor.isOutside(pos)
				}
		}
		context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
	}

	override fun onCleared() {
		context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
		super.onCleared()
	}

	fun updateBoatPosition(position: LatLng) {
		// Local positions are accepted only when an anchor exists and is not remote. With a null
		// anchor, null == false is false, so the update is dropped.
		if (_anchor.value?.isRemote == false) {
			_boatPosition.value = position
		}
	}

	companion object {

		/**
		 * This lives in the companion object, so every instance of this view model reads and
		 * writes the same edit list.
		 */
		private val _editCoordinates =
			MutableStateFlow<List<LatLng>>(emptyList())
		val editCoordinates = _editCoordinates.asStateFlow()

		fun addCoordinate(coordinate: LatLng) {
			_editCoordinates.value.toMutableList()
				.apply {
					addCoordinateToPolygon(coordinate)
					_editCoordinates.value = this
				}
		}
	}

	fun resetCoordinates(initial: List<LatLng>?) {
		_editCoordinates.value = initial ?: emptyList()
	}

	fun moveCoordinate(index: Int, newPosition: LatLng) {
		updatePolygon(index, newPosition)
	}

	fun removeCoordinate(index: Int) {
		updatePolygon(index, null)
	}

	private val editMutex = Mutex()

	private fun updatePolygon(index: Int, newPosition: LatLng?) {
		// Edits by index are ignored when no anchor is loaded.
		val anchor = _anchor.value ?: return
		viewModelScope.launch(Dispatchers.IO) { editMutex.withLock {
			val latLngs = _editCoordinates.value.toMutableList()
			// An index at or beyond the list size leaves both the list and the database unchanged.
			if (latLngs.size > index) {
				if (newPosition != null) {
					latLngs[index] = newPosition
				} else {
					latLngs.removeAt(index)
				}
				// The result is persisted only when more than three points remain, but the edit
				// list is updated either way. For example, removing index 2 from p0..p4 leaves
				// p0,p1,p3,p4. The anchor gets p0, and coordinates becomes
				// lat1,lon1,lat3,lon3,lat4,lon4.
				if (latLngs.size > 3) {
					persistenceHelper.realm.write {
						// First point is the anchor position, the rest is stored as flat latitude/longitude pairs
						findLatest(anchor)?.apply {
							latLng = latLngs.firstOrNull()
							coordinates.clear()
							coordinates.addAll(latLngs.subList(1, latLngs.size).flatMap {
								listOf(it.latitude, it.longitude)
							})
						}
					}
				}
				_editCoordinates.value = latLngs
			}
		} }
	}
}

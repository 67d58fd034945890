/*
 * Loads the points of interest that have no deletion time once, when the view model is created. It
 * exposes them as a read-only state flow for the marker composable. The query runs on the IO
 * dispatcher, and the results are copied out of Realm before they are published.
 */
package com.fenletix.logbook.feature.pois.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.query
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PointOfInterestMarkersViewModel @Inject constructor(private val persistenceHelper: PersistenceHelper) : ViewModel() {
    private val _pois = MutableStateFlow<Collection<PointOfInterest>>(emptyList())
    val pois: StateFlow<Collection<PointOfInterest>> = _pois.asStateFlow()

    init {
        loadPOIs()
    }

    private fun loadPOIs() {
        viewModelScope.launch(Dispatchers.IO) {
           // The query runs only once, from init, so points added or deleted later are not
           // published.
           val poisResults = persistenceHelper.realm.query<PointOfInterest>("deletedAt == nil").find()
            _pois.value = poisResults.copyFromRealm()
        }
    }
}

/*
 * Publishes the weather of the entry returned by lastWeatherQuery as LiveData that follows the
 * query's changes.
 */
package com.fenletix.logbook.feature.cockpit.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.logbook.feature.trips.enums.Weather
import com.fenletix.logbook.feature.trips.realm.weather
import com.fenletix.logbook.feature.trips.realm.lastWeatherQuery
import javax.inject.Inject

class WeatherCellViewModel @Inject constructor(private val persistenceHelper: PersistenceHelper) : ViewModel() {
    val lastWeather: LiveData<Weather?>
        get() = liveData {
            persistenceHelper.realm.lastWeatherQuery()
                .asFlow()
                .collect { change ->
                    emit(change.obj?.weather)
                }
        }
}

/*
 * Holds one bindable flag telling the wind screen's layout whether NMEA data is available, and
 * notifies bound views whenever it changes.
 */
package com.fenletix.logbook.presenters

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.fenletix.android.commons.annotations.FragmentScope

import javax.inject.Inject

@FragmentScope
class FragmentWindPresenter @Inject constructor() : BaseObservable() {
    @get:Bindable
    var nmeaAvailable: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(61)
        }
}

/*
 * Saves the chosen point of interest's id as the target preference, using the fragment's context.
 * A null point of interest or null id leaves it unchanged.
 */
package com.fenletix.logbook.fragments

import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.preferences.TargetPreferences

class TripMapPoiTargetLambda(private val fragment: PointOfInterestListFragment) : (PointOfInterest?) -> Unit {
    override fun invoke(poi: PointOfInterest?) {
        poi?.id?.let { TargetPreferences.PoiTarget[fragment.context] = it }
    }
}

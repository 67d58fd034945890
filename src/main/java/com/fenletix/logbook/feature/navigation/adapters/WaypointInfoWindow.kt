/*
 * Builds the map info window for one way point, showing its one-based number with a localized
 * label and its coordinates in the user's chosen location format. Only the two-argument
 * constructor inflates any content.
 */
package com.fenletix.logbook.feature.navigation.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.format
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.ViewWaypointInfoWindowBinding
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import com.fenletix.logbook.feature.navigation.realm.latLng
import com.fenletix.android.google_map.toGLatLng

class WaypointInfoWindow : ConstraintLayout {
    constructor(context: Context) : super(context) {}

    @SuppressLint("SetTextI18n")
    constructor(context: Context, waypoint: WayPoint) : this(context) {
        // attachToRoot is true, so the inflated views become children of this ConstraintLayout.
        val binding = ViewWaypointInfoWindowBinding.inflate(LayoutInflater.from(context), this, true)
        val latLngFormat = UnitPreferences.LocationFormat.get(context)
        // order counts from zero, so a way point with order 0 is shown as "#1".
        binding.title.text = "#${waypoint.order + 1} ${context.getString(R.string.waypoint)}"
        binding.location.text = waypoint.latLng.toGLatLng().format(latLngFormat)
    }
}

/*
 * Builds the map info-window view for a point of interest. It inflates a fixed layout and fills in
 * the name, the position in the user's preferred coordinate format, the description and the marker
 * icon.
 */
package com.fenletix.logbook.widgets

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.format
import com.fenletix.logbook.R
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.support.getLatLng

class PointOfInterestInfoWindow : LinearLayout {
	constructor(context: Context) : super(context)
	/**
	 * Each field is set through a safe call, so any view missing from the layout is skipped and no
	 * error is raised.
	 */
	constructor(context: Context, poi: PointOfInterest) : this(context) {
		View.inflate(context, R.layout.view_poi_info_window, this)
		val coordinatesFormat = UnitPreferences.LocationFormat.get(context)
		findViewById<TextView>(R.id.text_point_of_interest_name)?.text = poi.name
		findViewById<TextView>(R.id.text_point_of_interest_position)?.text = poi.getLatLng().format(coordinatesFormat)
		findViewById<TextView>(R.id.text_point_of_interest_description)?.text = poi.description
		findViewById<ImageView>(R.id.image_point_of_interest_icon)?.setImageResource(poi.markerId)
	}
}

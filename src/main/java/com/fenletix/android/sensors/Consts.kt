package com.fenletix.android.sensors

import com.fenletix.android.interaction.RequestCode

/** Max age of the newest available location or motion sensor datapoint */
const val DATA_TTL = 20_000L

/** Default minimal location update distance */
const val LOCATION_MIN_DISTANCE = 10.0F

/** Default location update interval (5s) */
const val LOCATION_UPDATE_INTERVAL = 5_000_000

/** Fastest location update interval (1s) */
const val LOCATION_FASTEST_UPDATE_INTERVAL = 1_000_000

/** Motion / Magneto sensor update interval (1s) */
const val SENSOR_UPDATE_INTERVAL = 1_000_000

/** Fastest Motion / Magneto sensor update interval (1s) */
const val SENSOR_FASTEST_UPDATE_INTERVAL = 1_000_000

/** Request code for location permissions */
val REQUEST_CODE_LOCATION_SENSOR_PERMISSION = RequestCode.next()

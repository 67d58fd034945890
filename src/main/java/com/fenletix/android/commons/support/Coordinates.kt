/*
 * Defines a file-private enum with values LATITUDE and LONGITUDE.
 */
package com.fenletix.android.commons.support

private enum class Coordinates { LATITUDE, LONGITUDE }

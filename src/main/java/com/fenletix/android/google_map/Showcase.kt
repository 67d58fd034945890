/*
 * Holds the string key that identifies the showcase map.
 */
package com.fenletix.android.google_map

const val SHOWCASE_MAP = "showcaseMap"

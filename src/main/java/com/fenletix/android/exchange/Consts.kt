package com.fenletix.android.exchange

/**
 * Key for the data bytes
 */
const val DATA_KEY = "data"

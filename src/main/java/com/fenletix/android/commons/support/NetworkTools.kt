package com.fenletix.android.commons.support

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Does the active network offer internet access? */
fun ConnectivityManager.isInternetAvailable(): Boolean = getNetworkCapabilities(activeNetwork)
		?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

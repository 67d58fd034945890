package com.fenletix.android.commons.support

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.fenletix.android.network.isUnmeteredNetworkConnected as isUnmeteredConnected

/** Does the active network offer internet access? */
fun ConnectivityManager.isInternetAvailable(): Boolean = getNetworkCapabilities(activeNetwork)
		?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

/** Are we on WiFi or ethernet connection? */
fun ConnectivityManager.isUnmeteredNetworkConnected(): Boolean = isUnmeteredConnected()

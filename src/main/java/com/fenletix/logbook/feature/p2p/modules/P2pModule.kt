/*
 * Lifecycle callbacks that the peer-to-peer modules implement in parallel.
 */
package com.fenletix.logbook.feature.p2p.modules

interface P2pModule {
	fun onCreate()
	fun onStart()
	fun onStop()
	fun onDestroy()
}

/*
 * Passes a stored connection state to a connection listener.
 */
package com.fenletix.android.sensors.nmea

import com.fenletix.android.sensors.api.NmeaConnectionListener

internal class NmeaObservableRegister10_1(
        private val isConnected: Boolean?
) {
    suspend operator fun invoke(listener: NmeaConnectionListener) {
        // The state must be non-null here, or this throws.
        listener.onNmeaConnectionStateChanged(isConnected!!)
    }
}

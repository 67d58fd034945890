/*
 * Receives Wear OS data, message and capability callbacks through the listener interfaces this
 * ViewModel implements. Data and message events are only logged, and only when debug is on. A
 * capability change for "instrument_sink" becomes a connected flag pushed into
 * Queue.connectionSubject, which is the only state this class changes.
 */
package com.fenletix.android.feature.wearos

import android.util.Log
import androidx.lifecycle.ViewModel
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.fenletix.android.support.AppRegistry

class ClientDataViewModel : ViewModel(), DataClient.OnDataChangedListener, MessageClient.OnMessageReceivedListener,
    CapabilityClient.OnCapabilityChangedListener {

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        // Each event is logged separately, and the buffer is only read, never kept.
        for (event in dataEvents) {
            if (AppRegistry.DEBUG) Log.d(LOG_TAG, "onDataChanged: $event")
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        if (AppRegistry.DEBUG) Log.d(LOG_TAG, "onMessageReceived: $messageEvent")
    }

    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        val name = capabilityInfo.name
        val nodes = capabilityInfo.nodes
        if (AppRegistry.DEBUG) Log.d(LOG_TAG, "onCapabilityChanged: $name > ${nodes.joinToString()}")
        // Other capability names are logged but leave the connection state untouched.
        if (name == "instrument_sink") {
            // Connected as soon as any node offering the capability is nearby
            val nearby = nodes.any { it.isNearby }
            if (AppRegistry.DEBUG) Log.d(LOG_TAG, "onCapabilityChanged: $capabilityInfo > $nearby")
            // If no node is nearby, including when the node set is empty, this emits false, so
            // subscribers to Queue.connectionObservable see the watch drop.
            Queue.connectionSubject.onNext(nearby)
        }
    }

    companion object {
        private val LOG_TAG = ClientDataViewModel::class.simpleName
    }
}

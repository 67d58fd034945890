/*
 * Creates an Authenticator for this service in onCreate and returns its iBinder to each client
 * that binds, so the system can call the authenticator.
 */
package com.fenletix.logbook.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.fenletix.logbook.Authenticator

class AuthenticatorService : Service() {
    private var authenticator: Authenticator? = null
    override fun onCreate() {
        authenticator = Authenticator(this)
    }

    override fun onBind(intent: Intent): IBinder? = authenticator?.iBinder
}

/*
 * Exposes the stub account authenticator's binder to clients that bind to this service.
 */
package com.fenletix.android.auth

import android.app.Service
import android.content.Intent
import android.os.IBinder

@Suppress("unused")
class AuthenticatorOldService : Service() {
    private var authenticator: Authenticator? = null

    /**
     * Yields null if onCreate has not yet run.
     */
    override fun onBind(intent: Intent): IBinder? = authenticator?.iBinder

    override fun onCreate() {
        authenticator = Authenticator(this)
    }
}

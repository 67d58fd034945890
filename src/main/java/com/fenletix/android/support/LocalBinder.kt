package com.fenletix.android.support

import android.app.Service
import android.os.Binder

/**
 * Binder that returns a reference to a service it is bound to.
 */
class LocalBinder<out S : Service>(val service: S) : Binder()

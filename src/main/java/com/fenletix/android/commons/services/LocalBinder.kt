package com.fenletix.android.commons.services

import android.app.Service
import android.os.Binder

/**
 * This class is a umbrella for locally binding an [android.app.IntentService]
 *
 * @property service Internal _android.app.Service_
 */
class LocalBinder<out S : Service>(val service: S) : Binder()

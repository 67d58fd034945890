/*
 * Declares one method that supplies a PersistenceHelper; implementers decide how it is obtained.
 */
package com.fenletix.android.persistence.injection

import com.fenletix.android.persistence.PersistenceHelper

interface ActivityInjector {
    /** Injector for `PersistenceHelper`. */
    fun persistenceHelper(): PersistenceHelper
}

/*
 * Declares one method that hands out a PersistenceHelper; implementations choose how it is
 * created.
 */
package com.fenletix.android.persistence.injection

import com.fenletix.android.persistence.PersistenceHelper

interface FragmentInjector {
    /** Injector for `PersistenceHelper`. */
    fun persistenceHelper(): PersistenceHelper
}

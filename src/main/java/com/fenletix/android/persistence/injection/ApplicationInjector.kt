/*
 * Declares one provider method returning a PersistenceHelper, leaving its construction to each
 * implementer.
 */
package com.fenletix.android.persistence.injection

import com.fenletix.android.persistence.PersistenceHelper

interface ApplicationInjector {
    /** Injector for `PersistenceHelper`. */
    fun persistenceHelper(): PersistenceHelper
}

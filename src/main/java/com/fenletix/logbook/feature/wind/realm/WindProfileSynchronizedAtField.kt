/*
 * Exposes WindProfile's synchronizedAt property as a mutable property reference.
 */
package com.fenletix.logbook.feature.wind.realm

import kotlin.reflect.KMutableProperty1

internal val windProfileSynchronizedAtField: KMutableProperty1<WindProfile, *>
            get() = WindProfile::synchronizedAt

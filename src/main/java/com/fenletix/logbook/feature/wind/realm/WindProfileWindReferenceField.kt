/*
 * Exposes WindProfile's windReference property as a mutable property reference.
 */
package com.fenletix.logbook.feature.wind.realm

import kotlin.reflect.KMutableProperty1

internal val windProfileWindReferenceField: KMutableProperty1<WindProfile, *>
            get() = WindProfile::windReference

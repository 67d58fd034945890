/*
 * Exposes WindProfile's createdAt property as a mutable property reference.
 */
package com.fenletix.logbook.feature.wind.realm

import kotlin.reflect.KMutableProperty1

internal val windProfileCreatedAtField: KMutableProperty1<WindProfile, *>
            get() = WindProfile::createdAt

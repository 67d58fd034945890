package com.fenletix.logbook.feature.wind.realm

import kotlin.reflect.KMutableProperty1

// Property serving as the primary key of WindProfile
internal val windProfilePrimaryKeyField: KMutableProperty1<WindProfile, *>
            get() = WindProfile::id

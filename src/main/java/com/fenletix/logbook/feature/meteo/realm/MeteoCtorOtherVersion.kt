package com.fenletix.logbook.feature.meteo.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject

// Property accessors read from and write to the underlying Realm object once one is attached.
open class Meteo(override var name: String = ""
                 , var isLocal: Boolean = true
                 , override var synchronizedAt: RealmInstant? = null
                 , override var createdAt: RealmInstant? = null): SynchronizableEntity, ShareableEntity, RealmObject

package com.fenletix.android.ui.entity

import androidx.lifecycle.ViewModel
import com.fenletix.android.persistence.Entity
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.detach
import com.fenletix.android.persistence.isUsed
import com.fenletix.android.persistence.toRealmUUID
import io.realm.kotlin.types.RealmObject
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Generic view model for an entity of type [E]
 */
abstract class EntityViewModel<E>(
        protected val model: KClass<E>,
        val persistenceHelper: PersistenceHelper
) : ViewModel() where E : RealmObject, E : Entity {


    /**
     * Async get entity
     */
    suspend fun fetch(id: UUID): E? = withContext(Dispatchers.IO) {
        // The query matches at most one entity by id; a match is deep-copied out of the realm so
        // the caller gets an unmanaged object, and null is returned when nothing matches.
        persistenceHelper.realm
                .query(model, "id == $0", id.toRealmUUID())
                .first()
                .find()?.let { persistenceHelper.realm.copyFromRealm(it) }
    }

    /**
     * Asynchronously detach deep copy of realm object from database
     */
    suspend fun <T : RealmObject> detach(entity: T): T? = withContext(Dispatchers.IO) {
        // The detach helper runs inside a write transaction on the IO dispatcher, and the result
        // of that block is what this method returns.
        persistenceHelper.realm.write { detach(entity) }
    }

    /**
     * Can delete entity
     *
     * might be overridden in children to enforce special rules
     */
    open suspend fun canDelete(entity: E) = !persistenceHelper.realm.isUsed(entity)

    /**
     * Does entity already exists?
     *
     * Returns always false - additional rules to prohibit duplicates should be defined in children
     */
    open suspend fun exists(entity: E) = false

}

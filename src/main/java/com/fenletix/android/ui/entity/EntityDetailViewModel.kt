/*
 * Holds one Realm entity for a detail screen in a StateFlow, fills it once, either by id or from a
 * creator, and saves or deletes it on the IO dispatcher. isDeletable follows the entity flow. save
 * and delete do nothing while the entity is still null. Subclasses may override save and
 * performDelete.
 */
package com.fenletix.android.ui.entity

import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.Entity
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.persistence.deleteEntity
import io.realm.kotlin.types.RealmObject
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

abstract class EntityDetailViewModel<E>(
    model: KClass<E>, persistenceHelper: PersistenceHelper
) : EntityViewModel<E>(model, persistenceHelper)
        where E : RealmObject, E : Entity {

    private val _entity = MutableStateFlow<E?>(null)
    val entity: StateFlow<E?> = _entity.asStateFlow()

    private var loadJob: Job? = null


    /**
     * Emits whether the current entity can be deleted
     */
    val isDeletable: Flow<Boolean> = _entity.map { it?.let { canDelete(it) } ?: false }


    fun setEntity(id: UUID? = null, creator: suspend () -> E?) {
        // Loading starts only when no entity is set and no earlier load is still active, so
        // repeated calls neither restart nor overlap a load.
        if (entity.value == null && loadJob?.isActive != true) {
            loadJob = viewModelScope.launch(context = Dispatchers.IO) {
                // If id is null or fetch returns null, creator supplies the value, which may
                // itself be null.
                _entity.value = id?.let { fetch(it) } ?: creator()
            }
        }
    }

    fun setEntity(entity: E) {
        // An entity already present is never replaced.
        if (this.entity.value == null) {
            _entity.value = entity
        }
    }

    open suspend fun save() {
        entity.value?.let {
            withContext(context = Dispatchers.IO) {
                persistenceHelper.realm.write {
                    createOrUpdate(it)
                }
            }
        }
    }


    suspend fun delete() {
        entity.value?.let {
            // canDelete is checked again at call time, so delete is a no-op when it returns false.
            if (canDelete(it)) {
                withContext(context = Dispatchers.IO) { performDelete(it) }
            }
        }
    }

    protected open suspend fun performDelete(entity: E) {
        persistenceHelper.realm.write { deleteEntity(entity) }
    }
}

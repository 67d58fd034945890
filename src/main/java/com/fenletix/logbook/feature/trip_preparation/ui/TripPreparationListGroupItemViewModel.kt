/*
 * Loads the three crew members and the yacht linked to one trip preparation and exposes each as a
 * read-only state flow. setTripPreparation resolves each origin ID through the persistence
 * helper's realm and publishes the results one at a time, so collectors may see the skipper before
 * the yacht. A relation that cannot be found stays or becomes null.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation
import com.fenletix.logbook.feature.trips.realm.Yacht
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TripPreparationListGroupItemViewModel @Inject constructor(private val persistenceHelper: PersistenceHelper) :
    ViewModel() {

    /**
     * Every flow starts as null, so the row shows no name until the first load has finished.
     */
    private val _skipper: MutableStateFlow<Person?> = MutableStateFlow(null)
    val skipper: StateFlow<Person?> = _skipper.asStateFlow()
    private val _radioOperator: MutableStateFlow<Person?> = MutableStateFlow(null)
    val radioOperator: StateFlow<Person?> = _radioOperator.asStateFlow()
    private val _firstMate: MutableStateFlow<Person?> = MutableStateFlow(null)
    val firstMate: StateFlow<Person?> = _firstMate.asStateFlow()
    private val _yacht: MutableStateFlow<Yacht?> = MutableStateFlow(null)
    val yacht: StateFlow<Yacht?> = _yacht.asStateFlow()

    fun setTripPreparation(tripPreparation: TripPreparation) {
        // The realm queries block while they run, so they run on the IO dispatcher. Each call
        // starts its own coroutine and sets the four flows in this order.
        viewModelScope.launch(Dispatchers.IO) {
            // The lookup returns an unmanaged copy of the first entity whose originId matches, or
            // null when none does; a null result replaces whatever value the flow held before.
            _skipper.value = fetchRelation(Person::class, tripPreparation.skipperOriginId)
            _radioOperator.value = fetchRelation(Person::class, tripPreparation.radioOperatorOriginId)
            _firstMate.value = fetchRelation(Person::class, tripPreparation.firstMateOriginId)
            _yacht.value = fetchRelation(Yacht::class, tripPreparation.yachtOriginId)
        }
    }

    /** Looks up the entity with the given origin ID and returns an unmanaged copy of it. */
    private fun <E> fetchRelation(klass: KClass<E>, originId: RealmUUID?): E?
            where E : RealmObject, E : ShareableEntity =
        persistenceHelper.realm
            .query(klass, "originId == $0", originId)
            .first()
            .find()
            ?.let { persistenceHelper.realm.copyFromRealm(it) }
}

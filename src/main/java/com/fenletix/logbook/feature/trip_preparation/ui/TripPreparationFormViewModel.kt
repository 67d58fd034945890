/*
 * Exposes, for a trip preparation form, the people, route, yacht and crew that the edited
 * preparation refers to, plus the key under which its board cash is grouped. Each time the base
 * class's entity flow emits a non-null preparation, the collector started in init resolves its
 * origin IDs through Realm on the IO dispatcher. It publishes unmanaged copies into separate state
 * flows. A null emission leaves earlier values in place, and every flow stays null until the first
 * preparation arrives.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.lifecycle.viewModelScope
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.ui.entity.EntityDetailViewModel
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import java.util.UUID
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class TripPreparationFormViewModel @Inject constructor(
	persistenceHelper: PersistenceHelper
) : EntityDetailViewModel<TripPreparation>(TripPreparation::class, persistenceHelper) {
	private val _skipper = MutableStateFlow<Person?>(null)
	val skipper: StateFlow<Person?> = _skipper.asStateFlow()

	private val _radioOperator = MutableStateFlow<Person?>(null)
	val radioOperator: StateFlow<Person?> = _radioOperator.asStateFlow()

	private val _firstMate = MutableStateFlow<Person?>(null)
	val firstMate: StateFlow<Person?> = _firstMate.asStateFlow()

	private val _route = MutableStateFlow<Route?>(null)
	val route: StateFlow<Route?> = _route.asStateFlow()

	private val _yacht = MutableStateFlow<Yacht?>(null)
	val yacht: StateFlow<Yacht?> = _yacht.asStateFlow()

	private val _crew = MutableStateFlow<List<Person>?>(null)
	val crew: StateFlow<List<Person>?> = _crew.asStateFlow()

	/**
	 * Pairs a class simple name with a group UUID, for example ("Trip", the trip's group ID) or
	 * ("TripPreparation", the preparation's origin ID).
	 */
	private val _boardCashGroup = MutableStateFlow<Pair<String, UUID>?>(null)
	val boardCashGroup: StateFlow<Pair<String, UUID>?> = _boardCashGroup.asStateFlow()

	init {
		viewModelScope.launch(Dispatchers.IO) {
			// collectLatest cancels an unfinished lookup when a newer preparation arrives, so the
			// lookups for the newer preparation are not held up behind the older one.
			entity.collectLatest { preparation ->
				if (preparation != null) {
					_skipper.value = fetchRelation(Person::class, preparation.skipperOriginId)
					_radioOperator.value = fetchRelation(Person::class, preparation.radioOperatorOriginId)
					_firstMate.value = fetchRelation(Person::class, preparation.firstMateOriginId)
					_route.value = fetchRelation(Route::class, preparation.routeOriginId)
					_yacht.value = fetchRelation(Yacht::class, preparation.yachtOriginId)
					_crew.value = fetchCrew(preparation.crewOriginIds)

					// Board cash is grouped by the trip's group, or by the preparation itself if there is none
					_boardCashGroup.value = preparation.tripOriginId
						?.let { persistenceHelper.realm.query(Trip::class, "originId == $0", it) }
						?.first()
						?.find()
						?.groupId
						?.let { Trip::class.simpleName!! to it.toUUID() }
						?: (TripPreparation::class.simpleName!! to preparation.originId.toUUID())
				}
			}
		}
	}

	override suspend fun exists(entity: TripPreparation): Boolean = withContext(Dispatchers.IO) { false }

	/** Loads an unmanaged copy of the related entity with the given origin ID. */
	private suspend inline fun <reified E> fetchRelation(
		klass: KClass<E>,
		originId: RealmUUID?
	): E? where E : RealmObject, E : ShareableEntity {
		// A null origin ID is passed unchanged to the query, and only the first match is copied
		// out of Realm so it can be kept in a state flow.
		return withContext(Dispatchers.IO) {
			persistenceHelper.realm.query(klass, "originId == $0", originId).first().find()?.copyFromRealm()
		}
	}

	private suspend fun fetchCrew(originIds: List<RealmUUID>): List<Person> {
		return withContext(Dispatchers.IO) {
			// Persons whose IDs match nothing are left out, an ID listed twice still yields that
			// person once, and results follow query order rather than the order of originIds.
			persistenceHelper.realm.query(Person::class, "originId IN $0", originIds).find().copyFromRealm()
		}
	}
}

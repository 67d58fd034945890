/*
 * Feeds points of interest to the shared grouped list view model, sorted by name in ascending
 * order. A search matches the query against name, group or description, ignoring case. Groups are
 * the distinct group values in sorted order, and each group's children are found by an exact match
 * on the group.
 */
package com.fenletix.logbook.feature.pois.ui

import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.ui.entity.GroupedEntityListViewModel
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.Sort
import javax.inject.Inject

class PointOfInterestListViewModel @Inject constructor(persistenceHelper: PersistenceHelper) : GroupedEntityListViewModel<String, PointOfInterest>(
	model = PointOfInterest::class,
	persistenceHelper = persistenceHelper,
	sortedBy = "name" to Sort.ASCENDING,
	search = { query("(name CONTAINS[c] $0 OR group CONTAINS[c] $0 OR description CONTAINS[c] $0)", it) },
) {
	// Each group value appears once, then the values are sorted, so groups B, A, B become A, B.
	override fun RealmResults<PointOfInterest>.groups(): List<String> =
		asSequence()
			.distinctBy { it.group }
			.map(PointOfInterest::group)
			.sorted()
			.toList()

	// The groups list is not read here, and the match on group is exact and case-sensitive.
	override fun RealmResults<PointOfInterest>.children(group: String, groups: List<String>): List<PointOfInterest> =
		query("group == $0", group).find()
}

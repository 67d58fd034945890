/*
 * Builds the edit form for a TripPreparation. The constructor takes the entity, its save and
 * delete callbacks, and the related records that have already been looked up. The composable
 * invoke passes the entity and callbacks to EntityColumnForm, called on the given
 * RelationFormContent. That call's trailing lambda draws TripPreparationFormContentBody with the
 * same RelationFormContent and related values. The class keeps no state, so each call of invoke
 * passes the same constructor values.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.compose.runtime.Composable

import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.ui.entity.EntityColumnForm
import com.fenletix.android.ui.entity.RelationFormContent
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation
import com.fenletix.logbook.feature.trips.realm.Yacht

import java.util.UUID

internal class TripPreparationFormContent(
        private val entity: TripPreparation,
        private val onSave: () -> Unit,
        private val onDelete: () -> Unit,
        private val skipper: Person?,
        private val firstMate: Person?,
        private val radioOperator: Person?,
        private val yacht: Yacht?,
        private val route: Route?,
        private val crew: List<Person>,
        private val boardCashGroup: Pair<String, UUID>?
) {
    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * form(relationChoosers).
     */
    @Composable
    operator fun invoke(relationChoosers: RelationFormContent) {
        relationChoosers.EntityColumnForm(
                entity = entity,
                onSave = onSave,
                onDelete = onDelete
        ) {
            // The arguments are named, so passing crew after boardCashGroup still reaches the crew
            // parameter.
            TripPreparationFormContentBody(
                    entity = entity,
                    relationChoosers = relationChoosers,
                    skipper = skipper,
                    firstMate = firstMate,
                    radioOperator = radioOperator,
                    yacht = yacht,
                    route = route,
                    boardCashGroup = boardCashGroup,
                    crew = crew
            )
        }
    }
}

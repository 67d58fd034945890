/*
 * Runs updateNarratives for the given person inside one write transaction on the plugin's realm,
 * and the suspend call waits for that write.
 */
package com.fenletix.logbook.feature.trips

import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.logbook.feature.trips.realm.updateNarratives

class PersonNarrativeUpdate(
        private val plugin: TripsPlugin,
        private val entity: Person
) {
        suspend fun update() {
                plugin.persistenceHelper.realm.write { updateNarratives(entity) }
        }
}

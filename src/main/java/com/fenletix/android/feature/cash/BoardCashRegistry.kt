/*
 * Holds two replaceable lookups that take a BoardCash, with a PersistenceHelper as receiver, and
 * return related people or their UUIDs. Both return empty sets until setBoardCashPeopleFetcher
 * installs real ones.
 */
package com.fenletix.android.feature.cash

import com.fenletix.android.feature.cash.realm.BoardCash
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.PersistenceHelper
import java.util.UUID

object BoardCashRegistry {
	internal var boardCashPeopleFetcher: PersistenceHelper.(cash: BoardCash) -> Set<Person> = { emptySet() }
		private set
	/**
	 * Unlike the person fetcher, this one has no private setter and can be reassigned on its own
	 * within the module.
	 */
	internal var boardCashPeopleIdFetcher: PersistenceHelper.(cash: BoardCash) -> Set<UUID> = { emptySet() }

	/**
	 * Assigns both lookups in one call so the people and id lookups are installed together.
	 */
	fun setBoardCashPeopleFetcher(peopleFetcher: PersistenceHelper.(cash: BoardCash) -> Set<Person>,
								  peopleIdFetcher: PersistenceHelper.(cash: BoardCash) -> Set<UUID>) {
		boardCashPeopleFetcher = peopleFetcher
		boardCashPeopleIdFetcher = peopleIdFetcher
	}
}

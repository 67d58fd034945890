/*
 * Maps people between the local Realm Person model and the generated GraphQL types, and plugs that
 * mapping into the generic Synchronization base. The base class receives two functions: one builds
 * a paged fetch query, and the other pulls the nodes and total count out of a response. The
 * overrides pack a batch of local people into one mutation, and rebuild Person objects from
 * fetched people and from people the mutation returned.
 */
package com.fenletix.logbook.services.synchronization

import android.content.Context
import android.content.SyncResult
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.fenletix.logbook.FetchNewPeopleQuery
import com.fenletix.logbook.SYNCHRONIZE_BATCH_SIZE
import com.fenletix.logbook.SynchronizePeopleMutation
import com.fenletix.logbook.model.realm.Person
import com.fenletix.logbook.type.Gender
import com.fenletix.logbook.type.PersonSync
import io.realm.Realm
import java.util.Date

/**
 * Every argument goes straight to the base class along with SYNCHRONIZE_BATCH_SIZE. When a
 * response has no result, the extractor lambda returns null rather than an empty pair.
 */
class PeopleSynchronization(
	context: Context,
	realm: Realm,
	apolloClient: ApolloClient,
	synchronizationTimestamp: Date,
	syncResult: SyncResult = SyncResult(),
	progress: (Int, Int) -> Unit = { _, _ -> }
) : Synchronization<Person, FetchNewPeopleQuery.Data, FetchNewPeopleQuery.Node, SynchronizePeopleMutation.Data>(
		context,
		realm,
		Person::class,
		apolloClient,
		{ since, limit, offset -> FetchNewPeopleQuery(since, limit, offset) },
		{ data -> data.result?.let { it.nodes to it.totalCount } },
		synchronizationTimestamp,
		SYNCHRONIZE_BATCH_SIZE,
		syncResult,
		progress
	) {

	// People without an id or without timestamps are left out of the mutation
	override fun getMutation(batch: List<Person>): SynchronizePeopleMutation =
		SynchronizePeopleMutation(batch
				                          .mapNotNull { realmPerson -> realmPerson.id?.let { it to realmPerson } }
				                          .mapNotNull { (id, realmPerson) ->
					                          val createdAt = realmPerson.createdAt
					                          // Copying both timestamps into local vals lets the
					                          // null check below smart-cast them to the non-null
					                          // values that PersonSync takes.
					                          val updatedAt = realmPerson.updatedAt
					                          if (createdAt != null && updatedAt != null) {
						                          // The gender is matched by comparing the local
						                          // enum's name with each API rawValue, and it falls
						                          // back to MALE when none matches.
						                          PersonSync(id = id,
						                                     firstName = realmPerson.firstName,
						                                     lastName = realmPerson.lastName,
						                                     gender = Gender.values()
								                                                      .firstOrNull { it.rawValue == realmPerson.gender.name }
								                                                      ?: Gender.MALE,
						                                     birthday = Input.optional(realmPerson.birthday),
						                                     createdAt = createdAt,
						                                     updatedAt = updatedAt,
						                                     deletedAt = Input.optional(realmPerson.deletedAt))
					                          } else {
						                          // The outer mapNotNull drops this null. For example,
						                          // in a batch of three where one person lacks an id
						                          // and another lacks updatedAt, the mutation sends
						                          // one PersonSync.
						                          null
					                          }
				                          })

	// Null nodes, and nodes whose asPerson is null, are skipped, so the result can be shorter than
	// items. A missing birthday is stored as Date(0) instead of null.
	override fun mergeFetchedWithLocalDatabase(items: List<FetchNewPeopleQuery.Node?>): List<Person> =
		items.mapNotNull { it?.asPerson }
				.map { graphQlPerson ->
					Person(id = graphQlPerson.id,
					       firstName = graphQlPerson.firstName,
					       lastName = graphQlPerson.lastName,
					       _gender = graphQlPerson.gender.rawValue,
					       birthday = graphQlPerson.birthday ?: Date(0),
					       createdAt = graphQlPerson.createdAt,
					       updatedAt = graphQlPerson.updatedAt,
					       deletedAt = graphQlPerson.deletedAt)
				}

	// Uses the same field mapping as the fetch path, including the Date(0) birthday fallback, and
	// keeps every person the mutation returned.
	override fun mergeSyncedWithLocalDatabase(result: SynchronizePeopleMutation.Data): List<Person> =
		result.result.map { graphQlPerson ->
			Person(id = graphQlPerson.id,
			       firstName = graphQlPerson.firstName,
			       lastName = graphQlPerson.lastName,
			       _gender = graphQlPerson.gender.rawValue,
			       birthday = graphQlPerson.birthday ?: Date(0),
			       createdAt = graphQlPerson.createdAt,
			       updatedAt = graphQlPerson.updatedAt,
			       deletedAt = graphQlPerson.deletedAt)
		}
}

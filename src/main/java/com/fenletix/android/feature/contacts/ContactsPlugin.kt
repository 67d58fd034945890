/*
 * Sets up the contacts feature by declaring the Person Realm class, running a one-time cleanup
 * migration in prepare, holding hooks that other code can assign or add to, and adding two screens
 * to the shared NavigationGraph when it is constructed.
 */
package com.fenletix.android.feature.contacts

import android.content.Context
import androidx.navigation.toRoute
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.feature.contacts.ui.PeopleList
import com.fenletix.android.feature.contacts.ui.PeopleListReference
import com.fenletix.android.feature.contacts.ui.PersonForm
import com.fenletix.android.feature.contacts.ui.PersonReference
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.removeSynchronization
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.support.oneTimeMigration
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.types.TypedRealmObject
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlin.reflect.KClass

@Singleton
class ContactsPlugin @Inject constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper,
) : Plugin, PluginPrepare, RealmPlugin {
    /**
     * Person is the only Realm class this plugin adds to the schema.
     */
    override val schema: Set<KClass<out TypedRealmObject>> = setOf(Person::class)

    override suspend fun prepare() {
        // The migration key and Dispatchers.IO go to oneTimeMigration, and the Realm write runs
        // removeSynchronization for Person inside a single transaction.
        oneTimeMigration(context, Dispatchers.IO, "remove-synchronization") {
            persistenceHelper.realm.write { removeSynchronization(Person::class) }
        }
    }

    /**
     * This is a replaceable hook with a MutableRealm receiver, so it runs inside a write, and its
     * default does nothing.
     */
    var replacePerson: MutableRealm.(UUID, UUID) -> Unit = { _, _ -> }

    /**
     * Callbacks invoked after a Person is saved.
     */
    internal val onAfterPersonSaved: MutableList<suspend (person: Person, isNew: Boolean, isDirty: Boolean) -> Unit> =
        mutableListOf()

    /**
     * Registers a callback to be executed after a Person is saved.
     *
     * @param action The callback function to execute
     */
    fun registerOnAfterPersonSaved(action: suspend (person: Person, isNew: Boolean, isDirty: Boolean) -> Unit) {
        // Actions are added in order, and the same action registered twice stays in the list
        // twice.
        onAfterPersonSaved.add(action)
    }

    /**
     * With method injection, Hilt calls register once it has built the plugin.
     */
    @Inject
    override fun register() {
        // super<Plugin> picks Plugin's default, since the class has several supertypes.
        super<Plugin>.register()
    }

    init {
        // The init block puts entries into the shared graph under route keys, so a later write to
        // the same key replaces the earlier one.
        NavigationGraph.graph[PeopleListReference::class] = { ctx, _ -> ctx.PeopleList() }
        NavigationGraph.graph[PersonReference::class] = { ctx, bk ->
            ctx.PersonForm(bk.toRoute<PersonReference>())
        }
    }

}

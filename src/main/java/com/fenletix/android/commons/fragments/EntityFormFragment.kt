/*
 * Base for a fragment that edits one stored entity. The view step picks which entity to show, and
 * save and delete hand it to the persistence helper and return the string id of the message to
 * display. The entity's id travels through the ARG_ID argument: onSaveInstanceState writes it to
 * the saved state, and onCreate copies it back into the arguments, so onCreateView fetches the
 * same record after the fragment is recreated. Subclasses supply persistenceHelper and a blank
 * newEntity, and can react to entity changes through onSetEntity.
 */
package com.fenletix.android.commons.fragments

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenletix.android.commons.R
import com.fenletix.android.commons.api.IApplicationAccount
import com.fenletix.android.commons.model.realm.Entity
import com.fenletix.android.commons.model.realm.PersistenceHelper

@Suppress("MemberVisibilityCanBePrivate")
abstract class EntityFormFragment<E : Entity>(@LayoutRes fragmentLayoutId: Int,
                                              @StringRes fragmentTitleId: Int,
                                              @StringRes saveQuestionMessageId: Int,
                                              @StringRes saveConfirmationMessageId: Int,
                                              @StringRes saveErrorMessageId: Int,
                                              @StringRes deleteQuestionMessageId: Int,
                                              @StringRes deleteConfirmationMessageId: Int,
                                              @StringRes deleteErrorMessageId: Int,
                                              @StyleRes dialogStyle: Int,
                                              private val newEntity: E) :
        FormFragment(fragmentLayoutId, fragmentTitleId,
                saveQuestionMessageId, saveConfirmationMessageId, saveErrorMessageId,
                deleteQuestionMessageId, deleteConfirmationMessageId, deleteErrorMessageId,
                dialogStyle) {

    companion object {
        const val ARG_ID = "id"

        /**
         * Saved-state key under which the entity id is kept while the fragment is recreated.
         */
        private const val KEY_ENTITY_ID = "com.fenletix.android.commons.fragments.EntityFormFragment.entityId"
    }

    abstract var persistenceHelper: PersistenceHelper

    protected lateinit var account: IApplicationAccount

    /**
     * Only onCreateView assigns this property. The setter calls onSetEntity before storing the new
     * value, so inside that hook this property still holds the previous entity.
     */
    var entity: E? = null
        private set(value) {
            onSetEntity(value)
            field = value
        }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The id is restored only when arguments exist. With no arguments the saved id is
            // lost, and onCreateView falls back to newEntity.
            arguments?.putString(ARG_ID, savedInstanceState.getString(KEY_ENTITY_ID))
        }
    }

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // An entity already held is kept. Otherwise it is fetched by the ARG_ID id. If there is no
        // id, or the fetch returns null, newEntity is used.
        entity = (entity
                ?: arguments?.getString(ARG_ID)?.let { persistenceHelper.fetch(newEntity::class, it) }
                ?: newEntity)
        // An entity without createdAt, such as an unsaved newEntity, marks the form as new.
        new = entity?.createdAt == null
        view?.setTag(R.id.container, entity?.id)
        return view
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When there is no entity, the id held in ARG_ID is stored, and onCreate then puts it
        // back into ARG_ID.
        outState.putString(KEY_ENTITY_ID, entity?.id ?: arguments?.getString(ARG_ID))
    }

    @CallSuper
    @MainThread
    open fun onSetEntity(entity: E?) {
    }

    @CallSuper
    override fun onSave(): Int {
        // apply yields the entity itself, so any non-null entity reaches the confirmation message
        // after createOrUpdate. Only a null entity falls through to saveErrorMessageId.
        entity?.apply {
            persistenceHelper.createOrUpdate(this)
        }?.let {
            return saveConfirmationMessageId
        }

        return saveErrorMessageId
    }


    @CallSuper
    override fun onDelete(): Int {
        // Deletion runs only when persisted is true. Otherwise the generic unexpected-error string
        // is returned rather than deleteErrorMessageId.
        if (persisted) {
            persistenceHelper.delete(entity)
            return deleteConfirmationMessageId
        }
        return R.string.error_unexpected
    }
}

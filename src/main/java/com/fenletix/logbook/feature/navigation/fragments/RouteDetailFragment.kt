/*
 * Edits one `Route` in a form. The superclass gets the layout, prompt and message strings, a
 * dialog theme and a blank `Route`. `create` packs an existing route's id into the arguments.
 * Injection runs in `onAttach`, before `onCreateView` wires the name and description fields to the
 * entity. On resume, a persisted route's name becomes the action-bar title.
 */
package com.fenletix.logbook.feature.navigation.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.fenletix.android.commons.fragments.EntityFormFragment
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.initialize
import com.fenletix.logbook.R
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.databinding.FragmentRouteDetailBinding
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.model.realm.Route
import java.util.UUID
import javax.inject.Inject

class RouteDetailFragment : EntityFormFragment<Route>(
        R.layout.fragment_route_detail,
        R.string.routes_new,
        R.string.routes_question_save,
        R.string.routes_message_saved,
        R.string.routes_message_not_saved,
        R.string.routes_question_delete,
        R.string.routes_message_deleted,
        R.string.routes_message_not_deleted,
        R.style.Theme_SailExpert_Dialog_Alert,
        Route()) {

    companion object {
        /**
         * Stores the id as a string under "id". Creating the fragment without this factory leaves
         * it with no arguments, which is how the route list opens a form for a new route.
         */
        fun create(routeId: UUID): RouteDetailFragment = RouteDetailFragment().apply {
            arguments = Bundle().apply {
                putString("id", routeId.toString())
            }
        }
    }

    @Inject
    protected lateinit var helpConcern: HelpConcern

    @Inject
    protected lateinit var exportConcern: ExportConcern

    @Inject
    override lateinit var persistenceHelper: PersistenceHelper

    lateinit var binding: FragmentRouteDetailBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must come before the next line, which uses the injected `helpConcern`.
        createComponent().inject(this)
        // The lambda reads `persisted` each time the condition is invoked, so it reflects saves
        // made after attach.
        helpConcern.condition = { persisted }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.also { rootView ->
            binding = FragmentRouteDetailBinding.bind(rootView)
            // The getter shows an empty string when the entity or its name is null. Each edit
            // writes to the entity and raises `modified`.
            binding.editName.initialize({ entity?.name.orEmpty() },
                    { entity?.name = it; modified = true })
            binding.editDescription.initialize({ entity?.description.orEmpty() },
                    { entity?.description = it; modified = true })
        }
    }

    override fun onResume() {
        super.onResume()
        // Unsaved routes keep the existing title. The `as?` cast skips this step when the host is
        // not an `AppCompatActivity`.
        if (persisted) {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(entity?.name)
        }
    }
}

package com.fenletix.android.commons.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.concerns.Concerns
import com.fenletix.android.commons.concerns.FragmentConcern

/**
 * Enhanced dialog fragment that supports customization of lifecycle functions with concerns
 */
@SuppressWarnings("unused")
abstract class EnhancedDialogFragment : DialogFragment() {
    /**
     * Reference to interaction callbacks bound to [context]
     */
    var interaction: Interaction? = null

    /**
     * Concerns for this fragment
     */
    protected var concerns = Concerns.init()

    /**
     * Binds [interaction] to the context and calls [onAfterAttach]
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast during attach so that later code can rely on the hosting context providing
        // the interaction callbacks.
        if (context !is Interaction) throw RuntimeException("$context must implement ${Interaction::class}")
        interaction = context
        // Runs after the interaction is bound, so concerns attaching here can already use it.
        onAfterAttach()
    }

    /**
     * Call all concerns [FragmentConcern.onAttach] function with this context
     */
    protected fun onAfterAttach() {
        // Rebuilds concerns bound to this fragment, replacing the unbound set created at
        // construction, so concern hooks only see this fragment after attach.
        concerns = Concerns.init(this)
        concerns.call(FragmentConcern::class) { it.onAttach(context) }
    }

    /**
     * Call all concerns [FragmentConcern.onCreate] function with the saved instance state bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        concerns.call(FragmentConcern::class) { it.onCreate(savedInstanceState) }
    }

    /**
     * Call all concerns [FragmentConcern.onCreateView] function with the created view and saved instance state bundle
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base view is passed to concerns unchanged and may be null when the dialog builds its
        // own content.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        concerns.call(FragmentConcern::class) { it.onCreateView(view, savedInstanceState) }
        return view
    }

    /**
     * Call all concerns [FragmentConcern.onViewCreated] function with the created view and saved instance state bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        concerns.call(FragmentConcern::class) { it.onViewCreated(view, savedInstanceState) }
    }

    /**
     * Call all concerns [FragmentConcern.onActivityCreated] function with the saved instance state bundle
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        concerns.call(FragmentConcern::class) { it.onActivityCreated(savedInstanceState) }
    }

    /**
     * Call all concerns [FragmentConcern.onStart] function
     */
    override fun onStart() {
        super.onStart()
        concerns.call(FragmentConcern::class, FragmentConcern::onStart)
    }

    /**
     * Call all concerns [FragmentConcern.onResume] function
     */
    override fun onResume() {
        super.onResume()
        concerns.call(FragmentConcern::class, FragmentConcern::onResume)
    }

    /**
     * Call all concerns [FragmentConcern.onPause] function
     */
    override fun onPause() {
        super.onPause()
        concerns.call(FragmentConcern::class, FragmentConcern::onPause)
    }

    /**
     * Call all concerns [FragmentConcern.onStop] function
     */
    override fun onStop() {
        super.onStop()
        concerns.call(FragmentConcern::class, FragmentConcern::onStop)
    }

    /**
     * Call all concerns [FragmentConcern.onDestroyView] function
     */
    override fun onDestroyView() {
        super.onDestroyView()
        concerns.call(FragmentConcern::class, FragmentConcern::onDestroyView)
    }

    /**
     * Call all concerns [FragmentConcern.onDestroy] function
     */
    override fun onDestroy() {
        super.onDestroy()
        concerns.call(FragmentConcern::class, FragmentConcern::onDestroy)
    }

    /**
     * Call all concerns [FragmentConcern.onDetach] function and reset the interaction reference
     */
    override fun onDetach() {
        // Each lifecycle hook calls super first, so concerns always run after the framework step
        // they mirror.
        super.onDetach()
        concerns.call(FragmentConcern::class, FragmentConcern::onDetach)
        // Cleared after concerns detach, so their detach hooks can still reach the interaction.
        interaction = null
    }

    /**
     * Call all concerns [FragmentConcern.onCreateOptionsMenu] function with the menu and inflater
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        concerns.call(FragmentConcern::class) { it.onCreateOptionsMenu(menu, inflater) }
    }

    /**
     * Check all concerns [FragmentConcern.onOptionsItemSelected] with the selected menu item and if all concerns returned true,
     * skip all other handlers and return true instead.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every concern is asked, even after one returns false, since all results are gathered
        // before combining.
        val results = concerns.call(FragmentConcern::class) { it.onOptionsItemSelected(item) }
        // Concerns returning results but not all true still fall back to super; with no concerns,
        // reduce would throw on an empty list, so the emptiness check comes first.
        return if (results.isNotEmpty() && results.reduce { a, b -> a && b }) true else super.onOptionsItemSelected(item)
    }
}

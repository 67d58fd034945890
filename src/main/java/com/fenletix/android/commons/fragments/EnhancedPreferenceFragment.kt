/*
 * A preference fragment base that calls super in each lifecycle callback and then passes the
 * callback on to the FragmentConcern entries of a Concerns container built in onCreate. It
 * requires the hosting context to implement Interaction. On resume it sets the support action bar
 * title and subtitle, unless the fragment sits inside a ViewPager. It keeps at most one snackbar
 * showing and dismisses it on pause. Options menu selections go to the concerns first and reach
 * the superclass unless every concern reports the item handled.
 */
package com.fenletix.android.commons.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.R
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.concerns.Concerns
import com.fenletix.android.commons.concerns.FragmentConcern

/**
 * Enhanced version of a [Fragment] that adds: ActionBar handling, Snack bar messages
 *
 * @param fragmentTitleId String resource ID for the title displayed in the Action bar
 */
@Suppress("unused")
abstract class EnhancedPreferenceFragment protected constructor(var fragmentTitleId: Int) : PreferenceFragmentCompat() {

    /**
     * When non-null this takes precedence over the fragmentTitleId resource in getFragmentTitle.
     */
    private var fragmentTitle: String? = null

    /**
     * Applied as the action bar subtitle in onResume, next to the title.
     */
    var fragmentSubtitle: String? = null

    /** Holder for the parent activity, which must implement [Interaction] */
    var interaction: Interaction? = null

    /**
     * Set in onCreateView from the container type; while true, onResume leaves the action bar
     * untouched.
     */
    private var isInPager: Boolean = false

    /** Current active snack bar or null */
    protected var snackbar: Snackbar? = null
        set(value) {
            // The previous snackbar is dismissed before the new one is stored, so only one stays
            // visible at a time.
            field?.dismiss()
            field = value
            // An IllegalStateException from show() is recorded in Crashlytics rather than thrown
            // to the caller.
            try {
                value?.show()
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

    /**
     * Starts as an unbound container so the field is never null before onCreate, which replaces it
     * with one bound to this fragment.
     */
    protected var concerns: Concerns = Concerns.init()
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host does not implement Interaction, so later code can rely
        // on interaction while attached.
        interaction = if (context is Interaction) context else throw RuntimeException("$context must implement ${Interaction::class}")
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment-bound container only exists from here on, so the concerns get their
        // onAttach replayed now, followed by onCreate.
        concerns = Concerns.init(this)
        concerns.call(FragmentConcern::class) { it.onAttach(context) }
        concerns.call(FragmentConcern::class) { it.onCreate(savedInstanceState) }
    }

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // If super returns no view, the concerns skip onCreateView and isInPager keeps its earlier
        // value.
        if (view != null) {
            concerns.call(FragmentConcern::class) { it.onCreateView(view, savedInstanceState) }
            isInPager = container is ViewPager
        }
        return view
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        concerns.call(FragmentConcern::class) { it.onViewCreated(view, savedInstanceState) }
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        concerns.call(FragmentConcern::class) { it.onActivityCreated(savedInstanceState) }
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        concerns.call(FragmentConcern::class) { it.onStart() }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        (if (isInPager) null else activity as? AppCompatActivity)?.supportActionBar?.apply {
            title = getFragmentTitle()
            subtitle = fragmentSubtitle
        }
        concerns.call(FragmentConcern::class) { it.onResume() }
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        concerns.call(FragmentConcern::class) { it.onActivityResult(requestCode, resultCode, data) }
    }

    @CallSuper
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        concerns.call(FragmentConcern::class) { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    @CallSuper
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        concerns.call(FragmentConcern::class) { it.onCreateOptionsMenu(menu, inflater) }
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        concerns.call(FragmentConcern::class) { it.onPause() }
        // The snackbar field is not cleared here; a later assignment dismisses it again before
        // replacing it.
        snackbar?.dismiss()
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        concerns.call(FragmentConcern::class) { it.onStop() }
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        concerns.call(FragmentConcern::class) { it.onDestroyView() }
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        concerns.call(FragmentConcern::class) { it.onDestroy() }
    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
        concerns.call(FragmentConcern::class) { it.onDetach() }
        // Dropping the reference means a detached fragment no longer points at its former host.
        interaction = null
    }

    @CallSuper
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            concerns.call(FragmentConcern::class) { it.onOptionsItemSelected(item) }.run {
                // The result is true only when at least one concern answered and all answered
                // true. For example, [true, true] returns true. [true, false] reduces to false and
                // falls through to super. An empty list also goes to super.
                if (isNotEmpty() && reduce { a, b -> a && b })
                    true
                else
                    super.onOptionsItemSelected(item)
            }

    /**
     * Sets a string with the fragment title to be shown instead
     * of fragment title saved in resources, when getFragmentTitle()
     * is called.
     *
     * @param fragmentTitle string with fragment title
     */
    open fun setFragmentTitle(fragmentTitle: String?) {
        this.fragmentTitle = fragmentTitle
    }

    /**
     * Fetches the fragment title using specified resource string id
     * or using title set using setFragmentTitle().
     *
     * @return fragment title
     */
    open fun getFragmentTitle(): String = fragmentTitle ?: context?.getString(fragmentTitleId) ?: ""

    /**
     * Shows an info snack with specified string resource
     * and a white dismiss action.
     *
     * @param stringId Id of string resource to be shown in the snack
     */
    protected fun infoSnack(stringId: Int) {
        // With no view, which is the case before onCreateView or after onDestroyView, nothing is
        // shown and the current snackbar stays as it is.
        view?.also {
            snackbar = Snackbar.make(it, stringId, Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(Color.WHITE)
                    .setAction(R.string.dismiss) {}
        }
    }

    companion object {
        private val LOG_TAG = EnhancedPreferenceFragment::class.simpleName
    }

}

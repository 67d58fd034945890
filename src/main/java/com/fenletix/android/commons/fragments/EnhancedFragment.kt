/*
 * Base fragment that inflates a layout chosen per instance, requires its host activity to
 * implement Interaction, and passes each lifecycle callback on to the FragmentConcern entries held
 * in concerns. The concern set is rebuilt with this fragment in onCreate, so concerns receive
 * their onAttach from there rather than from onAttach. onCreateView records whether the container
 * is a ViewPager, and onResume reads that flag to decide whether to write the title and subtitle
 * to the action bar. The snackbar property replaces and shows messages, and onPause dismisses the
 * current one.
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

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.R
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.concerns.Concerns
import com.fenletix.android.commons.concerns.FragmentConcern

/**
 * fragmentLayoutIdSupplier is called with this fragment in onCreateView, so a subclass can pick
 * its layout from instance state at that point.
 */
abstract class EnhancedFragment protected constructor(private val fragmentLayoutIdSupplier: (EnhancedFragment) -> Int,
                                                      @param:StringRes var fragmentTitleId: Int) : Fragment() {

    /**
     * Wraps a fixed layout id in a supplier that ignores the fragment argument.
     */
    protected constructor(@LayoutRes fragmentLayoutId: Int, @StringRes fragmentTitleId: Int) : this({ fragmentLayoutId }, fragmentTitleId)

    companion object {
        private val LOG_TAG = EnhancedFragment::class.simpleName
    }

    var interaction: Interaction? = null

    /**
     * Assigning dismisses any previous snackbar first. Assigning null only dismisses it. An
     * IllegalStateException from show is recorded to Crashlytics instead of being thrown.
     */
    protected var snackbar: Snackbar? = null
        set(value) {
            field?.dismiss()
            field = value
            if (value != null) {
                try {
                    value.show()
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

            }
        }

    private var fragmentTitle: String? = null
    open fun setFragmentTitle(value: String?) {
        fragmentTitle = value
    }

    open fun getFragmentTitle(): String {
        // An explicit title set through setFragmentTitle wins. Otherwise the string resource is
        // read through the context. When the fragment is detached and context is null, the result
        // is "".
        return fragmentTitle ?: context?.getString(fragmentTitleId) ?: ""
    }

    var fragmentSubtitle: String? = null

    /**
     * Until onCreate this holds Concerns.init() without a fragment, so dispatches made before then
     * go to that set.
     */
    protected var concerns = Concerns.init()
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Interaction makes attaching fail with a RuntimeException.
        if (context !is Interaction) {
            throw RuntimeException("$context must implement ${Interaction::class}")
        }
        interaction = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        concerns = Concerns.init(this)
        // Concerns get onAttach here because the set bound to this fragment only exists from this
        // point.
        concerns.call(FragmentConcern::class) { concern: FragmentConcern -> concern.onAttach(context) }
        concerns.call(FragmentConcern::class) { concern: FragmentConcern -> concern.onCreate(savedInstanceState) }
    }

    private var isInPager = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(fragmentLayoutIdSupplier(this), container, false)
        concerns.call(FragmentConcern::class) { concern: FragmentConcern -> concern.onCreateView(view, savedInstanceState) }
        // Set after inflation and read in onResume, so fragments placed in a ViewPager leave the
        // action bar title untouched.
        isInPager = container is ViewPager
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        concerns.call(FragmentConcern::class) { concern: FragmentConcern -> concern.onViewCreated(view, savedInstanceState) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        concerns.call(FragmentConcern::class) { concern: FragmentConcern -> concern.onActivityCreated(savedInstanceState) }
    }

    override fun onStart() {
        super.onStart()
        concerns.call(FragmentConcern::class) { concern: FragmentConcern -> concern.onStart() }
    }

    override fun onResume() {
        super.onResume()
        (if (isInPager) null else activity as? AppCompatActivity)?.supportActionBar?.let {
            // This runs only outside a pager, and only when the activity is an AppCompatActivity
            // with a support action bar. A null fragmentSubtitle clears the subtitle.
            it.title = getFragmentTitle()
            it.subtitle = fragmentSubtitle
        }
        concerns.call(FragmentConcern::class) { concern: FragmentConcern -> concern.onResume() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        concerns.call(FragmentConcern::class) { concern: FragmentConcern -> concern.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // arrayOf(*permissions) copies the Array<out String> into a new Array<String> for the
        // concern's parameter.
        concerns.call(FragmentConcern::class) { concern: FragmentConcern -> concern.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        concerns.call(FragmentConcern::class) { concern: FragmentConcern -> concern.onCreateOptionsMenu(menu, inflater) }
    }

    override fun onPause() {
        super.onPause()
        concerns.call(FragmentConcern::class) { concern: FragmentConcern -> concern.onPause() }
        // The reference stays set after dismissing, so a later assignment dismisses it again
        // before replacing it.
        snackbar?.dismiss()
    }

    override fun onStop() {
        super.onStop()
        concerns.call(FragmentConcern::class) { concern: FragmentConcern -> concern.onStop() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        concerns.call(FragmentConcern::class) { concern: FragmentConcern -> concern.onDestroyView() }
    }

    override fun onDestroy() {
        super.onDestroy()
        concerns.call(FragmentConcern::class) { concern: FragmentConcern -> concern.onDestroy() }
    }

    override fun onDetach() {
        // Concerns are notified before interaction is cleared and before super.onDetach, so they
        // can still reach the host.
        concerns.call(FragmentConcern::class) { concern: FragmentConcern -> concern.onDetach() }
        interaction = null
        super.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled only when there are concerns and all of them handled the item
        concerns.call(FragmentConcern::class) { it.onOptionsItemSelected(item) }.takeIf { it.isNotEmpty() && it.reduce { acc, value -> acc and value } }?.let { return true }
        // For example, results [true, true] return true. Results [true, false], or no concerns at
        // all, fall through to the default handling.
        @Suppress("DEPRECATION")
        return super.onOptionsItemSelected(item)
    }

    /**
     * This does nothing when the view is null. The message stays until the empty Dismiss action, a
     * replacement snackbar or onPause removes it.
     */
    protected fun infoSnack(@StringRes stringId: Int) {
        view?.let {
            snackbar = Snackbar.make(it, stringId, Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(Color.WHITE).setAction(R.string.dismiss) { }
        }
    }

}

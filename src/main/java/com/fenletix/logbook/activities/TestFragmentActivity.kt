/*
 * Hosts fragments in one container view that is built in code, and implements the Interaction
 * navigation calls over the support fragment manager. goto swaps the fragment in that container
 * and records the step on the back stack, and goBack pops it again. Both rely on onCreate having
 * set up the container first. startWith, perform and the progress calls do nothing, and the
 * location values come from private fields with a fallback.
 */
package com.fenletix.logbook.activities

import android.os.Bundle
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDelegate

import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.activities.TransitionAnimation
import com.fenletix.android.commons.api.ActionInterface
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.closeSoftKeyboard
import com.fenletix.logbook.R
import com.fenletix.logbook.fragments.MainPagerFragment
import com.fenletix.logbook.model.helpers.ApplicationPersistenceHelper

class TestFragmentActivity : ComponentEnhancedActivity(), Interaction {
    override val persistenceHelper: PersistenceHelper = ApplicationPersistenceHelper(this)
    override var currentFragmentName: String = ""

    override val appDelegate: AppCompatDelegate get() = delegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frameLayout = FrameLayout(this)
        // goto replaces into this id; without it, the transaction would have no view to place the
        // fragment in.
        frameLayout.id = R.id.container
        setContentView(frameLayout)
    }

    override fun goto(fragment: androidx.fragment.app.Fragment, animations: TransitionAnimation) {
        closeSoftKeyboard()
        // Each entry is named by the fragment's simple class name, and the pop animations play
        // when goBack reverses it.
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        animations.enter,
                        animations.exit,
                        animations.popEnter,
                        animations.popExit
                )
                .replace(R.id.container, fragment)
                .addToBackStack(fragment::class.simpleName)
                .commit()
    }

    override fun startWith(fragment: androidx.fragment.app.Fragment, animations: TransitionAnimation) {
    }

    override fun goBack() {
        closeSoftKeyboard()
        // Pops when there is any back stack entry, or when currentFragmentName differs from
        // MainPagerFragment's simple name; with an empty stack the pop has nothing to undo and
        // returns false.
        if (supportFragmentManager.backStackEntryCount > 0 || currentFragmentName != MainPagerFragment::class.simpleName)
            supportFragmentManager.popBackStackImmediate()
    }

    override fun perform(ai: ActionInterface) {
    }

    override fun setProgressVisibility(visible: Boolean) {
    }

    override fun setProgress(progress: Int, max: Int) {
    }

    /**
     * While location is null, this reports 0,0 instead of null.
     */
    override val lastLocation: LatLng get() = location ?: LatLng(.0, .0)
    override val lastLocationTime: Long get() = locationTime

    private var location: LatLng? = null
    private var locationTime: Long = 0


}

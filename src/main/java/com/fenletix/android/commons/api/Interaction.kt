package com.fenletix.android.commons.api

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.activities.TransitionAnimation
import com.fenletix.android.commons.model.realm.PersistenceHelper

/**
 * Interface for an activity, that provides some mechanisms for the fragments to be used to interact with the hosting
 *  activity in a generic way.
 */
interface Interaction {
	/**
	 * Shared with fragments so they can reach the activity's delegate and persistence helper.
	 */
	val appDelegate: AppCompatDelegate
	val persistenceHelper: PersistenceHelper

	/**
	 * Get basename of the current displayed fragment
	 */
	val currentFragmentName: String
	/**
	 * Last location information
	 */
	val lastLocation: LatLng
	/**
	 * Last location time
	 */
	val lastLocationTime: Long

	/**
	 * Lets fragments ask the host to rebuild the options menu after their state changes.
	 */
	fun invalidateOptionsMenu()

	/**
	 * Set the progress of the progress dialog
	 *
	 * @param progress the progress to display
	 * @param max the maximum of the progress, the default is 100
	 */
	fun setProgress(progress: Int, max: Int = 100)

	/**
	 * Set progress dialog visibility
	 */
	fun setProgressVisibility(visible: Boolean)

	/**
	 * Start the given fragment - without any return option - using the given [TransitionAnimation]
	 *
	 * @param fragment the fragment to start
	 */
	fun startWith(fragment: Fragment, animations: TransitionAnimation = TransitionAnimation.SLIDE)

	/**
	 * Start the given fragment - with return option - using the given [TransitionAnimation]
	 *
	 * @param fragment the fragment to begin
	 */
	fun goto(fragment: Fragment, animations: TransitionAnimation = TransitionAnimation.SLIDE)

	/**
	 * Go back to the last added fragment during [Interaction.goto]
	 */
	fun goBack()

	/**
	 * Perform the given action by this activity
	 *
	 * @param action the action to perform
	 */
	fun perform(action: ActionInterface): Unit?

}

/*
 * Exposes a trip play/pause icon, an engine RPM label, the ongoing trip state and an anchor flag
 * to data binding, and re-reads each value from persistence or shared preferences on every getter
 * call instead of caching it. The fragment lifecycle drives it. onAttach keeps the host if it
 * implements Interaction, onResume starts listening for preference changes and refreshes the
 * engine and anchor bindings, and onPause stops listening. A change to the anchor key or the
 * trip-state key becomes property notifications, so bound views call the getters again.
 */
package com.fenletix.logbook.presenters

import android.content.Context
import android.content.SharedPreferences
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.preference.PreferenceManager

import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.getSupportDrawable
import com.fenletix.logbook.BR
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.anchor_alarm.AnchorPreferences
import com.fenletix.logbook.fragments.MainPagerFragment
import com.fenletix.logbook.model.enums.OngoingTripState
import com.fenletix.logbook.model.helpers.lastEngineEntry
import com.fenletix.logbook.preferences.OngoingTripPreferences
import com.fenletix.logbook.support.toAction
import com.fenletix.logbook.support.formatRpm

import javax.inject.Inject

@FragmentScope
class PartControlsPresenter @Inject constructor(private val context: Context,
		private val persistenceHelper: PersistenceHelper) : BaseObservable(), FragmentConcern,
		SharedPreferences.OnSharedPreferenceChangeListener {

	private var interaction: Interaction? = null

	@Bindable
	fun getPlayPauseIcon() = if (isRunning()) context.getSupportDrawable(R.drawable.ic_pause)
	else context.getSupportDrawable(R.drawable.ic_play_arrow)

	@Bindable
	fun getLastEngine(): Int? = persistenceHelper.lastEngineEntry()?.engine

	/**
	 * A missing entry, zero or a negative value counts as stopped, so a last entry with engine 0
	 * gives false.
	 */
	@Bindable
	fun getEngineRunning(): Boolean = (getLastEngine() ?: 0) > 0

	/**
	 * Both a missing entry and a stopped engine fall back to the generic engine label, so a stored
	 * 0 is never formatted as an RPM.
	 */
	@Bindable
	fun getLastEngineRpm(): String = getLastEngine()?.takeIf { getEngineRunning() }?.formatRpm(context, Decoration.UNITS)
			?: context.getString(R.string.engine)

	@Bindable
	fun getOngoingTripState(): OngoingTripState = OngoingTripPreferences.State.get(context)

	// The state itself lives in the preferences; this only reacts to its change.
	fun setOngoingTripState(value: OngoingTripState) {
		// Does nothing until onAttach has found an Interaction host.
		interaction?.startWith(MainPagerFragment())
		notifyPropertyChanged(BR.ongoingTripState)
		// running and playPauseIcon are both derived from the trip state, so they must be notified
		// with it or the icon would stay stale.
		notifyPropertyChanged(BR.running)
		notifyPropertyChanged(BR.playPauseIcon)
	}

	@Bindable
	fun isAnchoring(): Boolean = AnchorPreferences.Anchor.get(context).isSet

	@Bindable
	fun isRunning(): Boolean = getOngoingTripState() == OngoingTripState.RUNNING

	fun action(view: View) {
		// A view id that maps to no action is ignored, and notifyChange then refreshes every
		// binding because the action may have changed any stored value.
		view.id.toAction()?.call(interaction)
		notifyPropertyChanged(BR.anchoring)
		notifyChange()
	}

	override fun onAttach(context: Context?) {
		// A host that does not implement Interaction leaves interaction null, and every later call
		// on it is skipped.
		if (context is Interaction)
			interaction = context
	}

	override fun onResume() {
		super.onResume()
		// Listening only between resume and pause means changes made while paused raise no
		// callback, so the anchor binding is refreshed here. The engine value has no preference
		// key and is refreshed here as well.
		PreferenceManager.getDefaultSharedPreferences(context)
				?.registerOnSharedPreferenceChangeListener(this)
		notifyPropertyChanged(BR.lastEngineRpm)
		notifyPropertyChanged(BR.anchoring)
	}

	override fun onPause() {
		PreferenceManager.getDefaultSharedPreferences(context)
				?.unregisterOnSharedPreferenceChangeListener(this)
		super.onPause()
	}

	override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
		when (key) {
			// Each key is looked up from the context on every call, and keys that match neither
			// branch are ignored.
			AnchorPreferences.Anchor.getKey(context) -> notifyPropertyChanged(BR.anchoring)
			OngoingTripPreferences.State.getKey(context) -> setOngoingTripState(OngoingTripPreferences.State.get(context))
		}
	}
}

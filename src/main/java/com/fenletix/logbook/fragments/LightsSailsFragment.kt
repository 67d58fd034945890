/*
 * Shows and saves a form that records a vessel's lights and sails together in one log entry.
 * onCreateView lets the base class inflate the layout, then picks the yacht: the ongoing trip's
 * yacht for a new entry, or the entry's own trip yacht otherwise. It sets the title from the entry
 * type and wires a LightsPresenter and a SailsPresenter to the bound views, each flagging the form
 * as modified on change. onSave handles new entries itself, first checking for an ongoing trip and
 * then for a position fix before writing both a lights and a sails entry. Saves of existing
 * entries go to the base class.
 */
package com.fenletix.logbook.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.FragmentLightsSailsBinding
import com.fenletix.logbook.model.enums.LogEntryType
import com.fenletix.logbook.model.enums.OngoingTripState
import com.fenletix.logbook.model.enums.YachtType
import com.fenletix.logbook.model.helpers.createLightsEntry
import com.fenletix.logbook.model.helpers.createSailsEntry
import com.fenletix.logbook.model.helpers.lastLights
import com.fenletix.logbook.model.helpers.lastSails
import com.fenletix.logbook.model.helpers.ongoingTrip
import com.fenletix.logbook.preferences.OngoingTripPreferences
import com.fenletix.logbook.presenters.LightsPresenter
import com.fenletix.logbook.presenters.SailsPresenter
import java.util.UUID

class LightsSailsFragment : LogEntryFormFragment(
    R.layout.fragment_lights_sails,
    R.string.log_entry_lights_sails_title,
    R.string.log_entry_question_save,
    R.string.log_entry_message_saved,
    R.string.log_entry_message_not_saved,
    R.string.log_entry_question_delete,
    R.string.log_entry_message_deleted,
    R.string.log_entry_message_not_deleted
) {

    companion object {
        private val LOG_TAG = LightsSailsFragment::class.simpleName

        fun create(logEntryId: UUID): LightsSailsFragment {
            return LightsSailsFragment().also {
                val args = Bundle()
                // The id is passed as its string form under the "id" argument key.
                args.putString("id", logEntryId.toString())
                it.arguments = args
            }
        }
    }

    private lateinit var binding: FragmentLightsSailsBinding
    /**
     * Stays OTHER when no yacht resolves. It feeds SailsPresenter and decides whether the second
     * mast image shows.
     */
    private var yachtType: YachtType = YachtType.OTHER

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            val yacht = if (new) persistenceHelper.ongoingTrip()?.yacht else entity?.trip?.yacht
            yachtType = yacht?.type ?: YachtType.OTHER
            // The title changes only when the yacht has a type. An entry type other than LIGHTS or
            // SAILS keeps the combined title.
            yacht?.type?.also {
                this.fragmentTitleId = when (entity?.type) {
                    LogEntryType.LIGHTS -> R.string.lights
                    LogEntryType.SAILS -> R.string.sails
                    else -> R.string.log_entry_lights_sails_title
                }
                // A persisted entry that still carries the combined title matches neither specific
                // type, so the screen navigates back instead of editing it.
                if (fragmentTitleId == R.string.log_entry_lights_sails_title && persisted) {
                    interaction?.goBack()
                }
            }
            binding = FragmentLightsSailsBinding.bind(view)
            // The trailing lambda marks the form modified whenever the presenter reports a change.
            binding.lightsPresenter = LightsPresenter(
                new,
                persistenceHelper.lastLights(entity?.timestamp),
                binding.switchNavigation,
                binding.switchNavigationEngine,
                binding.switchAnchor,
                binding.imageBoat,
                binding.imageBoatSea,
                binding.imageBoatLightsNavigationOver,
                binding.imageBoatLightsNavigationUnder,
                binding.imageBoatLightsMotor,
                binding.imageBoatLightsAnchor,
                binding.imageBoatBackgroundNight,
                entity
            ) { modified = true }
            binding.sailsPresenter = SailsPresenter(
                new,
                persistenceHelper.lastSails(entity?.timestamp),
                binding.switchSailSpinnaker,
                binding.textSailGenoa,
                binding.seekSailGenoa,
                binding.textSailJib,
                binding.seekSailJib,
                binding.textSailStay,
                binding.seekSailStay,
                binding.textSailMain,
                binding.seekSailMain,
                binding.textSailTop,
                binding.seekSailTop,
                binding.textSailBack,
                binding.seekSailBack,
                binding.imageBoatSailSpinnaker,
                binding.imageBoatSailFront,
                binding.imageBoatSailStay,
                binding.imageBoatSailMain,
                binding.imageBoatSailBack,
                yachtType,
                entity
            ) { modified = true }
            try {
                // For example, mastNo 1 hides the second mast and mastNo 2 shows it. An
                // OutOfMemoryError here is reported and the boat images are hidden instead.
                binding.imageBoat2ndMast.visibility = if (yachtType.mastNo < 2) View.INVISIBLE else View.VISIBLE
            } catch (e: OutOfMemoryError) {
                FirebaseCrashlytics.getInstance().recordException(e)
                fallback()
            }
            // Clears any modified flag raised while the presenters were being set up, so only
            // later edits count as changes.
            modified = false
        }
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The pause action is hidden on this form.
        menu.findItem(R.id.action_log_entry_pause)?.isVisible = false
    }

    override fun onSave(): Int {
        // The result is a string resource id describing the outcome. The trip state is checked
        // before the position, so a missing trip takes precedence over a missing fix.
        @StringRes val result = if (new) {
            // Check if trip is ongoing
            val notOngoing = OngoingTripPreferences.State.get(context, OngoingTripState.STOPPED).isNotOngoing
            if (notOngoing) {
                R.string.error_no_ongoing_trip_title
            } else if (entity?.latitude == null || entity?.longitude == null) {
                // Check if log entry has a lock on position
                R.string.error_cant_lock_position_title
            } else {
                // Create new entry and save it
                val isLightSaved = entity?.let { persistenceHelper.createLightsEntry(it, "") } ?: false
                val isSailSaved = entity?.let { persistenceHelper.createSailsEntry(it, "") } ?: false
                if (!isLightSaved && !isSailSaved) R.string.log_entry_message_not_saved else R.string.log_entry_message_saved
            }
        } else super.onSave()
        return result
    }

    /**
     * Hides the sea, boat and second-mast images after an OutOfMemoryError while setting image
     * visibility.
     */
    private fun fallback() {
        binding.imageBoatSea.visibility = View.INVISIBLE
        binding.imageBoat.visibility = View.INVISIBLE
        binding.imageBoat2ndMast.visibility = View.INVISIBLE
    }
}

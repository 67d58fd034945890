/*
 * Binds a spinnaker switch, six labelled seek bars and a layered boat diagram to the sail fields
 * of a log entry. The constructor tags each control with its Sail, hides every control and image
 * the yacht type lacks, and seeds the rest from either the previous sail entry or the edited
 * entity. After that, the owner forwards switch and seek bar callbacks to switchSails and
 * setSails, and both funnel into setSail. setSail rounds the position down to a multiple of 25,
 * writes it to the entity, chooses a diagram image for that level and then calls
 * modificationSetter. Genoa and jib share one front image and, on user input, exclude each other;
 * an out-of-memory error while loading images is recorded and the whole diagram is hidden.
 */
package com.fenletix.logbook.presenters

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.LogEntryType
import com.fenletix.logbook.model.enums.Sail
import com.fenletix.logbook.model.enums.YachtType
import com.fenletix.logbook.model.realm.LogEntry
import kotlin.math.floor

/**
 * When lastValues is true, the starting values come from lastSailEntry, but writes always go to
 * entity; if entity is null, setSail only updates the views.
 */
class SailsPresenter(lastValues: Boolean,
                                      lastSailEntry: LogEntry?,
                                      private val switchSailSpinnaker: Switch,
                                      textSailGenoa: TextView,
                                      private val seekSailGenoa: SeekBar,
                                      textSailJib: TextView,
                                      private val seekSailJib: SeekBar,
                                      textSailStay: TextView,
                                      private val seekSailStay: SeekBar,
                                      textSailMain: TextView,
                                      private val seekSailMain: SeekBar,
                                      textSailTop: TextView,
                                      private val seekSailTop: SeekBar,
                                      textSailBack: TextView,
                                      private val seekSailBack: SeekBar,
                                      private val imageBoatSailSpinnaker: ImageView,
                                      private val imageBoatSailFront: ImageView,
                                      private val imageBoatSailStay: ImageView,
                                      private val imageBoatSailMain: ImageView,
                                      private val imageBoatSailBack: ImageView,
                                      private val yachtType: YachtType,
                                      private val entity: LogEntry?,
                                      private val modificationSetter: () -> Unit) {
    init {
        try {
            // Each control carries its Sail as its view tag.
            switchSailSpinnaker.tag = Sail.SPINNAKER
            seekSailGenoa.tag = Sail.GENOA
            seekSailJib.tag = Sail.JIB
            seekSailStay.tag = Sail.STAYSAIL
            seekSailMain.tag = Sail.MAINSAIL
            seekSailTop.tag = Sail.TOPSAIL
            seekSailBack.tag = Sail.BACKSAIL

            // With lastValues set, the controls are filled whatever the entity's type; otherwise
            // only a SAILS entity shows them, and any other entity hides every sail control and
            // image.
            val isSailType = lastValues || entity?.type == LogEntryType.SAILS
            val value: LogEntry? = if (lastValues) lastSailEntry else entity

            if (isSailType && yachtType.sails.contains(Sail.SPINNAKER)) {
                // The spinnaker is on or off only, so it is passed to setSail as 100 or 0, which
                // makes it follow the same rounding as the other sails.
                switchSailSpinnaker.isChecked = value?.sailSpinnaker == true
                setSail(Sail.SPINNAKER, if (value?.sailSpinnaker == true) 100 else 0)
            } else {
                switchSailSpinnaker.visibility = View.GONE
                imageBoatSailSpinnaker.visibility = View.INVISIBLE
            }

            if (isSailType && yachtType.sails.contains(Sail.GENOA)) {
                // The genoa and jib bars only get their progress here; the shared front image is
                // handled in the combined step below.
                seekSailGenoa.progress = value?.sailGenoa ?: 0
            } else {
                textSailGenoa.visibility = View.GONE
                seekSailGenoa.visibility = View.GONE
            }

            if (isSailType && yachtType.sails.contains(Sail.JIB)) {
                seekSailJib.progress = value?.sailJib ?: 0
            } else {
                textSailJib.visibility = View.GONE
                seekSailJib.visibility = View.GONE
            }

            if (isSailType && ((yachtType.sails.contains(Sail.GENOA) || yachtType.sails.contains(Sail.JIB)))) {
                when {
                    // Genoa wins when both stored values are positive: with genoa 50 and jib 25,
                    // only setSail(GENOA, 50, false) runs and the mid-level front image is shown.
                    // Passing false keeps the stored jib value from being zeroed.
                    value?.sailGenoa.takeIf { (it ?: 0) > 0 } != null -> setSail(Sail.GENOA, value?.sailGenoa ?: 0, false)
                    value?.sailJib.takeIf { (it ?: 0) > 0 } != null -> setSail(Sail.JIB, value?.sailJib ?: 0, false)
                    else -> {
                        // These calls use the default fromUser of true, but a value of 0 skips the
                        // mutual exclusion, so they just store zeros and hide the front image.
                        setSail(Sail.GENOA, 0)
                        setSail(Sail.JIB, 0)
                    }
                }
            } else {
                // The yacht has neither a genoa nor a jib, so the front image stays hidden.
                imageBoatSailFront.visibility = View.INVISIBLE
            }


            if (isSailType && yachtType.sails.contains(Sail.STAYSAIL)) {
                seekSailStay.progress = value?.sailStay ?: 0
                setSail(Sail.STAYSAIL, value?.sailStay ?: 0)
            } else {
                textSailStay.visibility = View.GONE
                seekSailStay.visibility = View.GONE
                imageBoatSailStay.visibility = View.INVISIBLE
            }
            if (isSailType && yachtType.sails.contains(Sail.MAINSAIL)) {
                seekSailMain.progress = value?.sailMain ?: 0
                setSail(Sail.MAINSAIL, value?.sailMain ?: 0)
            } else {
                textSailMain.visibility = View.GONE
                seekSailMain.visibility = View.GONE
                imageBoatSailMain.visibility = View.INVISIBLE
            }
            if (isSailType && yachtType.sails.contains(Sail.TOPSAIL)) {
                // The topsail has no diagram image, so setSail only stores its value.
                seekSailTop.progress = value?.sailTop ?: 0
                setSail(Sail.TOPSAIL, value?.sailTop ?: 0)
            } else {
                textSailTop.visibility = View.GONE
                seekSailTop.visibility = View.GONE
            }
            if (isSailType && yachtType.sails.contains(Sail.BACKSAIL)) {
                seekSailBack.progress = value?.sailBack ?: 0
                setSail(Sail.BACKSAIL, value?.sailBack ?: 0)
            } else {
                textSailBack.visibility = View.GONE
                seekSailBack.visibility = View.GONE
                imageBoatSailBack.visibility = View.INVISIBLE
            }

        } catch (e: OutOfMemoryError) {
            FirebaseCrashlytics.getInstance().recordException(e)
            fallback()
        }

    }

    // Only the spinnaker switch is handled; any other button passed in is ignored.
    fun switchSails(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView == switchSailSpinnaker) setSail(Sail.SPINNAKER, if (isChecked) 100 else 0)
    }

    fun setSails(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Snap user input to steps of 25
        if (fromUser) seekBar.progress = floor(progress / 25.0).toInt() * 25
        // The unsnapped progress is still passed on, and setSail floors it the same way, so 68 is
        // stored as 50. Setting progress above makes Android call the bar's listener again with
        // fromUser false; if setSails is that listener, the nested call stores the same snapped
        // value.
        when (seekBar) {
            seekSailGenoa -> setSail(Sail.GENOA, progress, fromUser)
            seekSailJib -> setSail(Sail.JIB, progress, fromUser)
            seekSailStay -> setSail(Sail.STAYSAIL, progress, fromUser)
            seekSailMain -> setSail(Sail.MAINSAIL, progress, fromUser)
            seekSailTop -> setSail(Sail.TOPSAIL, progress, fromUser)
            seekSailBack -> setSail(Sail.BACKSAIL, progress, fromUser)
        }
    }

    // fromUser defaults to true. Positions round down to steps of 25: 24 becomes 0, 99 becomes 75
    // and 100 stays 100. Images have three levels: above 66 (75 or 100) shows the full sail, above
    // 33 (50) the middle image, and above 0 (25) the smallest one. A value of 0 hides the image.
    private fun setSail(sail: Sail, position: Int, fromUser: Boolean = true) {
        try {
            try {
                val options = RequestOptions().centerInside()
                // Integer division would give the same result for non-negative positions; floor on
                // a double also rounds negative input down instead of toward zero.
                val value = floor(position / 25.0).toInt() * 25
                when (sail) {
                    Sail.SPINNAKER -> if (yachtType.sails.contains(Sail.SPINNAKER)) {
                        // The spinnaker is stored as a boolean, so any rounded value of at least
                        // 25 counts as set.
                        entity?.sailSpinnaker = value > 0
                        imageBoatSailSpinnaker.visibility = if (value > 0) View.VISIBLE else View.INVISIBLE
                    }
                    Sail.GENOA, Sail.JIB -> if (yachtType.sails.contains(Sail.GENOA) || yachtType.sails.contains(Sail.JIB)) {
                        if (yachtType.sails.contains(Sail.GENOA) && sail == Sail.GENOA) {
                            // When the user raises the genoa, the jib bar and field are cleared.
                            // If setSails listens to the jib bar, that reset runs a nested
                            // setSail(JIB, 0, false), which hides the front image; the visibility
                            // and image lines below run afterwards and restore it for the genoa.
                            if (yachtType.sails.contains(Sail.JIB) && fromUser && value > 0) {
                                seekSailJib.progress = 0
                                entity?.sailJib = 0
                            }
                            entity?.sailGenoa = value
                        } else if (yachtType.sails.contains(Sail.JIB) && sail == Sail.JIB) {
                            if (yachtType.sails.contains(Sail.GENOA) && fromUser && value > 0) {
                                seekSailGenoa.progress = 0
                                entity?.sailGenoa = 0
                            }
                            entity?.sailJib = value
                        }
                        // One image serves both headsails, so it reflects whichever of the two was
                        // set last.
                        imageBoatSailFront.visibility = if (value > 0) View.VISIBLE else View.INVISIBLE
                        when {
                            // Glide loads the drawable into the view, replacing whatever image was
                            // there before.
                            value > 66 -> Glide.with(imageBoatSailFront).load(R.drawable.img_boat_sail_front).apply(options).into(imageBoatSailFront)
                            value > 33 -> Glide.with(imageBoatSailFront).load(R.drawable.img_boat_sail_front2).apply(options).into(imageBoatSailFront)
                            value > 0 -> Glide.with(imageBoatSailFront).load(R.drawable.img_boat_sail_front1).apply(options).into(imageBoatSailFront)
                        }
                    }
                    Sail.STAYSAIL -> if (yachtType.sails.contains(Sail.STAYSAIL)) {
                        entity?.sailStay = value
                        imageBoatSailStay.visibility = if (value > 0) View.VISIBLE else View.INVISIBLE
                        when {
                            value > 66 -> Glide.with(imageBoatSailStay).load(R.drawable.img_boat_sail_stay).apply(options).into(imageBoatSailStay)
                            value > 33 -> Glide.with(imageBoatSailStay).load(R.drawable.img_boat_sail_stay2).apply(options).into(imageBoatSailStay)
                            value > 0 -> Glide.with(imageBoatSailStay).load(R.drawable.img_boat_sail_stay1).apply(options).into(imageBoatSailStay)
                        }
                    }
                    Sail.MAINSAIL -> if (yachtType.sails.contains(Sail.MAINSAIL)) {
                        entity?.sailMain = value
                        imageBoatSailMain.visibility = if (value > 0) View.VISIBLE else View.INVISIBLE
                        when {
                            value > 66 -> Glide.with(imageBoatSailMain).load(R.drawable.img_boat_sail_main).apply(options).into(imageBoatSailMain)
                            value > 33 -> Glide.with(imageBoatSailMain).load(R.drawable.img_boat_sail_main2).apply(options).into(imageBoatSailMain)
                            value > 0 -> Glide.with(imageBoatSailMain).load(R.drawable.img_boat_sail_main1).apply(options).into(imageBoatSailMain)
                        }
                    }
                    // There is no topsail image, so only the entity field changes.
                    Sail.TOPSAIL -> if (yachtType.sails.contains(Sail.TOPSAIL)) {
                        entity?.sailTop = value
                    }
                    Sail.BACKSAIL -> if (yachtType.sails.contains(Sail.BACKSAIL)) {
                        entity?.sailBack = value
                        imageBoatSailBack.visibility = if (value > 0) View.VISIBLE else View.INVISIBLE
                        when {
                            value > 66 -> Glide.with(imageBoatSailBack).load(R.drawable.img_boat_sail_back).apply(options).into(imageBoatSailBack)
                            value > 33 -> Glide.with(imageBoatSailBack).load(R.drawable.img_boat_sail_back2).apply(options).into(imageBoatSailBack)
                            value > 0 -> Glide.with(imageBoatSailBack).load(R.drawable.img_boat_sail_back1).apply(options).into(imageBoatSailBack)
                        }
                    }
                }
            } catch (e: OutOfMemoryError) {
                // The error is recorded and the whole diagram is hidden, not just the sail being
                // set; the entity field may already have been written before the error occurred.
                FirebaseCrashlytics.getInstance().recordException(e)
                fallback()
            }
        } finally {
            // Being in finally, this runs after every call: for sails the yacht lacks, after a
            // recorded out-of-memory error, and during the constructor's seeding calls, so the
            // owner is notified of a change even while the screen is only being filled.
            modificationSetter()
        }
    }

    // Only the diagram images are hidden; the controls, their visibility and the entity fields are
    // left as they are.
    private fun fallback() {
        imageBoatSailSpinnaker.visibility = View.INVISIBLE
        imageBoatSailFront.visibility = View.INVISIBLE
        imageBoatSailStay.visibility = View.INVISIBLE
        imageBoatSailMain.visibility = View.INVISIBLE
        imageBoatSailBack.visibility = View.INVISIBLE
    }

    companion object {
        private val LOG_TAG = SailsPresenter::class.simpleName
    }
}

/*
 * Android UI helpers: a GPS fix icon, a rate-the-app prompt gated by trip count, and a Play Store
 * launcher. showRateDialogIfNotRated reads and writes ReviewPreferences and calls gotoAppStore
 * when the user agrees to rate.
 */
package com.fenletix.logbook.support

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.R
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.preferences.ReviewPreferences

fun ImageView.updateGpsStatusIcon(location: LatLng?) {
    setImageResource(
        when (location) {
            null -> R.drawable.ic_gps_not_fixed
            else -> R.drawable.ic_gps_fixed
        }
    )
    setColorFilter(
        when (location) {
            null -> ContextCompat.getColor(context, R.color.colorRed)
            else -> ContextCompat.getColor(context, R.color.colorGreen)
        }
    )
    // The tag holds the location the icon shows, or null when there is no fix.
    tag = location
}

fun Context.showRateDialogIfNotRated(persistenceHelper: PersistenceHelper) {
    val count = persistenceHelper.count(Trip::class)
    // Nothing is shown until reviews are enabled and at least two trips are stored.
    if ((ReviewPreferences.Enabled.get(this)) && (count >= 2)) {
        // The prompt returns after every two new trips. For example, with PostponedAfterTripCount
        // at 3, it shows again at 5 trips. Saving the count before showing restarts that interval
        // even if the user just dismisses the dialog.
        if ((!ReviewPreferences.Accepted.get(this)) && (count >= ReviewPreferences.PostponedAfterTripCount.get(this) + 2)) {
            ReviewPreferences.PostponedAfterTripCount.set(this, count.toInt())

            AlertDialog.Builder(this, R.style.Theme_SailExpert_Dialog_Alert)
                .setIcon(R.drawable.ic_rate_review)
                .setTitle(R.string.review_app_title)
                .setMessage(R.string.review_app_content)
                .setPositiveButton(R.string.review_app_rate) { di, _ ->
                    di.dismiss()
                    // Once Accepted is true, the condition above fails for good, so the prompt
                    // never appears again.
                    ReviewPreferences.Accepted.set(this, true)
                    gotoAppStore()
                }
                .setNegativeButton(R.string.review_app_later) { di, _ ->
                    di.dismiss()
                }
                .show()
        }
    }
}

fun Context.gotoAppStore() {
    // The market scheme opens the store listing. FLAG_ACTIVITY_NEW_DOCUMENT is added only on
    // Lollipop and later. NO_HISTORY keeps the store activity out of the history stack once the
    // user leaves it.
    Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.fenletix.logbook"))
        .addFlags(
            0
                    or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) Intent.FLAG_ACTIVITY_NEW_DOCUMENT else 0)
                    or Intent.FLAG_ACTIVITY_NO_HISTORY
                    or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        .also { startActivity(it) }
}

/*
 * Backs the weather buttons through data binding. It reads the most recent stored weather from the
 * persistence helper and picks an icon drawable for each weather based on day or night. Button
 * clicks become actions sent to the host. The host interaction is only captured in onAttach, so a
 * click before attach passes null to the action. After every click, notifyChange refreshes all
 * bindings, so lastWeather is read again.
 */
package com.fenletix.logbook.presenters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.model.enums.Weather
import com.fenletix.logbook.model.helpers.lastWeather
import com.fenletix.logbook.support.Action
import com.fenletix.logbook.support.dayNight
import com.fenletix.logbook.support.toAction
import javax.inject.Inject

@FragmentScope
class PartWeatherButtonsPresenter @Inject constructor(
    private var context: Context,
    private var persistenceHelper: PersistenceHelper
) : BaseObservable(), FragmentConcern {

    private var interaction: Interaction? = null

    /**
     * Computed on each read with no caching; it is null whenever the helper has no last weather
     * entry.
     */
    @get:Bindable
    val lastWeather: Weather?
        get() = persistenceHelper.lastWeather()?.weather

    /**
     * The day/night variant is chosen from the current time at each call, so the same weather can
     * yield different icons over a day.
     */
    fun weatherIcon(weather: Weather): Drawable? = ContextCompat.getDrawable(
        context.applicationContext,
        weather.iconId(context.dayNight(System.currentTimeMillis()))
    )

    fun action(view: View) {
        // A view id with no mapped action gives null, so nothing is called, but notifyChange below
        // still runs.
        val action: Action? = view.id.toAction()
        action?.call(interaction)
        notifyChange()
    }

    override fun onAttach(context: Context?) {
        // A host that does not implement Interaction leaves the previously stored interaction
        // untouched.
        if (context is Interaction) {
            interaction = context
        }
    }

}

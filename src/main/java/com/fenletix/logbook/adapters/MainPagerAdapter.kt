/*
 * Builds the list of pages once, as pairs of fragment class and title resource, and answers every
 * pager query from that list. context must stay declared before pages, because the pages
 * initializer reads this.context. Optional pages become null through takeIf and listOfNotNull
 * drops them, so positions shift. With NMEA off and no active route, the start line sits at
 * position 2 and getCount is 3.
 */
package com.fenletix.logbook.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fenletix.android.commons.adapters.EnhancedFragmentStatePagerAdapter
import com.fenletix.android.sensors.NmeaPreferences
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.navigation.NavigationPreferences
import com.fenletix.logbook.feature.navigation.fragments.NavigationFragment
import com.fenletix.logbook.feature.startingline.StartlineFragment
import com.fenletix.logbook.fragments.CockpitFragment
import com.fenletix.logbook.fragments.CompassFragment
import com.fenletix.logbook.fragments.WindFragment
import kotlin.reflect.KClass

/**
 * The pages of the main pager: cockpit and compass always, wind only while NMEA is enabled,
 * navigation only while a route is active, then the start line. The page ids are the fragments'
 * simple names, which MainPagerFragment.show passes as "goto".
 */
class MainPagerAdapter(context: Context, fragmentManager: FragmentManager) : EnhancedFragmentStatePagerAdapter(fragmentManager) {

    /**
     * Keeps the application context so the adapter does not hold onto an activity after it is
     * destroyed.
     */
    private val context: Context = context.applicationContext

    /**
     * The pages are fixed when the adapter is built; MainPagerFragment builds a new adapter on
     * every resume.
     */
    private val pages: List<Pair<KClass<out Fragment>, Int>> = listOfNotNull(
            CockpitFragment::class to R.string.app_name,
            CompassFragment::class to R.string.compass,
            (WindFragment::class to R.string.wind).takeIf { NmeaPreferences.Enabled.get(this.context) },
            (NavigationFragment::class to R.string.navigation).takeIf { NavigationPreferences.Active.getOrNull(this.context) != null },
            StartlineFragment::class to R.string.startline)

    /**
     * Indexes pages directly, so a position outside 0 until getCount throws.
     */
    override fun getFragmentTitle(position: Int): String = context.getString(pages[position].second)

    override fun getPageTitle(position: Int): CharSequence =
            getFragmentTitle(position)

    /**
     * Returns the class's simple name, for example "CompassFragment", or null for a position
     * outside the list.
     */
    override fun getItemId(position: Int): String? = pages.getOrNull(position)?.first?.simpleName

    /**
     * Every class in pages needs a branch here; a class without one would still produce a
     * StartlineFragment through else.
     */
    override fun getItem(position: Int): Fragment =
            when (pages[position].first) {
                CockpitFragment::class -> CockpitFragment()
                CompassFragment::class -> CompassFragment()
                WindFragment::class -> WindFragment()
                NavigationFragment::class -> NavigationFragment()
                else -> StartlineFragment()
            }

    /**
     * Between 3 and 5, depending on the two optional pages when the adapter was built.
     */
    override fun getCount(): Int = pages.size
}

/*
 * Backs a three-page pager: page 0 lists map servers, page 1 lists local map files and page 2
 * lists overlays. Titles and fragments use the same position mapping, so a page's label always
 * matches its content.
 */
package com.fenletix.logbook.feature.tiles.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fenletix.android.commons.adapters.EnhancedFragmentStatePagerAdapter
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.tiles.fragments.MapFileListFragment
import com.fenletix.logbook.feature.tiles.fragments.MapOverlayListFragment
import com.fenletix.logbook.feature.tiles.fragments.MapServerListFragment

class MapPagerAdapter(context: Context, fragmentManager: FragmentManager) : EnhancedFragmentStatePagerAdapter(fragmentManager) {

    /**
     * The application context is kept so the adapter never holds on to an Activity.
     */
    private val context: Context = context.applicationContext

    /**
     * Any position other than 0 or 1 falls through to the overlays title, matching getItem.
     */
    override fun getFragmentTitle(position: Int): String = context.getString(when (position) {
        0 -> R.string.map_servers
        1 -> R.string.local
        else -> R.string.map_overlays
    })

    override fun getPageTitle(position: Int): CharSequence =
            getFragmentTitle(position)

    override fun getItem(position: Int): Fragment =
            when (position) {
                0 -> MapServerListFragment()
                1 -> MapFileListFragment()
                else -> MapOverlayListFragment()
            }


    /**
     * This count must match the branches in getItem and getFragmentTitle.
     */
    override fun getCount(): Int = 3
}

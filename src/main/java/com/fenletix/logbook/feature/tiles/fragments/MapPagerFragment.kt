/*
 * Shows the map overlay pages in a pager. Before the base onResume runs, each resume sets a new
 * MapPagerAdapter on the child fragment manager. The list menu is added to the options, and key
 * presses are never consumed.
 */
package com.fenletix.logbook.feature.tiles.fragments

import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.tiles.adapters.MapPagerAdapter
import com.fenletix.logbook.fragments.ComponentEnhancedPagerFragment

class MapPagerFragment : ComponentEnhancedPagerFragment(R.layout.fragment_pager, R.string.map_overlays) {
    override fun onResume() {
        context?.let { pagerAdapter = MapPagerAdapter(it, childFragmentManager) }
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.list, menu)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent) = false
}

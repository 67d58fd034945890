package com.fenletix.android.commons.adapters

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Fragment adapter for use with [ViewPager]. It includes additional method to get current fragment title.
 */
abstract class EnhancedFragmentStatePagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** Current primary fragment. */
    var primary: Fragment? = null
        private set

    /**
     * Super runs first so the pager finishes its own primary bookkeeping before this reference is
     * updated.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, fragment: Any) {
        super.setPrimaryItem(container, position, fragment)
        // Throws if the pager ever supplies a non-Fragment object.
        primary = fragment as Fragment
    }

    abstract fun getFragmentTitle(position: Int): String?

    open fun getFragmentSubTitle(position: Int): String? = null

    /**
     * Defaults to null, meaning no id is offered for the position.
     */
    open fun getItemId(position: Int): String? = null
}

/*
 * Backs a pager with one LogEntryDetailFragment per entry, built from the entry's uuid and titled
 * with its date and time.
 */
package com.fenletix.logbook.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fenletix.android.commons.adapters.EnhancedFragmentStatePagerAdapter
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.logbook.fragments.LogEntryDetailFragment
import com.fenletix.logbook.model.realm.LogEntry

/**
 * One detail page per log entry, in the order given. The page id is the entry id, which
 * LogEntryPagerFragment passes as "goto" to open the pager on that entry.
 */
class LogEntryPagerAdapter(private val entries: List<LogEntry>, fragmentManager: FragmentManager) : EnhancedFragmentStatePagerAdapter(fragmentManager) {

    /**
     * getOrNull gives a null title for a position outside the list instead of throwing; getItemId
     * does the same for ids.
     */
    override fun getFragmentTitle(position: Int): String? = entries.getOrNull(position)?.formatTimestamp(Decoration.DATE_TIME)

    override fun getPageTitle(position: Int): CharSequence? =
            getFragmentTitle(position)

    override fun getItemId(position: Int): String? = entries.getOrNull(position)?.id

    /**
     * Requires a position inside the list and an entry whose uuid is set; otherwise the index or
     * the non-null assertion throws.
     */
    override fun getItem(position: Int): Fragment = LogEntryDetailFragment.create(entries[position].uuid!!)

    override fun getCount(): Int = entries.size
}

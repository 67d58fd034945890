/*
 * Shows the manual log entries of one trip in a swipeable pager, the trip being the one that owns
 * the entry whose UUID is passed under "goto". The entry is looked up in onCreateView, which then
 * loads all manual entries of its trip sorted by timestamp, hands them to the pager adapter and
 * sets that trip on the export concern. The previous and next menu items are enabled from the
 * current page and the page count. Each page change invalidates the options menu so these states
 * are computed again. The back key is offered to the visible page first, and the fragment
 * navigates back only if the page does not handle it.
 */
package com.fenletix.logbook.fragments

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.fenletix.android.commons.api.KeyDownInterface
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.R
import com.fenletix.logbook.adapters.LogEntryPagerAdapter
import com.fenletix.logbook.model.enums.LogEntryAuto
import com.fenletix.logbook.model.helpers.logEntries
import com.fenletix.logbook.model.realm.LogEntry

import java.util.UUID

import javax.inject.Inject

class LogEntryPagerFragment : ComponentEnhancedPagerFragment(R.layout.fragment_pager, R.string.log_entry_detail_title) {

	@Inject
	protected lateinit var persistenceHelper: PersistenceHelper

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Injection has to run here, before onCreateView reads persistenceHelper.
		component.inject(this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = super.onCreateView(inflater, container, savedInstanceState)
		if (view != null) {
			// A missing "goto" argument gives a null UUID, and a malformed string makes
			// UUID.fromString throw IllegalArgumentException.
			val uuid = arguments?.getString("goto")?.let { UUID.fromString(it) }
			val entry = persistenceHelper.fetch(LogEntry::class, uuid)
			val entries = persistenceHelper.logEntries(entry?.trip, LogEntryAuto.ONLY_MANUAL, sortBy = "timestamp")
			exportConcern.trip = entry?.trip
			// The adapter is only set when the superclass produced a view.
			pagerAdapter = LogEntryPagerAdapter(entries, childFragmentManager)
		}
		return view
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.pager, menu)
		// The items are worked out again on each invalidateOptionsMenu. For example, with 5 pages
		// and page 4 showing, next is disabled because 4 < 4 is false. With no adapter the count
		// is 0, so next stays disabled.
		menu.findItem(R.id.action_previous)?.isEnabled = pager.currentItem > 0
		menu.findItem(R.id.action_next)
				?.isEnabled = pager.currentItem < (pagerAdapter?.count ?: 0) - 1
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
		R.id.action_next -> {
			val current = pager.currentItem
			if (current < (pagerAdapter?.count ?: 0)) pager.currentItem = current + 1
			true
		}
		R.id.action_previous -> {
			val current = pager.currentItem
			if (current > 0) pager.currentItem = current - 1
			true
		}
		else -> super.onOptionsItemSelected(item)
	}

	override fun onPageSelected(position: Int) {
		super.onPageSelected(position)
		// This forces onCreateOptionsMenu to run again, so previous and next match the new
		// position.
		activity?.invalidateOptionsMenu()
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		var result = false
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Let the currently shown page handle the back key first
			val primary = pagerAdapter?.primary
			if (primary is KeyDownInterface) result = primary.onKeyDown(keyCode, event)

			if (!result) interaction?.goBack()
			// Back is always reported as consumed, whether the page handled it or goBack was
			// called.
			result = true
		}

		return result
	}

	companion object {
		/**
		 * The id is stored as a string under "goto", which onCreateView parses back into a UUID.
		 */
		fun create(logEntryId: UUID) = LogEntryPagerFragment().apply {
			arguments = Bundle().apply {
				putString("goto", logEntryId.toString())
			}
		}
	}
}

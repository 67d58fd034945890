/*
 * Shows every Narrative in a list; tapping one opens its detail screen through the host
 * interaction. Narratives cannot be added here, because the add action is hidden from the options
 * menu.
 */
package com.fenletix.logbook.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.fenletix.android.commons.fragments.ListFragment
import com.fenletix.logbook.R
import com.fenletix.logbook.adapters.NarrativeListAdapter
import com.fenletix.logbook.model.enums.Narrative

/**
 * Fragment for list of all narratives
 */
class NarrativeListFragment : ListFragment(R.layout.fragment_list, R.string.narrative_section, false) {
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = super.onCreateView(inflater, container, savedInstanceState)
		// The adapter and click listener are set only when both the list view and a context exist;
		// otherwise the list shows nothing and taps are not handled.
		listView?.let { list ->
			context?.let { list.adapter = NarrativeListAdapter(it, this::onAfterReload) }
			list.onItemClickListener = this
		}
		return view
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		menu.findItem(R.id.action_add)?.isVisible = false
	}

	/**
	 * Items that are not a Narrative are ignored, so no navigation happens for them.
	 */
	override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
		super.onItemClick(parent, view, position, id)
		(parent.adapter.getItem(position) as? Narrative)?.let { narrative ->
			interaction?.goto(NarrativeDetailFragment.create(narrative))
		}
	}
}

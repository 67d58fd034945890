/*
 * Lists every Narrative value in an ArrayAdapter, with each row drawn through an ItemPresenter
 * kept in the view's tag. A recycled view only has its presenter's icon and title rewritten.
 * Invalidating the data set also calls the supplied callback.
 */
package com.fenletix.logbook.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.ItemPresenter
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.Narrative

class NarrativeListAdapter(context: Context, private val onDataChanged: () -> Unit)
	: ArrayAdapter<Narrative>(context, R.layout.item, Narrative.values().toList()) {

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val item = getItem(position)
		return if (convertView == null) {
            // New rows store their presenter in the root tag so the recycled branch can find it
            // later.
            val binding = ItemBinding.inflate(LayoutInflater.from(context), parent, false)
            val presenter = ItemPresenter(context, item)
            presenter.imageId = item?.iconId
            presenter.title = item?.titleId?.let { context.getString(it) }
            binding.presenter = presenter
            binding.root.apply { tag = binding.presenter }
			binding.root
		} else {
			(convertView.tag as? ItemPresenter<Narrative>)?.apply {
				imageId = item?.iconId
				title = item?.titleId?.let { context.getString(it) }
			}
			convertView
		}
	}

	override fun notifyDataSetInvalidated() {
		super.notifyDataSetInvalidated()
		// The callback runs after the base adapter has handled the invalidation.
		onDataChanged()
	}

}

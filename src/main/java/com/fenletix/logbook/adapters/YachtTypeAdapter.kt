/*
 * Feeds the YachtType enum constants, in declaration order, to an AdapterView. Count, items and
 * IDs all index YachtType.values() by position, and each ID is taken from the constant's own id.
 * getView fills a new ItemPresenter with the localized type name, a mast-count line and a
 * sail-list line. It then binds the presenter to a reused or freshly inflated item view.
 */
package com.fenletix.logbook.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.ItemPresenter
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.YachtType

/**
 * Yacht type adapter
 */
class YachtTypeAdapter(private val context: Context) : BaseAdapter() {
    override fun hasStableIds(): Boolean = true
    /**
     * Returning true from hasStableIds relies on each YachtType id staying tied to its constant.
     */
    override fun getItemId(position: Int): Long = YachtType.values()[position].id

    override fun getCount() = YachtType.values().size

    override fun getItem(position: Int) = YachtType.values()[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is rebound, so its presenter is updated to the type at this
        // position.
        return ((convertView?.let { ItemBinding.bind(it) }
                ?: ItemBinding.inflate(LayoutInflater.from(context), parent, false)).let { binding ->
                    val type = YachtType.values()[position]
                    val presenter = ItemPresenter(context = context,
                            item = type)
                    presenter.title = context.getString(type.nameId)
                    // A mast count from 1 to Int.MAX_VALUE - 1 picks the plural form by count and
                    // fills the count in, so mastNo 2 gives the plural text for 2 with 2 inserted.
                    // Int.MAX_VALUE gets the fixed multiple-masts string. OTHER, or a count of
                    // zero or less, leaves line1 null.
                    presenter.line1 = (if (type != YachtType.OTHER && type.mastNo in 1..(Int.MAX_VALUE - 1))
                        String.format(context.resources.getQuantityString(R.plurals.yacht_type_description_line_known_mast_no,
                                type.mastNo),
                                type.mastNo)
                    else if (type != YachtType.OTHER && type.mastNo == Int.MAX_VALUE) {
                        context.getString(R.string.yacht_type_description_line_multiple_masts)
                    } else null)
                    // Sail names are joined with commas. A type with no sails gives a blank
                    // string, which takeUnless turns into null, so line2 stays null instead of
                    // showing the sails label alone.
                    presenter.line2 = (type.sails
                            .map { sail -> context.getString(sail.nameId) }
                            .joinToString(", ")
                            .takeUnless { it.isBlank() }
                            ?.let { sails -> context.getString(R.string.sails) + ": $sails" })
                    binding.presenter = presenter
                    binding.root
                })
    }

}

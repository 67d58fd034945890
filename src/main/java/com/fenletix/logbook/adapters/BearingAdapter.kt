/*
 * Fills a spinner with every Bearing value in enum order, showing each value's symbol in a reused
 * or newly inflated dropdown row.
 */
package com.fenletix.logbook.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.fenletix.android.commons.model.enums.Bearing
import com.fenletix.logbook.R

class BearingAdapter(private val context: Context) : BaseAdapter() {
    override fun getItem(position: Int): Any = Bearing.values()[position]

    override fun getCount(): Int = Bearing.values().size

    /**
     * Ids come from the symbol's hash, so two bearings with the same symbol would share an id.
     */
    override fun getItemId(position: Int): Long = Bearing.values()[position].symbol.hashCode().toLong()

    /**
     * The root of the inflated layout must be a TextView, because the view is cast before its text
     * is set.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
            (convertView ?: LayoutInflater.from(context)
                    .inflate(R.layout.item_spinner_simple_dropdown, parent, false)).also {
                (it as TextView).text = Bearing.values()[position].symbol
            }
}

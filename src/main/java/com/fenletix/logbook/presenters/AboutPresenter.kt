/*
 * Opens the link for a tapped About entry: it maps the view's id to a string resource, reads that
 * string, parses it as a Uri and hands it to the context to open.
 */
package com.fenletix.logbook.presenters

import android.net.Uri
import android.view.View

import com.fenletix.logbook.R
import com.fenletix.android.fs.openUri

class AboutPresenter {

    fun open(view: View) {
        // An id not listed here yields null, which stops the chain, so nothing is opened.
        when (view.id) {
            R.id.text_about_author_email -> R.string.author_email_url
            R.id.text_about_author_web -> R.string.author_web_url
            R.id.text_about_translations_fr -> R.string.credit_translations_fr_email
            R.id.text_about_credit_icons -> R.string.credit_icons_url
            R.id.text_about_credit_map_markers -> R.string.credit_map_markers_url
            R.id.text_about_credit_prithu_goswami -> R.string.credit_prithu_goswami_url
            else -> null
        }?.let { view.context.getString(it) }?.let { Uri.parse(it) }
            ?.also { view.context.openUri(it) }


    }

}

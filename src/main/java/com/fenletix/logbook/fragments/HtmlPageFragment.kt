/*
 * Shows one HTML help page from the app's assets in a WebView. The page path comes from saved
 * state, then from the fragment arguments, then from the default index page. The asset's markup is
 * placed inside a fixed head that links a shared stylesheet and sets list and justification
 * styles. Tapping a custom link opens a new instance of this fragment for the linked path through
 * interaction.goto.
 */
package com.fenletix.logbook.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.widgets.EnhancedWebClient
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.FragmentHtmlPageBinding
import java.io.ByteArrayOutputStream
import java.io.IOException

class HtmlPageFragment : ComponentEnhancedFragment(R.layout.fragment_html_page, R.string.app_name) {

    private lateinit var binding: FragmentHtmlPageBinding

    /**
     * Path relative to the assets root; it is also kept across recreation under KEY_PAGE.
     */
    private var page: String = PAGE_INDEX

    /**
     * Rebuilt on every read. The asset is copied byte by byte, then decoded with the platform
     * default charset. Without a context nothing is read and the body is empty. An IOException,
     * such as a missing asset, is reported to Crashlytics and also leaves the body empty.
     */
    private val htmlContent: String
        get() = "<html>\n" +
                "\t<head>\n" +
                "\t\t<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/base.css\"/>\n" +
                "\t\t<style type=\"text/css\">\n" +
                "\t\t\timg.list-item {\n" +
                "\t\t\t\twidth: 100px;\n" +
                "\t\t\t\theight: auto;\n" +
                "\t\t\t}\n" +
                "\t\t\t.list-item,\n" +
                "\t\t\ttable.list-table td {\n" +
                "\t\t\t\tvertical-align: top;\n" +
                "\t\t\t}\n" +
                "\t\t\tbody {text-align: justify;}\n" +
                "\t\t</style>\n" +
                "\t</head>\n" +
                "\t<body>" +
                try {
                    ByteArrayOutputStream().use { outputStream ->
                        context?.assets?.open(page)?.use { inputStream ->
                            var b: Int = inputStream.read()
                            while (b != -1) {
                                outputStream.write(b)
                                b = inputStream.read()
                            }
                        }
                        outputStream.toString()
                    }
                } catch (e: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    ""
                } +
                "</body></html>"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        page = savedInstanceState?.getString(KEY_PAGE) ?: arguments?.getString(ARG_PAGE, PAGE_INDEX) ?: PAGE_INDEX
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            super.onCreateView(inflater, container, savedInstanceState)?.also { view ->
                binding = FragmentHtmlPageBinding.bind(view)
                val webViewClient = EnhancedWebClient(activity)
                        .also { client ->
                            client.onCustomLinkListener = { s: String -> onLinkClick(s) }
                        }
                binding.content.also { webView ->
                    webView.webViewClient = webViewClient
                    webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
                    // The transparent background lets the fragment's own background show behind
                    // the page.
                    webView.setBackgroundColor(Color.TRANSPARENT)
                }
            }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_PAGE, page)
    }

    /**
     * The link text is used as the asset path of the new page.
     */
    private fun onLinkClick(url: String) {
        interaction?.goto(HtmlPageFragment().also { fragment ->
            fragment.arguments = Bundle().also { args ->
                args.putString(ARG_PAGE, url)
            }
        })
    }

    companion object {
        private val LOG_TAG = HtmlPageFragment::class.simpleName
        private const val PAGE_INDEX = "help/index.html"

        /**
         * Saved-state key, distinct from the argument key ARG_PAGE.
         */
        private const val KEY_PAGE = "com.fenletix.logbook.fragments.HtmlPageFragment.contentId"

        private const val DEFAULT_LIST_ITEM_HEIGHT = 50

        private const val ARG_PAGE = "contentId"
    }

}

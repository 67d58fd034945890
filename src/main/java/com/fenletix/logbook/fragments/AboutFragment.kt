/*
 * Shows the about layout, using the view inflated by the base fragment. It binds that view and
 * gives it an AboutPresenter for data binding.
 */
package com.fenletix.logbook.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.FragmentAboutBinding
import com.fenletix.logbook.presenters.AboutPresenter

/**
 * Shows the about page; its links open through AboutPresenter.
 */
class AboutFragment : ComponentEnhancedFragment(R.layout.fragment_about, R.string.about_title) {

    private lateinit var binding: FragmentAboutBinding

    /**
     * The binding is set only when the base returns a view; otherwise the lateinit field stays
     * unset, and reading it throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            super.onCreateView(inflater, container, savedInstanceState)?.also { view ->
                binding = FragmentAboutBinding.bind(view)
                binding.presenter = AboutPresenter()
            }
}

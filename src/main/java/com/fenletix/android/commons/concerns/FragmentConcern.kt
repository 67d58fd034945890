/*
 * Declares fragment lifecycle, permission-result, activity-result and options-menu hooks with
 * empty defaults, so a concern overrides only the callbacks it needs.
 */
package com.fenletix.android.commons.concerns

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

/**
 * Interface for fragment concerns
 */
interface FragmentConcern : Concern {
    fun onActivityCreated(savedInstanceState: Bundle?) {}

    fun onAttach(context: Context?) {}

    fun onCreate(savedInstanceState: Bundle?) {}

    fun onViewCreated(view: View, savedInstanceState: Bundle?) {}

    /**
     * Receives the already created root view, which may be null, rather than producing one.
     */
    fun onCreateView(rootView: View?, savedInstanceState: Bundle?) {}

    fun onDestroyView() {}

    fun onDestroy() {}

    fun onDetach() {}

    fun onPause() {}

    fun onResume() {}

    fun onStart() {}

    fun onStop() {}

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {}

    fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {}

    /**
     * The only hook here with a result; it returns false unless overridden.
     */
    fun onOptionsItemSelected(item: MenuItem): Boolean = false

}

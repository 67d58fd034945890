/*
 * Declares activity lifecycle and options-menu hooks with empty defaults; the menu hooks return
 * false, so an implementation overrides only the callbacks it needs.
 */
package com.fenletix.android.commons.concerns

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

/**
 * Interface for activity-wide concerns
 */
interface ActivityConcern : Concern {
    fun onCreate(savedInstanceState: Bundle?) {}

    fun onDestroy() {}

    fun onCreateOptionsMenu(menu: Menu): Boolean = false

    fun onOptionsItemSelected(item: MenuItem): Boolean = false

    fun onPause() {}

    fun onResume() {}

    fun onStart() {}

    fun onStop() {}
}

/*
 * Opens Settings, then the about page, and waits for its application info and required version
 * texts; the page composing with them shows that the support request client was built.
 */
package com.fenletix.logbook.feature.settings.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AboutViewTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    // The about page's support request part builds the server's client: it needs the server address (server_url_base).
    @Test
    fun settingsOpenTheAboutPage(): Unit = with(run) {
        start()
        openDrawerItem(app.getString(R.string.settings))
        click(app.getString(R.string.about_title))
        waitForText(app.getString(R.string.application_info))
        waitForText(app.getString(R.string.required_version))
    }
}

/*
 * Provides composable lambdas for previewing PhotoForm. Two previews build a log entry with a
 * fixed comment and type "PHOTO", each with no-op update and delete callbacks. One passes no
 * painter and the other a drawable resource. Each preview gets its own GpsTicker lambda called
 * with null, and the remaining lambdas render a GpsTicker with its default arguments.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.nmea.ui.GpsTicker
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.realm.LogEntry

internal object ComposableSingletons_PhotoFormKt {
  internal val lambda_1: @Composable (() -> Unit) = @Composable {
    GpsTicker()
  }

  internal val lambda_2: @Composable (() -> Unit) = @Composable {
    GpsTicker()
  }

  internal val lambda_3: @Composable (() -> Unit) = @Composable {
    GpsTicker()
  }

  internal val lambda_4: @Composable (() -> Unit) = @Composable {
    GpsTicker(null)
  }

  internal val lambda_5: @Composable (() -> Unit) = @Composable {
    // A null painter covers the case where the form has no image to draw.
    previewScreenContext().PhotoForm(
      entry = LogEntry(comment = "This is a preview of photo log entry form.", _type = "PHOTO"),
      painter = null,
      gpsTicker = lambda_4,
      onUpdate = {
      },
      onDelete = {
      }
    )
  }

  internal val lambda_6: @Composable (() -> Unit) = @Composable {
    GpsTicker(null)
  }

  internal val lambda_7: @Composable (() -> Unit) = @Composable {
    // The entry and callbacks are the same as the previous preview, but a drawable painter covers
    // the image-present case.
    previewScreenContext().PhotoForm(
      entry = LogEntry(comment = "This is a preview of photo log entry form.", _type = "PHOTO"),
      painter = painterResource(id = R.drawable.ic_lights_navigation_engine),
      gpsTicker = lambda_6,
      onUpdate = {
      },
      onDelete = {
      }
    )
  }
}

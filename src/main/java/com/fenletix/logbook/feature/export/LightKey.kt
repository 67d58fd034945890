/*
 * Maps a Light to its key, the transform that Lights applies when joining.
 */
package com.fenletix.logbook.feature.export

import com.fenletix.logbook.model.enums.Light

internal object LightKey : Function1<Light, String> {
    override fun invoke(light: Light): String = light.key
}

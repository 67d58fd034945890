/*
 * Sets the app's Material 3 corner rounding, growing from 4 dp on extra-small components to 32 dp
 * on extra-large ones.
 */
package com.fenletix.logbook.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val shapes = Shapes(
		extraSmall = RoundedCornerShape(4.dp),
		small = RoundedCornerShape(8.dp),
		medium = RoundedCornerShape(16.dp),
		large = RoundedCornerShape(24.dp),
		extraLarge = RoundedCornerShape(32.dp)
)

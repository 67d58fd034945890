/*
 * Draws a small bold text label on a rounded, shadowed background, using the theme's premium
 * colors unless the caller passes others, plus a preview of it.
 */
package com.fenletix.android.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenletix.android.ui.compose.theme.premium

/**
 * The caller's modifier is applied outermost, so any padding passed in sits outside both the
 * shadow and the colored box.
 */
@Composable
fun Badge(
	text: String,
	modifier: Modifier = Modifier,
	color: Color = MaterialTheme.colorScheme.premium.color,
	onColor: Color = MaterialTheme.colorScheme.premium.onColor
) = Column(
	modifier = modifier
		.shadow(2.dp)
		.background(
			color = color,
			shape = RoundedCornerShape(5.dp)
		),
	verticalArrangement = Arrangement.Top,
	horizontalAlignment = Alignment.Start,
) {
	// Inner padding of 5dp by 2dp keeps the 10sp text off the rounded edges, and the Column sizes
	// itself to this one Text.
	Text(
		text = text,
		modifier = Modifier.padding(horizontal = 5.dp, vertical = 2.dp),
		color = onColor,
		fontSize = 10.sp,
		fontWeight = FontWeight.Bold
	)
}


/**
 * Renders the badge with its default premium colors in the IDE preview.
 */
@Preview
@Composable
fun BadgePreview() {
	Badge(text = "Premium")
}

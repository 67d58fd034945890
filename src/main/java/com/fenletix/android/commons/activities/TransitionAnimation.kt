/*
 * Holds animation resource ids for forward and back (pop) transitions, with 0 meaning no
 * animation.
 */
package com.fenletix.android.commons.activities

import com.fenletix.android.commons.R

enum class TransitionAnimation(val enter: Int,
                               val exit: Int,
                               val popEnter: Int,
                               val popExit: Int) {
	NONE(0, 0, 0, 0),
	SLIDE(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out, R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);

	/**
	 * True only when all four ids are non-zero: SLIDE passes, while NONE fails both checks.
	 */
	fun hasAnimation() = hasInitAnimation() && hasPopAnimation()
	fun hasInitAnimation() = enter != 0 && exit != 0
	fun hasPopAnimation() = popEnter != 0 && popExit != 0
}

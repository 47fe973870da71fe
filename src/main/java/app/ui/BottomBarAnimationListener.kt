/*
 * Relays ValueAnimator frames either to app bar drawables or to a bottom bar entry, choosing by
 * the mode each public constructor fixes. The app bar constructor stores its arguments in swapped
 * order, so target is the drawable and source is the layout.
 */
package app.ui

import android.animation.ValueAnimator
import app.bottombar.BottomBarEntry
import app.drawable.AppBarDrawable
import com.google.android.material.appbar.AppBarLayout
import me.ibrahimsn.lib.SmoothBottomBar

// Mode 0 updates the app bar drawables, mode 1 the bottom bar item.
class BottomBarAnimationListener private constructor(
    private val mode: Int,
    private val target: Any,
    private val source: Any
) : ValueAnimator.AnimatorUpdateListener {

    constructor(bottomBar: SmoothBottomBar, entry: BottomBarEntry) : this(1, bottomBar, entry)

    constructor(appBarLayout: AppBarLayout, drawable: AppBarDrawable) : this(0, drawable, appBarLayout)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Any mode other than 0 takes the bottom bar path, which expects Int values, writes them
        // to the entry's progress and invalidates the bar so it redraws.
        when (mode) {
            0 -> {
                // Mode 0 expects a Float animated value; an animator producing another type throws
                // ClassCastException here.
                val value = animation.animatedValue as Float
                (target as AppBarDrawable).applyAnimatedValue(value)
                val appBarLayout = source as AppBarLayout
                val foreground = appBarLayout.r
                // r receives the same value only when it is also an AppBarDrawable.
                if (foreground is AppBarDrawable) {
                    foreground.applyAnimatedValue(value)
                }
                val iterator = appBarLayout.p.iterator()
                if (iterator.hasNext()) {
                    iterator.next()!!
                    com.applovin.shadow.okio.a_2.d()
                }
            }
            else -> {
                (source as BottomBarEntry).progress = animation.animatedValue as Int
                (target as SmoothBottomBar).invalidate()
            }
        }
    }
}

// Stand-in for DotsIndicator (com.tbuonomo:dotsindicator, not in this build): a plain, empty view
// that draws no dots for the pager it is given.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun setViewPager2(viewPager2: ViewPager2) {}
}

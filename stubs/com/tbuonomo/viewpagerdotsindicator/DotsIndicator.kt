// Stand-in for DotsIndicator (com.tbuonomo:dotsindicator): Maven Central serves its 5.1.0 AAR, whose
// resources link with aapt, but Maven cannot read its POM, which imports androidx.compose:compose-bom
// (served only from Google's Maven repository, which this build cannot reach). A plain, empty view
// that draws no dots for the pager it is given.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun setViewPager2(viewPager2: ViewPager2) {}
}

// Stand-in for the AppLovin MAX banner (ads are not served here): it never loads an ad and stays hidden.
package com.applovin.mediation.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class MaxAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        visibility = View.GONE
    }

    fun loadAd() {}

    fun stopAutoRefresh() {}
}

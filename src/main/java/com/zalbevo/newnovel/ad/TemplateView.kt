package com.zalbevo.newnovel.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd

/** Shows a native ad's headline; the book screen keeps it hidden until an ad arrives. */
class TemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * The only child, created and added when the view is constructed.
     */
    private val headline = TextView(context).also { addView(it) }

    fun setNativeAd(nativeAd: NativeAd) {
        // A null headline leaves the text empty.
        headline.text = nativeAd.headline
    }
}

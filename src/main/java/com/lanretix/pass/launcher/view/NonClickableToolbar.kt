/*
 * Toolbar whose onTouchEvent always returns false, so it never takes a touch and the event goes
 * back to its parent; the three constructors pass through to Toolbar's.
 */
package com.lanretix.pass.launcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar

// タッチを無効にして親へ伝播させる Toolbar
class NonClickableToolbar : Toolbar {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // タッチを処理せず、親 View に伝播
        return false
    }
}

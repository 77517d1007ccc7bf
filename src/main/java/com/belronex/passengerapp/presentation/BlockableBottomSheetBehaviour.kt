/*
 * Bottom sheet behaviour whose touch handling can be switched off through the blocked flag. The
 * flag starts true, so the sheet ignores drags until a caller sets it to false.
 */
package com.belronex.passengerapp.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Special implementation of [BottomSheetBehavior] that allows to enable / disable sliding.
 */
open class BlockableBottomSheetBehaviour<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {

    internal var blocked: Boolean = true

    /**
     * While blocked, returning false without calling super leaves events to the child views, and
     * the behaviour tracks no drag.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean =
        if (!blocked) {
            super.onInterceptTouchEvent(parent, child, event)
        } else {
            false
        }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (!blocked) {
            super.onTouchEvent(parent, child, event)
        } else {
            false
        }
    }
}

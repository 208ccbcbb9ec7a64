package com.ixdatec.alarmob

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** A real touch at the centre of the view's place on the screen, as a finger gives it. */
fun tap(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.rootView.dispatchTouchEvent(
        MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs the main looper (view models' scopes, live data, Room's results) until the condition holds. */
fun until(condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

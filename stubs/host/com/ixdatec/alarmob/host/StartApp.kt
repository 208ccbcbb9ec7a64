package com.ixdatec.alarmob.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.ixdatec.alarmob.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): Robolectric stands in for the device. It creates the app's real
 * AlarmApp from the manifest, launches MainActivity as the launcher would and saves what the
 * screen shows to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFetchingWebView::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/main-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.application.javaClass.simpleName} started; ${activity.javaClass.simpleName} saved to ${file.absolutePath}")
    }
}

package com.obvidor.livedigitalwallpaperfree.newledclockwallpaper

import android.app.Activity
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvidor.livedigitalwallpaperfree.newledclockwallpaper.Activity.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Moves the app on as a user does: each screen is opened by the intent the screen before sent. */

fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

fun startLauncher(): Activity {
    val app = RuntimeEnvironment.getApplication()
    return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
}

fun start(intent: android.content.Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
}

@Suppress("UNCHECKED_CAST")
fun <T : Activity> follow(from: Activity): T = start(shadowOf(from).nextStartedActivity) as T

fun home(): HomeActivity = follow(startLauncher().also { idle(3) })

fun <T : Activity> tap(from: Activity, id: Int): T {
    from.findViewById<View>(id).performClick()
    return follow(from)
}

/** How wide a sample clock text is in a face: two faces that differ give different widths. */
fun textWidth(face: Typeface) = Paint().apply { typeface = face; textSize = 40f }.measureText("12:34 Thursday")

/** Scrolls a list to a row, as a user would, and gives the row's view. */
fun RecyclerView.cell(position: Int): View {
    scrollToPosition(position)
    idle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

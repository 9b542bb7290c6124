/*
 * Plays the device's part for the tests through Robolectric's shadows. start() builds and resumes
 * the activity an intent's component names, and follow() keeps starting what the application
 * recorded as started until nothing is left. idle() and idleUntil() advance the main looper's
 * clock. The started-intent queue on the application's shadow is shared, so an intent a test reads
 * from it is no longer followed.
 */
package com.norbetro.qingliyijian

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The host's part, as the device would do it: starts activities by their intents, runs the main
 * looper, and follows each activity that the showing one starts.
 */
object Host {

    val app get() = RuntimeEnvironment.getApplication()

    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        // The intent needs an explicit component; an implicit one throws here.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper for [time] and then starts, in turn, every activity that was started. */
    fun follow(from: Activity, time: Duration = Duration.ZERO): Activity {
        var showing = from
        idle(time)
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            showing = start(next)
            idle(Duration.ZERO)
        }
        return showing
    }

    /** Runs the main looper in steps of 100 ms, giving other threads time too, until [done]. */
    fun idleUntil(done: () -> Boolean) {
        // 600 rounds of 100 ms allow up to 60 seconds of looper time before timing out. Each 5 ms
        // sleep lets background threads post their results.
        repeat(600) {
            if (done()) return
            idle(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    fun idle(time: Duration) {
        shadowOf(Looper.getMainLooper()).idleFor(time)
    }

    /** The texts of the visible TextViews under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // A TextView with empty text adds nothing.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

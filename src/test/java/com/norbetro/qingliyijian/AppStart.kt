/*
 * Runs the app's normal launch under Robolectric for a manual look. Host starts the launcher
 * intent and follows whatever starts within two seconds of looper time. The last screen's class
 * and its visible texts are printed, one per line.
 */
package com.norbetro.qingliyijian

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Starts the app under Robolectric, its host here: the application that the manifest names, then
 * the manifest's launcher activity; lets the main looper run and prints the screen that shows with
 * the texts of its visible TextViews. Not a test (the test run leaves it out): the README's start
 * command runs it.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val showing = Host.follow(Host.start(Host.launcherIntent()), Duration.ofSeconds(2))
        println("Showing: ${showing.javaClass.name}")
        Host.texts(showing.window.decorView).forEach { println("  $it") }
    }
}

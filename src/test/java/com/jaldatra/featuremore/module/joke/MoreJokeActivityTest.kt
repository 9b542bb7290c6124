/*
 * Robolectric tests for MoreJokeActivity. open launches the screen through its own start helper
 * and passes the recorded intent to Host.start; the tests then click its buttons and compare the
 * shown text with the string arrays and the clipboard.
 */
package com.jaldatra.featuremore.module.joke

import android.content.ClipboardManager
import android.content.Context
import com.norbetro.qingliyijian.Host
import com.wangwangcleanmaster.wangcaifastclean.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MoreJokeActivityTest {

    private fun open(type: Int): MoreJokeActivity {
        MoreJokeActivity.start(Host.app, type)
        // nextStartedActivity takes the intent that start just recorded, so each open sees only
        // its own launch.
        return Host.start(shadowOf(Host.app).nextStartedActivity) as MoreJokeActivity
    }

    @Test
    fun typePicksTheListAndNextShowsAnEntryOfIt() {
        val jokes = Host.app.resources.getStringArray(R.array.joke).toList()
        val honey = Host.app.resources.getStringArray(R.array.honey).toList()
        val joke = open(0)
        assertTrue(jokes.contains(joke.binding.contentText.text.toString()))
        // Only membership in the array is checked, so the test holds whatever entry next picks.
        repeat(5) {
            joke.binding.nextButton.performClick()
            assertTrue(jokes.contains(joke.binding.contentText.text.toString()))
        }
        val love = open(1)
        assertTrue(honey.contains(love.binding.contentText.text.toString()))
        love.binding.nextButton.performClick()
        assertTrue(honey.contains(love.binding.contentText.text.toString()))
    }

    @Test
    fun copyPutsTheShownTextOnTheClipboard() {
        val joke = open(0)
        joke.binding.copyButton.performClick()
        // The !! fails the test outright if the copy left no clip.
        val clip = (Host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(joke.binding.contentText.text.toString(), clip.getItemAt(0).text.toString())
        assertEquals(Host.app.getString(R.string.feature_more_random_joke), clip.description.label)
        // The check reads only the latest toast, so an earlier toast would go unseen.
        assertEquals(Host.app.getString(R.string.has_copyed), ShadowToast.getTextOfLatestToast())
    }
}

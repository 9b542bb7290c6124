/*
 * Checks the consent screen the launcher reaches when no consent is stored. Agreeing must store
 * consent and lead through the splash to the main screen. Declining must ask again in a dialog
 * whose positive button keeps the screen and whose negative button closes it. Back must do
 * nothing.
 */
package com.norbetro.qingliyijian

import android.content.Context
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.wangwangcleanmaster.wangcaifastclean.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PrivacyActivityTest {

    /**
     * Follows from the launcher with no looper time, so the consent screen is what shows.
     */
    private fun firstLaunch(): PrivacyActivity = Host.follow(Host.start(Host.launcherIntent())) as PrivacyActivity

    @Test
    fun agreeStoresTheConsentAndLeadsThroughTheSplashToTheMainScreen() {
        val privacy = firstLaunch()
        // Both policy links must be clickable URL spans in the description text.
        val links = (privacy.findViewById<TextView>(R.id.tv_des).text as Spanned)
            .getSpans(0, Int.MAX_VALUE, URLSpan::class.java).map { it.url }
        assertTrue(links.containsAll(listOf("https://policy.example/doc/privacy-policy", "https://policy.example/doc/user-agreement")))

        privacy.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(privacy.isFinishing)
        assertTrue(Host.app.getSharedPreferences("my_app", Context.MODE_PRIVATE).getBoolean("privacy", false))
        assertTrue(SettingPrefs.isPrivacyAccepted())
        val splash = Host.follow(privacy)
        assertTrue(splash is SplashActivity)
        // After 900 ms of looper time the splash still shows. 200 ms more, 1100 ms in all, opens
        // the main screen.
        assertTrue(Host.follow(splash, Duration.ofMillis(900)) is SplashActivity)
        assertTrue(Host.follow(splash, Duration.ofMillis(200)) is MainActivity)
    }

    @Test
    fun declineAsksAgainAndItsSecondButtonCloses() {
        val privacy = firstLaunch()
        privacy.findViewById<View>(R.id.tv_dis_agree).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.idle(Duration.ZERO)
        // The positive button keeps the consent screen open.
        assertFalse(privacy.isFinishing)
        privacy.findViewById<View>(R.id.tv_dis_agree).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Host.idle(Duration.ZERO)
        assertTrue(privacy.isFinishing)
        // Closing through the negative button stores no consent.
        assertFalse(SettingPrefs.isPrivacyAccepted())
    }

    @Test
    fun backDoesNothing() {
        val privacy = firstLaunch()
        privacy.onBackPressed()
        assertFalse(privacy.isFinishing)
        assertNull(shadowOf(Host.app).nextStartedActivity)
    }
}

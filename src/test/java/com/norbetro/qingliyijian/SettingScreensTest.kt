/*
 * Robolectric tests that click through the settings screen and the screens it opens via their view
 * bindings, then check the started intents, toasts, view visibility and whether each activity is
 * finishing. Entry clicks are read back as the next started activity on the shadow of Host.app,
 * and an activity the test launches itself goes through Host.start. A web page opened with a title
 * and url must show and load them, and one built with no extras must finish during setup. Feedback
 * is submitted three times, once for each check in turn.
 */
package com.norbetro.qingliyijian

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {

    @Test
    fun settingsEntriesOpenTheirScreens() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Each click is paired with the intent it started by popping nextStartedActivity right
        // after it; if the click starts nothing, that call gives null and returning it as a
        // non-null Intent fails the test.
        fun opened(view: View): Intent {
            view.performClick()
            return shadowOf(Host.app).nextStartedActivity
        }
        opened(settings.binding.privacy).let {
            assertEquals(WebviewActivity::class.java.name, it.component!!.className)
            assertEquals("隐私条款", it.getStringExtra("title"))
            assertEquals(LinkConfig.getPrivacyUrl(), it.getStringExtra("url"))
        }
        opened(settings.binding.terms).let {
            assertEquals("用户服务协议", it.getStringExtra("title"))
            assertEquals(LinkConfig.getUserAgreementUrl(), it.getStringExtra("url"))
        }
        assertEquals(SubActivityAboutUs::class.java.name, opened(settings.binding.about).component!!.className)
        assertEquals(SubActivityFeedback::class.java.name, opened(settings.binding.yjEntry).component!!.className)
        // Checking first that the screen is not finishing makes sure the later true comes from the
        // close click.
        assertFalse(settings.isFinishing)
        settings.binding.close.performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun webPageShowsItsTitleAndLoadsItsUrlAndClosesWithoutOne() {
        WebviewActivity.start(Host.app, "隐私条款", "https://policy.example/doc/privacy-policy")
        val page = Host.start(shadowOf(Host.app).nextStartedActivity) as WebviewActivity
        assertEquals("隐私条款", page.binding.title.text.toString())
        assertEquals("https://policy.example/doc/privacy-policy", shadowOf(page.binding.webView).lastLoadedUrl)
        assertFalse(page.isFinishing)

        val empty = Robolectric.buildActivity(WebviewActivity::class.java).setup().get()
        assertTrue(empty.isFinishing)
    }

    @Test
    fun aboutShowsTheVersionAndCloses() {
        val about = Robolectric.buildActivity(SubActivityAboutUs::class.java).setup().get()
        assertEquals("1.0", about.binding.versionText!!.text.toString())
        about.binding.closeButton.performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun feedbackNeedsAMessageAndAContact() {
        val feedback = Robolectric.buildActivity(SubActivityFeedback::class.java).setup().get()
        val binding = feedback.binding
        binding.feedbackDeal.performClick()
        assertEquals("请填写反馈信息", ShadowToast.getTextOfLatestToast())
        binding.feedbackContent.setText("清理后还是很卡")
        binding.feedbackDeal.performClick()
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast())
        binding.phone.setText("13800000000")
        binding.feedbackDeal.performClick()
        assertEquals(View.VISIBLE, binding.feedbackProgressBar.visibility)
        assertFalse(feedback.isFinishing)
        // Right after the valid submit the bar is visible and the screen stays open; only once
        // Host.idle has covered two seconds are the success toast, the hidden bar and finishing
        // expected.
        Host.idle(Duration.ofSeconds(2))
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, binding.feedbackProgressBar.visibility)
        assertTrue(feedback.isFinishing)
    }
}

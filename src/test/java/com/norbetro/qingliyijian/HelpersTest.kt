/*
 * Covers the shared pieces beneath the screens: events and permission results reaching a
 * BaseBindingActivity, the privacy consent flag, the process name, PreferenceStore's typed values
 * and ClickDebouncer's window. EventScreen is the smallest BaseBindingActivity subclass. It
 * inflates ActivityBinding and records every event onEvent receives, so a test can read them in
 * order.
 */
package com.norbetro.qingliyijian

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.norbetro.qingliyijian.app.util.common.AppStatusHelper
import com.norbetro.qingliyijian.app.util.common.BaseBindingActivity
import com.norbetro.qingliyijian.app.util.common.event.EventLiveData
import com.norbetro.qingliyijian.app.util.common.event.EventMessage
import com.norbetro.qingliyijian.binding.ActivityBinding
import com.norbetro.qingliyijian.pref.storage.AppPreferences
import com.norbetro.qingliyijian.pref.storage.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    class EventScreen : BaseBindingActivity<ActivityBinding>() {
        val events = mutableListOf<EventMessage>()

        override fun createBinding() = ActivityBinding.inflate(layoutInflater)

        override fun initView(savedInstanceState: Bundle?) {}

        override fun onEvent(event: EventMessage) {
            events += event
        }
    }

    @Test
    fun postedEventsAndPermissionResultsReachAnOpenScreen() {
        val screen = Robolectric.buildActivity(EventScreen::class.java).setup().get()
        // post takes a type and any number of values. After the main looper runs, the screen gets
        // one EventMessage whose list holds the values in order.
        EventLiveData.post("cleaned", 42L, "cache")
        Host.idle(Duration.ZERO)
        assertEquals(listOf(EventMessage("cleaned", arrayListOf<Any>(42L, "cache"))), screen.events)

        val granted = intArrayOf(PackageManager.PERMISSION_GRANTED)
        // The base class turns a permission result into an event: the request code is at index 0
        // and the grant results at index 2.
        screen.onRequestPermissionsResult(7, arrayOf("android.permission.CAMERA"), granted)
        Host.idle(Duration.ZERO)
        val result = screen.events.last()
        assertEquals("BASE_EVENT_PERMISSION_RESULT", result.type)
        assertEquals(7, result.listAny!![0])
        assertTrue((result.listAny!![2] as IntArray).contentEquals(granted))
    }

    @Test
    fun consentIsStoredOrGivenForNonOrganicInstalls() {
        // Fresh preferences hold no consent. acceptPrivacy writes true under privacy in the
        // setting file.
        assertFalse(SettingPrefs.isPrivacyAccepted())
        SettingPrefs.acceptPrivacy()
        assertTrue(SettingPrefs.isPrivacyAccepted())
        assertTrue(Host.app.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("privacy", false))

        // With that file cleared, the af_status value in AppPreferences decides. Organic gives no
        // consent, and Non-organic counts as consent.
        Host.app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().clear().commit()
        AppPreferences.putValue("af_status", "Organic")
        assertFalse(SettingPrefs.isPrivacyAccepted())
        AppPreferences.putValue("af_status", "Non-organic")
        assertTrue(SettingPrefs.isPrivacyAccepted())
    }

    @Test
    fun processNameIsTheOneTheActivityServiceListsForThisProcess() {
        // Under Robolectric the activity service lists only this process, named after the package.
        assertEquals(Host.app.packageName, AppStatusHelper.getProcessName(Host.app))
    }

    @Test
    fun preferenceStoreKeepsEachTypeAndFallsBackToDefaults() {
        val store = PreferenceStore("types")
        assertFalse(store.getBoolean("flag", false))
        assertEquals(3, store.getInt("count", 3))
        assertEquals(9L, store.getLong("time", 9L))
        // A missing string reads as empty; this getter takes no default.
        assertEquals("", store.getStringValue("name"))

        store.putValue("flag", true)
        store.putValue("count", 5)
        store.putValue("time", 1234567890123L)
        store.putValue("name", "清理")
        // The float is checked straight in the SharedPreferences file. The double comes back from
        // getStringValue as 2.5.
        store.putValue("ratio", 0.5f)
        store.putValue("size", 2.5)
        assertTrue(store.getBoolean("flag", false))
        assertEquals(5, store.getInt("count", 3))
        assertEquals(1234567890123L, store.getLong("time", 9L))
        assertEquals("清理", store.getStringValue("name"))
        assertEquals(0.5f, Host.app.getSharedPreferences("types", Context.MODE_PRIVATE).getFloat("ratio", 0f))
        assertEquals("2.5", store.getStringValue("size"))
    }

    @Test
    fun clickDebouncerFlagsOnlyARepeatWithinHalfASecond() {
        // It reads the wall clock.
        Thread.sleep(600)
        // The first call after 600 quiet ms passes and opens a window. A call 100 ms later falls
        // inside the default window and is flagged.
        assertFalse(ClickDebouncer.isDebounced())
        Thread.sleep(100)
        assertTrue(ClickDebouncer.isDebounced())
        Thread.sleep(600)
        assertFalse(ClickDebouncer.isDebounced())
        Thread.sleep(100)
        // An explicit 50 ms window lets a call 100 ms after the previous one pass.
        assertFalse(ClickDebouncer.isDebounced(50))
    }
}

/*
 * Opens each screen in the act package through a full setup. Each one must stay open, and its
 * binding's root must be the view set as content, the way a BaseBindingActivity attaches its
 * layout.
 */
package com.norbetro.qingliyijian

import android.app.Activity
import com.norbetro.qingliyijian.act.AsYzActivcity
import com.norbetro.qingliyijian.act.BYzActivity
import com.norbetro.qingliyijian.act.FYzActivity
import com.norbetro.qingliyijian.act.JYzActivity
import com.norbetro.qingliyijian.act.KYzActivity
import com.norbetro.qingliyijian.act.MyYzActivity
import com.norbetro.qingliyijian.act.OYzActivity
import com.norbetro.qingliyijian.act.PYzActivity
import com.norbetro.qingliyijian.act.QYzActivity
import com.norbetro.qingliyijian.act.TYzActivity
import com.norbetro.qingliyijian.act.UYzActivity
import com.norbetro.qingliyijian.app.util.common.BaseBindingActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Test
    fun theScreensInActOpenWithTheirLayout() {
        listOf(
            AsYzActivcity::class.java, BYzActivity::class.java, FYzActivity::class.java, JYzActivity::class.java,
            KYzActivity::class.java, MyYzActivity::class.java, OYzActivity::class.java, PYzActivity::class.java,
            QYzActivity::class.java, TYzActivity::class.java, UYzActivity::class.java
        ).forEach { type: Class<out Activity> ->
            val screen = Robolectric.buildActivity(type).setup().get() as BaseBindingActivity<*>
            assertFalse(screen.isFinishing)
            // assertSame compares identity, so a second inflation of the layout or a wrapper
            // around the root would fail.
            assertSame(screen.binding.root, screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        }
    }
}

/*
 * Converts a dp length to pixels with the system-wide display metrics from Resources.getSystem(),
 * so the result does not depend on any particular Context or its configuration.
 */
package com.norbetro.qingliyijian

import android.content.res.Resources
import android.util.TypedValue

object DpConverter {
    /**
     * dp转px
     * @param dp Float
     * @return Float
     */
    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics
        );
    }
}

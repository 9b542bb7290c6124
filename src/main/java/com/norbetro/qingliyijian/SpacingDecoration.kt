/*
 * Adds a fixed gap below every RecyclerView item by setting only the bottom of each item's
 * offsets. The gap is a 7dp value converted to pixels once, when the decoration is built.
 */
package com.norbetro.qingliyijian

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration : RecyclerView.ItemDecoration() {
    // 结果未被使用的换算
    init {
        DpConverter.dpToPx(20f)
        DpConverter.dpToPx(16f)
    }

    // 列表项底部间距 (dp -> px)
    private val bottomSpacing = DpConverter.dpToPx(7f).toInt()

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Top, left and right keep what super set. toInt drops any fractional pixel from the
        // conversion.
        outRect.bottom = bottomSpacing
    }
}

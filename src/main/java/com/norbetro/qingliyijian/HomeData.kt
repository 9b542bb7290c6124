/*
 * Supplies the home list's entries, each a display name and a drawable, which MainActivity hands
 * to HomeAdapter.
 */
package com.norbetro.qingliyijian

import com.wangwangcleanmaster.wangcaifastclean.R
import java.util.LinkedList

/**
 * The home list: one item for each cleaning type, in type order, so an item's position is the
 * type that FeatureCleanLottieActivity plays for it.
 */
object HomeData {

    data class HomeItem(val name: String, val iconRes: Int)

    /**
     * The getter builds a new list on every read, so changes one caller makes never reach the next
     * reader.
     */
    val items: LinkedList<HomeItem>
        get() = LinkedList(
            listOf(
                HomeItem("深度清理", R.drawable.home_clean),
                HomeItem("一键加速", R.drawable.home_speed),
                HomeItem("CPU降温", R.drawable.home_cpu),
                HomeItem("应用扫描", R.drawable.home_scan)
            )
        )
}

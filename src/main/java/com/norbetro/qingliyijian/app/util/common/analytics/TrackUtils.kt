/*
 * Builds prefixed event names such as "pvbegin_" and "pvend_" and passes them to trackEvent or
 * sendEvent; for example, trackClick("home", "btn") produces "click_home__btn".
 */
package com.norbetro.qingliyijian.app.util.common.analytics

/**
 *  Event reporting is not wired up; the reporting calls do nothing.
 **/
object TrackUtils {
    fun endPage(eventName: String) {
        sendEvent("pvend_$eventName")
    }

    fun trackEvent(eventName: String, vararg pair: Pair<String, String>) {
    }

    fun sendEvent(eventName: String) {
    }

    fun trackClick(eventName: String, who: String, vararg pair: Pair<String, String>) {
        trackEvent("click_${eventName}__$who", *pair)
    }

    fun trackPageBegin(eventName: String, vararg pair: Pair<String, String>) {
        // Starting a page also sends the matching "pvend_" name through endPage straight
        // afterwards.
        trackEvent("pvbegin_$eventName", *pair)
        endPage(eventName)
    }

    fun trackPageEnd(eventName: String, vararg pair: Pair<String, String>) {
        trackEvent("pvend_$eventName", *pair)
    }
}

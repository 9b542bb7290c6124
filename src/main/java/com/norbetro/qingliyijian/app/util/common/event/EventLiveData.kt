/*
 * Broadcasts one-shot events: post sets an EventMessage, which active observers receive at once,
 * and then resets the value to null.
 */
package com.norbetro.qingliyijian.app.util.common.event

import androidx.lifecycle.LiveData

object EventLiveData : LiveData<EventMessage>() {

    fun post(type: String, vararg any: Any) {
        val list = ArrayList<Any>()
        for (item in any) {
            list.add(item)
        }
        value = EventMessage(type, list)
        clear()
    }

    fun clear() {
        value = null
    }
}

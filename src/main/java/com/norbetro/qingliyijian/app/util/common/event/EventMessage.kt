/*
 * Carries an event type string and its argument list from EventLiveData.post.
 */
package com.norbetro.qingliyijian.app.util.common.event

data class EventMessage(var type: String, var listAny: ArrayList<Any>?)

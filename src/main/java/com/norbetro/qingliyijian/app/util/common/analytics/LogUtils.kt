package com.norbetro.qingliyijian.app.util.common.analytics

import android.util.Log
import com.norbetro.qingliyijian.app.util.common.AppStatusHelper

object LogUtils {

    private fun isLoggable(): Boolean {
        return AppStatusHelper.debugMode
    }

    @JvmStatic
    fun truncateTag(string: String): String = if (string.length > 20) {
        "AL_" + string.substring(0, 19)
    } else {
        "AL_$string"
    }

    @JvmStatic
    fun logError(
        e: Throwable,
        tag: String? = null
    ) {
        // Nothing is logged unless debugMode is set.
        if (isLoggable()) {
            val caller = getCallerElement()
            val logTag = tag ?: createTag(caller)
            Log.e(logTag, buildMessage(caller, "$e"), e)
        }
    }


    @JvmStatic
    fun logInfo(
        message: String,
        tag: String? = null
    ) {
        if (isLoggable()) {
            val caller = getCallerElement()
            Log.i(tag ?: createTag(caller), buildMessage(caller, message))
        }
    }


    /**
     * @param caller element
     * @param msg    message
     * @return [caller] + [msg]
     */
    private fun buildMessage(
        caller: StackTraceElement,
        msg: String
    ) = "${caller.className.getSimpleClassName()}.${caller.methodName}  (${caller.fileName}:${caller.lineNumber}) | $msg"

    /**
     * Drops everything up to and including the last dot: "a.b.Foo" becomes "Foo".
     */
    private fun String.getSimpleClassName() = substring(lastIndexOf(".") + 1)



    /**
     * Check the stack trace to figure out where the event was called from.
     *
     * @param elements [Thread.currentThread().stackTrace][Thread.getStackTrace]
     * @return The index to [elements] that you want or -1 if every element from index 2 on belongs to [LogUtils].
     */
    private fun getStackOffset(elements: Array<StackTraceElement>): Int {
        // Starts at 2 to skip the frames of the stack-trace call itself. Returns the last LogUtils
        // frame, for example 4 when frame 5 is the caller.
        var i = 2
        val n = elements.size
        while (i < n) {
            if (elements[i].className != LogUtils::class.java.name) {
                return i - 1
            }
            i++
        }
        return -1
    }

    /**
     * @param element stack element of the caller
     * @return valid tag format for logging
     */
    @JvmStatic
    fun createTag(element: StackTraceElement) = element.run { truncateTag(className.getSimpleClassName()) }


    @JvmStatic
    fun getCallerElement(): StackTraceElement {
        // Get the stack trace.
        val stack = Thread.currentThread().stackTrace
        // Determine the offset to this method.
        val index = getStackOffset(stack) + 1
        // Grab the STE representing the caller.
        return stack[if (index > stack.size) stack.size - 1 else index]
    }
}

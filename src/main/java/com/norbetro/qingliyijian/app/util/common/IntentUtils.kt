/*
 * Top-level helpers: one returns the absolute value of a string's hash code, and the other copies
 * key/value pairs into an Intent's extras and starts the given PermissionActivity subclass.
 */
package com.norbetro.qingliyijian.app.util.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

fun String.absHashCode() = kotlin.math.abs(hashCode())

@Suppress("UNCHECKED_CAST")
fun <T : PermissionActivity> Context.startActivityWithPairs(clazz: Class<T>, vararg pairs: Pair<String, Any>) {
    val intent = Intent(this, clazz)
    pairs.forEach { p ->
        val key = p.first
        // Branch order matters. A String and the boxed primitives are also Serializable, and a
        // Bundle is also Parcelable, so they reach their own putExtra overloads first. For
        // example, Pair("count", 3) takes the Int branch. Pairs with an empty key, or with a value
        // of any other type, are dropped without notice. A repeated key keeps the last value.
        when (val value = p.second) {
            is String -> if (key.isNotEmpty()) intent.putExtra(key, value)
            is Long -> if (key.isNotEmpty()) intent.putExtra(key, value)
            is Double -> if (key.isNotEmpty()) intent.putExtra(key, value)
            is Float -> if (key.isNotEmpty()) intent.putExtra(key, value)
            is Int -> if (key.isNotEmpty()) intent.putExtra(key, value)
            is Short -> if (key.isNotEmpty()) intent.putExtra(key, value)
            is Byte -> if (key.isNotEmpty()) intent.putExtra(key, value)
            is Char -> if (key.isNotEmpty()) intent.putExtra(key, value)
            is Boolean -> if (key.isNotEmpty()) intent.putExtra(key, value)
            is Bundle -> if (key.isNotEmpty()) intent.putExtra(key, value)
            is java.io.Serializable -> if (key.isNotEmpty()) intent.putExtra(key, value)
            is Parcelable -> if (key.isNotEmpty()) intent.putExtra(key, value)
        }
    }
    startActivity(intent)
}

/*
 * Writes info-level Logcat lines under one tag, each prefixed with the owning file's name and, for
 * most methods, a function name and a category word. Function ties a name to the outer logger and
 * logs that name on creation. Each of its calls then forwards to the matching outer method with
 * that name filled in, so the lines for one call share a prefix.
 */
package com.pritetor.capiramobilev3.base.data

import android.util.Log

data class V3Logger(val filename: String) {

    fun log(text: String) {
        Log.i("V3Logger", "$filename -> Logged: $text")
    }

    fun logFunction(function: String) {
        Log.i("V3Logger", "$filename -> $function")
    }

    fun logAction(function: String, action: String) {
        Log.i("V3Logger", "$filename -> $function -> Action: $action")
    }

    fun logState(function: String, state: String) {
        Log.i("V3Logger", "$filename -> $function -> State: $state")
    }

    fun logReturn(function: String, returned: String) {
        Log.i("V3Logger", "$filename -> $function -> Returned: $returned")
    }

    fun logTry(function: String, action: String) {
        Log.i("V3Logger", "$filename -> $function -> Try: $action")
    }

    fun logError(function: String, error: String) {
        Log.i("V3Logger", "$filename -> $function -> Error: $error")
    }

    /**
     * Inner, so it reads the enclosing logger's filename and can only be created from an existing
     * V3Logger instance.
     */
    inner class Function(val function: String) {
        init {
            // Runs once per Function object, so creating one at the top of a method marks where
            // that call starts in the log.
            logFunction("Init -> $function")
        }

        fun logAction(action: String) {
            this@V3Logger.logAction(function, action)
        }

        fun logState(state: String) {
            this@V3Logger.logState(function, state)
        }

        fun logReturn(returned: String) {
            this@V3Logger.logReturn(function, returned)
        }

        fun logTry(action: String) {
            this@V3Logger.logTry(function, action)
        }

        fun logError(error: String) {
            this@V3Logger.logError(function, error)
        }
    }
}

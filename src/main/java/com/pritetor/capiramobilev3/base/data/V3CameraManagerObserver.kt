/*
 * Wraps a plain function as a LiveData Observer that passes each changed value to it and takes
 * equality from the wrapped function.
 */
package com.pritetor.capiramobilev3.base.data

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class V3CameraManagerObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) = function(value)
    /**
     * Two wrappers of the same function are equal and hash alike.
     */
    override fun equals(other: Any?) = if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
    override fun hashCode() = functionDelegate.hashCode()
}

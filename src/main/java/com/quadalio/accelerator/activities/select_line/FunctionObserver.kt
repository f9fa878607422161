/*
 * Adapts a (T) -> Unit lambda into an Observer and ties its equality and hash to that lambda.
 */
package com.quadalio.accelerator.activities.select_line

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any Observer adapter holding the same function, so two wrappers of one lambda match
     * in equality-based lookups.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}

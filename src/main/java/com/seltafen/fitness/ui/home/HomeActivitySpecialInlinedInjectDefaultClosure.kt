/*
 * Provides a no-argument function that, when invoked, resolves a SharedPreferences instance from
 * the Koin container reached through the given ComponentCallbacks.
 */
package com.seltafen.fitness.ui.home

import android.content.ComponentCallbacks
import android.content.SharedPreferences

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves SharedPreferences from the Koin root scope
class HomeActivitySpecialInlinedInjectDefaultClosure(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
                         private val parameters: (() -> ParametersHolder)?) : () -> Any? {
    /**
     * The result is typed Any? to satisfy () -> Any?, so callers must cast it; the qualifier and
     * parameter factory are passed through unchanged.
     */
    override fun invoke(): Any? = callbacks.getKoin()._scopeRegistry.rootScope.get<SharedPreferences>(clazz = SharedPreferences::class,
            qualifier = qualifier, parameters = parameters)
}

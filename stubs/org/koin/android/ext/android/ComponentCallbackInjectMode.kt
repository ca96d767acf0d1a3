// Stand-in for the inject(qualifier, mode, parameters) overload of newer Koin releases (the served Koin 2.1.6, the
// only version with the rest of the API the code calls, lacks it): the lazy resolution with the thread-safety mode
// the caller picks.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

inline fun <reified T : Any> ComponentCallbacks.inject(
    qualifier: Qualifier? = null,
    mode: LazyThreadSafetyMode,
    noinline parameters: ParametersDefinition? = null,
): Lazy<T> = lazy(mode) { get<T>(qualifier, parameters) }

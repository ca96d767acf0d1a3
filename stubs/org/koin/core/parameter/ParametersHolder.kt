// Stand-in for Koin 3's org.koin.core.parameter.ParametersHolder (the served Koin 2.1.6 has the same class under
// the name DefinitionParameters): the parameters handed to a definition.
package org.koin.core.parameter

typealias ParametersHolder = DefinitionParameters

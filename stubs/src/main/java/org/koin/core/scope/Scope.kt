// Stand-in for Koin 1.0.x's Scope, the type of an InstanceRequest's scope.
package org.koin.core.scope

class Scope

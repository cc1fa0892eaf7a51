/*
 * Extends KDeclarationContainer with a method that returns a Java Class.
 */
package la2

import kotlin.reflect.KDeclarationContainer

interface d_2 : KDeclarationContainer {
    fun a(): Class<*>
}

/*
 * Abstract serializable function base whose arity is the count given to the constructor, returned
 * by f, and whose toString renders it as a lambda.
 */
package la2

import java.io.Serializable
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class m_2<R>(private val a_5: Int) : h_2<R>, FunctionBase<R>, Serializable {

    override val arity: Int
        get() = f()

    override fun f(): Int {
        return a_5
    }

    override fun toString(): String {
        return Reflection.renderLambdaToString(this)
    }
}

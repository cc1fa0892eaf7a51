/*
 * Wraps a Java Class as a declaration container that works without Kotlin reflection: members
 * always throws, while equality, hash code and string form all come from the wrapped class.
 */
package la2

class n_2(jClass: Class<*>, moduleName: String) : d_2 {
    private val a: Class<*> = jClass

    override fun a(): Class<*> {
        return a
    }

    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?): Boolean {
        return other is n_2 && a() == other.a()
    }

    override fun hashCode(): Int {
        return a().hashCode()
    }

    override fun toString(): String {
        return a().toString() + " (Kotlin reflection is not available)"
    }
}

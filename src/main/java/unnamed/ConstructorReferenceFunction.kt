/*
 * Function object for the MemberFunction constructor that takes a java.lang.reflect.Method: invoke
 * builds one, and the name, owner and JVM signature describe that constructor.
 */
package unnamed

import java.lang.reflect.Method
import kotlin.jvm.functions.Function1

object ConstructorReferenceFunction : FunctionReferenceBase(1), Function1<Method, MemberFunction> {
    override fun getName(): String = "<init>"

    override fun getOwner(): DeclarationOwner = Reflections.factory.kotlinClassOf(MemberFunction::class.java)

    override fun getSignature(): String = "<init>(Ljava/lang/reflect/Method;)V"

    override fun invoke(p0: Method): MemberFunction = MemberFunction(p0)
}

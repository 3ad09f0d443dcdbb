/*
 * Function kind named KFunction in the Kotlin reflect package, exposed as one shared constant
 * built by passing both values to the base class.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class KFunctionType extends FunctionKindBase {

    public static final KFunctionType KFUNCTION_TYPE = new KFunctionType(StandardNames.KOTLIN_REFLECT_FQ_NAME, "KFunction");

    public KFunctionType(FqName fqName, String str) {
        super(fqName, str);
    }
}

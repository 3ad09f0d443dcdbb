package unnamed;

public final class KFunctionType extends FunctionKindBase {

    /**
     * Shared single instance for the KFunction kind in the KFunction package.
     */
    public static final KFunctionType KFUNCTION_TYPE = new KFunctionType(BuiltinNames.KFUNCTION_PACKAGE, "KFunction");

    public KFunctionType(FqName fqName, String str) {
        super(fqName, str);
    }
}

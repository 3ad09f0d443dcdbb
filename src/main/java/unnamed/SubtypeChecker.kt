/*
 * Compares rh0 values by passing each one's X() form and a GS0.m(6, flag) context to Vj; equality
 * uses false and subtyping uses true.
 */
package unnamed

class SubtypeChecker : xz0 {
    @JvmField
    val checker: rF0

    constructor() {
        checker = rF0(rF0.d)
    }

    fun typesEqual(a: rh0, b: rh0): Boolean {
        return Vj.r(
            GS0.m(6, false),
            a.X(),
            b.X()
        )
    }

    fun isSubtype(subtype: rh0, supertype: rh0): Boolean {
        return Vj.w(
            Vj.c,
            GS0.m(6, true),
            subtype.X(),
            supertype.X()
        )
    }
}

/*
 * Holds an immutable list of three rg2 constants in a fixed order.
 */
package unnamed;

import dramerex.rg2;

import com.google.common.collect.ImmutableList;

public abstract class KnownFormats {
    public static final ImmutableList formats = ImmutableList.of(rg2.r, rg2.n, rg2.p);
}

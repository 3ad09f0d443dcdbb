/*
 * Zero-argument function object that produces a new event key by calling QuotaEventSource.create;
 * CommonBaseViewModel uses its single instance as a lazy initializer.
 */
package co.solvaza.library.views.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.QuotaEventSource;

public final class UuidFactory extends Lambda<Integer> implements Function0<Integer> {
    public static final UuidFactory INSTANCE = new UuidFactory();

    public UuidFactory() {
        super(0);
    }

    @Override
    public Integer invoke() {
        return QuotaEventSource.create();
    }
}

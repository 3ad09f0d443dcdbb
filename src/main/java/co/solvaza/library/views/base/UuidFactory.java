package co.solvaza.library.views.base;

import unnamed.Function0;
import unnamed.Lambda;
import unnamed.UuidManager;

/**
 * Singleton supplier for the lazy id in CommonBaseViewModel; each invoke asks UuidManager for a
 * new id.
 */
public final class UuidFactory extends Lambda implements Function0 {
    public static final UuidFactory INSTANCE = new UuidFactory();

    public UuidFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return UuidManager.INSTANCE.createUuid();
    }
}

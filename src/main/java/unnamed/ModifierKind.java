package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.Internal;

public enum ModifierKind implements Internal.EnumLite {
    FINAL(0),
    OPEN(1),
    ABSTRACT(2),
    SEALED(3);

    /**
     * Explicit and independent of declaration order, so constants can be reordered without
     * changing their numbers.
     */
    public final int number;

    private ModifierKind(int i) {
        this.number = i;
    }

    @Override  // Internal.EnumLite
    public final int getNumber() {
        return this.number;
    }
}

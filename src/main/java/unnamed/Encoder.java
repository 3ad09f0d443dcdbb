/*
 * Writes values one call at a time: primitives, strings, nulls, enum indexes against a descriptor,
 * and objects through a ValueSerializer. The list, map and nested message calls return further
 * encoders for structured content.
 */
package unnamed;

public interface Encoder {
    void writeBoolean(boolean arg1);

    void writeByte(byte arg1);

    void writeCharValue(char arg1);

    void writeDouble(double arg1);

    void writeEnum(ElementDescriptor arg1, int arg2);

    void writeFloat(float arg1);

    void writeInt(int arg1);

    void writeLong(long arg1);

    void writeNull();

    void writeObject(ValueSerializer arg1, Object arg2);

    void writeShort(short arg1);

    void writeString(String arg1);

    EncodingDescriptor getDescriptor();

    StructureEncoder getOrCreateList(ElementDescriptor arg1);

    StructureEncoder getOrCreateMap(ElementDescriptor arg1, int arg2);

    Encoder beginMessage(ElementDescriptor arg1);
}

/*
 * Protocol-buffer-style message with fourteen numbered fields plus extensions. The parsing
 * constructor reads tagged fields from a CodedReader, records which optional fields were present
 * in bitField0, merges repeated occurrences of nested ProtoRecord fields, and keeps unrecognised
 * bytes in unknownFields. getSerializedSize and writeTo walk the same presence bits in
 * field-number order and put the extensions and the raw unknown bytes last, so unknown data
 * survives a read and a write. Field 2 is a list of ProtoRecordEntry messages, fields 5, 10 and 13
 * are nested ProtoRecords, and both the size and the initialization check are cached.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoRecord extends ExtendableProtoMessage {

    /**
     * Shared parser for nested ProtoRecord values, which the parsing constructor passes to
     * readMessage for fields 5, 10 and 13.
     */
    public static final MessageParser PARSER = new MessageParser(21);
    public static final ProtoRecord DEFAULT_INSTANCE;

    static {
        // DEFAULT_INSTANCE is assigned before initFields runs because initFields reads it to fill
        // the three nested-message fields. Calling initFields first would leave those fields null
        // in the default instance itself.
        ProtoRecord defaultInstance = new ProtoRecord();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.initFields();
    }

    /**
     * Presence bits for the optional fields, where the bit value does not follow the field number.
     * Field 3 uses 1, field 4 uses 2, field 5 uses 4, field 8 uses 8, field 6 uses 16, field 7
     * uses 32, field 9 uses 64, field 12 uses 128, field 10 uses 256, field 11 uses 512, field 13
     * uses 1024, field 14 uses 2048 and field 1 uses 4096. Field 2 is a list and has no bit.
     */
    public int bitField0;

    public int value1;

    public int value4;

    public ProtoRecord submessage5;

    public ProtoRecord submessage10;

    public ProtoRecord submessage13;

    public int value9;

    public int value12;

    public int value8;

    public int value6;

    public int value7;

    public int value14;

    public List items2;

    public boolean flag3;

    public int value11;

    /**
     * Raw bytes of fields this class does not recognise, kept so that writeTo can emit them again
     * unchanged.
     */
    public final ByteSequence unknownFields;

    /**
     * Three-state cache for isInitialized: -1 means not yet checked, 0 means false and 1 means
     * true.
     */
    public byte memoizedIsInitialized = (byte) -1;

    /**
     * Cached result of getSerializedSize, where -1 means not computed yet.
     */
    public int memoizedSerializedSize = -1;

    /**
     * Leaves every field at its Java default, including a null items2, and the static block calls
     * initFields afterwards for the default instance.
     */
    public ProtoRecord() {
        this.unknownFields = ByteSequence.EMPTY;
    }

    /**
     * Creates a fresh builder and merges the message into it. toBuilder uses it, and so does
     * parsing when a nested message must be merged onto one already read.
     */
    public static ProtoRecordBuilder newBuilderFrom(ProtoRecord message) {
        ProtoRecordBuilder builder = ProtoRecordBuilder.create();
        builder.mergeFrom(message);
        return builder;
    }

    /**
     * Resets the fields to zero numbers, a false flag, the shared empty immutable list and
     * DEFAULT_INSTANCE for the nested messages. bitField0 is not touched here, so the presence
     * bits keep their values.
     */
    public final void initFields() {
        this.items2 = Collections.emptyList();
        this.flag3 = false;
        this.value4 = 0;
        ProtoRecord defaultInstance = DEFAULT_INSTANCE;
        this.submessage5 = defaultInstance;
        this.value8 = 0;
        this.value6 = 0;
        this.value7 = 0;
        this.value9 = 0;
        this.value12 = 0;
        this.submessage10 = defaultInstance;
        this.value11 = 0;
        this.submessage13 = defaultInstance;
        this.value14 = 0;
        this.value1 = 0;
    }

    @Override
    public final ProtoRecordBuilder toBuilder() {
        return newBuilderFrom(this);
    }

    /**
     * Apart from the super call, only unknownFields is taken from the builder in this body.
     */
    public ProtoRecord(ProtoRecordBuilder builder) {
        super(builder);
        this.unknownFields = builder.unknownFields;
    }

    /**
     * Reads tag-value pairs until a zero tag or until parseUnknownField returns false. Each tag is
     * the field number shifted left three bits ORed with the wire type, so 42 is field 5 with wire
     * type 2 (length-delimited) and 8 is field 1 with wire type 0 (varint). Numeric fields set
     * their presence bit and overwrite any earlier value, so the last occurrence wins.
     */
    public ProtoRecord(CodedReader input, ExtensionLookup extensions) throws ProtoParseException {
        this.initFields();
        ByteSequenceOutput unknownFieldsOutput = new ByteSequenceOutput();
        CodedWriter unknownFieldsWriter = CodedWriter.newInstance(unknownFieldsOutput, 1);
        // Stays 0 while items2 is still the shared empty list from initFields, and becomes 1 once
        // a private ArrayList replaces it, so nothing is ever added to the immutable empty list.
        int itemsMutable = 0;
        boolean done = false;
        try {
            while (!done) {
                ProtoRecordBuilder builder;
                int tag = input.readTag();
                switch (tag) {
                    // A zero tag means the input has ended.
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.bitField0 |= 4096;
                        this.value1 = input.readInt32();
                        continue;
                    case 18:
                        if (itemsMutable != 1) {
                            this.items2 = new ArrayList();
                            itemsMutable = 1;
                        }
                        // Each occurrence of field 2 appends one ProtoRecordEntry, so three
                        // occurrences give a three-element list.
                        this.items2.add(input.readMessage(ProtoRecordEntry.PARSER, extensions));
                        continue;
                    case 24:
                        this.bitField0 |= 1;
                        // Any nonzero varint reads as true, so 1 and 5 both give true.
                        this.flag3 = input.readVarint64() != 0L;
                        continue;
                    case 32:
                        this.bitField0 |= 2;
                        this.value4 = input.readInt32();
                        continue;
                    case 42:
                        // If field 5 was already seen, the earlier message becomes a builder and
                        // the newly read one is merged onto it, so two partial occurrences combine
                        // instead of the second replacing the first. On the first occurrence
                        // builder stays null and the value read is kept as it is.
                        if ((this.bitField0 & 4) == 4) {
                            ProtoRecord current = this.submessage5;
                            // getClass() is called only for its effect of throwing
                            // NullPointerException when the stored message is null.
                            current.getClass();
                            builder = newBuilderFrom(current);
                        } else {
                            builder = null;
                        }

                        this.submessage5 = (ProtoRecord) input.readMessage(PARSER, extensions);
                        if (builder != null) {
                            builder.mergeFrom(this.submessage5);
                            this.submessage5 = builder.buildPartial();
                        }

                        this.bitField0 |= 4;
                        continue;
                    case 48:
                        this.bitField0 |= 16;
                        this.value6 = input.readInt32();
                        continue;
                    case 56:
                        this.bitField0 |= 32;
                        this.value7 = input.readInt32();
                        continue;
                    case 64:
                        this.bitField0 |= 8;
                        this.value8 = input.readInt32();
                        continue;
                    case 72:
                        this.bitField0 |= 64;
                        this.value9 = input.readInt32();
                        continue;
                    case 82:
                        // Uses the same merge rule as field 5, with presence bit 256.
                        if ((this.bitField0 & 256) == 256) {
                            ProtoRecord current = this.submessage10;
                            current.getClass();
                            builder = newBuilderFrom(current);
                        } else {
                            builder = null;
                        }

                        this.submessage10 = (ProtoRecord) input.readMessage(PARSER, extensions);
                        if (builder != null) {
                            builder.mergeFrom(this.submessage10);
                            this.submessage10 = builder.buildPartial();
                        }

                        this.bitField0 |= 256;
                        continue;
                    case 88:
                        this.bitField0 |= 512;
                        this.value11 = input.readInt32();
                        continue;
                    case 96:
                        this.bitField0 |= 128;
                        this.value12 = input.readInt32();
                        continue;
                    case 106:
                        // Uses the same merge rule as field 5, with presence bit 1024.
                        if ((this.bitField0 & 1024) == 1024) {
                            ProtoRecord current = this.submessage13;
                            current.getClass();
                            builder = newBuilderFrom(current);
                        } else {
                            builder = null;
                        }

                        this.submessage13 = (ProtoRecord) input.readMessage(PARSER, extensions);
                        if (builder != null) {
                            builder.mergeFrom(this.submessage13);
                            this.submessage13 = builder.buildPartial();
                        }

                        this.bitField0 |= 1024;
                        continue;
                    case 112:
                        this.bitField0 |= 2048;
                        this.value14 = input.readInt32();
                        continue;
                    default:
                        // Unrecognised tags go to parseUnknownField together with
                        // unknownFieldsWriter, whose output becomes unknownFields in the finally
                        // block. A false return ends the loop.
                        if (!this.parseUnknownField(input, unknownFieldsWriter, extensions, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (ProtoParseException parseException) {
            // The partly filled message travels on the exception, so a caller can see what was
            // read before the failure.
            parseException.unfinishedMessage = this;
            throw parseException;
        } catch (IOException ioException) {
            // Plain I/O failures are rewrapped as ProtoParseException carrying the partial
            // message, so callers handle a single exception type.
            ProtoParseException wrapped = new ProtoParseException(ioException.getMessage());
            wrapped.unfinishedMessage = this;
            throw wrapped;
        } finally {
            // Runs on success and on failure alike, so items2 is never left as a mutable
            // ArrayList.
            if (itemsMutable == 1) {
                this.items2 = Collections.unmodifiableList(this.items2);
            }

            // A flush failure is swallowed, and the inner finally still builds unknownFields from
            // whatever reached the output.
            try {
                unknownFieldsWriter.flush();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFieldsOutput.toByteSequence();
            }

            this.makeExtensionsImmutable();
        }
    }

    @Override
    public final int getSerializedSize() {
        // Returns the cached size after the first call, and no method of this class resets the
        // cache.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Sizes are added in field-number order. Each optional field counts only when its presence
        // bit is set, while every element of items2 always counts.
        if ((this.bitField0 & 4096) == 4096) {
            size = CodedWriter.computeInt32Size(1, this.value1);
        } else {
            size = 0;
        }

        for (int i = 0; i < this.items2.size(); i++) {
            size += CodedWriter.computeMessageSize(2, (ProtoMessage) this.items2.get(i));
        }

        if ((this.bitField0 & 1) == 1) {
            // Under the standard encoding a boolean takes its tag plus one varint byte, and the
            // tag for field 3 fits in one byte, so a set flag3 adds 2.
            size += CodedWriter.computeTagSize(3) + 1;
        }

        if ((this.bitField0 & 2) == 2) {
            size += CodedWriter.computeInt32Size(4, this.value4);
        }

        if ((this.bitField0 & 4) == 4) {
            size += CodedWriter.computeMessageSize(5, this.submessage5);
        }

        if ((this.bitField0 & 16) == 16) {
            size += CodedWriter.computeInt32Size(6, this.value6);
        }

        if ((this.bitField0 & 32) == 32) {
            size += CodedWriter.computeInt32Size(7, this.value7);
        }

        if ((this.bitField0 & 8) == 8) {
            size += CodedWriter.computeInt32Size(8, this.value8);
        }

        if ((this.bitField0 & 64) == 64) {
            size += CodedWriter.computeInt32Size(9, this.value9);
        }

        if ((this.bitField0 & 256) == 256) {
            size += CodedWriter.computeMessageSize(10, this.submessage10);
        }

        if ((this.bitField0 & 512) == 512) {
            size += CodedWriter.computeInt32Size(11, this.value11);
        }

        if ((this.bitField0 & 128) == 128) {
            size += CodedWriter.computeInt32Size(12, this.value12);
        }

        if ((this.bitField0 & 1024) == 1024) {
            size += CodedWriter.computeMessageSize(13, this.submessage13);
        }

        if ((this.bitField0 & 2048) == 2048) {
            size += CodedWriter.computeInt32Size(14, this.value14);
        }

        // The extension size and the stored unknown bytes are added last, in the same order
        // writeTo emits them.
        size = this.extensionsSerializedSize() + size;
        this.memoizedSerializedSize = this.unknownFields.size() + size;
        return this.memoizedSerializedSize;
    }

    @Override
    public final ProtoMessageBuilder newBuilderForType() {
        return ProtoRecordBuilder.create();
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final void writeTo(CodedWriter codedOutput) {
        // The size is computed and cached before anything is written.
        this.getSerializedSize();
        // extensionWriter is built from this message and used only after the regular fields, in
        // writeUntil(200, ...).
        SQLiteOpener extensionWriter = new SQLiteOpener(this);
        int bits = this.bitField0;
        // Fields are written in field-number order to match getSerializedSize. bits is reread from
        // bitField0 after each write but holds the same value.
        if ((bits & 4096) == 4096) {
            codedOutput.writeInt32(1, this.value1);
            bits = this.bitField0;
        }

        for (int i = 0; i < this.items2.size(); ++i) {
            codedOutput.writeMessage(2, (ProtoMessage) this.items2.get(i));
        }

        // flag3 is written as tag 3 with wire type 0 followed by a single varint of 1 or 0, the
        // same two parts that getSerializedSize counts.
        if ((bits & 1) == 1) {
            int flagValue;
            if (this.flag3) {
                flagValue = 1;
            } else {
                flagValue = 0;
            }

            codedOutput.writeTag(3, 0);
            codedOutput.writeRawVarint32(flagValue);
            bits = this.bitField0;
        }

        if ((bits & 2) == 2) {
            codedOutput.writeInt32(4, this.value4);
            bits = this.bitField0;
        }

        if ((bits & 4) == 4) {
            codedOutput.writeMessage(5, this.submessage5);
            bits = this.bitField0;
        }

        if ((bits & 16) == 16) {
            codedOutput.writeInt32(6, this.value6);
            bits = this.bitField0;
        }

        if ((bits & 32) == 32) {
            codedOutput.writeInt32(7, this.value7);
            bits = this.bitField0;
        }

        if ((bits & 8) == 8) {
            codedOutput.writeInt32(8, this.value8);
            bits = this.bitField0;
        }

        if ((bits & 64) == 64) {
            codedOutput.writeInt32(9, this.value9);
            bits = this.bitField0;
        }

        if ((bits & 256) == 256) {
            codedOutput.writeMessage(10, this.submessage10);
            bits = this.bitField0;
        }

        if ((bits & 512) == 512) {
            codedOutput.writeInt32(11, this.value11);
            bits = this.bitField0;
        }

        if ((bits & 128) == 128) {
            codedOutput.writeInt32(12, this.value12);
            bits = this.bitField0;
        }

        if ((bits & 1024) == 1024) {
            codedOutput.writeMessage(13, this.submessage13);
            bits = this.bitField0;
        }

        if ((bits & 2048) == 2048) {
            codedOutput.writeInt32(14, this.value14);
        }

        // Extensions go out after field 14 and before the unknown bytes, so unknown data stays at
        // the end of the encoding.
        extensionWriter.writeUntil(200, codedOutput);
        codedOutput.writeRawBytes(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        // Returns the cached verdict when there is one. Otherwise it checks each list entry, each
        // present nested message and the extensions, caches 0 at the first failure and caches 1 if
        // all pass. A nested message whose presence bit is clear is not checked, so an unset field
        // 5 never makes the record uninitialized.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }

        if (initialized == 0) {
            return false;
        }

        for (int i = 0; i < this.items2.size(); i++) {
            if (!((ProtoRecordEntry) this.items2.get(i)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        if ((this.bitField0 & 4) == 4 && !this.submessage5.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }

        if ((this.bitField0 & 256) == 256 && !this.submessage10.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }

        if ((this.bitField0 & 1024) == 1024 && !this.submessage13.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }

        if (!this.extensionsAreInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * The presence bit for field 6 is 16, not 6, as set out at bitField0.
     */
    public final boolean hasValue6() {
        return (this.bitField0 & 16) == 16;
    }
}

/*
 * Holds a flat array of alternating names and values. Instances built from a PairBuilder are in
 * mode 0 and print one "name: value" line per pair. Instances built from a raw array are in mode 1
 * and fall back to Object.toString.
 */
package unnamed;

import java.util.ArrayList;

public final class StringPairs {
    public final String[] pairs;
    public final int mode;
    public StringPairs(PairBuilder builder) {
        this.mode = 0;
        ArrayList arrayList = builder.pairs;
        // ArrayList.toArray copies the builder's contents, so later changes to the builder do not
        // affect this object.
        this.pairs = (String[]) arrayList.toArray(new String[arrayList.size()]);
    }
    public StringPairs(String[] pairs) {
        this.mode = 1;
        // Stores the caller's array without copying it, so later changes to that array show
        // through.
        this.pairs = pairs;
    }
    @Override
    public String toString() {
        switch (this.mode) {
            case 0:
                StringBuilder sb = new StringBuilder();
                String[] values = this.pairs;
                // An odd trailing element is dropped; for example, 5 elements print 2 lines. The
                // bounds checks always pass here, and a null element prints as "null". Example:
                // ["a","1","b","2"] gives "a: 1\nb: 2\n".
                int length = values.length / 2;
                for (int i = 0; i < length; i++) {
                    int i2 = i * 2;
                    String value = null;
                    sb.append((i2 < 0 || i2 >= values.length) ? null : values[i2]);
                    sb.append(": ");
                    int i3 = i2 + 1;
                    if (i3 >= 0 && i3 < values.length) {
                        value = values[i3];
                    }
                    sb.append(value);
                    sb.append("\n");
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}

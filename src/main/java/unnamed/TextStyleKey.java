/*
 * Value key made of a text and bold/italic flags. equals requires exactly this class, compares the
 * text with TextUtils.equals so null texts match each other, and requires both flags to match.
 * hashCode mixes the same three fields.
 */
package unnamed;

import android.text.TextUtils;

public final class TextStyleKey {
    public final boolean bold;
    public final boolean italic;
    public final String text;
    public TextStyleKey(String text, boolean bold, boolean italic) {
        this.text = text;
        this.bold = bold;
        this.italic = italic;
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != TextStyleKey.class) {
            return false;
        }
        TextStyleKey textStyleKey = (TextStyleKey) obj;
        return TextUtils.equals(this.text, textStyleKey.text) && this.bold == textStyleKey.bold && this.italic == textStyleKey.italic;
    }
    @Override
    public final int hashCode() {
        // The flags add 1231 for true or 1237 for false, the values Boolean.hashCode uses, with a
        // multiply by 31 between them.
        return (HashUtils.combineHash(31, 31, this.text) + (this.bold ? 1231 : 1237)) * 31 + (this.italic ? 1231 : 1237);
    }
}

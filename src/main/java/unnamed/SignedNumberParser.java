/*
 * Rejects numbers whose text does not end exactly maxDigits after pos, plus one more for a leading
 * sign when signed.
 */
package unnamed;

public final class SignedNumberParser extends NumberParser {


  @Override
  public final int parseSigned(ParseBucket en, String cs, int pos) {
    int i = super.parseSigned(en, cs, pos);
    if (i < 0) {
      return i;
    }
    int mainPos = pos + maxDigits;
    if (i != mainPos) {
      if (signed) {
        char ch = cs.charAt(pos);
        if (ch == '-' || ch == '+') {
          mainPos++;
        }
      }
      // With maxDigits 2 and pos 0, "123" parses to 3 and returns ~3, while "-12" when signed ends
      // at the widened position 3 and is kept.
      if (i > mainPos) {
        return ~(mainPos + 1);
      } else if (i < mainPos) {
        return ~i;
      }
    }
    return i;
  }


  public SignedNumberParser(
      FieldType field,
      int size,
      boolean subsequentWidth,
      int minWidth) {
    super(field, size, subsequentWidth, minWidth);
  }
}

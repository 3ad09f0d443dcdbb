/*
 * Prints and parses one fixed text, matched ignoring case.
 */
package unnamed;

public final class LiteralPrinterParser implements TextPrinter, TextParser {

    /**
     * Empty text matches at any position and returns that position unchanged.
     */
    public static final LiteralPrinterParser EMPTY = new LiteralPrinterParser("");

    public final String text;

    public LiteralPrinterParser(String text) {
        this.text = text;
    }

    @Override
    public final int parseInto(ParseState state, String str, int position) {
        String literal = this.text;
        if (str.regionMatches(true, position, literal, 0, literal.length())) {
            return literal.length() + position;
        }
        return ~position;
    }

    @Override
    public final int estimatePrintedLength(PrintContext context) {
        return text.length();
    }

    @Override
    public final int estimateParsedLength(PrintContext context, int position) {
        return 0;
    }

    @Override
    public final void printTo(StringBuffer stringBuffer, PrintContext context) {
        stringBuffer.append(text);
    }
}

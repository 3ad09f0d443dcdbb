package unnamed;

/** Class that represents a SpanId. */
public final class SpanId implements Comparable {
  /**
   * There is a single shared instance. Because all SpanIds compare and test equal, INVALID is
   * equal to every other SpanId.
   */
  public static final SpanId INVALID = new SpanId();

  @Override
  public int compareTo(Object other) {
    // All span ids compare equal; the cast still rejects null and foreign types.
    ((SpanId) other).getClass();
    // Returning zero keeps compareTo consistent with equals, which treats any two SpanIds as
    // equal.
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof SpanId)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A constant hash is needed because all instances are equal. As a result, every SpanId lands
    // in the same hash bucket.
    return (int) 0;
  }

  @Override
  public String toString() {
    // The 16 chars are filled from the value 0, so every instance prints the same string.
    char[] buf = new char[16];
    HexEncoding.encodeInto(buf, 0);
    return "SpanId{spanId=" + new String(buf) + "}";
  }
}

package unnamed;

/**
 * JSON keys read for this element.
 */
public abstract class ShapeJsonKeys {
  /**
   * Five keys in a fixed order; reordering changes each key's position.
   */
  public static final JsonKeyOptions KEYS = JsonKeyOptions.of("nm", "c", "o", "tr", "hd");
}

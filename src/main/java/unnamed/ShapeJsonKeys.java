package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

/**
 * JSON keys read for this element.
 */
public abstract class ShapeJsonKeys {
  /**
   * Five keys in a fixed order; reordering changes each key's position.
   */
  public static final JsonReader.Options KEYS = JsonReader.Options.of("nm", "c", "o", "tr", "hd");
}

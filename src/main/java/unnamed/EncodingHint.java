/*
 * Runtime-visible annotation naming an encoding, "binary" when left unset.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodingHint {

  String encoding() default "binary";
}

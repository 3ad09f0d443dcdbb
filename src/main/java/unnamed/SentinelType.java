/*
 * Nine SentinelType markers, each created once when the class loads. The class declares no fields
 * of its own, so the markers can only be told apart by reference.
 */
package unnamed;

public final class SentinelType extends SentinelBase {
   public static final SentinelType MARKER_B;
   public static final SentinelType MARKER_C;
   public static final SentinelType MARKER_D;
   public static final SentinelType MARKER_E;
   public static final SentinelType MARKER_F;
   public static final SentinelType MARKER_G;
   public static final SentinelType MARKER_H;
   public static final SentinelType MARKER_I;
   public static final SentinelType MARKER_J;

   static {
      SentinelType instance = new SentinelType();
      MARKER_B = instance;
      instance = new SentinelType();
      MARKER_C = instance;
      instance = new SentinelType();
      MARKER_D = instance;
      instance = new SentinelType();
      MARKER_E = instance;
      instance = new SentinelType();
      MARKER_F = instance;
      instance = new SentinelType();
      MARKER_G = instance;
      instance = new SentinelType();
      MARKER_H = instance;
      instance = new SentinelType();
      MARKER_I = instance;
      instance = new SentinelType();
      MARKER_J = instance;
   }
}

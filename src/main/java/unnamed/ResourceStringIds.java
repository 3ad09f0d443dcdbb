/*
 * Two public static int ids, 2131886080 and 2131886081, numbered one apart.
 */
package unnamed;

public abstract class ResourceStringIds {
   public static int exo_controls_fastforward_by_amount_description = 2131886080;
   public static int exo_controls_rewind_by_amount_description = 2131886081;
}

package unnamed;

/**
 * Animation resource ids. The fields are not final, so assigned values replace these at runtime.
 */
public abstract class DialogAnimResources {
    public static int default_dialog_in = 2130771994;
    public static int default_dialog_out = 2130771995;
    public static int slide_down = 2130772038;
    public static int slide_from_left = 2130772040;
    public static int slide_from_right = 2130772041;
    public static int slide_to_left = 2130772042;
    public static int slide_to_right = 2130772043;
    public static int slide_up = 2130772044;
    public static int stay = 2130772046;
}

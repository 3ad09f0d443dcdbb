/*
 * Copies five string resource ids into static fields: the update prompt's two buttons and its
 * text, the payment failure message and the warning title.
 */
package unnamed;

import co.solvaza.psremote.R;

/**
 * String ids of the base library's update and payment dialogs, as the linked resource table gives them.
 */
public abstract class DefaultStrings {
    public static int string_btn_no_thank = R.string.string_btn_no_thank;
    public static int string_btn_update = R.string.string_btn_update;
    public static int string_content_update = R.string.string_content_update;
    public static int string_payment_failed = R.string.string_payment_failed;
    public static int string_warning = R.string.string_warning;
}

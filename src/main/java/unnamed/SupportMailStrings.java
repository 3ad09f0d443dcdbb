/*
 * Copies four R.string ids of the support mail into non-final static int fields, each named like
 * its resource, for code that reads them by name.
 */
package unnamed;

import co.solvaza.psremote.R;

/**
 * String ids of the support mail, as the linked resource table gives them.
 */
public abstract class SupportMailStrings {
    public static int default_send_mail_footer_format = R.string.default_send_mail_footer_format;
    public static int default_send_mail_subject_format = R.string.default_send_mail_subject_format;
    public static int default_send_mail_title = R.string.default_send_mail_title;
    public static int default_support_email = R.string.default_support_email;
}

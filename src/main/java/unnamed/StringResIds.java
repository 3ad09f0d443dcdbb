/*
 * Copies the R.string ids of session quit messages and the free-version screens into static int
 * fields named like their resources, for code that reads them by field name. It is abstract and
 * holds only statics, so it never has an instance. The fields aren't final, so they can't serve as
 * Java switch case labels.
 */
package unnamed;

import co.solvaza.psremote.R;

/**
 * Message string ids of the stream and free-version screens, as the linked resource table gives them.
 */
public abstract class StringResIds {
    /**
     * The error_quit_message ids are grouped by name prefix (ctrl, session_request,
     * stream_connection), and each group has its own _unknown id. error_quit_message_unknown
     * stands apart from every group.
     */
    public static int error_quit_message_ctrl_connection_refused = R.string.error_quit_message_ctrl_connection_refused;
    public static int error_quit_message_ctrl_unknown = R.string.error_quit_message_ctrl_unknown;
    public static int error_quit_message_psn_regist_failed = R.string.error_quit_message_psn_regist_failed;
    public static int error_quit_message_session_request_connection_refused = R.string.error_quit_message_session_request_connection_refused;
    public static int error_quit_message_session_request_rp_crash = R.string.error_quit_message_session_request_rp_crash;
    public static int error_quit_message_session_request_rp_in_use = R.string.error_quit_message_session_request_rp_in_use;
    public static int error_quit_message_session_request_rp_version_mismatch = R.string.error_quit_message_session_request_rp_version_mismatch;
    public static int error_quit_message_session_request_unknown = R.string.error_quit_message_session_request_unknown;
    public static int error_quit_message_stream_connection_remote_disconnected = R.string.error_quit_message_stream_connection_remote_disconnected;
    public static int error_quit_message_stream_connection_remote_shutdown = R.string.error_quit_message_stream_connection_remote_shutdown;
    public static int error_quit_message_stream_connection_remote_stopped = R.string.error_quit_message_stream_connection_remote_stopped;
    public static int error_quit_message_stream_connection_unknown = R.string.error_quit_message_stream_connection_unknown;
    public static int error_quit_message_unknown = R.string.error_quit_message_unknown;
    /**
     * format_trial_text and msg_alert_receive_free_version follow the quit messages in the same
     * ASCII name order.
     */
    public static int format_trial_text = R.string.format_trial_text;
    public static int msg_alert_receive_free_version = R.string.msg_alert_receive_free_version;
}

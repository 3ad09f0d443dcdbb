/*
 * Copies string resource ids from R.string into plain static int fields that other code reads by
 * field name, each field named like its resource. The class is abstract and holds only statics, so
 * it is never instantiated. As the fields aren't final they aren't compile-time constants, so Java
 * switch case labels can't use them. A renamed or removed resource fails the build here rather
 * than where the id is read.
 */
package unnamed;

import co.solvaza.psremote.R;

/**
 * String ids the app reads by name, as the linked resource table gives them.
 */
public abstract class StringIds {
    /**
     * The fields run in ASCII order of their names. Each holds an id, not text, so the words come
     * from Context.getString.
     */
    public static int could_take_up_to_seconds_format = R.string.could_take_up_to_seconds_format;
    public static int enter_register_number_message = R.string.enter_register_number_message;
    public static int from_version_7_to_8 = R.string.from_version_7_to_8;
    public static int higher_than_version_8 = R.string.higher_than_version_8;
    public static int l3r3_tooltip_message = R.string.l3r3_tooltip_message;
    public static int lower_than_version_7 = R.string.lower_than_version_7;
    public static int manually_add_device_message = R.string.manually_add_device_message;
    public static int msg_claim_now = R.string.msg_claim_now;
    public static int msg_ds_day_1_title = R.string.msg_ds_day_1_title;
    public static int msg_try_for_free = R.string.msg_try_for_free;
    public static int open_privacy_policy = R.string.open_privacy_policy;
    public static int open_term_and_conditions = R.string.open_term_and_conditions;
    public static int preferences_bitrate_key = R.string.preferences_bitrate_key;
    public static int preferences_codec_key = R.string.preferences_codec_key;
    public static int preferences_fps_key = R.string.preferences_fps_key;
    public static int preferences_resolution_key = R.string.preferences_resolution_key;
    public static int ps5 = R.string.ps5;
    public static int public_key_gg = R.string.public_key_gg;
    public static int sign_in_sony = R.string.sign_in_sony;
    public static int suggest_sign_in_alternative = R.string.suggest_sign_in_alternative;
    public static int term_text_package = R.string.term_text_package;
    public static int term_text_trial = R.string.term_text_trial;
    public static int touchpad_tooltip_message = R.string.touchpad_tooltip_message;
}

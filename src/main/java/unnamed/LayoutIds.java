/*
 * Maps layout names to integer layout identifiers, with one public static int field per layout, so
 * code can refer to a layout by field name instead of by a raw number. The fields are not final,
 * so they are not compile-time constants: javac does not inline them, and every use reads the
 * field's current value at run time. Values rise in the same order as the names sort
 * alphabetically, and the numbering has gaps, so the number for a new entry cannot be worked out
 * from its neighbours.
 */
package unnamed;

public abstract class LayoutIds {
    /**
     * Layouts with the activity_ prefix have consecutive values, one apart, from the first entry
     * through activity_subscription.
     */
    public static int activity_direct_store_day_1 = 2131558428;

    public static int activity_direct_store_offer = 2131558429;

    public static int activity_direct_store_v3 = 2131558430;

    public static int activity_direct_store_v4 = 2131558431;

    public static int activity_discovery = 2131558432;

    public static int activity_ds_free_dark_blue = 2131558433;

    public static int activity_ds_free_light_blue = 2131558434;

    public static int activity_ds_toggle = 2131558435;

    public static int activity_ds_weekly = 2131558436;

    public static int activity_help_us_grow = 2131558437;

    public static int activity_home = 2131558438;

    public static int activity_language_select = 2131558439;

    public static int activity_onboard = 2131558440;

    public static int activity_onboard_native = 2131558441;

    public static int activity_play = 2131558442;

    public static int activity_profile_setting = 2131558443;

    public static int activity_psn_login = 2131558444;

    public static int activity_receive_free_version = 2131558445;

    public static int activity_register = 2131558446;

    public static int activity_register_manually = 2131558447;

    public static int activity_select_firmware = 2131558448;

    public static int activity_setting = 2131558449;

    public static int activity_splash = 2131558450;

    public static int activity_streaming_setting = 2131558451;

    public static int activity_subscription = 2131558452;

    /**
     * The content_ and direct_store_ entries sit between the activity and fragment groups, and the
     * jumps in value on both sides show numbers that are not listed in this class.
     */
    public static int content_ds_sept = 2131558462;

    public static int direct_store_nov_view = 2131558480;

    public static int direct_store_sept_v1_view = 2131558481;

    public static int direct_store_sept_v2_view = 2131558482;

    public static int direct_store_sept_v3_view = 2131558483;

    /**
     * Layouts with the fragment_ prefix are again consecutive. Names such as help_us_grow and
     * register also appear in the activity group, but each prefix carries its own distinct value,
     * so the two cannot be swapped.
     */
    public static int fragment_alert_network_error = 2131558495;

    public static int fragment_alert_same_account = 2131558496;

    public static int fragment_alternative_sign_in_suggest = 2131558497;

    public static int fragment_controls = 2131558498;

    public static int fragment_disconnect = 2131558499;

    public static int fragment_firmware_select = 2131558500;

    public static int fragment_guide_fix_sign_in_issue = 2131558501;

    public static int fragment_help_us_grow = 2131558502;

    /**
     * The fragment_instruction_ entries, including the skip variants and the completed one, form
     * one unbroken run up to fragment_instruction_store_v3.
     */
    public static int fragment_instruction_1 = 2131558503;

    public static int fragment_instruction_2 = 2131558504;

    public static int fragment_instruction_3 = 2131558505;

    public static int fragment_instruction_main = 2131558506;

    public static int fragment_instruction_skip_1 = 2131558507;

    public static int fragment_instruction_skip_2 = 2131558508;

    public static int fragment_instruction_skip_3 = 2131558509;

    public static int fragment_instruction_skip_completed = 2131558510;

    public static int fragment_instruction_store_v3 = 2131558511;

    public static int fragment_keyboard = 2131558512;

    public static int fragment_loading = 2131558513;

    public static int fragment_logout_alert = 2131558514;

    public static int fragment_native_ad = 2131558515;

    public static int fragment_onboard_native_one = 2131558516;

    public static int fragment_onboard_native_three = 2131558517;

    public static int fragment_onboard_native_two = 2131558518;

    public static int fragment_one_onboard = 2131558519;

    public static int fragment_pin_request = 2131558520;

    public static int fragment_play_interrupt = 2131558521;

    public static int fragment_play_setting = 2131558522;

    public static int fragment_psn_login_external = 2131558523;

    public static int fragment_psn_login_inapp = 2131558524;

    public static int fragment_register = 2131558525;

    public static int fragment_request_login_psn = 2131558526;

    public static int fragment_sign_in_alert = 2131558527;

    public static int fragment_signin_required = 2131558528;

    public static int fragment_store_in_setting = 2131558529;

    public static int fragment_three_onboard = 2131558530;

    public static int fragment_touchpad_only = 2131558531;

    public static int fragment_two_onboard = 2131558532;

    public static int fragment_wake_up = 2131558533;

    /**
     * Layouts with the item_ prefix skip one value between item_premium_banner_benefit and
     * item_setting, so the item numbers are not fully contiguous.
     */
    public static int item_benefit_d1 = 2131558643;

    public static int item_benefit_nov = 2131558644;

    public static int item_benefit_sept = 2131558645;

    public static int item_benefit_view_v3 = 2131558646;

    public static int item_direct_store_v3 = 2131558647;

    public static int item_ds_day_1 = 2131558648;

    public static int item_ds_nov = 2131558649;

    public static int item_ds_sept_v1 = 2131558650;

    public static int item_ds_sept_v2 = 2131558651;

    public static int item_ds_sept_v3 = 2131558652;

    public static int item_ds_v4 = 2131558653;

    public static int item_firmware = 2131558654;

    public static int item_language = 2131558655;

    public static int item_native_ads_home_bot = 2131558656;

    public static int item_native_ads_home_center = 2131558657;

    public static int item_native_ads_land_scape = 2131558658;

    public static int item_native_ads_large = 2131558659;

    public static int item_native_ads_ob = 2131558660;

    public static int item_native_ads_onboard = 2131558661;

    public static int item_nov_slider = 2131558662;

    public static int item_premium_banner_benefit = 2131558663;

    public static int item_setting = 2131558665;

    public static int item_setting_store = 2131558666;

    public static int item_slider = 2131558667;

    public static int item_streaming_setting = 2131558668;

    public static int item_subcription = 2131558669;

    public static int item_v4_slider = 2131558670;

    /**
     * The layout_ entries are six consecutive values.
     */
    public static int layout_button_add_manually = 2131558673;

    public static int layout_face_button_view = 2131558674;

    public static int layout_home_drawer_menu = 2131558675;

    public static int layout_l1l2_button_view = 2131558676;

    public static int layout_r1r2_button_view = 2131558677;

    public static int layout_term_policy = 2131558678;

    /**
     * The popup_ and view_ entries are isolated values, well past the layout_ group.
     */
    public static int popup_firmware = 2131558819;

    public static int view_item_ds_toggle = 2131558827;

}

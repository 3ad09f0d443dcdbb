/*
 * Lists named int ids as public static fields of an abstract class, so they are read statically
 * and no instance is made. The fields are sorted by name, ignoring case, and their values rise
 * with them, but not always by one. For example, bg_sept_v1 is 2131099707 and black_blur is
 * 2131099709, skipping 2131099708. Because the values strictly increase, no two fields share an
 * id.
 */
package unnamed;

public abstract class ResourceColorIds {
    /**
     * The fields are not final, so they are not compile-time constants. Callers read them through
     * the field at run time instead of having the value inlined.
     */
    public static int bg_ds_free_light_blue = 2131099702;
    public static int bg_ds_v4 = 2131099703;
    public static int bg_ds_v4_item_normal = 2131099704;
    public static int bg_ds_v4_line_promo = 2131099705;
    public static int bg_manager_subs = 2131099706;
    public static int bg_sept_v1 = 2131099707;
    public static int black_blur = 2131099709;
    public static int black_blur_2 = 2131099710;
    public static int blue = 2131099711;
    public static int blue_button_text_color = 2131099712;
    public static int bottom_view_v3 = 2131099713;
    /**
     * Here the numbering jumps: bottom_view_v3 is 2131099713 and btn_cancel is 2131099724, eleven
     * higher. Adjacent names therefore do not imply adjacent ids.
     */
    public static int btn_cancel = 2131099724;
    public static int btn_cancel_subs = 2131099725;
    public static int c_0085FB = 2131099728;
    public static int c_0166fe = 2131099729;
    public static int c_06050e = 2131099730;
    public static int c_151320 = 2131099731;
    public static int c_191b23 = 2131099732;
    public static int c_1A6FFF = 2131099733;
    public static int c_1d1c39 = 2131099734;
    public static int c_222222 = 2131099735;
    public static int c_2a2a2a = 2131099736;
    public static int c_387bf4 = 2131099737;
    public static int c_3a3a3a = 2131099738;
    public static int c_707070 = 2131099739;
    public static int c_727491 = 2131099740;
    public static int c_858585 = 2131099741;
    public static int c_898A8D = 2131099742;
    public static int c_979eb0 = 2131099743;
    public static int c_a5d9ff = 2131099744;
    public static int c_e76e14 = 2131099745;
    public static int c_f03063 = 2131099746;
    public static int c_f1f1f1 = 2131099747;
    public static int c_f4f5f6 = 2131099748;
    public static int c_f8fafc = 2131099749;
    public static int c_ff7777 = 2131099750;
    public static int c_fff1f1 = 2131099751;
    public static int cl_0041 = 2131099758;
    public static int cl_0c83 = 2131099759;
    public static int cl_0ea0 = 2131099760;
    public static int cl_4655 = 2131099761;
    public static int cl_898a = 2131099762;
    public static int cl_ffa2 = 2131099763;
    public static int colorAccent = 2131099764;
    public static int colorInstructionContent = 2131099765;
    public static int colorInstructionDisclaimer = 2131099766;
    public static int colorPrimary = 2131099767;
    public static int colorPrimaryDark = 2131099768;
    public static int control_pressed = 2131099798;
    public static int control_primary = 2131099799;
    public static int default_item_nov = 2131099800;
    public static int default_item_nov_50 = 2131099801;
    public static int default_item_sept_v1 = 2131099802;
    public static int default_item_sept_v23 = 2131099803;
    public static int default_term_privacy = 2131099804;
    /**
     * Another jump: default_term_privacy is 2131099804 and ds_dark_background is 2131099847, a gap
     * of 43.
     */
    public static int ds_dark_background = 2131099847;
    public static int ds_light_background = 2131099848;
    public static int ds_light_background_dark = 2131099849;
    public static int ds_nov_term_privacy = 2131099850;
    public static int ds_nov_term_text  = 2131099851;
    public static int ds_v3_iap_default_text_color = 2131099852;
    public static int ds_v3_iap_promoted_text_color = 2131099853;
    public static int ds_v4_iap_default_text_color = 2131099854;
    public static int ds_v4_iap_promoted_text_color = 2131099855;
    public static int firmware_text_color = 2131099866;
    public static int gray_1 = 2131100047;
    public static int ic_launcher_background = 2131100077;
    public static int instruction_default_text_color = 2131100078;
    public static int instruction_light_text_color = 2131100079;
    public static int item_color_sept = 2131100080;
    public static int item_device_color = 2131100081;
    public static int item_term_policy_sub = 2131100082;
    public static int item_term_policy_term = 2131100083;
    public static int item_term_text = 2131100084;
    public static int item_title_description = 2131100085;
    /**
     * item_title_description is 2131100085 and main_color_white is 2131100521, a gap of 436.
     */
    public static int main_color_white = 2131100521;
    public static int manage_subs_disabled = 2131100522;
    public static int manage_subs_enabled = 2131100523;
    /**
     * nav_unselected_color at 2131100803 follows manage_subs_enabled at 2131100523, a gap of 280.
     */
    public static int nav_unselected_color = 2131100803;
    public static int play_background = 2131100807;
    public static int purple = 2131100816;
    public static int slider_dot_default = 2131100829;
    public static int slider_dot_enabled = 2131100830;
    public static int slider_text = 2131100831;
    public static int tab_benefit_nov = 2131100839;
    public static int term_privacy_sept_v3 = 2131100842;
    public static int text_color_ds_v4 = 2131100843;
    public static int text_how_to_cancel = 2131100844;
    public static int title_subscription = 2131100845;
    public static int tooltip_overlay_color = 2131100848;
    public static int translucent_v26_dim = 2131100849;
    public static int trial_offer_highlight = 2131100851;
    /**
     * white through yellowff run from 2131100870 to 2131100873 with no gaps, ending at the highest
     * id in the list.
     */
    public static int white = 2131100870;
    public static int white_blur = 2131100871;
    public static int white_button_text_color = 2131100872;
    public static int yellowff = 2131100873;
}

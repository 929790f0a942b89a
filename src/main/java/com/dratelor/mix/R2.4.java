package com.dratelor.mix;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

/**
 * Every field below is a static final int, so each is a compile-time constant. It can appear in an
 * annotation attribute or a switch case label, and javac copies the value into every class that
 * reads it. A class compiled against an old value keeps using that old value until it is compiled
 * again. Editing a number here therefore only reaches callers that are rebuilt in the same pass.
 * The class is final with only static members, so nothing subclasses it or holds an instance of
 * it.
 */
public final class R2 {
    /**
     * Attribute ids all share the high half 0x7F04. For example, 2130968577 = 0x7F040001, with
     * package byte 0x7F, type byte 0x04 and entry 0x0001. The package byte 0x7F keeps each id
     * positive in a 32-bit int, because 0x7F040001 is below 2^31 = 2147483648. The values in this
     * class run without gaps from entry 0x0001 up to 0x003C at 2130968636.
     */
    public static final class attr {
        @AttrRes
        public static final int PagerIndicatorStyle = 2130968577;
        @AttrRes
        public static final int SliderStyle = 2130968578;
        @AttrRes
        public static final int actionBarDivider = 2130968579;
        @AttrRes
        public static final int actionBarItemBackground = 2130968580;
        @AttrRes
        public static final int actionBarPopupTheme = 2130968581;
        @AttrRes
        public static final int actionBarSize = 2130968582;
        @AttrRes
        public static final int actionBarSplitStyle = 2130968583;
        @AttrRes
        public static final int actionBarStyle = 2130968584;
        @AttrRes
        public static final int actionBarTabBarStyle = 2130968585;
        @AttrRes
        public static final int actionBarTabStyle = 2130968586;
        @AttrRes
        public static final int actionBarTabTextStyle = 2130968587;
        @AttrRes
        public static final int actionBarTheme = 2130968588;
        @AttrRes
        public static final int actionBarWidgetTheme = 2130968589;
        @AttrRes
        public static final int actionButtonStyle = 2130968590;
        @AttrRes
        public static final int actionDropDownStyle = 2130968591;
        @AttrRes
        public static final int actionLayout = 2130968592;
        @AttrRes
        public static final int actionMenuTextAppearance = 2130968593;
        @AttrRes
        public static final int actionMenuTextColor = 2130968594;
        @AttrRes
        public static final int actionModeBackground = 2130968595;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130968596;
        @AttrRes
        public static final int actionModeCloseDrawable = 2130968597;
        @AttrRes
        public static final int actionModeCopyDrawable = 2130968598;
        @AttrRes
        public static final int actionModeCutDrawable = 2130968599;
        @AttrRes
        public static final int actionModeFindDrawable = 2130968600;
        @AttrRes
        public static final int actionModePasteDrawable = 2130968601;
        @AttrRes
        public static final int actionModePopupWindowStyle = 2130968602;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 2130968603;
        @AttrRes
        public static final int actionModeShareDrawable = 2130968604;
        @AttrRes
        public static final int actionModeSplitBackground = 2130968605;
        @AttrRes
        public static final int actionModeStyle = 2130968606;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 2130968607;
        @AttrRes
        public static final int actionOverflowButtonStyle = 2130968608;
        @AttrRes
        public static final int actionOverflowMenuStyle = 2130968609;
        @AttrRes
        public static final int actionProviderClass = 2130968610;
        @AttrRes
        public static final int actionViewClass = 2130968611;
        @AttrRes
        public static final int activityChooserViewStyle = 2130968612;
        @AttrRes
        public static final int actualImageScaleType = 2130968613;
        @AttrRes
        public static final int actualImageUri = 2130968614;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 2130968615;
        @AttrRes
        public static final int alertDialogCenterButtons = 2130968616;
        @AttrRes
        public static final int alertDialogStyle = 2130968617;
        @AttrRes
        public static final int alertDialogTheme = 2130968618;
        @AttrRes
        public static final int allowStacking = 2130968619;
        @AttrRes
        public static final int alpha = 2130968620;
        @AttrRes
        public static final int alphabeticModifiers = 2130968621;
        @AttrRes
        public static final int arrowHeadLength = 2130968622;
        @AttrRes
        public static final int arrowShaftLength = 2130968623;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 2130968624;
        @AttrRes
        public static final int autoSizeMaxTextSize = 2130968625;
        @AttrRes
        public static final int autoSizeMinTextSize = 2130968626;
        @AttrRes
        public static final int autoSizePresetSizes = 2130968627;
        @AttrRes
        public static final int autoSizeStepGranularity = 2130968628;
        @AttrRes
        public static final int autoSizeTextType = 2130968629;
        /**
         * auto_cycle sorts before background because the underscore's character code falls between
         * the upper-case and lower-case letters. The name is used as it stands, and its id stays
         * one above autoSizeTextType.
         */
        @AttrRes
        public static final int auto_cycle = 2130968630;
        @AttrRes
        public static final int background = 2130968631;
        @AttrRes
        public static final int backgroundImage = 2130968632;
        @AttrRes
        public static final int backgroundSplit = 2130968633;
        @AttrRes
        public static final int backgroundStacked = 2130968634;
        @AttrRes
        public static final int backgroundTint = 2130968635;
        @AttrRes
        public static final int backgroundTintMode = 2130968636;
    }

    /**
     * Color ids share the high half 0x7F06. For example, 2131099649 = 0x7F060001, and the last,
     * 2131099844, is 0x7F0600C4. Within each class every value is the previous one plus one, and
     * names are in string order. Keeping a field at its value and in that order keeps it matching
     * the resource table it mirrors.
     */
    public static final class color {
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131099650;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 2131099651;
        @ColorRes
        public static final int abc_btn_colored_text_material = 2131099652;
        @ColorRes
        public static final int abc_color_highlight_material = 2131099653;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 2131099654;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 2131099655;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131099656;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131099657;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131099658;
        @ColorRes
        public static final int abc_primary_text_material_dark = 2131099659;
        @ColorRes
        public static final int abc_primary_text_material_light = 2131099660;
        @ColorRes
        public static final int abc_search_url_text = 2131099661;
        @ColorRes
        public static final int abc_search_url_text_normal = 2131099662;
        @ColorRes
        public static final int abc_search_url_text_pressed = 2131099663;
        @ColorRes
        public static final int abc_search_url_text_selected = 2131099664;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131099665;
        @ColorRes
        public static final int abc_secondary_text_material_light = 2131099666;
        @ColorRes
        public static final int abc_tint_btn_checkable = 2131099667;
        @ColorRes
        public static final int abc_tint_default = 2131099668;
        @ColorRes
        public static final int abc_tint_edittext = 2131099669;
        @ColorRes
        public static final int abc_tint_seek_thumb = 2131099670;
        @ColorRes
        public static final int abc_tint_spinner = 2131099671;
        @ColorRes
        public static final int abc_tint_switch_thumb = 2131099672;
        @ColorRes
        public static final int abc_tint_switch_track = 2131099673;
        @ColorRes
        public static final int accent_material_dark = 2131099674;
        @ColorRes
        public static final int accent_material_light = 2131099675;
        @ColorRes
        public static final int account_error = 2131099676;
        @ColorRes
        public static final int alarm = 2131099677;
        @ColorRes
        public static final int alarm_content_bg = 2131099678;
        @ColorRes
        public static final int alarm_content_grey = 2131099679;
        @ColorRes
        public static final int alarm_kind1 = 2131099680;
        @ColorRes
        public static final int alarm_kind2 = 2131099681;
        @ColorRes
        public static final int alarm_kind3 = 2131099682;
        @ColorRes
        public static final int alarm_kind4 = 2131099683;
        @ColorRes
        public static final int alarm_kind5 = 2131099684;
        @ColorRes
        public static final int alarm_nofile = 2131099685;
        @ColorRes
        public static final int background_floating_material_dark = 2131099686;
        @ColorRes
        public static final int background_floating_material_light = 2131099687;
        @ColorRes
        public static final int background_material_dark = 2131099688;
        @ColorRes
        public static final int background_material_light = 2131099689;
        @ColorRes
        public static final int bg_not_dratelor_dev = 2131099690;
        @ColorRes
        public static final int bg_playlayout = 2131099691;
        @ColorRes
        public static final int bg_remoteplaylayout = 2131099692;
        @ColorRes
        public static final int bg_slidemenu_choose = 2131099693;
        @ColorRes
        public static final int bg_toast = 2131099694;
        @ColorRes
        public static final int black = 2131099695;
        @ColorRes
        public static final int border_color = 2131099696;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 2131099697;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 2131099698;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 2131099699;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 2131099700;
        @ColorRes
        public static final int bright_foreground_material_dark = 2131099701;
        @ColorRes
        public static final int bright_foreground_material_light = 2131099702;
        @ColorRes
        public static final int button_material_dark = 2131099703;
        @ColorRes
        public static final int button_material_light = 2131099704;
        @ColorRes
        public static final int cardview_dark_background = 2131099705;
        @ColorRes
        public static final int cardview_light_background = 2131099706;
        @ColorRes
        public static final int cardview_shadow_end_color = 2131099707;
        @ColorRes
        public static final int cardview_shadow_start_color = 2131099708;
        @ColorRes
        public static final int colorAccent = 2131099709;
        @ColorRes
        public static final int colorPrimary = 2131099710;
        @ColorRes
        public static final int colorPrimaryDark = 2131099711;
        @ColorRes
        public static final int content_background = 2131099712;
        @ColorRes
        public static final int dark_white = 2131099713;
        @ColorRes
        public static final int dash = 2131099714;
        @ColorRes
        public static final int deivce_label_online_color = 2131099715;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 2131099716;
        @ColorRes
        public static final int design_error = 2131099717;
        @ColorRes
        public static final int design_fab_shadow_end_color = 2131099718;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 2131099719;
        @ColorRes
        public static final int design_fab_shadow_start_color = 2131099720;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 2131099721;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 2131099722;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 2131099723;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 2131099724;
        @ColorRes
        public static final int design_snackbar_background_color = 2131099725;
        @ColorRes
        public static final int design_textinput_error_color_dark = 2131099726;
        @ColorRes
        public static final int design_textinput_error_color_light = 2131099727;
        @ColorRes
        public static final int design_tint_password_toggle = 2131099728;
        @ColorRes
        public static final int dev_list_shade = 2131099729;
        @ColorRes
        public static final int dialog_positive_disable = 2131099730;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131099731;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131099732;
        @ColorRes
        public static final int dim_foreground_material_dark = 2131099733;
        @ColorRes
        public static final int dim_foreground_material_light = 2131099734;
        @ColorRes
        public static final int divider_line = 2131099735;
        @ColorRes
        public static final int divider_line_dialog = 2131099736;
        @ColorRes
        public static final int divider_line_ver_dialog = 2131099737;
        @ColorRes
        public static final int error_color_material = 2131099738;
        @ColorRes
        public static final int foreground_material_dark = 2131099739;
        @ColorRes
        public static final int foreground_material_light = 2131099740;
        @ColorRes
        public static final int gray = 2131099741;
        @ColorRes
        public static final int gray_64 = 2131099742;
        @ColorRes
        public static final int green = 2131099743;
        @ColorRes
        public static final int guid1 = 2131099744;
        @ColorRes
        public static final int guid2 = 2131099745;
        @ColorRes
        public static final int guid3 = 2131099746;
        @ColorRes
        public static final int guid_selected = 2131099747;
        @ColorRes
        public static final int guid_unselected = 2131099748;
        @ColorRes
        public static final int half_transparent = 2131099749;
        @ColorRes
        public static final int high_transparent = 2131099750;
        @ColorRes
        public static final int highlighted_text_material_dark = 2131099751;
        @ColorRes
        public static final int highlighted_text_material_light = 2131099752;
        @ColorRes
        public static final int hint = 2131099753;
        @ColorRes
        public static final int hint_foreground_material_dark = 2131099754;
        @ColorRes
        public static final int hint_foreground_material_light = 2131099755;
        @ColorRes
        public static final int home_no_tag_text_color = 2131099756;
        @ColorRes
        public static final int home_tag_channel_cancel = 2131099757;
        @ColorRes
        public static final int home_tag_channel_up = 2131099758;
        @ColorRes
        public static final int home_text_color = 2131099759;
        @ColorRes
        public static final int lan_add_failed = 2131099760;
        @ColorRes
        public static final int lan_add_success = 2131099761;
        @ColorRes
        public static final int line_color = 2131099762;
        @ColorRes
        public static final int line_function_grid = 2131099763;
        @ColorRes
        public static final int link_text_material_dark = 2131099764;
        @ColorRes
        public static final int link_text_material_light = 2131099765;
        @ColorRes
        public static final int little_transparent = 2131099766;
        @ColorRes
        public static final int loadMore_text_color = 2131099767;
        @ColorRes
        public static final int login_addr_set_text_color = 2131099768;
        @ColorRes
        public static final int login_btn_normal_color = 2131099769;
        @ColorRes
        public static final int login_btn_press_color = 2131099770;
        @ColorRes
        public static final int login_rem_pwd_text_color = 2131099771;
        @ColorRes
        public static final int main1 = 2131099772;
        @ColorRes
        public static final int main1_alpha = 2131099773;
        @ColorRes
        public static final int main2 = 2131099774;
        @ColorRes
        public static final int main2_alpha = 2131099775;
        @ColorRes
        public static final int main2_alpha_1 = 2131099776;
        @ColorRes
        public static final int main3 = 2131099777;
        @ColorRes
        public static final int main_color = 2131099778;
        @ColorRes
        public static final int material_blue_grey_800 = 2131099779;
        @ColorRes
        public static final int material_blue_grey_900 = 2131099780;
        @ColorRes
        public static final int material_blue_grey_950 = 2131099781;
        @ColorRes
        public static final int material_deep_teal_200 = 2131099782;
        @ColorRes
        public static final int material_deep_teal_500 = 2131099783;
        @ColorRes
        public static final int material_grey_100 = 2131099784;
        @ColorRes
        public static final int material_grey_300 = 2131099785;
        @ColorRes
        public static final int material_grey_50 = 2131099786;
        @ColorRes
        public static final int material_grey_600 = 2131099787;
        @ColorRes
        public static final int material_grey_800 = 2131099788;
        @ColorRes
        public static final int material_grey_850 = 2131099789;
        @ColorRes
        public static final int material_grey_900 = 2131099790;
        @ColorRes
        public static final int notification_action_color_filter = 2131099791;
        @ColorRes
        public static final int notification_icon_bg_color = 2131099792;
        @ColorRes
        public static final int notification_material_background_media_default_color = 2131099793;
        @ColorRes
        public static final int org_label_color = 2131099794;
        @ColorRes
        public static final int primary_dark_material_dark = 2131099795;
        @ColorRes
        public static final int primary_dark_material_light = 2131099796;
        @ColorRes
        public static final int primary_material_dark = 2131099797;
        @ColorRes
        public static final int primary_material_light = 2131099798;
        @ColorRes
        public static final int primary_text_default_material_dark = 2131099799;
        @ColorRes
        public static final int primary_text_default_material_light = 2131099800;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131099801;
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131099802;
        @ColorRes
        public static final int protect_back = 2131099803;
        @ColorRes
        public static final int red = 2131099804;
        @ColorRes
        public static final int result_points = 2131099805;
        @ColorRes
        public static final int rippelColor = 2131099806;
        @ColorRes
        public static final int rippelColor2 = 2131099807;
        @ColorRes
        public static final int rippelColor3 = 2131099808;
        @ColorRes
        public static final int ripple_material_dark = 2131099809;
        @ColorRes
        public static final int ripple_material_light = 2131099810;
        @ColorRes
        public static final int scale_border_line_color = 2131099811;
        @ColorRes
        public static final int scale_text_color = 2131099812;
        @ColorRes
        public static final int scale_vertical_line_color = 2131099813;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131099814;
        @ColorRes
        public static final int secondary_text_default_material_light = 2131099815;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131099816;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131099817;
        @ColorRes
        public static final int selector_bg = 2131099818;
        @ColorRes
        public static final int silvery = 2131099819;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131099820;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131099821;
        @ColorRes
        public static final int switch_thumb_material_dark = 2131099822;
        @ColorRes
        public static final int switch_thumb_material_light = 2131099823;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131099824;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131099825;
        @ColorRes
        public static final int tab_text = 2131099826;
        @ColorRes
        public static final int text = 2131099827;
        @ColorRes
        public static final int text1 = 2131099828;
        @ColorRes
        public static final int text_function_grid = 2131099829;
        @ColorRes
        public static final int text_push_next = 2131099830;
        @ColorRes
        public static final int text_push_rmb = 2131099831;
        @ColorRes
        public static final int tooltip_background_dark = 2131099832;
        @ColorRes
        public static final int tooltip_background_light = 2131099833;
        @ColorRes
        public static final int top_bar_text_color = 2131099834;
        @ColorRes
        public static final int transparent = 2131099835;
        @ColorRes
        public static final int transparent_40 = 2131099836;
        @ColorRes
        public static final int tree_center_title_color = 2131099837;
        @ColorRes
        public static final int view_bg_device = 2131099838;
        @ColorRes
        public static final int view_bg_normal = 2131099839;
        @ColorRes
        public static final int view_bg_org = 2131099840;
        @ColorRes
        public static final int view_bg_press = 2131099841;
        @ColorRes
        public static final int white = 2131099842;
        @ColorRes
        public static final int white_alpha_30 = 2131099843;
        @ColorRes
        public static final int window = 2131099844;
    }

    /**
     * Dimension ids share the 0x7F08 high half. The first entry listed is 0x7F080119, because
     * 2131231001 - 2130706432 = 524569 = 0x80119, so the entry half starts at 0x0119 rather than
     * 0x0001. Names are ordered as plain strings, not by the number in them. That is why
     * text_size_9 comes after text_size_28, and width_100 sits between width_1 and width_110.
     * Adding a name in the middle of this order moves the ids of every name after it.
     */
    public static final class dimen {
        /**
         * A value here names a dimension entry, not a size. The width_N and text_size_N names
         * carry no size the code can read, and the real size comes from resolving the id through
         * the resources. As in the other classes, the next id is one more than the previous, from
         * 2131231001 to 2131231049 across 49 fields.
         */
        @DimenRes
        public static final int setting_width = 2131231001;
        @DimenRes
        public static final int text_size_10 = 2131231002;
        @DimenRes
        public static final int text_size_11 = 2131231003;
        @DimenRes
        public static final int text_size_12 = 2131231004;
        @DimenRes
        public static final int text_size_13 = 2131231005;
        @DimenRes
        public static final int text_size_14 = 2131231006;
        @DimenRes
        public static final int text_size_15 = 2131231007;
        @DimenRes
        public static final int text_size_16 = 2131231008;
        @DimenRes
        public static final int text_size_17 = 2131231009;
        @DimenRes
        public static final int text_size_18 = 2131231010;
        @DimenRes
        public static final int text_size_20 = 2131231011;
        @DimenRes
        public static final int text_size_23 = 2131231012;
        @DimenRes
        public static final int text_size_24 = 2131231013;
        @DimenRes
        public static final int text_size_25 = 2131231014;
        @DimenRes
        public static final int text_size_28 = 2131231015;
        @DimenRes
        public static final int text_size_9 = 2131231016;
        @DimenRes
        public static final int tooltip_corner_radius = 2131231017;
        @DimenRes
        public static final int tooltip_horizontal_padding = 2131231018;
        @DimenRes
        public static final int tooltip_margin = 2131231019;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 2131231020;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 2131231021;
        @DimenRes
        public static final int tooltip_vertical_padding = 2131231022;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 2131231023;
        @DimenRes
        public static final int tooltip_y_offset_touch = 2131231024;
        @DimenRes
        public static final int topbar_btn_width = 2131231025;
        @DimenRes
        public static final int update_icon = 2131231026;
        @DimenRes
        public static final int width_1 = 2131231027;
        @DimenRes
        public static final int width_100 = 2131231028;
        @DimenRes
        public static final int width_110 = 2131231029;
        @DimenRes
        public static final int width_150 = 2131231030;
        @DimenRes
        public static final int width_180 = 2131231031;
        @DimenRes
        public static final int width_2 = 2131231032;
        @DimenRes
        public static final int width_230 = 2131231033;
        @DimenRes
        public static final int width_25 = 2131231034;
        @DimenRes
        public static final int width_250 = 2131231035;
        @DimenRes
        public static final int width_280 = 2131231036;
        @DimenRes
        public static final int width_30 = 2131231037;
        @DimenRes
        public static final int width_300 = 2131231038;
        @DimenRes
        public static final int width_35 = 2131231039;
        @DimenRes
        public static final int width_40 = 2131231040;
        @DimenRes
        public static final int width_44 = 2131231041;
        @DimenRes
        public static final int width_45 = 2131231042;
        @DimenRes
        public static final int width_50 = 2131231043;
        @DimenRes
        public static final int width_55 = 2131231044;
        @DimenRes
        public static final int width_60 = 2131231045;
        @DimenRes
        public static final int width_65 = 2131231046;
        @DimenRes
        public static final int width_70 = 2131231047;
        @DimenRes
        public static final int width_78 = 2131231048;
        @DimenRes
        public static final int width_80 = 2131231049;
    }

    /**
     * Bool ids share the high half 0x7F05, for example 2131034113 = 0x7F050001. The eight entries
     * run from 0x0001 to 0x0008 with no gaps. Like the other classes, these are ids only, and the
     * true or false value is read by resolving the id at run time.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131034113;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 2131034114;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 2131034115;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131034116;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131034117;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131034118;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131034119;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034120;
    }
}

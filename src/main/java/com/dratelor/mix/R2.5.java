package com.dratelor.mix;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Holds resource ids as plain static final int fields, with one nested class per resource type.
 * Each field is set from a literal, so it is a compile-time constant. It can be used where Java
 * demands a constant expression, such as annotation arguments and switch case labels. Because
 * javac copies such constants into every class that reads them, editing a value here changes
 * nothing in already compiled callers until they are rebuilt as well.
 */
public final class R2 {

    /**
     * Attribute ids follow the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit
     * entry index. Every id in this class has package 0x7f and type 0x04. For example, 0x7f040179
     * splits into package 0x7f, type 0x04 and entry 0x0179, which is 377.
     */
    public static final class attr {
        @AttrRes
        public static final int panelMenuListTheme = 0x7f040179;
        @AttrRes
        public static final int panelMenuListWidth = 0x7f04017a;
        @AttrRes
        public static final int passwordToggleContentDescription = 0x7f04017b;
        @AttrRes
        public static final int passwordToggleDrawable = 0x7f04017c;
        @AttrRes
        public static final int passwordToggleEnabled = 0x7f04017d;
        @AttrRes
        public static final int passwordToggleTint = 0x7f04017e;
        @AttrRes
        public static final int passwordToggleTintMode = 0x7f04017f;
        @AttrRes
        public static final int paused = 0x7f040180;
        @AttrRes
        public static final int phAccentColor = 0x7f040181;
        @AttrRes
        public static final int phPrimaryColor = 0x7f040182;
        @AttrRes
        public static final int placeholderImage = 0x7f040183;
        @AttrRes
        public static final int placeholderImageScaleType = 0x7f040184;
        @AttrRes
        public static final int popupMenuStyle = 0x7f040185;
        @AttrRes
        public static final int popupPromptView = 0x7f040186;
        @AttrRes
        public static final int popupTheme = 0x7f040187;
        @AttrRes
        public static final int popupWindowStyle = 0x7f040188;
        @AttrRes
        public static final int preserveIconSpacing = 0x7f040189;
        @AttrRes
        public static final int pressedStateOverlayImage = 0x7f04018a;
        @AttrRes
        public static final int pressedTranslationZ = 0x7f04018b;
        @AttrRes
        public static final int progressBarAutoRotateInterval = 0x7f04018c;
        @AttrRes
        public static final int progressBarImage = 0x7f04018d;
        @AttrRes
        public static final int progressBarImageScaleType = 0x7f04018e;
        @AttrRes
        public static final int progressBarPadding = 0x7f04018f;
        @AttrRes
        public static final int progressBarStyle = 0x7f040190;
        @AttrRes
        public static final int prompt = 0x7f040191;
        /**
         * The ptr_ entries sit next to each other only because the fields are in name order.
         * Nothing else groups them, so a differently named attribute inserted here would split the
         * run.
         */
        @AttrRes
        public static final int ptr_content = 0x7f040192;
        @AttrRes
        public static final int ptr_duration_to_close = 0x7f040193;
        @AttrRes
        public static final int ptr_duration_to_close_header = 0x7f040194;
        @AttrRes
        public static final int ptr_header = 0x7f040195;
        @AttrRes
        public static final int ptr_keep_header_when_refresh = 0x7f040196;
        @AttrRes
        public static final int ptr_pull_to_fresh = 0x7f040197;
        @AttrRes
        public static final int ptr_ratio_of_header_height_to_refresh = 0x7f040198;
        @AttrRes
        public static final int ptr_resistance = 0x7f040199;
        @AttrRes
        public static final int ptr_rotate_ani_time = 0x7f04019a;
        @AttrRes
        public static final int queryBackground = 0x7f04019b;
        @AttrRes
        public static final int queryHint = 0x7f04019c;
        @AttrRes
        public static final int radioButtonStyle = 0x7f04019d;
        @AttrRes
        public static final int ratingBarStyle = 0x7f04019e;
        @AttrRes
        public static final int ratingBarStyleIndicator = 0x7f04019f;
        @AttrRes
        public static final int ratingBarStyleSmall = 0x7f0401a0;
        @AttrRes
        public static final int retryImage = 0x7f0401a1;
        @AttrRes
        public static final int retryImageScaleType = 0x7f0401a2;
        @AttrRes
        public static final int reverseLayout = 0x7f0401a3;
        @AttrRes
        public static final int rippleColor = 0x7f0401a4;
        @AttrRes
        public static final int roundAsCircle = 0x7f0401a5;
        @AttrRes
        public static final int roundBottomLeft = 0x7f0401a6;
        @AttrRes
        public static final int roundBottomRight = 0x7f0401a7;
        @AttrRes
        public static final int roundTopLeft = 0x7f0401a8;
        @AttrRes
        public static final int roundTopRight = 0x7f0401a9;
        @AttrRes
        public static final int roundWithOverlayColor = 0x7f0401aa;
        @AttrRes
        public static final int roundedCornerRadius = 0x7f0401ab;
        @AttrRes
        public static final int roundingBorderColor = 0x7f0401ac;
        @AttrRes
        public static final int roundingBorderPadding = 0x7f0401ad;
        @AttrRes
        public static final int roundingBorderWidth = 0x7f0401ae;
        /**
         * Field names copy the resource names exactly, mixing snake_case and camelCase. A rename
         * must change both sides at once, or the lookup by name and the field stop matching.
         */
        @AttrRes
        public static final int scheme_lunar_text_color = 0x7f0401af;
        @AttrRes
        public static final int scheme_month_text_color = 0x7f0401b0;
        @AttrRes
        public static final int scheme_text = 0x7f0401b1;
        @AttrRes
        public static final int scheme_text_color = 0x7f0401b2;
        @AttrRes
        public static final int scheme_theme_color = 0x7f0401b3;
        @AttrRes
        public static final int scrimAnimationDuration = 0x7f0401b4;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 0x7f0401b5;
        @AttrRes
        public static final int searchHintIcon = 0x7f0401b6;
        @AttrRes
        public static final int searchIcon = 0x7f0401b7;
        @AttrRes
        public static final int searchViewStyle = 0x7f0401b8;
        @AttrRes
        public static final int section_pin = 0x7f0401b9;
        @AttrRes
        public static final int seekBarStyle = 0x7f0401ba;
        @AttrRes
        public static final int select_mode = 0x7f0401bb;
        @AttrRes
        public static final int selectableItemBackground = 0x7f0401bc;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f0401bd;
        @AttrRes
        public static final int selected_color = 0x7f0401be;
        @AttrRes
        public static final int selected_drawable = 0x7f0401bf;
        @AttrRes
        public static final int selected_height = 0x7f0401c0;
        @AttrRes
        public static final int selected_lunar_text_color = 0x7f0401c1;
        @AttrRes
        public static final int selected_padding_bottom = 0x7f0401c2;
        @AttrRes
        public static final int selected_padding_left = 0x7f0401c3;
        @AttrRes
        public static final int selected_padding_right = 0x7f0401c4;
        @AttrRes
        public static final int selected_padding_top = 0x7f0401c5;
        @AttrRes
        public static final int selected_text_color = 0x7f0401c6;
        @AttrRes
        public static final int selected_theme_color = 0x7f0401c7;
        @AttrRes
        public static final int selected_width = 0x7f0401c8;
        @AttrRes
        public static final int shape = 0x7f0401c9;
        @AttrRes
        public static final int shhDropHeight = 0x7f0401ca;
        @AttrRes
        public static final int shhLineWidth = 0x7f0401cb;
        @AttrRes
        public static final int shhText = 0x7f0401cc;
        @AttrRes
        public static final int showAsAction = 0x7f0401cd;
        @AttrRes
        public static final int showDividers = 0x7f0401ce;
        @AttrRes
        public static final int showText = 0x7f0401cf;
        @AttrRes
        public static final int showTitle = 0x7f0401d0;
        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f0401d1;
        @AttrRes
        public static final int slider_banner_indicator = 0x7f0401d2;
        @AttrRes
        public static final int slider_banner_pager = 0x7f0401d3;
        @AttrRes
        public static final int slider_banner_time_interval = 0x7f0401d4;
        @AttrRes
        public static final int spanCount = 0x7f0401d5;
        @AttrRes
        public static final int spinBars = 0x7f0401d6;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f0401d7;
        @AttrRes
        public static final int spinnerMode = 0x7f0401d8;
        @AttrRes
        public static final int spinnerStyle = 0x7f0401d9;
        @AttrRes
        public static final int splitTrack = 0x7f0401da;
        @AttrRes
        public static final int srcCompat = 0x7f0401db;
        /**
         * The srl entries use consecutive ids from 0x7f0401dc to 0x7f040204. Code must not derive
         * one of them from another by adding an offset, because a new attribute sorted between
         * them would shift the later ones.
         */
        @AttrRes
        public static final int srlAccentColor = 0x7f0401dc;
        @AttrRes
        public static final int srlClassicsSpinnerStyle = 0x7f0401dd;
        @AttrRes
        public static final int srlDisableContentWhenLoading = 0x7f0401de;
        @AttrRes
        public static final int srlDisableContentWhenRefresh = 0x7f0401df;
        @AttrRes
        public static final int srlDragRate = 0x7f0401e0;
        @AttrRes
        public static final int srlDrawableArrow = 0x7f0401e1;
        @AttrRes
        public static final int srlDrawableArrowSize = 0x7f0401e2;
        @AttrRes
        public static final int srlDrawableMarginRight = 0x7f0401e3;
        @AttrRes
        public static final int srlDrawableProgress = 0x7f0401e4;
        @AttrRes
        public static final int srlDrawableProgressSize = 0x7f0401e5;
        @AttrRes
        public static final int srlDrawableSize = 0x7f0401e6;
        @AttrRes
        public static final int srlEnableAutoLoadmore = 0x7f0401e7;
        @AttrRes
        public static final int srlEnableFooterFollowWhenLoadFinished = 0x7f0401e8;
        @AttrRes
        public static final int srlEnableFooterTranslationContent = 0x7f0401e9;
        @AttrRes
        public static final int srlEnableHeaderTranslationContent = 0x7f0401ea;
        @AttrRes
        public static final int srlEnableHorizontalDrag = 0x7f0401eb;
        @AttrRes
        public static final int srlEnableLastTime = 0x7f0401ec;
        @AttrRes
        public static final int srlEnableLoadmore = 0x7f0401ed;
        @AttrRes
        public static final int srlEnableLoadmoreWhenContentNotFull = 0x7f0401ee;
        @AttrRes
        public static final int srlEnableNestedScrolling = 0x7f0401ef;
        @AttrRes
        public static final int srlEnableOverScrollBounce = 0x7f0401f0;
        @AttrRes
        public static final int srlEnableOverScrollDrag = 0x7f0401f1;
        @AttrRes
        public static final int srlEnablePreviewInEditMode = 0x7f0401f2;
        @AttrRes
        public static final int srlEnablePureScrollMode = 0x7f0401f3;
        @AttrRes
        public static final int srlEnableRefresh = 0x7f0401f4;
        @AttrRes
        public static final int srlEnableScrollContentWhenLoaded = 0x7f0401f5;
        @AttrRes
        public static final int srlEnableScrollContentWhenRefreshed = 0x7f0401f6;
        @AttrRes
        public static final int srlFinishDuration = 0x7f0401f7;
        @AttrRes
        public static final int srlFixedFooterViewId = 0x7f0401f8;
        @AttrRes
        public static final int srlFixedHeaderViewId = 0x7f0401f9;
        @AttrRes
        public static final int srlFooterHeight = 0x7f0401fa;
        @AttrRes
        public static final int srlFooterMaxDragRate = 0x7f0401fb;
        @AttrRes
        public static final int srlFooterTriggerRate = 0x7f0401fc;
        @AttrRes
        public static final int srlHeaderHeight = 0x7f0401fd;
        @AttrRes
        public static final int srlHeaderMaxDragRate = 0x7f0401fe;
        @AttrRes
        public static final int srlHeaderTriggerRate = 0x7f0401ff;
        @AttrRes
        public static final int srlPrimaryColor = 0x7f040200;
        @AttrRes
        public static final int srlReboundDuration = 0x7f040201;
        @AttrRes
        public static final int srlTextSizeTime = 0x7f040202;
        @AttrRes
        public static final int srlTextSizeTitle = 0x7f040203;
        @AttrRes
        public static final int srlTextTimeMarginTop = 0x7f040204;
        @AttrRes
        public static final int stackFromEnd = 0x7f040205;
        @AttrRes
        public static final int state_above_anchor = 0x7f040206;
        @AttrRes
        public static final int state_collapsed = 0x7f040207;
        @AttrRes
        public static final int state_collapsible = 0x7f040208;
        @AttrRes
        public static final int statusBarBackground = 0x7f040209;
        @AttrRes
        public static final int statusBarScrim = 0x7f04020a;
        @AttrRes
        public static final int subMenuArrow = 0x7f04020b;
        @AttrRes
        public static final int submitBackground = 0x7f04020c;
        @AttrRes
        public static final int subtitle = 0x7f04020d;
        @AttrRes
        public static final int subtitleTextAppearance = 0x7f04020e;
        @AttrRes
        public static final int subtitleTextColor = 0x7f04020f;
        @AttrRes
        public static final int subtitleTextStyle = 0x7f040210;
        @AttrRes
        public static final int suggestionRowLayout = 0x7f040211;
        @AttrRes
        public static final int swipeEnable = 0x7f040212;
        @AttrRes
        public static final int switchMinWidth = 0x7f040213;
        @AttrRes
        public static final int switchPadding = 0x7f040214;
        @AttrRes
        public static final int switchStyle = 0x7f040215;
        @AttrRes
        public static final int switchTextAppearance = 0x7f040216;
        @AttrRes
        public static final int tabBackground = 0x7f040217;
        @AttrRes
        public static final int tabContentStart = 0x7f040218;
        @AttrRes
        public static final int tabGravity = 0x7f040219;
        @AttrRes
        public static final int tabIndicatorColor = 0x7f04021a;
        @AttrRes
        public static final int tabIndicatorHeight = 0x7f04021b;
        @AttrRes
        public static final int tabMaxWidth = 0x7f04021c;
        @AttrRes
        public static final int tabMinWidth = 0x7f04021d;
        @AttrRes
        public static final int tabMode = 0x7f04021e;
        @AttrRes
        public static final int tabPadding = 0x7f04021f;
        @AttrRes
        public static final int tabPaddingBottom = 0x7f040220;
        @AttrRes
        public static final int tabPaddingEnd = 0x7f040221;
        @AttrRes
        public static final int tabPaddingStart = 0x7f040222;
        @AttrRes
        public static final int tabPaddingTop = 0x7f040223;
        @AttrRes
        public static final int tabSelectedTextColor = 0x7f040224;
        @AttrRes
        public static final int tabTextAppearance = 0x7f040225;
        @AttrRes
        public static final int tabTextColor = 0x7f040226;
        @AttrRes
        public static final int textAllCaps = 0x7f040227;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f040228;
        @AttrRes
        public static final int textAppearanceListItem = 0x7f040229;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 0x7f04022a;
        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f04022b;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f04022c;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f04022d;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f04022e;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f04022f;
        @AttrRes
        public static final int textColor = 0x7f040230;
        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f040231;
        @AttrRes
        public static final int textColorError = 0x7f040232;
        @AttrRes
        public static final int textColorSearchUrl = 0x7f040233;
        @AttrRes
        public static final int textSize = 0x7f040234;
        /**
         * The spelling textwidth is lowercase as it stands. It is a different field from any
         * camelCase textWidth, and the two must not be treated as one.
         */
        @AttrRes
        public static final int textwidth = 0x7f040235;
        @AttrRes
        public static final int thPrimaryColor = 0x7f040236;
        @AttrRes
        public static final int theme = 0x7f040237;
        @AttrRes
        public static final int thickness = 0x7f040238;
        @AttrRes
        public static final int thumbTextPadding = 0x7f040239;
        @AttrRes
        public static final int thumbTint = 0x7f04023a;
        @AttrRes
        public static final int thumbTintMode = 0x7f04023b;
        @AttrRes
        public static final int tickMark = 0x7f04023c;
        @AttrRes
        public static final int tickMarkTint = 0x7f04023d;
        @AttrRes
        public static final int tickMarkTintMode = 0x7f04023e;
        @AttrRes
        public static final int tint = 0x7f04023f;
        @AttrRes
        public static final int tintMode = 0x7f040240;
        @AttrRes
        public static final int title = 0x7f040241;
        @AttrRes
        public static final int titleEnabled = 0x7f040242;
        @AttrRes
        public static final int titleMargin = 0x7f040243;
        @AttrRes
        public static final int titleMarginBottom = 0x7f040244;
        @AttrRes
        public static final int titleMarginEnd = 0x7f040245;
        @AttrRes
        public static final int titleMarginStart = 0x7f040246;
        @AttrRes
        public static final int titleMarginTop = 0x7f040247;
        @AttrRes
        public static final int titleMargins = 0x7f040248;
        @AttrRes
        public static final int titleTextAppearance = 0x7f040249;
        @AttrRes
        public static final int titleTextColor = 0x7f04024a;
        @AttrRes
        public static final int titleTextStyle = 0x7f04024b;
        @AttrRes
        public static final int toolbarId = 0x7f04024c;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f04024d;
        @AttrRes
        public static final int toolbarStyle = 0x7f04024e;
        @AttrRes
        public static final int tooltipForegroundColor = 0x7f04024f;
        @AttrRes
        public static final int tooltipFrameBackground = 0x7f040250;
        @AttrRes
        public static final int tooltipText = 0x7f040251;
        @AttrRes
        public static final int topBottomBarArrowSize = 0x7f040252;
        @AttrRes
        public static final int track = 0x7f040253;
        @AttrRes
        public static final int trackTint = 0x7f040254;
        @AttrRes
        public static final int trackTintMode = 0x7f040255;
        @AttrRes
        public static final int typeface = 0x7f040256;
        @AttrRes
        public static final int unselected_color = 0x7f040257;
        @AttrRes
        public static final int unselected_drawable = 0x7f040258;
        @AttrRes
        public static final int unselected_height = 0x7f040259;
        @AttrRes
        public static final int unselected_padding_bottom = 0x7f04025a;
        @AttrRes
        public static final int unselected_padding_left = 0x7f04025b;
        @AttrRes
        public static final int unselected_padding_right = 0x7f04025c;
        @AttrRes
        public static final int unselected_padding_top = 0x7f04025d;
        @AttrRes
        public static final int unselected_width = 0x7f04025e;
        @AttrRes
        public static final int useCompatPadding = 0x7f04025f;
        @AttrRes
        public static final int viewAspectRatio = 0x7f040260;
        @AttrRes
        public static final int visibility = 0x7f040261;
        @AttrRes
        public static final int voiceIcon = 0x7f040262;
        @AttrRes
        public static final int week_background = 0x7f040263;
        @AttrRes
        public static final int week_bar_height = 0x7f040264;
        @AttrRes
        public static final int week_bar_view = 0x7f040265;
        @AttrRes
        public static final int week_line_background = 0x7f040266;
        @AttrRes
        public static final int week_line_margin = 0x7f040267;
        @AttrRes
        public static final int week_start_with = 0x7f040268;
        @AttrRes
        public static final int week_text_color = 0x7f040269;
        @AttrRes
        public static final int week_text_size = 0x7f04026a;
        @AttrRes
        public static final int week_view = 0x7f04026b;
        @AttrRes
        public static final int week_view_scrollable = 0x7f04026c;
        @AttrRes
        public static final int windowActionBar = 0x7f04026d;
        @AttrRes
        public static final int windowActionBarOverlay = 0x7f04026e;
        @AttrRes
        public static final int windowActionModeOverlay = 0x7f04026f;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f040270;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f040271;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f040272;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f040273;
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f040274;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f040275;
        @AttrRes
        public static final int windowNoTitle = 0x7f040276;
        @AttrRes
        public static final int wshAccentColor = 0x7f040277;
        @AttrRes
        public static final int wshPrimaryColor = 0x7f040278;
        @AttrRes
        public static final int wshShadowColor = 0x7f040279;
        @AttrRes
        public static final int wshShadowRadius = 0x7f04027a;
        @AttrRes
        public static final int year_view = 0x7f04027b;
        @AttrRes
        public static final int year_view_background = 0x7f04027c;
        @AttrRes
        public static final int year_view_day_text_color = 0x7f04027d;
        @AttrRes
        public static final int year_view_day_text_size = 0x7f04027e;
        @AttrRes
        public static final int year_view_month_height = 0x7f04027f;
        @AttrRes
        public static final int year_view_month_margin_bottom = 0x7f040280;
        @AttrRes
        public static final int year_view_month_margin_top = 0x7f040281;
        @AttrRes
        public static final int year_view_month_text_color = 0x7f040282;
        @AttrRes
        public static final int year_view_month_text_size = 0x7f040283;
        @AttrRes
        public static final int year_view_padding = 0x7f040284;
        @AttrRes
        public static final int year_view_scheme_color = 0x7f040285;
        @AttrRes
        public static final int year_view_scrollable = 0x7f040286;
        @AttrRes
        public static final int year_view_week_height = 0x7f040287;
        @AttrRes
        public static final int year_view_week_text_color = 0x7f040288;
        /**
         * This is the highest attribute id shown. The attribute entries run without gaps from
         * 0x0179 to 0x0289, which is 0x289 - 0x179 + 1 = 273 ids. The resource build assigns ids,
         * so adding or removing a resource can move later values. Keep these ids in memory only;
         * do not store them or send them elsewhere.
         */
        @AttrRes
        public static final int year_view_week_text_size = 0x7f040289;
    }

    /**
     * Array ids use type byte 0x03 in the same 0xPPTTEEEE layout as the attributes. The entries
     * shown run from 0x0001 to 0x002e, which is 1 to 46 with no gaps. For example, device_type is
     * 0x7f030020, so its entry index is 0x20, or 32.
     */
    public static final class array {
        @ArrayRes
        public static final int array_alarm_time = 0x7f030001;
        @ArrayRes
        public static final int array_calendar_week = 0x7f030002;
        @ArrayRes
        public static final int array_cloud_protocol = 0x7f030003;
        @ArrayRes
        public static final int array_devset_alarm = 0x7f030004;
        @ArrayRes
        public static final int array_devset_alarm_other = 0x7f030005;
        @ArrayRes
        public static final int array_devset_card_status = 0x7f030006;
        @ArrayRes
        public static final int array_devset_main = 0x7f030007;
        @ArrayRes
        public static final int array_devset_others = 0x7f030008;
        @ArrayRes
        public static final int array_devset_storage = 0x7f030009;
        @ArrayRes
        public static final int array_devset_system = 0x7f03000a;
        @ArrayRes
        public static final int array_devset_zone = 0x7f03000b;
        @ArrayRes
        public static final int array_devversion_setting = 0x7f03000c;
        /**
         * array_layout and the other array_ names are fields like the rest. Their ids say nothing
         * about how many items each array holds or in what order. Any code that indexes into an
         * array must check the length it gets back at run time.
         */
        @ArrayRes
        public static final int array_layout = 0x7f03000d;
        @ArrayRes
        public static final int array_message = 0x7f03000e;
        @ArrayRes
        public static final int array_no_alarm_filter = 0x7f03000f;
        @ArrayRes
        public static final int array_oct_error_method = 0x7f030010;
        @ArrayRes
        public static final int array_oct_error_title = 0x7f030011;
        @ArrayRes
        public static final int array_order = 0x7f030012;
        @ArrayRes
        public static final int array_others_option = 0x7f030013;
        @ArrayRes
        public static final int array_record_mode = 0x7f030014;
        @ArrayRes
        public static final int array_record_mode_unmixed = 0x7f030015;
        @ArrayRes
        public static final int array_search = 0x7f030016;
        /**
         * array_stream and array_stream_3 are separate resources with separate ids, 0x7f030017 and
         * 0x7f030018. Choosing one of them is up to the caller; nothing here links the two.
         */
        @ArrayRes
        public static final int array_stream = 0x7f030017;
        @ArrayRes
        public static final int array_stream_3 = 0x7f030018;
        @ArrayRes
        public static final int array_time_format = 0x7f030019;
        @ArrayRes
        public static final int array_time_setting = 0x7f03001a;
        @ArrayRes
        public static final int array_time_zone = 0x7f03001b;
        @ArrayRes
        public static final int array_viedo_type = 0x7f03001c;
        @ArrayRes
        public static final int array_week = 0x7f03001d;
        /**
         * The ids 0x7f03001e and 0x7f03001f are next to each other only because of name order.
         * Neither id says anything about the contents of the other array.
         */
        @ArrayRes
        public static final int device_ipc_channel_nums = 0x7f03001e;
        @ArrayRes
        public static final int device_nvr_channel_nums = 0x7f03001f;
        @ArrayRes
        public static final int device_type = 0x7f030020;
        @ArrayRes
        public static final int lunar_first_of_month = 0x7f030021;
        @ArrayRes
        public static final int lunar_str = 0x7f030022;
        @ArrayRes
        public static final int month_string_array = 0x7f030023;
        @ArrayRes
        public static final int play_function_array = 0x7f030024;
        @ArrayRes
        public static final int play_live_function_array = 0x7f030025;
        /**
         * play_multiscreen_array and play_multiscreen_array_3 differ by one in id because of sort
         * order alone. Adding 1 to the first id is not a valid way to reach the second.
         */
        @ArrayRes
        public static final int play_multiscreen_array = 0x7f030026;
        @ArrayRes
        public static final int play_multiscreen_array_3 = 0x7f030027;
        @ArrayRes
        public static final int provinces = 0x7f030028;
        @ArrayRes
        public static final int solar_festival = 0x7f030029;
        @ArrayRes
        public static final int solar_term = 0x7f03002a;
        @ArrayRes
        public static final int special_festivals = 0x7f03002b;
        @ArrayRes
        public static final int tradition_festival = 0x7f03002c;
        /**
         * Both week_string_array and year_view_week_string_array are separate resources. Reading
         * one does not load or update the other.
         */
        @ArrayRes
        public static final int week_string_array = 0x7f03002d;
        @ArrayRes
        public static final int year_view_week_string_array = 0x7f03002e;
    }
}

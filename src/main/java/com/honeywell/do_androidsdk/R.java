package com.honeywell.do_androidsdk;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int printers = 2131886081;

        private xml() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = new int[]{2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968814, 2130968822, 2130968823, 2130968824, 2130969134};

        private styleable() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131755014;
        public static final int AppTheme = 2131755015;
        public static final int TextAppearance_Compat_Notification = 2131755290;
        public static final int TextAppearance_Compat_Notification_Info = 2131755291;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755292;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755293;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755294;
        public static final int TextAppearance_Compat_Notification_Media = 2131755295;
        public static final int TextAppearance_Compat_Notification_Time = 2131755296;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755297;
        public static final int TextAppearance_Compat_Notification_Title = 2131755298;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755299;
        public static final int Widget_Compat_NotificationActionContainer = 2131755468;
        public static final int Widget_Compat_NotificationActionText = 2131755469;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689505;
        public static final int status_bar_notification_info_overflow = 2131689711;

        private string() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131492936;
        public static final int notification_action_tombstone = 2131492937;
        public static final int notification_media_action = 2131492938;
        public static final int notification_media_cancel_action = 2131492939;
        public static final int notification_template_big_media = 2131492940;
        public static final int notification_template_big_media_custom = 2131492941;
        public static final int notification_template_big_media_narrow = 2131492942;
        public static final int notification_template_big_media_narrow_custom = 2131492943;
        public static final int notification_template_custom_big = 2131492944;
        public static final int notification_template_icon_group = 2131492945;
        public static final int notification_template_lines_media = 2131492946;
        public static final int notification_template_media = 2131492947;
        public static final int notification_template_media_custom = 2131492948;
        public static final int notification_template_part_chronometer = 2131492949;
        public static final int notification_template_part_time = 2131492950;

        private layout() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361807;

        private integer() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296295;
        public static final int action_container = 2131296303;
        public static final int action_divider = 2131296305;
        public static final int action_image = 2131296306;
        public static final int action_text = 2131296313;
        public static final int actions = 2131296314;
        public static final int async = 2131296323;
        public static final int blocking = 2131296333;
        public static final int cancel_action = 2131296337;
        public static final int chronometer = 2131296346;
        public static final int end_padder = 2131296373;
        public static final int forever = 2131296386;
        public static final int icon = 2131296394;
        public static final int icon_group = 2131296395;
        public static final int info = 2131296399;
        public static final int italic = 2131296401;
        public static final int line1 = 2131296409;
        public static final int line3 = 2131296410;
        public static final int media_actions = 2131296416;
        public static final int normal = 2131296426;
        public static final int notification_background = 2131296427;
        public static final int notification_main_column = 2131296428;
        public static final int notification_main_column_container = 2131296429;
        public static final int right_icon = 2131296454;
        public static final int right_side = 2131296455;
        public static final int status_bar_latest_event_content = 2131296500;
        public static final int tag_transition_group = 2131296510;
        public static final int text = 2131296513;
        public static final int text2 = 2131296514;
        public static final int time = 2131296523;
        public static final int title = 2131296524;

        private id() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher = 2131230904;
        public static final int notification_action_background = 2131230936;
        public static final int notification_bg = 2131230937;
        public static final int notification_bg_low = 2131230938;
        public static final int notification_bg_low_normal = 2131230939;
        public static final int notification_bg_low_pressed = 2131230940;
        public static final int notification_bg_normal = 2131230941;
        public static final int notification_bg_normal_pressed = 2131230942;
        public static final int notification_icon_background = 2131230943;
        public static final int notification_template_icon_bg = 2131230944;
        public static final int notification_template_icon_low_bg = 2131230945;
        public static final int notification_tile_bg = 2131230946;
        public static final int notify_panel_notification_icon_bg = 2131230947;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165265;
        public static final int compat_button_inset_vertical_material = 2131165266;
        public static final int compat_button_padding_horizontal_material = 2131165267;
        public static final int compat_button_padding_vertical_material = 2131165268;
        public static final int compat_control_corner_material = 2131165269;
        public static final int notification_action_icon_size = 2131165402;
        public static final int notification_action_text_size = 2131165403;
        public static final int notification_big_circle_margin = 2131165404;
        public static final int notification_content_margin_start = 2131165405;
        public static final int notification_large_icon_height = 2131165406;
        public static final int notification_large_icon_width = 2131165407;
        public static final int notification_main_column_padding_top = 2131165408;
        public static final int notification_media_narrow_margin = 2131165409;
        public static final int notification_right_icon_size = 2131165410;
        public static final int notification_right_side_padding_top = 2131165411;
        public static final int notification_small_icon_background_padding = 2131165412;
        public static final int notification_small_icon_size_as_large = 2131165413;
        public static final int notification_subtext_size = 2131165414;
        public static final int notification_top_pad = 2131165415;
        public static final int notification_top_pad_large_text = 2131165416;

        private dimen() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099784;
        public static final int notification_icon_bg_color = 2131099785;
        public static final int notification_material_background_media_default_color = 2131099786;
        public static final int primary_text_default_material_dark = 2131099792;
        public static final int ripple_material_light = 2131099797;
        public static final int secondary_text_default_material_dark = 2131099801;
        public static final int secondary_text_default_material_light = 2131099802;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class attr {
        public static final int font = 2130968814;
        public static final int fontProviderAuthority = 2130968816;
        public static final int fontProviderCerts = 2130968817;
        public static final int fontProviderFetchStrategy = 2130968818;
        public static final int fontProviderFetchTimeout = 2130968819;
        public static final int fontProviderPackage = 2130968820;
        public static final int fontProviderQuery = 2130968821;
        public static final int fontStyle = 2130968822;
        public static final int fontWeight = 2130968824;

        private attr() {
        }
    }
}

package com.fenletix.android.support;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int fragment_fast_out_extra_slow_in = 0x7f01001c;
    }

    public static final class animator {
        private animator() {}

        public static int fragment_close_enter = 0x7f020003;

        public static int fragment_close_exit = 0x7f020004;

        public static int fragment_fade_enter = 0x7f020005;

        public static int fragment_fade_exit = 0x7f020006;

        public static int fragment_open_enter = 0x7f020007;

        public static int fragment_open_exit = 0x7f020008;
    }

    public static final class attr {
        private attr() {}

        public static int alpha = 0x7f04002f;

        public static int buttonSize = 0x7f040099;

        public static int circleCrop = 0x7f0400dd;

        public static int colorScheme = 0x7f040127;

        public static int coordinatorLayoutStyle = 0x7f040157;

        public static int font = 0x7f04020d;

        public static int fontProviderAuthority = 0x7f04020f;

        public static int fontProviderCerts = 0x7f040210;

        public static int fontProviderFallbackQuery = 0x7f040211;

        public static int fontProviderFetchStrategy = 0x7f040212;

        public static int fontProviderFetchTimeout = 0x7f040213;

        public static int fontProviderPackage = 0x7f040214;

        public static int fontProviderQuery = 0x7f040215;

        public static int fontProviderSystemFontFamily = 0x7f040216;

        public static int fontStyle = 0x7f040217;

        public static int fontVariationSettings = 0x7f040218;

        public static int fontWeight = 0x7f040219;

        public static int imageAspectRatio = 0x7f040252;

        public static int imageAspectRatioAdjust = 0x7f040253;

        public static int keylines = 0x7f040288;

        public static int lStar = 0x7f040289;

        public static int layout_anchor = 0x7f040299;

        public static int layout_anchorGravity = 0x7f04029a;

        public static int layout_behavior = 0x7f04029b;

        public static int layout_dodgeInsetEdges = 0x7f0402cc;

        public static int layout_insetEdge = 0x7f0402d6;

        public static int layout_keyline = 0x7f0402d7;

        public static int nestedScrollViewStyle = 0x7f040381;
        public static int queryPatterns = 0x7f0403c4;

        public static int scopeUris = 0x7f0403de;

        public static int shortcutMatchRequired = 0x7f0403f9;

        public static int statusBarBackground = 0x7f040433;

        public static int ttcIndex = 0x7f0404fe;
    }

    public static final class color {
        private color() {}

        public static int androidx_core_ripple_material_light = 0x7f06001b;

        public static int androidx_core_secondary_text_default_material_light = 0x7f06001c;

        public static int call_notification_answer_color = 0x7f06002a;
        public static int call_notification_decline_color = 0x7f06002b;

        public static int common_google_signin_btn_text_dark = 0x7f060030;

        public static int common_google_signin_btn_text_dark_default = 0x7f060031;

        public static int common_google_signin_btn_text_dark_disabled = 0x7f060032;

        public static int common_google_signin_btn_text_dark_focused = 0x7f060033;

        public static int common_google_signin_btn_text_dark_pressed = 0x7f060034;

        public static int common_google_signin_btn_text_light = 0x7f060035;

        public static int common_google_signin_btn_text_light_default = 0x7f060036;

        public static int common_google_signin_btn_text_light_disabled = 0x7f060037;

        public static int common_google_signin_btn_text_light_focused = 0x7f060038;

        public static int common_google_signin_btn_text_light_pressed = 0x7f060039;

        public static int common_google_signin_btn_tint = 0x7f06003a;

        public static int notification_action_color_filter = 0x7f06030c;
        public static int notification_icon_bg_color = 0x7f06030d;

        public static int ripple_material_light = 0x7f06032c;

        public static int secondary_text_default_material_light = 0x7f060331;
    }

    public static final class dimen {
        private dimen() {}

        public static int compat_button_inset_horizontal_material = 0x7f070056;
        public static int compat_button_inset_vertical_material = 0x7f070057;
        public static int compat_button_padding_horizontal_material = 0x7f070058;
        public static int compat_button_padding_vertical_material = 0x7f070059;
        public static int compat_control_corner_material = 0x7f07005a;
        public static int compat_notification_large_icon_max_height = 0x7f07005b;
        public static int compat_notification_large_icon_max_width = 0x7f07005c;
        public static int notification_action_icon_size = 0x7f07030c;
        public static int notification_action_text_size = 0x7f07030d;
        public static int notification_big_circle_margin = 0x7f07030e;
        public static int notification_content_margin_start = 0x7f07030f;
        public static int notification_large_icon_height = 0x7f070310;
        public static int notification_large_icon_width = 0x7f070311;
        public static int notification_main_column_padding_top = 0x7f070312;
        public static int notification_media_narrow_margin = 0x7f070313;
        public static int notification_right_icon_size = 0x7f070314;
        public static int notification_right_side_padding_top = 0x7f070315;
        public static int notification_small_icon_background_padding = 0x7f070316;
        public static int notification_small_icon_size_as_large = 0x7f070317;
        public static int notification_subtext_size = 0x7f070318;
        public static int notification_top_pad = 0x7f070319;
        public static int notification_top_pad_large_text = 0x7f07031a;
    }

    public static final class drawable {
        private drawable() {}

        public static int common_full_open_on_phone = 0x7f080087;

        public static int common_google_signin_btn_icon_dark = 0x7f080088;

        public static int common_google_signin_btn_icon_dark_focused = 0x7f080089;

        public static int common_google_signin_btn_icon_dark_normal = 0x7f08008a;

        public static int common_google_signin_btn_icon_dark_normal_background = 0x7f08008b;

        public static int common_google_signin_btn_icon_disabled = 0x7f08008c;

        public static int common_google_signin_btn_icon_light = 0x7f08008d;

        public static int common_google_signin_btn_icon_light_focused = 0x7f08008e;

        public static int common_google_signin_btn_icon_light_normal = 0x7f08008f;

        public static int common_google_signin_btn_icon_light_normal_background = 0x7f080090;

        public static int common_google_signin_btn_text_dark = 0x7f080091;

        public static int common_google_signin_btn_text_dark_focused = 0x7f080092;

        public static int common_google_signin_btn_text_dark_normal = 0x7f080093;

        public static int common_google_signin_btn_text_dark_normal_background = 0x7f080094;

        public static int common_google_signin_btn_text_disabled = 0x7f080095;

        public static int common_google_signin_btn_text_light = 0x7f080096;

        public static int common_google_signin_btn_text_light_focused = 0x7f080097;

        public static int common_google_signin_btn_text_light_normal = 0x7f080098;

        public static int common_google_signin_btn_text_light_normal_background = 0x7f080099;

        public static int googleg_disabled_color_18 = 0x7f0800aa;

        public static int googleg_standard_color_18 = 0x7f0800ab;

        public static int ic_call_answer = 0x7f0800b3;

        public static int ic_call_answer_low = 0x7f0800b4;

        public static int ic_call_answer_video = 0x7f0800b5;

        public static int ic_call_answer_video_low = 0x7f0800b6;

        public static int ic_call_decline = 0x7f0800b7;

        public static int ic_call_decline_low = 0x7f0800b8;

        public static int notification_action_background = 0x7f080333;

        public static int notification_bg = 0x7f080334;

        public static int notification_bg_low = 0x7f080335;

        public static int notification_bg_low_normal = 0x7f080336;

        public static int notification_bg_low_pressed = 0x7f080337;

        public static int notification_bg_normal = 0x7f080338;

        public static int notification_bg_normal_pressed = 0x7f080339;

        public static int notification_icon_background = 0x7f08033a;

        public static int notification_oversize_large_icon_bg = 0x7f08033b;

        public static int notification_template_icon_bg = 0x7f08033c;

        public static int notification_template_icon_low_bg = 0x7f08033d;

        public static int notification_tile_bg = 0x7f08033e;

        public static int notify_panel_notification_icon_bg = 0x7f08033f;
    }

    public static final class id {
        private id() {}

        public static int accessibility_action_clickable_span = 0x7f0a0010;

        public static int accessibility_custom_action_0 = 0x7f0a0011;

        public static int accessibility_custom_action_1 = 0x7f0a0012;

        public static int accessibility_custom_action_10 = 0x7f0a0013;

        public static int accessibility_custom_action_11 = 0x7f0a0014;

        public static int accessibility_custom_action_12 = 0x7f0a0015;

        public static int accessibility_custom_action_13 = 0x7f0a0016;

        public static int accessibility_custom_action_14 = 0x7f0a0017;

        public static int accessibility_custom_action_15 = 0x7f0a0018;

        public static int accessibility_custom_action_16 = 0x7f0a0019;

        public static int accessibility_custom_action_17 = 0x7f0a001a;

        public static int accessibility_custom_action_18 = 0x7f0a001b;

        public static int accessibility_custom_action_19 = 0x7f0a001c;

        public static int accessibility_custom_action_2 = 0x7f0a001d;

        public static int accessibility_custom_action_20 = 0x7f0a001e;

        public static int accessibility_custom_action_21 = 0x7f0a001f;

        public static int accessibility_custom_action_22 = 0x7f0a0020;

        public static int accessibility_custom_action_23 = 0x7f0a0021;

        public static int accessibility_custom_action_24 = 0x7f0a0022;

        public static int accessibility_custom_action_25 = 0x7f0a0023;

        public static int accessibility_custom_action_26 = 0x7f0a0024;

        public static int accessibility_custom_action_27 = 0x7f0a0025;

        public static int accessibility_custom_action_28 = 0x7f0a0026;

        public static int accessibility_custom_action_29 = 0x7f0a0027;

        public static int accessibility_custom_action_3 = 0x7f0a0028;

        public static int accessibility_custom_action_30 = 0x7f0a0029;

        public static int accessibility_custom_action_31 = 0x7f0a002a;

        public static int accessibility_custom_action_4 = 0x7f0a002b;

        public static int accessibility_custom_action_5 = 0x7f0a002c;

        public static int accessibility_custom_action_6 = 0x7f0a002d;

        public static int accessibility_custom_action_7 = 0x7f0a002e;

        public static int accessibility_custom_action_8 = 0x7f0a002f;

        public static int accessibility_custom_action_9 = 0x7f0a0030;

        public static int action_container = 0x7f0a003b;

        public static int action_divider = 0x7f0a003d;

        public static int action_image = 0x7f0a003e;

        public static int action_text = 0x7f0a0045;

        public static int actions = 0x7f0a0046;

        public static int adjust_height = 0x7f0a0049;

        public static int adjust_width = 0x7f0a004a;

        public static int async = 0x7f0a0058;

        public static int auto = 0x7f0a0059;

        public static int blocking = 0x7f0a0064;

        public static int bottom = 0x7f0a0065;

        public static int chronometer = 0x7f0a007a;

        public static int dark = 0x7f0a0097;

        public static int dialog_button = 0x7f0a00a4;

        public static int edit_text_id = 0x7f0a00bb;

        public static int end = 0x7f0a00be;

        public static int forever = 0x7f0a00d7;

        public static int fragment_container_view_tag = 0x7f0a00d8;

        public static int hide_ime_id = 0x7f0a00e5;

        public static int icon = 0x7f0a00ee;

        public static int icon_group = 0x7f0a00ef;

        public static int icon_only = 0x7f0a00f0;

        public static int info = 0x7f0a00f8;

        public static int italic = 0x7f0a00fd;

        public static int left = 0x7f0a0103;

        public static int light = 0x7f0a0106;

        public static int line1 = 0x7f0a0107;

        public static int line3 = 0x7f0a0108;

        public static int none = 0x7f0a0156;

        public static int normal = 0x7f0a0157;

        public static int notification_background = 0x7f0a0159;

        public static int notification_main_column = 0x7f0a015a;

        public static int notification_main_column_container = 0x7f0a015b;

        public static int report_drawn = 0x7f0a0187;

        public static int right = 0x7f0a0189;

        public static int right_icon = 0x7f0a018b;

        public static int right_side = 0x7f0a018c;

        public static int special_effects_controller_view_tag = 0x7f0a01b7;

        public static int standard = 0x7f0a01c2;

        public static int start = 0x7f0a01c3;

        public static int tag_accessibility_actions = 0x7f0a01cf;

        public static int tag_accessibility_clickable_spans = 0x7f0a01d0;

        public static int tag_accessibility_heading = 0x7f0a01d1;

        public static int tag_accessibility_pane_title = 0x7f0a01d2;

        public static int tag_on_apply_window_listener = 0x7f0a01d3;

        public static int tag_on_receive_content_listener = 0x7f0a01d4;

        public static int tag_on_receive_content_mime_types = 0x7f0a01d5;

        public static int tag_screen_reader_focusable = 0x7f0a01d6;

        public static int tag_state_description = 0x7f0a01d7;

        public static int tag_transition_group = 0x7f0a01d8;

        public static int tag_unhandled_key_event_manager = 0x7f0a01d9;

        public static int tag_unhandled_key_listeners = 0x7f0a01da;

        public static int tag_window_insets_animation_callback = 0x7f0a01db;

        public static int text = 0x7f0a01dd;

        public static int text2 = 0x7f0a01de;

        public static int time = 0x7f0a01ed;

        public static int title = 0x7f0a01ee;

        public static int top = 0x7f0a01f2;

        public static int view_tree_lifecycle_owner = 0x7f0a0210;

        public static int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0211;

        public static int view_tree_saved_state_registry_owner = 0x7f0a0212;

        public static int view_tree_view_model_store_owner = 0x7f0a0213;

        public static int visible_removing_fragment_view_tag = 0x7f0a0215;

        public static int wide = 0x7f0a0218;
    }

    public static final class integer {
        private integer() {}

        public static int google_play_services_version = 0x7f0b0009;

        public static int status_bar_notification_info_maxnum = 0x7f0b0046;
    }

    public static final class layout {
        private layout() {}

        public static int custom_dialog = 0x7f0d001f;

        public static int ime_base_split_test_activity = 0x7f0d002f;

        public static int ime_secondary_split_test_activity = 0x7f0d0030;

        public static int notification_action = 0x7f0d0064;

        public static int notification_action_tombstone = 0x7f0d0065;

        public static int notification_template_custom_big = 0x7f0d0066;

        public static int notification_template_icon_group = 0x7f0d0067;

        public static int notification_template_part_chronometer = 0x7f0d0068;

        public static int notification_template_part_time = 0x7f0d0069;
    }

    public static final class plurals {
        private plurals() {}

        public static int delete_question_long = 0x7f110001;

        public static int download_text = 0x7f110002;

        public static int entries_count = 0x7f110003;

        public static int hour = 0x7f110004;

        public static int log_entries_count = 0x7f110005;

        public static int merge_question_long = 0x7f110007;

        public static int minute = 0x7f110008;

        public static int paid_for_people = 0x7f11000a;

        public static int people_count = 0x7f11000b;

        public static int pieces_no = 0x7f11000c;

        public static int points_of_interest_count = 0x7f11000d;

        public static int progress_items = 0x7f11000f;

        public static int remaining_downloads_today = 0x7f110010;

        public static int second = 0x7f110011;

        public static int selected_items_multiple = 0x7f110012;

        public static int step = 0x7f110013;

        public static int trips_count = 0x7f110015;

        public static int unit_day = 0x7f110016;

        public static int unit_hour = 0x7f110017;

        public static int unit_minute = 0x7f110018;

        public static int unit_second = 0x7f110019;

        public static int yachts_count = 0x7f11001b;
    }

    public static final class raw {
        private raw() {}

        public static int firebase_common_keep = 0x7f120002;

        public static int firebase_crashlytics_keep = 0x7f120003;

        public static int keep = 0x7f120004;
    }

    public static final class string {
        private string() {}

        public static int absolute_humidity = 0x7f130022;

        public static int acc_digital = 0x7f130023;

        public static int accept = 0x7f130024;

        public static int access_rejected = 0x7f130025;

        public static int account_title = 0x7f130026;

        public static int account_type = 0x7f130027;

        public static int accuracy = 0x7f130028;

        public static int actions = 0x7f130029;

        public static int add = 0x7f13002a;

        public static int additional_content = 0x7f13002b;

        public static int additional_content_required = 0x7f13002c;

        public static int additional_content_update = 0x7f13002d;

        public static int ah_digital = 0x7f13002e;

        public static int air_digital = 0x7f13002f;

        public static int all_crew_members = 0x7f130030;

        public static int amount_currency = 0x7f130031;

        public static int and = 0x7f13003d;

        public static int angle_digital = 0x7f13003f;

        public static int api_key = 0x7f130040;

        public static int app_name = 0x7f130041;

        public static int apparent_wind_angle = 0x7f130043;

        public static int apparent_wind_direction = 0x7f130044;

        public static int apparent_wind_speed = 0x7f130045;

        public static int area_too_large = 0x7f130048;

        public static int arrival_not_after = 0x7f13004d;

        public static int arrival_not_before = 0x7f13004e;

        public static int arrival_window = 0x7f13004f;

        public static int author_email = 0x7f130052;

        public static int author_email_url = 0x7f130053;

        public static int author_web = 0x7f130054;

        public static int author_web_url = 0x7f130055;

        public static int average_speed = 0x7f130056;

        public static int avg_digital = 0x7f130057;

        public static int awa_digital = 0x7f130058;

        public static int awd_digital = 0x7f130059;

        public static int aws_digital = 0x7f13005a;

        public static int back = 0x7f13005b;

        public static int background = 0x7f13005c;

        public static int backup = 0x7f13005d;

        public static int backup_app_data = 0x7f13005e;

        public static int balance = 0x7f130065;

        public static int bar_digital = 0x7f130067;

        public static int barcode = 0x7f130068;

        public static int barcode_detection_setup_failed = 0x7f130069;

        public static int barcode_scan = 0x7f13006a;

        public static int barcode_scanner = 0x7f13006b;

        public static int barometer = 0x7f13006c;

        public static int battery_num = 0x7f13006d;

        public static int bearing = 0x7f13006e;

        public static int bilge = 0x7f13006f;

        public static int board_cash = 0x7f130081;

        public static int boat = 0x7f130082;

        public static int boolean_failed = 0x7f130083;

        public static int boolean_ok = 0x7f130084;

        public static int brg_digital = 0x7f13008b;

        public static int calculating = 0x7f13008c;

        public static int calculations = 0x7f13008d;

        public static int call_notification_answer_action = 0x7f13008e;

        public static int call_notification_answer_video_action = 0x7f13008f;

        public static int call_notification_decline_action = 0x7f130090;

        public static int call_notification_hang_up_action = 0x7f130091;

        public static int call_notification_incoming_text = 0x7f130092;

        public static int call_notification_ongoing_text = 0x7f130093;

        public static int call_notification_screening_text = 0x7f130094;

        public static int camera = 0x7f130095;

        public static int cash_deposit = 0x7f130096;

        public static int category = 0x7f130097;

        public static int check_in = 0x7f1300a8;

        public static int check_out = 0x7f1300a9;

        public static int checklist = 0x7f1300aa;

        public static int clear = 0x7f1300ab;

        public static int close = 0x7f1300ad;

        public static int clouds = 0x7f1300b0;

        public static int cnd_digital = 0x7f1300b1;

        public static int cockpit = 0x7f1300b2;

        public static int cog_digital = 0x7f1300b3;

        public static int comma = 0x7f1300b5;

        public static int comment = 0x7f1300b6;

        public static int common_google_play_services_enable_button = 0x7f1300b7;

        public static int common_google_play_services_enable_text = 0x7f1300b8;

        public static int common_google_play_services_enable_title = 0x7f1300b9;

        public static int common_google_play_services_install_button = 0x7f1300ba;

        public static int common_google_play_services_install_text = 0x7f1300bb;

        public static int common_google_play_services_install_title = 0x7f1300bc;

        public static int common_google_play_services_notification_channel_name = 0x7f1300bd;

        public static int common_google_play_services_notification_ticker = 0x7f1300be;

        public static int common_google_play_services_unknown_issue = 0x7f1300bf;

        public static int common_google_play_services_unsupported_text = 0x7f1300c0;

        public static int common_google_play_services_update_button = 0x7f1300c1;

        public static int common_google_play_services_update_text = 0x7f1300c2;

        public static int common_google_play_services_update_title = 0x7f1300c3;

        public static int common_google_play_services_updating_text = 0x7f1300c4;

        public static int common_google_play_services_wear_update_text = 0x7f1300c5;

        public static int common_open_on_phone = 0x7f1300c6;

        public static int common_signin_button_text = 0x7f1300c7;

        public static int common_signin_button_text_long = 0x7f1300c8;
        public static int compass = 0x7f1300c9;
        public static int compass_cog = 0x7f1300cd;

        public static int conditions = 0x7f1300d2;

        public static int connected = 0x7f1300d3;

        public static int conversations = 0x7f1300de;

        public static int converted = 0x7f1300df;

        public static int coordinates = 0x7f1300e0;

        public static int countdown = 0x7f1300e1;

        public static int course_over_ground = 0x7f1300e2;

        public static int crew = 0x7f1300e9;

        public static int crew_member_add = 0x7f1300ea;

        public static int cross_track_error = 0x7f1300eb;

        public static int currency = 0x7f1300ec;

        public static int data = 0x7f1300ed;

        public static int data_set = 0x7f1300ee;

        public static int days_no = 0x7f1300ef;

        public static int decline = 0x7f1300f0;

        public static int delete = 0x7f1300f7;

        public static int delete_question_item = 0x7f1300f8;

        public static int delete_question_item_data = 0x7f1300f9;

        public static int delete_question_short = 0x7f1300fa;

        public static int deleted = 0x7f1300fb;

        public static int deleted_not = 0x7f1300fc;

        public static int demo = 0x7f1300fd;

        public static int demo_message = 0x7f1300fe;

        public static int depth = 0x7f1300ff;

        public static int description = 0x7f130100;

        public static int destination = 0x7f130101;

        public static int deviation = 0x7f130102;

        public static int dew_point = 0x7f130103;

        public static int dialog_coordinates_title = 0x7f130105;

        public static int direction_e = 0x7f13010d;

        public static int direction_n = 0x7f130112;

        public static int direction_s = 0x7f13011d;

        public static int direction_w = 0x7f130128;

        public static int discard = 0x7f13012d;

        public static int dismiss = 0x7f13012e;

        public static int distance = 0x7f13012f;

        public static int do_not_show_again = 0x7f130130;

        public static int download = 0x7f130131;

        public static int download_data_question = 0x7f130132;

        public static int download_data_title = 0x7f130133;

        public static int download_title = 0x7f130139;

        public static int dp_digital = 0x7f13013a;

        public static int dpt_digital = 0x7f13013b;

        public static int drawer_close = 0x7f13013c;

        public static int drawer_open = 0x7f13013d;

        public static int drips_per_minute = 0x7f13013e;

        public static int dst_digital = 0x7f130140;

        public static int edit = 0x7f130142;

        public static int email = 0x7f130143;

        public static int empty = 0x7f130144;

        public static int empty_list = 0x7f130145;

        public static int enable = 0x7f130146;

        public static int end = 0x7f130147;

        public static int engine = 0x7f130148;

        public static int error_cant_lock_position_desc = 0x7f13014a;

        public static int error_cant_lock_position_title = 0x7f13014b;

        public static int error_could_not_send_message = 0x7f13014c;

        public static int error_duplicate = 0x7f13014d;

        public static int error_email = 0x7f13014e;

        public static int error_invalid = 0x7f130150;

        public static int error_invalid_field = 0x7f130151;

        public static int error_invalid_split = 0x7f130152;

        public static int error_mac = 0x7f130153;

        public static int error_no_ongoing_trip_title = 0x7f130154;

        public static int error_number = 0x7f130155;

        public static int error_package_name_invalid = 0x7f130156;

        public static int error_phone_number = 0x7f130157;

        public static int error_required_compass_field = 0x7f130158;

        public static int error_required_field = 0x7f130159;

        public static int error_same_as_last_entry = 0x7f13015a;

        public static int error_too_long = 0x7f130164;

        public static int error_too_short = 0x7f130165;

        public static int error_unexpected = 0x7f130166;

        public static int error_uri_invalid = 0x7f130167;

        public static int estimated_time_en_route = 0x7f130168;

        public static int estimated_time_of_arrival = 0x7f130169;

        public static int eta_digital = 0x7f13016a;

        public static int ete_digital = 0x7f13016b;

        public static int exchange_rates = 0x7f13016c;

        public static int exhaust = 0x7f13016d;

        public static int expenses = 0x7f13016e;

        public static int experience_hint = 0x7f13016f;

        public static int expiration_date = 0x7f130170;

        public static int expiration_date_new = 0x7f130171;

        public static int export_radio_all_data = 0x7f130183;

        public static int file_open = 0x7f13018e;

        public static int first_mate = 0x7f130190;

        public static int fix_timezone = 0x7f130191;

        public static int forecast = 0x7f13019c;

        public static int format = 0x7f13019d;

        public static int free_space = 0x7f13019e;

        public static int from_someone = 0x7f13019f;

        public static int fuel = 0x7f1301a0;

        public static int funds = 0x7f1301a1;

        public static int gas = 0x7f1301a4;

        public static int generate = 0x7f1301a7;

        public static int get_api_key = 0x7f1301a8;

        public static int google_drive = 0x7f1301ac;

        public static int gps = 0x7f1301b0;

        public static int gps_disabled = 0x7f1301b1;

        public static int gps_status = 0x7f1301b2;

        public static int gps_turn_on = 0x7f1301b3;

        public static int graph = 0x7f1301b5;

        public static int grid = 0x7f1301b6;

        public static int group = 0x7f1301b7;

        public static int group_all = 0x7f1301b8;

        public static int group_contacts = 0x7f1301b9;

        public static int group_no_group = 0x7f1301ba;

        public static int group_unknown = 0x7f1301bb;

        public static int gusts = 0x7f1301bc;

        public static int hdg_digital = 0x7f1301bd;

        public static int heading = 0x7f1301be;

        public static int helm = 0x7f1301c0;

        public static int help = 0x7f1301c1;

        public static int hint = 0x7f1301c4;

        public static int host_ip = 0x7f1301c5;

        public static int hours = 0x7f1301c6;

        public static int humidity = 0x7f1301c7;

        public static int image_contains_exif_question = 0x7f1301c9;

        public static int image_contains_exif_title = 0x7f1301ca;

        public static int import_string = 0x7f1301cb;

        public static int instrument_alarms = 0x7f1301d1;

        public static int instrument_alarms_summary = 0x7f1301d2;

        public static int instruments = 0x7f1301d3;

        public static int interval = 0x7f1301d9;

        public static int item = 0x7f1301da;

        public static int item_new = 0x7f1301db;

        public static int last_update = 0x7f1301e3;

        public static int lat_digital = 0x7f1301e4;

        public static int latitude = 0x7f1301e5;

        public static int light_navigation = 0x7f1301f1;

        public static int lights = 0x7f1301f2;

        public static int lights_anchor = 0x7f1301f3;

        public static int lights_and_sails = 0x7f1301f4;

        public static int lights_navigation = 0x7f1301f5;

        public static int lights_navigation_engine = 0x7f1301f6;

        public static int listening_tcp = 0x7f1301f7;

        public static int listening_udp = 0x7f1301f8;

        public static int lng_digital = 0x7f1301fa;

        public static int load_failed = 0x7f1301fb;

        public static int loading = 0x7f1301fc;

        public static int loc_digital = 0x7f1301fd;

        public static int local = 0x7f1301fe;

        public static int local_storage = 0x7f1301ff;

        public static int location = 0x7f130200;

        public static int log = 0x7f130201;

        public static int log_digital = 0x7f130202;

        public static int log_entry = 0x7f130203;

        public static int log_entry_new = 0x7f130204;

        public static int log_list = 0x7f130205;

        public static int log_list_all = 0x7f130206;

        public static int log_offset = 0x7f130207;

        public static int log_trip = 0x7f13020a;

        public static int login = 0x7f13020b;

        public static int logout = 0x7f13020c;

        public static int longitude = 0x7f13020d;

        public static int lop_list = 0x7f130210;

        public static int maintenance = 0x7f13025a;

        public static int map = 0x7f130276;

        public static int max_digital = 0x7f1302a3;

        public static int maximal_speed = 0x7f1302a4;

        public static int merge = 0x7f1302a5;

        public static int merge_question_short = 0x7f1302a6;

        public static int messages = 0x7f1302a7;

        public static int mime_type = 0x7f1302af;

        public static int mob = 0x7f1302b1;

        public static int mob_stop_question = 0x7f1302b2;

        public static int model = 0x7f1302b3;

        public static int move = 0x7f1302b4;

        public static int move_to = 0x7f1302b5;

        public static int moving = 0x7f1302b6;

        public static int name = 0x7f1302f7;

        public static int narrative = 0x7f1302f8;

        public static int narrative_section = 0x7f130317;

        public static int navigation = 0x7f130346;

        public static int next = 0x7f13034c;

        public static int no = 0x7f13034e;

        public static int no_thanks = 0x7f13034f;

        public static int none = 0x7f130350;

        public static int not_configured = 0x7f130351;

        public static int number = 0x7f130353;

        public static int occupied = 0x7f130354;

        public static int off = 0x7f130355;

        public static int oil = 0x7f130356;

        public static int origin = 0x7f13035b;

        public static int our = 0x7f13035d;

        public static int overlay_transparency = 0x7f13035e;

        public static int paid_by = 0x7f130368;

        public static int paid_by_all = 0x7f130369;

        public static int paid_by_all_short = 0x7f13036a;

        public static int paid_by_someone = 0x7f13036b;

        public static int paid_for = 0x7f13036c;

        public static int paid_from_board_cash = 0x7f13036d;

        public static int part_a = 0x7f13036e;

        public static int part_b = 0x7f13036f;

        public static int passage_planner = 0x7f130371;

        public static int password = 0x7f130372;

        public static int pause = 0x7f130378;

        public static int payload = 0x7f130379;

        public static int people = 0x7f13037a;

        public static int people_no = 0x7f13037b;

        public static int photo = 0x7f130384;

        public static int photo_pick = 0x7f130387;

        public static int photo_take = 0x7f130388;

        public static int photos = 0x7f130389;

        public static int pieces = 0x7f13038a;

        public static int pieces_unit = 0x7f13038b;

        public static int plan = 0x7f13038e;

        public static int points_of_interests = 0x7f1303a3;

        public static int polygon = 0x7f1303a4;

        public static int port = 0x7f1303a5;

        public static int position_fix = 0x7f1303a8;

        public static int position_lock = 0x7f1303a9;

        public static int position_unlock = 0x7f1303aa;

        public static int premium = 0x7f1303ec;

        public static int press_one_more_back_to_exit = 0x7f1303f1;

        public static int pressure = 0x7f1303f2;

        public static int previous = 0x7f1303fa;

        public static int product = 0x7f1303fb;

        public static int product_add = 0x7f1303fc;

        public static int protocol = 0x7f1303fe;

        public static int protocol_tcp = 0x7f1303ff;

        public static int protocol_udp = 0x7f130400;

        public static int quantity = 0x7f130401;

        public static int radio_operator = 0x7f130404;

        public static int radius = 0x7f130405;

        public static int rain = 0x7f130406;

        public static int range = 0x7f13040d;

        public static int rate = 0x7f130410;

        public static int read = 0x7f130411;

        public static int refresh = 0x7f130412;

        public static int relative_humidity = 0x7f130413;

        public static int remember_decision = 0x7f130414;

        public static int remove = 0x7f130415;

        public static int remove_item = 0x7f130416;

        public static int required_version = 0x7f130417;

        public static int reset = 0x7f130418;

        public static int reset_screens_question = 0x7f130419;

        public static int restore = 0x7f13041a;

        public static int rh_digital = 0x7f13041f;

        public static int rng_digital = 0x7f130420;

        public static int rooted_dialog_message = 0x7f130421;

        public static int rooted_dialog_title = 0x7f130422;

        public static int route = 0x7f130423;

        public static int route_empty = 0x7f130424;

        public static int routes = 0x7f130425;

        public static int routes_new = 0x7f130426;

        public static int rpm = 0x7f130427;

        public static int rpm_digital = 0x7f130428;

        public static int rpm_na = 0x7f130429;

        public static int sails = 0x7f13042a;

        public static int save = 0x7f13042f;

        public static int save_question_long = 0x7f130430;

        public static int save_question_short = 0x7f130431;

        public static int saved = 0x7f130432;

        public static int saved_not = 0x7f130433;

        public static int screen_always_on = 0x7f130434;

        public static int sea = 0x7f13043f;

        public static int search = 0x7f13044e;

        public static int searching = 0x7f130451;

        public static int select_all = 0x7f130455;

        public static int select_area = 0x7f130456;

        public static int select_screen_parts = 0x7f130457;

        public static int selected_items = 0x7f130459;

        public static int sensors = 0x7f13045a;

        public static int set = 0x7f13045b;

        public static int settings = 0x7f13045c;

        public static int setup = 0x7f13045d;

        public static int show_on_map = 0x7f13045e;

        public static int size = 0x7f1304bd;

        public static int size_value = 0x7f1304be;

        public static int skipper = 0x7f1304bf;

        public static int sky = 0x7f1304c0;

        public static int slash = 0x7f1304c2;

        public static int sog_digital = 0x7f1304c3;

        public static int sonar_toggle = 0x7f1304c4;

        public static int source = 0x7f1304c5;

        public static int speed = 0x7f1304c7;

        public static int speed_digital = 0x7f1304c8;

        public static int speed_max = 0x7f1304c9;

        public static int speed_min = 0x7f1304ca;

        public static int speed_over_ground = 0x7f1304cb;

        public static int speed_sog = 0x7f1304cc;

        public static int split_absolute = 0x7f1304d1;

        public static int split_equally = 0x7f1304d2;

        public static int split_percent = 0x7f1304d3;

        public static int sst_digital = 0x7f1304d8;

        public static int start = 0x7f1304d9;

        public static int startline = 0x7f1304da;

        public static int status_bar_notification_info_overflow = 0x7f1304e0;

        public static int stop = 0x7f1304e1;

        public static int storage = 0x7f1304e2;

        public static int submit = 0x7f1304e3;

        public static int sunrise = 0x7f1304e4;

        public static int sunset = 0x7f1304e5;

        public static int supported = 0x7f1304ef;

        public static int supported_devices = 0x7f1304f0;

        public static int synchronize = 0x7f1304f2;

        public static int synchronize_notification_progress_text = 0x7f1304f6;

        public static int synchronize_photos = 0x7f1304f8;

        public static int target_location = 0x7f1304fa;

        public static int target_set_as = 0x7f1304fb;

        public static int target_unset_as = 0x7f1304fc;

        public static int temp = 0x7f1304fd;

        public static int temperature = 0x7f1304fe;

        public static int temperature_air = 0x7f1304ff;

        public static int temperature_water = 0x7f130503;

        public static int time = 0x7f130507;

        public static int time_step = 0x7f13050a;

        public static int time_to_burn = 0x7f13050b;

        public static int time_to_go = 0x7f13050c;

        public static int tke_digital = 0x7f13050d;

        public static int track = 0x7f130511;

        public static int track_error = 0x7f130512;

        public static int trg_digital = 0x7f130513;

        public static int trip_pause = 0x7f130518;

        public static int trip_prepare = 0x7f13055d;

        public static int trip_resume = 0x7f130563;

        public static int trip_start = 0x7f130564;

        public static int trip_stop = 0x7f130567;

        public static int trips = 0x7f130568;

        public static int trips_preparations = 0x7f130569;

        public static int trk_digital = 0x7f13056a;

        public static int true_wind_angle = 0x7f13056b;

        public static int true_wind_direction = 0x7f13056c;

        public static int true_wind_speed = 0x7f13056d;

        public static int ttb_digital = 0x7f13056e;

        public static int ttg_digital = 0x7f13056f;

        public static int turn_off = 0x7f130570;

        public static int turn_on = 0x7f130571;

        public static int twa_digital = 0x7f130572;

        public static int twd_digital = 0x7f130573;

        public static int tws_digital = 0x7f130574;

        public static int type = 0x7f130575;

        public static int understood = 0x7f130576;

        public static int unit = 0x7f130577;

        public static int units = 0x7f130578;

        public static int units_cannot_change = 0x7f130579;

        public static int units_change_info = 0x7f13057a;

        public static int unknown = 0x7f130580;

        public static int update = 0x7f130581;

        public static int update_available = 0x7f130582;

        public static int update_every = 0x7f130583;

        public static int updating = 0x7f130584;

        public static int upload = 0x7f130585;

        public static int upload_failed = 0x7f130586;

        public static int uploading = 0x7f130587;

        public static int uploading_progress = 0x7f130588;

        public static int url = 0x7f130589;

        public static int valid_until = 0x7f13058a;

        public static int value_string = 0x7f13058b;

        public static int var_digital = 0x7f13058c;

        public static int variation = 0x7f13058d;

        public static int velocity_made_good = 0x7f13058e;

        public static int visibility = 0x7f13058f;

        public static int vmg_digital = 0x7f130594;

        public static int water = 0x7f13059e;

        public static int water_current = 0x7f13059f;

        public static int wave_height = 0x7f1305a0;

        public static int waypoint = 0x7f1305a1;

        public static int waypoints = 0x7f1305a2;

        public static int waypoints_new = 0x7f1305a3;

        public static int wind = 0x7f1305b5;

        public static int wind_direction = 0x7f1305b6;

        public static int wind_speed = 0x7f1305bc;

        public static int wind_strength = 0x7f1305bd;

        public static int wpt_digital = 0x7f1305cc;

        public static int write = 0x7f1305cd;

        public static int writeable = 0x7f1305ce;

        public static int xte_digital = 0x7f1305cf;

        public static int yacht = 0x7f1305d0;

        public static int yacht_list = 0x7f1305d6;

        public static int yes = 0x7f1305fa;

        public static int zoom = 0x7f1305fb;
    }

    public static final class style {
        private style() {}

        public static int TextAppearance_Compat_Notification = 0x7f1401cf;

        public static int TextAppearance_Compat_Notification_Info = 0x7f1401d0;

        public static int TextAppearance_Compat_Notification_Line2 = 0x7f1401d1;

        public static int TextAppearance_Compat_Notification_Time = 0x7f1401d2;

        public static int TextAppearance_Compat_Notification_Title = 0x7f1401d3;

        public static int Widget_Compat_NotificationActionContainer = 0x7f140340;

        public static int Widget_Compat_NotificationActionText = 0x7f140341;

        public static int Widget_Support_CoordinatorLayout = 0x7f140476;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] Capability = { 0x7f0403c4, 0x7f0403f9 };

        public static int Capability_queryPatterns = 0;

        public static int Capability_shortcutMatchRequired = 1;

        public static int[] ColorStateListItem = { 0x010101a5, 0x0101031f, 0x01010647, 0x7f04002f, 0x7f040289 };

        public static int ColorStateListItem_alpha = 3;

        public static int ColorStateListItem_android_alpha = 1;

        public static int ColorStateListItem_android_color = 0;

        public static int ColorStateListItem_android_lStar = 2;

        public static int ColorStateListItem_lStar = 4;

        public static int[] CoordinatorLayout = { 0x7f040288, 0x7f040433 };

        public static int[] CoordinatorLayout_Layout = { 0x010100b3, 0x7f040299, 0x7f04029a, 0x7f04029b, 0x7f0402cc, 0x7f0402d6, 0x7f0402d7 };

        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;

        public static int CoordinatorLayout_Layout_layout_anchor = 1;

        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;

        public static int CoordinatorLayout_Layout_layout_behavior = 3;

        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;

        public static int CoordinatorLayout_Layout_layout_keyline = 6;

        public static int CoordinatorLayout_keylines = 0;

        public static int CoordinatorLayout_statusBarBackground = 1;

        public static int[] FontFamily = { 0x7f04020f, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216 };

        public static int FontFamily_fontProviderAuthority = 0;

        public static int FontFamily_fontProviderCerts = 1;

        public static int FontFamily_fontProviderFallbackQuery = 2;

        public static int FontFamily_fontProviderFetchStrategy = 3;

        public static int FontFamily_fontProviderFetchTimeout = 4;

        public static int FontFamily_fontProviderPackage = 5;

        public static int FontFamily_fontProviderQuery = 6;

        public static int FontFamily_fontProviderSystemFontFamily = 7;

        public static int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f04020d, 0x7f040217, 0x7f040218, 0x7f040219, 0x7f0404fe };

        public static int FontFamilyFont_android_font = 0;

        public static int FontFamilyFont_android_fontStyle = 2;

        public static int FontFamilyFont_android_fontVariationSettings = 4;

        public static int FontFamilyFont_android_fontWeight = 1;

        public static int FontFamilyFont_android_ttcIndex = 3;

        public static int FontFamilyFont_font = 5;

        public static int FontFamilyFont_fontStyle = 6;

        public static int FontFamilyFont_fontVariationSettings = 7;

        public static int FontFamilyFont_fontWeight = 8;

        public static int FontFamilyFont_ttcIndex = 9;

        public static int[] Fragment = { 0x01010003, 0x010100d0, 0x010100d1 };

        public static int Fragment_android_id = 1;

        public static int Fragment_android_name = 0;

        public static int Fragment_android_tag = 2;

        public static int[] FragmentContainerView = { 0x01010003, 0x010100d1 };

        public static int FragmentContainerView_android_name = 0;

        public static int FragmentContainerView_android_tag = 1;

        public static int[] GradientColor = { 0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513 };

        public static int GradientColor_android_centerColor = 7;

        public static int GradientColor_android_centerX = 3;

        public static int GradientColor_android_centerY = 4;

        public static int GradientColor_android_endColor = 1;

        public static int GradientColor_android_endX = 10;

        public static int GradientColor_android_endY = 11;

        public static int GradientColor_android_gradientRadius = 5;

        public static int GradientColor_android_startColor = 0;

        public static int GradientColor_android_startX = 8;

        public static int GradientColor_android_startY = 9;

        public static int GradientColor_android_tileMode = 6;

        public static int GradientColor_android_type = 2;

        public static int[] GradientColorItem = { 0x010101a5, 0x01010514 };

        public static int GradientColorItem_android_color = 0;

        public static int GradientColorItem_android_offset = 1;

        public static int[] LoadingImageView = { 0x7f0400dd, 0x7f040252, 0x7f040253 };

        public static int LoadingImageView_circleCrop = 0;

        public static int LoadingImageView_imageAspectRatio = 1;

        public static int LoadingImageView_imageAspectRatioAdjust = 2;

        public static int[] SignInButton = { 0x7f040099, 0x7f040127, 0x7f0403de };

        public static int SignInButton_buttonSize = 0;

        public static int SignInButton_colorScheme = 1;

        public static int SignInButton_scopeUris = 2;
    }

    public static final class xml {
        private xml() {}

        public static int ga_ad_services_config = 0x7f160005;
    }
}

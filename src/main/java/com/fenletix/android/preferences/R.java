package com.fenletix.android.preferences;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in = 2130771996;

        private anim() {
        }
    }

    public static final class animator {
        public static int fragment_close_enter = 2130837507;
        public static int fragment_close_exit = 2130837508;
        public static int fragment_fade_enter = 2130837509;
        public static int fragment_fade_exit = 2130837510;
        public static int fragment_open_enter = 2130837511;
        public static int fragment_open_exit = 2130837512;

        private animator() {
        }
    }

    public static final class attr {
        public static int alpha = 2130968623;
        public static int buttonSize = 2130968729;
        public static int circleCrop = 2130968797;
        public static int colorScheme = 2130968871;
        public static int coordinatorLayoutStyle = 2130968919;
        public static int font = 2130969101;
        public static int fontProviderAuthority = 2130969103;
        public static int fontProviderCerts = 2130969104;
        public static int fontProviderFallbackQuery = 2130969105;
        public static int fontProviderFetchStrategy = 2130969106;
        public static int fontProviderFetchTimeout = 2130969107;
        public static int fontProviderPackage = 2130969108;
        public static int fontProviderQuery = 2130969109;
        public static int fontProviderSystemFontFamily = 2130969110;
        public static int fontStyle = 2130969111;
        public static int fontVariationSettings = 2130969112;
        public static int fontWeight = 2130969113;
        public static int imageAspectRatio = 2130969170;
        public static int imageAspectRatioAdjust = 2130969171;
        public static int keylines = 2130969224;
        public static int lStar = 2130969225;
        public static int layout_anchor = 2130969241;
        public static int layout_anchorGravity = 2130969242;
        public static int layout_behavior = 2130969243;
        public static int layout_dodgeInsetEdges = 2130969292;
        public static int layout_insetEdge = 2130969302;
        public static int layout_keyline = 2130969303;
        public static int nestedScrollViewStyle = 2130969473;
        public static int queryPatterns = 2130969540;
        public static int scopeUris = 2130969566;
        public static int shortcutMatchRequired = 2130969593;
        public static int statusBarBackground = 2130969651;
        public static int ttcIndex = 2130969854;

        private attr() {
        }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = 2131099675;
        public static int androidx_core_secondary_text_default_material_light = 2131099676;
        public static int call_notification_answer_color = 2131099690;
        public static int call_notification_decline_color = 2131099691;
        public static int common_google_signin_btn_text_dark = 2131099696;
        public static int common_google_signin_btn_text_dark_default = 2131099697;
        public static int common_google_signin_btn_text_dark_disabled = 2131099698;
        public static int common_google_signin_btn_text_dark_focused = 2131099699;
        public static int common_google_signin_btn_text_dark_pressed = 2131099700;
        public static int common_google_signin_btn_text_light = 2131099701;
        public static int common_google_signin_btn_text_light_default = 2131099702;
        public static int common_google_signin_btn_text_light_disabled = 2131099703;
        public static int common_google_signin_btn_text_light_focused = 2131099704;
        public static int common_google_signin_btn_text_light_pressed = 2131099705;
        public static int common_google_signin_btn_tint = 2131099706;
        public static int notification_action_color_filter = 2131100428;
        public static int notification_icon_bg_color = 2131100429;
        public static int ripple_material_light = 2131100460;
        public static int secondary_text_default_material_light = 2131100465;
        public static int vector_tint_color = 2131100487;
        public static int vector_tint_theme_color = 2131100488;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165270;
        public static int compat_button_inset_vertical_material = 2131165271;
        public static int compat_button_padding_horizontal_material = 2131165272;
        public static int compat_button_padding_vertical_material = 2131165273;
        public static int compat_control_corner_material = 2131165274;
        public static int compat_notification_large_icon_max_height = 2131165275;
        public static int compat_notification_large_icon_max_width = 2131165276;
        public static int notification_action_icon_size = 2131165964;
        public static int notification_action_text_size = 2131165965;
        public static int notification_big_circle_margin = 2131165966;
        public static int notification_content_margin_start = 2131165967;
        public static int notification_large_icon_height = 2131165968;
        public static int notification_large_icon_width = 2131165969;
        public static int notification_main_column_padding_top = 2131165970;
        public static int notification_media_narrow_margin = 2131165971;
        public static int notification_right_icon_size = 2131165972;
        public static int notification_right_side_padding_top = 2131165973;
        public static int notification_small_icon_background_padding = 2131165974;
        public static int notification_small_icon_size_as_large = 2131165975;
        public static int notification_subtext_size = 2131165976;
        public static int notification_top_pad = 2131165977;
        public static int notification_top_pad_large_text = 2131165978;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int common_full_open_on_phone = 2131230855;
        public static int common_google_signin_btn_icon_dark = 2131230856;
        public static int common_google_signin_btn_icon_dark_focused = 2131230857;
        public static int common_google_signin_btn_icon_dark_normal = 2131230858;
        public static int common_google_signin_btn_icon_dark_normal_background = 2131230859;
        public static int common_google_signin_btn_icon_disabled = 2131230860;
        public static int common_google_signin_btn_icon_light = 2131230861;
        public static int common_google_signin_btn_icon_light_focused = 2131230862;
        public static int common_google_signin_btn_icon_light_normal = 2131230863;
        public static int common_google_signin_btn_icon_light_normal_background = 2131230864;
        public static int common_google_signin_btn_text_dark = 2131230865;
        public static int common_google_signin_btn_text_dark_focused = 2131230866;
        public static int common_google_signin_btn_text_dark_normal = 2131230867;
        public static int common_google_signin_btn_text_dark_normal_background = 2131230868;
        public static int common_google_signin_btn_text_disabled = 2131230869;
        public static int common_google_signin_btn_text_light = 2131230870;
        public static int common_google_signin_btn_text_light_focused = 2131230871;
        public static int common_google_signin_btn_text_light_normal = 2131230872;
        public static int common_google_signin_btn_text_light_normal_background = 2131230873;
        public static int googleg_disabled_color_18 = 2131230890;
        public static int googleg_standard_color_18 = 2131230891;
        public static int ic_call_answer = 2131230899;
        public static int ic_call_answer_low = 2131230900;
        public static int ic_call_answer_video = 2131230901;
        public static int ic_call_answer_video_low = 2131230902;
        public static int ic_call_decline = 2131230903;
        public static int ic_call_decline_low = 2131230904;
        public static int notification_action_background = 2131231539;
        public static int notification_bg = 2131231540;
        public static int notification_bg_low = 2131231541;
        public static int notification_bg_low_normal = 2131231542;
        public static int notification_bg_low_pressed = 2131231543;
        public static int notification_bg_normal = 2131231544;
        public static int notification_bg_normal_pressed = 2131231545;
        public static int notification_icon_background = 2131231546;
        public static int notification_oversize_large_icon_bg = 2131231547;
        public static int notification_template_icon_bg = 2131231548;
        public static int notification_template_icon_low_bg = 2131231549;
        public static int notification_tile_bg = 2131231550;
        public static int notify_panel_notification_icon_bg = 2131231551;

        private drawable() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131361808;
        public static int accessibility_custom_action_0 = 2131361809;
        public static int accessibility_custom_action_1 = 2131361810;
        public static int accessibility_custom_action_10 = 2131361811;
        public static int accessibility_custom_action_11 = 2131361812;
        public static int accessibility_custom_action_12 = 2131361813;
        public static int accessibility_custom_action_13 = 2131361814;
        public static int accessibility_custom_action_14 = 2131361815;
        public static int accessibility_custom_action_15 = 2131361816;
        public static int accessibility_custom_action_16 = 2131361817;
        public static int accessibility_custom_action_17 = 2131361818;
        public static int accessibility_custom_action_18 = 2131361819;
        public static int accessibility_custom_action_19 = 2131361820;
        public static int accessibility_custom_action_2 = 2131361821;
        public static int accessibility_custom_action_20 = 2131361822;
        public static int accessibility_custom_action_21 = 2131361823;
        public static int accessibility_custom_action_22 = 2131361824;
        public static int accessibility_custom_action_23 = 2131361825;
        public static int accessibility_custom_action_24 = 2131361826;
        public static int accessibility_custom_action_25 = 2131361827;
        public static int accessibility_custom_action_26 = 2131361828;
        public static int accessibility_custom_action_27 = 2131361829;
        public static int accessibility_custom_action_28 = 2131361830;
        public static int accessibility_custom_action_29 = 2131361831;
        public static int accessibility_custom_action_3 = 2131361832;
        public static int accessibility_custom_action_30 = 2131361833;
        public static int accessibility_custom_action_31 = 2131361834;
        public static int accessibility_custom_action_4 = 2131361835;
        public static int accessibility_custom_action_5 = 2131361836;
        public static int accessibility_custom_action_6 = 2131361837;
        public static int accessibility_custom_action_7 = 2131361838;
        public static int accessibility_custom_action_8 = 2131361839;
        public static int accessibility_custom_action_9 = 2131361840;
        public static int action_container = 2131361851;
        public static int action_divider = 2131361853;
        public static int action_image = 2131361854;
        public static int action_text = 2131361861;
        public static int actions = 2131361862;
        public static int adjust_height = 2131361865;
        public static int adjust_width = 2131361866;
        public static int androidx_compose_ui_view_composition_context = 2131361873;
        public static int async = 2131361880;
        public static int auto = 2131361881;
        public static int blocking = 2131361892;
        public static int bottom = 2131361893;
        public static int chronometer = 2131361914;
        public static int compose_view_saveable_id_tag = 2131361924;
        public static int consume_window_insets_tag = 2131361928;
        public static int dark = 2131361943;
        public static int dialog_button = 2131361956;
        public static int edit_text_id = 2131361979;
        public static int end = 2131361982;
        public static int forever = 2131362007;
        public static int fragment_container_view_tag = 2131362008;
        public static int hide_graphics_layer_in_inspector_tag = 2131362020;
        public static int hide_ime_id = 2131362021;
        public static int hide_in_inspector_tag = 2131362022;
        public static int icon = 2131362030;
        public static int icon_group = 2131362031;
        public static int icon_only = 2131362032;
        public static int info = 2131362040;
        public static int inspection_slot_table_set = 2131362041;
        public static int italic = 2131362045;
        public static int left = 2131362051;
        public static int light = 2131362054;
        public static int line1 = 2131362055;
        public static int line3 = 2131362056;
        public static int none = 2131362134;
        public static int normal = 2131362135;
        public static int notification_background = 2131362137;
        public static int notification_main_column = 2131362138;
        public static int notification_main_column_container = 2131362139;
        public static int report_drawn = 2131362183;
        public static int right = 2131362185;
        public static int right_icon = 2131362187;
        public static int right_side = 2131362188;
        public static int special_effects_controller_view_tag = 2131362231;
        public static int standard = 2131362242;
        public static int start = 2131362243;
        public static int tag_accessibility_actions = 2131362255;
        public static int tag_accessibility_clickable_spans = 2131362256;
        public static int tag_accessibility_heading = 2131362257;
        public static int tag_accessibility_pane_title = 2131362258;
        public static int tag_on_apply_window_listener = 2131362259;
        public static int tag_on_receive_content_listener = 2131362260;
        public static int tag_on_receive_content_mime_types = 2131362261;
        public static int tag_screen_reader_focusable = 2131362262;
        public static int tag_state_description = 2131362263;
        public static int tag_transition_group = 2131362264;
        public static int tag_unhandled_key_event_manager = 2131362265;
        public static int tag_unhandled_key_listeners = 2131362266;
        public static int tag_window_insets_animation_callback = 2131362267;
        public static int text = 2131362269;
        public static int text2 = 2131362270;
        public static int time = 2131362285;
        public static int title = 2131362286;
        public static int top = 2131362290;
        public static int view_tree_lifecycle_owner = 2131362320;
        public static int view_tree_on_back_pressed_dispatcher_owner = 2131362321;
        public static int view_tree_saved_state_registry_owner = 2131362322;
        public static int view_tree_view_model_store_owner = 2131362323;
        public static int visible_removing_fragment_view_tag = 2131362325;
        public static int wide = 2131362328;
        public static int wrapped_composition_tag = 2131362336;

        private id() {
        }
    }

    public static final class integer {
        public static int google_play_services_version = 2131427337;
        public static int status_bar_notification_info_maxnum = 2131427398;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 2131558431;
        public static int ime_base_split_test_activity = 2131558447;
        public static int ime_secondary_split_test_activity = 2131558448;
        public static int notification_action = 2131558500;
        public static int notification_action_tombstone = 2131558501;
        public static int notification_template_custom_big = 2131558502;
        public static int notification_template_icon_group = 2131558503;
        public static int notification_template_part_chronometer = 2131558504;
        public static int notification_template_part_time = 2131558505;

        private layout() {
        }
    }

    public static final class plurals {
        public static int delete_question_long = 2131820545;
        public static int download_text = 2131820546;
        public static int entries_count = 2131820547;
        public static int hour = 2131820548;
        public static int log_entries_count = 2131820549;
        public static int merge_question_long = 2131820551;
        public static int minute = 2131820552;
        public static int paid_for_people = 2131820554;
        public static int people_count = 2131820555;
        public static int pieces_no = 2131820556;
        public static int points_of_interest_count = 2131820557;
        public static int progress_items = 2131820559;
        public static int remaining_downloads_today = 2131820560;
        public static int second = 2131820561;
        public static int selected_items_multiple = 2131820562;
        public static int step = 2131820563;
        public static int trips_count = 2131820565;
        public static int unit_day = 2131820566;
        public static int unit_hour = 2131820567;
        public static int unit_minute = 2131820568;
        public static int unit_second = 2131820569;
        public static int yachts_count = 2131820571;

        private plurals() {
        }
    }

    public static final class raw {
        public static int firebase_common_keep = 2131886082;
        public static int firebase_crashlytics_keep = 2131886083;
        public static int keep = 2131886084;

        private raw() {
        }
    }

    public static final class string {
        public static int absolute_humidity = 2131951650;
        public static int acc_digital = 2131951651;
        public static int accept = 2131951652;
        public static int access_rejected = 2131951653;
        public static int account_title = 2131951654;
        public static int account_type = 2131951655;
        public static int accuracy = 2131951656;
        public static int actions = 2131951657;
        public static int add = 2131951658;
        public static int additional_content = 2131951659;
        public static int additional_content_required = 2131951660;
        public static int additional_content_update = 2131951661;
        public static int ah_digital = 2131951662;
        public static int air_digital = 2131951663;
        public static int all_crew_members = 2131951664;
        public static int amount_currency = 2131951665;
        public static int and = 2131951677;
        public static int angle_digital = 2131951679;
        public static int api_key = 2131951680;
        public static int app_name = 2131951681;
        public static int apparent_wind_angle = 2131951683;
        public static int apparent_wind_direction = 2131951684;
        public static int apparent_wind_speed = 2131951685;
        public static int area_too_large = 2131951688;
        public static int arrival_not_after = 2131951693;
        public static int arrival_not_before = 2131951694;
        public static int arrival_window = 2131951695;
        public static int author_email = 2131951698;
        public static int author_email_url = 2131951699;
        public static int author_web = 2131951700;
        public static int author_web_url = 2131951701;
        public static int average_speed = 2131951702;
        public static int avg_digital = 2131951703;
        public static int awa_digital = 2131951704;
        public static int awd_digital = 2131951705;
        public static int aws_digital = 2131951706;
        public static int back = 2131951707;
        public static int background = 2131951708;
        public static int backup = 2131951709;
        public static int backup_app_data = 2131951710;
        public static int balance = 2131951717;
        public static int bar_digital = 2131951719;
        public static int barcode = 2131951720;
        public static int barcode_detection_setup_failed = 2131951721;
        public static int barcode_scan = 2131951722;
        public static int barcode_scanner = 2131951723;
        public static int barometer = 2131951724;
        public static int battery_num = 2131951725;
        public static int bearing = 2131951726;
        public static int bilge = 2131951727;
        public static int board_cash = 2131951745;
        public static int boat = 2131951746;
        public static int boolean_failed = 2131951747;
        public static int boolean_ok = 2131951748;
        public static int brg_digital = 2131951755;
        public static int calculating = 2131951756;
        public static int calculations = 2131951757;
        public static int call_notification_answer_action = 2131951758;
        public static int call_notification_answer_video_action = 2131951759;
        public static int call_notification_decline_action = 2131951760;
        public static int call_notification_hang_up_action = 2131951761;
        public static int call_notification_incoming_text = 2131951762;
        public static int call_notification_ongoing_text = 2131951763;
        public static int call_notification_screening_text = 2131951764;
        public static int camera = 2131951765;
        public static int cash_deposit = 2131951766;
        public static int category = 2131951767;
        public static int check_in = 2131951784;
        public static int check_out = 2131951785;
        public static int checklist = 2131951786;
        public static int clear = 2131951787;
        public static int close = 2131951789;
        public static int close_drawer = 2131951790;
        public static int close_sheet = 2131951791;
        public static int clouds = 2131951792;
        public static int cnd_digital = 2131951793;
        public static int cockpit = 2131951794;
        public static int cog_digital = 2131951795;
        public static int comma = 2131951797;
        public static int comment = 2131951798;
        public static int common_google_play_services_enable_button = 2131951799;
        public static int common_google_play_services_enable_text = 2131951800;
        public static int common_google_play_services_enable_title = 2131951801;
        public static int common_google_play_services_install_button = 2131951802;
        public static int common_google_play_services_install_text = 2131951803;
        public static int common_google_play_services_install_title = 2131951804;
        public static int common_google_play_services_notification_channel_name = 2131951805;
        public static int common_google_play_services_notification_ticker = 2131951806;
        public static int common_google_play_services_unknown_issue = 2131951807;
        public static int common_google_play_services_unsupported_text = 2131951808;
        public static int common_google_play_services_update_button = 2131951809;
        public static int common_google_play_services_update_text = 2131951810;
        public static int common_google_play_services_update_title = 2131951811;
        public static int common_google_play_services_updating_text = 2131951812;
        public static int common_google_play_services_wear_update_text = 2131951813;
        public static int common_open_on_phone = 2131951814;
        public static int common_signin_button_text = 2131951815;
        public static int common_signin_button_text_long = 2131951816;
        public static int compass = 2131951817;
        public static int compass_cog = 2131951821;
        public static int conditions = 2131951826;
        public static int connected = 2131951827;
        public static int conversations = 2131951838;
        public static int converted = 2131951839;
        public static int coordinates = 2131951840;
        public static int countdown = 2131951841;
        public static int course_over_ground = 2131951842;
        public static int crew = 2131951849;
        public static int crew_member_add = 2131951850;
        public static int cross_track_error = 2131951851;
        public static int currency = 2131951852;
        public static int data = 2131951853;
        public static int data_set = 2131951854;
        public static int days_no = 2131951855;
        public static int decline = 2131951856;
        public static int default_error_message = 2131951857;
        public static int default_popup_window_title = 2131951858;
        public static int delete = 2131951863;
        public static int delete_question_item = 2131951864;
        public static int delete_question_item_data = 2131951865;
        public static int delete_question_short = 2131951866;
        public static int deleted = 2131951867;
        public static int deleted_not = 2131951868;
        public static int demo = 2131951869;
        public static int demo_message = 2131951870;
        public static int depth = 2131951871;
        public static int description = 2131951872;
        public static int destination = 2131951873;
        public static int deviation = 2131951874;
        public static int dew_point = 2131951875;
        public static int dialog_coordinates_title = 2131951877;
        public static int direction_e = 2131951885;
        public static int direction_n = 2131951890;
        public static int direction_s = 2131951901;
        public static int direction_w = 2131951912;
        public static int discard = 2131951917;
        public static int dismiss = 2131951918;
        public static int distance = 2131951919;
        public static int do_not_show_again = 2131951920;
        public static int download = 2131951921;
        public static int download_data_question = 2131951922;
        public static int download_data_title = 2131951923;
        public static int download_title = 2131951929;
        public static int dp_digital = 2131951930;
        public static int dpt_digital = 2131951931;
        public static int drawer_close = 2131951932;
        public static int drawer_open = 2131951933;
        public static int drips_per_minute = 2131951934;
        public static int dropdown_menu = 2131951935;
        public static int dst_digital = 2131951936;
        public static int edit = 2131951938;
        public static int email = 2131951939;
        public static int empty = 2131951940;
        public static int empty_list = 2131951941;
        public static int enable = 2131951942;
        public static int end = 2131951943;
        public static int engine = 2131951944;
        public static int error_cant_lock_position_desc = 2131951946;
        public static int error_cant_lock_position_title = 2131951947;
        public static int error_could_not_send_message = 2131951948;
        public static int error_duplicate = 2131951949;
        public static int error_email = 2131951950;
        public static int error_invalid = 2131951952;
        public static int error_invalid_field = 2131951953;
        public static int error_invalid_split = 2131951954;
        public static int error_mac = 2131951955;
        public static int error_no_ongoing_trip_title = 2131951956;
        public static int error_number = 2131951957;
        public static int error_package_name_invalid = 2131951958;
        public static int error_phone_number = 2131951959;
        public static int error_required_compass_field = 2131951960;
        public static int error_required_field = 2131951961;
        public static int error_same_as_last_entry = 2131951962;
        public static int error_too_long = 2131951972;
        public static int error_too_short = 2131951973;
        public static int error_unexpected = 2131951974;
        public static int error_uri_invalid = 2131951975;
        public static int estimated_time_en_route = 2131951976;
        public static int estimated_time_of_arrival = 2131951977;
        public static int eta_digital = 2131951978;
        public static int ete_digital = 2131951979;
        public static int exchange_rates = 2131951980;
        public static int exhaust = 2131951981;
        public static int expenses = 2131951982;
        public static int experience_hint = 2131951983;
        public static int expiration_date = 2131951984;
        public static int expiration_date_new = 2131951985;
        public static int export_radio_all_data = 2131952003;
        public static int file_open = 2131952014;
        public static int first_mate = 2131952016;
        public static int fix_timezone = 2131952017;
        public static int forecast = 2131952028;
        public static int format = 2131952029;
        public static int free_space = 2131952030;
        public static int from_someone = 2131952031;
        public static int fuel = 2131952032;
        public static int funds = 2131952033;
        public static int gas = 2131952036;
        public static int generate = 2131952039;
        public static int get_api_key = 2131952040;
        public static int google_drive = 2131952044;
        public static int gps = 2131952048;
        public static int gps_disabled = 2131952049;
        public static int gps_status = 2131952050;
        public static int gps_turn_on = 2131952051;
        public static int graph = 2131952053;
        public static int grid = 2131952054;
        public static int group = 2131952055;
        public static int group_all = 2131952056;
        public static int group_contacts = 2131952057;
        public static int group_no_group = 2131952058;
        public static int group_unknown = 2131952059;
        public static int gusts = 2131952060;
        public static int hdg_digital = 2131952061;
        public static int heading = 2131952062;
        public static int helm = 2131952064;
        public static int help = 2131952065;
        public static int hint = 2131952068;
        public static int host_ip = 2131952069;
        public static int hours = 2131952070;
        public static int humidity = 2131952071;
        public static int image_contains_exif_question = 2131952073;
        public static int image_contains_exif_title = 2131952074;
        public static int import_string = 2131952075;
        public static int in_progress = 2131952076;
        public static int indeterminate = 2131952078;
        public static int instrument_alarms = 2131952081;
        public static int instrument_alarms_summary = 2131952082;
        public static int instruments = 2131952083;
        public static int interval = 2131952089;
        public static int item = 2131952090;
        public static int item_new = 2131952091;
        public static int last_update = 2131952099;
        public static int lat_digital = 2131952100;
        public static int latitude = 2131952101;
        public static int light_navigation = 2131952113;
        public static int lights = 2131952114;
        public static int lights_anchor = 2131952115;
        public static int lights_and_sails = 2131952116;
        public static int lights_navigation = 2131952117;
        public static int lights_navigation_engine = 2131952118;
        public static int listening_tcp = 2131952119;
        public static int listening_udp = 2131952120;
        public static int lng_digital = 2131952122;
        public static int load_failed = 2131952123;
        public static int loading = 2131952124;
        public static int loc_digital = 2131952125;
        public static int local = 2131952126;
        public static int local_storage = 2131952127;
        public static int location = 2131952128;
        public static int log = 2131952129;
        public static int log_digital = 2131952130;
        public static int log_entry = 2131952131;
        public static int log_entry_new = 2131952132;
        public static int log_list = 2131952133;
        public static int log_list_all = 2131952134;
        public static int log_offset = 2131952135;
        public static int log_trip = 2131952138;
        public static int login = 2131952139;
        public static int logout = 2131952140;
        public static int longitude = 2131952141;
        public static int lop_list = 2131952144;
        public static int maintenance = 2131952218;
        public static int map = 2131952246;
        public static int max_digital = 2131952291;
        public static int maximal_speed = 2131952292;
        public static int merge = 2131952293;
        public static int merge_question_short = 2131952294;
        public static int messages = 2131952295;
        public static int mime_type = 2131952303;
        public static int mob = 2131952305;
        public static int mob_stop_question = 2131952306;
        public static int model = 2131952307;
        public static int move = 2131952308;
        public static int move_to = 2131952309;
        public static int moving = 2131952310;
        public static int name = 2131952375;
        public static int narrative = 2131952376;
        public static int narrative_section = 2131952407;
        public static int navigation = 2131952454;
        public static int navigation_menu = 2131952455;
        public static int next = 2131952460;
        public static int no = 2131952462;
        public static int no_thanks = 2131952463;
        public static int none = 2131952464;
        public static int not_configured = 2131952465;
        public static int not_selected = 2131952466;
        public static int number = 2131952467;
        public static int occupied = 2131952468;
        public static int off = 2131952469;
        public static int oil = 2131952470;
        public static int origin = 2131952475;
        public static int our = 2131952477;
        public static int overlay_transparency = 2131952478;
        public static int paid_by = 2131952488;
        public static int paid_by_all = 2131952489;
        public static int paid_by_all_short = 2131952490;
        public static int paid_by_someone = 2131952491;
        public static int paid_for = 2131952492;
        public static int paid_from_board_cash = 2131952493;
        public static int part_a = 2131952494;
        public static int part_b = 2131952495;
        public static int passage_planner = 2131952497;
        public static int password = 2131952498;
        public static int pause = 2131952504;
        public static int payload = 2131952505;
        public static int people = 2131952506;
        public static int people_no = 2131952507;
        public static int photo = 2131952516;
        public static int photo_pick = 2131952519;
        public static int photo_take = 2131952520;
        public static int photos = 2131952521;
        public static int pieces = 2131952522;
        public static int pieces_unit = 2131952523;
        public static int plan = 2131952526;
        public static int points_of_interests = 2131952547;
        public static int polygon = 2131952548;
        public static int port = 2131952549;
        public static int position_fix = 2131952552;
        public static int position_lock = 2131952553;
        public static int position_unlock = 2131952554;
        public static int premium = 2131952620;
        public static int press_one_more_back_to_exit = 2131952625;
        public static int pressure = 2131952626;
        public static int previous = 2131952634;
        public static int product = 2131952635;
        public static int product_add = 2131952636;
        public static int protocol = 2131952638;
        public static int protocol_tcp = 2131952639;
        public static int protocol_udp = 2131952640;
        public static int quantity = 2131952641;
        public static int radio_operator = 2131952644;
        public static int radius = 2131952645;
        public static int rain = 2131952646;
        public static int range = 2131952653;
        public static int range_end = 2131952654;
        public static int range_start = 2131952655;
        public static int rate = 2131952656;
        public static int read = 2131952657;
        public static int refresh = 2131952658;
        public static int relative_humidity = 2131952659;
        public static int remember_decision = 2131952660;
        public static int remove = 2131952661;
        public static int remove_item = 2131952662;
        public static int required_version = 2131952663;
        public static int reset = 2131952664;
        public static int reset_screens_question = 2131952665;
        public static int restore = 2131952666;
        public static int rh_digital = 2131952671;
        public static int rng_digital = 2131952672;
        public static int rooted_dialog_message = 2131952673;
        public static int rooted_dialog_title = 2131952674;
        public static int route = 2131952675;
        public static int route_empty = 2131952676;
        public static int routes = 2131952677;
        public static int routes_new = 2131952678;
        public static int rpm = 2131952679;
        public static int rpm_digital = 2131952680;
        public static int rpm_na = 2131952681;
        public static int sails = 2131952682;
        public static int save = 2131952687;
        public static int save_question_long = 2131952688;
        public static int save_question_short = 2131952689;
        public static int saved = 2131952690;
        public static int saved_not = 2131952691;
        public static int screen_always_on = 2131952692;
        public static int sea = 2131952703;
        public static int search = 2131952718;
        public static int searching = 2131952721;
        public static int select_all = 2131952725;
        public static int select_area = 2131952726;
        public static int select_screen_parts = 2131952727;
        public static int selected = 2131952728;
        public static int selected_items = 2131952729;
        public static int sensors = 2131952730;
        public static int set = 2131952731;
        public static int settings = 2131952732;
        public static int setup = 2131952733;
        public static int show_on_map = 2131952734;
        public static int size = 2131952829;
        public static int size_value = 2131952830;
        public static int skipper = 2131952831;
        public static int sky = 2131952832;
        public static int slash = 2131952834;
        public static int sog_digital = 2131952835;
        public static int sonar_toggle = 2131952836;
        public static int source = 2131952837;
        public static int speed = 2131952839;
        public static int speed_digital = 2131952840;
        public static int speed_max = 2131952841;
        public static int speed_min = 2131952842;
        public static int speed_over_ground = 2131952843;
        public static int speed_sog = 2131952844;
        public static int split_absolute = 2131952849;
        public static int split_equally = 2131952850;
        public static int split_percent = 2131952851;
        public static int sst_digital = 2131952856;
        public static int start = 2131952857;
        public static int startline = 2131952858;
        public static int state_empty = 2131952861;
        public static int state_off = 2131952862;
        public static int state_on = 2131952863;
        public static int status_bar_notification_info_overflow = 2131952864;
        public static int stop = 2131952865;
        public static int storage = 2131952866;
        public static int submit = 2131952867;
        public static int sunrise = 2131952868;
        public static int sunset = 2131952869;
        public static int supported = 2131952879;
        public static int supported_devices = 2131952880;
        public static int switch_role = 2131952881;
        public static int synchronize = 2131952882;
        public static int synchronize_notification_progress_text = 2131952886;
        public static int synchronize_photos = 2131952888;
        public static int tab = 2131952889;
        public static int target_location = 2131952890;
        public static int target_set_as = 2131952891;
        public static int target_unset_as = 2131952892;
        public static int temp = 2131952893;
        public static int temperature = 2131952894;
        public static int temperature_air = 2131952895;
        public static int temperature_water = 2131952899;
        public static int template_percent = 2131952900;
        public static int time = 2131952903;
        public static int time_step = 2131952906;
        public static int time_to_burn = 2131952907;
        public static int time_to_go = 2131952908;
        public static int tke_digital = 2131952909;
        public static int track = 2131952913;
        public static int track_error = 2131952914;
        public static int trg_digital = 2131952915;
        public static int trip_pause = 2131952920;
        public static int trip_prepare = 2131952989;
        public static int trip_resume = 2131952995;
        public static int trip_start = 2131952996;
        public static int trip_stop = 2131952999;
        public static int trips = 2131953000;
        public static int trips_preparations = 2131953001;
        public static int trk_digital = 2131953002;
        public static int true_wind_angle = 2131953003;
        public static int true_wind_direction = 2131953004;
        public static int true_wind_speed = 2131953005;
        public static int ttb_digital = 2131953006;
        public static int ttg_digital = 2131953007;
        public static int turn_off = 2131953008;
        public static int turn_on = 2131953009;
        public static int twa_digital = 2131953010;
        public static int twd_digital = 2131953011;
        public static int tws_digital = 2131953012;
        public static int type = 2131953013;
        public static int understood = 2131953014;
        public static int unit = 2131953015;
        public static int units = 2131953016;
        public static int units_cannot_change = 2131953017;
        public static int units_change_info = 2131953018;
        public static int unknown = 2131953024;
        public static int update = 2131953025;
        public static int update_available = 2131953026;
        public static int update_every = 2131953027;
        public static int updating = 2131953028;
        public static int upload = 2131953029;
        public static int upload_failed = 2131953030;
        public static int uploading = 2131953031;
        public static int uploading_progress = 2131953032;
        public static int url = 2131953033;
        public static int valid_until = 2131953034;
        public static int value_string = 2131953035;
        public static int var_digital = 2131953036;
        public static int variation = 2131953037;
        public static int velocity_made_good = 2131953038;
        public static int visibility = 2131953039;
        public static int vmg_digital = 2131953044;
        public static int water = 2131953054;
        public static int water_current = 2131953055;
        public static int wave_height = 2131953056;
        public static int waypoint = 2131953057;
        public static int waypoints = 2131953058;
        public static int waypoints_new = 2131953059;
        public static int wind = 2131953077;
        public static int wind_direction = 2131953078;
        public static int wind_speed = 2131953084;
        public static int wind_strength = 2131953085;
        public static int wpt_digital = 2131953100;
        public static int write = 2131953101;
        public static int writeable = 2131953102;
        public static int xte_digital = 2131953103;
        public static int yacht = 2131953104;
        public static int yacht_list = 2131953110;
        public static int yes = 2131953146;
        public static int zoom = 2131953147;

        private string() {
        }
    }

    public static final class style {
        public static int DialogWindowTheme = 2132017449;
        public static int FloatingDialogTheme = 2132017452;
        public static int FloatingDialogWindowTheme = 2132017453;
        public static int TextAppearance_Compat_Notification = 2132017615;
        public static int TextAppearance_Compat_Notification_Info = 2132017616;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017617;
        public static int TextAppearance_Compat_Notification_Time = 2132017618;
        public static int TextAppearance_Compat_Notification_Title = 2132017619;
        public static int Widget_Compat_NotificationActionContainer = 2132017984;
        public static int Widget_Compat_NotificationActionText = 2132017985;
        public static int Widget_Support_CoordinatorLayout = 2132018294;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] Capability = {2130969540, 2130969593};
        public static int Capability_queryPatterns = 0;
        public static int Capability_shortcutMatchRequired = 1;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968623, 2130969225};
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] CoordinatorLayout = {2130969224, 2130969651};
        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static int[] CoordinatorLayout_Layout = {16842931, 2130969241, 2130969242, 2130969243, 2130969292,
                2130969302, 2130969303};
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;
        public static int CoordinatorLayout_keylines = 0;
        public static int CoordinatorLayout_statusBarBackground = 1;
        public static int[] FontFamily = {2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108,
                2130969109, 2130969110};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969101, 2130969111,
                2130969112, 2130969113, 2130969854};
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
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] Fragment = {16842755, 16842960, 16842961};
        public static int[] FragmentContainerView = {16842755, 16842961};
        public static int FragmentContainerView_android_name = 0;
        public static int FragmentContainerView_android_tag = 1;
        public static int Fragment_android_id = 1;
        public static int Fragment_android_name = 0;
        public static int Fragment_android_tag = 2;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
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
        public static int[] LoadingImageView = {2130968797, 2130969170, 2130969171};
        public static int LoadingImageView_circleCrop = 0;
        public static int LoadingImageView_imageAspectRatio = 1;
        public static int LoadingImageView_imageAspectRatioAdjust = 2;
        public static int[] SignInButton = {2130968729, 2130968871, 2130969566};
        public static int SignInButton_buttonSize = 0;
        public static int SignInButton_colorScheme = 1;
        public static int SignInButton_scopeUris = 2;

        private styleable() {
        }
    }

    public static final class xml {
        public static int ga_ad_services_config = 2132148229;

        private xml() {
        }
    }
}

/*
 * Holds a flat table of named int constants, each tagged as a drawable, so other code can refer to
 * a drawable by field name rather than by its raw number. The class has no methods and no mutable
 * state. Every member is a static final int set from a literal, which makes each one a
 * compile-time constant that the Java compiler copies into any class reading it. Values are
 * declared in strictly ascending order and no two are equal; some groups rise by one and there are
 * gaps between others. Nothing here is computed at run time, so reading a field cannot fail.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but an instance would carry nothing because every field is static. Read the
 * fields through the class name, for example DrawableIds.abc_vector_test.
 */
public final class DrawableIds {
    /**
     * Lowest value in the table, 2131230729; each later field is greater than the one before it,
     * so the values can share one switch as case labels without a duplicate-label compile error.
     * Because this is a compile-time constant, editing the value here does not reach classes
     * already compiled against it until they are rebuilt too.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230729; /* drawable */
    public static final int abc_action_bar_item_background_material = 2131230730; /* drawable */
    public static final int abc_btn_borderless_material = 2131230731; /* drawable */
    /**
     * The plain and _anim variants sit next to each other and differ by exactly one: 2131230732
     * here and 2131230733 for abc_btn_check_material_anim. Code that picks between them should
     * still use the names, because other related pairs in the table are not always adjacent.
     */
    public static final int abc_btn_check_material = 2131230732; /* drawable */
    public static final int abc_btn_check_material_anim = 2131230733; /* drawable */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230734; /* drawable */
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230735; /* drawable */
    public static final int abc_btn_colored_material = 2131230736; /* drawable */
    public static final int abc_btn_default_mtrl_shape = 2131230737; /* drawable */
    public static final int abc_btn_radio_material = 2131230738; /* drawable */
    public static final int abc_btn_radio_material_anim = 2131230739; /* drawable */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740; /* drawable */
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741; /* drawable */
    /**
     * The two switch frames take 2131230742 and 2131230743, right after the radio frames end at
     * 2131230741, so this whole stretch from 2131230729 up to 2131230791 rises by one with no
     * gaps.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742; /* drawable */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743; /* drawable */
    public static final int abc_cab_background_internal_bg = 2131230744; /* drawable */
    public static final int abc_cab_background_top_material = 2131230745; /* drawable */
    public static final int abc_cab_background_top_mtrl_alpha = 2131230746; /* drawable */
    public static final int abc_control_background_material = 2131230747; /* drawable */
    public static final int abc_dialog_material_background = 2131230748; /* drawable */
    public static final int abc_edit_text_material = 2131230749; /* drawable */
    public static final int abc_ic_ab_back_material = 2131230750; /* drawable */
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751; /* drawable */
    public static final int abc_ic_clear_material = 2131230752; /* drawable */
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230753; /* drawable */
    public static final int abc_ic_go_search_api_material = 2131230754; /* drawable */
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230755; /* drawable */
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230756; /* drawable */
    public static final int abc_ic_menu_overflow_material = 2131230757; /* drawable */
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230758; /* drawable */
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230759; /* drawable */
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230760; /* drawable */
    public static final int abc_ic_search_api_material = 2131230761; /* drawable */
    public static final int abc_ic_voice_search_api_material = 2131230762; /* drawable */
    public static final int abc_item_background_holo_dark = 2131230763; /* drawable */
    public static final int abc_item_background_holo_light = 2131230764; /* drawable */
    public static final int abc_list_divider_material = 2131230765; /* drawable */
    public static final int abc_list_divider_mtrl_alpha = 2131230766; /* drawable */
    public static final int abc_list_focused_holo = 2131230767; /* drawable */
    public static final int abc_list_longpressed_holo = 2131230768; /* drawable */
    public static final int abc_list_pressed_holo_dark = 2131230769; /* drawable */
    public static final int abc_list_pressed_holo_light = 2131230770; /* drawable */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230771; /* drawable */
    public static final int abc_list_selector_background_transition_holo_light = 2131230772; /* drawable */
    public static final int abc_list_selector_disabled_holo_dark = 2131230773; /* drawable */
    public static final int abc_list_selector_disabled_holo_light = 2131230774; /* drawable */
    public static final int abc_list_selector_holo_dark = 2131230775; /* drawable */
    public static final int abc_list_selector_holo_light = 2131230776; /* drawable */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777; /* drawable */
    public static final int abc_popup_background_mtrl_mult = 2131230778; /* drawable */
    public static final int abc_ratingbar_indicator_material = 2131230779; /* drawable */
    public static final int abc_ratingbar_material = 2131230780; /* drawable */
    public static final int abc_ratingbar_small_material = 2131230781; /* drawable */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782; /* drawable */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783; /* drawable */
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784; /* drawable */
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785; /* drawable */
    public static final int abc_scrubber_track_mtrl_alpha = 2131230786; /* drawable */
    public static final int abc_seekbar_thumb_material = 2131230787; /* drawable */
    public static final int abc_seekbar_tick_mark_material = 2131230788; /* drawable */
    public static final int abc_seekbar_track_material = 2131230789; /* drawable */
    public static final int abc_spinner_mtrl_am_alpha = 2131230790; /* drawable */
    public static final int abc_spinner_textfield_background_material = 2131230791; /* drawable */
    /**
     * The sequence jumps here: the previous field holds 2131230791 and this one 2131230794, so
     * 2131230792 and 2131230793 are not declared in this class. A loop that steps through the
     * values by adding one would land on those undeclared numbers, so walk the table by name
     * instead.
     */
    public static final int abc_switch_thumb_material = 2131230794; /* drawable */
    public static final int abc_switch_track_mtrl_alpha = 2131230795; /* drawable */
    public static final int abc_tab_indicator_material = 2131230796; /* drawable */
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797; /* drawable */
    public static final int abc_text_cursor_material = 2131230798; /* drawable */
    /**
     * After abc_text_cursor_material at 2131230798 the next declared value is 2131230802, a jump
     * of four; the abc_textfield_ group then rises by one up to abc_textfield_search_material at
     * 2131230806.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230802; /* drawable */
    public static final int abc_textfield_default_mtrl_alpha = 2131230803; /* drawable */
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230804; /* drawable */
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230805; /* drawable */
    public static final int abc_textfield_search_material = 2131230806; /* drawable */
    public static final int abc_vector_test = 2131230807; /* drawable */
    /**
     * The hide and show pair takes 2131230809 and 2131230810, skipping 2131230808 after
     * abc_vector_test at 2131230807.
     */
    public static final int avd_hide_password = 2131230809; /* drawable */
    public static final int avd_show_password = 2131230810; /* drawable */
    /**
     * Eight consecutive values, 2131230818 through 2131230825, where steady states and their
     * transition animations alternate: checked, checked-to-unchecked, unchecked,
     * unchecked-to-checked, and the same pattern for the radio fields.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230818; /* drawable */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230819; /* drawable */
    public static final int btn_checkbox_unchecked_mtrl = 2131230820; /* drawable */
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230821; /* drawable */
    public static final int btn_radio_off_mtrl = 2131230822; /* drawable */
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230823; /* drawable */
    public static final int btn_radio_on_mtrl = 2131230824; /* drawable */
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230825; /* drawable */
    /**
     * Starts the longest unbroken run in the table: nineteen fields from 2131230866 to 2131230884,
     * each exactly one above the last, covering icon and text variants in dark, light and disabled
     * forms.
     */
    public static final int common_full_open_on_phone = 2131230866; /* drawable */
    public static final int common_google_signin_btn_icon_dark = 2131230867; /* drawable */
    public static final int common_google_signin_btn_icon_dark_focused = 2131230868; /* drawable */
    public static final int common_google_signin_btn_icon_dark_normal = 2131230869; /* drawable */
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230870; /* drawable */
    public static final int common_google_signin_btn_icon_disabled = 2131230871; /* drawable */
    public static final int common_google_signin_btn_icon_light = 2131230872; /* drawable */
    public static final int common_google_signin_btn_icon_light_focused = 2131230873; /* drawable */
    public static final int common_google_signin_btn_icon_light_normal = 2131230874; /* drawable */
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230875; /* drawable */
    public static final int common_google_signin_btn_text_dark = 2131230876; /* drawable */
    public static final int common_google_signin_btn_text_dark_focused = 2131230877; /* drawable */
    public static final int common_google_signin_btn_text_dark_normal = 2131230878; /* drawable */
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230879; /* drawable */
    public static final int common_google_signin_btn_text_disabled = 2131230880; /* drawable */
    public static final int common_google_signin_btn_text_light = 2131230881; /* drawable */
    public static final int common_google_signin_btn_text_light_focused = 2131230882; /* drawable */
    public static final int common_google_signin_btn_text_light_normal = 2131230883; /* drawable */
    public static final int common_google_signin_btn_text_light_normal_background = 2131230884; /* drawable */
    /**
     * Five consecutive values, 2131230888 to 2131230892, begin after a gap of three from
     * 2131230884.
     */
    public static final int design_fab_background = 2131230888; /* drawable */
    public static final int design_ic_visibility = 2131230889; /* drawable */
    public static final int design_ic_visibility_off = 2131230890; /* drawable */
    public static final int design_password_eye = 2131230891; /* drawable */
    public static final int design_snackbar_background = 2131230892; /* drawable */
    /**
     * The disabled and standard variants are adjacent, 2131230900 and 2131230901.
     */
    public static final int googleg_disabled_color_18 = 2131230900; /* drawable */
    public static final int googleg_standard_color_18 = 2131230901; /* drawable */
    /**
     * Stands alone at 2131230915, with no declared neighbour one above or one below.
     */
    public static final int ic_close = 2131230915; /* drawable */
    /**
     * Four consecutive values, 2131230945 to 2131230948, shared by the checked and close chip
     * icons.
     */
    public static final int ic_mtrl_checked_circle = 2131230945; /* drawable */
    public static final int ic_mtrl_chip_checked_black = 2131230946; /* drawable */
    public static final int ic_mtrl_chip_checked_circle = 2131230947; /* drawable */
    public static final int ic_mtrl_chip_close_circle = 2131230948; /* drawable */
    public static final int material_ic_calendar_black_24dp = 2131230996; /* drawable */
    public static final int material_ic_clear_black_24dp = 2131230997; /* drawable */
    public static final int material_ic_edit_black_24dp = 2131230998; /* drawable */
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230999; /* drawable */
    /**
     * Another jump: the left arrow above holds 2131230999 and this right arrow 2131231002, so
     * 2131231000 and 2131231001 are not declared here.
     */
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231002; /* drawable */
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231003; /* drawable */
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231004; /* drawable */
    /**
     * Six consecutive values, 2131231014 to 2131231019, then mtrl_popupmenu_background resumes at
     * 2131231021 after skipping 2131231020.
     */
    public static final int mtrl_dialog_background = 2131231014; /* drawable */
    public static final int mtrl_dropdown_arrow = 2131231015; /* drawable */
    public static final int mtrl_ic_arrow_drop_down = 2131231016; /* drawable */
    public static final int mtrl_ic_arrow_drop_up = 2131231017; /* drawable */
    public static final int mtrl_ic_cancel = 2131231018; /* drawable */
    public static final int mtrl_ic_error = 2131231019; /* drawable */
    public static final int mtrl_popupmenu_background = 2131231021; /* drawable */
    public static final int mtrl_popupmenu_background_dark = 2131231022; /* drawable */
    public static final int mtrl_tabs_default_indicator = 2131231023; /* drawable */
    /**
     * Holds 2131231024, one above mtrl_tabs_default_indicator; the notification group that follows
     * starts at 2131231026.
     */
    public static final int navigation_empty_icon = 2131231024; /* drawable */
    /**
     * Twelve consecutive values, 2131231026 to 2131231037, run from here to
     * notify_panel_notification_icon_bg, covering normal, low, pressed and icon backgrounds.
     */
    public static final int notification_action_background = 2131231026; /* drawable */
    public static final int notification_bg = 2131231027; /* drawable */
    public static final int notification_bg_low = 2131231028; /* drawable */
    public static final int notification_bg_low_normal = 2131231029; /* drawable */
    public static final int notification_bg_low_pressed = 2131231030; /* drawable */
    public static final int notification_bg_normal = 2131231031; /* drawable */
    public static final int notification_bg_normal_pressed = 2131231032; /* drawable */
    public static final int notification_icon_background = 2131231033; /* drawable */
    public static final int notification_template_icon_bg = 2131231034; /* drawable */
    public static final int notification_template_icon_low_bg = 2131231035; /* drawable */
    public static final int notification_tile_bg = 2131231036; /* drawable */
    public static final int notify_panel_notification_icon_bg = 2131231037; /* drawable */
    /**
     * Follows the widest gap in the table: 2131231087 sits fifty above the previous field at
     * 2131231037.
     */
    public static final int test_custom_background = 2131231087; /* drawable */
    /**
     * The two tooltip frames take 2131231089 and 2131231090, skipping 2131231088.
     */
    public static final int tooltip_frame_dark = 2131231089; /* drawable */
    /**
     * Highest value in the table. The declared values span 2131230729 to 2131231090, a range of
     * 362 numbers, yet the class declares only 147 fields, so any code that assumes every number
     * in that range has a field here will be wrong.
     */
    public static final int tooltip_frame_light = 2131231090; /* drawable */
}

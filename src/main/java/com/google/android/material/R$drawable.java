/*
 * Holds the integer IDs of drawable resources as static int fields, so code can name a drawable by
 * field and pass the number to the Android platform's resource-loading calls. Every value shares
 * the high half 0x7f08, and the values rise in the same order as the fields are listed. Most
 * fields get their value in the declaration. Eleven are blank finals that the static initializer
 * sets when the class is first initialised, so those eleven are not compile-time constants. No
 * code here reads or changes a value after initialisation.
 */
package com.google.android.material;

/**
 * The class is final and its constructor is private, so it cannot be subclassed or instantiated.
 * It serves only as a namespace for the static IDs. A field's value is an opaque handle: callers
 * should compare and pass it on, and should not compute with it.
 */
public final class R$drawable {

  /**
   * Each initialised field is a constant int. Java copies such values into any class that reads
   * them at compile time, so callers keep the old number until they are recompiled against a
   * changed value. The first value here, 0x7f0800de, is also the lowest in the class. Every other
   * value is higher than the one above it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f0800de;
  public static final int abc_action_bar_item_background_material = 0x7f0800df;
  public static final int abc_btn_borderless_material = 0x7f0800e0;
  public static final int abc_btn_check_material = 0x7f0800e1;
  public static final int abc_btn_check_material_anim = 0x7f0800e2;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f0800e3;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f0800e4;
  public static final int abc_btn_colored_material = 0x7f0800e5;
  public static final int abc_btn_default_mtrl_shape = 0x7f0800e6;
  public static final int abc_btn_radio_material = 0x7f0800e7;
  public static final int abc_btn_radio_material_anim = 0x7f0800e8;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f0800e9;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f0800ea;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f0800eb;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f0800ec;
  public static final int abc_cab_background_internal_bg = 0x7f0800ed;
  public static final int abc_cab_background_top_material = 0x7f0800ee;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f0800ef;
  public static final int abc_control_background_material = 0x7f0800f0;
  public static final int abc_dialog_material_background = 0x7f0800f1;
  public static final int abc_edit_text_material = 0x7f0800f2;
  public static final int abc_ic_ab_back_material = 0x7f0800f3;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f0800f4;
  public static final int abc_ic_clear_material = 0x7f0800f5;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f0800f6;
  public static final int abc_ic_go_search_api_material = 0x7f0800f7;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800f8;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0800f9;
  public static final int abc_ic_menu_overflow_material = 0x7f0800fa;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800fb;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800fc;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0800fd;
  public static final int abc_ic_search_api_material = 0x7f0800fe;
  public static final int abc_ic_voice_search_api_material = 0x7f0800ff;
  public static final int abc_item_background_holo_dark = 0x7f080100;
  public static final int abc_item_background_holo_light = 0x7f080101;
  public static final int abc_list_divider_material = 0x7f080102;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080103;
  public static final int abc_list_focused_holo = 0x7f080104;
  public static final int abc_list_longpressed_holo = 0x7f080105;
  public static final int abc_list_pressed_holo_dark = 0x7f080106;
  public static final int abc_list_pressed_holo_light = 0x7f080107;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080108;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080109;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08010a;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08010b;
  public static final int abc_list_selector_holo_dark = 0x7f08010c;
  public static final int abc_list_selector_holo_light = 0x7f08010d;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08010e;
  public static final int abc_popup_background_mtrl_mult = 0x7f08010f;
  public static final int abc_ratingbar_indicator_material = 0x7f080110;
  public static final int abc_ratingbar_material = 0x7f080111;
  public static final int abc_ratingbar_small_material = 0x7f080112;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080113;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080114;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080115;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080116;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080117;
  public static final int abc_seekbar_thumb_material = 0x7f080118;
  public static final int abc_seekbar_tick_mark_material = 0x7f080119;
  public static final int abc_seekbar_track_material = 0x7f08011a;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08011b;
  public static final int abc_spinner_textfield_background_material = 0x7f08011c;
  public static final int abc_star_black_48dp = 0x7f08011d;
  public static final int abc_star_half_black_48dp = 0x7f08011e;
  public static final int abc_switch_thumb_material = 0x7f08011f;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080120;
  public static final int abc_tab_indicator_material = 0x7f080121;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080122;
  public static final int abc_text_cursor_material = 0x7f080123;
  public static final int abc_text_select_handle_left_mtrl = 0x7f080124;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080125;
  public static final int abc_text_select_handle_right_mtrl = 0x7f080126;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080127;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080128;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080129;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08012a;
  public static final int abc_textfield_search_material = 0x7f08012b;
  public static final int abc_vector_test = 0x7f08012c;
  /**
   * Neighbouring values are often one apart, but that is not a rule callers can rely on. For
   * example, avd_show_password is 0x7f08012e, while the next field, btn_checkbox_checked_mtrl,
   * jumps to 0x7f08017c. Never derive one ID by adding an offset to another; always read the named
   * field.
   */
  public static final int avd_hide_password = 0x7f08012d;
  public static final int avd_show_password = 0x7f08012e;
  public static final int btn_checkbox_checked_mtrl = 0x7f08017c;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08017d;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08017e;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08017f;
  /**
   * Another gap appears here: btn_checkbox_unchecked_to_checked_mtrl_animation is 0x7f08017f and
   * this field is 0x7f080181. Only 0x7f080180 lies between them, and no field holds it.
   */
  public static final int btn_radio_off_mtrl = 0x7f080181;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080182;
  public static final int btn_radio_on_mtrl = 0x7f080183;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080184;
  public static final int design_fab_background = 0x7f080187;
  public static final int design_ic_visibility = 0x7f080188;
  public static final int design_ic_visibility_off = 0x7f080189;
  /**
   * This field is a blank final with no initialiser. The static block assigns it 0x7f08018a, which
   * falls exactly between design_ic_visibility (0x7f080189) and design_snackbar_background
   * (0x7f08018b), so the ascending order still holds. Because the value is not a compile-time
   * constant, the field cannot appear as a case label in a switch statement. Reads of it go
   * through the field at run time.
   */
  public static final int design_password_eye;
  public static final int design_snackbar_background = 0x7f08018b;
  public static final int ic_clock_black_24dp = 0x7f0801a5;
  public static final int ic_keyboard_black_24dp = 0x7f0801aa;
  public static final int ic_m3_chip_check = 0x7f0801af;
  public static final int ic_m3_chip_checked_circle = 0x7f0801b0;
  public static final int ic_m3_chip_close = 0x7f0801b1;
  public static final int ic_mtrl_checked_circle = 0x7f0801c0;
  public static final int ic_mtrl_chip_checked_black = 0x7f0801c1;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0801c2;
  public static final int ic_mtrl_chip_close_circle = 0x7f0801c3;
  public static final int m3_appbar_background = 0x7f0801dc;
  public static final int m3_popupmenu_background_overlay = 0x7f0801dd;
  public static final int m3_radiobutton_ripple = 0x7f0801de;
  public static final int m3_selection_control_ripple = 0x7f0801df;
  public static final int m3_tabs_background = 0x7f0801e0;
  public static final int m3_tabs_line_indicator = 0x7f0801e1;
  public static final int m3_tabs_rounded_line_indicator = 0x7f0801e2;
  public static final int m3_tabs_transparent_background = 0x7f0801e3;
  public static final int material_cursor_drawable = 0x7f0801e4;
  /**
   * This field is left blank here and set to 0x7f0801e5 by the static block. That value sits
   * between material_ic_clear_black_24dp's neighbour values 0x7f0801e4 and 0x7f0801e6.
   */
  public static final int material_ic_calendar_black_24dp;
  public static final int material_ic_clear_black_24dp = 0x7f0801e6;
  public static final int material_ic_edit_black_24dp;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801e8;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801e9;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801ea;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801eb;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0801ec;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0801ed;
  public static final int mtrl_bottomsheet_drag_handle = 0x7f0801f0;
  /**
   * The three fields on this line and the next two have no initialiser. The static block fills
   * them with 0x7f0801f1, 0x7f0801f2 and 0x7f0801f3 in declaration order. They follow
   * mtrl_bottomsheet_drag_handle (0x7f0801f0) and come before
   * mtrl_checkbox_button_icon_checked_indeterminate (0x7f0801f4).
   */
  public static final int mtrl_checkbox_button;
  public static final int mtrl_checkbox_button_checked_unchecked;
  public static final int mtrl_checkbox_button_icon;
  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0801f4;
  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0801f5;
  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0801f6;
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0801f7;
  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0801f8;
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0801f9;
  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f0801fa;
  public static final int mtrl_dialog_background = 0x7f0801fb;
  /**
   * Blank finals and initialised fields alternate in this stretch. The static block supplies
   * 0x7f0801fc here, 0x7f0801fd for mtrl_ic_arrow_drop_down and 0x7f0801ff for mtrl_ic_cancel.
   * That keeps the run from 0x7f0801fb to 0x7f080200 unbroken.
   */
  public static final int mtrl_dropdown_arrow;
  public static final int mtrl_ic_arrow_drop_down;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0801fe;
  public static final int mtrl_ic_cancel;
  public static final int mtrl_ic_check_mark = 0x7f080200;
  public static final int mtrl_ic_checkbox_checked = 0x7f080201;
  public static final int mtrl_ic_checkbox_unchecked = 0x7f080202;
  public static final int mtrl_ic_error = 0x7f080203;
  public static final int mtrl_ic_indeterminate = 0x7f080204;
  /**
   * This field is assigned 0x7f080205 in the static block, between mtrl_ic_indeterminate
   * (0x7f080204) and mtrl_popupmenu_background (0x7f080206).
   */
  public static final int mtrl_navigation_bar_item_background;
  public static final int mtrl_popupmenu_background = 0x7f080206;
  public static final int mtrl_popupmenu_background_overlay = 0x7f080207;
  public static final int mtrl_switch_thumb = 0x7f080208;
  public static final int mtrl_switch_thumb_checked = 0x7f080209;
  public static final int mtrl_switch_thumb_checked_pressed = 0x7f08020a;
  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f08020b;
  public static final int mtrl_switch_thumb_pressed = 0x7f08020c;
  public static final int mtrl_switch_thumb_pressed_checked = 0x7f08020d;
  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f08020e;
  public static final int mtrl_switch_thumb_unchecked = 0x7f08020f;
  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f080210;
  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080211;
  public static final int mtrl_switch_track = 0x7f080212;
  public static final int mtrl_switch_track_decoration = 0x7f080213;
  public static final int mtrl_tabs_default_indicator = 0x7f080214;
  /**
   * This is the last blank final. It receives 0x7f080215, which is one above
   * mtrl_tabs_default_indicator and one below notification_action_background.
   */
  public static final int navigation_empty_icon;
  public static final int notification_action_background = 0x7f080216;
  public static final int notification_bg = 0x7f080217;
  public static final int notification_bg_low = 0x7f080218;
  public static final int notification_bg_low_normal = 0x7f080219;
  public static final int notification_bg_low_pressed = 0x7f08021a;
  public static final int notification_bg_normal = 0x7f08021b;
  public static final int notification_bg_normal_pressed = 0x7f08021c;
  public static final int notification_icon_background = 0x7f08021d;
  public static final int notification_template_icon_bg = 0x7f08021e;
  public static final int notification_template_icon_low_bg = 0x7f08021f;
  public static final int notification_tile_bg = 0x7f080220;
  /**
   * Here the value skips 0x7f080221. From notify_panel_notification_icon_bg to test_level_drawable
   * (0x7f080231) it jumps by fifteen. So position in the listing says nothing about the size of
   * the gap.
   */
  public static final int notify_panel_notification_icon_bg = 0x7f080222;
  public static final int test_level_drawable = 0x7f080231;
  public static final int tooltip_frame_dark = 0x7f080232;
  public static final int tooltip_frame_light = 0x7f080233;

  static {
    // The static initializer runs once, when the class is initialised, and gives each blank final
    // its only value. Java requires every blank static final to be assigned exactly once here, so
    // a blank field cannot be removed from this block without also adding an initialiser to its
    // declaration. Until this block completes, no other class can observe these fields.
    design_password_eye = 0x7f08018a;
    material_ic_calendar_black_24dp = 0x7f0801e5;
    material_ic_edit_black_24dp = 0x7f0801e7;
    mtrl_checkbox_button = 0x7f0801f1;
    mtrl_checkbox_button_checked_unchecked = 0x7f0801f2;
    mtrl_checkbox_button_icon = 0x7f0801f3;
    mtrl_dropdown_arrow = 0x7f0801fc;
    mtrl_ic_arrow_drop_down = 0x7f0801fd;
    mtrl_ic_cancel = 0x7f0801ff;
    mtrl_navigation_bar_item_background = 0x7f080205;
    // This is the last assignment. It completes the eleven blank finals declared above, and the
    // static block assigns each of them once.
    navigation_empty_icon = 0x7f080215;
  }

  /**
   * An empty private constructor stops other classes from creating instances. All access goes
   * through the static fields, which need no object.
   */
  private R$drawable() {}
}

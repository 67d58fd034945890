package com.fenletix.logbook.resources.icons;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_add = 2131230893;

    public static int ic_add_location = 2131230894;

    public static int ic_anchor = 2131230895;

    public static int ic_folder_open = 2131230908;

    public static int ic_games = 2131230909;

    public static int ic_monetization_on = 2131230926;

    public static int ic_pause = 2131230932;

    public static int ic_play_arrow = 2131230934;

    public static int ic_refresh = 2131230937;

    public static int ic_stop = 2131230940;

    private drawable() {
    }
  }
}

/*
 * Gathers R.raw ids as public static constants, each field named exactly like its resource. The
 * admin options list in ActMainTest is expected to have one row per field of Keep, counted by
 * reflection, so the set of fields decides that list's length.
 */
package res;

import com.mcu.game.puzzle.quiz.free.R;

/**
 * The raw resources the app keeps: Keep has one field per sound track, named after it.
 */
public class KeepRegistry {

    /**
     * Every field must stay public, because Class.getFields only sees public ones. Adding or
     * removing a field changes the admin sound list count that ActMainTest checks. Each value is
     * copied from the app's generated R class, so a field whose resource is removed no longer
     * compiles.
     */
    public static class Keep {
        public static final int bgm_ready = R.raw.bgm_ready;
        public static final int bgm_run = R.raw.bgm_run;
        public static final int bgm_sw = R.raw.bgm_sw;
        public static final int bomb_bubble_short = R.raw.bomb_bubble_short;
        public static final int bomb_water = R.raw.bomb_water;
        public static final int coin_short = R.raw.coin_short;
        public static final int end_applause = R.raw.end_applause;
        public static final int end_victory = R.raw.end_victory;
        public static final int gone_oing = R.raw.gone_oing;
        public static final int gone_whip = R.raw.gone_whip;
        public static final int mid_headphone_short = R.raw.mid_headphone_short;
        public static final int mid_strange_short = R.raw.mid_strange_short;
        public static final int ox_o_dingdong_short = R.raw.ox_o_dingdong_short;
        public static final int ox_x_buzzer = R.raw.ox_x_buzzer;
        public static final int ox_x_ddang4 = R.raw.ox_x_ddang4;
        public static final int ox_x_dding_short = R.raw.ox_x_dding_short;
        public static final int ox_x_didididi = R.raw.ox_x_didididi;
        public static final int text_typing = R.raw.text_typing;
        public static final int ticktok = R.raw.ticktok;
        public static final int ticktok_short = R.raw.ticktok_short;
        public static final int warn_short = R.raw.warn_short;
        public static final int wind_hoo = R.raw.wind_hoo;
        public static final int wind_long = R.raw.wind_long;
    }
}

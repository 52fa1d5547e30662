/*
 * Turns a skin-dependent resource key into an Android resource id, and keeps the chosen skin and a
 * count of known skins in preferences through PrefsManager. getInstance creates the shared manager
 * once and returns a new ThemeResources for the given Context on each call. Each id getter builds
 * a key, and lookupId appends the saved skin and falls back when no such resource is found. The
 * constructor, setSkinNew and syncSkinIndex together keep a flag telling whether the skin list has
 * changed since its count was last stored.
 */
package com.solvetro.stack;

import android.content.Context;
import android.graphics.Color;

import com.comm.game.PrefsManager;
import com.lib.with.util.ResourceHelper;
import com.lib.with.util.TextMatcher;

import java.util.ArrayList;

/**
 * Theme and skin management for game appearance
 */
public class ThemeManager {
    /**
     * These values are stored as the skin preference and are also appended to resource keys, e.g.
     * block_grid_back_dark.
     */
    public static final String SKIN_WHITE = "white";
    public static final String SKIN_DARK = "dark";
    public static final String SKIN_WALK = "walk";

    private static ThemeManager last;
    private ThemeResources newResources(Context c) {
        return new ThemeResources(c);
    }
    public static ThemeResources getInstance(Context c) {
        if (last == null) {
            last = new ThemeManager();
        }
        return last.newResources(c);
    }

    private ThemeManager() {
    }

    public class ThemeResources {
        Context context;
        /**
         * The skins field initializer runs before this body, so the list exists when it is filled.
         * On a first run the saved count is 0, not 3, so skinNew is stored as true; the flag is
         * written again on every construction.
         */
        private ThemeResources(Context c) {
            this.context = c;
            skins.add(SKIN_WHITE);
            skins.add(SKIN_DARK);
            skins.add(SKIN_WALK);
            setSkinNew(getSavedSkinSize() != skins.size());
        }

        // Resource of the current skin, falling back to dark (walk only) and then white
        private int lookupId(String key) {
            // E.g. key block_grid_back with skin walk tries block_grid_back_walk, then
            // block_grid_back_dark, then block_grid_back_white.
            String name = key + "_" + getSkin();
            int id = ResourceHelper.get(context).findId(name);
            // A findId result of 0 counts as not found; if the white name also misses, that result
            // is returned.
            if (id == 0) {
                if (TextMatcher.matches(getSkin(), SKIN_WALK)) {
                    name = key + "_" + SKIN_DARK;
                    id = ResourceHelper.get(context).findId(name);
                    if (id != 0) {
                        return id;
                    }
                }
                name = key + "_" + SKIN_WHITE;
                id = ResourceHelper.get(context).findId(name);
            }
            return id;
        }

        public int getGridBackId() {
            return lookupId("block_grid_back");
        }

        public int getGridBlockId() {
            return lookupId("block_grid_block");
        }

        public int getGridBottomId() {
            return lookupId("block_grid_bot");
        }

        public int getGridTopId() {
            return lookupId("block_grid_top");
        }

        public int getGridBottomIdFor(int depth) {
            // The depth goes before the skin, e.g. block_grid_bot2_dark.
            return lookupId("block_grid_bot" + depth);
        }

        public int getGridTopIdFor(int depth) {
            return lookupId("block_grid_top" + depth);
        }

        /**
         * Kinds 2, 4, 6 and 8 have their own icon; any other kind gets the round icon, as kind 2
         * does.
         */
        public int getGridIconId(int kind) {
            int id;
            if (kind == 2) {
                id = lookupId("block_grid_round");
            } else if (kind == 4) {
                id = lookupId("block_grid_ploy");
            } else if (kind == 6) {
                id = lookupId("block_grid_star");
            } else if (kind == 8) {
                id = lookupId("block_grid_time");
            } else {
                id = lookupId("block_grid_round");
            }
            return id;
        }

        /**
         * Kinds 1 to 9 map to a color name; any other kind returns 0 without a lookup.
         */
        public int getStoryBlockId(int kind) {
            String name = null;
            if (kind == 1) {
                name = "block_story_red";
            } else if (kind == 2) {
                name = "block_story_yel";
            } else if (kind == 3) {
                name = "block_story_green";
            } else if (kind == 4) {
                name = "block_story_blue";
            } else if (kind == 5) {
                name = "block_story_purple";
            } else if (kind == 6) {
                name = "block_story_army";
            } else if (kind == 7) {
                name = "block_story_gray";
            } else if (kind == 8) {
                name = "block_story_white";
            } else if (kind == 9) {
                name = "block_story_sky";
            } else {
                return 0;
            }
            return lookupId(name);
        }

        /**
         * A nonzero suffix goes between the color and the skin, e.g. kind 3 with suffix 2 under
         * the dark skin looks up block_story_green2_dark; suffix 0 gives the plain name.
         */
        public int getStoryBlockIdWithSuffix(int kind, int suffix) {
            if (suffix == 0) {
                return getStoryBlockId(kind);
            }
            String name = null;
            if (kind == 1) {
                name = "block_story_red" + suffix;
            } else if (kind == 2) {
                name = "block_story_yel" + suffix;
            } else if (kind == 3) {
                name = "block_story_green" + suffix;
            } else if (kind == 4) {
                name = "block_story_blue" + suffix;
            } else if (kind == 5) {
                name = "block_story_purple" + suffix;
            } else if (kind == 6) {
                name = "block_story_army" + suffix;
            } else if (kind == 7) {
                name = "block_story_gray" + suffix;
            } else if (kind == 8) {
                name = "block_story_white" + suffix;
            } else if (kind == 9) {
                name = "block_story_sky" + suffix;
            } else {
                return 0;
            }
            return lookupId(name);
        }

        /**
         * Same kind range as getStoryBlockId: 1 to 9, otherwise 0.
         */
        public int getJewelId(int kind) {
            String name = null;
            if (kind == 1) {
                name = "jewel_red";
            } else if (kind == 2) {
                name = "jewel_yel";
            } else if (kind == 3) {
                name = "jewel_green";
            } else if (kind == 4) {
                name = "jewel_blue";
            } else if (kind == 5) {
                name = "jewel_purple";
            } else if (kind == 6) {
                name = "jewel_army";
            } else if (kind == 7) {
                name = "jewel_gray";
            } else if (kind == 8) {
                name = "jewel_white";
            } else if (kind == 9) {
                name = "jewel_sky";
            } else {
                return 0;
            }
            return lookupId(name);
        }

        /**
         * Packed ARGB ints; an unknown skin yields 0, fully transparent.
         */
        public int getBackgroundColor() {
            if (TextMatcher.matches(getSkin(), SKIN_WHITE)) {
                return Color.WHITE;
            } else if (TextMatcher.matches(getSkin(), SKIN_DARK)) {
                return -12697273;
            } else if (TextMatcher.matches(getSkin(), SKIN_WALK)) {
                return -11053487;
            }
            return 0;
        }

        /**
         * An unknown skin yields 0.
         */
        public int getTextColor() {
            if (TextMatcher.matches(getSkin(), SKIN_WHITE)) {
                return Color.BLACK;
            } else if (TextMatcher.matches(getSkin(), SKIN_DARK)) {
                return Color.WHITE;
            } else if (TextMatcher.matches(getSkin(), SKIN_WALK)) {
                return Color.WHITE;
            }
            return 0;
        }

        public int getThemeId() {
            return lookupId("game_theme");
        }
        public int getThemePanelId() {
            return lookupId("game_theme_panel");
        }
        public int getSkinBarId() {
            return lookupId("game_bar_skin");
        }
        public int getResetBarId() {
            return lookupId("game_bar_reset");
        }
        public int getHintBarId() {
            return lookupId("game_bar_hint");
        }
        public int getSettingBarId() {
            return lookupId("game_bar_setting");
        }
        public int getEndNextId() {
            return lookupId("game_end_next");
        }
        public int getEndAdBackId() {
            return lookupId("game_end_ad_back");
        }
        /**
         * Seven ids in a fixed order, so an index picks the same badge each time.
         */
        public ArrayList<Integer> getEndBadgeIds() {
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(lookupId("game_end_fantastic"));
            ids.add(lookupId("game_end_great"));
            ids.add(lookupId("game_end_cool"));
            ids.add(lookupId("game_end_fabulous"));
            ids.add(lookupId("game_end_terrific"));
            ids.add(lookupId("game_end_brilliant"));
            ids.add(lookupId("game_end_awesome"));
            return ids;
        }
        /**
         * The order fixes the indices syncSkinIndex returns: white 0, dark 1, walk 2.
         */
        ArrayList<String> skins = new ArrayList<>();

        /**
         * The string is stored as given; with an unlisted name, lookupId tries that suffix first,
         * the color getters return 0 and syncSkinIndex returns 0.
         */
        public void setSkin(String skin) {
            PrefsManager.getInstance(context).putString("skin", skin);
        }

        public void setSkinNew(boolean skinNew) {
            PrefsManager.getInstance(context).putBoolean("skinNew", skinNew);
        }

        public void setSkinSize(int skinSize) {
            PrefsManager.getInstance(context).putInt("skinSize", skinSize);
        }

        /**
         * 0 when never written, which is why the first construction stores skinNew as true.
         */
        public int getSavedSkinSize() {
            return PrefsManager.getInstance(context).getInt("skinSize", 0);
        }

        /**
         * Defaults to white when no skin was saved.
         */
        public String getSkin() {
            return PrefsManager.getInstance(context).getString("skin", SKIN_WHITE);
        }

        /**
         * Stores the current skin count and clears the new flag, so later constructions store
         * false. Then returns the position of the saved skin, e.g. 2 for walk, or 0 when it is not
         * in the list.
         */
        public int syncSkinIndex() {
            setSkinSize(skins.size());
            setSkinNew(false);
            for (int i = 0; i < skins.size(); i++) {
                if (TextMatcher.matches(skins.get(i), getSkin())) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * The default true applies only before any write, and each construction writes a value.
         */
        public boolean isSkinNew() {
            return PrefsManager.getInstance(context).getBoolean("skinNew", true);
        }
    }


}

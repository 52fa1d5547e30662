/*
 * Supplies per-context Theme objects that resolve the app's color resources through ColorResolver
 * and hand out entries of five fixed int palettes. ThemeProvider itself holds no state; it exists
 * as the enclosing instance that the inner Theme class needs, created on the first get call. Each
 * get returns a new Theme bound to the given context, so resource lookups use that context.
 */
package com.base.cont;

import android.content.Context;

import com.lib.with.vtil.ColorResolver;
import com.mcu.game.puzzle.quiz.free.R;

public class ThemeProvider {
    private static ThemeProvider instance;

    private Theme createTheme(Context c) {
        return new Theme(c);
    }

    /**
     * Every call builds a new Theme, so a caller that keeps one also keeps its context referenced
     * for as long as it holds it.
     */
    public static Theme get(Context c) {

        if (instance == null) instance = new ThemeProvider();

        return instance.createTheme(c);
    }

    private ThemeProvider() {}

    public class Theme {
        /**
         * primaryPalette has ten entries (indices 0 to 9) and the other four have nine each (0 to
         * 8); the accessors below index them directly, so an out-of-range index throws
         * ArrayIndexOutOfBoundsException.
         */
        private int[] primaryPalette = {-6077, -1218229, -7811629, -546781, -876873, -5256393, -4419391, -2626855,
                -6918186, -1420960};
        private int[] shadowPalette = {-4272846, -3582560, -14630963, -1029259, -9191348, -486627, -12206421,
                -3234612, -8960};
        private int[] vividPalette = {-814592, -16747354, -1014384, -16735322, -12372597, -546781, -4811520,
                -1420960, -4713104};
        private int[] pastelPalette = {-206920, -4267287, -2772046, -4996433, -3952961, -3810940, -7550290,
                -9923547, -10500895};
        private int[] lightPalette = {-407872, -2626855, -2961944, -2571605, -6636609, -3952961, -812405, -343670,
                -5256393};
        private Context context;

        private Theme(Context context) {
            this.context = context;
        }

        public int getBackgroundColor(int position) {
            return ColorResolver.shared().resolve(context, R.color.cBase);
        }

        public int getBaseColor() {
            return ColorResolver.shared().resolve(context, R.color.cBase);
        }

        /**
         * Returns ColorResolver's default color rather than looking up a resource through context.
         */
        public int getThemeId() {
            return ColorResolver.shared().getDefaultColor();
        }

        public int getColorById(int colorId) {
            return ColorResolver.shared().resolve(context, colorId);
        }

        public int getColor(int i) {
            return primaryPalette[i];
        }

        public int getShadowPaletteAt(int i) {
            return shadowPalette[i];
        }

        public int getVividPaletteAt(int i) {
            return vividPalette[i];
        }

        public int getLightPaletteAt(int i) {
            return lightPalette[i];
        }

        public int getPastelPaletteAt(int i) {
            return pastelPalette[i];
        }

        /**
         * The dialog and text getters each resolve one fixed color resource through the Theme's
         * context.
         */
        public int getDialogButtonTextColor() {
            return ColorResolver.shared().resolve(context, R.color.cDiaBtnText);
        }

        public int getDialogNoColor() {
            return ColorResolver.shared().resolve(context, R.color.cDiaNo);
        }

        public int getDialogSubTitleColor() {
            return ColorResolver.shared().resolve(context, R.color.cDiaSubTitle);
        }

        public int getDialogTitleColor() {
            return ColorResolver.shared().resolve(context, R.color.ditBodyTitle);
        }

        public int getDialogYesColor() {
            return ColorResolver.shared().resolve(context, R.color.cDiaYes);
        }

        public int getTextDarkColor() {
            return ColorResolver.shared().resolve(context, R.color.cTextDark);
        }

        public int getTextLightColor() {
            return ColorResolver.shared().resolve(context, R.color.cTextLight);
        }

        public int getTextMiddleColor() {
            return ColorResolver.shared().resolve(context, R.color.cTextMiddle);
        }

        public int getTextWhiteColor() {
            return ColorResolver.shared().resolve(context, R.color.cTextWhite);
        }
    }

}

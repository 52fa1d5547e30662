/*
 * Fallback values for the builders, grouped as dimensions, colours and drawables. The Dimens
 * fields are sizes in dp still to be converted, not resource ids; the other two groups are
 * framework resource ids.
 */
package com.lib.with.vtil;

/**
 * Values the builders fall back on. The project has no dimen resources, so the steps are plain
 * sizes in dp, turned into pixels by DimenResolver; the colour and drawable are framework ones.
 */
public class ResourceIds {
    public static class Res {
        public static class Dimens {
            /**
             * The steps grow from 1 dp up to 16 dp.
             */
            public static final int stepSmall = 1;
            public static final int step1 = 2;
            public static final int step2 = 4;
            public static final int step3 = 8;
            public static final int step4 = 12;
            public static final int step5 = 16;
        }

        public static class Colors {
            public static final int title = android.R.color.white;
        }

        public static class Drawables {
            public static final int placeholder = android.R.color.darker_gray;
        }
    }
}

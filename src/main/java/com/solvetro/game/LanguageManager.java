/*
 * Reports the device language to the game as one of two outcomes: Korean or everything else.
 * getInstance lazily creates one shared manager and one shared LanguageInfo. On every call it
 * rebinds that info to the Context just passed, so all callers hold the same object, pointed at
 * the latest context. Each query asks LocaleChecker again instead of caching an answer.
 */
package com.solvetro.game;

import android.content.Context;

import com.lib.with.util.LocaleChecker;

public class LanguageManager {

    // ==============================
    // inner class
    // ==============================
    public class LanguageInfo {

        /**
         * This field is not final. setContext replaces it on each getInstance call, so it always
         * holds the Context from the most recent caller.
         */
        Context context;

        private LanguageInfo(Context c) {
            this.context = c;
        }

        public LanguageInfo getSelf() { return this; }

        /**
         * Korean gets a fixed label in its own script. Any other locale shows whatever display
         * name LocaleChecker gives for it.
         */
        public String getLanguageLabel() {
            if (LocaleChecker.getInstance(context).isKorean()) {
                return "한국어";
            } else {
                return LocaleChecker.getInstance(context).getDisplayLanguage();
            }
        }

        /**
         * Only two codes come out. Every non-Korean locale maps to "en", even when getLanguageLabel
         * shows another language.
         */
        public String getLanguageCode() {
            if (LocaleChecker.getInstance(context).isKorean()) {
                return "ko";
            } else {
                return "en";
            }
        }

        /**
         * True exactly when getLanguageCode returns "ko".
         */
        public boolean isPrimaryLanguage() {
            if (LocaleChecker.getInstance(context).isKorean()) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * getLanguageCode has only two outcomes, so this is always the opposite of
         * isPrimaryLanguage.
         */
        public boolean isEnglish() {
            return "en".equals(getLanguageCode());
        }

        protected void setContext(Context c) { context = c; }
    }

    // ==============================
    // member variables
    // ==============================
    private static LanguageInfo info;
    private static LanguageManager instance;

    // ==============================
    // constructors
    // ==============================
    public static LanguageInfo getInstance(Context c) {
        if (instance == null) {
            instance = new LanguageManager();
        }

        if (info == null) {
            info = instance.createInfo(c);
        }

        info.setContext(c);
        return info;
    }

    private LanguageInfo createInfo(Context c) { return new LanguageInfo(c); }

    private LanguageManager() { super(); }
}

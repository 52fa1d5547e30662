/*
 * Entry pairs a key with its value in two forms, text and int, all three fixed at construction.
 * Nothing here derives one form from the other, so the caller supplies both.
 */
package com.base.data;

/**
 * Remote config values.
 */
public class ConfigData {

    /**
     * No instances; the class only scopes Entry.
     */
    private ConfigData() {
    }

    /**
     * One config value under its key, as text and as a number.
     */
    public static class Entry {
        private final String key;
        private final String stringValue;
        private final int intValue;

        public Entry(String key, String stringValue, int intValue) {
            this.key = key;
            this.stringValue = stringValue;
            this.intValue = intValue;
        }

        public String getKey() { return key; }

        public String getStringValue() { return stringValue; }

        public int getIntValue() { return intValue; }
    }
}

/*
 * One eagerly made instance whose convert turns null into the empty string and passes any other
 * text through unchanged.
 */
package com.lib.media;

/**
 * Text kept with a cloud record, made ready to show.
 */
public class Media {
    private static final Media instance = new Media();

    public static Media get() {
        return instance;
    }

    private Media() {
    }

    /**
     * The text as written; a record without text shows as empty.
     */
    public String convert(String text) {
        return text == null ? "" : text;
    }
}

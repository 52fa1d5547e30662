/*
 * Keeps name-to-count pairs in insertion order, parsed from stored text or set and added by name
 * or index, and writes them back as name=count text. setValue replaces a count and addValue sums
 * into it. An index is stored under its decimal string, so index 5 and name "5" are the same
 * entry.
 */
package com.lib.with.ctil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the data text of a cloud record: counts under names or indices, written as
 * "name=count,name=count" (an index is written as its number, e.g. "5=3,4=1").
 */
public class DataBuilder {
    private final LinkedHashMap<String, Integer> values;

    private DataBuilder(LinkedHashMap<String, Integer> values) {
        this.values = values;
    }

    public static DataBuilder create() {
        return new DataBuilder(new LinkedHashMap<>());
    }

    /**
     * Starts from stored data; null, blank or malformed parts are skipped.
     */
    public static DataBuilder from(String data) {
        return new DataBuilder(parse(data));
    }

    static LinkedHashMap<String, Integer> parse(String data) {
        LinkedHashMap<String, Integer> values = new LinkedHashMap<>();
        if (data == null) return values;
        for (String part : data.split(",")) {
            // The last '=' splits name from count, and at <= 0 skips parts with no '=' or an empty
            // name; only the count is trimmed, so " a=1" keeps the leading space in its name.
            int at = part.lastIndexOf('=');
            if (at <= 0) continue;
            try {
                values.put(part.substring(0, at), Integer.parseInt(part.substring(at + 1).trim()));
            } catch (NumberFormatException e) {
                // a part whose count is not a number is dropped
            }
        }
        return values;
    }

    public DataBuilder setValue(String name, int value) {
        values.put(name, value);
        return this;
    }

    public DataBuilder addValue(String name, int value) {
        // Sums in int arithmetic, so a total past Integer.MAX_VALUE wraps to a negative number.
        values.merge(name, value, Integer::sum);
        return this;
    }

    public DataBuilder setIndexValue(int index, int value) {
        return setValue(String.valueOf(index), value);
    }

    public DataBuilder addIndexValue(int index, int value) {
        return addValue(String.valueOf(index), value);
    }

    /**
     * Names the text as an update of the stored data it started from. The stored values are kept
     * and the added ones merged in whichever way it is called, so nothing changes here.
     */
    public DataBuilder withUpdate(boolean update) {
        return this;
    }

    public String build() {
        StringBuilder sb = new StringBuilder();
        // Entries come out in first-insertion order, and setting an existing name again keeps its
        // place: "5=3,4=1" after setIndexValue(5, 7) builds "5=7,4=1".
        for (Map.Entry<String, Integer> e : values.entrySet()) {
            if (sb.length() > 0) sb.append(',');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}

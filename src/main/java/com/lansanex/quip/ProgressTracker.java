/*
 * Turns a stored distribution string into a list of counts, adds answers to it, and writes it back
 * in the same form. A Progress is made only through forKey, updated with increment, read with
 * compareAt, and turned back into column text with getShowPerCol.
 */
package com.lansanex.quip;

import com.lib.with.util.IntParser;
import com.lib.with.util.StringSplitter;

import java.util.ArrayList;

/**
 * A quiz's answer distribution (its showPerCol column): how many answers chose each choice,
 * written as comma-separated counts, e.g. "3,0,1,0".
 */
public class ProgressTracker {

    public static Progress forKey(String showPerCol) {
        return new Progress(showPerCol);
    }

    public static class Progress {
        private final ArrayList<Integer> counts = new ArrayList<>();

        private Progress(String showPerCol) {
            for (String s : StringSplitter.of(showPerCol).toList()) counts.add(IntParser.of(s).value());
        }

        /**
         * Counts one more answer for the choice at index.
         */
        public Progress increment(int index) {
            while (counts.size() <= index) counts.add(0);
            // Counts are first padded with zeros up to index, so index 5 on "3,0,1,0" yields
            // "3,0,1,0,0,1".
            counts.set(index, counts.get(index) + 1);
            return this;
        }

        /**
         * The share, in percent, of the answers that chose index, out of attend answers (or of all
         * counted answers, when more were counted).
         */
        public int compareAt(int index, int attend) {
            int total = 0;
            for (int n : counts) total += n;
            total = Math.max(total, attend);
            // Integer division truncates: for "3,0,1,0" with attend 10 the total is 10, so index 0
            // gives 30. With attend 2 the total stays 4, and index 0 gives 75. A total of 0, or an
            // index past the list, gives 0.
            return total > 0 && index < counts.size() ? counts.get(index) * 100 / total : 0;
        }

        public String getShowPerCol() {
            StringBuilder sb = new StringBuilder();
            // The comma goes before every count but the first, and an empty list gives an empty
            // string.
            for (int n : counts) sb.append(sb.length() > 0 ? "," : "").append(n);
            return sb.toString();
        }
    }
}

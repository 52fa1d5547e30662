/*
 * Generates search patterns as ordered sequences of terms taken from the pieces of an input
 * string. PatternBuilder splits the string with TextSplitter. It then tries every ordered tuple of
 * those pieces, repeats allowed, from one term up to a limit set by the build method and the
 * string's length. A tuple is kept only if no pattern kept so far covers it. Each Pattern holds
 * its terms and a copy of the source pieces, and renders them as a joined string, a LIKE wildcard
 * string or a normalized form; getPatterns needs a build method to run first.
 */
package com.solvetro.simul;

import com.lib.with.ctil.TermJoiner;
import com.lib.with.ctil.TextSplitter;
import com.lib.with.ctil.WordFormatter;
import com.lib.with.util.ArrayLists;
import com.lib.with.util.ListTool;

import java.util.ArrayList;

public class PatternFactory
{
    private PatternFactory (){}

    public static PatternBuilder createBuilder()
    {
        return new PatternBuilder();
    }

    public static class PatternBuilder
    {
        /**
         * Null until a build method runs; each build replaces it with a new list.
         */
        private ArrayList<Pattern> patterns;

        private PatternBuilder () {  }

        // adds the pattern only if no existing pattern already covers it
        private void addUnique(Pattern item)
        {
            // An empty list takes the item directly. Only kept patterns are tested against the new
            // one, never the reverse, so the order of the add stages decides which of two
            // overlapping patterns survives, and each check scans the whole list.
            if (patterns.size() != 0) {
                boolean containsItem = false;

                for (int i = 0; i < patterns.size();i++) {
                    if (patterns.get(i).covers(item)) {
                        containsItem = true;
                        break;
                    }
                }
                if (containsItem)
                    return;
            }
            patterns.add(item);
        }
        /**
         * Adds one single-term pattern per piece; each later stage tries n to the power of its
         * term count candidates, so three pieces give 3, 9, 27 and so on.
         */
        private void addSinglePatterns(ArrayList<String> chars)
        {
            for (int i = 0; i < chars.size(); i++)
                addUnique(new Pattern(chars).addTerms(chars.get(i)));
        }
        /**
         * Tries every ordered pair, a piece with itself included; pieces a and b give aa, ab, ba,
         * bb in that order.
         */
        private void addPairPatterns(ArrayList<String> chars)
        {
            for (int i = 0; i < chars.size(); i++)
                for (int j = 0; j < chars.size(); j++)
                    addUnique(new Pattern(chars).addTerms(chars.get(i),chars.get(j)));
        }
        private void addTriplePatterns(ArrayList<String> chars)
        {
            for (int i = 0; i < chars.size(); i++)
                for (int j = 0; j < chars.size(); j++)
                    for (int k = 0; k < chars.size(); k++)
                        addUnique(new Pattern(chars).addTerms(chars.get(i),chars.get(j), chars.get(k)));
        }
        private void addQuadPatterns(ArrayList<String> chars)
        {
            for (int i = 0; i < chars.size(); i++)
                for (int j = 0; j < chars.size(); j++)
                    for (int k = 0; k < chars.size(); k++)
                        for (int l = 0; l < chars.size(); l++)
                            addUnique(new Pattern(chars).addTerms(chars.get(i),chars.get(j), chars.get(k), chars.get(l)));
        }
        private void addQuintPatterns(ArrayList<String> chars)
        {
            for (int i = 0; i < chars.size(); i++)
                for (int j = 0; j < chars.size(); j++)
                    for (int k = 0; k < chars.size(); k++)
                        for (int l = 0; l < chars.size(); l++)
                            for (int m = 0; m < chars.size(); m++)
                                addUnique(new Pattern(chars).
                                        addTerms(chars.get(i),chars.get(j), chars.get(k),
                                                chars.get(l),chars.get(m)));
        }
        /**
         * With ten pieces this stage alone makes a million candidates, each checked against every
         * kept pattern.
         */
        private void addSextPatterns(ArrayList<String> chars)
        {
            for (int i = 0; i < chars.size(); i++)
                for (int j = 0; j < chars.size(); j++)
                    for (int k = 0; k < chars.size(); k++)
                        for (int l = 0; l < chars.size(); l++)
                            for (int m = 0; m < chars.size(); m++)
                                for (int n = 0; n < chars.size(); n++)
                                    addUnique(new Pattern(chars).
                                            addTerms(chars.get(i),chars.get(j), chars.get(k),
                                                    chars.get(l),chars.get(m),chars.get(n)));
        }
        /**
         * Thresholds use the character length of items, not the number of split pieces: a
         * one-character string gives no patterns, length 3 gives singles and pairs, and length 7
         * or more reaches six-term patterns.
         */
        public PatternBuilder buildAllPatterns (String items)
        {
            patterns = new ArrayList<>();
            ArrayList<String> chars = TextSplitter.from(items).split();

            if (items.length() > 1) {
                addSinglePatterns(chars);
            }
            if (items.length() > 2) {
                addPairPatterns(chars);
            }
            if (items.length() > 3) {
                addTriplePatterns(chars);
            }
            if (items.length() > 4) {
                addQuadPatterns(chars);
            }
            if (items.length() > 5) {
                addQuintPatterns(chars);
            }
            if (items.length() > 6) {
                addSextPatterns(chars);
            }
            return this;
        }
        /**
         * Same stages as buildAllPatterns but stops after pairs.
         */
        public PatternBuilder buildShortPatterns (String items)
        {
            patterns = new ArrayList<>();
            ArrayList<String> chars = TextSplitter.from(items).split();

            if (items.length() > 1) {
                addSinglePatterns(chars);
            }
            if (items.length() > 2) {
                addPairPatterns(chars);
            }
            return this;
        }
        /**
         * Same stages as buildAllPatterns but stops after four-term patterns.
         */
        public PatternBuilder buildMediumPatterns (String items)
        {
            patterns = new ArrayList<>();
            ArrayList<String> chars = TextSplitter.from(items).split();

            if (items.length() > 1) {
                addSinglePatterns(chars);
            }
            if (items.length() > 2) {
                addPairPatterns(chars);
            }
            if (items.length() > 3) {
                addTriplePatterns(chars);
            }
            if (items.length() > 4) {
                addQuadPatterns(chars);
            }

            return this;
        }
        public ArrayList<Pattern> getPatterns ()
        {
            return patterns;
        }
    }
    public static class Pattern
    {
        /**
         * Filled through addTerms; getTerms and getTermList both hand out this same list.
         */
        private ArrayList<String> terms;
        /**
         * Copy of the constructor's word list, read only by getNormalized.
         */
        private ArrayList<String> sourceWords;

        /**
         * Appends items in order and returns this, so a new pattern can be filled in one
         * expression.
         */
        public Pattern addTerms(String... items)
        {
            ArrayList<String> added = ArrayLists.fromArray(items).toList();
            for (int i = 0; i < added.size(); i++)
                terms.add(added.get(i));
            return this;
        }
        public String join( )
        {
            return TermJoiner.of(terms).join();
        }
        public ArrayList<String> getTerms ()
        {
            return terms;
        }
        public ArrayList<String> getTermList ()
        {
            return terms;
        }
        /**
         * Puts % before, between and after the terms in SQL LIKE style: terms a and b give %a%b%,
         * no terms give %.
         */
        public String toLikePattern ()
        {
            String like = "%";
            for (int i = 0; i < terms.size();i++)
            {
                like += terms.get(i) + "%";
            }
            return like;
        }
        /**
         * Formats the source words, not the terms, so all patterns from one build call give the
         * same value.
         */
        public String getNormalized ( )
        {
            return WordFormatter.forWords(sourceWords).format();
        }
        /**
         * The decision rests on ListTool's matches over the two term lists; addUnique calls it
         * with this as the kept pattern.
         */
        public boolean covers( Pattern item )
        {
            ArrayList<String> ownTerms = this.getTermList();
            ArrayList<String> otherTerms = item.getTermList();
            if (ListTool.wrap(ownTerms).matches(otherTerms)) {
                return true;
            }
            return false;
        }
        /**
         * Copies the words one by one, so later changes to the caller's list do not reach
         * sourceWords.
         */
        public Pattern(ArrayList<String> words)
        {
            this.terms = new ArrayList<>();
            this.sourceWords = new ArrayList<>();
            for (int i = 0; i < words.size();i++)
                sourceWords.add(words.get(i));
        }
    }
}

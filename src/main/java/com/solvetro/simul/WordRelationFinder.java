/*
 * Links each word in a list to the other words that contain any of its pieces. WordNode splits its
 * word with TextSplitter and stores the related words. RelationBuilder fills one node per input
 * word by testing each piece against every word with String.contains. It skips words that
 * TextMatcher.same treats as the word itself. Nodes can then be filtered by substring.
 */
package com.solvetro.simul;

import com.lib.with.ctil.TextSplitter;
import com.lib.with.util.ListTool;
import com.lib.with.util.TextMatcher;

import java.util.ArrayList;

public class WordRelationFinder
{
    public static class WordNode
    {
        private String word;
        private ArrayList<String> parts;
        private ArrayList<String> related;

        public void addRelated(String item)
        {
            related.add(item);
        }
        public ArrayList<String> getRelated()
        {
            return related;
        }
        /**
         * Returns a new list of the related words containing filter as a substring, keeping their
         * order and any repeats.
         */
        public ArrayList<String> filterRelated(String filter)
        {
            ArrayList<String> matches = new ArrayList<>();
            ArrayList<String> all = ListTool.wrap(related).values();
            for (int i = 0; i < all.size(); i++)
                if (all.get(i).contains(filter))
                    matches.add(all.get(i));
            return matches;
        }
        public ArrayList<String> getParts()
        {
            return parts;
        }
        public String getWord()
        {
            return word;
        }
        public WordNode(String word)
        {
            this.word = word;
            parts = TextSplitter.from(word).split();
            related = new ArrayList<>();
        }
    }

    public static class RelationBuilder
    {
        private RelationBuilder()
        {

        }

        /**
         * One node per word, in input order; every word is compared with the whole list, so work
         * grows with the square of its size times the pieces per word.
         */
        public ArrayList<WordNode> buildRelations(ArrayList<String> words)
        {
            ArrayList<WordNode> nodes = new ArrayList<>();
            for (int i = 0; i < words.size();i++)
                nodes.add(buildRelation(words.get(i), words));
            return nodes;
        }
        /**
         * A word is added once for each piece it contains, so it can repeat in related: if two
         * pieces both occur in another word, that word is added twice. The same-word check keeps
         * word out of its own list.
         */
        public WordNode buildRelation(String word, ArrayList<String> words)
        {
            WordNode node = new WordNode(word);
            for (int part = 0; part < node.getParts().size();part++)
                for (int i = 0; i < words.size();i++) {
                    if (words.get(i).contains(node.getParts().get(part))) {
                        if (!TextMatcher.same(word, words.get(i)))
                            node.addRelated(words.get(i));
                    }
                }
            return node;
        }
    }

    /**
     * Returns a new builder on each call; the builder holds no state.
     */
    public static RelationBuilder createFinder()
    {
        return new RelationBuilder();
    }

    private WordRelationFinder ( )
    {

    }

}

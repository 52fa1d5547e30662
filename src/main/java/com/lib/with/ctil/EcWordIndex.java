/*
 * Builds a fresh index on each call by scanning the whole WordDictionary list. It keeps, in list
 * order, each word that begins with the given word's last character.
 */
package com.lib.with.ctil;

import com.lib.with.util.WordDictionary;

import java.util.ArrayList;

/**
 * The words of the word list that can follow a word in the word chain: those that start with its
 * end character.
 */
public class EcWordIndex {
    private final ArrayList<String> strList = new ArrayList<>();

    public static EcWordIndex find(String ecWord) {
        EcWordIndex index = new EcWordIndex();
        // The last UTF-16 char of the word; an empty word makes substring throw.
        String end = ecWord.substring(ecWord.length() - 1);
        for (String word : WordDictionary.instance().getWords()) {
            if (word.startsWith(end)) index.strList.add(word);
        }
        return index;
    }

    /**
     * Returns the held list itself, so changes made through it show in this index.
     */
    public ArrayList<String> getStrList() {
        return strList;
    }
}

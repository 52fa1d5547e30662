/*
 * Reads and writes the level codes that BoardLayouts loads. LevelParser turns a code's tokens into
 * one Slot per token, plus a StoryGroup for each token marked with s. PatternBuilder collects one
 * cell's edits and encodes them back as a single token. Parsing takes two passes because every
 * slot offers its kinds to all groups, so the groups must exist first. The first pass strips the s
 * marks in place, so a group's own cell is parsed again as an ordinary slot, and type and value
 * digits inside p and t tokens are read one character each.
 */
package com.solvetro.stack;

import com.lib.with.ctil.CodeTokens;
import com.lib.with.ctil.TextChars;
import com.lib.with.util.IntCheck;
import com.lib.with.util.TextSplit;

import java.util.ArrayList;

public class LevelCodes {
    private static LevelCodes instance;

    /**
     * CLEAR, TOGGLE_SECOND and TOGGLE_FIRST are the special positions PatternBuilder.apply reacts
     * to; CLEAR is also what an empty pattern encodes as.
     */
    public static final int CLEAR=0;
    public static final int TOGGLE_SECOND=-1;
    public static final int TOGGLE_FIRST=-9;
    public static final int TWO=2;
    public static final int FOUR=4;
    public static final int SIX=6;
    public static final int EIGHT=8;

    public static final int[] DIGITS=new int[]{1,2,3,4,5,6,7,8,9};

    public static final int[] CYCLE_ORDER=new int[]{3, 5, 7, 9,TWO,FOUR,SIX,EIGHT};

    private LevelParser newParser(){
        return new LevelParser();
    }

    /**
     * Each call returns a new parser, so results from different parses never share lists.
     */
    public static LevelParser getParser(){
        if (instance==null) instance=new LevelCodes();
        return instance.newParser();
    }

    private LevelCodes(){}


    public class LevelParser{
        ArrayList<BoardLayouts.Slot> slots;
        ArrayList<BoardLayouts.StoryGroup> groups;
        private LevelParser(){}

        public LevelParser parse(String code) {
            slots=new ArrayList<>();

            groups=new ArrayList<>();

            ArrayList<String> tokens= CodeTokens.of(code).toList();
            ArrayList<String> parts;
            // A group's value is its token index, which is its whole-board index. "sp34" gives
            // group id 3, and "s5" gives group id 5.
            for (int kloop=0;kloop<tokens.size();kloop++){
                int keyValue;
                if (tokens.get(kloop).contains("s")){
                    // Writing the stripped token back lets the second pass read the group's cell
                    // as a p or plain token, so "sp34" later becomes a slot of type 3 with icon 4.
                    tokens.set(kloop,tokens.get(kloop).replace("s",""));

                    if (tokens.get(kloop).contains("p")) {
                        parts= TextSplit.of(tokens.get(kloop)).split("p");
                        keyValue= Integer.parseInt(TextChars.of(parts.get(1)).at(0));
                        groups.add(new BoardLayouts.StoryGroup(kloop, keyValue));
                    } else groups.add(new BoardLayouts.StoryGroup(kloop, Integer.parseInt(tokens.get(kloop))));

                }
            }

            for (int kloop=0;kloop<tokens.size();kloop++){
                int type=0;
                // A t token carries two type and value pairs: "t35t79" yields type 3 value 5 and
                // partner type 7 value 9. Each pair is offered to every group, and addValue keeps
                // only those whose id matches the type.
                if (tokens.get(kloop).contains("t")){
                    parts= TextSplit.of(tokens.get(kloop)).split("t");

                    int firstType=Integer.parseInt(TextChars.of(parts.get(1)).at(0));

                    int firstValue=Integer.parseInt(TextChars.of(parts.get(1)).at(1));

                    int partnerType=Integer.parseInt(TextChars.of(parts.get(2)).at(0));

                    int partnerValue=Integer.parseInt(TextChars.of(parts.get(2)).at(1));

                    for (int loop=0;loop<groups.size();loop++){
                        groups.get(loop).addValue(firstType, firstValue);
                        groups.get(loop).addValue(partnerType, partnerValue);
                    }


                    slots.add(new BoardLayouts.Slot(firstType,partnerType, firstValue, partnerValue));
                } else if (tokens.get(kloop).contains("p")) {
                    parts=TextSplit.of(tokens.get(kloop)).split("p");

                    type=Integer.parseInt(TextChars.of(parts.get(1)).at(0));
                    int keyValue=Integer.parseInt(TextChars.of(parts.get(1)).at(1));

                    for (int loop=0;loop<groups.size();loop++){
                        groups.get(loop).addValue(type, keyValue);
                    }
                    slots.add(new BoardLayouts.Slot(type, keyValue));

                } else {

                    // A plain integer, which can be negative such as -1 for a blocked cell, gives
                    // a slot without icon and offers kind 0 to the matching group.
                    type=Integer.parseInt(tokens.get(kloop));
                    for (int loop=0;loop<groups.size();loop++){
                        groups.get(loop).addValue(type,0);
                    }
                    slots.add(new BoardLayouts.Slot(type));
                }

            }
            return this;
        }


        public ArrayList<BoardLayouts.Slot> getSlots() {
            return slots;
        }


        public ArrayList<BoardLayouts.StoryGroup> getGroups() {
            return groups;
        }
    }


     /**
      * Builds one cell's token from a series of apply calls: at most two position and value pairs,
      * plus the paired flag, encoded as an s mark, and the negated flag, encoded as -1.
      */
     public static class PatternBuilder{

         ArrayList<Integer> values,positions;
         boolean paired, negated;
        public PatternBuilder(){
           values=new ArrayList<>();
           positions=new ArrayList<>();
        }

        private void addPair(int position, int value){
           values.add(value);
           positions.add(position);
        }
        private boolean isEvenDigit(int value){
            if (IntCheck.of(value).isAnyOf(TWO, FOUR, SIX, EIGHT)) return true;
            return false;
        }

        public void reset(){
            paired=false;
            negated=false;
            values.clear();
            positions.clear();
        }
        /**
         * Any position other than the three special ones is treated as a piece type carrying
         * value.
         */
        public void apply(int position, int value){
          if (position==CLEAR) {
              reset();
          } else {
              if (position == TOGGLE_FIRST) {
                  if (paired) paired = false;
                  else paired = true;

              } else if (position==TOGGLE_SECOND){
                  if (negated) negated=false;
                  else negated =true;
              } else {
                  boolean valueSet=false;
                  // A zero or even value replaces every pair. An odd value overwrites the value at
                  // an existing position or adds a new pair while fewer than two are held, since a
                  // slot reads back two.
                  if (value==CLEAR || isEvenDigit(value)) {
                      // reset also clears paired and negated, so a zero or even value drops both
                      // flags.
                      reset();
                      addPair(position, value);
                  } else {


                      for (int loop=0;loop<positions.size();loop++) {
                          if (positions.get(loop)==position) {
                              values.set(loop, value);
                              valueSet=true;
                              break;
                          }
                      }
                      // While two pairs are held, a third distinct position is ignored.
                      if (valueSet) return;
                      else if (positions.size()<2) addPair(position, value);
                  }
              }
          }


        }
        public ArrayList<Integer> getValues(){
           return values;
        }
        /**
         * Flags are checked before pairs, so paired outranks negated and negated outranks any
         * pairs. A pair (3,4) gives "p34", or "sp34" when paired; a pair (3,5) gives "3", or "s3"
         * when paired; pairs (3,5) and (7,9) give "t35t79"; nothing held gives "0". These are the
         * forms parse reads.
         */
        public String encode(){
           String patternCode="";
           if (paired) {
               if (positions.size()==1 && isEvenDigit(values.get(0))){
                   patternCode="sp"+positions.get(0)+values.get(0);
               } else patternCode="s"+positions.get(0);
           }
           else if (negated) {
               patternCode=""+-1;
           }
           else if (positions.size()==0) {
               patternCode=""+CLEAR;
           }
           else if (positions.size()==1 && !isEvenDigit(values.get(0))){
               patternCode=""+positions.get(0)+"";
           } else if (positions.size()==1 && isEvenDigit(values.get(0))){
               patternCode="p"+positions.get(0)+values.get(0);
           } else {
               for (int loop=0;loop<positions.size();loop++){
                   patternCode+="t"+positions.get(loop)+String.valueOf(values.get(loop));
               }
           }
           return patternCode;
        }

        public ArrayList<Integer> getPositions() {
            return positions;
        }
        public boolean isNegated(){
            return negated;
        }
        /**
         * The paired flag is not checked, so a builder with only paired set still reports empty.
         */
        public boolean isEmpty(){
            if (positions.size()==0 && !negated) return true;
            return false;
        }
        public boolean isPaired() {
            return paired;
        }
    }
}

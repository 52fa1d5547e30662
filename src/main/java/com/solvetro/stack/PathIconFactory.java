package com.solvetro.stack;

import android.content.Context;

import com.lib.with.ctil.GridMath;
import com.lib.with.util.TextMatcher;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

/**
 * Builds PathIconUpdater objects that set a road image on each cell of a chain from the direction
 * codes between neighbouring groups.
 */
public class PathIconFactory {
    /**
     * Key characters: the start and end marks frame the first and last cell, and the blank mark
     * replaces a negative direction code.
     */
    public static final String startMark="s";
    public static final String endMark="e";
    public static final String blankMark="5";

    /**
     * The shared factory exists because PathIconUpdater is an inner class and needs an enclosing
     * instance. Every call still returns a new updater.
     */
    public static PathIconUpdater obtain(Context para1, int para2, int para3) {
        if (instance == null) {
            instance = new PathIconFactory();
        }
        return instance.build(para1,para2,para3);
    }

    private static PathIconFactory instance;
    private PathIconFactory() {
    }

    private PathIconUpdater build(Context para1, int para2, int para3) {
        return new PathIconUpdater(para1,para2,para3);
    }

    public class PathIconUpdater {

        Context context;
        int width, height;

        private PathIconUpdater(Context para1, int para2, int para3) {
            context = para1;
            width = para2;
            height = para3;
        }

        /**
         * Direction code between two group ids on a width-by-height grid. Callers treat any
         * negative result as no direction.
         */
        private int gapBetween(int para1, int para2) {
            return GridMath.of(width, height).direction(para1,para2);
        }

        // update view icon for way by group id
        public void updateIcons(ArrayList<BoardLayouts.CellView> para) {
            // The key has two characters. The first cell uses s plus its outgoing code, and the
            // last cell uses its incoming code plus e. Middle cells use incoming then outgoing, so
            // codes 3 then 6 give "36". A non-empty list needs at least two cells, since the first
            // cell reads its successor.
            int int_I = 0;
            while(int_I < para.size()) {
                ViewEffects.EffectBuilder eb = para.get(int_I).getView();
                // Clear the image and text first, so a cell whose key matches nothing ends up
                // blank.
                eb.buttonBackground(R.drawable.empty).text("");

                String String_S;
                int int_K = 0;
                // S C E
                if( int_I == 0 ) {
                    int_K = gapBetween( para.get(int_I).getGroupId(), para.get(int_I+ 1).getGroupId() );
                    // A negative code becomes "5", so the key stays two characters and matches no
                    // image.
                    if( int_K < 0 )
                        String_S=startMark+"5";
                    else
                        String_S=startMark+""+int_K;
                }
                else if( int_I == para.size() - 1 ) {
                    int_K = gapBetween( para.get(int_I- 1).getGroupId(), para.get(int_I).getGroupId() );
                    if( int_K < 0 )
                        String_S="5"+endMark;
                    else
                        String_S=""+int_K + endMark;
                }
                else {
                    int int_J = -1;
                    int_K = gapBetween( para.get(int_I- 1).getGroupId(), para.get(int_I).getGroupId() );
                    if( int_K < 0 )
                        String_S=blankMark;
                    else
                        String_S=""+int_K;
                    int_J = gapBetween( para.get(int_I).getGroupId(), para.get(int_I+ 1).getGroupId() );
                    if( int_J < 0 )
                        String_S+=blankMark;
                    else
                        String_S+=""+int_J;
                }

                int int_img=0;

                // pick the road image for the pair of directions
                if (TextMatcher.same(String_S, "s0")) {
                    int_img = R.drawable.way_white_start_0;
                } else if (TextMatcher.same(String_S, "s3")) {
                    int_img = R.drawable.way_white_start_3;
                } else if (TextMatcher.same(String_S, "s6")) {
                    int_img = R.drawable.way_white_start_6;
                } else if (TextMatcher.same(String_S, "s9")) {
                    int_img = R.drawable.way_white_start_9;
                }
                else if (TextMatcher.same(String_S, "6e")) {
                    int_img = R.drawable.way_white_end_0;
                } else if (TextMatcher.same(String_S, "9e")) {
                    int_img = R.drawable.way_white_end_3;
                } else if (TextMatcher.same(String_S, "0e")) {
                    int_img = R.drawable.way_white_end_6;
                } else if (TextMatcher.same(String_S, "3e")) {
                    int_img = R.drawable.way_white_end_9;
                }
                else if (TextMatcher.same(String_S, "33") || TextMatcher.same(String_S, "99")) {
                    int_img = R.drawable.way_white_road_39;
                } else if (TextMatcher.same(String_S, "00") || TextMatcher.same(String_S, "66")) {
                    int_img = R.drawable.way_white_road_06;
                } else if (TextMatcher.same(String_S, "63") || TextMatcher.same(String_S, "90")) {
                    int_img = R.drawable.way_white_road_03;
                } else if (TextMatcher.same(String_S, "69") || TextMatcher.same(String_S, "30")) {
                    int_img = R.drawable.way_white_road_09;
                } else if (TextMatcher.same(String_S, "96") || TextMatcher.same(String_S, "03")) {
                    int_img = R.drawable.way_white_road_36;
                } else if (TextMatcher.same(String_S, "36") || TextMatcher.same(String_S, "09")) {
                    int_img = R.drawable.way_white_road_69;
                } 
                else {
                    // not update view icon for other ways
                    if( int_I == para.size() - 1 ) {
                        // Only the last cell with an unmatched key, such as "5e", shows a number:
                        // its index plus one, so index 4 shows "5".
                        eb.text(""+(para.get(int_I).getIndex()+1));
                    }
                }

                // Zero means no key matched, so the cleared image stays.
                if( int_img!=0 )
                    eb.buttonBackground(int_img);

                int_I++;
            }
        }

        // get list index for a specific group id
        public int indexOfStep(int para1, ArrayList<BoardLayouts.CellView> para2) {
            // Returns the first position whose group id equals para1. Returns -1 when none does or
            // the list is empty.
            int count = -1;
            for (int int_I = 0; int_I < para2.size(); int_I++) {
                if (para2.get(int_I).getGroupId() == para1) {
                    count = int_I;
                    break;
                }
                else {
                    count = -1;
                }
            }
            return count;
        }// paire path-way and group id
        /**
         * Counts runs of equal group ids, and tail is runs plus one. From position tail-1 on,
         * every cell gets group para1 and indices from 0. For example, ids a,a,b,b,b are two runs,
         * so tail is 3 and positions 2 to 4 get indices 0, 1 and 2. Returns -1 and changes nothing
         * when tail exceeds the list size.
         */
        public int assignGroups(int para1, ArrayList<BoardLayouts.CellView> para2) {
            int counter=1;
            int int_I=0;

            for(int_I=1;int_I<para2.size();int_I++) {
                if(para2.get(int_I-1).getGroupId()!=para2.get(int_I).getGroupId())
                    counter++;
            }

            int tail=counter+1;
            if(tail>para2.size())
                return -1;
            for(int_I=tail-1;int_I<para2.size();int_I++)
            {
                BoardLayouts.CellView sp= para2.get(int_I);
                sp.setGroupId(para1);
                sp.setIndex(int_I-tail+1);
            }

            // One left-to-right pass. A cell that shares both group and index with its predecessor
            // is bumped by one, and the bump can cascade to the next cell.
            for(int_I=0;int_I<para2.size();int_I++){
                if(int_I==0) continue;
                boolean isPre=para2.get(int_I-1).getGroupId()==para2.get(int_I).getGroupId() && para2.get(int_I-1).getIndex()==para2.get(int_I).getIndex();
                if( isPre )
                    para2.get(int_I).setIndex(
                            para2.get(int_I).getIndex()+1);
            }
            updateIcons(para2);
            return tail;
        }

        /**
         * Cell para2 keeps its group and gets index 0. Each later cell takes group para1 and its
         * distance from para2, so para2 = 2 gives positions 3 and 4 indices 1 and 2. Icons are
         * redrawn even when para2 is past the end.
         */
        public void reassignFrom(int para1, int para2, ArrayList<BoardLayouts.CellView> para3) {
            for(int int_I=para2;int_I<para3.size();int_I++)
            {
                BoardLayouts.CellView sp;
                if(int_I==para2) {
                    sp=para3.get(int_I);
                    sp.setIndex(0);
                    continue;
                }

                sp=para3.get(int_I);
                sp.setGroupId(para1);

                sp=para3.get(int_I);
                sp.setIndex(int_I-para2);
            }
            updateIcons(para3);
        }
    }
}

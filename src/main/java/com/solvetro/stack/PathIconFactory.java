/*
 * Turns an ordered list of board cells into path icons. Each cell's background comes from a key
 * built from the direction codes between its group id and its neighbours' group ids.
 * PathIconFactory keeps one lazily made instance, and its only job is to create PathIconUpdater
 * objects, each bound to a context and a grid width and height. assignGroups and reassignFrom
 * rewrite the group ids and indices of part of the list and then call updateIcons, so each change
 * ends with a full redraw. indexOfStep only reads the list.
 */
package com.solvetro.stack;

import android.content.Context;

import com.lib.with.ctil.GridMath;
import com.lib.with.util.TextMatcher;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

public class PathIconFactory {
    /**
     * Keys are made of these marks and direction digits. blankMark replaces any negative code, and
     * no key tested in updateIcons contains it, so such cells fall through to the unmatched
     * branch.
     */
    public static final String startMark="s";
    public static final String endMark="e";
    public static final String blankMark="5";

    /**
     * Each call returns a new updater. The shared instance has no fields, so updaters share no
     * state.
     */
    public static PathIconUpdater obtain(Context context, int width, int height) {
        if (instance == null) {
            instance = new PathIconFactory();
        }
        return instance.build(context,width,height);
    }

    private static PathIconFactory instance;
    private PathIconFactory() {
    }

    private PathIconUpdater build(Context context, int width, int height) {
        return new PathIconUpdater(context,width,height);
    }

    /**
     * This class is inner, not static, so it can only be created through an outer instance, which
     * build supplies.
     */
    public class PathIconUpdater {

        Context context;
        int width, height;

        private PathIconUpdater(Context context, int width, int height) {
            this.context = context;
            this.width = width;
            this.height = height;
        }

        /**
         * A new GridMath is built from this updater's width and height on every call. Callers
         * treat a negative result as no direction.
         */
        private int directionBetween(int from, int to) {
            return GridMath.of(width, height).direction(from,to);
        }

        // update view icon for way by group id
        public void updateIcons(ArrayList<BoardLayouts.CellView> cells) {
            // Each cell is read along with its previous and next cell. The first cell reads
            // cells.get(1), so a non-empty list needs at least two cells; an empty list does
            // nothing.
            int i = 0;
            while(i < cells.size()) {
                ViewEffects.EffectBuilder view = cells.get(i).getView();
                // Every cell is reset first, so a cell whose key matches nothing ends with the
                // empty background and no text.
                view.buttonBackground(R.drawable.empty).text("");

                String key;
                int code = 0;
                // S C E
                if( i == 0 ) {
                    // For the first cell the key is "s" plus the code from it to the second cell;
                    // for example, code 9 gives "s9" and the way_white_start_9 image.
                    code = directionBetween( cells.get(i).getGroupId(), cells.get(i+ 1).getGroupId() );
                    if( code < 0 )
                        key=startMark+blankMark;
                    else
                        key=startMark+""+code;
                }
                else if( i == cells.size() - 1 ) {
                    // For the last cell the key is the code from the previous cell followed by
                    // "e"; a code of 6 gives "6e", which picks way_white_end_0.
                    code = directionBetween( cells.get(i- 1).getGroupId(), cells.get(i).getGroupId() );
                    if( code < 0 )
                        key=blankMark+endMark;
                    else
                        key=""+code + endMark;
                }
                else {
                    // For a middle cell the key is the incoming code followed by the outgoing
                    // code; incoming 6 and outgoing 3 give "63", which picks way_white_road_03.
                    int nextCode = -1;
                    code = directionBetween( cells.get(i- 1).getGroupId(), cells.get(i).getGroupId() );
                    if( code < 0 )
                        key=blankMark;
                    else
                        key=""+code;
                    nextCode = directionBetween( cells.get(i).getGroupId(), cells.get(i+ 1).getGroupId() );
                    if( nextCode < 0 )
                        key+=blankMark;
                    else
                        key+=""+nextCode;
                }

                int image=0;

                // pick the road image for the pair of directions
                if (TextMatcher.same(key, "s0")) {
                    image = R.drawable.way_white_start_0;
                } else if (TextMatcher.same(key, "s3")) {
                    image = R.drawable.way_white_start_3;
                } else if (TextMatcher.same(key, "s6")) {
                    image = R.drawable.way_white_start_6;
                } else if (TextMatcher.same(key, "s9")) {
                    image = R.drawable.way_white_start_9;
                }
                else if (TextMatcher.same(key, "6e")) {
                    // Each end image carries the incoming code plus 6, modulo 12: "6e" gives 0,
                    // "9e" gives 3, "0e" gives 6 and "3e" gives 9.
                    image = R.drawable.way_white_end_0;
                } else if (TextMatcher.same(key, "9e")) {
                    image = R.drawable.way_white_end_3;
                } else if (TextMatcher.same(key, "0e")) {
                    image = R.drawable.way_white_end_6;
                } else if (TextMatcher.same(key, "3e")) {
                    image = R.drawable.way_white_end_9;
                }
                else if (TextMatcher.same(key, "33") || TextMatcher.same(key, "99")) {
                    // Middle images follow the same rule: the incoming code plus 6 modulo 12, and
                    // the outgoing code, in ascending order. So "33" gives 9 and 3, which is
                    // road_39, and "90" gives 3 and 0, which is road_03.
                    image = R.drawable.way_white_road_39;
                } else if (TextMatcher.same(key, "00") || TextMatcher.same(key, "66")) {
                    image = R.drawable.way_white_road_06;
                } else if (TextMatcher.same(key, "63") || TextMatcher.same(key, "90")) {
                    image = R.drawable.way_white_road_03;
                } else if (TextMatcher.same(key, "69") || TextMatcher.same(key, "30")) {
                    image = R.drawable.way_white_road_09;
                } else if (TextMatcher.same(key, "96") || TextMatcher.same(key, "03")) {
                    image = R.drawable.way_white_road_36;
                } else if (TextMatcher.same(key, "36") || TextMatcher.same(key, "09")) {
                    image = R.drawable.way_white_road_69;
                } 
                else {
                    // not update view icon for other ways
                    if( i == cells.size() - 1 ) {
                        // Only an unmatched last cell shows a number, its index plus one, so index
                        // 4 shows "5".
                        view.text(""+(cells.get(i).getIndex()+1));
                    }
                }

                if( image!=0 )
                    view.buttonBackground(image);

                i++;
            }
        }

        // get list index for a specific group id
        public int indexOfStep(int groupId, ArrayList<BoardLayouts.CellView> cells) {
            // Returns the first position whose group id equals groupId. Returns -1 when none does
            // or the list is empty.
            int index = -1;
            for (int i = 0; i < cells.size(); i++) {
                if (cells.get(i).getGroupId() == groupId) {
                    index = i;
                    break;
                }
                else {
                    index = -1;
                }
            }
            return index;
        }// paire path-way and group id
        /**
         * Counts runs of equal group ids, and tail is runs plus one. From position tail-1 on,
         * every cell gets groupId and indices from 0. For example, ids a,a,b,b,b are two runs, so
         * tail is 3 and positions 2 to 4 get indices 0, 1 and 2. Returns -1 and changes nothing
         * when tail exceeds the list size.
         */
        public int assignGroups(int groupId, ArrayList<BoardLayouts.CellView> cells) {
            // The first cell counts as one run. An empty list keeps counter at 1, so tail is 2,
            // which exceeds size 0, and -1 is returned.
            int counter=1;
            int i=0;

            for(i=1;i<cells.size();i++) {
                if(cells.get(i-1).getGroupId()!=cells.get(i).getGroupId())
                    counter++;
            }

            int tail=counter+1;
            if(tail>cells.size())
                return -1;
            for(i=tail-1;i<cells.size();i++)
            {
                BoardLayouts.CellView cell= cells.get(i);
                cell.setGroupId(groupId);
                cell.setIndex(i-tail+1);
            }

            // The loop walks upward, so each cell is compared with its already adjusted
            // predecessor and a bump can cascade. If position 1 has groupId and index 0 and tail
            // is 3, positions 2, 3 and 4 go from indices 0, 1, 2 to 1, 2, 3.
            for(i=0;i<cells.size();i++){
                if(i==0) continue;
                boolean sameAsPrevious=cells.get(i-1).getGroupId()==cells.get(i).getGroupId() && cells.get(i-1).getIndex()==cells.get(i).getIndex();
                if( sameAsPrevious )
                    cells.get(i).setIndex(
                            cells.get(i).getIndex()+1);
            }
            // Icons are redrawn only when the list was changed; the early -1 return skips this.
            updateIcons(cells);
            return tail;
        }

        /**
         * The cell at start keeps its group and gets index 0. Each later cell takes groupId and its
         * distance from start, so start = 2 gives positions 3 and 4 indices 1 and 2. Icons are
         * redrawn even when start is past the end.
         */
        public void reassignFrom(int groupId, int start, ArrayList<BoardLayouts.CellView> cells) {
            // start must not be negative, since the first pass reads cells.get(start). A start at
            // or past the size skips the loop.
            for(int i=start;i<cells.size();i++)
            {
                BoardLayouts.CellView cell;
                if(i==start) {
                    cell=cells.get(i);
                    cell.setIndex(0);
                    continue;
                }

                cell=cells.get(i);
                cell.setGroupId(groupId);

                cell=cells.get(i);
                cell.setIndex(i-start);
            }
            updateIcons(cells);
        }
    }
}

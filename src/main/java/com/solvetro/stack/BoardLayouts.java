/*
 * Turns a level code into a laid-out puzzle board. BoardBuilder.load parses the code through
 * LevelCodes into one Slot per board cell plus the story groups, and records in a GridBounds every
 * cell whose type is not 0. layout then binds each slot, and each group's cells, to views and
 * styles them from ThemeManager. The bounds let the builder move between whole-board indices and
 * indices inside the occupied rectangle, which filterCells, buildHint, valueAt and getCellViews
 * all rely on. load must run before layout, and layout must run before any call that touches
 * views, because slots have no view until then.
 */
package com.solvetro.stack;

import android.content.Context;
import android.view.View;

import com.comm.init.ViewStyler;
import com.solvetro.simul.PathSearch;
import com.lib.fram.anim.Animations;
import com.lib.with.ctil.GridBounds;
import com.lib.with.ctil.GridIndex;
import com.lib.with.util.ResourceHelper;
import com.lib.with.vtil.Dimensions;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

/**
 * Holds no state of its own; its single instance exists because BoardBuilder and Offsets are inner
 * classes and need an enclosing object.
 */
public class BoardLayouts {
    private static BoardLayouts instance;

    public static final int ICON_WIDTH=160;
    public static final int ICON_HEIGHT=160;
    public static final int PANEL_WIDTH=160;
    public static final int PANEL_HEIGHT=160;
    public static final int GAP=10;


    private BoardBuilder newBuilder(Context context){
        return new BoardBuilder(context);
    }


    /**
     * The shared outer instance is created on first use, but every call returns a fresh
     * BoardBuilder, so builders never share parsed lists or bounds.
     */
    public static BoardBuilder getBuilder(Context context){
        if (instance==null) instance=new BoardLayouts();
        return instance.newBuilder(context);
    }

    private BoardLayouts(){}

    /**
     * Fields stay null until load runs. Cells keep the parsed token order, so a cell's list index
     * is its whole-board index.
     */
    public class BoardBuilder{
        ArrayList<Slot> cells;
        ArrayList<StoryGroup> groups;
        GridBounds.Bounds layoutInfo;

        Context context;
        String levelId;

        private BoardBuilder(Context context){
            this.context=context;
        }

        /**
         * Binds slot i to the view whose id is looked up by the name "groGrid"+i, so the layout
         * needs one such view per parsed token. Ordinary cells get a themed back, bottom and top
         * image, with bottom and top chosen per icon when the icon is positive, and then play
         * three staggered animations.
         */
        public BoardBuilder layout(View parentView){
            ThemeManager.ThemeResources uzuTheme=ThemeManager.getInstance(context);

            for (int loop=0;loop<cells.size();loop++){
                Slot slot=cells.get(loop);
                slot.setView(ViewEffects.find(context, parentView, ResourceHelper.get(context).getId("groGrid" + loop)));
                // Button and foreground are cleared before the type check, so blocked and empty
                // cells end up with only a root background.
                slot.getView().buttonBackground(R.drawable.empty);

                slot.getView().setRootForeground(R.drawable.empty);

                // -1 marks a blocked cell, 0 an empty one
                if (slot.getType()==-1) {

                    int gridBlockId=uzuTheme.getGridBlockId();
                    slot.getView().setRootBackground(gridBlockId);
                } else if (slot.getType()==0){
                    slot.getView().setRootBackground(R.drawable.empty);

                } else {

                    int gridId=uzuTheme.getGridBackId();
                    int gridBottomId;
                    int gridTopId;
                    if (slot.getIcon()>0) {
                        gridBottomId=uzuTheme.getGridBottomIdFor(slot.getIcon());
                        gridTopId=uzuTheme.getGridTopIdFor(slot.getIcon());
                    } else {
                        gridBottomId=uzuTheme.getGridBottomId();
                        gridTopId=uzuTheme.getGridTopId();
                    }


                    slot.getView().setRootBackground(gridId);
                    slot.getView().buttonBackground(gridBottomId);
                    slot.getView().setRootForeground(gridTopId);
                    slot.getView().play(Animations.create().timing(0.5, 0.0).appear(),null);

                    slot.getView().playOnImage(Animations.create().timing(0.5, 0.0).enter(10,100,90),null);

                    slot.getView().playOnButton(Animations.create().delay(0.5).duration(0.5).pulse(),null);

                }

            }
            // startPos counts the story views already bound, so each group continues the
            // numbering: groups with 3 and 2 positions use groStory0 to groStory2 and groStory3 to
            // groStory4.
            int startPos=0;

            for (int gloop=0;gloop<groups.size();gloop++){

                int groupValue=groups.get(gloop).getValue();
                // The group's value is a whole-board index. It is split into x and y with
                // GridIndex.of(6), then re-indexed relative to the bounds' minimum corner, the
                // same mapping filterCells applies.
                int gridX=GridIndex.of(6).xOf(groupValue),
                        gridY=GridIndex.of(6).yOf(groupValue),

                        cellPosition=GridIndex.of(layoutInfo.getHeight()).indexAt(gridX-layoutInfo.getMinX(),gridY-layoutInfo.getMinY());
                groups.get(gloop).buildCells(context,parentView,"groStory",cellPosition, startPos);
                startPos+=groups.get(gloop).getPositionCount();

            }


            return this;
        }

        /**
         * Replaces groups and cells with a fresh parse. The bounds take in every cell whose type
         * is non-zero, blocked cells included, so the rectangle covers all non-empty cells.
         */
        public BoardBuilder load(String code) {
            levelId=code;
            LevelCodes.LevelParser parser=LevelCodes.getParser().parse(code);
            groups=parser.getGroups();
            cells=parser.getSlots();

            layoutInfo=GridBounds.create(9,6);

            for (int loop=0;loop<cells.size();loop++) if (cells.get(loop).getType()!=0) layoutInfo.add(loop);

            return this;

        }

        /**
         * Both fades play the same 0.5 timing on every slot's view, including empty and blocked
         * ones, and need layout to have bound those views.
         */
        public BoardBuilder fadeOut() {
            for (int iloop=0;iloop<cells.size();iloop++){

                cells.get(iloop).getView().play(Animations.create().timing(0.5, 0.0).disappear(),null);
            }
            return this;
        }
        public BoardBuilder fadeIn() {
            for (int iloop=0;iloop<cells.size();iloop++){

                cells.get(iloop).getView().play(Animations.create().timing(0.5, 0.0).appear(),null);


            }
         return this;
        }

        /**
         * Every cell whose type equals marker becomes a target, and the value of the first group
         * with that id is the start. Both are mapped into bounds coordinates by filterCells before
         * PathSearch runs on a grid the size of the bounds. If no group has that id, the start
         * stays 0, the bounds' first index.
         */
        public ArrayList<PathSearch.Path> buildHint(int marker) {
            ArrayList<Integer> targets=new ArrayList<>();

            int startPoint=0;

            for (int l=0;l<cells.size();l++){
                if (cells.get(l).getType()==marker) targets.add(l);
            }
            for (int loop=0;loop<groups.size();loop++){

                if (groups.get(loop).getGroupId()==marker){

                    int value=groups.get(loop).getValue();
                    ArrayList<Integer> start=new ArrayList<>();
                    start.add(value);
                    start=filterCells(start,cells);
                    startPoint=start.get(0);

                    break;
                }

            }


            targets=filterCells(targets,cells);
            return PathSearch.create(layoutInfo.getWidth(), layoutInfo.getHeight()).find(startPoint,targets).getPath();
        }

        /**
         * pos is an index inside the bounds; toBoardIndex turns it back into a whole-board index
         * before the icon is read.
         */
        public int valueAt(int pos) {
            return cells.get(layoutInfo.toBoardIndex(pos)).getIcon();
        }


        /**
         * Works on a copy, so the caller's list is left unchanged. Walking backwards lets
         * remove(loop) drop an entry without shifting the entries still to be visited.
         */
        public ArrayList<Integer> filterCells(ArrayList<Integer> boardIndices, ArrayList<Slot> slots) {
            ArrayList<Integer> positions=new ArrayList<>();
            for (int loop=0;loop<boardIndices.size();loop++){
                positions.add(boardIndices.get(loop));
            }

            // keep cells inside the bounds that are not blocked, mapped to bounds coordinates
            for (int loop=positions.size()-1;loop>=0;loop--){
                int cellX=GridIndex.of(6).xOf(positions.get(loop)),
                        cellY= GridIndex.of(6).yOf(positions.get(loop));
                int modCellX=cellX-layoutInfo.getMinX(),
                    modCellY=cellY-layoutInfo.getMinY();


                // slots is indexed with the original board index, so the blocked check must run
                // before the entry is overwritten with its bounds index.
                if (modCellX<0 || modCellY<0 || modCellX>=layoutInfo.getWidth() || modCellY>=layoutInfo.getHeight() || slots.get(positions.get(loop)).getType()==-1){
                    positions.remove(loop);

                } else {
                    positions.set(loop, GridIndex.of(layoutInfo.getHeight()).indexAt(modCellX, modCellY));
                }
            }

            // Only an entry equal to the one just before it is removed, so [3,3] becomes [3] while
            // [3,5,3] keeps all three.
            for (int loop=positions.size()-1;loop>=0;loop--){
                if (loop!=0){
                    if (positions.get(loop)==positions.get(loop-1)){
                        positions.remove(loop);
                    }
                }
            }

            return positions;
        }

        /**
         * Returns the views of every cell inside the bounds, empty and blocked ones included. The
         * outer loop is x, so all y values for one x come before the next x.
         */
        public ArrayList<ViewEffects.EffectBuilder> getCellViews() {
            ArrayList<ViewEffects.EffectBuilder> sourceViews=new ArrayList<>();
            for (int iloop=0;iloop<layoutInfo.getWidth();iloop++){
                for (int jloop=0;jloop<layoutInfo.getHeight();jloop++){
                    int index=GridIndex.of(6).indexAt(layoutInfo.getMinX()+iloop, layoutInfo.getMinY()+jloop);
                    sourceViews.add(cells.get(index).getView());
                }

            }
            return sourceViews;
        }

        /**
         * These getters return the builder's own lists, not copies, so changes made by callers
         * show up in the builder.
         */
        public ArrayList<Slot> getCells() {
            return cells;
        }


        public ArrayList<StoryGroup> getGroups() {
            return groups;
        }


        public GridBounds.Bounds getLayoutInfo() {
            return layoutInfo;
        }
    }

    /**
     * Plain holder of four edge values. Left and right start at 999 and top and bottom at 0, and
     * only the setters change them.
     */
    public class Offsets {
        int left=999,right=999,top,bottom;


        public int getLeft() {
            return left;
        }



        public int getBottom() {
            return bottom;
        }



        public int getRight() {
            return right;
        }

        public int getTop() {
            return top;
        }


        public void setRight(int right) {
            this.right = right;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }

        public void setTop(int top) {
            this.top = top;
        }
    }

    /**
     * JewelLayout fills level with a group's id, count with its number of cell views and position
     * with the group's board index, then sorts by count.
     */
    public static class SortEntry{
        int level,position;
        public int getPosition() {
            return position;
        }
        public int getLevel() {
            return level;
        }

        int count;



        public int getCount() {
            return count;
        }

        public SortEntry(int level,int count,int position){
            this.level=level;
            this.count=count;
            this.position=position;
        }
    }



    /**
     * One view of a story group. index is its place within the group, kind chooses the text
     * padding, and groupId holds whatever buildCells passes, which is the group's bounds-relative
     * cell position.
     */
    public static class CellView {
        ViewEffects.EffectBuilder view;
        int index, groupId;

        public int getKind() {
            return kind;
        }
        int kind;

        public int getIndex() {
            return index;
        }

        public int getGroupId() {
            return groupId;
        }

        public ViewEffects.EffectBuilder getView() {
            return view;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        /**
         * The view is named baseName + (startIndex + position). Text paddings are set before
         * ViewStyler runs on the view.
         */
        public CellView(Context context, View parentView, String baseName, int position, int groupId, int index, int startIndex, int viewId, int kind) {
            view=ViewEffects.find(context, parentView, ResourceHelper.get(context).getId(baseName + (startIndex + position)));
            // kinds 3, 5, 7 and 9 get their own text paddings
            if (kind==3) view.setTextPaddingPx(Dimensions.getInstance(context).toPx(60),0,0,Dimensions.getInstance(context).toPx(40));
            else if (kind==5) view.setTextPaddingPx(Dimensions.getInstance(context).toPx(60),Dimensions.getInstance(context).toPx(60),0,0);
            else if (kind==7) view.setTextPaddingPx(0,Dimensions.getInstance(context).toPx(60),Dimensions.getInstance(context).toPx(60),0);
            else if (kind==9) view.setTextPaddingPx(0,0,Dimensions.getInstance(context).toPx(60),Dimensions.getInstance(context).toPx(40));
            else view.setTextPaddingPx(0,0,0,0);

            ViewStyler.with(context).apply(view);
            this.view.setRootBackground(viewId);
            this.groupId=groupId;
            this.index=index;
            this.kind=kind;

        }

    }

    /**
     * Collects, in token order, the kind of every slot piece whose type equals groupId. buildCells
     * later creates one CellView per collected kind.
     */
    public static class StoryGroup {

        ArrayList<Integer> positions;

        ArrayList<CellView> cells;

        int value, groupId;

        /**
         * Kinds other than this group's id are ignored. A 0 goes in before the last entry when
         * that entry is non-zero, so [3] becomes [0,3] and [3,5] becomes [3,0,5]. On an empty
         * list, or after a 0, the value is appended.
         */
        public void addValue(int kind, int position) {
            if (groupId==kind) {
                if (position==0 && positions.size()!=0 && positions.get(positions.size()-1)!=0) {
                    positions.add(positions.size()-1,position);
                } else positions.add(position);
            }
        }


        public StoryGroup(int value, int id) {
            positions=new ArrayList<>();
            cells=new ArrayList<>();
            this.value=value;
            this.groupId =id;
        }

        /**
         * Appends to cells, so a second call adds another full set. Each CellView takes its kind
         * from the matching position, its themed block from groupId plus that kind, and its view
         * number from startIndex plus its place in the group.
         */
        public StoryGroup buildCells(Context context, View parentView, String baseName, int cellPosition, int startIndex) {
            for (int loop=0;loop<positions.size();loop++) {
                cells.add(new CellView(context, parentView, baseName, loop, cellPosition, loop, startIndex,ThemeManager.getInstance(context).getStoryBlockIdWithSuffix(groupId ,positions.get(loop)),positions.get(loop)));
            }
            return this;
        }

        /**
         * Cells from one buildCells call all share cellPosition as groupId, so this equals
         * cells.size() unless setGroupId changed some. An empty list gives 0 because get(0) is
         * never reached.
         */
        public int countMatching() {
            int count=0;
            for (int loop=0;loop<cells.size();loop++){
                if (cells.get(0).getGroupId()==cells.get(loop).getGroupId()) count++;

            }
            return count;
        }

        public int getValue() {
            return value;
        }

        public int getGroupId() {
            return groupId;
        }

        public int getPositionCount() {
            return positions.size();
        }


        public ArrayList<CellView> getCells() {
            return cells;
        }

        /**
         * Returns the tail of cells from offset on. An offset of 0 or less returns every cell, and
         * one at or past the size returns an empty list.
         */
        public ArrayList<CellView> cellsFrom(int offset) {
            ArrayList<CellView> kindCells=new ArrayList<>();
            for (int loop=0;loop<cells.size();loop++) {
                if (loop >= offset) {
                    kindCells.add(cells.get(loop));
                }
            }
            return kindCells;
        }

        /**
         * Matches against each cell's groupId, not its kind, and returns the first matching index
         * or -1.
         */
        public int indexOfKind(int kind) {
            for (int loop=0;loop<cells.size();loop++){
               if (cells.get(loop).getGroupId()==kind) return loop;

            }
            return -1;
        }
    }

    /**
     * icon is set only by the two-argument constructor, and partner with the two offsets only by
     * the four-argument one, so in the other cases they stay 0.
     */
    public static class Slot {
        int type,partner;
        int firstOffset,secondOffset, icon;
        ViewEffects.EffectBuilder view;

        public Slot(int kind){
            this.type=kind;

        }
        public int getIcon() {
            return icon;
        }


        /**
         * type is checked before partner, so if both equal searchKind the first offset wins; any
         * other kind gives 0.
         */
        public int offsetFor(int searchKind) {
            if (searchKind==this.type) return firstOffset;
            else if (searchKind==partner) return secondOffset;
            else return 0;
        }

        public int getType() {
            return type;
        }

        public ViewEffects.EffectBuilder getView() {
            return view;
        }

        public int getPartner() {
            return partner;
        }

        public void setView(ViewEffects.EffectBuilder view) {
            this.view = view;
        }

        public Slot(int kind, int value){
            this.type=kind;
            this.icon =value;

        }
        public Slot(int kind, int partnerKind, int first, int second){
            this.type=kind;
            this.partner=partnerKind;
            firstOffset=first;
            secondOffset=second;

        }
    }
}

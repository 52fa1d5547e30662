/*
 * Shows a board of 23 draggable deck views and stores each one's screen position in PrefsManager,
 * so the layout is kept between sessions. The constructor binds layout ids groDeck1 to groDeck23
 * to effect builders and saves coordinates when a drag reports state 1. The reset button writes
 * the fixed defaults back and re-places every deck. Stored and default values meet in getSavedX
 * and getSavedY, which fall back to defaultPosition when no key exists. Positions are only applied
 * by placeAllDecks, so a caller must invoke it after creation for stored coordinates to show;
 * TeamSelect does this in refresh.
 */
package com.base.mainold;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.game.PrefsManager;
import com.lib.view.views.BaseView;
import com.lib.with.util.DeckLayout;
import com.lib.with.util.ResourceHelper;
import com.lib.with.vtil.ViewEffects;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

public class DeckBoard {

    private DeckBoard() {
    }

    /**
     * This is the only way to build the view, because both constructors are private.
     */
    public static DeckBoardView create(Context context, ViewGroup group) {
        return new DeckBoardView(context, group);
    }

    // -------------------------- DeckBoard View --------------------------
    public static class DeckBoardView extends BaseView {

        public interface DeckListener {
            void onSelect(int action);
        }

        DeckListener listener;

        /**
         * Holds one builder per deck, indexed from 0. The list position matches the prefs key
         * suffix and the defaultPosition argument.
         */
        ArrayList<ViewEffects.EffectBuilder> deckButtons;

        ViewEffects.EffectBuilder resetButton;

        private DeckBoardView(Context context, ViewGroup group) {
            super(context, group, R.layout.old);
            deckButtons = new ArrayList<>();

            // Ids are looked up by name at runtime: i = 0 resolves groDeck1 and i = 22 resolves
            // groDeck23.
            for (int i = 0; i < getDeckCount(); i++) {
                deckButtons.add(ViewEffects.of(this.context, this.group, ResourceHelper.of(this.context).getId("groDeck" + (i + 1))));
                // This effectively final copy of i lets the drag lambda capture this deck's index,
                // which the loop variable itself cannot provide.
                int index = i;
                // Only drag state 1 stores coordinates. Any other state that enableFreeDrag
                // reports leaves the stored position unchanged.
                deckButtons.get(i).setStateValue(i).enableFreeDrag((state) -> {
                    if (state == 1) {
                        // store the position the deck was moved to
                        saveX(index, deckButtons.get(index).getScreenXOf(1));
                        // X comes from getScreenXOf and Y from getScreenYOf. placeDeck later
                        // passes both values back.
                        saveY(index, deckButtons.get(index).getScreenYOf(1));
                    }
                });
            }

            // Reset clears each deck's drag state and stores its default coordinates before
            // calling placeAllDecks, which reads positions back from prefs. Placing first would
            // move the decks to their old dragged spots.
            resetButton = ViewEffects.of(this.context, this.group, R.id.groDeskReset).setOnPressClick95(() -> {
                for (int i = 0; i < getDeckCount(); i++) {
                    deckButtons.get(i).resetState();
                    saveX(i, defaultPosition(i).getX());
                    saveY(i, defaultPosition(i).getY());
                }
                placeAllDecks();
            });
        }

        /**
         * Moves the deck to its stored or default pair for this index, at SCALE.
         */
        private void placeDeck(ViewEffects.EffectBuilder deck, int index) {
            deck.moveRootTo(getSavedX(index), getSavedY(index), SCALE);
        }

        private void notifyListener(int action) {
            if (listener != null) {
                listener.onSelect(action);
            }
        }

        /**
         * Maps a zero-based index to a fixed default by switching on index + 1. For example, index
         * 0 gives DeckLayout.of(context, 100, 890) and index 22 gives 630, 910. Any number outside
         * 1..23 leaves the builder null and the method returns null, so callers that read getX or
         * getY need an index below deckCount.
         */
        private DeckLayout.Position defaultPosition(int index) {
            int number = index + 1;
            DeckLayout.Builder deckPosition = null;
            if (number == 1) {
                deckPosition = DeckLayout.of(context, 100, 890);
            } else if (number == 2) {
                deckPosition = DeckLayout.of(context, 20, 320);
            } else if (number == 3) {
                deckPosition = DeckLayout.of(context, 810, 365);
            } else if (number == 4) {
                deckPosition = DeckLayout.of(context, 940, 375);
            } else if (number == 5) {
                deckPosition = DeckLayout.of(context, 500, 190);
            } else if (number == 6) {
                deckPosition = DeckLayout.of(context, 530, 280);
            } else if (number == 7) {
                deckPosition = DeckLayout.of(context, 405, 280);
            } else if (number == 8) {
                deckPosition = DeckLayout.of(context, 615, 230);
            } else if (number == 9) {
                deckPosition = DeckLayout.of(context, 800, 470);
            } else if (number == 10) {
                deckPosition = DeckLayout.of(context, 300, 500);
            } else if (number == 11) {
                deckPosition = DeckLayout.of(context, 370, 760);
            } else if (number == 12) {
                deckPosition = DeckLayout.of(context, 945, 700);
            } else if (number == 13) {
                deckPosition = DeckLayout.of(context, 50, 30);
            } else if (number == 14) {
                deckPosition = DeckLayout.of(context, 50, 150);
            } else if (number == 15) {
                deckPosition = DeckLayout.of(context, 370, 430);
            } else if (number == 16) {
                deckPosition = DeckLayout.of(context, 540, 430);
            } else if (number == 17) {
                deckPosition = DeckLayout.of(context, 700, 430);
            } else if (number == 18) {
                deckPosition = DeckLayout.of(context, 200, 460);
            } else if (number == 19) {
                deckPosition = DeckLayout.of(context, 110, 790);
            } else if (number == 20) {
                deckPosition = DeckLayout.of(context, 20, 680);
            } else if (number == 21) {
                deckPosition = DeckLayout.of(context, 830, 710);
            } else if (number == 22) {
                deckPosition = DeckLayout.of(context, 220, 960);
            } else if (number == 23) {
                deckPosition = DeckLayout.of(context, 630, 910);
            }

            if (deckPosition == null) {
                return null;
            }
            return deckPosition.build();
        }

        private int getSavedX(int index) {
            // Keys use the zero-based index, so deck 1 is stored under groDeckX0. defaultPosition
            // runs on every read, even when a saved value exists.
            return PrefsManager.getInstance(context).getInt("groDeckX" + index, defaultPosition(index).getX());
        }

        private int getSavedY(int index) {
            return PrefsManager.getInstance(context).getInt("groDeckY" + index, defaultPosition(index).getY());
        }
        
        /**
         * Uses the same zero-based key as getSavedX, so the saved value replaces the default on
         * the next read.
         */
        private void saveX(int index, int x) {
            PrefsManager.getInstance(context).putInt("groDeckX" + index, x);
        }

        private void saveY(int index, int y) {
            PrefsManager.getInstance(context).putInt("groDeckY" + index, y);
        }

        public DeckBoardView setListener(DeckListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Iterates over the built list rather than deckCount. The indices still line up because
         * the constructor adds exactly deckCount builders in order.
         */
        public DeckBoardView placeAllDecks() {
            for (int i = 0; i < deckButtons.size(); i++) {
                placeDeck(deckButtons.get(i), i);
            }
            return this;
        }
    }

    /**
     * Must equal the 23 cases in defaultPosition and the ids groDeck1..groDeck23. A larger value
     * makes defaultPosition return null.
     */
    private static int deckCount = 23;

    /**
     * Sizes the loops in the constructor and in the reset handler.
     */
    static int getDeckCount() {
        return deckCount;
    }

    /**
     * Scale argument that placeDeck passes to moveRootTo for every placement.
     */
    private final static double SCALE = 1.0;
}

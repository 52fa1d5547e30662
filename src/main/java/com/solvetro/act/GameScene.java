/*
 * Builds the game scene from R.layout.game, wiring a HUD view and a game view inside it and
 * forwarding scene lifecycle calls to both. create is the only way in, since the constructors are
 * private. bindGame hands one RoundRunner to both the HUD and the game view, and it has to run
 * before the HUD gauge reports a value. The value and result listeners set here do nothing.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.View;

import com.solvetro.alpha.TextTyping;
import com.solvetro.game.RoundFactory;
import com.lib.view.views.SceneView;
import com.mcu.game.puzzle.quiz.free.R;

public class GameScene {
    static public GameSceneView create(Context context, View container) {
        return new GameSceneView(context, container);
    }
    public static class GameSceneView extends SceneView {
        RoundFactory.RoundRunner game;
        GameScreen.GameView gameView;
        HudScene.HudView hud;
        TextTyping typing;
        private GameSceneView(Context context, View container) {
            super(context, container, R.layout.game);
            setMode(1);
            typing = root.findViewById(R.id.textTyping);
            hud = HudScene.create(context, root).setListener(new HudScene.HudView.ValueListener() {
                @Override
                public void onValue(int value) {
                }
            });
            gameView = GameScreen.create(context, root).setListener(new GameScreen.GameView.ResultListener() {
                @Override
                public void onResult(int value) {

                }
            });
        }
        public void showPanel() {
            hud.showOverlay();
        }
        @Override
        public void onStart() {
            hud.onStart();
            gameView.onEnter();
        }

        @Override
        public void onPause() {
            hud.onPause();
            gameView.onExit();
        }

        @Override
        public void onStop() {
            gameView.showBubble();
        }

        public void bindGame(RoundFactory.RoundRunner round) {
            this.game = round;
            hud.bindGame(round);
            gameView.bindRound(round);
        }

        @Override
        public void onReset() {

        }

        public TextTyping getTyping() {
            return typing;
        }
    }
    private GameScene() {}

}

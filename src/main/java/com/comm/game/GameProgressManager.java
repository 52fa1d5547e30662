/*
 * Keeps the state of a two-team quiz session: each team's name and score, which team is playing,
 * which game type is selected and the stage reached in each game. Apart from the entry list, every
 * value is read from and written to the inherited store under string keys such as "teamScore1",
 * "teamNow", "game" and "3gameStage". Because of this, values set through one GameProgress are
 * seen by any other. The entry list holds one GameEntry per QuizGameType. It is rebuilt on each
 * construction, and findEntry, getCurrentEntry and getCurrentType look up the stored game code in
 * it.
 */
package com.comm.game;

import android.content.Context;

import com.lib.base.cont.ContextBaseManager;
import com.lib.with.util.NumberText;
import com.lib.with.util.ResUtil;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

public class GameProgressManager {

    /**
     * Team codes. getTeamName gives a name only for 1 and 2, so any other code, 0 included, yields
     * an empty name.
     */
    public final static int MODE_NONE = 0;
    public final static int TEAM_BLUE = 1;
    public final static int TEAM_RED = 2;

    public final static int STAGE_FIRST = 3;
    public final static int STAGE_SECOND = 4;
    public final static int STAGE_THIRD = 5;
    public final static int STAGE_FOURTH = 6;
    public final static int STAGE_FIFTH = 7;
    public final static int STAGE_SIXTH = 8;
    public final static int STAGE_SEVENTH = 9;
    public final static int STAGE_EIGHTH = 10;
    public final static int STAGE_NINTH = 11;
    public final static int STAGE_TENTH = 12;

    /**
     * Serves both as the stage each game starts at or resets to, and as the flag of every
     * GameEntry built in the GameProgress constructor.
     */
    public final static int DEFAULT_LEVEL = 1;

    public final static int DEFAULT_COUNT = 1;

    public final static int DEFAULT_STEP = 2;


    private static GameProgressManager instance = null;
    private GameProgressManager(){}

    /**
     * Only the outer manager is cached. Each call builds a new GameProgress, which rebuilds the
     * entry list, so callers that need getEntries to keep returning the same list must hold on to
     * the returned object.
     */
    public static GameProgress getInstance(Context context) {

        if (instance == null) instance = new GameProgressManager();

        return instance.newProgress(context);
    }

    private GameProgress newProgress(Context context) {
        return new GameProgress(context);
    }


    public class GameProgress extends ContextBaseManager {

        private GameProgress(Context context) {
            super(context);

            // Field initializers run before this body, so entries is a new empty list here. The
            // loop adds one GameEntry per game type, using that type's id as the entry id.
            if (entries.size() == 0) {
                ArrayList<QuizGameType> gameTypes = QuizGameType.listAll();
                for (int i = 0; i < gameTypes.size(); i++) {
                    entries.add(new GameEntry(context, gameTypes.get(i).getId(), gameTypes.get(i), DEFAULT_LEVEL));
                }
            }
        }

        private ArrayList<GameEntry> entries  = new ArrayList<>();

        // 팀 이름을 반환
        public String getTeamName(int targetTeam) {
            String teamName = "";
            if (targetTeam == TEAM_BLUE) {
                // Blue reads key "teamName1", with the blue-team string resource as the default
                // when no name has been set.
                teamName = loadString("teamName" + targetTeam, ResUtil.getString(context, R.string.mcu_blue_team));
            } else if (targetTeam == TEAM_RED) {
                teamName = loadString("teamName" + targetTeam, ResUtil.getString(context, R.string.mcu_red_team));
            }
            return teamName;
        }

        // 현재 팀 이름을 반환
        public String getCurrentTeamName() {
            return getTeamName(getCurrentTeam());
        }

        // 현재 팀을 반환
        public int getCurrentTeam() {
            // Defaults to TEAM_BLUE. Otherwise it returns whatever int setCurrentTeam last stored.
            return loadInt("teamNow", TEAM_BLUE);
        }

        // 팀의 스코어
        public int getTeamScore(int targetTeam) {
            return loadInt("teamScore" + targetTeam, 0);
        }

        // 팀의 스코어 텍스트.
        public String getTeamScoreText(int team) {
            return NumberText.of(getTeamScore(team)).format();
        }

        // 현재 팀의 스코어를 누적.
        public void addCurrentTeamScore(int gainedScore) {
            // Reads, then writes, the current team's score. For example, with team 2 holding 30, a
            // gain of 5 stores 35 under "teamScore2", and a negative gain lowers it.
            saveInt("teamScore" + getCurrentTeam(), getTeamScore(getCurrentTeam()) + gainedScore);
        }

        // 진행중인 게임 타입을 세팅
        public void setCurrentGame(int gameCode) {
            saveInt("game" , gameCode);
        }

        // 현재 선택 된 game의 스테이지 값을 반환
        private int getGameStage(int targetGame) {
            // Stage keys start with the game code, so game 3 uses "3gameStage". An unset stage
            // reads as DEFAULT_LEVEL, 1.
            return loadInt(targetGame + "gameStage", DEFAULT_LEVEL);
        }

        // 현재 선택 된 game 의 스테이지 값을 누적
        public int advanceStage() {
            // Acts on the game last stored by setCurrentGame. Stage 1 is saved as 2, and the
            // re-read value 2 is returned.
            setGameStage(getGame(), getGameStage(getGame()) + 1);
            return getGameStage(getGame());
        }

        // 목표 game의 스테이지값을 변경
        public void setGameStage(int targetGame, int gameStage) {
            saveInt(targetGame + "gameStage", gameStage);
        }

        // 현재 선택 된 game의 스테이지 값 초기화
        public void resetStage() {
            // Only the selected game's stage goes back to 1; other games keep theirs.
            setGameStage(getGame(), DEFAULT_LEVEL);
        }

        // 목표 팀의 이름을 세팅.
        public void setTeamName(int targetTeam, String teamName) {
            saveString("teamName" + targetTeam , teamName);
        }

        // 현재 진행중인 팀을 세팅. (1 : TEAM_BLUE , 2 : TEAM_RED)
        public void setCurrentTeam(int targetTeam) {
            saveInt("teamNow", targetTeam);
        }

        // 팀에 스코어를 세팅
        public void setTeamScore(int targetTeam, int teamScore) {
            saveInt("teamScore" + targetTeam, teamScore);
        }

        // 해당 게임을 초기화 (game, stage)
        public void startGame(int targetGame) {
            // Both calls go through new GameProgress objects, and each construction also rebuilds
            // the entry list and calls setContext on every game type again. Since the values live
            // in the store, the writes take effect as if made on this object.
            GameProgressManager.getInstance(context).setCurrentGame(targetGame);
            GameProgressManager.getInstance(context).setGameStage(targetGame, DEFAULT_LEVEL);
        }

        // 진행 중인 게임 타입을 가져옴
        public QuizGameType getCurrentType() {
            // Precondition: the stored game code, 1 when none is set, must match an entry id.
            // Otherwise findEntry returns null and the getGame call on it throws a
            // NullPointerException.
            GameEntry entry = findEntry(getGame());
            return entry.getGame();
        }

        // 진행중인 게임 타입 코드를 반환 함.
        public int getGame() {
            return loadInt("game", 1);
        }

        // 엔트리 리스트 반환
        public ArrayList<GameEntry> getEntries() {
            // Returns the live list, so entries a caller adds or removes change what findEntry
            // sees on this object.
            return entries;
        }

        // 목표 타입의 엔트리를 반환
        public GameEntry findEntry(int targetType) {
            GameEntry gameEntry = null;

            // A linear scan that stops at the first entry with the given id. Duplicate ids resolve
            // to the earliest, and no match leaves null.
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).getId() == targetType) {
                    gameEntry = entries.get(i);
                    break;
                }
            }

            return gameEntry;
        }

        // 게임의 현재 엔트리
        public GameEntry getCurrentEntry() {
            // Returns null when the stored game code matches no entry.
            return findEntry(getGame());
        }
    }

    /**
     * Pairs a game type with an id and an int flag. The constructor passes the context to the game
     * type, so gameType must not be null.
     */
    public static class GameEntry {

        int id;
        int flag;
        QuizGameType game;

        public GameEntry(Context context, int id, QuizGameType gameType, int flag) {
            this.id = id;
            this.game = gameType;
            this.flag = flag;

            this.game.setContext(context);
        }

        public int getId() {
            return id;
        }
        public int getFlag() {
            return flag;
        }
        public QuizGameType getGame() {
            return game;
        }

        /**
         * The round time of the game, in seconds.
         */
        public int getDuration() {
            return game.getTime();
        }



    }
}

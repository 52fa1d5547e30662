/*
 * Lists the quiz modes. Each carries a preference key prefix, a numeric code, a title and rule
 * text, a drawable base name, a default time, a count and a difficulty. Lookups by code or by key
 * prefix scan every constant and return null when nothing matches. Stage, time and text size are
 * stored in PrefsManager under the key prefix plus a suffix, and the constant's fields supply the
 * defaults. Image and preference methods need a Context stored on the shared constant, and
 * getEGameList sets it on all constants at once.
 */
package com.lansanex.wordquiz;

import android.content.Context;

import com.comm.game.PrefsManager;
import com.lib.with.util.ResourceHelper;
import com.lib.with.vtil.ImageSetFactory;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

public enum QuizType {
    /**
     * Argument order is keyPrefix, code, title, assetName, defaultTime, count, difficulty,
     * description; keyPrefix equals the constant's name in every entry, and codes run from 1 to
     * 12.
     */
    TeamSpeed("TeamSpeed", 1, "\uc2a4\ud53c\ub4dc \ud034\uc988", "fam_show_speed", 60, 20, 12, "\ud300\uc6d0 \uc911 \ud55c \uba85\uc774 \uc124\uba85\ud558\uace0, \ub2e4\ub978 \ud55c \uba85\uc774 \uc815\ub2f5\uc744 \ub9de\ud788\uc138\uc694. \ub2e8\uc5b4\ub97c \uc9c1\uc811 \ub9d0\ud558\uba74 \uc548 \ub418\uace0, \ub73b\uc73c\ub85c \uc124\uba85\uc744 \ud574\uc57c \ud574\uc694"),
    TeamBodyWord("TeamBodyWord", 2, "\ubab8\uc73c\ub85c \ub9d0\ud574\uc694", "fam_show_word", 180, 10, 6, "\ud300\uc6d0 \uc911 \ud55c \uba85\uc774 \ub2e8\uc5b4\ub97c \ubab8\uc73c\ub85c \ud45c\ud604\ud558\uace0, \ub2e4\ub978 \ud55c \uba85\uc774 \uc815\ub2f5\uc744 \ub9de\ud788\uc138\uc694. \ub9d0\uc744 \ud558\uac70\ub098 \uc18c\ub9ac\ub97c \ub0b4\uba74 \uc548\ub3fc\uc694."),
    TeamBodyMovie("TeamBodyMovie", 3, "\ubab8\uc73c\ub85c \uc601\ud654\ub97c \ub9d0\ud574\uc694", "fam_show_movie", 180, 10, 30, "\ud300\uc6d0 \uc911 \ud55c \uba85\uc774 \uc601\ud654\ub97c \ubab8\uc73c\ub85c \ud45c\ud604\ud558\uace0, \ub2e4\ub978 \ud55c \uba85\uc774 \uc601\ud654 \uc81c\ubaa9\uc744 \ub9de\ud788\uc138\uc694. \ub9d0\uc744 \ud558\uac70\ub098 \uc18c\ub9ac\ub97c \ub0b4\uba74 \uc548\ub3fc\uc694."),
    TeamBodySaying("TeamBodySaying", 4, "\ubab8\uc73c\ub85c \uc18d\ub2f4\uc744 \ub9d0\ud574\uc694", "fam_show_saying", 180, 10, 30, "\ud300\uc6d0 \uc911 \ud55c \uba85\uc774 \uc18d\ub2f4\uc744 \ubab8\uc73c\ub85c \ud45c\ud604\ud558\uace0, \ub2e4\ub978 \ud55c \uba85\uc774 \uc18d\ub2f4\uc744 \ub9de\ud788\uc138\uc694. \ub9d0\uc744 \ud558\uac70\ub098 \uc18c\ub9ac\ub97c \ub0b4\uba74 \uc548\ub3fc\uc694."),
    TeamMouse("TeamMouse", 5, "\uc785\ubaa8\uc591\uc73c\ub85c \ub9d0\ud574\uc694", "fam_show_mouse", 120, 10, 6, "\ud300\uc6d0 \uc911 \ud55c \uba85\uc774 \ub2e8\uc5b4\ub97c \uc785 \ubaa8\uc591\uc73c\ub85c \ud45c\ud604\ud558\uace0, \ub2e4\ub978 \ud55c \uba85\uc774 \uc815\ub2f5\uc744 \ub9de\ud788\uc138\uc694. \ub9d0\uc744 \ud558\uac70\ub098 \uc18c\ub9ac\ub97c \ub0b4\uba74 \uc548\ub3fc\uc694."),
    TeamTemp("TeamTemp", 6, "\ub4f1\uc5d0 \uae00\uc528\ub97c \uc368\uc694", "fam_show_back", 120, 10, 6, "\ud300\uc6d0 \uc911 \ud55c \uba85\uc740 \ub4f1\uc744 \ub3cc\ub9ac\uace0, \ub2e4\ub978 \ud55c \uba85\uc774 \uadf8 \ud300\uc6d0 \ub4f1\uc5d0 \uc8fc\uc5b4\uc9c4 \ub2e8\uc5b4\ub97c \uae00\uc528\ub85c \ud45c\ud604\ud558\uc138\uc694. \ub9d0\uc744 \ud558\uba74 \uc548 \ub3fc\uc694."),
    HostOx("HostOx", 7, "OX \ud034\uc988", "fam_show_ox", 120, 10, 50, "\uc0ac\ud68c\uc790 \ud55c \uba85\uc774 OX \ud034\uc988\ub97c \uc77d\uc5b4 \uc90d\ub2c8\ub2e4. \ub2e4\ub978 \ud300\uc6d0\uc740 O\uc778\uc9c0 X\uc778\uc9c0 \uc815\ub2f5\uc744 \ub9de\ud600\ubcf4\uc138\uc694."),
    HostSaying("HostSaying", 8, "\uc18d\ub2f4 \ud034\uc988", "fam_show_qsaying", 120, 10, 30, "\uc0ac\ud68c\uc790 \ud55c \uba85\uc774 \uc18d\ub2f4\uc744 \uc77d\uc5b4 \uc90d\ub2c8\ub2e4. \uc18d\ub2f4\uc5d0 \ube44\uc5b4 \uc788\ub294 \ub2e8\uc5b4\ub97c \ub2e4\ub978 \ud300\uc6d0\uc774 \ub9de\ud600\ubcf4\uc138\uc694."),
    HostSong("HostSong", 9, "\uc808\ub300\uc74c\uac10", "fam_show_song", 60, 10, 6, "\ud300\uc6d0 \uc804\uccb4\uac00 \uc21c\uc11c\ub300\ub85c \uc8fc\uc5b4\uc9c4 \ub2e8\uc5b4\ub97c \uc77d\uc5b4\ubcf4\uc138\uc694. \ub2e4\uc12f \uac1c\uc758 \ub2e8\uc5b4\ub97c \uccab \ubc88\uc9f8\ubd80\ud130 \uc21c\uc11c\ub300\ub85c \uc74c\uc815\uc758 \ub192\uc774\uac00 \ub192\uc544\uc838\uc57c \ud574\uc694."),
    HostRemindOO("HostRemindOO", 10, "\ub561\ub561 \uc5f0\uc0c1\ud034\uc988", "fam_show_remindd", 60, 5, 30, "\uc0ac\ud68c\uc790\uac00 \ub2e8\uc5b4\ub97c \ud558\ub098\uc529 \uc77d\uc5b4 \uc90d\ub2c8\ub2e4. \ub2e8\uc5b4 \uc548\uc5d0\ub294 \ube44\uc5b4 \uc788\ub294 \ub3d9\uc77c\ud55c \ub2e8\uc5b4\uac00 \uc788\uc5b4\uc694. \ub2e8\uc5b4\ub97c \ub9de\ud600\ubcf4\uc138\uc694."),
    HostRemindWord("HostRemindWord", 11, "\ub2e8\uc5b4 \uc5f0\uc0c1\ud034\uc988", "fam_show2_remindword", 60, 3, 50, "\uc0ac\ud68c\uc790\uac00 \ub2e8\uc5b4\ub97c \ud558\ub098\uc529 \uc77d\uc5b4 \uc90d\ub2c8\ub2e4. \uc8fc\uc5b4\uc9c4 \ub2e8\uc5b4\ub4e4\uc740 \uc11c\ub85c\uc11c\ub85c \uc5f0\uad00\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4. \uc5f0\uc0c1\ub418\ub294 \ub2e8\uc5b4\ub97c \ub9de\ud600\ubcf4\uc138\uc694."),
    HostChosung("HostChosung", 12, "\ucd08\uc131 \ud034\uc988", "fam_show2_chosung", 60, 10, 6, "\uc0ac\ud68c\uc790\uac00 \ucd08\uc131\uc744 \uc77d\uc5b4 \uc90d\ub2c8\ub2e4. \ub2e4\ub978 \ud300\uc6d0\uc740 \ucd08\uc131\uc73c\ub85c \uc774\ub904\uc5b4\uc9c4 \ub2e8\uc5b4\ub97c \ub9de\ud600\ubcf4\uc138\uc694. \ud558\ub098\ub9cc \ub9de\ud600\ub3c4 \uc815\ub2f5\uc785\ub2c8\ub2e4.");

    private String keyPrefix;
    private int code;
    private String title;
    private String description;
    private int defaultTime;
    /**
     * Mutable and shared by every user of the constant: null until setContext or getEGameList
     * runs, then replaced by whichever caller set it last.
     */
    private Context context;
    private String assetName;
    private int count;
    private int difficulty;

    private String getDescription() {
        return description;
    }

    /**
     * Linear scan over all constants; e.g. fromCode(7) returns HostOx, while a code outside 1 to
     * 12, such as 0, returns null.
     */
    public static QuizType fromCode(int code) {
        for (QuizType quizType : QuizType.values()) {
            if (quizType.code == code) return quizType;
        }

        return null;
    }

    public String getDescriptionText() {
        return getDescription();
    }

    public String getKeyPrefix() {
        return keyPrefix;
    }

    /**
     * Matches keyPrefix, which equals name() for each constant; a null or unknown name matches
     * nothing and returns null.
     */
    public static QuizType fromName(String name) {
        for (QuizType quizType : QuizType.values()) {
            if (quizType.keyPrefix.equals(name)) return quizType;
        }

        return null;
    }

    public int getCount() {
        return count;
    }

    public int getCode() {
        return code;
    }

    public int getImageResource() {
        // Looks up the drawable by base name at runtime; a result of 0 means none was found, and
        // R.drawable.empty is returned instead.
        int resId = ResourceHelper.getInstance(context).getDrawableId(this.getAssetName());
        if (resId == 0) {
            resId = R.drawable.empty;
        }
        return resId;
    }

    public static ArrayList<QuizType> getEGameList(Context context) {
        ArrayList<QuizType> quizTypes = new ArrayList<>();
        for (QuizType quizType : QuizType.values()) {
            // Writes the Context into each constant itself, so the returned list and every other
            // reference to these constants share it.
            quizType.setContext(context);
            quizTypes.add(quizType);
        }

        return quizTypes;
    }

    // Frames are looked up as the asset name followed by 1 to 10.
    public ImageSetFactory.ImageSet loadAnimation() {
        // The first frame decides: if no drawable is named after the asset name plus "1", null is
        // returned and no set is built.
        int resKey = ResourceHelper.getInstance(context).getDrawableId(this.getAssetName() + "1");
        if (resKey == 0) {
            return null;
        } else {

            ImageSetFactory.ImageSet imageSet = ImageSetFactory.from(context)
                    .create(resKey, 1.5);

            // i runs from 0 to 8 and i+2 gives the suffix, so frames 2 to 10 are appended, e.g.
            // fam_show_ox2 through fam_show_ox10.
            for(int i = 0; i <9; i++) {
                imageSet.add(ResourceHelper.getInstance(context).getDrawableId(this.getAssetName() + (i+2)));
            }

            return imageSet;
        }
    }

    private String getAssetName() {
        return assetName;
    }

    private int getDifficulty() {
        return difficulty;
    }

    public int getStage() {
        // The key is keyPrefix plus "Stage", e.g. HostOxStage; 1 is returned until setStage stores
        // a value.
        return PrefsManager.getInstance(context).getInt(keyPrefix + "Stage", 1);
    }

    public void setStage(int stage) {
        PrefsManager.getInstance(context).putInt(keyPrefix + "Stage", stage);
    }

    public int getTextSize() {
        // A stored size wins; without one, the size is derived from difficulty.
        return PrefsManager.getInstance(context).getInt(keyPrefix + "textSize", defaultTextSize());
    }

    public void setTextSize(int size) {
        PrefsManager.getInstance(context).putInt(keyPrefix + "textSize", size);
    }

    private int defaultTextSize() {
        // Worked values: difficulty 6 or 10 gives 180, TeamSpeed at 12 gives 160, TeamBodyMovie at
        // 30 gives 140, and HostOx at 50 gives 100.
        if (this.difficulty <= 6) {
            return 180;
        } else if (this.difficulty <= 10) {
            return 180;
        } else if (this.difficulty <= 20) {
            return 160;
        } else if (this.difficulty <= 30) {
            return 140;
        } else if (this.difficulty <= 50) {
            return 100;
        } else {
            return 80;
        }
    }

    public int getTime() {
        // Falls back to the constant's defaultTime, e.g. 60 for TeamSpeed or 180 for TeamBodyWord.
        return PrefsManager.getInstance(context).getInt(keyPrefix + "Time", defaultTime);
    }

    public void setTime(int time) {
        PrefsManager.getInstance(context).putInt(keyPrefix + "Time", time);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleText() {
        return getTitle();
    }

    /**
     * Enum constructors are implicitly private, so only the constant list above calls this.
     */
    QuizType(String keyPrefix, int code, String title, String assetName, int defaultTime, int count, int difficulty, String description) {
        this.keyPrefix = keyPrefix;
        this.code = code;
        this.title = title;
        this.description = description;
        // The drawable base name from the constant is stored as assetName and used for image
        // lookups.
        this.assetName = assetName;
        this.defaultTime = defaultTime;
        this.count = count;
        this.difficulty = difficulty;
    }

}

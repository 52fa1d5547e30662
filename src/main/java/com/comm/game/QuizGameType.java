/*
 * Describes twelve party-quiz modes. Each mode carries a numeric id, a type name, Korean title and
 * rule text with resource keys for other locales, an image name prefix, a default time, a round
 * count and a word count. setContext must be called first, since the description, title, image and
 * preference methods all read the context field, and because enum constants are shared singletons
 * that context is shared by every user of the constant. Per-mode stage, text size and time live in
 * preferences under the type name plus a suffix, falling back to 1 or the mode's defaults.
 */
package com.comm.game;

import android.content.Context;

import com.lib.with.util.LocaleChecker;
import com.lib.with.util.ResourceHelper;
import com.lib.with.vtil.ImageSetFactory;
import com.mcu.game.puzzle.quiz.free.R;

import java.util.ArrayList;

public enum QuizGameType {
    /**
     * Arguments follow the constructor order: type name, id, Korean title, title key, Korean rule,
     * rule key, image prefix, default time, round count, word count; TeamSpeed thus has time 60,
     * 20 rounds and 12 words.
     */
    TeamSpeed("TeamSpeed", 1, "스피드 퀴즈", "quiz_speed_quiz", "팀원 중 한 명이 단어를 설명하고, 다른 한 명이 정답을 맞히세요. 단어를 직접 말하면 안 되고, 뜻으로 설명을 해야 해요","quiz_one_of_your_teammates_explains_the_word_and_the_other_gets_the_right_answer_you_shouldnt_say_the_words_yourself_you_have_to_explain_them_in_terms_of_meaning","desc_game_speed", 60,20, 12 ),
    TeamBodyWord("TeamBodyWord", 2, "몸으로 말해요", "quiz_body_language", "팀원 중 한 명이 단어를 몸으로 표현하고, 다른 한 명이 정답을 맞히세요. 말을 하거나 소리를 내면 안돼요.","quiz_one_of_your_teammates_expresses_the_words_with_your_body_and_the_other_gets_the_correct_answer_you_cant_talk_or_make_a_sound","desc_game_body_word",180,10, 6 ),
    TeamBodyMovie("TeamBodyMovie", 3, "몸으로 영화를 말해요", "quiz_movie_body_language", "팀원 중 한 명이 영화의 명장면을 몸으로 표현하고, 다른 한 명이 영화 제목을 맞히세요. 말을 하거나 소리를 내면 안돼요.","quiz_one_of_your_teammates_expresses_the_movies_great_scene_with_your_body_and_the_other_guesses_the_movie_title_you_cant_talk_or_make_a_sound","desc_game_body_movie",180,10, 30 ),
    TeamBodySaying("TeamBodySaying", 4, "몸으로 속담을 말해요", "quiz_proverb_body_language", "팀원 중 한 명이 속담을 몸으로 표현하고, 다른 한 명이 속담을 맞히세요. 말을 하거나 소리를 내면 안돼요.","quiz_one_of_your_teammates_expresses_the_proverb_with_the_body_and_the_other_guesses_the_proverb_you_cant_talk_or_make_a_sound","desc_game_body_saying",180,10, 30 ),
    TeamMouse("TeamMouse", 5, "입모양으로 말해요", "quiz_mouth_language", "팀원 중 한 명이 단어를 입 모양으로 표현하고, 다른 한 명이 정답을 맞히세요. 말을 하거나 소리를 내면 안돼요.","quiz_one_of_your_teammates__expresses_the_word_with_your_mouth_and_the_other_gets_the_right_answer_you_cant_talk_or_make_a_sound","desc_game_mouse",120,10, 6 ),
    TeamTemp("TeamTemp", 6, "등에 글씨를 써요", "quiz_write_on_the_back", "팀원 중 한 명은 등을 돌리고, 다른 한 명이 그 팀원 등에 주어진 단어를 글씨로 표현하세요. 말을 하면 안 돼요.","quiz_one_of_the_team_members_turns_their_backs_and_the_other_person_writes_the_words_given_to_that_team_members_back_you_cant_talk","desc_game_back",120,10, 6 ),
    HostOx("HostOx", 7, "OX 퀴즈", "quiz_ox_quiz", "사회자 한 명이 OX 퀴즈를 읽어 줍니다. 다른 팀원은 정답을 맞혀보세요.","quiz_one_of_the_moderators_reads_the_ox_quiz_other_team_members_try_to_guess_the_correct_answer","desc_game_ox",120,10, 50 ),
    HostSaying("HostSaying", 8, "속담 퀴즈", "quiz_proverb_quiz", "사회자 한 명이 속담을 읽어 줍니다. 속담에 비어 있는 단어를 다른 팀원이 맞혀보세요.","quiz_one_of_the_moderators_reads_the_proverb_have_other_team_members_guess_the_blank_words_in_the_proverb","desc_game_saying",120,10, 30 ),
    HostSong("HostSong", 9, "절대음감", "quiz_absolute_pitch", "팀원 전체가 순서대로 주어진 단어를 읽어보세요. 다섯 개의 단어를 첫 번째부터 순서대로 음정의 높이가 높아져야 해요.","quiz_all_team_members_read_the_words_in_order_five_words_in_order_from_the_first_the_pitch_must_be_increased","desc_game_song", 60,10, 6 ),
    HostRemindOO("HostRemindOO", 10, "땡땡 연상퀴즈", "quiz_hole_remind_quiz", "사회자가 단어를 하나씩 읽어 줍니다. 단어 안에는 비어 있는 단어가 있고요, 모두 똑같은 단어입니다. 단어를 맞혀보세요.","quiz_the_moderator_reads_the_words_one_by_one_there_are_empty_words_in_words_and_they_are_all_the_same_guess_the_word","desc_game_remindddang",60,5,30 ),
    HostRemindWord("HostRemindWord", 11, "단어 연상퀴즈", "quiz_word_remind_quiz", "사회자가 단어를 하나씩 읽어 줍니다. 주어진 단어들은 서로서로 연관되어 있습니다. 연상되어 떠오르는 단어를 맞혀보세요.","quiz_the_moderator_reads_the_words_one_by_one_the_words_given_are_related_to_each_other_guess_the_words_that_come_to_mind","desc_game_remindword",60,3, 50 ),
    HostChosung("HostChosung", 12, "초성 퀴즈", "quiz_chosung_quiz", "사회자가 초성을 읽어 줍니다. 다른 팀원은 초성으로 이뤄진 모든 단어를 맞혀보세요. 하나만 맞혀도 정답으로 인정됩니다.","quiz_the_moderator_reads_the_initial_voice_for_other_team_members_try_to_guess_all_the_words_made_up_of_the_initial_voice_just_one_answer_is_considered_correct","desc_game_chosung",60,10, 6 );

    private String typeName;
    private int code;
    private String title;
    private String titleKey;
    private String ruleKey;
    private String rule;
    private int defaultTime;
    private int wordCount;
    private int roundCount;
    private String imagePrefix;

    /**
     * Not set by the constructor; it stays null until setContext is called, and every
     * context-reading method depends on it.
     */
    private Context context;


    private String getTitleKey()
    {
        return titleKey;
    }

    private String getTitle()
    {
        return title;
    }

    private String getRuleKey()
    {
        return ruleKey;
    }

    private String getRule()
    {
        return rule;
    }

    /**
     * Linear search over type names, which for every constant equal the constant's own name; an
     * unknown or null name gives null.
     */
    public static QuizGameType findByTypeName(String typeName)
    {
        QuizGameType[] values = QuizGameType.values();
        for(QuizGameType value:values)
        {
            if(value.typeName.equals(typeName))
                return value;
        }
        return null;
    }

    /**
     * Builds a new, modifiable list in declaration order, so callers may change it without
     * touching values().
     */
    public static ArrayList<QuizGameType> listAll()
    {
        ArrayList<QuizGameType> list = new ArrayList<QuizGameType>();
        QuizGameType[] values = QuizGameType.values();
        for(QuizGameType value:values)
        {
            list.add(value);
        }
        return list;
    }

    private int getWordCount()
    {
        return wordCount;
    }

    private String getImagePrefix()
    {
        return imagePrefix;
    }

    /**
     * Up to 10 words gives 180, up to 20 gives 160, up to 30 gives 140, up to 50 gives 100, and
     * more gives 80; TeamSpeed with 12 words gets 160 and HostOx with 50 gets 100.
     */
    private int defaultTextSize()
    {
        if(wordCount<=6)
            return 180;
        if(wordCount<=10)
            return 180;
        if(wordCount<=20)
            return 160;
        if(wordCount<=30)
            return 140;
        if(wordCount<=50)
            return 100;
        return 80;
    }

    private int getDefaultTime()
    {
        return defaultTime;
    }

    public void saveStage(int value)
    {
        // Keys are the type name plus a suffix, e.g. TeamSpeedStage; the text size suffix is
        // spelled textSize in lower camel case, and the getters below must use the same spelling.
        PrefsManager.getInstance(context).putInt(typeName+"Stage",value);
    }

    public void saveTextSize(int value)
    {
        PrefsManager.getInstance(context).putInt(typeName+"textSize",value);
    }

    public void saveTime(int value)
    {
        PrefsManager.getInstance(context).putInt(typeName+"Time",value);
    }

    /**
     * Parameter order differs from the field order: default time, round count and word count come
     * last, in that order, and swapping two of these int arguments in a constant would still
     * compile.
     */
    QuizGameType(String name,int code, String title, String titleKey, String rule, String ruleKey,String imagePrefix,  int defaultTime, int roundCount, int wordCount )
    {
        this.typeName = name;
        this.code = code;
        this.title = title;
        this.titleKey = titleKey;
        this.rule = rule;
        this.ruleKey = ruleKey;
        this.imagePrefix = imagePrefix;

        this.defaultTime = defaultTime;
        this.roundCount = roundCount;
        this.wordCount = wordCount;
    }

    public void setContext(Context context)
    {
        this.context = context;
    }

    /**
     * Korean locales get the embedded rule text; any other locale gets the string resource named
     * by ruleKey.
     */
    public String getDescription()
    {
        if(LocaleChecker.getInstance(context).isKorean())
            return getRule();
        else
            return ResourceHelper.getInstance(context).getString(getRuleKey());
    }

    public String getTypeName()
    {
        return this.typeName;
    }

    public int getId()
    {
        return this.code;
    }

    public int getRoundCount()
    {
        return this.roundCount;
    }

    public int getImageRes()
    {
        // A lookup result of 0 means no drawable has that name, so the empty placeholder is
        // returned instead.
        int drawableId = ResourceHelper.getInstance(context).getDrawableId(getImagePrefix());
        if(drawableId == 0)
            return R.drawable.empty;
        return  drawableId;
    }

    public ImageSetFactory.ImageSet getMovie()
    {
        // The first frame is the prefix plus 1, e.g. desc_game_speed1; when it does not exist, no
        // image set is built and null is returned.
        int drawableId = ResourceHelper.getInstance(context).getDrawableId(getImagePrefix()+1);
        if(drawableId == 0)
            return null;
        ImageSetFactory.ImageSet imageSet = ImageSetFactory.from(context).create(drawableId,1.5);
        // Adds frames prefix plus 2 through prefix plus 10, giving ten frames in all.
        for(int i=0;i<9;i++)
        {
            imageSet.add(ResourceHelper.getInstance(context).getDrawableId(getImagePrefix() + (i+2)));
        }
        return imageSet;
    }

    public int getStage()
    {
        // A stage that was never saved reads as 1.
        return PrefsManager.getInstance(context).getInt(typeName+"Stage",1);
    }

    public int getTextSize()
    {
        // Falls back to the word-count-based size until saveTextSize stores a value.
        return  PrefsManager.getInstance(context).getInt(typeName+"textSize",defaultTextSize());
    }

    public int getTime()
    {
        // Falls back to the mode's default time until saveTime stores a value.
        return PrefsManager.getInstance(context).getInt(typeName+"Time",getDefaultTime());
    }

    public String getTitleText()
    {
        if(LocaleChecker.getInstance(context).isKorean())
            return getTitle();
        else
            return ResourceHelper.getInstance(context).getString(getTitleKey());
    }
}

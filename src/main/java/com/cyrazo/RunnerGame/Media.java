/*
 * Holds every game sound and the current background music in static fields. initialize parses
 * sounds/MySounds.xml and loads the logo, button and screen-switch sounds at once. It then starts
 * a thread that loads the gameplay sounds from the same parsed tree. Each sound from loadSound is
 * listed in mSounds so dispose can free it, and dispose first waits for the loading thread. Music
 * is one track at a time in mCurrentMusic, swapped between the menu track and the selected theme's
 * track, and mIsCloseSound and mIsCloseMusic gate all playback.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.util.Vector;

public class Media {

    static final String XML_FILE = "sounds/MySounds.xml";
    static final String PATH = "sounds/";
    static final String POSTFIX = ".ogg";
    /**
     * Every sound created by loadSound on both the main and the loading thread; dispose frees
     * exactly these. It is null after dispose until initialize runs again.
     */
    static Vector<Sound> mSounds;
    /**
     * Last sound passed to playSound, kept so that a repeat of the same sound stops the earlier
     * play first.
     */
    static Sound mCurrentSound;
    static Music mCurrentMusic;
    static float mVolume;
    /**
     * Global switches set by setSoundStage and setMusicStage; true means off.
     */
    static boolean mIsCloseSound;
    static boolean mIsCloseMusic;
    private static final String TAG = "Media";
    /**
     * Runs delayLoadSounds; dispose joins it before freeing sounds.
     */
    private static Thread loadingThread;

    //audio resource hold!
    //logo
    static Sound mLogoSound = null;
    //ui button
    static Sound mUIButtonSound = null;
    static Sound mSwitchScreenSound = null;
    //player
    static Sound mRunSoundNormalSound = null;
    static Sound mRunSoundSandSound = null;
    static Sound mJumpNormalSound = null;
    static Sound mJumpDoubleSound = null;
    static Sound mSkillSound = null;
    //get goods effect
    static Sound mCoinSound = null;
    static Sound mCrystalSound = null;
    static Sound mPropertySound = null;
    static Sound mGetScoreSound = null;
    //count down
    static Sound mCountDownSound = null;
    //game win&lose
    static Sound mWinSound = null;
    static Sound mLoseSound = null;
    //count score
    static Sound mCountScoreSound = null;
    //get class
    static Sound mGetClassSound = null;
    //other effect
    static Sound mBreakWoodBoxSound = null;
    static Sound mTumbleSound = null;
    static Sound mFallSound = null;
    //new obstacle
    static Sound mBurning = null;
    static Sound mStartGame = null;
    static Sound mStoneFall = null;
    static Sound mStrop = null;
    static Sound mFlying = null;
    //monster!
    static Sound mZombieStep = null;
    static Sound mZombieJump = null;
    static Sound mZombieAbility = null;
    //Skill need
    static Sound mBeZombie = null;
    static Sound mFreeze = null;
    static Sound mFreezeBreak = null;
    static Sound mPoisonGas = null;
    static Sound mTornado = null;
    static Sound mBlow = null;
    static Sound mCarpet = null;

    //music resource!
    static Music mUIBKMusic = null;

    //read resource xml!
    static XmlReader.Element rootElement = null;
    static XmlReader mAssertReader;


    /**
     * True only while the current track is the one loaded by playMenuBackMusic.
     */
    private static boolean mIsMenuBackMusicPlaying = false;

    /**
     * Must run before dispose and before any sound field is used; calling it again creates a new
     * mSounds list and a new loading thread.
     */
    public static void initialize() {
        mSounds = new Vector<Sound>();
        mIsCloseMusic = false;
        mIsCloseSound = false;
        mIsMenuBackMusicPlaying = false;

        // This must come first, because it sets rootElement, which the loading thread reads.
        preLoadSounds();

        loadingThread = new Thread() {
            @Override
            public void run() {
                delayLoadSounds();

            }
        };
        loadingThread.start();
    }

    public static void preLoadSounds() {
        // A parse error is only logged, and rootElement then keeps whatever value it held before.
        mAssertReader = new XmlReader();
        try {
            rootElement = mAssertReader.parse(Gdx.files.internal(XML_FILE));
        } catch (Exception e) {
            Log.i(TAG, "exception e=" + e.toString());
        }

        // All sound entries sit under one sound child of the root; each entry's text is a file
        // base name that loadSound turns into a path.
        XmlReader.Element soundsElement = rootElement.getChildByName("sound");

        XmlReader.Element element = null;
        //logo
        element = soundsElement.getChildByName("logo");
        mLogoSound = loadSound(element.getText());
        //button
        element = soundsElement.getChildByName("button");
        mUIButtonSound = loadSound(element.getText());
        //switch screen
        element = soundsElement.getChildByName("switchscreen");
        mSwitchScreenSound = loadSound(element.getText());
    }

    /**
     * Runs on loadingThread and reads the rootElement parsed on the main thread.
     */
    private static void delayLoadSounds() {

        XmlReader.Element soundsElement = rootElement.getChildByName("sound");

        XmlReader.Element element = null;
        // Several run entries are told apart by their name attribute: normal and sand fill
        // separate fields, other names are ignored, and a repeated name overwrites the earlier
        // sound.
        Array<XmlReader.Element> runSound = soundsElement.getChildrenByName("run");
        for (int i = 0; i < runSound.size; i++) {
            element = runSound.get(i);
            String currentAttri = element.getAttribute("name");
            if (currentAttri.compareTo("normal") == 0) {
                mRunSoundNormalSound = loadSound(element.getText());
            }

            if (currentAttri.compareTo("sand") == 0) {
                mRunSoundSandSound = loadSound(element.getText());
            }
        }

        // Same scheme for jump entries, with the names normal and double_jump.
        Array<XmlReader.Element> jumpSound = soundsElement.getChildrenByName("jump");
        for (int i = 0; i < jumpSound.size; i++) {
            element = jumpSound.get(i);
            String currentAttri = element.getAttribute("name");
            if (currentAttri.compareTo("normal") == 0) {
                mJumpNormalSound = loadSound(element.getText());
            }

            if (currentAttri.compareTo("double_jump") == 0) {
                mJumpDoubleSound = loadSound(element.getText());
            }
        }

        //skill
        element = soundsElement.getChildByName("skill");
        // From here on, each entry is a single child found by its tag and loaded into its own
        // field.
        mSkillSound = loadSound(element.getText());

        //coin
        element = soundsElement.getChildByName("coin");
        mCoinSound = loadSound(element.getText());

        //countdown
        element = soundsElement.getChildByName("countdown");
        mCountDownSound = loadSound(element.getText());

        //crystal
        element = soundsElement.getChildByName("crystal");
        mCrystalSound = loadSound(element.getText());

        //property
        element = soundsElement.getChildByName("property");
        mPropertySound = loadSound(element.getText());

        //getscore
        element = soundsElement.getChildByName("getscore");
        mGetScoreSound = loadSound(element.getText());

        //win
        element = soundsElement.getChildByName("win");
        mWinSound = loadSound(element.getText());

        //lose
        element = soundsElement.getChildByName("lose");
        mLoseSound = loadSound(element.getText());

        //count score
        element = soundsElement.getChildByName("countscore");
        mCountScoreSound = loadSound(element.getText());

        //get class
        element = soundsElement.getChildByName("class");
        mGetClassSound = loadSound(element.getText());

        //break wood box
        element = soundsElement.getChildByName("breakwoodbox");
        mBreakWoodBoxSound = loadSound(element.getText());

        //tumble
        element = soundsElement.getChildByName("tumble");
        mTumbleSound = loadSound(element.getText());

        //fall
        element = soundsElement.getChildByName("fall");
        mFallSound = loadSound(element.getText());

        //burning
        element = soundsElement.getChildByName("burning");
        mBurning = loadSound(element.getText());

        //startgame
        element = soundsElement.getChildByName("gamestart");
        mStartGame = loadSound(element.getText());

        //stonefall
        element = soundsElement.getChildByName("stonefall");
        mStoneFall = loadSound(element.getText());

        //strop
        element = soundsElement.getChildByName("strop");
        mStrop = loadSound(element.getText());

        //flying
        element = soundsElement.getChildByName("flying");
        mFlying = loadSound(element.getText());

        //zombieStep
        element = soundsElement.getChildByName("zombiestep");
        mZombieStep = loadSound(element.getText());

        //zombieJump
        element = soundsElement.getChildByName("zombiejump");
        mZombieJump = loadSound(element.getText());

        //zombieAbility
        element = soundsElement.getChildByName("zombieability");
        mZombieAbility = loadSound(element.getText());

        //bezombie
        element = soundsElement.getChildByName("bezombie");
        mBeZombie = loadSound(element.getText());

        //freeze
        element = soundsElement.getChildByName("freeze");
        mFreeze = loadSound(element.getText());

        //freezebreak
        element = soundsElement.getChildByName("freezebreak");
        mFreezeBreak = loadSound(element.getText());

        //poisongas
        element = soundsElement.getChildByName("poisongas");
        mPoisonGas = loadSound(element.getText());

        //tornado
        element = soundsElement.getChildByName("tornado");
        mTornado = loadSound(element.getText());

        //blow
        element = soundsElement.getChildByName("blow");
        mBlow = loadSound(element.getText());

        //carpet
        element = soundsElement.getChildByName("carpet");
        mCarpet = loadSound(element.getText());

        // Logged after every field above has been assigned.
        Log.i(TAG, "sound load done!!!!");
    }


    /**
     * Builds sounds/<text>.ogg, so the text coin gives sounds/coin.ogg. Returns null for null or
     * empty text or when loading throws; only a created sound is added to mSounds.
     */
    private static Sound loadSound(String filename) {
        Sound s = null;
        if ((filename == "") || (filename == null)) return s;
        try {
            FileHandle file = Gdx.files.internal(PATH + filename + POSTFIX);
            s = Gdx.audio.newSound(file);
        } catch (Exception e) {
            //如果资源找不到，返回的sound为空！
            return s;
        }
        mSounds.addElement(s);
        return s;
    }

    /**
     * Takes a full path, unlike loadSound, and does not record the track in mSounds; callers keep
     * it in mCurrentMusic and dispose it from there. Load errors give null.
     */
    private static Music loadMusic(String filename) {
        Log.i(TAG, "load music=" + filename);
        Music m = null;
        if ((filename == "") || (filename == null)) return m;
        try {
            FileHandle file = Gdx.files.internal(filename);
            m = Gdx.audio.newMusic(file);
        } catch (Exception e) {
            //如果资源找不到，返回的music为空！
        }
        return m;
    }

    public static void playSound(Sound s) {
        //如果没有音效要播放，或者音效全局开关是关闭的，直接退出
        if (s == null) return;
        if (mIsCloseSound) return;

        // Replaying the same sound stops it first so it restarts; a different sound is not
        // stopped, so distinct sounds can overlap.
        if (mCurrentSound == s) {
            mCurrentSound.stop();
        }
        mCurrentSound = s;
        mCurrentSound.play();
    }

    /**
     * Loads sounds/2.ogg anew each time it actually starts playback.
     */
    public static void playMenuBackMusic() {

        String musicFile = "sounds/2.ogg";
        if (mIsCloseMusic) return;
        // Skips reloading while the menu track is already current.
        if (mIsMenuBackMusicPlaying) return;
        // The old track is disposed before the new one is loaded, so only one Music exists at a
        // time.
        if (mCurrentMusic != null) {
            mCurrentMusic.dispose();
        }

        mCurrentMusic = loadMusic(musicFile);

        if (mCurrentMusic != null) {
            mCurrentMusic.setLooping(true);
            mCurrentMusic.play();
            // The flag is set only on a successful load, so a failed load is tried again on the
            // next call.
            mIsMenuBackMusicPlaying = true;
        }
    }

    /**
     * The track is named after the theme: theme "X" plays "sounds/X.ogg". The menu track is
     * disposed here, so the menu flag is cleared and the next playMenuBackMusic reloads it.
     */
    public static void playCurrentGameBackMusic() {
        // The theme name comes from LevelManager's selected theme and is read before the music
        // switch is checked.
        String theme = LevelManager.getSelectTheme().getThemeName();
        String currentThemeBackMusic = "sounds/" + theme + ".ogg";
        if (mIsCloseMusic) return;
        if (mCurrentMusic != null) {
            mCurrentMusic.dispose();
            mIsMenuBackMusicPlaying = false;
        }

        Log.i(TAG, "play current theme background music=" + currentThemeBackMusic);
        mCurrentMusic = loadMusic(currentThemeBackMusic);

        if (mCurrentMusic != null) {
            mCurrentMusic.setLooping(true);
            mCurrentMusic.play();
            mIsMenuBackMusicPlaying = false;
        }
    }

    /**
     * IsOn true enables sounds; only later playSound calls are affected, and a sound already
     * playing goes on.
     */
    public static void setSoundStage(boolean IsOn) {
        mIsCloseSound = !IsOn;
    }

    /**
     * Uses stop rather than pause, so turning music back on restarts the current track from its
     * beginning; the track is kept, not disposed.
     */
    public static void setMusicStage(boolean IsOn) {
        if (IsOn) {
            mIsCloseMusic = false;

            if (mCurrentMusic != null)
                mCurrentMusic.play();
        } else {
            if (mCurrentMusic != null)
                mCurrentMusic.stop();
            mIsCloseMusic = true;
        }

    }

    /**
     * Needs initialize to have run first, since loadingThread is read without a null check.
     */
    public static void dispose() {
        // The loading thread is let finish first, so every sound it creates is in the list below.
        if (loadingThread.isAlive()) {
            try {
                loadingThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and goes on disposing without waiting further.
                Thread.currentThread().interrupt();
            }
        }
        for (int i = 0; i < mSounds.size(); i++) {
            mSounds.get(i).dispose();
        }

        if (mCurrentMusic != null) mCurrentMusic.dispose();
        // mCurrentSound is disposed here only if it is not one of the listed sounds already
        // disposed above, so no sound is disposed twice.
        if (mCurrentSound != null && !mSounds.contains(mCurrentSound)) mCurrentSound.dispose();

        mCurrentMusic = null;
        mCurrentSound = null;
        mIsCloseSound = false;
        mIsCloseMusic = false;
        // Later loadSound or dispose calls need initialize first, as mSounds and loadingThread are
        // now null.
        mSounds = null;
        loadingThread = null;

        mIsMenuBackMusicPlaying = false;
    }
}

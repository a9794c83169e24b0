/*
 * Plays the game's ending as one timed sequence: a repeating 0.05-second timer advances a step
 * counter, and each step range drives one phase. The phases are a frame-by-frame image animation,
 * a seven-page staff roll, a fade-in of a final image with an ending caption, and a looping pulse
 * of a tap prompt. mStep selects the phase, and mSubStep counts timer ticks until getSubStep says
 * the step is done, so steps last different lengths of real time. start must run before the timer
 * because it creates the font the text phases use. A tap once the prompt phase is reached calls
 * stop, which tears the scene down and notifies the Listener.
 */
package com.valmerio.zombiecat;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.KeyEvent;

import com.valmerio.zombiecat.lib.game.AndEngineUtils;
import com.valmerio.zombiecat.lib.game.BaseScene;
import com.valmerio.zombiecat.lib.game.MultiSceneActivity;

import org.andengine.audio.music.Music;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;

/**
 * エンディングのシーン
 * @moduleName エンディング
 */
public class EndingScene extends BaseScene {

    /**
     * Called by stop after the scene has removed its entities, unloaded the font, stopped the
     * timer and rewound the music.
     */
    public static interface Listener {
        void onFinish();
    }

    /**
     * FONT_SIZE is both the font's pixel size and the line pitch for the staff roll and caption
     * layout; the tap prompt is scaled by 18/22 to match the smaller size.
     */
    private static final int FONT_SIZE = 22, FONT_SIZE_SMALL = 18;
    private static final int ANGEL_WAITING_FRAMES = 15;
    private static final int TAP_TEXT_LOOP_FRAMES = 15;
    private static final int END_TEXT_FADE_FRAMES = 25;
    private static final int REBORN_FADE_FRAMES = 25;
    private static final int STAFF_ROLL_FRAMES = 80;

    /**
     * Pattern for numbered animation frames; for example frame 50 becomes image/ending/ed_050.jpg.
     */
    private static final String FORMAT = "image/ending/ed_%03d.jpg";

    /**
     * The animation occupies steps 0 to 182; each MAX_STEP_* below is the exclusive end of a
     * phase, and the WAIT constants add idle steps between phases.
     */
    private static final int MAX_STEP_ANIMATION = 183;
    private static final int MAX_STEP_WAIT1 = MAX_STEP_ANIMATION + 10;

    private static final int[] STAFF_ROLL_STRING_ARRAY_ID = {
            R.array.staff_roll_00,
            R.array.staff_roll_01,
            R.array.staff_roll_02,
            R.array.staff_roll_03,
            R.array.staff_roll_04,
            R.array.staff_roll_05,
            R.array.staff_roll_06,
    };

    /**
     * Seven pages of 80 steps each give 193 + 560 = 753; the later bounds work out to 763, 788,
     * 798, 823, 843 and 858.
     */
    private static final int MAX_STEP_STAFF_ROLL = MAX_STEP_WAIT1 + (STAFF_ROLL_STRING_ARRAY_ID.length * STAFF_ROLL_FRAMES);
    private static final int MAX_STEP_WAIT2 = MAX_STEP_STAFF_ROLL + 10;
    private static final int MAX_STEP_REBORN_FADE = MAX_STEP_WAIT2 + REBORN_FADE_FRAMES;
    private static final int MAX_STEP_WAIT3 = MAX_STEP_REBORN_FADE + 10;
    private static final int MAX_STEP_END_TEXT_FADE = MAX_STEP_WAIT3 + END_TEXT_FADE_FRAMES;
    private static final int MAX_STEP_WAIT4 = MAX_STEP_END_TEXT_FADE + 20;
    private static final int MAX_STEP_TAP_TEXT_LOOP = MAX_STEP_WAIT4 + TAP_TEXT_LOOP_FRAMES;

    private Music mBgm;
    private boolean mBgmPlayedOnPause = false;

    private BitmapTextureAtlas mFontAtlas;
    private Font mFont;

    private Sprite mSprite;
    private BitmapTextureAtlas mAtlas;
    private Text[] mTexts;
    private Text mEnd, mTapText;

    /**
     * mStep is the sequence-wide step index; mSubStep counts the ticks already spent on the
     * current step.
     */
    private int mStep = 0;
    private int mSubStep = 0;

    private int mWidth, mHeight;
    private Listener mListener;

    public EndingScene(MultiSceneActivity baseActivity, int width, int height) {
        super(baseActivity);
        mWidth = width;
        mHeight = height;
        init();
    }

    /**
     * 初期化します。
     */
    @Override
    public void init() {
        setBackgroundEnabled(true);
        setBackground(new Background(255, 255, 255));

        // One 512x512 atlas is reused for every animation frame and for the final image; each load
        // clears its sources first.
        mAtlas = (BitmapTextureAtlas) AndEngineUtils.createBitmapTextureAtlas(getBaseActivity().getTextureManager(), 512, 512);

        setOnSceneTouchListener(mTouchListener);
    }

    @Override
    public void prepareSoundAndMusic() {
        mBgm = loadMusic("ending_bgm.mp3");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        // Returns false for every key, so this scene consumes no key events.
        return false;
    }

    private IOnSceneTouchListener mTouchListener = new IOnSceneTouchListener() {

        @Override
        public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
            boolean handled = false;

            // Taps are ignored until step 843, so mEnd and mTapText already exist when stop
            // disposes them; acting only on release makes one tap end the scene.
            if (mStep >= MAX_STEP_WAIT4 && pSceneTouchEvent.isActionUp()) {
                stop();
                handled = true;
            }

            return handled;
        }
    };

    /**
     * Fires every 0.05 s. Each tick runs the phase for the current mStep, so a step lasting
     * several ticks repeats its phase call with the same index.
     */
    private IUpdateHandler mHandler = new TimerHandler(0.05f, true, new ITimerCallback() {

        @Override
        public void onTimePassed(TimerHandler pTimerHandler) {

            // Steps in the WAIT gaps match no branch and show nothing new; each phase receives its
            // index relative to its own start.
            if (mStep < MAX_STEP_ANIMATION) {
                playEndingAnimation(mStep);
            } else if (mStep >= MAX_STEP_WAIT1) {

                if (mStep < MAX_STEP_STAFF_ROLL) {
                    final int step = mStep - MAX_STEP_WAIT1;
                    playStaffRoll(step);
                } else if (mStep >= MAX_STEP_WAIT2) {

                    if (mStep < MAX_STEP_REBORN_FADE) {
                        final int step = mStep - MAX_STEP_WAIT2;
                        fadeInLastImage(step);
                    } else if (mStep >= MAX_STEP_WAIT3) {

                        if (mStep < MAX_STEP_END_TEXT_FADE) {
                            final int step = mStep - MAX_STEP_WAIT3;
                            fadeInEndText(step);
                        } else if (mStep >= MAX_STEP_WAIT4 && mStep < MAX_STEP_TAP_TEXT_LOOP) {
                            final int step = mStep - MAX_STEP_WAIT4;
                            fadeLoopTapText(step);
                        }
                    }
                }
            }

            mSubStep++;
            // Example: step 0 needs 18 ticks (0.9 s) before advancing, while steps 1 to 62 advance
            // on every tick.
            if (mSubStep == getSubStep(mStep)) {
                mStep++;
                mSubStep = 0;
            }

            // Wrapping from 858 back to 843 repeats the tap prompt pulse until a tap calls stop.
            if (mStep >= MAX_STEP_TAP_TEXT_LOOP) {
                mStep = MAX_STEP_WAIT4;
            }
        }
    });

    /**
     * Maps an animation step to a frame: steps 0–47 hold ed_024, 63–88 hold ed_063, 48–62 and
     * 89–123 use their own number, and 124 onward cycle through the 22 frames ed_124 to ed_145.
     */
    private String getImageFileName(int i) {
        String fileName = "image/ending/ed_024.jpg";

        if (i < 48) {
            // ed_024 = 0-47
            fileName = "image/ending/ed_024.jpg";
        } else if ((i >= 48 && i < 63) || (i >= 89 && i < 124)) {
            // ed_048-ed_062, ed_089-ed_123
            fileName = String.format(FORMAT, i);
        } else if (i >= 63 && i < 89) {
            // ed_063 = 63-88
            fileName = "image/ending/ed_063.jpg";
        } else if (i >= 124) {
            // Example: step 150 gives (26 % 22) + 124 = 128, so ed_128.jpg.
            final int no = ((i - 124) % 22) + 124;
            fileName = String.format(FORMAT, no);
        }

        return fileName;
    }

    /**
     * Fades in over steps 0–23 (step 12 gives 0.5), stays opaque, then fades out from step 139
     * (1.0) to step 182 (0.0).
     */
    private float getAlpha(int i) {
        float alpha = 1;

        if (i < 24) {
            alpha = i / 24f;
        } else if (i >= 24 && i < 139) {
            alpha = 1;
        } else if (i >= 139) {
            alpha = (MAX_STEP_ANIMATION - i - 1) / 43f;
        }

        return alpha;
    }

    /**
     * Centres the sprite vertically, sliding it down by up to 96 px over steps 24–47 (step 47 sits
     * 96 px below centre) and up over steps 139–182 (step 182 sits 96 px above); mSprite must
     * already exist.
     */
    private float getY(int i) {
        float y = 0;

        if (i < 24) {
            y = (mHeight - mSprite.getHeight()) / 2f;
        } else if (i >= 24 && i < 48) {
            // 0-23
            final float h = 96;

            y = (mHeight - mSprite.getHeight()) / 2f;
            y += ((i - 24) / 23f) * h;
        } else if (i >= 48 && i < 139) {
            y = (mHeight - mSprite.getHeight()) / 2f;
        } else if (i >= 139) {
            final float h = 96;
            y = (mHeight - mSprite.getHeight()) / 2f;
            y -= ((i - 139) / 43f) * h;
        }

        return y;
    }

    private Text[] getTexts(int i) {
        // Staff roll indexes 0–559 map to pages 0–6; each line of the page's string array becomes
        // a Text in the shared font.
        final int index = i / STAFF_ROLL_FRAMES;

        final Resources res = getBaseActivity().getResources();
        final String[] strings = res.getStringArray(STAFF_ROLL_STRING_ARRAY_ID[index]);

        final int len = strings.length;
        Text[] texts = new Text[len];
        for (int j = 0; j < len; j++) {
            texts[j] = new Text(0, 0, mFont, strings[j], getBaseActivity().getVertexBufferObjectManager());
        }

        return texts;
    }

    /**
     * Gives each page an 80-step alpha envelope: 0, 0.2, 0.4, 0.8, 0.8 over the first five steps,
     * the mirror of that over the last five, and 1 in between.
     */
    private float getTextAlpha(int i) {
        final int frame = i % STAFF_ROLL_FRAMES;
        float alpha = 1;

        switch (frame) {
        case 0:
        case STAFF_ROLL_FRAMES - 1:
            alpha = 0;
            break;
        case 1:
        case STAFF_ROLL_FRAMES - 2:
            alpha = 0.2f;
            break;
        case 2:
        case STAFF_ROLL_FRAMES - 3:
            alpha = 0.4f;
            break;
        case 3:
        case 4:
        case STAFF_ROLL_FRAMES - 4:
        case STAFF_ROLL_FRAMES - 5:
            alpha = 0.8f;
            break;
        }

        return alpha;
    }

    private void playEndingAnimation(int i) {
        // At the animation's first step the sprite is built on the 480x338 region of the shared
        // atlas; later steps only swap the atlas contents.
        if (i == 0) {
            final TextureRegion region = new TextureRegion(mAtlas, 0, 0, 480, 338);
            mSprite = new Sprite(0, 0, region, getBaseActivity().getVertexBufferObjectManager());
            attachChild(mSprite);
        }

        final String fileName = getImageFileName(i);

        if (fileName != null) {
            // Clearing before adding keeps only the current frame at the atlas origin, where the
            // sprite's region reads it.
            mAtlas.clearTextureAtlasSources();
            final AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(
                    getBaseActivity().getAssets(), fileName);
            mAtlas.addTextureAtlasSource(source, 0, 0);

            mSprite.setY(getY(i));
            mSprite.setAlpha(getAlpha(i));

            // Music starts at step 89; the isPlaying check stops it from being restarted on the
            // later ticks of that step.
            if (i == 89 && !mBgm.isPlaying()) {
                mBgm.play();
            }
        }
    }

    private void playStaffRoll(int i) {
        // Removes the last animation frame before the first page appears.
        if (i == 0) {
            mSprite.detachSelf();
        }

        // At each page boundary the previous page's Texts are detached and disposed before the
        // next page is built.
        if (i % STAFF_ROLL_FRAMES == 0) {
            if (mTexts != null) {
                final int len = mTexts.length;
                for (int j = 0; j < len; j++) {
                    mTexts[j].detachSelf();
                    mTexts[j].dispose();
                }
                mTexts = null;
            }

            mTexts = getTexts(i);

            if (mTexts != null) {
                final int len = mTexts.length;
                // Centres the block vertically: for example, height 480 with 4 lines gives (480 -
                // 88) / 2 = 196 as the top line's y, using integer division.
                final int offset = (mHeight - (len * FONT_SIZE)) / 2;
                for (int j = 0; j < len; j++) {
                    mTexts[j].setX((mWidth - mTexts[j].getWidth()) / 2f);
                    mTexts[j].setY((j * FONT_SIZE) + offset);
                    attachChild(mTexts[j]);
                }
            }
        }

        if (mTexts != null) {
            final float alpha = getTextAlpha(i);
            final int len = mTexts.length;
            for (int j = 0; j < len; j++) {
                mTexts[j].setAlpha(alpha);
            }
        }
    }

    private void fadeInLastImage(int i) {
        // At the phase's first step, builds the final image (a 305x340 region holding reborn.png)
        // plus the ending caption and tap prompt, all transparent; the later phases only change
        // their alpha.
        if (i == 0) {
            final TextureRegion region = new TextureRegion(mAtlas, 0, 0, 305, 340);
            mSprite = new Sprite(0, 0, region, getBaseActivity().getVertexBufferObjectManager());
            mAtlas.clearTextureAtlasSources();
            final AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(
                    getBaseActivity().getAssets(), "image/ending/reborn.png");
            mAtlas.addTextureAtlasSource(source, 0, 0);

            mSprite.setX((mWidth - mSprite.getWidth()) / 2f);
            mSprite.setY((mHeight - mSprite.getHeight()) / 2f);
            mSprite.setAlpha(0f);
            attachChild(mSprite);

            mEnd = new Text(0, 0, mFont, getBaseActivity().getString(R.string.end), getBaseActivity().getVertexBufferObjectManager());
            mEnd.setX((mWidth - mEnd.getWidth()) / 2f);
            mEnd.setY(mSprite.getY() + mSprite.getHeight() + FONT_SIZE);
            mEnd.setAlpha(0f);
            attachChild(mEnd);

            mTapText = new Text(0, 0, mFont, getBaseActivity().getString(R.string.tap_screen), getBaseActivity().getVertexBufferObjectManager());
            mTapText.setX((mWidth - mTapText.getWidth()) / 2f);
            // The prompt sits a further three line heights below the caption.
            mTapText.setY(mEnd.getY() + mEnd.getHeight() + FONT_SIZE + (FONT_SIZE * 2));
            mTapText.setAlpha(0f);
            mTapText.setScale(FONT_SIZE_SMALL / (float) FONT_SIZE);
            attachChild(mTapText);
        }

        // Alpha climbs by 1/25 per step, reaching 0.96 at the phase's last step.
        final float alpha = i / (float) REBORN_FADE_FRAMES;
        mSprite.setAlpha(alpha);
    }

    private void fadeInEndText(int i) {
        final float alpha = i / (float) END_TEXT_FADE_FRAMES;
        mEnd.setAlpha(alpha);
    }

    private void fadeLoopTapText(int i) {
        final float radian = (i / (float) TAP_TEXT_LOOP_FRAMES) * 2f * (float) Math.PI;
        // Equals (1 - cos)/2: 0 at step 0, near 1 mid-cycle (step 7 gives about 0.99), falling
        // back towards 0 by step 14, so each 15-step loop is one pulse.
        final float alpha = 1.0f - ((float) (1.0 + Math.cos(radian)) / 2f);
        mTapText.setAlpha(alpha);
    }

    /**
     * Resets the sequence and creates the font before registering the timer, because the staff
     * roll and caption phases draw text with mFont.
     */
    public void start(Listener listener) {
        mStep = 0;
        mSubStep = 0;
        mListener = listener;

        mFontAtlas = (BitmapTextureAtlas) AndEngineUtils.createBitmapTextureAtlas(getBaseActivity().getTextureManager(), 512, 512);
        mFont = AndEngineUtils.createFont(getBaseActivity().getFontManager(), mFontAtlas, Typeface.DEFAULT, FONT_SIZE, Color.BLACK);

        registerUpdateHandler(mHandler);
    }

    /**
     * Runs only from the tap listener once the prompt phase has begun: it detaches and disposes
     * the texts, unloads the font, stops the timer, rewinds the music to the start, then calls the
     * listener.
     */
    private void stop() {
        mSprite.detachSelf();

        if (mTexts != null) {
            final int len = mTexts.length;
            for (int j = 0; j < len; j++) {
                mTexts[j].detachSelf();
                mTexts[j].dispose();
            }
            mTexts = null;
        }

        mEnd.detachSelf();
        mEnd.dispose();
        mEnd = null;

        mTapText.detachSelf();
        mTapText.dispose();
        mTapText = null;

        mFont.unload();
        mFontAtlas = null;
        mFont = null;

        unregisterUpdateHandler(mHandler);

        mBgm.pause();
        mBgm.seekTo(0);

        if (mListener != null) {
            mListener.onFinish();
        }
    }

    /*
    ステップ0は18回の更新毎に進める
    1-62は1回毎に進める
    63は25回毎に進める
    64-144は5回毎に進める
    145以降は2回毎に進める
    */
    private int getSubStep(int step) {
        // Ticks needed per step: 18 for step 0, 1 for steps 1–62, 25 for step 63, 5 for steps
        // 64–144 (MAX_STEP_WAIT1 - 48 = 145), and 2 from step 145 on. At 0.05 s a tick, each staff
        // roll page lasts 80 × 2 ticks = 8 s.
        int ss = 2;

        if (step == 0) {
            ss = 18;
        } else if (step < 63) {
            ss = 1;
        } else if (step == 63) {
            ss = 25;
        } else if (step < MAX_STEP_WAIT1 - 48) {
            ss = 5;
        }

        return ss;
    }

    /**
     * Re-registers the timer, and resumes the music only if pause found it playing.
     */
    public void resume() {
        registerUpdateHandler(mHandler);

        if (mBgmPlayedOnPause) {
            playBgm();
        }
    }

    public void pause() {
        unregisterUpdateHandler(mHandler);

        // Recording the playing state lets resume leave the music off if it had not started, for
        // example when paused before step 89.
        mBgmPlayedOnPause = mBgm.isPlaying();

        if (mBgmPlayedOnPause) {
            mBgm.pause();
        }
    }

    /**
     * Starts the music only if it is not already playing.
     */
    public void playBgm() {
        if (!mBgm.isPlaying()) {
            mBgm.play();
        }
    }
}

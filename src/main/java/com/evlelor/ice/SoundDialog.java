/*
 * Builds a two-row settings panel, music above sound, where each row holds an icon, an on fill
 * image and a sliding knob. Clicking anywhere in a row flips that flag in Settings and slides the
 * row's knob to the other end, x 125 for on and 60 for off. The music row also starts or stops the
 * background track. Each draw reads both knobs' x and crops each fill image to match, so the fill
 * follows the knob through the slide.
 */
package com.evlelor.ice;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

public class SoundDialog extends Group{

    private Group soundGroup=new Group();
    private Group musicGroup = new Group();
    private MusicProgressBar soundOn;
    private MusicProgressBar musicOn;
    private TImage soundImage;
    private TImage musicImage;
    private TImage soundBar;
    private TImage musicBar;

    /**
     * Recomputed on every draw from the knob positions.
     */
    private int music;
    private int sound;


    public SoundDialog(){
        soundImage=new TImage(PopWindows.getRegion("sound"));
        musicImage=new TImage(PopWindows.getRegion("music"));
        soundGroup.setSize(soundImage.getWidth(), soundImage.getHeight());
        musicGroup.setSize(musicImage.getWidth(),musicImage.getHeight());
        // Each bar gets its own TextureRegion copy, so narrowing one bar's region leaves the atlas
        // region and the other bar unchanged.
        soundOn=new MusicProgressBar(new TextureRegion(PopWindows.getRegion("on")));
        musicOn =new MusicProgressBar(new TextureRegion(PopWindows.getRegion("on")));

        soundOn.setPosition(60,0);
        musicOn.setPosition(60,0);

        soundGroup.addActor(soundImage);
        soundGroup.addActor(soundOn);
        musicGroup.addActor(musicImage);
        musicGroup.addActor(musicOn);

        // Knobs start at getOffset(!flag): an enabled flag puts the knob at 125, a disabled one at
        // 60.
        soundBar=new TImage(PopWindows.getRegion("btn_knod")).disableTouch().pos(getOffset(!Settings.getSound()), -1).add(soundGroup);
        musicBar=new TImage(PopWindows.getRegion("btn_knod")).disableTouch().pos(getOffset(!Settings.getMusic()), -1).add(musicGroup);

        soundGroup.setPosition(0,0);
        // The music row sits 65 above the sound row.
        musicGroup.setPosition(0,65);

        addActor(musicGroup);
        addActor(soundGroup);

        // Height is the music row's top, so the panel covers both rows.
        setSize(musicGroup.getWidth(), musicGroup.getTop());
        soundGroup.addListener(new ClickListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The target comes from the value before toggling: with sound on, getOffset(true)
                // gives 60, the off position.
                float move = getOffset(Settings.getSound());
                Settings.setSound(!Settings.getSound());
                // Slides to the target x, so a click during the last slide still ends there.
                soundBar.addAction(Actions.moveTo(move, soundBar.getY(), 0.15f));
            }



        });


        musicGroup.addListener(new ClickListener(){


            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);
                float move = getOffset(Settings.getMusic());
                Settings.setMusic(!Settings.getMusic());
                musicBar.addAction(Actions.moveTo(move, musicBar.getY(), 0.15f));
                // Reads the flag after the toggle and picks music_bgmain when MyGame.inGame is
                // set, music_menu otherwise.
                if(Settings.getMusic())
                    MyUtils.playBgMusic(MyGame.inGame?Assets.music_bgmain:Assets.music_menu);
                else
                    MyUtils.stopMusic(MyGame.inGame?Assets.music_bgmain:Assets.music_menu);

            }
        });

    }



    /**
     * Draws its region at the region's own size from its position, so changing the region width
     * crops what appears.
     */
    public class MusicProgressBar extends Actor{
        TextureRegion mRegion;

        public MusicProgressBar(TextureRegion region) {
            mRegion = region;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            batch.draw(mRegion, getX(), getY());
        }

        public void setRegionWidth(int width){
            mRegion.setRegionWidth(width);
        }
    }

    /**
     * Fill width is 123 - (138 - knobX), which equals knobX - 15: 110 with the knob at 125 and 45
     * at 60. It is set after super.draw, so each new width shows on the following frame.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        this.sound=(int) (138-soundBar.getX());
        soundOn.setRegionWidth(123-this.sound);
        this.music=(int) (138-musicBar.getX());
        musicOn.setRegionWidth(123-this.music);
    }


    /**
     * Returns 60 for true and 125 for false. Callers pass the flag before toggling, so an enabled
     * flag sends the knob to 60 and a disabled one to 125.
     */
    public int getOffset(boolean isTurnOn){
        return isTurnOn?60:125;
    }

}

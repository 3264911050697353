/*
 * Draws a string of digits as images cut from one texture strip, each character one equal-width
 * cell times a fixed scale. setText sets the width used for layout, and draw places the cells left
 * to right from the actor's position.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws digits from a strip of glyphs: 0-9, then '/' where the strip has 11.
 */
public class ImageFont extends Actor {
    TextureRegion[] glyphs;
    float scale;
    String text = "";

    public ImageFont(TextureRegion region, float scale) {
        this(region, 10, scale);
    }

    public ImageFont(TextureRegion region, int glyphCount, float scale) {
        glyphs = MyUtils.getSplitTextureRegions(region, glyphCount);
        this.scale = scale;
        setHeight(glyphs[0].getRegionHeight() * scale);
    }

    public void setText(String text) {
        this.text = text;
        // Width grows with the character count: a 200-pixel strip of 10 cells at scale 1.5 gives
        // 30 per character, so "12" is 60 wide.
        setWidth(text.length() * glyphs[0].getRegionWidth() * scale);
    }

    private TextureRegion getGlyph(char c) {
        return c == '/' ? glyphs[10] : glyphs[c - '0'];
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float glyphWidth = glyphs[0].getRegionWidth() * scale;
        for (int i = 0; i < text.length(); i++) {
            batch.draw(getGlyph(text.charAt(i)), getX() + i * glyphWidth, getY(), glyphWidth, getHeight());
        }
    }
}

/*
 * Static helpers that build scene2d Label and ImageButton widgets from file paths, fonts, textures
 * or texture regions. Every ImageButton overload makes its own Skin and registers the up and down
 * images as "Up" and "Down". It then builds an ImageButtonStyle from drawables of them, stores it
 * as "startbutton", and constructs the button by that style name. Single-image overloads use the
 * same image for both states, so the button looks the same when pressed.
 */
package com.ralrino.gdx.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class WidgetFactory {
	
	/**
	 * 快速创建 Label控件
	 * 
	 * @param fontName 字体文件
	 * @param fontImageName 字体图片
	 * @param Text 文字
	 */
	public static Label getLabel(String fontName, String fontImageName, String Text) {
		// Each call loads a new BitmapFont from the internal files; false keeps glyphs unflipped.
		BitmapFont font = new BitmapFont(Gdx.files.internal(fontName),
				Gdx.files.internal(fontImageName), false);
		return getLabel(font, Text);
	}

	public static Label getLabel(BitmapFont font, String Text) {
		// The style sets only the font, so the label keeps the default font colour.
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = font;
		Label lb = new Label("", style);
		lb.setText(Text);
		return lb;
	}
	
	/**
	 * 创建ImageButton控件
	 * 
	 * @param imageUpName 抬起时的图片
	 * @param imageDownName 按下时的图片
	 */
	public static ImageButton getImageButton(String imageUpName, String imageDownName) {
		// Each call gets a fresh Skin, so style names never clash between buttons.
		Skin skin = new Skin();
		// The two Textures loaded here are reachable only through this skin and the button's
		// style.
		skin.add("Up", new Texture(Gdx.files.internal(imageUpName)));
		skin.add("Down", new Texture(Gdx.files.internal(imageDownName)));
		ImageButton.ImageButtonStyle newstyle = new ImageButton.ImageButtonStyle();
		// newDrawable looks the image up by name, so "Up" and "Down" must match the names added
		// above.
		newstyle.imageUp = skin.newDrawable("Up");
		newstyle.imageDown = skin.newDrawable("Down");
		// The style is registered under this name so that the ImageButton constructor below can
		// find it in the skin.
		skin.add("startbutton", newstyle);
		// 创建Button
		ImageButton button = new ImageButton(skin, "startbutton");
		return button;
	}
	
	/**
	 * 创建ImageButton控件 Up Down Same Style
	 * 
	 * @param imageName 图片
	 */
	public static ImageButton getImageButton(String imageName) {
		// The same path is passed twice, so the file is loaded into two separate Textures.
		return getImageButton(imageName, imageName);
	}
	
	/**
	 * Same build as the path version, but a region already in memory is used for both states.
	 */
	public static ImageButton getImageButton(TextureRegion region) {
		Skin skin = new Skin();
		skin.add("Up", region);
		skin.add("Down", region);
		ImageButton.ImageButtonStyle newstyle = new ImageButton.ImageButtonStyle();
		newstyle.imageUp = skin.newDrawable("Up");
		newstyle.imageDown = skin.newDrawable("Down");
		skin.add("startbutton", newstyle);
		// 创建Button
		ImageButton button = new ImageButton(skin, "startbutton");
		return button;
	}
	
	/**
	 * Pressed and released looks come from two regions supplied by the caller.
	 */
	public static ImageButton getImageButton(TextureRegion regionUp, TextureRegion regionDown) {
		Skin skin = new Skin();
		skin.add("Up", regionUp);
		skin.add("Down", regionDown);
		ImageButton.ImageButtonStyle newstyle = new ImageButton.ImageButtonStyle();
		newstyle.imageUp = skin.newDrawable("Up");
		newstyle.imageDown = skin.newDrawable("Down");
		skin.add("startbutton", newstyle);
		// 创建Button
		ImageButton button = new ImageButton(skin, "startbutton");
		return button;
	}
	
	/**
	 * The caller supplies the textures, so none are loaded here.
	 */
	public static ImageButton getImageButton(Texture textureUp, Texture textureDown) {
		Skin skin = new Skin();
		skin.add("Up", textureUp);
		skin.add("Down", textureDown);
		ImageButton.ImageButtonStyle newstyle = new ImageButton.ImageButtonStyle();
		newstyle.imageUp = skin.newDrawable("Up");
		newstyle.imageDown = skin.newDrawable("Down");
		skin.add("startbutton", newstyle);
		// 创建Button
		ImageButton button = new ImageButton(skin, "startbutton");
		return button;
	}
	
	/**
	 * One caller-supplied texture serves as both the up and the down image.
	 */
	public static ImageButton getImageButton(Texture texture) {
		Skin skin = new Skin();
		skin.add("Up", texture);
		skin.add("Down", texture);
		ImageButton.ImageButtonStyle newstyle = new ImageButton.ImageButtonStyle();
		newstyle.imageUp = skin.newDrawable("Up");
		newstyle.imageDown = skin.newDrawable("Down");
		skin.add("startbutton", newstyle);
		// 创建Button
		ImageButton button = new ImageButton(skin, "startbutton");
		return button;
	}
}

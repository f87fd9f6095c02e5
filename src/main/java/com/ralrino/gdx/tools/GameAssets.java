/*
 * Gathers the game's textures, bitmap fonts, background music and sound effects into one shared
 * object that loads them all through a single libGDX AssetManager. Callers get that object from
 * getInstance and call preLoad to queue every listed file. They let the manager finish loading,
 * then call loadAssets, which copies each loaded asset into a public field and turns on linear
 * filtering for textures. Other code reads those fields directly and plays audio through SoundPlay
 * using short string keys. At shutdown, dispose stops all audio, unloads each path from the
 * manager and calls dispose on the fields.
 */
package com.ralrino.gdx.tools;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Disposable;

/**
 * Singleton asset holder. The one instance owns the AssetManager and, once loadAssets has run,
 * public fields that point at the manager's loaded objects. Each path string appears in three
 * places: queued in preLoad, fetched in loadAssets and released in dispose. Adding an asset
 * therefore means editing all three with the identical path and the same class argument. A path
 * fetched but never queued makes the manager's get throw, because that asset is not loaded.
 */
public class GameAssets implements Disposable {

	/**
	 * Created lazily by getInstance on its first call and then returned unchanged. Nothing in this
	 * class resets it, so after dispose the same object, with its released assets, is still what
	 * getInstance returns.
	 */
	private static GameAssets instance = null;

	/**
	 * Assets Manager
	 */
	public AssetManager assetManager;

	/** star texture */
	public Texture[] ctrlTexture = new Texture[35];

	/** windowboard texture */
	public Texture topFrames, topFramem, backFramet, backFramem, windowts,
			windowtm, windowms, windowmm, windowbs, windowbm;
	/**
	 * Single-texture gameplay and board graphics, all null until loadAssets binds them. For
	 * example, stars_r to stars_p come from the star_s folder in the order red, yellow, green,
	 * blue, purple. goldiconn, goldiconm and goldicons come from icon/gold.png, gold_m.png and
	 * gold_s.png. itemeffectblue and itemeffectyellow come from SpriteImage/vortex_blue.png and
	 * vortex_gold.png, and itemeffecthammer from icon/hammer.png.
	 */
	public Texture stagetx, stagecl, stagebg, target, targetbg, stars_r,
			stars_y, stars_g, stars_b, stars_p, missioncl, missionicon,
			weatherbg, rainicon, snowicon, timetx, goldiconn, goldiconm,
			goldicons, itemeffectblue, itemeffectyellow, itemeffecthammer,
			letterbg, remainstar, arrowicon, titleglow;
	/**
	 * Achievement textures. achiconXY is filled from achIcon/class(X+1)_0(Y+1).png, so achicon21
	 * comes from class3_02.png and achicon40 from class5_01.png. active comes from the same
	 * folder. goldbg, propbg, pointbg, awardbg and achboard come from the board folder, dialog
	 * from windowBoard/dialog.png, and color_arrow and color_frame from board/arrow.png and
	 * board/frame.png, not from achIcon.
	 */
	public Texture achicon00, achicon01, achicon10, achicon11, achicon20,
			achicon21, achicon30, achicon31, achicon40, achicon41, active,
			goldbg, propbg, pointbg, awardbg, dialog, achboard, color_arrow,
			color_frame;
	/**
	 * Three window pieces bound in that order to windowBoard/menu_title.png, menu_bg.png and
	 * menu_bottom.png.
	 */
	public Texture menut, menum, menub;
	/**
	 * Button textures from the button folder. Most match their file by name, but btx_resume is
	 * bound to backToGame_button.png, btx_back to backtomenu_button.png, btx_giveup to
	 * giveup_button.png and btx_drop01 and btx_drop02 to dropbox_01.png and dropbox_02.png. Check
	 * loadAssets before assuming a field's image from its name.
	 */
	public Texture btx_close, btx_back, btx_exit, btx_shop, btx_continue,
			btx_pause, btx_call, btx_add, btx_achieve, btx_statistic,
			btx_load, btx_save, btx_retry, btx_purchase, btx_setting,
			btx_start, btx_giveup, btx_prop1, btx_prop2, btx_prop3, btx_prop4,
			btx_prop5, btx_resume, btx_confirm, btx_cancel, btx_yes, btx_no,
			btx_give, btx_moregames, btx_drop01, btx_drop02, btx_next;
	/**
	 * Rank textures from the rank folder, plus radiate from SpriteImage/radiate.png. rank_btx_a1
	 * and rank_btx_a2 are bound to a_rank_button1.png and a_rank_button2.png, rank_btx_1 and
	 * rank_btx_2 to rank_button1.png and rank_button2.png, and rank_risetext to rise_text.png.
	 */
	public Texture radiate, rank_btx_a1, rank_btx_a2, rank_btx_continue,
			rank_bg, rank_rise, rank_fall, rank_risetext, frame_t, frame_to,
			rank_box, rank_btx_1, rank_btx_2;
	/**
	 * finish and unfinish are bound to icon/mission_complete.png and icon/mission_fail.png.
	 * bombframe is bound to board/BombFrame.png, bomb to icon/bomb.png and num_bg to
	 * board/num_bg.png.
	 */
	public Texture bombframe, bomb, finish, unfinish, num_bg;
	/**
	 * One texture per file in the presents folder: back, light, presentbox, star and word.
	 */
	public Texture pst_back, pst_light, pst_presentbox, pst_star, pst_word;
	/**
	 * Textures from the presentwindow folder, with pstw_title1 to pstw_title3 mapping to
	 * title1.png to title3.png. The same folder also supplies the fonts fnt_pstwp and fnt_pstwt.
	 */
	public Texture pstw_bg, pstw_button, pstw_close, pstw_iconboard,
			pstw_numboard, pstw_title1, pstw_title2, pstw_title3;
	/**
	 * Textures from the continuewindow folder, which also supplies the fnt_continue font.
	 */
	public Texture pstc_bg, pstc_button, pstc_image, pstc_title;
	/**
	 * Bitmap fonts, fetched in loadAssets with no filter call. Most come from the font folder,
	 * with fnt_numstage1 bound to num_stage.fnt and fnt_numstage2 to num_stage2.fnt. fnt_pstwp and
	 * fnt_pstwt come from presentwindow/003.fnt and 002.fnt, fnt_continue from
	 * continuewindow/001.fnt and fnt_gift from newbutton/priceGiftBox.fnt.
	 */
	public BitmapFont fnt_box, fnt_discount, fnt_discrip, fnt_menu, fnt_num1,
			fnt_numl, fnt_numm, fnt_numpoint, fnt_nums, fnt_numstage1,
			fnt_numstage2, fnt_numtab, fnt_numtarget, fnt_numtext, fnt_prop,
			fnt_title, fnt_pstwp, fnt_pstwt, fnt_continue,fnt_gift;
	/**
	 * Textures from the LuckDraw folder. lck_buttonup and lck_buttondown are separate images,
	 * bound to buttonup.png and buttondown.png rather than drawn from one sheet.
	 */
	public Texture lck_bg, lck_board, lck_buttonup, lck_buttondown,
			lck_luckbutton, lck_popwindow, lck_text, lck_box;
	/**
	 * new_gamebuttonboard comes from newboard/gamebuttonboard.png and the new_b_ fields from the
	 * newbutton folder. new_b_ad, new_b_gift and new_b_pstbutton are fetched in an earlier block
	 * of loadAssets than the other five.
	 */
	public Texture new_gamebuttonboard, new_b_normal, new_b_timing,
			new_b_stepbystep, new_b_enter, new_b_later, new_b_ad, new_b_gift,
			new_b_pstbutton;
	/**
	 * Bound to board/receive.png and filtered on its own near the end of loadAssets.
	 */
	public Texture receivepst;
	/**
	 * The only track loaded as Music, from music/BGM_menu.mp3. SoundPlay starts it looping under
	 * the key "bgm" and sets its volume on every call.
	 */
	public Music mainBGM;
	/**
	 * Short effects loaded as Sound, each played through SoundPlay by the key equal to its field
	 * name without the pcm_ prefix. pcm_press is bound to sound/sfx-coin-pickup.mp3, not to a PCM_
	 * file.
	 */
	public Sound pcm_cancel, pcm_choose, pcm_choose2, pcm_clear, pcm_end,
			pcm_enter, pcm_finish, pcm_font, pcm_gold, pcm_interface, pcm_next,
			pcm_prompt, pcm_receive, pcm_reward, pcm_surprised, pcm_press;

	/**
	 * Private, so the only instance comes from getInstance. It creates the AssetManager but queues
	 * nothing; loading starts only when preLoad is called.
	 */
	private GameAssets() {
		if (assetManager == null) {
			assetManager = new AssetManager();
		}
	}

	/**
	 * Returns the shared instance, constructing it and its AssetManager on the first call. Every
	 * later call returns that same object, so all callers see the same fields and the same
	 * manager.
	 */
	public static GameAssets getInstance() {
		if (instance == null) {
			instance = new GameAssets();
		}
		return instance;
	}

	/**
	 * Queues each of the game's files with the manager under a path and a class. The class
	 * argument picks the loader, so a path queued as Texture must be fetched as Texture. Queuing
	 * only schedules the work: nothing is readable until the manager has finished, for example
	 * after update returns true or finishLoading returns. Only then may loadAssets be called.
	 */
	public void preLoad() {
		// The entries from here through star/flash.png are queued in the same order as ctrlTexture
		// indices 0 to 34. That lets this list be checked against the array assignments line by
		// line.
		assetManager.load("star/red.png", Texture.class);
		assetManager.load("star/r2.png", Texture.class);
		assetManager.load("star/yellow.png", Texture.class);
		assetManager.load("star/y2.png", Texture.class);
		assetManager.load("star/green.png", Texture.class);
		assetManager.load("star/g2.png", Texture.class);
		assetManager.load("star/blue.png", Texture.class);
		assetManager.load("star/b2.png", Texture.class);
		assetManager.load("star/purple.png", Texture.class);
		assetManager.load("star/p2.png", Texture.class);
		assetManager.load("star/press.png", Texture.class);
		assetManager.load("star/rain_l.png", Texture.class);
		assetManager.load("star/snow_l.png", Texture.class);

		// Two sets of eight letter images, prefix 02 then 01, each in the same suffix order.
		// loadAssets places the 02 set at ctrlTexture 13 to 20 and the 01 set at 21 to 28.
		assetManager.load("letters/02_p1.png", Texture.class);
		assetManager.load("letters/02_o.png", Texture.class);
		assetManager.load("letters/02_p2.png", Texture.class);
		assetManager.load("letters/02_h.png", Texture.class);
		assetManager.load("letters/02_e.png", Texture.class);
		assetManager.load("letters/02_a.png", Texture.class);
		assetManager.load("letters/02_r.png", Texture.class);
		assetManager.load("letters/02_t.png", Texture.class);

		assetManager.load("letters/01_p1.png", Texture.class);
		assetManager.load("letters/01_o.png", Texture.class);
		assetManager.load("letters/01_p2.png", Texture.class);
		assetManager.load("letters/01_h.png", Texture.class);
		assetManager.load("letters/01_e.png", Texture.class);
		assetManager.load("letters/01_a.png", Texture.class);
		assetManager.load("letters/01_r.png", Texture.class);
		assetManager.load("letters/01_t.png", Texture.class);

		// The last six star-folder images, which fill ctrlTexture 29 to 34 in this order.
		assetManager.load("star/frame.png", Texture.class);
		assetManager.load("star/rainFx.png", Texture.class);
		assetManager.load("star/snowFx.png", Texture.class);
		assetManager.load("star/letterFx.png", Texture.class);
		assetManager.load("star/frozen.png", Texture.class);
		assetManager.load("star/flash.png", Texture.class);

		// Four windowBoard and six pauseBoard pieces; loadAssets binds these to topFrames through
		// windowbm.
		assetManager.load("windowBoard/div_border.png", Texture.class);
		assetManager.load("windowBoard/div_bg.png", Texture.class);
		assetManager.load("windowBoard/box_border.png", Texture.class);
		assetManager.load("windowBoard/box_bg.png", Texture.class);
		assetManager.load("pauseBoard/title_terminal.png", Texture.class);
		assetManager.load("pauseBoard/title_center.png", Texture.class);
		assetManager.load("pauseBoard/menu_left.png", Texture.class);
		assetManager.load("pauseBoard/menu_fill.png", Texture.class);
		assetManager.load("pauseBoard/menu_border.png", Texture.class);
		assetManager.load("pauseBoard/menu_bottom.png", Texture.class);

		// Stage and target boards, then the small star images in the colour order red, yellow,
		// green, blue, purple that stars_r to stars_p follow.
		assetManager.load("SpriteImage/stage02.png", Texture.class);
		assetManager.load("SpriteImage/targetAccomplish.png", Texture.class);
		assetManager.load("SpriteImage/missionAccomplish.png", Texture.class);
		assetManager.load("board/target_bg.png", Texture.class);
		assetManager.load("board/target.png", Texture.class);
		assetManager.load("board/stage.png", Texture.class);
		assetManager.load("star_s/red_s.png", Texture.class);
		assetManager.load("star_s/yellow_s.png", Texture.class);
		assetManager.load("star_s/green_s.png", Texture.class);
		assetManager.load("star_s/blue_s.png", Texture.class);
		assetManager.load("star_s/purple_s.png", Texture.class);
		assetManager.load("icon/mission.png", Texture.class);

		assetManager.load("board/weather_bg.png", Texture.class);
		assetManager.load("icon/rain.png", Texture.class);
		assetManager.load("icon/snow.png", Texture.class);
		assetManager.load("SpriteImage/time.png", Texture.class);

		assetManager.load("SpriteImage/vortex_blue.png", Texture.class);
		assetManager.load("SpriteImage/vortex_gold.png", Texture.class);
		assetManager.load("icon/hammer.png", Texture.class);

		// Three gold icon sizes queued under separate paths, so each is its own texture with its
		// own filter setting.
		assetManager.load("icon/gold.png", Texture.class);
		assetManager.load("icon/gold_m.png", Texture.class);
		assetManager.load("icon/gold_s.png", Texture.class);

		assetManager.load("icon/mission_complete.png", Texture.class);
		assetManager.load("icon/mission_fail.png", Texture.class);

		assetManager.load("board/letter_bg.png", Texture.class);
		assetManager.load("icon/remain.png", Texture.class);

		assetManager.load("achIcon/arrow.png", Texture.class);
		assetManager.load("pauseBoard/titleGlow.png", Texture.class);

		// Ten achievement images, two per class; each class's _01 and _02 files become the
		// achiconX0 and achiconX1 fields.
		assetManager.load("achIcon/class1_01.png", Texture.class);
		assetManager.load("achIcon/class1_02.png", Texture.class);
		assetManager.load("achIcon/class2_01.png", Texture.class);
		assetManager.load("achIcon/class2_02.png", Texture.class);
		assetManager.load("achIcon/class3_01.png", Texture.class);
		assetManager.load("achIcon/class3_02.png", Texture.class);
		assetManager.load("achIcon/class4_01.png", Texture.class);
		assetManager.load("achIcon/class4_02.png", Texture.class);
		assetManager.load("achIcon/class5_01.png", Texture.class);
		assetManager.load("achIcon/class5_02.png", Texture.class);
		assetManager.load("achIcon/active.png", Texture.class);

		assetManager.load("windowBoard/menu_title.png", Texture.class);
		assetManager.load("windowBoard/menu_bg.png", Texture.class);
		assetManager.load("windowBoard/menu_bottom.png", Texture.class);

		// Order inside this block does not matter to loadAssets, which looks each texture up by
		// its path string rather than by position.
		assetManager.load("button/close.png", Texture.class);
		assetManager.load("button/achieve.png", Texture.class);
		assetManager.load("button/add.png", Texture.class);
		assetManager.load("button/backToGame_button.png", Texture.class);
		assetManager.load("button/backtomenu_button.png", Texture.class);
		assetManager.load("button/cancel.png", Texture.class);
		assetManager.load("button/confirm.png", Texture.class);
		assetManager.load("button/continue.png", Texture.class);
		assetManager.load("button/dropbox_01.png", Texture.class);
		assetManager.load("button/dropbox_02.png", Texture.class);
		assetManager.load("button/exit.png", Texture.class);
		assetManager.load("button/giveup_button.png", Texture.class);
		assetManager.load("button/load.png", Texture.class);
		assetManager.load("button/next.png", Texture.class);
		assetManager.load("button/no_button.png", Texture.class);
		assetManager.load("button/pause.png", Texture.class);
		assetManager.load("button/prop1.png", Texture.class);
		assetManager.load("button/prop2.png", Texture.class);
		assetManager.load("button/prop3.png", Texture.class);
		assetManager.load("button/prop4.png", Texture.class);
		assetManager.load("button/prop5.png", Texture.class);
		assetManager.load("button/purchase.png", Texture.class);
		assetManager.load("button/retry.png", Texture.class);
		assetManager.load("button/save.png", Texture.class);
		assetManager.load("button/setting.png", Texture.class);
		assetManager.load("button/start.png", Texture.class);
		assetManager.load("button/statistic.png", Texture.class);
		assetManager.load("button/yes_button.png", Texture.class);
		assetManager.load("button/call.png", Texture.class);
		assetManager.load("button/shop.png", Texture.class);
		assetManager.load("button/give.png", Texture.class);
		assetManager.load("button/moregames.png", Texture.class);

		assetManager.load("board/gold_bg.png", Texture.class);
		assetManager.load("board/prop_bg.png", Texture.class);
		assetManager.load("board/point_bg.png", Texture.class);
		assetManager.load("board/award_point.png", Texture.class);
		assetManager.load("board/achieve_banner.png", Texture.class);
		assetManager.load("board/arrow.png", Texture.class);
		assetManager.load("board/frame.png", Texture.class);
		assetManager.load("board/num_bg.png", Texture.class);
		assetManager.load("windowBoard/dialog.png", Texture.class);
		assetManager.load("board/BombFrame.png", Texture.class);
		assetManager.load("icon/bomb.png", Texture.class);

		// Rank screen images, plus the two rank frames and the radiate sprite queued just after.
		assetManager.load("rank/a_rank_button1.png", Texture.class);
		assetManager.load("rank/a_rank_button2.png", Texture.class);
		assetManager.load("rank/continue_button.png", Texture.class);
		assetManager.load("rank/rank_bg.png", Texture.class);
		assetManager.load("rank/rank_box.png", Texture.class);
		assetManager.load("rank/rank_button1.png", Texture.class);
		assetManager.load("rank/rank_button2.png", Texture.class);
		assetManager.load("rank/rank_fall.png", Texture.class);
		assetManager.load("rank/rank_rise.png", Texture.class);
		assetManager.load("rank/rise_text.png", Texture.class);

		assetManager.load("rank/frame_t.png", Texture.class);
		assetManager.load("rank/frame_to.png", Texture.class);

		assetManager.load("SpriteImage/radiate.png", Texture.class);

		assetManager.load("presents/back.png", Texture.class);
		assetManager.load("presents/light.png", Texture.class);
		assetManager.load("presents/presentbox.png", Texture.class);
		assetManager.load("presents/star.png", Texture.class);
		assetManager.load("presents/word.png", Texture.class);

		assetManager.load("continuewindow/bg.png", Texture.class);
		assetManager.load("continuewindow/button.png", Texture.class);
		assetManager.load("continuewindow/image.png", Texture.class);
		assetManager.load("continuewindow/title.png", Texture.class);

		assetManager.load("presentwindow/bg.png", Texture.class);
		assetManager.load("presentwindow/button.png", Texture.class);
		assetManager.load("presentwindow/close.png", Texture.class);
		assetManager.load("presentwindow/iconboard.png", Texture.class);
		assetManager.load("presentwindow/numboard.png", Texture.class);
		assetManager.load("presentwindow/title1.png", Texture.class);
		assetManager.load("presentwindow/title2.png", Texture.class);
		assetManager.load("presentwindow/title3.png", Texture.class);

		// The luck-draw images, bound to the lck_ fields in the same order.
		assetManager.load("LuckDraw/bg.png", Texture.class);
		assetManager.load("LuckDraw/board.png", Texture.class);
		assetManager.load("LuckDraw/buttonup.png", Texture.class);
		assetManager.load("LuckDraw/buttondown.png", Texture.class);
		assetManager.load("LuckDraw/luckbutton.png", Texture.class);
		assetManager.load("LuckDraw/popwindow.png", Texture.class);
		assetManager.load("LuckDraw/text.png", Texture.class);
		assetManager.load("LuckDraw/box.png", Texture.class);

		assetManager.load("newbutton/ad.png", Texture.class);
		assetManager.load("newbutton/gift.png", Texture.class);
		assetManager.load("newbutton/pstbutton.png", Texture.class);
		assetManager.load("board/receive.png", Texture.class);

		// Fonts queued as BitmapFont. The manager's font loader also loads each font's page images
		// as dependencies of the .fnt file.
		assetManager.load("font/box_text.fnt", BitmapFont.class);
		assetManager.load("font/discount_text.fnt", BitmapFont.class);
		assetManager.load("font/discrip_text.fnt", BitmapFont.class);
		assetManager.load("font/menu_text.fnt", BitmapFont.class);
		assetManager.load("font/num_1.fnt", BitmapFont.class);
		assetManager.load("font/num_l.fnt", BitmapFont.class);
		assetManager.load("font/num_m.fnt", BitmapFont.class);
		assetManager.load("font/num_point.fnt", BitmapFont.class);
		assetManager.load("font/num_s.fnt", BitmapFont.class);
		assetManager.load("font/num_stage.fnt", BitmapFont.class);
		assetManager.load("font/num_stage2.fnt", BitmapFont.class);
		assetManager.load("font/num_tab.fnt", BitmapFont.class);
		assetManager.load("font/num_target.fnt", BitmapFont.class);
		assetManager.load("font/num_text.fnt", BitmapFont.class);
		assetManager.load("font/prop_text.fnt", BitmapFont.class);
		assetManager.load("font/title_text.fnt", BitmapFont.class);

		// These font files sit in the newbutton, presentwindow and continuewindow folders instead
		// of the font folder.
		assetManager.load("newbutton/priceGiftBox.fnt", BitmapFont.class);
		assetManager.load("presentwindow/003.fnt", BitmapFont.class); // 庆祝窗体文字
		assetManager.load("presentwindow/002.fnt", BitmapFont.class); // 庆祝窗体标题文字
		assetManager.load("continuewindow/001.fnt", BitmapFont.class);

		// Background music is queued as Music, which libGDX streams, while each effect after it is
		// queued as Sound, which is decoded into memory. Changing the class here requires the
		// matching change to the get in loadAssets.
		assetManager.load("music/BGM_menu.mp3", Music.class);
		assetManager.load("sound/PCM_cancel.mp3", Sound.class);
		assetManager.load("sound/PCM_choose.mp3", Sound.class);
		assetManager.load("sound/PCM_choose2.mp3", Sound.class);
		assetManager.load("sound/PCM_clear.mp3", Sound.class);
		assetManager.load("sound/PCM_end.mp3", Sound.class);
		assetManager.load("sound/PCM_enter.mp3", Sound.class);
		assetManager.load("sound/PCM_finish.mp3", Sound.class);
		assetManager.load("sound/PCM_font.mp3", Sound.class);
		assetManager.load("sound/PCM_gold.mp3", Sound.class);
		assetManager.load("sound/PCM_interface.mp3", Sound.class);
		assetManager.load("sound/PCM_next.mp3", Sound.class);
		assetManager.load("sound/PCM_prompt.mp3", Sound.class);
		assetManager.load("sound/PCM_receive.mp3", Sound.class);
		assetManager.load("sound/PCM_reward.mp3", Sound.class);
		assetManager.load("sound/PCM_surprised.mp3", Sound.class);
		// Queued under this coin-pickup file name; it is later bound to pcm_press and played by
		// the key "press".
		assetManager.load("sound/sfx-coin-pickup.mp3", Sound.class);

		// Board and mode buttons queued last. They are also the last textures bound in loadAssets
		// and the first disposed in dispose.
		assetManager.load("newboard/gamebuttonboard.png", Texture.class);
		assetManager.load("newbutton/normal.png", Texture.class);
		assetManager.load("newbutton/timing.png", Texture.class);
		assetManager.load("newbutton/stepbystep.png", Texture.class);
		assetManager.load("newbutton/enter.png", Texture.class);
		assetManager.load("newbutton/later.png", Texture.class);

	}

	/**
	 * Copies each loaded asset out of the manager into its field and sets linear filtering on
	 * every texture field. It must run only after the loads queued by preLoad have completed,
	 * since get on an asset that is not loaded throws. It must also run before any code reads the
	 * fields or calls AllSoundStop, SoundPlay or dispose, because all of them dereference those
	 * fields.
	 */
	public void loadAssets() {

		// Layout of ctrlTexture: 0 to 9 alternate each star colour's base image and its second
		// image (0 red.png, 1 r2.png, through 8 purple.png, 9 p2.png). 10 is press.png, 11 and 12
		// are rain_l.png and snow_l.png, 13 to 28 are the two letter sets, and 29 to 34 are frame,
		// rainFx, snowFx, letterFx, frozen and flash. Inserting an image shifts every later index.
		ctrlTexture[0] = assetManager.get("star/red.png", Texture.class);
		ctrlTexture[1] = assetManager.get("star/r2.png", Texture.class);
		ctrlTexture[2] = assetManager.get("star/yellow.png", Texture.class);
		ctrlTexture[3] = assetManager.get("star/y2.png", Texture.class);
		ctrlTexture[4] = assetManager.get("star/green.png", Texture.class);
		ctrlTexture[5] = assetManager.get("star/g2.png", Texture.class);
		ctrlTexture[6] = assetManager.get("star/blue.png", Texture.class);
		ctrlTexture[7] = assetManager.get("star/b2.png", Texture.class);
		ctrlTexture[8] = assetManager.get("star/purple.png", Texture.class);
		ctrlTexture[9] = assetManager.get("star/p2.png", Texture.class);
		ctrlTexture[10] = assetManager.get("star/press.png", Texture.class);
		ctrlTexture[11] = assetManager.get("star/rain_l.png", Texture.class);
		ctrlTexture[12] = assetManager.get("star/snow_l.png", Texture.class);
		ctrlTexture[13] = assetManager.get("letters/02_p1.png", Texture.class);
		ctrlTexture[14] = assetManager.get("letters/02_o.png", Texture.class);
		ctrlTexture[15] = assetManager.get("letters/02_p2.png", Texture.class);
		ctrlTexture[16] = assetManager.get("letters/02_h.png", Texture.class);
		ctrlTexture[17] = assetManager.get("letters/02_e.png", Texture.class);
		ctrlTexture[18] = assetManager.get("letters/02_a.png", Texture.class);
		ctrlTexture[19] = assetManager.get("letters/02_r.png", Texture.class);
		ctrlTexture[20] = assetManager.get("letters/02_t.png", Texture.class);
		ctrlTexture[21] = assetManager.get("letters/01_p1.png", Texture.class);
		ctrlTexture[22] = assetManager.get("letters/01_o.png", Texture.class);
		ctrlTexture[23] = assetManager.get("letters/01_p2.png", Texture.class);
		ctrlTexture[24] = assetManager.get("letters/01_h.png", Texture.class);
		ctrlTexture[25] = assetManager.get("letters/01_e.png", Texture.class);
		ctrlTexture[26] = assetManager.get("letters/01_a.png", Texture.class);
		ctrlTexture[27] = assetManager.get("letters/01_r.png", Texture.class);
		ctrlTexture[28] = assetManager.get("letters/01_t.png", Texture.class);
		ctrlTexture[29] = assetManager.get("star/frame.png", Texture.class);
		ctrlTexture[30] = assetManager.get("star/rainFx.png", Texture.class);
		ctrlTexture[31] = assetManager.get("star/snowFx.png", Texture.class);
		ctrlTexture[32] = assetManager.get("star/letterFx.png", Texture.class);
		ctrlTexture[33] = assetManager.get("star/frozen.png", Texture.class);
		ctrlTexture[34] = assetManager.get("star/flash.png", Texture.class);

		// Linear minification and magnification filters blend neighbouring texels when a texture
		// is drawn scaled, instead of the default nearest sampling that gives blocky edges. The
		// same pair of calls follows each group of texture gets below.
		ctrlTexture[0].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[1].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[2].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[3].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[4].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[5].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[6].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[7].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[8].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[9].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[10].setFilter(TextureFilter.Linear, TextureFilter.Linear);

		ctrlTexture[11].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[12].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[13].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[14].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[15].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[16].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[17].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[18].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[19].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[20].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[21].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[22].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[23].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[24].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[25].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[26].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[27].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[28].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[29].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[30].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[31].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[32].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[33].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ctrlTexture[34].setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The four divider and box pieces come from windowBoard, and the six title, menu side,
		// fill, border and bottom pieces from pauseBoard.
		topFrames = assetManager.get("windowBoard/div_border.png",
				Texture.class);
		topFramem = assetManager.get("windowBoard/div_bg.png", Texture.class);
		backFramet = assetManager.get("windowBoard/box_border.png",
				Texture.class);
		backFramem = assetManager.get("windowBoard/box_bg.png", Texture.class);
		windowts = assetManager.get("pauseBoard/title_terminal.png",
				Texture.class);
		windowtm = assetManager.get("pauseBoard/title_center.png",
				Texture.class);
		windowms = assetManager.get("pauseBoard/menu_left.png", Texture.class);
		windowmm = assetManager.get("pauseBoard/menu_fill.png", Texture.class);
		windowbs = assetManager.get("pauseBoard/menu_border.png",
				Texture.class);
		windowbm = assetManager.get("pauseBoard/menu_bottom.png",
				Texture.class);

		topFrames.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		topFramem.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		backFramet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		backFramem.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		windowts.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		windowtm.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		windowms.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		windowmm.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		windowbs.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		windowbm.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// stagecl is bound to targetAccomplish.png and missioncl to missionAccomplish.png, while
		// stagetx is the stage02 sprite.
		stagetx = assetManager.get("SpriteImage/stage02.png", Texture.class);
		stagecl = assetManager.get("SpriteImage/targetAccomplish.png",
				Texture.class);
		missioncl = assetManager.get("SpriteImage/missionAccomplish.png",
				Texture.class);

		stagetx.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		stagecl.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		missioncl.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The target board and its background; stagebg, bound next, is board/stage.png and is
		// filtered separately.
		targetbg = assetManager.get("board/target_bg.png", Texture.class);
		target = assetManager.get("board/target.png", Texture.class);

		targetbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		target.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		stagebg = assetManager.get("board/stage.png", Texture.class);

		stagebg.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		stars_r = assetManager.get("star_s/red_s.png", Texture.class);
		stars_y = assetManager.get("star_s/yellow_s.png", Texture.class);
		stars_g = assetManager.get("star_s/green_s.png", Texture.class);
		stars_b = assetManager.get("star_s/blue_s.png", Texture.class);
		stars_p = assetManager.get("star_s/purple_s.png", Texture.class);
		missionicon = assetManager.get("icon/mission.png", Texture.class);

		stars_r.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		stars_y.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		stars_g.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		stars_b.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		stars_p.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		missionicon.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Weather board and its rain and snow icons, plus the time sprite from SpriteImage,
		// filtered together.
		weatherbg = assetManager.get("board/weather_bg.png", Texture.class);
		rainicon = assetManager.get("icon/rain.png", Texture.class);
		snowicon = assetManager.get("icon/snow.png", Texture.class);
		timetx = assetManager.get("SpriteImage/time.png", Texture.class);

		weatherbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rainicon.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		snowicon.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		timetx.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		goldiconn = assetManager.get("icon/gold.png", Texture.class);
		goldiconm = assetManager.get("icon/gold_m.png", Texture.class);
		goldicons = assetManager.get("icon/gold_s.png", Texture.class);

		goldiconn.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		goldiconm.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		goldicons.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The hammer icon joins the two vortex sprites as the third item-effect texture, though it
		// lives in the icon folder.
		itemeffectblue = assetManager.get("SpriteImage/vortex_blue.png",
				Texture.class);
		itemeffectyellow = assetManager.get("SpriteImage/vortex_gold.png",
				Texture.class);
		itemeffecthammer = assetManager.get("icon/hammer.png", Texture.class);

		itemeffectblue.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		itemeffectyellow
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		itemeffecthammer.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		letterbg = assetManager.get("board/letter_bg.png", Texture.class);
		remainstar = assetManager.get("icon/remain.png", Texture.class);

		letterbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		remainstar.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		arrowicon = assetManager.get("achIcon/arrow.png", Texture.class);

		arrowicon.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		titleglow = assetManager.get("pauseBoard/titleGlow.png", Texture.class);

		titleglow.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Pairs per class: the first digit is the class number minus one, and the second is 0 for
		// the _01 image and 1 for the _02 image. So class1 fills achicon00 and achicon01, and
		// class5 fills achicon40 and achicon41.
		achicon00 = assetManager.get("achIcon/class1_01.png", Texture.class);
		achicon01 = assetManager.get("achIcon/class1_02.png", Texture.class);
		achicon10 = assetManager.get("achIcon/class2_01.png", Texture.class);
		achicon11 = assetManager.get("achIcon/class2_02.png", Texture.class);
		achicon20 = assetManager.get("achIcon/class3_01.png", Texture.class);
		achicon21 = assetManager.get("achIcon/class3_02.png", Texture.class);
		achicon30 = assetManager.get("achIcon/class4_01.png", Texture.class);
		achicon31 = assetManager.get("achIcon/class4_02.png", Texture.class);
		achicon40 = assetManager.get("achIcon/class5_01.png", Texture.class);
		achicon41 = assetManager.get("achIcon/class5_02.png", Texture.class);

		achicon00.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		achicon01.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		achicon10.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		achicon11.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		achicon20.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		achicon21.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		achicon30.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		achicon31.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		achicon40.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		achicon41.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		active = assetManager.get("achIcon/active.png", Texture.class);

		active.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Menu window title, body and bottom, filtered together; radiate follows on its own.
		menut = assetManager.get("windowBoard/menu_title.png", Texture.class);
		menum = assetManager.get("windowBoard/menu_bg.png", Texture.class);
		menub = assetManager.get("windowBoard/menu_bottom.png", Texture.class);

		menut.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		menum.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		menub.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		radiate = assetManager.get("SpriteImage/radiate.png", Texture.class);
		radiate.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Each of these fields gets a matching setFilter in the block after the gets. A new button
		// needs both a get here and a line there, or it keeps the default filter.
		btx_close = assetManager.get("button/close.png", Texture.class);
		btx_achieve = assetManager.get("button/achieve.png", Texture.class);
		btx_add = assetManager.get("button/add.png", Texture.class);
		btx_resume = assetManager.get("button/backToGame_button.png",
				Texture.class);
		btx_back = assetManager.get("button/backtomenu_button.png",
				Texture.class);
		btx_cancel = assetManager.get("button/cancel.png", Texture.class);
		btx_confirm = assetManager.get("button/confirm.png", Texture.class);
		btx_continue = assetManager.get("button/continue.png", Texture.class);
		btx_drop01 = assetManager.get("button/dropbox_01.png", Texture.class);
		btx_drop02 = assetManager.get("button/dropbox_02.png", Texture.class);
		btx_exit = assetManager.get("button/exit.png", Texture.class);
		btx_giveup = assetManager.get("button/giveup_button.png", Texture.class);
		btx_load = assetManager.get("button/load.png", Texture.class);
		btx_next = assetManager.get("button/next.png", Texture.class);
		btx_no = assetManager.get("button/no_button.png", Texture.class);
		btx_pause = assetManager.get("button/pause.png", Texture.class);
		btx_prop1 = assetManager.get("button/prop1.png", Texture.class);
		btx_prop2 = assetManager.get("button/prop2.png", Texture.class);
		btx_prop3 = assetManager.get("button/prop3.png", Texture.class);
		btx_prop4 = assetManager.get("button/prop4.png", Texture.class);
		btx_prop5 = assetManager.get("button/prop5.png", Texture.class);
		btx_purchase = assetManager.get("button/purchase.png", Texture.class);
		btx_retry = assetManager.get("button/retry.png", Texture.class);
		btx_save = assetManager.get("button/save.png", Texture.class);
		btx_setting = assetManager.get("button/setting.png", Texture.class);
		btx_start = assetManager.get("button/start.png", Texture.class);
		btx_statistic = assetManager.get("button/statistic.png", Texture.class);
		btx_yes = assetManager.get("button/yes_button.png", Texture.class);
		btx_call = assetManager.get("button/call.png", Texture.class);
		btx_shop = assetManager.get("button/shop.png", Texture.class);
		btx_give = assetManager.get("button/give.png", Texture.class);
		btx_moregames = assetManager.get("button/moregames.png", Texture.class);

		btx_close.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_achieve.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_add.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_resume.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_back.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_cancel.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_confirm.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_continue.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_drop01.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_drop02.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_exit.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_giveup.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_load.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_next.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_no.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_pause.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_prop1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_prop2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_prop3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_prop4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_prop5.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_purchase.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_retry.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_save.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_setting.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_start.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_statistic.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_yes.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_call.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_shop.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_give.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		btx_moregames.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// awardbg is bound to board/award_point.png and achboard to board/achieve_banner.png;
		// dialog comes from windowBoard rather than board.
		goldbg = assetManager.get("board/gold_bg.png", Texture.class);
		propbg = assetManager.get("board/prop_bg.png", Texture.class);
		pointbg = assetManager.get("board/point_bg.png", Texture.class);
		awardbg = assetManager.get("board/award_point.png", Texture.class);
		dialog = assetManager.get("windowBoard/dialog.png", Texture.class);
		achboard = assetManager.get("board/achieve_banner.png", Texture.class);
		goldbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		propbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pointbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		awardbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		dialog.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		achboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// num_bg and bombframe are filtered right after their gets, as are the colour arrow and
		// frame, mission icons, rank frames and bomb in the following blocks.
		num_bg = assetManager.get("board/num_bg.png", Texture.class);
		bombframe = assetManager.get("board/BombFrame.png", Texture.class);
		num_bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bombframe.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		color_arrow = assetManager.get("board/arrow.png", Texture.class);
		color_frame = assetManager.get("board/frame.png", Texture.class);

		color_arrow.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		color_frame.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		finish = assetManager.get("icon/mission_complete.png", Texture.class);
		unfinish = assetManager.get("icon/mission_fail.png", Texture.class);

		finish.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		unfinish.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		frame_t = assetManager.get("rank/frame_t.png", Texture.class);
		frame_to = assetManager.get("rank/frame_to.png", Texture.class);

		frame_t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		frame_to.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		bomb = assetManager.get("icon/bomb.png", Texture.class);

		bomb.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Fonts are only fetched. BitmapFont has no setFilter of its own, so their glyph images
		// keep whatever filtering they were loaded with.
		fnt_box = assetManager.get("font/box_text.fnt", BitmapFont.class);
		fnt_discount = assetManager.get("font/discount_text.fnt",
				BitmapFont.class);
		fnt_discrip = assetManager.get("font/discrip_text.fnt", BitmapFont.class);
		fnt_menu = assetManager.get("font/menu_text.fnt", BitmapFont.class);
		fnt_num1 = assetManager.get("font/num_1.fnt", BitmapFont.class);
		fnt_numl = assetManager.get("font/num_l.fnt", BitmapFont.class);
		fnt_numm = assetManager.get("font/num_m.fnt", BitmapFont.class);
		fnt_numpoint = assetManager
				.get("font/num_point.fnt", BitmapFont.class);
		fnt_nums = assetManager.get("font/num_s.fnt", BitmapFont.class);
		fnt_numstage1 = assetManager
				.get("font/num_stage.fnt", BitmapFont.class);
		fnt_numstage2 = assetManager.get("font/num_stage2.fnt",
				BitmapFont.class);
		fnt_numtab = assetManager.get("font/num_tab.fnt", BitmapFont.class);
		fnt_numtarget = assetManager
				.get("font/num_target.fnt", BitmapFont.class);
		fnt_numtext = assetManager.get("font/num_text.fnt", BitmapFont.class);
		fnt_prop = assetManager.get("font/prop_text.fnt", BitmapFont.class);
		fnt_title = assetManager.get("font/title_text.fnt", BitmapFont.class);
		fnt_pstwp = assetManager.get("presentwindow/003.fnt", BitmapFont.class);
		fnt_pstwt = assetManager.get("presentwindow/002.fnt", BitmapFont.class);
		fnt_continue = assetManager.get("continuewindow/001.fnt",
				BitmapFont.class);

		fnt_gift = assetManager.get("newbutton/priceGiftBox.fnt",
				BitmapFont.class);

		// Rank buttons and boards; each of the ten gets here has a matching setFilter call in the
		// block after them.
		rank_btx_a1 = assetManager.get("rank/a_rank_button1.png", Texture.class);
		rank_btx_a2 = assetManager.get("rank/a_rank_button2.png", Texture.class);
		rank_btx_continue = assetManager.get("rank/continue_button.png",
				Texture.class);
		rank_bg = assetManager.get("rank/rank_bg.png", Texture.class);
		rank_box = assetManager.get("rank/rank_box.png", Texture.class);
		rank_btx_1 = assetManager.get("rank/rank_button1.png", Texture.class);
		rank_btx_2 = assetManager.get("rank/rank_button2.png", Texture.class);
		rank_fall = assetManager.get("rank/rank_fall.png", Texture.class);
		rank_rise = assetManager.get("rank/rank_rise.png", Texture.class);
		rank_risetext = assetManager.get("rank/rise_text.png", Texture.class);

		rank_btx_a1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_btx_a2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_btx_continue.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_box.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_btx_1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_btx_2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_fall.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_rise.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		rank_risetext.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Present images from the presents folder, followed by the presentwindow and
		// continuewindow sets, each fetched and then filtered as a group.
		pst_back = assetManager.get("presents/back.png", Texture.class);
		pst_light = assetManager.get("presents/light.png", Texture.class);
		pst_presentbox = assetManager.get("presents/presentbox.png",
				Texture.class);
		pst_star = assetManager.get("presents/star.png", Texture.class);
		pst_word = assetManager.get("presents/word.png", Texture.class);

		pst_back.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pst_light.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pst_presentbox.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pst_star.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pst_word.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		pstw_bg = assetManager.get("presentwindow/bg.png", Texture.class);
		pstw_button = assetManager.get("presentwindow/button.png",
				Texture.class);
		pstw_close = assetManager.get("presentwindow/close.png", Texture.class);
		pstw_iconboard = assetManager.get("presentwindow/iconboard.png",
				Texture.class);
		pstw_numboard = assetManager.get("presentwindow/numboard.png",
				Texture.class);
		pstw_title1 = assetManager.get("presentwindow/title1.png",
				Texture.class);
		pstw_title2 = assetManager.get("presentwindow/title2.png",
				Texture.class);
		pstw_title3 = assetManager.get("presentwindow/title3.png",
				Texture.class);

		pstw_bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pstw_button.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pstw_close.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pstw_iconboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pstw_numboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pstw_title1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pstw_title2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pstw_title3.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		pstc_bg = assetManager.get("continuewindow/bg.png", Texture.class);
		pstc_button = assetManager
				.get("continuewindow/button.png", Texture.class);
		pstc_image = assetManager.get("continuewindow/image.png", Texture.class);
		pstc_title = assetManager.get("continuewindow/title.png", Texture.class);

		pstc_bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pstc_button.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pstc_image.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pstc_title.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Luck-draw textures, bound one-to-one from LuckDraw file names to lck_ fields.
		lck_bg = assetManager.get("LuckDraw/bg.png", Texture.class);
		lck_board = assetManager.get("LuckDraw/board.png", Texture.class);
		lck_buttonup = assetManager.get("LuckDraw/buttonup.png", Texture.class);
		lck_buttondown = assetManager.get("LuckDraw/buttondown.png",
				Texture.class);
		lck_luckbutton = assetManager
				.get("LuckDraw/luckbutton.png", Texture.class);
		lck_popwindow = assetManager.get("LuckDraw/popwindow.png", Texture.class);
		lck_text = assetManager.get("LuckDraw/text.png", Texture.class);
		lck_box = assetManager.get("LuckDraw/box.png", Texture.class);

		lck_bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lck_board.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lck_buttonup.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lck_buttondown.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lck_luckbutton.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lck_popwindow.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lck_text.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lck_box.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Three newbutton textures bound here; the other five newbutton and newboard textures are
		// bound at the end of the method.
		new_b_ad = assetManager.get("newbutton/ad.png", Texture.class);
		new_b_gift = assetManager.get("newbutton/gift.png", Texture.class);
		new_b_pstbutton = assetManager.get("newbutton/pstbutton.png",
				Texture.class);

		new_b_ad.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		new_b_gift.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		new_b_pstbutton.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Audio needs no filter step. These gets only bind the manager's Music and Sound objects
		// to the fields that AllSoundStop and SoundPlay use.
		mainBGM = assetManager.get("music/BGM_menu.mp3", Music.class);
		pcm_cancel = assetManager.get("sound/PCM_cancel.mp3", Sound.class);
		pcm_choose = assetManager.get("sound/PCM_choose.mp3", Sound.class);
		pcm_choose2 = assetManager.get("sound/PCM_choose2.mp3", Sound.class);
		pcm_clear = assetManager.get("sound/PCM_clear.mp3", Sound.class);
		pcm_end = assetManager.get("sound/PCM_end.mp3", Sound.class);
		pcm_enter = assetManager.get("sound/PCM_enter.mp3", Sound.class);
		pcm_finish = assetManager.get("sound/PCM_finish.mp3", Sound.class);
		pcm_font = assetManager.get("sound/PCM_font.mp3", Sound.class);
		pcm_gold = assetManager.get("sound/PCM_gold.mp3", Sound.class);
		pcm_interface = assetManager
				.get("sound/PCM_interface.mp3", Sound.class);
		pcm_next = assetManager.get("sound/PCM_next.mp3", Sound.class);
		pcm_prompt = assetManager.get("sound/PCM_prompt.mp3", Sound.class);
		pcm_receive = assetManager.get("sound/PCM_receive.mp3", Sound.class);
		pcm_reward = assetManager.get("sound/PCM_reward.mp3", Sound.class);
		pcm_surprised = assetManager
				.get("sound/PCM_surprised.mp3", Sound.class);
		pcm_press = assetManager.get("sound/sfx-coin-pickup.mp3", Sound.class);

		receivepst = assetManager.get("board/receive.png", Texture.class);
		receivepst.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The last group, matching the last lines queued in preLoad.
		new_gamebuttonboard = assetManager.get(
				"newboard/gamebuttonboard.png", Texture.class);
		new_b_normal = assetManager.get("newbutton/normal.png", Texture.class);
		new_b_timing = assetManager.get("newbutton/timing.png", Texture.class);
		new_b_stepbystep = assetManager.get("newbutton/stepbystep.png",
				Texture.class);
		new_b_enter = assetManager.get("newbutton/enter.png", Texture.class);
		new_b_later = assetManager.get("newbutton/later.png", Texture.class);

		new_gamebuttonboard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		new_b_normal.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		new_b_timing.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		new_b_stepbystep.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		new_b_enter.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		new_b_later.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	/**
	 * Stops audio, then releases assets in two passes: first each path queued in preLoad is
	 * unloaded from the manager, then dispose is called directly on the fields. It dereferences
	 * the fields, so loadAssets must have run first. The manager itself and the field references
	 * are kept, so anything that reads or plays these fields afterwards reaches released objects.
	 */
	@Override
	public void dispose() {

		// Stopping first means no music or sound is still playing when its object is released by
		// the passes below.
		AllSoundStop();

		// Each unload names the exact path used in preLoad. The manager keeps a reference count
		// per path and releases an asset once that count reaches zero.
		assetManager.unload("star/red.png");
		assetManager.unload("star/r2.png");
		assetManager.unload("star/yellow.png");
		assetManager.unload("star/y2.png");
		assetManager.unload("star/green.png");
		assetManager.unload("star/g2.png");
		assetManager.unload("star/blue.png");
		assetManager.unload("star/b2.png");
		assetManager.unload("star/purple.png");
		assetManager.unload("star/p2.png");
		assetManager.unload("star/press.png");
		assetManager.unload("star/rain_l.png");
		assetManager.unload("star/snow_l.png");
		assetManager.unload("letters/02_p1.png");
		assetManager.unload("letters/02_o.png");
		assetManager.unload("letters/02_p2.png");
		assetManager.unload("letters/02_h.png");
		assetManager.unload("letters/02_e.png");
		assetManager.unload("letters/02_a.png");
		assetManager.unload("letters/02_r.png");
		assetManager.unload("letters/02_t.png");
		assetManager.unload("letters/01_p1.png");
		assetManager.unload("letters/01_o.png");
		assetManager.unload("letters/01_p2.png");
		assetManager.unload("letters/01_h.png");
		assetManager.unload("letters/01_e.png");
		assetManager.unload("letters/01_a.png");
		assetManager.unload("letters/01_r.png");
		assetManager.unload("letters/01_t.png");
		assetManager.unload("star/frame.png");
		assetManager.unload("star/rainFx.png");
		assetManager.unload("star/snowFx.png");
		assetManager.unload("star/letterFx.png");
		assetManager.unload("star/frozen.png");
		assetManager.unload("star/flash.png");
		assetManager.unload("windowBoard/div_border.png");
		assetManager.unload("windowBoard/div_bg.png");
		assetManager.unload("windowBoard/box_border.png");
		assetManager.unload("windowBoard/box_bg.png");
		assetManager.unload("pauseBoard/title_terminal.png");
		assetManager.unload("pauseBoard/title_center.png");
		assetManager.unload("pauseBoard/menu_left.png");
		assetManager.unload("pauseBoard/menu_fill.png");
		assetManager.unload("pauseBoard/menu_border.png");
		assetManager.unload("pauseBoard/menu_bottom.png");
		assetManager.unload("SpriteImage/stage02.png");
		assetManager.unload("SpriteImage/targetAccomplish.png");
		assetManager.unload("SpriteImage/missionAccomplish.png");
		assetManager.unload("board/target_bg.png");
		assetManager.unload("board/target.png");
		assetManager.unload("board/stage.png");
		assetManager.unload("star_s/red_s.png");
		assetManager.unload("star_s/yellow_s.png");
		assetManager.unload("star_s/green_s.png");
		assetManager.unload("star_s/blue_s.png");
		assetManager.unload("star_s/purple_s.png");
		assetManager.unload("icon/mission.png");
		assetManager.unload("board/weather_bg.png");
		assetManager.unload("icon/rain.png");
		assetManager.unload("icon/snow.png");
		assetManager.unload("SpriteImage/time.png");
		assetManager.unload("SpriteImage/vortex_blue.png");
		assetManager.unload("SpriteImage/vortex_gold.png");
		assetManager.unload("icon/hammer.png");
		assetManager.unload("icon/gold.png");
		assetManager.unload("icon/gold_m.png");
		assetManager.unload("icon/gold_s.png");
		assetManager.unload("board/letter_bg.png");
		assetManager.unload("icon/remain.png");
		assetManager.unload("achIcon/arrow.png");
		assetManager.unload("pauseBoard/titleGlow.png");
		assetManager.unload("achIcon/class1_01.png");
		assetManager.unload("achIcon/class1_02.png");
		assetManager.unload("achIcon/class2_01.png");
		assetManager.unload("achIcon/class2_02.png");
		assetManager.unload("achIcon/class3_01.png");
		assetManager.unload("achIcon/class3_02.png");
		assetManager.unload("achIcon/class4_01.png");
		assetManager.unload("achIcon/class4_02.png");
		assetManager.unload("achIcon/class5_01.png");
		assetManager.unload("achIcon/class5_02.png");
		assetManager.unload("achIcon/active.png");
		assetManager.unload("windowBoard/menu_title.png");
		assetManager.unload("windowBoard/menu_bg.png");
		assetManager.unload("windowBoard/menu_bottom.png");
		// Button paths, in the same order as in preLoad.
		assetManager.unload("button/close.png");
		assetManager.unload("button/achieve.png");
		assetManager.unload("button/add.png");
		assetManager.unload("button/backToGame_button.png");
		assetManager.unload("button/backtomenu_button.png");
		assetManager.unload("button/cancel.png");
		assetManager.unload("button/confirm.png");
		assetManager.unload("button/continue.png");
		assetManager.unload("button/dropbox_01.png");
		assetManager.unload("button/dropbox_02.png");
		assetManager.unload("button/exit.png");
		assetManager.unload("button/giveup_button.png");
		assetManager.unload("button/load.png");
		assetManager.unload("button/next.png");
		assetManager.unload("button/no_button.png");
		assetManager.unload("button/pause.png");
		assetManager.unload("button/prop1.png");
		assetManager.unload("button/prop2.png");
		assetManager.unload("button/prop3.png");
		assetManager.unload("button/prop4.png");
		assetManager.unload("button/prop5.png");
		assetManager.unload("button/purchase.png");
		assetManager.unload("button/retry.png");
		assetManager.unload("button/save.png");
		assetManager.unload("button/setting.png");
		assetManager.unload("button/start.png");
		assetManager.unload("button/statistic.png");
		assetManager.unload("button/yes_button.png");
		assetManager.unload("button/call.png");
		assetManager.unload("button/shop.png");
		assetManager.unload("button/give.png");
		assetManager.unload("button/moregames.png");
		assetManager.unload("board/gold_bg.png");
		assetManager.unload("board/prop_bg.png");
		assetManager.unload("board/point_bg.png");
		assetManager.unload("board/award_point.png");
		assetManager.unload("board/achieve_banner.png");
		assetManager.unload("board/arrow.png");
		assetManager.unload("board/frame.png");
		assetManager.unload("windowBoard/dialog.png");
		assetManager.unload("board/num_bg.png");
		assetManager.unload("board/BombFrame.png");
		assetManager.unload("icon/bomb.png");
		assetManager.unload("SpriteImage/radiate.png");
		assetManager.unload("rank/a_rank_button1.png");
		assetManager.unload("rank/a_rank_button2.png");
		assetManager.unload("rank/continue_button.png");
		assetManager.unload("rank/rank_bg.png");
		assetManager.unload("rank/rank_box.png");
		assetManager.unload("rank/rank_button1.png");
		assetManager.unload("rank/rank_button2.png");
		assetManager.unload("rank/rank_fall.png");
		assetManager.unload("rank/rank_rise.png");
		assetManager.unload("rank/rise_text.png");
		assetManager.unload("rank/frame_t.png");
		assetManager.unload("rank/frame_to.png");
		assetManager.unload("presents/back.png");
		assetManager.unload("presents/light.png");
		assetManager.unload("presents/presentbox.png");
		assetManager.unload("presents/star.png");
		assetManager.unload("presents/word.png");
		assetManager.unload("presentwindow/bg.png");
		assetManager.unload("presentwindow/button.png");
		assetManager.unload("presentwindow/close.png");
		assetManager.unload("presentwindow/iconboard.png");
		assetManager.unload("presentwindow/numboard.png");
		assetManager.unload("presentwindow/title1.png");
		assetManager.unload("presentwindow/title2.png");
		assetManager.unload("presentwindow/title3.png");
		assetManager.unload("board/receive.png");
		// Font paths, then the music and effect paths, then the mission icons and the continue,
		// luck-draw and newbutton images that were queued in other places in preLoad.
		assetManager.unload("font/box_text.fnt");
		assetManager.unload("font/discount_text.fnt");
		assetManager.unload("font/discrip_text.fnt");
		assetManager.unload("font/menu_text.fnt");
		assetManager.unload("font/num_1.fnt");
		assetManager.unload("font/num_l.fnt");
		assetManager.unload("font/num_m.fnt");
		assetManager.unload("font/num_point.fnt");
		assetManager.unload("font/num_s.fnt");
		assetManager.unload("font/num_stage.fnt");
		assetManager.unload("font/num_stage2.fnt");
		assetManager.unload("font/num_tab.fnt");
		assetManager.unload("font/num_target.fnt");
		assetManager.unload("font/num_text.fnt");
		assetManager.unload("font/prop_text.fnt");
		assetManager.unload("font/title_text.fnt");
		assetManager.unload("newbutton/priceGiftBox.fnt");
		assetManager.unload("presentwindow/003.fnt");
		assetManager.unload("presentwindow/002.fnt");
		assetManager.unload("continuewindow/001.fnt");
		assetManager.unload("music/BGM_menu.mp3");
		assetManager.unload("sound/PCM_cancel.mp3");
		assetManager.unload("sound/PCM_choose.mp3");
		assetManager.unload("sound/PCM_choose2.mp3");
		assetManager.unload("sound/PCM_clear.mp3");
		assetManager.unload("sound/PCM_end.mp3");
		assetManager.unload("sound/PCM_enter.mp3");
		assetManager.unload("sound/PCM_finish.mp3");
		assetManager.unload("sound/PCM_font.mp3");
		assetManager.unload("sound/PCM_gold.mp3");
		assetManager.unload("sound/PCM_interface.mp3");
		assetManager.unload("sound/PCM_next.mp3");
		assetManager.unload("sound/PCM_prompt.mp3");
		assetManager.unload("sound/PCM_receive.mp3");
		assetManager.unload("sound/PCM_reward.mp3");
		assetManager.unload("sound/PCM_surprised.mp3");
		assetManager.unload("sound/sfx-coin-pickup.mp3");
		assetManager.unload("icon/mission_complete.png");
		assetManager.unload("icon/mission_fail.png");
		assetManager.unload("continuewindow/bg.png");
		assetManager.unload("continuewindow/button.png");
		assetManager.unload("continuewindow/image.png");
		assetManager.unload("continuewindow/title.png");
		assetManager.unload("LuckDraw/bg.png");
		assetManager.unload("LuckDraw/board.png");
		assetManager.unload("LuckDraw/buttonup.png");
		assetManager.unload("LuckDraw/buttondown.png");
		assetManager.unload("LuckDraw/luckbutton.png");
		assetManager.unload("LuckDraw/popwindow.png");
		assetManager.unload("LuckDraw/text.png");
		assetManager.unload("LuckDraw/box.png");
		assetManager.unload("newbutton/ad.png");
		assetManager.unload("newbutton/gift.png");
		assetManager.unload("newbutton/pstbutton.png");
		assetManager.unload("newboard/gamebuttonboard.png");
		assetManager.unload("newbutton/normal.png");
		assetManager.unload("newbutton/timing.png");
		assetManager.unload("newbutton/stepbystep.png");
		assetManager.unload("newbutton/enter.png");
		assetManager.unload("newbutton/later.png");

		// Second pass, through the fields themselves, in an order that does not follow the unload
		// list above.
		new_gamebuttonboard.dispose();
		new_b_normal.dispose();
		new_b_timing.dispose();
		new_b_stepbystep.dispose();
		new_b_enter.dispose();
		new_b_later.dispose();

		// Walks all 35 slots, so every slot must have been filled by loadAssets; a null slot would
		// throw here.
		for (Texture tx : ctrlTexture) {
			tx.dispose();
		}

		receivepst.dispose();

		topFrames.dispose();
		topFramem.dispose();
		backFramet.dispose();
		backFramem.dispose();
		windowts.dispose();
		windowtm.dispose();
		windowms.dispose();
		windowmm.dispose();
		windowbs.dispose();
		windowbm.dispose();
		stagetx.dispose();
		stagecl.dispose();
		missioncl.dispose();
		targetbg.dispose();
		target.dispose();
		stagebg.dispose();
		stars_r.dispose();
		stars_y.dispose();
		stars_g.dispose();
		stars_b.dispose();
		stars_p.dispose();
		missionicon.dispose();
		weatherbg.dispose();
		rainicon.dispose();
		snowicon.dispose();
		timetx.dispose();
		goldiconn.dispose();
		goldiconm.dispose();
		goldicons.dispose();
		itemeffectblue.dispose();
		itemeffectyellow.dispose();
		itemeffecthammer.dispose();
		letterbg.dispose();
		remainstar.dispose();
		arrowicon.dispose();
		titleglow.dispose();
		achicon00.dispose();
		achicon01.dispose();
		achicon10.dispose();
		achicon11.dispose();
		achicon20.dispose();
		achicon21.dispose();
		achicon30.dispose();
		achicon31.dispose();
		achicon40.dispose();
		achicon41.dispose();
		// Board and menu textures, then the buttons, rank, present, window and luck-draw groups.
		goldbg.dispose();
		propbg.dispose();
		pointbg.dispose();
		dialog.dispose();
		active.dispose();
		achboard.dispose();
		menut.dispose();
		menum.dispose();
		menub.dispose();
		radiate.dispose();
		finish.dispose();
		unfinish.dispose();
		color_arrow.dispose();
		color_frame.dispose();
		num_bg.dispose();
		bomb.dispose();
		bombframe.dispose();
		btx_close.dispose();
		btx_achieve.dispose();
		btx_add.dispose();
		btx_resume.dispose();
		btx_back.dispose();
		btx_cancel.dispose();
		btx_confirm.dispose();
		btx_continue.dispose();
		btx_drop01.dispose();
		btx_drop02.dispose();
		btx_exit.dispose();
		btx_giveup.dispose();
		btx_load.dispose();
		btx_next.dispose();
		btx_no.dispose();
		btx_pause.dispose();
		btx_prop1.dispose();
		btx_prop2.dispose();
		btx_prop3.dispose();
		btx_prop4.dispose();
		btx_prop5.dispose();
		btx_purchase.dispose();
		btx_retry.dispose();
		btx_save.dispose();
		btx_setting.dispose();
		btx_start.dispose();
		btx_statistic.dispose();
		btx_yes.dispose();
		btx_call.dispose();
		btx_shop.dispose();
		btx_give.dispose();
		btx_moregames.dispose();
		rank_btx_a1.dispose();
		rank_btx_a2.dispose();
		rank_btx_continue.dispose();
		rank_bg.dispose();
		rank_box.dispose();
		rank_btx_1.dispose();
		rank_btx_2.dispose();
		rank_fall.dispose();
		rank_rise.dispose();
		rank_risetext.dispose();
		frame_t.dispose();
		frame_to.dispose();
		pst_back.dispose();
		pst_light.dispose();
		pst_presentbox.dispose();
		pst_star.dispose();
		pst_word.dispose();
		pstw_bg.dispose();
		pstw_button.dispose();
		pstw_close.dispose();
		pstw_iconboard.dispose();
		pstw_numboard.dispose();
		pstw_title1.dispose();
		pstw_title2.dispose();
		pstw_title3.dispose();
		pstc_bg.dispose();
		pstc_button.dispose();
		pstc_image.dispose();
		pstc_title.dispose();
		lck_bg.dispose();
		lck_board.dispose();
		lck_buttonup.dispose();
		lck_buttondown.dispose();
		lck_luckbutton.dispose();
		lck_popwindow.dispose();
		lck_text.dispose();
		lck_box.dispose();
		new_b_ad.dispose();
		new_b_gift.dispose();
		new_b_pstbutton.dispose();

		// The fonts from the font folder, then the three window fonts and the gift font.
		fnt_box.dispose();
		fnt_discount.dispose();
		fnt_discrip.dispose();
		fnt_menu.dispose();
		fnt_num1.dispose();
		fnt_numl.dispose();
		fnt_numm.dispose();
		fnt_numpoint.dispose();
		fnt_nums.dispose();
		fnt_numstage1.dispose();
		fnt_numstage2.dispose();
		fnt_numtab.dispose();
		fnt_numtarget.dispose();
		fnt_numtext.dispose();
		fnt_prop.dispose();
		fnt_title.dispose();

		fnt_pstwp.dispose();
		fnt_pstwt.dispose();
		fnt_continue.dispose();

		fnt_gift.dispose();

		// awardbg is disposed here, after the fonts, instead of with the other board textures. It
		// is followed by mainBGM and the pcm_ fields listed below.
		awardbg.dispose();
		mainBGM.dispose();
		pcm_cancel.dispose();
		pcm_choose2.dispose();
		pcm_clear.dispose();
		pcm_end.dispose();
		pcm_enter.dispose();
		pcm_finish.dispose();
		pcm_font.dispose();
		pcm_gold.dispose();
		pcm_interface.dispose();
		pcm_next.dispose();
		pcm_prompt.dispose();
		pcm_receive.dispose();
		pcm_reward.dispose();
		pcm_surprised.dispose();
		pcm_press.dispose();

	}

	/**
	 * Stops the background music and calls stop on each effect field; for a libGDX Sound, stop
	 * halts every playing instance of that sound. Volumes and looping are left untouched, so a
	 * later SoundPlay with "bgm" starts the music again. It needs loadAssets to have run first.
	 */
	public void AllSoundStop() {
		mainBGM.stop();
		pcm_cancel.stop();
		pcm_choose.stop();
		pcm_choose2.stop();
		pcm_clear.stop();
		pcm_end.stop();
		pcm_enter.stop();
		pcm_finish.stop();
		pcm_font.stop();
		pcm_gold.stop();
		pcm_interface.stop();
		pcm_next.stop();
		pcm_prompt.stop();
		pcm_receive.stop();
		pcm_reward.stop();
		pcm_surprised.stop();
		pcm_press.stop();
	}

	/**
	 * Plays one named clip, with volumes set by two on/off keys. bgmKey gives the music a volume
	 * of 1 or 0, and soundKey gives effects 1 or 0, with nothing in between. Trace:
	 * SoundPlay(true, false, "gold") sets the music volume to 1 and plays pcm_gold at 0, so the
	 * effect is triggered but silent.
	 */
	public void SoundPlay(boolean bgmKey, boolean soundKey, String sound) {
		// 背景音乐
		float bgmVolume = 0.0f;
		float soundVolume = 0.0f;

		// Both volumes start at 0 and are raised to full only when the matching key is true.
		if (bgmKey == true) {
			bgmVolume = 1f;
		}
		if (soundKey == true) {
			soundVolume = 1f;
		}

		// Applied before the key check, so changing bgmKey affects a track that is already playing
		// even when the sound argument names no clip.
		mainBGM.setVolume(bgmVolume);

		// Each comparison puts the literal first, so a null sound gets past this check, matches no
		// key and does nothing beyond the volume update above.
		if (!"".equals(sound)) {
			// The volume is reapplied right after play. Looping set to true keeps the track
			// repeating until stop is called on it, for example by AllSoundStop.
			if ("bgm".equals(sound)) {
				mainBGM.play();
				mainBGM.setVolume(bgmVolume);
				mainBGM.setLooping(true);
			} else if ("cancel".equals(sound)) {
				pcm_cancel.play(soundVolume);
			} else if ("choose".equals(sound)) {
				pcm_choose.play(soundVolume);
			} else if ("choose2".equals(sound)) {
				pcm_choose2.play(soundVolume);
			} else if ("clear".equals(sound)) {
				pcm_clear.play(soundVolume);
			} else if ("end".equals(sound)) {
				pcm_end.play(soundVolume);
			} else if ("enter".equals(sound)) {
				pcm_enter.play(soundVolume);
			} else if ("finish".equals(sound)) {
				pcm_finish.play(soundVolume);
			} else if ("font".equals(sound)) {
				pcm_font.play(soundVolume);
			} else if ("gold".equals(sound)) {
				pcm_gold.play(soundVolume);
			} else if ("interface".equals(sound)) {
				pcm_interface.play(soundVolume);
			} else if ("next".equals(sound)) {
				pcm_next.play(soundVolume);
			} else if ("prompt".equals(sound)) {
				pcm_prompt.play(soundVolume);
			} else if ("receive".equals(sound)) {
				pcm_receive.play(soundVolume);
			} else if ("reward".equals(sound)) {
				pcm_reward.play(soundVolume);
			} else if ("surprised".equals(sound)) {
				pcm_surprised.play(soundVolume);
			} else if ("press".equals(sound)) {
				// The key "press" plays the coin-pickup file bound to pcm_press, at the effect
				// volume chosen above.
				pcm_press.play(soundVolume);
			}

		}
	}
}

/*
 * Builds the title menu: it starts the title music, lays out the background, a title that sways
 * sideways, the stored best score and four buttons, then hides the ad banner. The play and
 * achievement buttons swap this layer for a new one. The two toggles flip the shared mute flags in
 * GameDoc and pass them on to SoundManager. Each toggle's starting index is read from those same
 * flags, so the buttons show whatever mute state was set earlier.
 */
package org.project.BoyBoyBoyAdventure;

import com.lubangsemut.BoyBoyBoyAdventure.R;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;
import org.project.Common.Macros;

public class MenuLayer extends CCLayer{
	CCLabel	m_lblScore = null;
	CCLabel	m_lblScore1 = null;
	
	public MenuLayer(){
		SoundManager.sharedSoundManager().playSound(R.raw.a_titleloop);
		
		CCSprite sprtBackground = new CCSprite("splash.png");
		Macros.LOCATE_NODE_CENTER(this, sprtBackground);
		
		// title
		CCSprite sprtTitle = new CCSprite("title.png");
		Macros.LOCATE_NODE_RATIO(this, sprtTitle, 0.45f, 0.70f);
		// The title moves right by 20 logical units over 0.5 s, then back by the same amount. The
		// net shift per cycle is zero, so it keeps swaying about its ratio position.
		sprtTitle.runAction(CCRepeatForever.action(CCSequence.actions(
				CCMoveBy.action(0.5f, Macros.LOGICAL_TO_REAL(CGPoint.make(20, 0))), 
				CCMoveBy.action(0.5f, Macros.LOGICAL_TO_REAL(CGPoint.make(-20, 0)))
				)));
		
		// Best Score Label
		Macros.LOCATE_NODE(this, Macros.MAKE_LABEL("Your Best", "gilsanub.ttf", 18, ccColor3B.ccc3(63, 63, 63)), 202, 70);
		// Each caption is drawn twice. A grey copy sits at (+2, -2) from a white copy, so the grey
		// one reads as a drop shadow behind the white text.
		Macros.LOCATE_NODE(this, Macros.MAKE_LABEL("Score is:", "gilsanub.ttf", 18, ccColor3B.ccc3(63, 63, 63)), 202, 54);

		Macros.LOCATE_NODE(this, Macros.MAKE_LABEL("Your Best", "gilsanub.ttf", 18, ccColor3B.ccWHITE), 200, 72);
		Macros.LOCATE_NODE(this, Macros.MAKE_LABEL("Score is:", "gilsanub.ttf", 18, ccColor3B.ccWHITE), 200, 56);
		
		// Best Score Value
		int nBestScore = GameSetting.getIntValue("TOTAL_SCORE", 0);
		// The score is read under the key TOTAL_SCORE, with 0 passed as the fallback, and
		// converted to text once; it is not refreshed while the menu is shown.
		m_lblScore = Macros.MAKE_LABEL(String.valueOf(nBestScore), "gilsanub.ttf", 24, ccColor3B.ccc3(63, 63, 63));
		// An anchor x of 0 pins the label's left edge at x = 264, so a longer score grows to the
		// right instead of overlapping the caption.
		m_lblScore.setAnchorPoint(0.0f, 0.5f);
		Macros.LOCATE_NODE(this, m_lblScore, 264, 62);

		// The white copy is offset by (-2, +2) from the grey one, matching the shadow offset used
		// for the captions.
		m_lblScore1 = Macros.MAKE_LABEL(String.valueOf(nBestScore), "gilsanub.ttf", 24, ccColor3B.ccWHITE);
		m_lblScore1.setAnchorPoint(0.0f, 0.5f);
		Macros.LOCATE_NODE(this, m_lblScore1, 262, 64);
		
		// Menu button
		CCMenuItemImage btnPlay = CCMenuItemImage.item("play_nor.png", "play_sel.png", this, "onPlay");
		// Menu items are placed by ratio on their own. The menu is moved to (0, 0) below, so these
		// positions act as layer coordinates.
		Macros.LOCATE_NODE_RATIO(btnPlay, 0.87f, 0.11f);
		
		CCMenuItemImage btnAchive = CCMenuItemImage.item("achivement_def.png", "achivement_sel.png", this, "onAchive");
		Macros.LOCATE_NODE_RATIO(btnAchive, 0.05f, 0.48f);
		
		// Index 0 shows the normal image and index 1 shows the swapped pair. Tapping advances the
		// index and then calls onSound.
		CCMenuItemToggle btnSound = CCMenuItemToggle.item(this, "onSound", 
				CCMenuItemImage.item("music_nor.png", "music_sel.png"),
				CCMenuItemImage.item("music_sel.png", "music_nor.png"));
		Macros.LOCATE_NODE_RATIO(btnSound, 0.07f, 0.32f);
		
		// A muted state maps to index 1, so the button matches the flag before any tap.
		btnSound.setSelectedIndex(GameDoc.m_bSoundMute ? 1 : 0);
		
		CCMenuItemToggle btnEffect = CCMenuItemToggle.item(this, "onEffect", 
				CCMenuItemImage.item("sound_nor.png", "sound_sel.png"),
				CCMenuItemImage.item("sound_sel.png", "sound_nor.png"));
		Macros.LOCATE_NODE_RATIO(btnEffect, 0.11f, 0.16f);
		
		btnEffect.setSelectedIndex(GameDoc.m_bEffectMute ? 1 : 0);

		CCMenu pMenu = CCMenu.menu(btnPlay, btnAchive, btnSound, btnEffect);
		pMenu.setPosition(0, 0);
		addChild(pMenu);
		
		// This goes through NaughtyBoy's handler, so the banner is hidden on the UI thread rather
		// than here.
		NaughtyBoy.app.setHideAdView(true);		
	}
	
	public void onPlay(Object sender){
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		Macros.REPLACE_LAYER(this, new GameLayer());
	}
	
	public void onAchive(Object sender){
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		Macros.REPLACE_LAYER(this, new AchiveLayer(false, null));
	}
	
	public void onSound(Object sender){
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		// The flag is inverted and then pushed to SoundManager. For example, false becomes true
		// while the toggle moves from index 0 to 1, so flag and button stay in step.
		GameDoc.m_bSoundMute = !GameDoc.m_bSoundMute;
		SoundManager.sharedSoundManager().setMute(GameDoc.m_bSoundMute);
	}
	
	public void onEffect(Object sender){
		SoundManager._sharedSoundManager.playEffect(R.raw.buttonclick1);
		GameDoc.m_bEffectMute = !GameDoc.m_bEffectMute;
		// This works the same way as onSound, but for effects. PlayerSprite reads this flag before
		// each jump or cannon sound.
		SoundManager.sharedSoundManager().setEffectMute(GameDoc.m_bEffectMute);
	}
}

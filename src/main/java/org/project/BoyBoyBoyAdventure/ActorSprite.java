package org.project.BoyBoyBoyAdventure;

import org.cocos2d.nodes.CCSprite;

import org.project.Common.Macros;

/**
 * Something in the level the player can reach: a wheel, or a cannon.
 */
public class ActorSprite extends CCSprite {
	// a cannon that has fired the player
	public boolean isActive = false;
	// a wheel the player has stood on
	public boolean isHomeWheel = false;

	/**
	 * Both flags start false, so a new actor can catch the player.
	 */
	public ActorSprite(String filePath) {
		super(filePath);
		// sized for the logical screen, like every other image
		Macros.CORRECT_SCALE(this);
	}
}

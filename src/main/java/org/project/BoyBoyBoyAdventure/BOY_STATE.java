/*
 * The states of the player that the play layer steps through and checks.
 */
package org.project.BoyBoyBoyAdventure;

public enum BOY_STATE {
	BS_Stay,
	BS_Fly1,
	BS_Fly2,
	BS_Cannon,
	BS_Fire,
	BS_Die,
}

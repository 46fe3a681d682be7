/*
 * Separates a plain touch on each kind of item from a two-finger touch, which only images and
 * links have.
 */
package com.cyrinix.showcase.util;

/**
 * What the last touch on a page selected.
 */
public enum DrawState {
	DRAW_STATIC,
	DRAW_CLICK_IMAGE,
	DRAW_CLICK_LINK,
	DRAW_CLICK_BUTTON,
	DRAW_CLICK_GALLERY,
	DRAW_CLICK_TOOLBAR,
	DRAW_CLICK_RECT,
	DRAW_CLICK_OVAL,
	DOUBLE_FINGER_CLICK_IMAGE,
	DOUBLE_FINGER_CLICK_LINK
}

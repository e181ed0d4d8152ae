/*
 * Single callback the presenter uses to hand a string to the screen.
 */
package com.quadaza.archClean.presentation.test.views;

public interface IDemoView {
	void show(String s);
}

/*
 * Declares a class with no fields or methods.
 */
package com.quadaza.ui.view.graph.utils;

public class SelectObject {
}

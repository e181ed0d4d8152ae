/*
 * Subclasses the support FileProvider without adding any behaviour.
 */
package com.quadaza.archClean.utils;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}

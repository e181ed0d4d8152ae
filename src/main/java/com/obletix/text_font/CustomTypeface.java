/*
 * Maps each font style constant to a relative font file path, returned by getPath.
 */
package com.obletix.text_font;

/**
 * Enum path to  font typefaces.
 */
public enum CustomTypeface {

    robotoRegular("fonts/robotoRegular.ttf"),
    robotoLight("fonts/robotoLight1.ttf"),
    heroicCondensedRegular("fonts/heroicCondensedRegular1.ttf"),
    robotoMedium("fonts/roboto_medium.ttf"),
    robotoCondensedRegular("fonts/roboto_condensed_regular.ttf"),
    robotoCondensedLight("fonts/roboto_condensed_light.ttf"),
    robotoItalic("fonts/robotoItalic.ttf");

    final String path;

    /**
     * The argument is stored unchanged as the path; file names do not always follow constant
     * names, e.g. robotoLight maps to robotoLight1.ttf.
     */
    CustomTypeface(String tagFont) {
        this.path = tagFont;
    }

    public String getPath(){
        return path;
    }
}

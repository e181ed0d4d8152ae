/*
 * Lists the bundled font files by asset path. Each constant's ordinal is the key Helper uses to
 * cache its Typeface and look it up, so reordering constants changes what every stored index
 * means.
 */
package com.quadaza.customtextinstruments;

public enum CustomTypeface {
    robotoRegular("fonts/robotoRegular.ttf"),
    robotoLight("fonts/robotoLight1.ttf"),
    heroicCondensedRegular("fonts/heroicCondensedRegular1.ttf"),
    robotoMedium("fonts/roboto_medium.ttf"),
    robotoCondensedRegular("fonts/roboto_condensed_regular.ttf");

    final String path;

    CustomTypeface(String path){
        this.path = path;
    }

    public String getPath(){
        return path;
    }
}

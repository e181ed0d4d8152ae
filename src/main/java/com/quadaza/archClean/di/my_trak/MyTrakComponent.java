package com.quadaza.archClean.di.my_trak;

import com.quadaza.archClean.presentation.myTrak.MyTrakFragment;

import dagger.Subcomponent;

/**
 * A sub component to create MyTrak views with injections using module
 *
 */
@MyTrakScope
@Subcomponent(modules = MyTrakModule.class)
public interface MyTrakComponent {
    /**
     * Fills the fragment's injected members from this subcomponent's scoped graph.
     */
    void inject(MyTrakFragment fragment);
}

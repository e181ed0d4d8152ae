/*
 * Maps classes to the Moxy helper objects that serve them: each presenter class to its view-state
 * provider, each activity class to its presenter binders, and each view-command strategy class to
 * one shared instance. The static initializer fills all three tables when the class is first
 * initialized. After that they are read through the static getters, which return the live maps.
 */
package com.quadaza.valsarex.onetrakshare.moxypac;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.quadaza.valsarex.onetrakshare.ShareActivity;
import com.quadaza.valsarex.onetrakshare.ShareActivity$$PresentersBinder;
import com.quadaza.valsarex.onetrakshare.SharePresenter;
import com.quadaza.valsarex.onetrakshare.SharePresenter$$ViewStateProvider;
import com.quadaza.valsarex.onetrakshare.photo.PhotoActivity;
import com.quadaza.valsarex.onetrakshare.photo.PhotoActivity$$PresentersBinder;
import com.quadaza.valsarex.onetrakshare.photo.PhotoPresenter;
import com.quadaza.valsarex.onetrakshare.photo.PhotoPresenter$$ViewStateProvider;
import com.quadaza.valsarex.onetrakshare.photo.ready_share.ReadyToShareActivity;
import com.quadaza.valsarex.onetrakshare.photo.ready_share.ReadyToShareActivity$$PresentersBinder;
import com.quadaza.valsarex.onetrakshare.photo.ready_share.ReadyToSharePresenter;
import com.quadaza.valsarex.onetrakshare.photo.ready_share.ReadyToSharePresenter$$ViewStateProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static lookup tables of the share module: presenter class to view-state provider, activity
 * class to presenter binders, strategy class to strategy instance.
 */
public class MoxyReflector {

    /**
     * Unlike the other two maps, this one is created in its declaration, which runs before the
     * static block below because it comes first in the text.
     */
    private static Map<Class<?>, Object> sViewStateProviders = new HashMap<>();
    private static Map<Class<?>, List<Object>> sPresenterBinders;
    private static Map<Class<?>, Object> sStrategies;

    /**
     * Returns the map itself, not a copy, so a caller's put or remove changes the table for every
     * later reader.
     */
    public static Map<Class<?>, Object> getViewStateProviders() {
        return sViewStateProviders;
    }

    public static Map<Class<?>, List<Object>> getPresenterBinders() {
        return sPresenterBinders;
    }

    public static Map<Class<?>, Object> getStrategies() {
        return sStrategies;
    }

    static {
        sViewStateProviders.put(SharePresenter.class, new SharePresenter$$ViewStateProvider());
        sViewStateProviders.put(PhotoPresenter.class, new PhotoPresenter$$ViewStateProvider());
        sViewStateProviders.put(ReadyToSharePresenter.class, new ReadyToSharePresenter$$ViewStateProvider());

        sPresenterBinders = new HashMap<>();
        // Each activity maps to a one-element list from Arrays.asList, which is fixed-size, so
        // adding a second binder to that list throws UnsupportedOperationException.
        sPresenterBinders.put(ShareActivity.class, Arrays.<Object>asList(new ShareActivity$$PresentersBinder()));
        sPresenterBinders.put(PhotoActivity.class, Arrays.<Object>asList(new PhotoActivity$$PresentersBinder()));
        sPresenterBinders.put(ReadyToShareActivity.class, Arrays.<Object>asList(new ReadyToShareActivity$$PresentersBinder()));

        sStrategies = new HashMap<>();
        // One instance per strategy class, so everyone who looks up a strategy here gets the same
        // object.
        sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
        sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
    }
}

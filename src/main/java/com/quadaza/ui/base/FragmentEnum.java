/*
 * Maps each screen of the app to the fragment class that shows it, and builds a fresh fragment for
 * a constant on request. Callers pick a constant, can use getId as a numeric key, and call
 * getInstanceClassByEnum with a Bundle. That method creates the fragment through its public
 * no-argument constructor and attaches the bundle as its arguments, except for MyTrak, which comes
 * from MyTrak's own factory method. Several constants share a class, so a class alone does not
 * identify a constant.
 */
package com.quadaza.ui.base;

import android.os.Bundle;

import com.quadaza.food.ui.fragments.FoodListFragment;
import com.quadaza.food.ui.fragments.FragmentProductSport;
import com.quadaza.food.ui.fragments.MyFoodFragment;
import com.quadaza.food.ui.fragments.NutritionValueFragment;
import com.quadaza.food.ui.fragments.ProductLists;
import com.quadaza.food.ui.fragments.SlidingTabsColorsFragment;
import com.quadaza.presentationLayer.goals.GoalsCaloriesFrg;
import com.quadaza.presentationLayer.goals.GoalsFrg;
import com.quadaza.presentationLayer.mytrak.MyTrak;
import com.quadaza.presentationLayer.newAlarm.alarmMain.AlarmMainFrg;
import com.quadaza.presentationLayer.newpreferences.view.NewPreferencesFrg;
import com.quadaza.presentationLayer.profile.start_page.ProfileSummary;
import com.quadaza.presentationLayer.statistics.StatisticsFrg;
import com.quadaza.ui.activity.TestModuleFragment;
import com.quadaza.ui.fragment.About;
import com.quadaza.ui.fragment.OAuthWebViewFragment;
import com.quadaza.ui.fragment.Splash;
import com.quadaza.ui.fragment.StatisticsDetailed;
import com.quadaza.ui.fragment.WeightAsker;
import com.quadaza.ui.fragment.food.FoodCatalog;
import com.quadaza.ui.fragment.food.FoodEdit;
import com.quadaza.ui.fragment.food.FoodTypes;
import com.quadaza.ui.fragment.food.MyFood;
import com.quadaza.ui.fragment.food.Products;
import com.quadaza.ui.fragment.food.Restaurants;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public enum FragmentEnum {
    MY_TRAK_NEW_VERSION(MyTrak.class),
    GOALS(GoalsFrg.class),
    /**
     * Same class as GOALS; the two differ only by constant and so by id.
     */
    PURPOSE(GoalsFrg.class),
    PROFILE_SUMMATY(ProfileSummary.class),
    GRAPH(StatisticsFrg.class),
    GRAPH_DETAILED(StatisticsDetailed.class),
    NEW_GRAPH_TESTING(TestModuleFragment.class),
    SETTINGS(NewPreferencesFrg.class),
    ALARMS(AlarmMainFrg.class),
    ANNOUNCEMENTS(AlarmMainFrg.class),
    COMPETITIONS(AlarmMainFrg.class),

    FATSECRET_MY_FOOD(com.quadaza.food.ui.fragments.MyFoodFragment.class),
    FATSECRET_FOOD_CATEGORY(SlidingTabsColorsFragment.class),
    FATSECRET_PRODUCTS(ProductLists.class),
    FATSECRET_PRODUCTS_SUB(ProductLists.class),
    FATSECRET_FOOD_LIST(FoodListFragment.class),
    FATSECRET_PRODUCT_SPORT(FragmentProductSport.class),
    FATSECRET_NUTRITION_VALUE(NutritionValueFragment.class),

    MY_FOOD(MyFood.class),
    RESTAURANTS(Restaurants.class),
    FOOD_TYPES(FoodTypes.class),
    FOOD_EDIT(FoodEdit.class),
    FOOD_CATALOG(FoodCatalog.class),
    FOOD_PRODUCTS(Products.class),

    WEIGHT(WeightAsker.class),
    ABOUT(About.class),
    SPLASH(Splash.class),
    TWITTER_OATH(OAuthWebViewFragment.class),

    GOALS_SELECTION(GoalsCaloriesFrg.class);

    /**
     * Raw Class; getInstanceClassByEnum casts what it builds to AbstractFragment, so each listed
     * class must be such a subclass with a public no-argument constructor, or creation throws.
     */
    private final Class fragmentClass;

    FragmentEnum(Class fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    /**
     * The id is the declaration position, e.g. MY_TRAK_NEW_VERSION is 0 and GOALS is 1, so
     * inserting or reordering constants shifts the id of every later one.
     */
    public int getId() {
        return this.ordinal();
    }

    public AbstractFragment getInstanceClassByEnum(Bundle args)
            throws NoSuchMethodException,
            IllegalAccessException,
            InvocationTargetException,
            InstantiationException {
        // MyTrak is obtained from its static factory, and args is not applied on this path.
        if (fragmentClass.equals(MyTrak.class)) {
            return MyTrak.getFragmentInstance();
        } else {
            Class[] constructorArgs = null;
            Object[] constructorParam = null;
            // Null parameter-type and argument arrays are treated as empty, so this finds and
            // calls the public no-argument constructor; a missing one throws
            // NoSuchMethodException, and a constructor that throws surfaces as
            // InvocationTargetException.
            Constructor constructor = fragmentClass.getConstructor(constructorArgs);
            AbstractFragment abstractFragment = ((AbstractFragment) constructor.newInstance(constructorParam));
            // Attaches args right after construction; a null bundle is passed through as is.
            abstractFragment.setArguments(args);
            return abstractFragment;
        }
    }
}

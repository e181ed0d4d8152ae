/*
 * Compound view that inflates its own layout and wires it in the constructor. Both buttons and the
 * picture tap go through press, which turns the pager's current page into a container id for the
 * IButtonListener, while a page listener moves the dot indicator with the pager.
 * setNewWaterContainerModelList builds the pager adapter once, later only swaps its list, and
 * resizes the indicator each time.
 */
package com.quadaza.archClean.presentation.water.custom_views;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quadaza.archClean.presentation.water.adapters.AdapterToWaterPicsOnViewPagerFragment;
import com.quadaza.archClean.presentation.water.data_models.NewWaterContainerModel;
import com.talsanor.onetracklife.R;

import java.util.List;

/**
 * Adds or removes drunk water: a pager of the user's drink containers with minus and plus
 * buttons. Plus (or a tap on the picture) adds the volume of the shown container, minus removes
 * it. setFragmentManager must be called before the containers are set.
 */
public class AdditionWater extends LinearLayout {

    /**
     * Gets the id of the container on the page shown at the moment of the press; isAdd is true for
     * plus and picture taps, false for minus.
     */
    public interface IButtonListener {
        void buttonPlusOrMinusPressed(int containerId, boolean isAdd);
    }

    private final ViewPager viewPager;
    private final View minusButton;
    private final CirclesSlideIndicator indicator;
    private FragmentManager fragmentManager;
    private AdapterToWaterPicsOnViewPagerFragment adapter;
    private List<NewWaterContainerModel> newWaterContainerModelList;
    private IButtonListener listener;

    public AdditionWater(Context context) {
        this(context, null);
    }

    public AdditionWater(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.addition_water_view, this, true);
        viewPager = findViewById(R.id.addition_water_pager);
        minusButton = findViewById(R.id.addition_water_minus);
        indicator = findViewById(R.id.addition_water_indicator);
        minusButton.setOnClickListener(v -> press(false));
        findViewById(R.id.addition_water_plus).setOnClickListener(v -> press(true));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setFocusedCircle(position);
                indicator.invalidate();
            }
        });
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public List<NewWaterContainerModel> getNewWaterContainerModelList() {
        return newWaterContainerModelList;
    }

    public void setNewWaterContainerModelList(List<NewWaterContainerModel> newWaterContainerModelList) {
        this.newWaterContainerModelList = newWaterContainerModelList;
        // Only the first call creates the adapter, so it keeps the fragment manager set at that
        // moment; later calls reuse it and just pass the new list.
        if (adapter == null) {
            adapter = new AdapterToWaterPicsOnViewPagerFragment(fragmentManager, newWaterContainerModelList);
            adapter.setOnWaterContainerClickListener(v -> press(true));
            viewPager.setAdapter(adapter);
        } else {
            adapter.setNewWaterContainerModels(newWaterContainerModelList);
        }
        // A null list counts as zero dots, and the focus is taken from the pager's current page so
        // the dots match what is shown after the list changes.
        indicator.setCountOfCircle(newWaterContainerModelList != null ? newWaterContainerModelList.size() : 0);
        indicator.setFocusedCircle(viewPager.getCurrentItem());
        indicator.invalidate();
    }

    public void setMinusEnable(boolean enable) {
        minusButton.setEnabled(enable);
        // A disabled minus stays in place, dimmed to 40 percent opacity instead of being hidden.
        minusButton.setAlpha(enable ? 1f : 0.4f);
    }

    public void setOnButtonPlusMinusListener(IButtonListener listener) {
        this.listener = listener;
    }

    private void press(boolean isAdd) {
        // With no listener or no containers the press is dropped, so taps before the list arrives
        // report nothing.
        if (listener == null || newWaterContainerModelList == null || newWaterContainerModelList.isEmpty()) return;
        // Clamped to the last index in case the pager still points past a shorter list: with 3
        // containers and current item 4, position becomes 2.
        int position = Math.min(viewPager.getCurrentItem(), newWaterContainerModelList.size() - 1);
        listener.buttonPlusOrMinusPressed(newWaterContainerModelList.get(position).getId(), isAdd);
    }
}

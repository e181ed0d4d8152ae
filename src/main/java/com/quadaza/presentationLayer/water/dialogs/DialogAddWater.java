/*
 * Dialog fragment that lets the user change a day's water volume in steps of one container: plus
 * adds the volume of the container on the current ViewPager page, and minus takes it away but
 * never goes below zero. setAddWaterDataModel must be called before the dialog is created, or
 * onCreate closes it; a day offset and a DialogAddWaterEvents listener may also be set. Each tap
 * runs changeData, which rewrites the liter and container labels and makes the pager rebuild its
 * pages so each fill sector matches the new volume. On confirm, a rise is sent as a new
 * WaterItemModel, and no rise is sent as a delete of the difference. Subclasses change the
 * counting through the protected hooks.
 */
package com.quadaza.presentationLayer.water.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaza.domainLayer.water.WaterHelper;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.quadaza.domainLayer.water.models.WaterItemModel;
import com.quadaza.presentationLayer.water.viewModels.AddWaterDataModel;
import com.quadaza.presentationLayer.water.views.WaterCurtain;
import com.quadaza.ui.view.OvalShadowLayout;
import com.obletix.circlediagramlibrary.Sector;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class DialogAddWater extends DialogFragment {
    protected AddWaterDataModel getAddWaterDataModel() {
        return addWaterDataModel;
    }

    /**
     * The container is found by the pager's current page index, so page order must match the
     * model's container list; it can only be used after initViewPager.
     */
    protected WaterContainerDataModel getSelectedContainerModel() {
        return addWaterDataModel.getWaterContainerList().get(defaultViewpager.getCurrentItem());
    }

    /**
     * The float is cut, not rounded, e.g. 749.9 gives 749.
     */
    protected int getSelectedVolumeInMilliliters() {
        return (int)selectedWaterVolumeInMilliliters;
    }

    protected void minusButtonSetEnabled(boolean enabled) {
        // initViews stores each button's shadow layout as its tag, so this must run after
        // initViews; minusIsActive also decides whether the touch listener toggles the shadow.
        OvalShadowLayout shadow = (OvalShadowLayout) minus.getTag();

        if(enabled) {
            shadow.setVisibility(View.VISIBLE);
            minusIsActive = true;
        } else {
            shadow.setVisibility(View.INVISIBLE);
            minusIsActive = false;
        }
    }

    protected void curContainerSetText(String text) {
        curContainer.setText(text);
    }

    protected void goalContainerSetText(String text) {
        goalContainer.setText(text);
    }

    protected void incContainerCount() {
        WaterContainerDataModel container = getSelectedContainerModel();
        // Adds the volume of whatever container is shown now, so switching pages between taps
        // mixes sizes, e.g. 250 then 500 gives 750 more.
        selectedWaterVolumeInMilliliters += container.getVolume();
    }

    protected void decContainerCount() {
        WaterContainerDataModel container = getSelectedContainerModel();
        // Clamped at zero, e.g. 200 minus a 250 container gives 0, not -50.
        selectedWaterVolumeInMilliliters = Math.max(0f, selectedWaterVolumeInMilliliters - container.getVolume());
    }

    /**
     * The base version ignores position, so every page shows the same fill taken from the total
     * selected volume.
     */
    protected Sector getSectorForItemWithPosition(int position) {
        return getSectorForItemWithPosition();
    }

    /**
     * Hook run by initViews after the pager and listeners are set up and before the first
     * changeData; empty here.
     */
    protected void onViewsInitialize(View dialog) {

    }

    protected void changeData() {
        WaterContainerDataModel selectedContainerModel = getSelectedContainerModel();
        // Read through the overridable getter, so a subclass's way of counting drives every label
        // below.
        float curVolumeInMilliliter = getSelectedVolumeInMilliliters();

        goalVolume.setText(" / " +
                WaterHelper.waterFloatFormatter(AddWaterDataModel.milliliterToLiter(addWaterDataModel.getGoalVolumeMilliliter())) + " л");

        curVolume.setText("" + WaterHelper.waterFloatFormatter(AddWaterDataModel.milliliterToLiter(curVolumeInMilliliter)));

        goalContainerSetText(" / " +
                WaterHelper.waterFloatFormatter(AddWaterDataModel.getGoalInContainer(selectedContainerModel, addWaterDataModel.getGoalVolumeMilliliter())));

        curContainerSetText("" +
                WaterHelper.waterFloatFormatter(AddWaterDataModel.getGoalInContainer(selectedContainerModel, curVolumeInMilliliter)));

        String descriptionString  = "";

        descriptionString = selectedContainerModel.getName() + " " + (int)selectedContainerModel.getVolume() + " мл";

        description.setText(descriptionString);

        // Confirm stays greyed out and disabled while the selection equals the starting volume, so
        // opening and confirming with no taps sends nothing.
        if(initWaterVolumeInMilliliters == curVolumeInMilliliter) {
            addWater.setEnabled(false);
            addWater.setTextColor(getResources().getColor(com.example.onboarding.R.color.gray2));
        } else {
            addWater.setEnabled(true);
            addWater.setTextColor(getResources().getColor(com.example.onboarding.R.color.water));
        }

        // ImagePagerAdapter returns POSITION_NONE, so this rebuilds every page and redraws each
        // fill sector.
        defaultViewpager.getAdapter().notifyDataSetChanged();
    }

    TextView.OnClickListener onClickListener = new TextView.OnClickListener() {
        @Override
        public void onClick(View target) {
            // One listener serves plus, minus, detailed and addWater, told apart by view id.
            switch (target.getId()){
                case R.id.plus:
                    incContainerCount();
                    changeData();

                    break;
                case R.id.minus:
                    decContainerCount();
                    changeData();

                    break;
                case R.id.detailed:

                    if(dialogAddWaterEvents != null)
                        dialogAddWaterEvents.detailedClivk();

                    // The detailed callback runs before the dialog closes.
                    dismiss();

                    break;
                case R.id.addWater:
                    Calendar waterDate = Calendar.getInstance();

                    waterDate.setTimeInMillis(System.currentTimeMillis());
                    // The entry is stamped with the current time moved back dayOffset days, e.g.
                    // an offset of 1 gives this time yesterday.
                    waterDate.add(Calendar.DAY_OF_YEAR, -dayOffset);

                    if(initWaterVolumeInMilliliters < getSelectedVolumeInMilliliters()) {
                        WaterItemModel itemModel = new WaterItemModel();

                        itemModel.setTime(waterDate.getTimeInMillis());
                        itemModel.setUnitValue(getSelectedContainerModel().getVolume());
                        // The rise is stored as a count of the chosen container, e.g. from 500 to
                        // 1000 ml with a 250 ml container gives a count of 2.
                        itemModel.setCount(Math.abs(initWaterVolumeInMilliliters - getSelectedVolumeInMilliliters()) / itemModel.getUnitValue());

                        if(dialogAddWaterEvents != null)
                            dialogAddWaterEvents.addWater(itemModel);
                    } else {
                        if(dialogAddWaterEvents != null)
                            dialogAddWaterEvents.delete(waterDate, (int)Math.abs(initWaterVolumeInMilliliters - getSelectedVolumeInMilliliters()));
                    }


                    dismiss();
                    break;
            }
        }
    };

    /**
     * While minus is active, its shadow is hidden on ACTION_DOWN and shown again on any other
     * action. Plus also gets this listener but is not changed. Returning false lets the click
     * listener still get the tap.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener(){

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if(view != null){
                OvalShadowLayout shadow = (OvalShadowLayout)view.getTag();
                if(view.equals(minus) && minusIsActive){
                    if (event.getAction() == MotionEvent.ACTION_DOWN){
                        shadow.setVisibility(View.INVISIBLE);
                    } else {
                        shadow.setVisibility(View.VISIBLE);
                    }
                }
            }
            return false;
        }
    };

    private TextView goalVolume, curVolume, goalContainer, curContainer,
                description, detailed, addWater;

    private ImageButton plus, minus;
    OvalShadowLayout shadow_layout_plus, shadow_layout_minus;

    /**
     * onCreateDialog reads this key from the fragment arguments, so an arguments Bundle must be
     * set; the value View.INVISIBLE hides the detailed button.
     */
    public static final String DETAILED_BUTTON_VISIBILITY_KEY = "DETAILED_BUTTON_VISIBILITY_KEY";

    /**
     * Callbacks to the host; each is skipped when no listener has been set.
     */
    public interface DialogAddWaterEvents {
        public void delete(Calendar date, int volume);
        public void addWater(WaterItemModel itemModel);
        public void cancelEvent();
        public void detailedClivk();
        public void dismiss();
    };

    /**
     * Number of days back from today that the added or deleted water belongs to.
     */
    private int dayOffset = 0;
    /**
     * Volume when the model was set; the selection is compared with it to decide between add,
     * delete and a disabled confirm.
     */
    private float initWaterVolumeInMilliliters = 0;
    /**
     * Base selection in ml, changed only by incContainerCount and decContainerCount.
     */
    private float selectedWaterVolumeInMilliliters = 0;
    private AddWaterDataModel addWaterDataModel;
    private ViewPager defaultViewpager;
    private ImagePagerAdapter defaultPagerAdapter;
    /**
     * Starts true; minusButtonSetEnabled changes it.
     */
    private boolean minusIsActive = true;

    private DialogAddWaterEvents dialogAddWaterEvents;

    @Override
    public void dismiss() {
        // Closing the dialog through this method also tells the host; a cancel reaches the host
        // through onCancel.
        super.dismiss();

        if(dialogAddWaterEvents != null){
            dialogAddWaterEvents.dismiss();
        }
    }

    public int getDayOffset() {
        return dayOffset;
    }

    public void setDayOffset(int dayOffset) {
        this.dayOffset = dayOffset;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        if(dialogAddWaterEvents != null){
            dialogAddWaterEvents.dismiss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (e.g. after a turn of the phone) without setAddWaterDataModel:
        // with no model to show, the dialog closes instead of being built.
        if (addWaterDataModel == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The views are built and filled before the Dialog exists, so initViews cannot use the
        // dialog's window.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.fragment_water_add_dlg, null);

        initViews(dialogView);

        Dialog dialog = new Dialog(getActivity(), com.example.onboarding.R.style.NewDialog);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        // A transparent window background and a full-width, content-height layout let the inflated
        // view draw its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        Bundle args = getArguments();
        // The default 0 is View.VISIBLE, so the button stays shown unless the caller asks
        // otherwise.
        int val = args.getInt(DETAILED_BUTTON_VISIBILITY_KEY, 0);

        if(val == View.INVISIBLE)
            detailed.setVisibility(View.INVISIBLE);

        return dialog;
    }

    public void setDialogAddWaterEvents(DialogAddWaterEvents dialogAddWaterEvents) {
        this.dialogAddWaterEvents = dialogAddWaterEvents;
    }

    /**
     * Calling this again resets both the starting and the selected volume to the model's current
     * volume, which drops any taps made so far.
     */
    public void setAddWaterDataModel(AddWaterDataModel addWaterDataModel) {
        this.addWaterDataModel = addWaterDataModel;

        if(addWaterDataModel != null)
            initWaterVolumeInMilliliters = selectedWaterVolumeInMilliliters = addWaterDataModel.getCurVolumeInMilliliter();
    }

    /**
     * Fill fraction is the selected volume over the goal, capped at 1, and 0 when the goal is 0,
     * e.g. 1500/2000 gives 0.75 and 2500/2000 gives 1.
     */
    private Sector getSectorForItemWithPosition() {
        float curVolumeInMilliliter = getSelectedVolumeInMilliliters();
        float actualSectorPercent = 0;

        if (addWaterDataModel.getGoalVolumeMilliliter() != 0)
            actualSectorPercent = curVolumeInMilliliter / addWaterDataModel.getGoalVolumeMilliliter();

        actualSectorPercent = actualSectorPercent > 1 ? 1 : actualSectorPercent;

        return new Sector(getResources().getColor(com.example.onboarding.R.color.action_bar), actualSectorPercent);
    }

    private void initViewPager(View dialogView) {
        defaultViewpager = (ViewPager) dialogView.findViewById(R.id.viewpager_default);
        CircleIndicator defaultIndicator = (CircleIndicator) dialogView.findViewById(R.id.indicator_default);

        ArrayList<Integer> ids = new ArrayList<Integer>();
        int defaultWaterContainerIndex = 0;

        for(int i = 0; i < addWaterDataModel.getWaterContainerList().size(); i ++) {
            WaterContainerDataModel dataModel = addWaterDataModel.getWaterContainerList().get(i);
            ids.add(dataModel.getIconID());

            // If several containers are marked selected, the last one wins; if none is, page 0
            // opens.
            if(dataModel.isSelected())
                defaultWaterContainerIndex = i;
        }

        defaultPagerAdapter = new ImagePagerAdapter(getActivity(), addWaterDataModel.getWaterContainerList());
        defaultViewpager.setAdapter(defaultPagerAdapter);
        defaultIndicator.setViewPager(defaultViewpager);

        // Labels are refreshed only when scrolling settles, so they follow the container that ends
        // up on screen.
        defaultViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        changeData();
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position,
                                       float positionOffset,
                                       int positionOffsetPixels) {
                WaterContainerDataModel dataModel = addWaterDataModel.getWaterContainerList().get(position);

            }

            @Override
            public void onPageSelected(int position) {

            }
        });

        // Set after the listener is attached; initViews still calls changeData afterwards, so the
        // labels are right even if the pager does not report an idle state here.
        defaultViewpager.setCurrentItem(defaultWaterContainerIndex);
    }

    /**
     * Order matters: views are found, the buttons get listeners and shadow tags, the pager is
     * built, the hook runs, and only then does changeData read the pager and labels.
     */
    private void initViews(View dialogView) {
        goalVolume = (TextView) dialogView.findViewById(R.id.goalVolume);
        curVolume = (TextView) dialogView.findViewById(R.id.curVolume);
        goalContainer = (TextView) dialogView.findViewById(R.id.goalContainer);
        curContainer = (TextView) dialogView.findViewById(R.id.curContainer);
        description = (TextView) dialogView.findViewById(R.id.description);

        plus = (ImageButton) dialogView.findViewById(R.id.plus);
        minus = (ImageButton) dialogView.findViewById(R.id.minus);
        detailed = (TextView) dialogView.findViewById(R.id.detailed);
        addWater = (TextView) dialogView.findViewById(R.id.addWater);

        plus.setOnClickListener(onClickListener);
        minus.setOnClickListener(onClickListener);
        detailed.setOnClickListener(onClickListener);
        addWater.setOnClickListener(onClickListener);

        shadow_layout_plus = (OvalShadowLayout)dialogView.findViewById(R.id.shadow_layout_plus);
        shadow_layout_minus = (OvalShadowLayout)dialogView.findViewById(R.id.shadow_layout_minus);

        plus.setTag(shadow_layout_plus);
        minus.setTag(shadow_layout_minus);

        plus.setOnTouchListener(onTouchListener);
        minus.setOnTouchListener(onTouchListener);

        View counterView = dialogView.findViewById(R.id.containerCounter);

        // The container counter view is hidden in this dialog.
        counterView.setVisibility(View.INVISIBLE);

        initViewPager(dialogView);
        onViewsInitialize(dialogView);

        changeData();
    }

    /**
     * Inner, non-static adapter with one page per container: an empty icon, a fill icon and a
     * WaterCurtain whose sector comes from the dialog's overridable getSectorForItemWithPosition,
     * so subclasses change each page's fill.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        List<WaterContainerDataModel> dataList;
        private LayoutInflater layoutInflater;

        ImagePagerAdapter(Context context, List<WaterContainerDataModel> dataList) {
            this.dataList = dataList;
            this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }


        public Object getDataModel(int pos) {
            // Returns null for a missing list or an index past the end.
            if(dataList == null || dataList.size() <= pos){
                return null;
            }

            return dataList.get(pos);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView =  layoutInflater.inflate(R.layout.fragment_water_add_water_container_item, null);

            if (itemView != null) {
                ImageView fillIcon = (ImageView)itemView.findViewById(R.id.image_fill);
                WaterCurtain curtainIcon = (WaterCurtain)itemView.findViewById(R.id.image_curtain);
                ImageView emptyIcon = (ImageView)itemView.findViewById(R.id.image_front);
                WaterContainerDataModel dataModel = dataList.get(position);

                emptyIcon.setImageResource(WaterContainerDataModel.getEmptyWaterContainerIcon(dataModel.getIconID()));
                Sector actualSector = getSectorForItemWithPosition(position);
                curtainIcon.setSector(actualSector);
                fillIcon.setImageResource(WaterContainerDataModel.getFillWaterContainerIcon(dataModel.getIconID()));
                curtainIcon.setWaterContainerIcons(WaterContainerDataModel.getEnumByImageId(dataModel.getIconID()));

                // The curtain is kept as the page's tag so code holding the page can reach it.
                itemView.setTag(curtainIcon);
            }

            container.addView(itemView, 0);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


}

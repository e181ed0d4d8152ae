/*
 * Builds a dialog fragment for creating or editing a water container: the user swipes through
 * three icons, types a name and picks a volume. onCreateDialog chooses the mode from whether a
 * container was supplied: a null one means create, a preset one means edit. It then inflates the
 * layout and wires the pager, buttons, picker and name field, all of which read the shared
 * waterContainer. One click listener writes the chosen values back into that container and reports
 * to the optional IDialogCreateContainer callback. The callback also hears every dismiss and
 * cancel. The container and position must be set before onCreateDialog runs for edit mode to
 * apply.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.onboarding.R;
import com.quadaza.archClean.presentation.water.custom_views.CirclesSlideIndicator;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.quadaza.ui.base.BaseNumberPicker;

import java.util.ArrayList;

public class DialogCreateContainer extends DialogFragment {
    public static final String DIALOG_DATA_TAG = "waterContainerObject";
    private static final String TAG = "DialogCreateContainer";
    /**
     * True only when a container was supplied before onCreateDialog. It lets the delete button
     * show and retitles the dialog.
     */
    boolean editMode = false;
    private BaseNumberPicker volume_piker;
    private String pickerArray[];
    private EditText editText;
    /**
     * Optional callback; every use checks it for null.
     */
    private IDialogCreateContainer iDialogCreateContainer = null;
    private WaterContainerDataModel waterContainer = null;
    /**
     * Passed back unchanged with delete and save events; stays -1 unless the caller sets it.
     */
    private int waterContainerPosition = -1;
    private TextView cancel;
    private TextView delete;
    private TextView save;
    /**
     * Shared by the delete, cancel and save buttons and dispatched on the clicked view's id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.cancel) {
                if (iDialogCreateContainer != null)
                    iDialogCreateContainer.cancelEvent();
                dismiss();
            } else if (id == R.id.delete) {
                // Without a callback a delete click does nothing, not even dismiss.
                if (iDialogCreateContainer != null) {
                    if (iDialogCreateContainer != null) {
                        iDialogCreateContainer.deleteEvent(waterContainer, waterContainerPosition);
                    }
                    dismiss();
                }
            } else if (id == R.id.save) {
                // Saving needs the pager, adapter and name field to exist, a non-empty name, and
                // an icon at the current page.
                if (defaultViewpager != null && defaultPagerAdapter != null && editText != null &&
                        editText.getText().toString().length() > 0 &&
                        defaultPagerAdapter.getDataModel(defaultViewpager.getCurrentItem()) != null) {

                    waterContainer.setName(editText.getText().toString());
                    waterContainer.setIconID((Integer) defaultPagerAdapter.getDataModel(
                            defaultViewpager.getCurrentItem()));
                    // The picker value is an index, so volume is min plus index times step; with
                    // min 100, step 50 and index 3 this gives 250.
                    waterContainer.setVolume(waterContainer.getPicker_min_volume() +
                            volume_piker.getValue() * waterContainer.getPicker_volume_degree());
                    if (iDialogCreateContainer != null)
                        iDialogCreateContainer.saveEvent(waterContainer, waterContainerPosition);
                    dismiss();
                } else if (defaultViewpager != null && defaultPagerAdapter != null && editText != null &&
                        editText.getText().toString().length() == 0 &&
                        defaultPagerAdapter.getDataModel(defaultViewpager.getCurrentItem()) != null) {
                    // The empty-name case shows a toast and greys out save. The text watcher
                    // enables it again once the field has text.
                    Toast.makeText(getActivity(), "А название сосуда?", Toast.LENGTH_SHORT).show();
                    save.setTextColor(getResources().getColor(R.color.gray2));
                    save.setEnabled(false);
                }
            }
        }
    };
    /**
     * Pager and adapter stay null until initViewPager runs from onCreateDialog.
     */
    private ViewPager defaultViewpager;
    private ImagePagerAdapter defaultPagerAdapter;


    /**
     * Runs after cancel, delete and save, so the callback gets the specific event first and then
     * dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (iDialogCreateContainer != null) iDialogCreateContainer.dismiss();
    }

    public WaterContainerDataModel getWaterContainer() {
        return waterContainer;
    }

    public void setWaterContainer(WaterContainerDataModel waterContainer) {
        this.waterContainer = waterContainer;
    }

    public int getWaterContainerPosition() {
        return waterContainerPosition;
    }

    public void setWaterContainerPosition(int waterContainerPosition) {
        this.waterContainerPosition = waterContainerPosition;
    }

    public IDialogCreateContainer getiDialogCreateContainer() {
        return iDialogCreateContainer;
    }

    public void setiDialogCreateContainer(IDialogCreateContainer iDialogCreateContainer) {
        this.iDialogCreateContainer = iDialogCreateContainer;
    }

    /**
     * Builds one label per volume step from min to max inclusive: min 100, max 500, step 50 gives
     * (400/50)+1 = 9 labels, "100" to "500". Integer division drops a partial last step. A step of
     * zero throws ArithmeticException.
     */
    public void initVolumePicker(View v) {
        volume_piker = (BaseNumberPicker) v.findViewById(R.id.volume_piker);
        // one picker entry per volume step between min and max
        pickerArray = new String[(waterContainer.getPicker_max_volume() -
                waterContainer.getPicker_min_volume()) / waterContainer.getPicker_volume_degree() + 1];

        for (int i = 0; i < pickerArray.length; i++) {
            pickerArray[i] = "" + (i * waterContainer.getPicker_volume_degree() + waterContainer.getPicker_min_volume());
        }

        volume_piker.setDisplayedValues(pickerArray);
        volume_piker.setMinValue(0);
        volume_piker.setMaxValue(pickerArray.length - 1);
        // The cast truncates the difference to int before the integer division. With min 100, step
        // 50 and a volume of 275 the index is 175/50 = 3, which shows 250.
        volume_piker.setValue((int) (waterContainer.getVolume() - waterContainer.getPicker_min_volume()) / waterContainer.getPicker_volume_degree());
        volume_piker.setDividerColor(Color.rgb(45, 180, 229));
    }

    /**
     * A cancel from the back key or an outside touch (the dialog is cancelable) tells the callback
     * to dismiss, but does not send cancelEvent.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (iDialogCreateContainer != null) iDialogCreateContainer.dismiss();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the Dialog built below hosts the view.
        final View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_water_add_container_dlg, null);

        // No preset container means create mode with a fresh model; otherwise the supplied object
        // is edited in place.
        if (waterContainer == null) {
            waterContainer = new WaterContainerDataModel();
        } else {
            editMode = true;
        }

        // Must come after waterContainer is non-null, since every init step reads it.
        initViews(v);
        final Dialog dialog = new Dialog(getActivity(), R.style.NewDialog);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        // The transparent window background lets the layout's own background show; the width fills
        // the screen and the height wraps the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    /**
     * Linear search for the icon's resource id, comparing by value since the Integer is unboxed.
     * An id not in the list, for example a new container's default, falls back to index 0.
     */
    private int getImagePosition(int data, ArrayList<Integer> imageList) {
        int count = 0;
        while (count < imageList.size()) {
            if (imageList.get(count) == data) break;
            count++;
        }

        if (count < imageList.size()) return count;
        return 0;
    }

    private void initButtons(final View v) {
        delete = (TextView) v.findViewById(R.id.delete);
        cancel = (TextView) v.findViewById(R.id.cancel);
        save = (TextView) v.findViewById(R.id.save);

        // Delete is hidden for standard containers and in create mode. INVISIBLE keeps its space
        // so the other buttons don't shift.
        if (waterContainer.getContainerType() == WaterContainerDataModel.WaterContainerTypes.STANDARD || !editMode) {
            delete.setVisibility(View.INVISIBLE);
        }

        if (editMode) {
            ((TextView) v.findViewById(R.id.dialog_title)).setText("Редактирование емкости");
        }

        delete.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        save.setOnClickListener(onClickListener);
    }

    private void initViewPager(View v) {
        // The order here sets the pager positions, and the entry at the chosen position is what
        // save stores as the icon id.
        final ArrayList<Integer> imageList = new ArrayList<Integer>() {{
            add(WaterContainerDataModel.WaterContainerIcons.GLASS.getIconResId());
            add(WaterContainerDataModel.WaterContainerIcons.BOTLE.getIconResId());
            add(WaterContainerDataModel.WaterContainerIcons.DROP.getIconResId());
        }};

        defaultViewpager = (ViewPager) v.findViewById(R.id.viewpager_default);
        defaultPagerAdapter = new ImagePagerAdapter(getActivity(),
                imageList,
                R.layout.fragment_water_container_item,
                R.id.image);
        defaultViewpager.setAdapter(defaultPagerAdapter);
        // Opens the pager on the container's current icon.
        defaultViewpager.setCurrentItem(getImagePosition(waterContainer.getIconID(), imageList));


        final CirclesSlideIndicator defaultIndicator = (CirclesSlideIndicator) v.findViewById(R.id.circlesSlideIndicator);
        defaultIndicator.setCountOfCircle(imageList.size());
        Log.d(TAG, "initViewPager: imageList.size()=" + imageList.size());

        // Syncs the indicator to the starting page before the change listener takes over.
        defaultIndicator.setFocusedCircle(defaultViewpager.getCurrentItem());
        defaultIndicator.invalidate();
        defaultViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                defaultIndicator.setFocusedCircle(defaultViewpager.getCurrentItem());
                defaultIndicator.invalidate();
            }

        });
    }

    /**
     * initButtons runs before the watcher is attached because the watcher uses save.
     */
    private void initViews(View v) {
        initViewPager(v);
        initButtons(v);
        initVolumePicker(v);

        editText = (EditText) v.findViewById(R.id.name);
        // setText happens before the watcher is added, so an initially empty name leaves save
        // enabled until the user edits the field.
        editText.setText(waterContainer.getName());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps save enabled only while the name is non-empty, greying it out otherwise.
                if (s.length() == 0) {
                    save.setTextColor(getResources().getColor(R.color.gray2));
                    save.setEnabled(false);
                } else {
                    save.setTextColor(getResources().getColor(R.color.water));
                    save.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Events carry the edited model and the position given through setWaterContainerPosition.
     */
    public interface IDialogCreateContainer {
        void cancelEvent();

        void deleteEvent(WaterContainerDataModel waterContainer, int position);

        void saveEvent(WaterContainerDataModel waterContainer, int position);

        void dismiss();
    }

    /**
     * Shows one page per drawable resource id in dataList, inflating layoutId and setting the
     * image on imageViewId.
     */
    public static class ImagePagerAdapter extends PagerAdapter {
        int layoutId;
        int imageViewId;
        ArrayList<Integer> dataList;

        private LayoutInflater layoutInflater;

        ImagePagerAdapter(Context context, ArrayList<Integer> data, int layoutId, int imageViewId) {
            this.dataList = data;
            this.layoutId = layoutId;
            this.imageViewId = imageViewId;
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        /**
         * Returns the resource id at the index, or null when the index is past the end; a negative
         * index still reaches get and throws.
         */
        public Object getDataModel(int count) {
            if (dataList != null && dataList.size() > count) {
                return dataList.get(count);
            } else return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added at index 0; instantiateItem returns the
            // view itself as the page key.
            View itemView = layoutInflater.inflate(layoutId, null);
            ImageView imageView;
            if (itemView != null) {
                imageView = (ImageView) itemView.findViewById(imageViewId);
                imageView.setImageResource(dataList.get(position));
            }
            container.addView(itemView, 0);

            return itemView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the data set changes.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, so identity comparison suffices.
            return view == object;
        }


    }
}

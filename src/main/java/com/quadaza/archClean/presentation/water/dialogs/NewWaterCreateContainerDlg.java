/*
 * Dialog for creating or editing a water container: the icon is chosen in a paged image strip, the
 * name in a text field and the volume on a number picker. Before showing it, the caller sets the
 * container (null means create mode), its list position and a listener. onCreateDialog builds the
 * views from that container. Save writes the choices back into the same WaterContainerDataModel
 * object and reports it through saveEvent. Delete and cancel report their own events, and dismiss
 * or a cancel of the dialog then calls the listener's dismiss.
 */
package com.quadaza.archClean.presentation.water.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class NewWaterCreateContainerDlg extends DialogFragment {
    private static final String TAG = "DialogCreateContainer";
    /**
     * Becomes true in onCreateDialog when a container was supplied before showing; it decides the
     * title text and whether delete can be shown.
     */
    boolean editMode = false;
    private ViewPager defaultViewpager;
    private ImagePagerAdapter defaultPagerAdapter;
    private EditText editText;
    private BaseNumberPicker volume_piker;
    private TextView save;
    private IDialogCreateContainer iDialogCreateContainer = null;
    /**
     * The caller's object is edited in place on save rather than copied.
     */
    private WaterContainerDataModel waterContainer = null;
    /**
     * Passed back untouched in saveEvent and deleteEvent so the caller can find its list entry; -1
     * when no position was set.
     */
    private int waterContainerPosition = -1;

    @Override
    public void dismiss() {
        // The listener's dismiss runs after every call here, including those made after a delete
        // or a save.
        super.dismiss();
        if (iDialogCreateContainer != null) {
            iDialogCreateContainer.dismiss();
        }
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
     * Builds one label for each step from the minimum to the maximum volume. For example, min 50,
     * max 1000 and step 50 give (1000-50)/50+1 = 20 labels, "50" to "1000". The picker itself
     * works on indexes 0..19. The step must not be zero, and waterContainer must already be set,
     * which onCreateDialog guarantees.
     */
    public void initVolumePicker(View view) {
        volume_piker = view.findViewById(com.talsanor.onetracklife.R.id.volume_piker);
        String[] values = new String[(waterContainer.getPicker_max_volume() - waterContainer.getPicker_min_volume()) / waterContainer.getPicker_volume_degree() + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = "" + (i * waterContainer.getPicker_volume_degree() + waterContainer.getPicker_min_volume());
        }
        volume_piker.setDisplayedValues(values);
        volume_piker.setMinValue(0);
        volume_piker.setMaxValue(values.length - 1);
        // Converts the stored volume to an index by integer division, so off-step volumes round
        // down: 260 with min 50 and step 50 gives 210/50 = 4, which displays as 250.
        volume_piker.setValue((int) (waterContainer.getVolume() - waterContainer.getPicker_min_volume()) / waterContainer.getPicker_volume_degree());
        volume_piker.setDividerColor(Color.rgb(45, 180, 229));

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or outside touch also notifies the listener's dismiss.
        if (iDialogCreateContainer != null) {
            iDialogCreateContainer.dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(com.talsanor.onetracklife.R.layout.fragment_water_add_container_dlg, null);
        // With no container supplied, a new default model is created and the dialog stays in
        // create mode.
        if (waterContainer == null) {
            waterContainer = new WaterContainerDataModel();
        } else {
            editMode = true;
        }
        // Must run after waterContainer is set, because every init step reads from it.
        initViews(view);
        Dialog dialog = new Dialog(getActivity(), R.style.NewDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Transparent window background and full width, so the layout's own background and margins
        // show.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        return dialog;
    }

    /**
     * Returns the index of id in imageList, or 0 (the first icon) when id is absent. The Integer
     * element is unboxed for the comparison, so values are compared, not references.
     */
    private int getImagePosition(int id, ArrayList<Integer> imageList) {
        int position = 0;
        int i = 0;

        for (; i < imageList.size(); i++) {
            if (imageList.get(i) == id) {
                break;
            }
        }

        if (i < imageList.size()) {
            position = i;
        }


        return position;
    }

    private void initButtons(View view) {
        TextView delete = view.findViewById(com.talsanor.onetracklife.R.id.delete);
        TextView cancel = view.findViewById(R.id.cancel);
        save = view.findViewById(com.talsanor.onetracklife.R.id.save);
        // Because && binds before ||, delete is hidden in create mode and when editing a STANDARD
        // container; it is visible only when editing a non-standard one.
        if (waterContainer.getContainerType() == WaterContainerDataModel.WaterContainerTypes.STANDARD && editMode || !editMode) {
            delete.setVisibility(View.INVISIBLE);
        }
        if (editMode) {
            TextView dialog_title = view.findViewById(com.talsanor.onetracklife.R.id.dialog_title);
            dialog_title.setText("Редактирование емкости");
        }
        // All three buttons share one listener, which dispatches on the view id.
        delete.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        save.setOnClickListener(onClickListener);
    }

    private void initViewPager(View view) {
        // The order here fixes the pager positions: glass at 0, bottle at 1, drop at 2.
        ArrayList<Integer> imageList = new ArrayList<Integer>() {{
            add(WaterContainerDataModel.WaterContainerIcons.GLASS.getIconResId());
            add(WaterContainerDataModel.WaterContainerIcons.BOTLE.getIconResId());
            add(WaterContainerDataModel.WaterContainerIcons.DROP.getIconResId());
        }};
        defaultViewpager = view.findViewById(com.talsanor.onetracklife.R.id.viewpager_default);
        defaultPagerAdapter = new ImagePagerAdapter(getActivity(), imageList, com.talsanor.onetracklife.R.layout.fragment_water_container_item, com.quadaza.rxble.R.id.image);
        defaultViewpager.setAdapter(defaultPagerAdapter);
        // Opens on the container's current icon; an unknown icon opens on the glass.
        defaultViewpager.setCurrentItem(getImagePosition(waterContainer.getIconID(), imageList));
        CirclesSlideIndicator defaultSlideIndicator = view.findViewById(com.talsanor.onetracklife.R.id.circlesSlideIndicator);
        defaultSlideIndicator.setCountOfCircle(imageList.size());
        Log.d(TAG, "initViewPager: imageList.size()=" + imageList.size());
        // Syncs the dot indicator once now; the page listener below keeps it in step after each
        // swipe.
        defaultSlideIndicator.setFocusedCircle(defaultViewpager.getCurrentItem());
        defaultSlideIndicator.invalidate();
        defaultViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                defaultSlideIndicator.setFocusedCircle(defaultViewpager.getCurrentItem());
                defaultSlideIndicator.invalidate();
            }
        });
    }

    private void initViews(View view) {
        // The order matters: initButtons assigns save, which the name watcher below and the click
        // listener use.
        initViewPager(view);
        initButtons(view);
        initVolumePicker(view);

        editText = view.findViewById(com.talsanor.onetracklife.R.id.name);
        editText.setText(waterContainer.getName());


        // STANDARD containers keep their name read-only and get no watcher; other containers can
        // be renamed.
        if (waterContainer.getContainerType() != WaterContainerDataModel.WaterContainerTypes.STANDARD) {
            editText.setEnabled(true);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // An empty name greys out and disables save; any text enables it again.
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
        } else {
            Log.d(TAG, "initViews: ");
            editText.setEnabled(false);
        }
    }

    /**
     * One listener for delete, save and cancel, chosen by the clicked view's id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case com.talsanor.onetracklife.R.id.delete:
                    // Delete only acts, and only closes the dialog, when a listener is set.
                    if (iDialogCreateContainer != null) {
                        iDialogCreateContainer.deleteEvent(waterContainer, waterContainerPosition);
                        dismiss();
                    }
                    break;
                case com.talsanor.onetracklife.R.id.save:
                    // Saving needs a non-empty name and an icon at the current page. The icon,
                    // name and volume are then written into waterContainer before the listener is
                    // told.
                    if (defaultViewpager != null && defaultPagerAdapter != null && editText != null && editText.getText().toString().length() > 0 && defaultPagerAdapter.getDataModel(defaultViewpager.getCurrentItem()) != null) {

                        waterContainer.setName(editText.getText().toString());
                        waterContainer.setIconID(((Integer) defaultPagerAdapter.getDataModel(defaultViewpager.getCurrentItem())));
                        // Inverse of the picker mapping: step × index + min, e.g. 50 × 4 + 50 =
                        // 250.
                        waterContainer.setVolume(waterContainer.getPicker_volume_degree() * volume_piker.getValue() + waterContainer.getPicker_min_volume());


                        if (iDialogCreateContainer != null) {
                            iDialogCreateContainer.saveEvent(waterContainer, waterContainerPosition);
                        }
                        dismiss();
                    } else if (defaultViewpager != null && defaultPagerAdapter != null && editText != null && editText.getText().toString().length() == 0 && defaultPagerAdapter.getDataModel(defaultViewpager.getCurrentItem()) != null) {
                        Toast.makeText(getActivity(), "А название сосуда?", Toast.LENGTH_SHORT).show();
                        save.setTextColor(getResources().getColor(R.color.gray2));
                        save.setEnabled(false);
                    }
                    break;
                case R.id.cancel:
                    if (iDialogCreateContainer != null) {
                        // Cancel tells the listener first; dismiss then also triggers the
                        // listener's dismiss.
                        iDialogCreateContainer.cancelEvent();
                    }
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Callbacks to the dialog's owner; save and delete pass back the edited model and its list
     * position.
     */
    public interface IDialogCreateContainer {
        void cancelEvent();

        void saveEvent(WaterContainerDataModel dataModel, int waterContainerPosition);

        void deleteEvent(WaterContainerDataModel dataModel, int waterContainerPosition);

        void dismiss();
    }

    /**
     * Pages are the drawable resources in dataList, each inflated into layoutId and shown in the
     * view with imageViewId.
     */
    public static class ImagePagerAdapter extends PagerAdapter {
        ArrayList<Integer> dataList;
        int layoutId;
        int imageViewId;
        private LayoutInflater inflater;

        ImagePagerAdapter(Context context, ArrayList<Integer> imageList, int layoutId, int imageViewId) {
            this.dataList = imageList;
            this.layoutId = layoutId;
            this.imageViewId = imageViewId;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
         * Returns the resource id at position, or null when position is past the end of the list.
         */
        public Object getDataModel(int position) {
            if (dataList != null && dataList.size() > position) {
                return dataList.get(position);
            } else {
                return null;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Each page is a fresh view inflated without a parent and then added to the container;
            // the view itself is the page key.
            View view = inflater.inflate(layoutId, null);
            if (view != null) {
                ImageView imageView = view.findViewById(imageViewId);
                imageView.setImageResource(dataList.get(position));
            }
            container.addView(view, 0);
            return view;
        }

        /**
         * Если данные изменились, можно переопределить метод
         * {@link PagerAdapter#getItemPosition(Object)} и возвращать
         * {@link PagerAdapter#POSITION_NONE}, по умолчанию
         * {@link PagerAdapter#POSITION_UNCHANGED}
         * при этом все вьюхи придется пересоздать
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as the key object.
            return view == object;
        }

    }
}

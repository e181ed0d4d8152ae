/*
 * Dialog fragment that shows one day's detail rows for a chosen category, distance or burned
 * calories. The category travels in the fragment arguments. onCreateDialog creates and attaches a
 * Life01DialogPresenter, and onViewCreated styles the header and asks the presenter to load data
 * for the offset calendar's time. The presenter calls back showData with rows for the
 * RecyclerView. The OK button dismisses the dialog, and onDestroy detaches the presenter.
 */
package com.quadaza.presentationLayer.life_alert;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadaza.archClean.di.DI;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

import java.util.List;

public class Life01Dialog extends BaseDialogFragment implements Life01DialogContract.ILife01DialogView {

    /**
     * Selects both the header styling and which data the presenter loads.
     */
    public enum Life01DialogCategory { DISTANCE, BURN_CALORIES }

    private static String CATEGORY_KEY = "category";

    private ImageView imageViewHeader;
    private CustomTextView customTextViewTitle;
    private RecyclerView recyclerViewContent;
    private Button buttonOk;
    private Life01DialogPresenter life01DialogPresenter;

    /**
     * Keeps the category in the arguments Bundle, so it is restored along with the fragment when
     * it is recreated.
     */
    public static Life01Dialog newInstance(Life01DialogCategory category) {
        Bundle args = new Bundle();
        args.putSerializable(CATEGORY_KEY, category);
        Life01Dialog fragment = new Life01Dialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.life_01_dialog, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before the data request, so the RecyclerView already has its layout
        // manager when showData sets the adapter.
        initViews(view, (Life01DialogCategory) getArguments().getSerializable(CATEGORY_KEY));
        if (getArguments() != null && getArguments().getSerializable(CATEGORY_KEY) != null) {
            // The day comes from the offset repository's calendar, not the device clock; the
            // presenter trims that time to midnight.
            life01DialogPresenter.loadData(DI.getInstance().componentManager().appComponent().getOffsetRepository().getCalendarByOffset().getTimeInMillis(), (Life01DialogCategory)getArguments().getSerializable(CATEGORY_KEY));
        }

    }

    @Override
    public void onStart() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Sets the window to about 86.7% of the screen width (1080 px gives 936 px) with a wrapped
        // height; this runs before super.onStart shows the dialog.
        getDialog().getWindow().setLayout((int) (width * 0.866666666666666666), LinearLayout.LayoutParams.WRAP_CONTENT);
        super.onStart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops presenter results that arrive late from reaching a destroyed view.
        life01DialogPresenter.detachView();
    }

    public void initViews(View view, Life01DialogCategory category) {
        imageViewHeader =(ImageView) view.findViewById(R.id.life01_dialog_image);
        customTextViewTitle =(CustomTextView) view.findViewById(R.id.life01_dialog_title);
        recyclerViewContent =(RecyclerView) view.findViewById(R.id.life01_dialog_recycler_view_content);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        buttonOk =(Button) view.findViewById(R.id.life01_dialog_button_ok);
        buttonOk.setOnClickListener(this);

        // Only the header image, title text and title color differ between categories; the rows
        // themselves come from the presenter.
        switch (category) {
            case DISTANCE:
                imageViewHeader.setImageResource(com.example.onboarding.R.drawable.ic_big_distance);
                customTextViewTitle.setText("Дистанция");
                customTextViewTitle.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.km1));
                break;
            case BURN_CALORIES:
                imageViewHeader.setImageResource(com.example.onboarding.R.drawable.ic_big_burn);
                customTextViewTitle.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.new_burn));
                customTextViewTitle.setText("Сожженные калории");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.life01_dialog_button_ok:
                dismiss();
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // DialogFragment calls onCreateDialog before onCreateView, so the presenter exists and is
        // attached before onViewCreated uses it; an existing presenter is reused rather than
        // replaced.
        if (life01DialogPresenter == null) {
            life01DialogPresenter = new Life01DialogPresenter();
        }
        life01DialogPresenter.attachView(this);

        return dialog;
    }

    @Override
    public void showData(List<Life01DialogRecyclerViewModel> data) {
        // Each call replaces the adapter with a new one over the given rows.
        Life01RecyclerViewAdapter life01RecyclerViewAdapter = new Life01RecyclerViewAdapter(data);
        recyclerViewContent.setAdapter(life01RecyclerViewAdapter);
    }
}

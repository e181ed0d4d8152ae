/*
 * One information page: it shows an image and up to two texts passed in through its arguments
 * bundle. newInstance packs the values, and onCreateView finds the views and then fills them. The
 * second text view is hidden when no second text was given.
 */
package com.quadaza.presentationLayer.ota;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

public class SwipingOtaFrg extends Fragment {

    private CustomTextView customTextViewFirst;
    private CustomTextView customTextViewSecond;
    private ImageView imageView;

    /**
     * Bundle keys shared by newInstance and setArgumentsInViews, so both sides always read and
     * write the same entries.
     */
    public static final String IMAGE_ID_TAG = "imageID";
    public static final String TEXT_FIRST_TEXTVIEW_TAG = "textFirstTextView";
    public static final String TEXT_SECOND_TEXTVIEW_TAG = "textSecondTextView";

//---------------------------------------------------------------------------------------------------------------------------------

    //создаёт фрагмент с картинкой и текстами в аргументах
    public static SwipingOtaFrg newInstance(int imageID, String textFirstTextView, String textSecondTextView) {
        // The values go into the arguments bundle rather than fields, so the framework restores
        // them when it recreates the fragment.
        Bundle args = new Bundle();

        args.putInt(IMAGE_ID_TAG, imageID);
        args.putString(TEXT_FIRST_TEXTVIEW_TAG, textFirstTextView);
        args.putString(TEXT_SECOND_TEXTVIEW_TAG, textSecondTextView);

        SwipingOtaFrg swipingOtaFrg = new SwipingOtaFrg();
        swipingOtaFrg.setArguments(args);

        return swipingOtaFrg;
    }

//---------------------------------------------------------------------------------------------------------------------------------

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View fragView = inflater.inflate(R.layout.ota_swiping_fragment, container, false);
        initViews(fragView);
        // Must come after initViews, which sets the view fields that setArgumentsInViews writes
        // to.
        setArgumentsInViews(getArguments());
        return fragView;
    }

//---------------------------------------------------------------------------------------------------------------------------------

    private void initViews(View fragView) {
        customTextViewFirst = fragView.findViewById(R.id.ota_swiping_fragment_custom_text_view_first);
        customTextViewSecond = fragView.findViewById(R.id.ota_swiping_fragment_custom_text_view_second);
        // imageID must be a drawable resource id, because setArgumentsInViews passes it to
        // ContextCompat.getDrawable with this fragment's context.
        imageView = fragView.findViewById(R.id.ota_swiping_fragment_image_view);
    }

    //берем аргументы и задаём их в созданный фрагмент
    private void setArgumentsInViews(Bundle bundle) {

        //setTextForFirstTextView
        customTextViewFirst.setText(bundle.getString(TEXT_FIRST_TEXTVIEW_TAG));

        //setTextForSecondTextView
        //if there is text for SecondTextView
        if (bundle.getString(TEXT_SECOND_TEXTVIEW_TAG) != null) {
            // Only a null second text hides the view; an empty string keeps it visible with no
            // text.
            customTextViewSecond.setText(bundle.getString(TEXT_SECOND_TEXTVIEW_TAG));
        } else {
            //hide SecondTextView
            customTextViewSecond.setVisibility(View.GONE);
        }

        //set image
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), bundle.getInt(IMAGE_ID_TAG)));
    }
}

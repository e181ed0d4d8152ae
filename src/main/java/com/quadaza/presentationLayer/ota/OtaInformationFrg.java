/*
 * First OTA screen: a three-page ViewPager of explanations with a circle indicator, one shared
 * button and an exit button. The button's tag carries its mode. "continue" moves the pager on by
 * one page. "update" is set when the last page is selected, and a press then sends two analytics
 * events and asks OtaActivity to swap in the confirmation screen. Page changes, whether by swipe
 * or by the button, pass through onPageSelected, which keeps the indicator, button text and tag in
 * step with the position.
 */
package com.quadaza.presentationLayer.ota;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.quadaza.valsarex.onetrakshare.DeviceKt;
import com.quadaza.presentationLayer.ota.adapters.SectionsPagerAdapter;
import com.quadaza.presentationLayer.ota.models.FragmentsViewPagerModel;
import com.quadaza.ui.view.CustomButton;
import com.obletix.customviewforfood.widget.ViewPagerProgressWidget;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.ArrayList;
import java.util.List;

/*
OTA - это процесс обновления прошивки, его суть в переносе на устройство другой программы
*/
public class OtaInformationFrg extends Fragment implements View.OnClickListener {

    private static final String TAG = "OtaInformationFrg";
    public static final String FRAGMENT_TAG = "OtaInformationFrg";

    //кнопка "продолжить"/"обновить"
    private CustomButton customButton;
    private ImageButton imageButtonExit;
    //вью пэйджер с кружочками
    private ViewPager viewPager;
    /**
     * Circle indicator: its count comes from the number of page models, and its active circle
     * follows onPageSelected.
     */
    private ViewPagerProgressWidget viewPagerProgressWidget;

//---------------------------------------------------------------------------------------------------------------------------------

    //возвращаем инстанцию
    public static OtaInformationFrg newInstance() {
        return new OtaInformationFrg();
    }

//---------------------------------------------------------------------------------------------------------------------------------

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.ota_information_fragment, container, false);

        initViews(fragView);

        return fragView;
    }

//---------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ota_activity_button_continue_or_update:
                //here we need to know what is the button now
                String tagFromButton = view.getTag().toString(); //вытаскиваю String из View
                // This is an exact string match, and any other tag goes to the else branch and
                // advances the pager. For example, on page 1 the tag is "continue", so a press
                // moves to page 2. onPageSelected for page 2 then switches the tag to "update".
                if (tagFromButton.equals("update")) {
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_START_OTA_SETTINGS, EventKeys.VALUE, DeviceKt.getDeviceName());
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_START_OTA_SETTINGS_ANDROID, EventKeys.VALUE, DeviceKt.getDeviceName());


                    // The cast means this fragment must be hosted by OtaActivity. The tag looked
                    // up below is the same string that replaceFragment gives the fragment, so a
                    // repeated press while the confirmation screen exists does not replace it
                    // again.
                    FragmentManager fragmentSupoortManager = getActivity().getSupportFragmentManager();

                    //не добавляем фрагмент подтверждения, если он уже есть
                    if (fragmentSupoortManager.findFragmentByTag("OtaUpdateConfirmationFrg") == null) {
                        ((OtaActivity) getActivity()).replaceFragment("OtaUpdateConfirmationFrg");
                    }
                } else {
                    //get current page number from VIEW PAGER
                    int current;
                    //get page next number (at now + 1)
                    current = viewPager.getCurrentItem() + 1;
                    //set new number to view pager
                    viewPager.setCurrentItem(current);
                }
                break;
            case R.id.ota_swiping_fragment_custom_image_button_exit:
                // No back stack entries exist here, so this back press closes OtaActivity.
                getActivity().onBackPressed();
                break;
        }
    }

//---------------------------------------------------------------------------------------------------------------------------------

    private void initViews(View fragmentOtaActivyInitView) {
        viewPager = fragmentOtaActivyInitView.findViewById(R.id.ota_activity_viewpager);
        viewPagerProgressWidget = fragmentOtaActivyInitView.findViewById(R.id.ota_activity_viewpager_progress_widget);

        customButton = fragmentOtaActivyInitView.findViewById(R.id.ota_activity_button_continue_or_update);
        customButton.setOnClickListener(this);
        // The page listener is only added later in setupViewPager and does not fire for the
        // starting page, so the initial mode is set here.
        customButton.setTag("continue");


        // Must follow the lookups above: setupViewPager uses viewPagerProgressWidget, and its
        // listener writes to customButton.
        setupViewPager(viewPager);

        //set exit button in view
        imageButtonExit = fragmentOtaActivyInitView.findViewById(R.id.ota_swiping_fragment_custom_image_button_exit);
        imageButtonExit.setOnClickListener(this);
    }

//---------------------------------------------------------------------------------------------------------------------------------

    //сетапит вью пэйджер. Создаёт 3 модели страниц и подключает адаптер для них
    private void setupViewPager(ViewPager viewPager) {
        // Final so the anonymous listener can compare positions with its size.
        final List<FragmentsViewPagerModel> fragmentsViewPagerModels = new ArrayList<>();

        fragmentsViewPagerModels.add(new FragmentsViewPagerModel(com.example.onboarding.R.drawable.img_o_t_a_1_cloud, getString(com.example.onboarding.R.string.ota_swiping_fragment_first_first_tv), getString(com.example.onboarding.R.string.ota_swiping_fragment_first_second_tv)));
        fragmentsViewPagerModels.add(new FragmentsViewPagerModel(com.example.onboarding.R.drawable.img_o_t_a_2_lock, getString(com.example.onboarding.R.string.ota_swiping_fragment_second_first_tv), null));
        fragmentsViewPagerModels.add(new FragmentsViewPagerModel(com.example.onboarding.R.drawable.img_o_t_a_3_data, getString(com.example.onboarding.R.string.ota_swiping_fragment_third_first_tv), null));

        // The adapter gets this fragment's child fragment manager rather than the activity's.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager(), fragmentsViewPagerModels);

        viewPager.setAdapter(sectionsPagerAdapter);
        // Three models give three circles.
        viewPagerProgressWidget.setCircleCount(fragmentsViewPagerModels.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, ">>> onPageSelected: позиция окна информации" + position);
                viewPagerProgressWidget.setActivePosition(position);

                // With three models the last index is 2. Selecting page 2 shows the update text
                // and tag "update"; going back to page 0 or 1 restores "continue".
                if (position == fragmentsViewPagerModels.size() - 1) {
                    customButton.setText(getString(com.example.onboarding.R.string.ota_swiping_fragment_update_button_text));
                    customButton.setTag("update");
                } else {
                    customButton.setText(getString(com.example.onboarding.R.string.ota_swiping_fragment_continue_button_text));
                    customButton.setTag("continue");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

//---------------------------------------------------------------------------------------------------------------------------------
}

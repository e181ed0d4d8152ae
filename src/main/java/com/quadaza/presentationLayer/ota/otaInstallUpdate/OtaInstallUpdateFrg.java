/*
 * Screen shown while new firmware is written to the band. It owns an OtaInstallUpdatePresenter and
 * implements IOtaInstallUpdate, so the presenter can move the progress bar, switch to the
 * congratulation screen or offer a retry dialog. onCreateView builds the views, starts a looping
 * 2.5 s animation and starts the presenter's work. onResume and onPause add and drop the
 * presenter's event subscription. onDestroyView stops the animation and tears the work down.
 * Screen changes go through OtaActivity.replaceFragment by tag.
 */
package com.quadaza.presentationLayer.ota.otaInstallUpdate;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quadaza.presentationLayer.ota.OtaActivity;
import com.obletix.customviewforfood.widget.ViewPagerProgressWidget;
import com.obletix.dialog.IDialogFragment;
import com.obletix.dialogs.MessageDlgV3;
import com.talsanor.onetracklife.R;

import timber.log.Timber;

public class OtaInstallUpdateFrg extends Fragment implements IOtaInstallUpdate {

    public static final String FRAGMENT_TAG = "OtaInstallUpdateFrg";

    private OtaInstallUpdatePresenter presenter;
    private ValueAnimator animation;
    private ProgressBar progressBar;
    private ImageView imageViewDevice;
    private ImageView imageViewPhone;
    private ViewPagerProgressWidget dots;
    private static final String TAG = "OtaInstallUpdateFrg";
    /**
     * Non-null while the retry dialog exists and reset to null in its dismiss callback; a second
     * request before dismissal is ignored.
     */
    private MessageDlgV3 mesDialog = null;

    public static OtaInstallUpdateFrg newInstance() {
        return new OtaInstallUpdateFrg();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ota_install_update_fragment, container, false);
        initViews(view);

        initAnimation();
        animationStart();
        Timber.tag(TAG).d(">>> OtaInstallUpdateFrg onCreateView: ");
        // If the fragment instance outlives its view, the same presenter is reused, and startWork
        // runs again for each new view.
        if (presenter == null) {
            presenter = new OtaInstallUpdatePresenter();
        }
        // attachView must come before startWork, because startWork asks the view for the Context
        // it passes to OADManager.getInstance.
        presenter.attachView(this);
        presenter.startWork();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed in onResume and dropped in onPause; the presenter's BehaviorSubject replays
        // the latest event, such as finish or timeout, on the next subscribe.
        presenter.subscribeWorkerFrg();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unsubscribeWorkerFrg();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animation is stopped before destroyWork and detachView. destroyWork removes pending
        // delayed steps and the OAD connection, and detachView then stops posted view updates from
        // reaching this fragment.
        animationStop();
        presenter.destroyWork();
        presenter.detachView();
    }

    public void animationStart() {
        if (animation != null) {
            animation.start();
        }
    }

    public void animationStop() {
        if (animation != null) {
            animation.cancel();
            // Cancelling keeps whichever frame was last drawn, so the plain device and phone
            // images and the gray dot color are set back explicitly.
            imageViewDevice.setImageDrawable(ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.ota_device));
            imageViewPhone.setImageDrawable(ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.ota_phone));
            dots.setCircleColorActive(ContextCompat.getColor(getActivity(), com.example.onboarding.R.color.gray1));
        }
    }

    @Override
    public void changeFragmentToNext() {
        // The tag check stops a repeated FINISH_CHANGE_FRG, for example one delivered again after
        // a resume, from replacing the screen twice.
        if (getActivity().getSupportFragmentManager().findFragmentByTag("OtaCongratulationFrg") == null) {
            ((OtaActivity) getActivity()).replaceFragment("OtaCongratulationFrg");
        }
    }

    @Override
    public Context getContext() {
        // The presenter receives the application context rather than the activity. getActivity()
        // must be non-null when this is called.
        return getActivity().getApplicationContext();
    }

    @Override
    public void onProgress(int progress) {
        // The value is passed through unchanged; ProgressBar clamps it to its own range.
        progressBar.setProgress(progress);
    }


    @Override
    public void showSelectDia() {
        showSelectDialog();
    }

    /**
     * Builds a two-button dialog and shows it with the activity's fragment manager. The mesDialog
     * guard keeps only one dialog at a time.
     */
    public void showSelectDialog() {

        if (mesDialog != null) return;
        Timber.tag(TAG).d("showRecordAddOk: ");

        mesDialog = new MessageDlgV3();
        mesDialog.setText1(getString(R.string.OtaInstallUpdateFrgMes));
        mesDialog.setText2("Для возобновления работы браслета процесс установки обновления нужно повторить.");
        mesDialog.showCancel();
        mesDialog.showOk();
        mesDialog.setCancelButtonText("ОТМЕНА");
        mesDialog.setOkButtonText("ПОВТОРИТЬ");

        mesDialog.setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick2() {
            }

            @Override
            public void doButtonClick1(Object data) {
                // data is cast to Boolean. true opens the update confirmation screen unless it is
                // already present, and false leaves the screen through onBackPressed.
                if ((Boolean) data) {

                    if (getActivity().getSupportFragmentManager().findFragmentByTag("OtaUpdateConfirmationFrg") == null) {
                        ((OtaActivity) getActivity()).replaceFragment("OtaUpdateConfirmationFrg");
                    }

                } else {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void doByDismissed() {
                // Clearing the guard lets a later SHOW_SELECT_DIA open a new dialog.
                mesDialog = null;
            }
        });
        mesDialog.show(getActivity().getSupportFragmentManager(), "messageDialog");
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    private void initAnimation() {

        // The value runs from 0 to 2500 over 2500 ms, so it roughly equals elapsed milliseconds.
        // The listener splits this into five 500 ms phases.
        animation = ValueAnimator.ofInt(0, 2500);
        animation.setDuration(2500);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer animatedValue = (Integer) animation.getAnimatedValue();

                // Worked example: at about 1200 ms the third branch runs and dot 1 is active. The
                // phone flare shows only in the first phase and the device flare only in the last.
                if (animatedValue > 0 && animatedValue < 500) {
                    imageViewDevice.setImageDrawable(ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.ota_device));
                    imageViewPhone.setImageDrawable(ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.ota_phone_flare));
                } else if (animatedValue > 500 && animatedValue < 1000) {
                    imageViewPhone.setImageDrawable(ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.ota_phone));
                    dots.setCircleColorActive(ContextCompat.getColor(getActivity(), com.example.onboarding.R.color.steps1));
                    dots.setActivePosition(0);
                } else if (animatedValue > 1000 && animatedValue < 1500) {
                    dots.setActivePosition(1);
                } else if (animatedValue > 1500 && animatedValue < 2000) {
                    dots.setActivePosition(2);
                } else if (animatedValue > 2000 && animatedValue < 2500) {
                    dots.setCircleColorActive(ContextCompat.getColor(getActivity(), com.example.onboarding.R.color.gray1));
                    imageViewDevice.setImageDrawable(ContextCompat.getDrawable(getActivity(), com.example.onboarding.R.drawable.ota_device_flare));
                }
            }
        });
        // The animation loops until animationStop cancels it in onDestroyView.
        animation.setRepeatCount(ValueAnimator.INFINITE);
    }

    private void initViews(View view) {

        imageViewPhone = view.findViewById(R.id.ota_install_update_fragment_image_view_phone);
        imageViewDevice = view.findViewById(R.id.ota_install_update_fragment_image_view_device);
        progressBar = view.findViewById(R.id.ota_install_update_fragment_image_progress_bar);
        dots = view.findViewById(R.id.ota_install_update_fragment_dots);
    }
}

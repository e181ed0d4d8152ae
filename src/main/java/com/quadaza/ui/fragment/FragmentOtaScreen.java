/*
 * Runs a step-by-step guide screen that opens on an intro page with a spinner, then lets button
 * presses walk a static step value through the States order. Each step plays view animations: the
 * device image tilts and moves toward the centre, the bracelet and phone images slide out and
 * back, and the flare images flicker during transfer phases. nextStep runs the branch for the step
 * being left and then advances with skipStep. previousStep undoes that branch and sets the step
 * itself. Animation end listeners reopen the canGoNext gate and report the current step to the
 * registered FragmentOtaScreenListener. initUI must run, through onCreateView, before any method
 * that touches a view, and the animation constants loaded in onCreate are static, so all instances
 * share them.
 */
package com.quadaza.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadaza.ui.fragment.utils.Logs;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class FragmentOtaScreen extends Fragment {

    /**
     * Static, so every instance of the fragment reads and writes the same step; volatile makes
     * each write visible across threads. onCreate resets it, and nextStep changes it only after
     * its branch has run, so delayed runnables and end listeners see the advanced value.
     */
    private static volatile States currentStep = States.EXTRACT_THE_DEVICE;

    /**
     * skipStep walks these constants by ordinal, so reordering them changes the flow; after
     * CONGRATULATION the next step wraps to EXTRACT_THE_DEVICE.
     */
    public enum States {
        EXTRACT_THE_DEVICE,
        DOWNLOADING,
        DEVICE_TO_OTA_MODE,
        INSTALLATION,
        CONGRATULATION;
    }

    private ProgressBar progressBarCircle;
    private AnimationSet set;

    private Button bt1 = null;
    private Button bt2 = null;
    /**
     * Gate for button1 and button2 clicks. nextStep clears it while a transition runs, and the end
     * listeners in statAnimFirstStep, startAnimSecondStep and backToAnimSecondStep set it again;
     * it starts true so the first press is accepted.
     */
    private AtomicBoolean canGoNext = new AtomicBoolean(true);
    private TextView first_page_error_textview = null;
    private TextView first_page_textview = null;
    private CustomTextView footer_fist_line;
    private RelativeLayout footer_text_conteiner = null;
    private CustomTextView footer_second_line;
    /**
     * May be null; every use is null-checked, and the first-step animation loop only repeats while
     * it is set.
     */
    private FragmentOtaScreenListener fragmentOtaScreenListener = null;
    /**
     * Bound to the thread that constructs the fragment. ProgressAnimator posts through it and
     * onDestroy clears everything queued on it; the delayed runnables in nextStep and previousStep
     * use separate Handler objects instead.
     */
    private Handler handler = new Handler();
    private RelativeLayout header_line_end_container = null;
    private RelativeLayout header_text_conteiner_1 = null;
    private int height = 0;
    private LinearLayout linearLayout_conteiner = null;
    private ImageView ota_arrow_1 = null;
    private ImageView ota_arrow_2 = null;
    private ImageView ota_bracelet_back = null;
    private ImageView ota_bracelet_top = null;
    private ImageView ota_device = null;
    private RelativeLayout ota_device_container = null;
    private ImageView ota_device_test = null;
    private ImageView ota_light_anim_background = null;
    private ImageView ota_phone = null;
    private RelativeLayout ota_phone_container = null;

    /**
     * Defaults for the animation parameters; initAnimationConstants overwrites every one of them
     * from dimen resources in onCreate, and because they are static the last loaded values apply
     * to all instances. Angles are degrees, durations milliseconds, translations fractions of the
     * view's own size or of its parent's.
     */
    private static int createAnimationForDevice_ROTATE_ANGLE_END = 295;
    private static int createAnimationForDevice_ROTATE_ANGLE_START = 360;
    private static float createAnimationForDevice_ROTATE_CENTER_X = 0.5f;
    private static float createAnimationForDevice_ROTATE_CENTER_Y = 0.5f;
    private static long createAnimationForDevice_ROTATE_DURATION = 1000;
    private static float createAnimationForDevice_TRANSLATE_X_END = 0;
    private static float createAnimationForDevice_TRANSLATE_X_START = 0;
    private static float createAnimationForDevice_TRANSLATE_Y_END = 0.02f;
    private static float createAnimationForDevice_TRANSLATE_Y_START = 0;
    private static long createAnimationForDevice_TRANSLATE_DURATION = 1000;

    private static float createAnimationBraceletHide_TRANSLATE_X_END = 1;
    private static float createAnimationBraceletHide_TRANSLATE_X_START = 0;
    private static float createAnimationBraceletHide_TRANSLATE_Y_END = 0;
    private static float createAnimationBraceletHide_TRANSLATE_Y_START = 0;
    private static long createAnimationBraceletHide_TRANSLATE_DURATION = 1000;

    /**
     * Hide fades from START to END (1 to 0 by default); the show and last-step animations swap the
     * two ends.
     */
    private static float createAnimationArrowHide_Alpha_END = 0;
    private static float createAnimationArrowHide_Alpha_START = 1;
    private static long createAnimationArrowHide_Alpha_DURATION = 1000;

    private static float createAnimationPhoneTranslateHide_TRANSLATE_X_END = -1;
    private static float createAnimationPhoneTranslateHide_TRANSLATE_X_START = 0;
    private static float createAnimationPhoneTranslateHide_TRANSLATE_Y_END = 0;
    private static float createAnimationPhoneTranslateHide_TRANSLATE_Y_START = 0;
    private static long createAnimationPhoneTranslateHide_TRANSLATE_DURATION = 1000;

    /**
     * Subtracted from createAnimationForDevice_TRANSLATE_Y_END to get the vertical offset held
     * during the centre moves: 0.02 - 0.01 = 0.01 of the view height with the defaults.
     */
    private static float createAnimationDeviceTranslateToCenter_DELTA_Y_END = 0.01f;
    private static float createAnimationDeviceTranslateToCenter_DELTA_Y_START = 0.01f;
    private static float createAnimationDeviceTranslateToCenter_TRANSLATE_X_END = -0.2f;
    private static float createAnimationDeviceTranslateToCenter_TRANSLATE_X_START = 0;
    private static long createAnimationDeviceTranslateToCenter_TRANSLATE_DURATION = 1000;

    private ProgressBar progressBar = null;

    /**
     * While true, each ProgressAnimator tick swaps the flare images and schedules the next tick;
     * once false, the next tick returns without reposting, which ends the chain.
     */
    private AtomicBoolean progressAnimatorFlag = new AtomicBoolean(false);
    /**
     * Static and reset to 0 by startProgressAnimation; its parity picks the flaring image, so tick
     * 0 flares the device, tick 1 the phone, tick 2 the device again.
     */
    private static volatile int saticProgressAnimatorCounter = 0;
    CustomTextView header_line;
    CustomTextView next_step_button;
    View next_step_button_shadow;

    /**
     * Screen width in pixels, taken in onCreateView; getFixCenterTranslateDx uses it as the full
     * width when measuring the offset to the centre.
     */
    private int width = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logs.d("Fragment1 onAttach");
    }

    /**
     * Loads the animation constants before any view exists, so the animations built in onResume
     * already use the resource values. Resetting the static step here also resets it for any other
     * live instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logs.d("Fragment1 onCreate");
        initAnimationConstants(getActivity());
        currentStep = States.EXTRACT_THE_DEVICE;
    }

    /**
     * Shared by the three clickable views wired in initUI and dispatched by view id. button1 and
     * button2 act only while canGoNext is set, so presses during a transition are dropped;
     * next_step_button is not gated and only forwards to the listener, doing nothing when none is
     * registered.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.button1:
                    if (canGoNext.get()) {
                        nextStep();
                    }
                    break;
                case R.id.button2:
                    if (canGoNext.get()) {
                        previousStep();
                    }
                    break;
                case R.id.next_step_button:
                    if (fragmentOtaScreenListener != null) {
                        fragmentOtaScreenListener.continueButtonOnClick();
                    }
            }
        }
    };

    /**
     * Inflates without attaching to the container, records the display size for
     * getFixCenterTranslateDx, and wires the views; initUI ends on the intro page.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logs.d("Fragment1 onCreateView");
        View view = inflater.inflate(R.layout.fragment_ota_screen, container, false);
        width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        initUI(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logs.d("Fragment1 onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logs.d("Fragment1 onStart");
    }

    /**
     * Starts the first-step tilt only while at EXTRACT_THE_DEVICE. With a listener set it keeps
     * repeating through statAnimFirstStep and backToAnimFirstStep until the step changes, and each
     * resume in that step starts it again on the same views.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getCurrentStep() == States.EXTRACT_THE_DEVICE) {
            statAnimFirstStep();
        }
        Logs.d("Fragment1 onResume");
    }

    /**
     * Clears the flag first so a running ProgressAnimator stops reposting, then drops every
     * callback still queued on the field handler. Runnables posted on the local Handler objects in
     * nextStep and previousStep are not covered by this call.
     */
    @Override
    public void onDestroy() {
        progressAnimatorFlag.set(false);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Does what finishProgressState does and then shows the step-4 header text, the same text
     * previousStep uses when returning to DOWNLOADING.
     */
    public void finishDownloadProgressState() {
        finishProgressState();
        header_line.setText(R.string.ota_header_line_step_4);
    }

    /**
     * Stops the flare loop first, which puts both normal images back, then fills the bar to 100,
     * shows the next button and hides the bar. A caller that wants another device image, as the
     * INSTALLATION branch of nextStep does, has to set it after this call.
     */
    public void finishProgressState() {
        stopProgressAnimation();
        progressBar.setProgress(100);
        showNextButton();
        hideProgressbar();
    }

    public States getCurrentStep() {
        return currentStep;
    }

    /**
     * The shadow view may be absent, so it is null-checked here and in showNextButton.
     */
    public void hideNextButton() {
        next_step_button.setVisibility(View.INVISIBLE);
        if (next_step_button_shadow != null) {
            next_step_button_shadow.setVisibility(View.INVISIBLE);
        }
    }

    public void hideProgressbar() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * View.isShown is true only when the text view and all its ancestors are visible and it is
     * attached to a window, so this becomes false after prologPageHide; nextStep relies on it to
     * intercept the first press.
     */
    public boolean isPrologPageShowing() {
        return first_page_textview.isShown();
    }

    /**
     * True while the spinner from prologPageShow is visible; setPrologChecksOk sets it to GONE,
     * which makes this false.
     */
    public boolean isPrologPageWaitAnswer() {
        return progressBarCircle.isShown();
    }

    /**
     * Example from DOWNLOADING: the branch starts startAnimSecondStep, skipStep then sets
     * DEVICE_TO_OTA_MODE, and about one translate duration later the end listener reports
     * DEVICE_TO_OTA_MODE. In CONGRATULATION no case matches, so the call only wraps the step to
     * EXTRACT_THE_DEVICE.
     */
    public void nextStep() {
        // While the intro page is up, a press only reveals the step screens and leaves the step
        // unchanged, so the first step's work runs on the following press.
        if (isPrologPageShowing()) {
            prologPageHide();
            return;
        }
        switch (currentStep) {
            case EXTRACT_THE_DEVICE:
                // Swaps the intro header for the single header line. This branch starts no
                // animation with an end listener, so the gate reopens when the running
                // statAnimFirstStep cycle ends; that end also sees DOWNLOADING, reports it and
                // stops the tilt loop with the device left tilted.
                header_text_conteiner_1.setVisibility(View.INVISIBLE);
                header_line.setVisibility(View.VISIBLE);
                canGoNext.set(false);
                header_line.setText(R.string.ota_header_line_step_3);
                startProgressAnimation();
                hideNextButton();
                // The bar is already half full when it appears.
                setProgress(50);
                showProgressbar();
                break;
            case DOWNLOADING:
                hideNextButton();
                header_line.setText(R.string.ota_header_line_step_5);
                canGoNext.set(false);
                // Phone slides out and the device moves toward the centre; the end listener
                // reopens the gate and reports the advanced step.
                startAnimSecondStep();
                // The device image switches 800 ms later on a separate Handler, so onDestroy's
                // removeCallbacksAndMessages does not remove this runnable.
                android.os.Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ota_device.setImageResource(R.drawable.ota_device_ota);
                    }
                }, 800);
                break;
            case DEVICE_TO_OTA_MODE:
                header_line.setText(R.string.ota_header_line_step_6);
                // Reverses the second-step motion. Its end listener resets the device image,
                // reopens the gate and reports INSTALLATION, the value skipStep sets below.
                backToAnimSecondStep();
                android.os.Handler d_handler = new Handler();
                // The next button and bar swap after 800 ms, while the flare loop below starts at
                // once, with its first tick 500 ms from now.
                d_handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideNextButton();
                        showProgressbar();
                    }
                }, 800);
                startProgressAnimation();
                break;
            case INSTALLATION:
                header_line.setVisibility(View.INVISIBLE);
                // Moves the device toward the centre again; the 1000 ms delay below equals the
                // default duration of createAnimationDeviceTranslateToCenter, so the finish state
                // appears about when that motion ends.
                startAnimSecondStep();
                Handler i_handler = new Handler();
                i_handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // finishProgressState resets the device image, so the finish image is set
                        // after it; the button label is a literal upper-cased in the default
                        // locale.
                        finishProgressState();
                        ota_device.setImageResource(R.drawable.ota_device_finish);
                        startLastAnimation();
                        header_line_end_container.setVisibility(View.VISIBLE);
                        next_step_button.setText("Готово".toUpperCase());
                        footer_fist_line.setText(R.string.ota_footer_1_line_4_step);
                        footer_second_line.setText(R.string.ota_footer_2_line_4_step);
                    }
                }, 1000);
                break;
        }
        // Runs for every case, while the delayed runnables posted above fire later and see the
        // advanced step.
        skipStep();
    }

    /**
     * Moves back without skipStep: each branch sets currentStep itself, and only the
     * EXTRACT_THE_DEVICE branch checks the intro page. Resetting the label first also replaces the
     * labels set by the INSTALLATION branch of nextStep and by setPrologPageErrorMessage.
     */
    public void previousStep() {
        next_step_button.setText("Продолжить".toUpperCase());
        switch (currentStep) {
            case EXTRACT_THE_DEVICE:
                // Returns to the intro page with the checks already marked done, so the spinner is
                // hidden at once and the next button shows.
                if (!isPrologPageShowing()) {
                    prologPageShow();
                    setPrologChecksOk();
                }
                break;
            case DOWNLOADING:
                // Stops the flare loop and hides the bar, brings back the intro header and
                // reverses the first-step motion; with a listener registered, backToAnimFirstStep
                // then restarts the tilt loop because the step is EXTRACT_THE_DEVICE again.
                finishProgressState();
                header_text_conteiner_1.setVisibility(View.VISIBLE);
                header_line.setVisibility(View.INVISIBLE);
                backToAnimFirstStep();
                currentStep = States.EXTRACT_THE_DEVICE;
                break;
            case DEVICE_TO_OTA_MODE:
                // The listener hears DOWNLOADING right away and again when backToAnimSecondStep
                // ends, since its end listener reports the current step too.
                header_line.setText(R.string.ota_header_line_step_4);
                currentStep = States.DOWNLOADING;
                backToAnimSecondStep();
                if (fragmentOtaScreenListener != null) {
                    fragmentOtaScreenListener.onStateChanged(getCurrentStep());
                }
                showNextButton();
                break;
            case INSTALLATION:
                // Only the header text and the step change here; no animation is started.
                header_line.setText(R.string.ota_header_line_step_4);
                currentStep = States.DOWNLOADING;
                if (fragmentOtaScreenListener != null) {
                    fragmentOtaScreenListener.onStateChanged(getCurrentStep());
                }
                break;
            // Restores the footer and header texts, clears the light animation, which also drops
            // its fill-after state, and slides the device and phone back; the plain device image
            // returns 800 ms later through a local Handler.
            case CONGRATULATION:
                footer_fist_line.setText(R.string.ota_footer_1_line_1_step);
                footer_second_line.setText(R.string.ota_footer_2_line_1_step);
                header_line.setVisibility(View.VISIBLE);
                header_line_end_container.setVisibility(View.INVISIBLE);
                header_line.setText(R.string.ota_header_line_step_4);
                ota_light_anim_background.clearAnimation();
                android.os.Handler c_handler = new Handler();
                c_handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ota_device.setImageResource(R.drawable.ota_device);
                    }
                }, 800);
                backToAnimSecondStep();
                currentStep = States.DOWNLOADING;
                break;
        }
    }

    /**
     * Changes visibility only: the step, the gate and the next button stay as they were. nextStep
     * calls it instead of stepping on the first press.
     */
    public void prologPageHide() {
        linearLayout_conteiner.setVisibility(View.VISIBLE);
        first_page_textview.setVisibility(View.INVISIBLE);
        first_page_error_textview.setVisibility(View.INVISIBLE);
        header_text_conteiner_1.setVisibility(View.VISIBLE);
        footer_text_conteiner.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the step container, header and footer and shows the intro text with a spinner and no
     * next button; the screen waits there until setPrologChecksOk or setPrologPageErrorMessage
     * brings the button back. initUI calls it, so this is how the fragment first appears.
     */
    public void prologPageShow() {
        linearLayout_conteiner.setVisibility(View.INVISIBLE);
        first_page_textview.setVisibility(View.VISIBLE);
        hideNextButton();
        progressBarCircle.setVisibility(View.VISIBLE);
        header_text_conteiner_1.setVisibility(View.INVISIBLE);
        footer_text_conteiner.setVisibility(View.INVISIBLE);
    }

    public void setFragmentOtaScreenListener(FragmentOtaScreenListener fragmentOtaScreenListener) {
        this.fragmentOtaScreenListener = fragmentOtaScreenListener;
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * GONE takes the spinner out of the layout, and the next button becomes visible with whatever
     * label it currently has.
     */
    public void setPrologChecksOk() {
        progressBarCircle.setVisibility(View.GONE);
        showNextButton();
    }

    /**
     * Posts to the UI thread, so it may be called from a background thread, but getActivity must
     * return an activity at call time, so the fragment has to be attached. The message is shown as
     * given, and setPrologChecksOk then shows the button with the literal label set just before.
     */
    public void setPrologPageErrorMessage(final String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                first_page_error_textview.setText(message);
                first_page_error_textview.setVisibility(View.VISIBLE);
                next_step_button.setText("Выход".toUpperCase());
                setPrologChecksOk();
            }
        });
    }

    public void showNextButton() {
        next_step_button.setVisibility(View.VISIBLE);
        if (next_step_button_shadow != null) {
            next_step_button_shadow.setVisibility(View.VISIBLE);
        }
    }

    public void showProgressbar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Example: INSTALLATION has ordinal 3, so (3 + 1) % 5 = 4 gives CONGRATULATION; from
     * CONGRATULATION (4 + 1) % 5 = 0 gives EXTRACT_THE_DEVICE. It does not notify the listener.
     */
    public void skipStep() {
        currentStep = States.values()[(currentStep.ordinal() + 1) % States.values().length];
    }

    /**
     * Plays the first-step motions backwards: the device rotates and shifts back, both bracelets
     * slide in and both arrows fade in. Each view gets its own AnimationSet, and only arrow 2's
     * carries the listener, so one callback fires per cycle. With a listener registered, its end
     * starts statAnimFirstStep again, forming the loop that statAnimFirstStep ends once the step
     * has moved on.
     */
    private void backToAnimFirstStep() {
        ota_device.startAnimation(createAnimationForDeviceReverse());
        ota_bracelet_back.startAnimation(createAnimationBraceletShow());
        ota_bracelet_top.startAnimation(createAnimationBraceletShow());
        ota_arrow_1.startAnimation(createAnimationArrowShow());
        AnimationSet createAnimationArrowShow = createAnimationArrowShow();
        createAnimationArrowShow.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (fragmentOtaScreenListener != null) {
                    statAnimFirstStep();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        ota_arrow_2.startAnimation(createAnimationArrowShow);
    }

    /**
     * The phone slides back in while the device moves from the centre offset to its place. At the
     * end, the gate reopens, the device image resets and the listener hears whatever step is
     * current at that moment.
     */
    private void backToAnimSecondStep() {
        ota_phone_container.startAnimation(createAnimationPhoneTranslateShow());
        AnimationSet createAnimationDeviceTranslateFromCenter = createAnimationDeviceTranslateFromCenter();
        createAnimationDeviceTranslateFromCenter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                canGoNext.set(true);
                ota_device.setImageResource(R.drawable.ota_device);
                if (fragmentOtaScreenListener != null) {
                    fragmentOtaScreenListener.onStateChanged(getCurrentStep());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                FragmentOtaScreenListener listener = fragmentOtaScreenListener;
            }
        });
        ota_device.startAnimation(createAnimationDeviceTranslateFromCenter);
    }

    /**
     * Fill-after keeps the arrow at the end alpha once the fade is done, until another animation
     * replaces it.
     */
    private AnimationSet createAnimationArrowHide() {
        AnimationSet as = new AnimationSet(true);
        AlphaAnimation al = new AlphaAnimation(createAnimationArrowHide_Alpha_START,
                createAnimationArrowHide_Alpha_END);
        al.setDuration(createAnimationArrowHide_Alpha_DURATION);
        as.addAnimation(al);
        as.setFillEnabled(true);
        as.setFillAfter(true);
        return as;
    }

    /**
     * Same fade as createAnimationArrowHide with the ends swapped, 0 to 1 by default.
     */
    private AnimationSet createAnimationArrowShow() {
        AnimationSet as = new AnimationSet(true);
        AlphaAnimation al = new AlphaAnimation(createAnimationArrowHide_Alpha_END,
                createAnimationArrowHide_Alpha_START);
        al.setDuration(createAnimationArrowHide_Alpha_DURATION);
        as.addAnimation(al);
        as.setFillEnabled(true);
        as.setFillAfter(true);
        return as;
    }

    /**
     * X runs from 0 of the view's own width to X_END of the parent's width, so with the default 1
     * the bracelet ends a full parent width to the right. Fill-after keeps it there until another
     * animation replaces this one.
     */
    private AnimationSet createAnimationBraceletHide() {
        AnimationSet as = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                createAnimationBraceletHide_TRANSLATE_X_START, Animation.RELATIVE_TO_PARENT,
                createAnimationBraceletHide_TRANSLATE_X_END, Animation.RELATIVE_TO_SELF,
                createAnimationBraceletHide_TRANSLATE_Y_START, Animation.RELATIVE_TO_SELF,
                createAnimationBraceletHide_TRANSLATE_Y_END);
        ta.setDuration(createAnimationBraceletHide_TRANSLATE_DURATION);
        as.addAnimation(ta);
        as.setFillEnabled(true);
        as.setFillAfter(true);
        return as;
    }

    /**
     * The start uses X_END as a fraction of the view's own width and the end uses X_START of the
     * parent's width; with the defaults the bracelet slides from one own width to the right back
     * to its place.
     */
    private AnimationSet createAnimationBraceletShow() {
        AnimationSet as = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                createAnimationBraceletHide_TRANSLATE_X_END, Animation.RELATIVE_TO_PARENT,
                createAnimationBraceletHide_TRANSLATE_X_START, Animation.RELATIVE_TO_SELF,
                createAnimationBraceletHide_TRANSLATE_Y_END, Animation.RELATIVE_TO_SELF,
                createAnimationBraceletHide_TRANSLATE_Y_START);
        ta.setDuration(createAnimationBraceletHide_TRANSLATE_DURATION);
        as.addAnimation(ta);
        as.setFillEnabled(true);
        as.setFillAfter(true);
        return as;
    }

    /**
     * A zero-duration rotation from and to ROTATE_ANGLE_END holds the tilt left by
     * statAnimFirstStep, because starting a new animation on the view replaces the previous
     * fill-after transform. X then runs from minus the getFixCenterTranslateDx pixels back to 0;
     * with both deltas at 0.01 by default, Y stays at 0.01 of the view height.
     */
    private AnimationSet createAnimationDeviceTranslateFromCenter() {
        AnimationSet as = new AnimationSet(true);
        RotateAnimation ra = new RotateAnimation(createAnimationForDevice_ROTATE_ANGLE_END,
                createAnimationForDevice_ROTATE_ANGLE_END, Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_ROTATE_CENTER_Y, Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_ROTATE_CENTER_X);
        ra.setDuration(0);
        ra.setFillEnabled(true);
        ra.setFillAfter(true);
        as.addAnimation(ra);
        TranslateAnimation ta = new TranslateAnimation(Animation.ABSOLUTE, -getFixCenterTranslateDx(),
                Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_TRANSLATE_Y_END - createAnimationDeviceTranslateToCenter_DELTA_Y_END,
                Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_TRANSLATE_Y_END - createAnimationDeviceTranslateToCenter_DELTA_Y_START);
        ta.setDuration(createAnimationDeviceTranslateToCenter_TRANSLATE_DURATION);
        ta.setFillEnabled(true);
        ta.setFillAfter(true);
        as.addAnimation(ta);
        as.setFillEnabled(true);
        as.setFillAfter(true);
        return as;
    }

    /**
     * The same held tilt, with X running from 0 to minus the getFixCenterTranslateDx pixels. The
     * offset is computed when the set is built, so ota_device_test must already be laid out at
     * that point.
     */
    private AnimationSet createAnimationDeviceTranslateToCenter() {
        AnimationSet as = new AnimationSet(true);
        RotateAnimation ra = new RotateAnimation(createAnimationForDevice_ROTATE_ANGLE_END,
                createAnimationForDevice_ROTATE_ANGLE_END, Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_ROTATE_CENTER_X, Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_ROTATE_CENTER_Y);
        ra.setDuration(0);
        ra.setFillEnabled(true);
        ra.setFillAfter(true);
        as.addAnimation(ra);
        TranslateAnimation ta = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                -getFixCenterTranslateDx(), Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_TRANSLATE_Y_END - createAnimationDeviceTranslateToCenter_DELTA_Y_START,
                Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_TRANSLATE_Y_END - createAnimationDeviceTranslateToCenter_DELTA_Y_END);
        ta.setDuration(createAnimationDeviceTranslateToCenter_TRANSLATE_DURATION);
        ta.setFillEnabled(true);
        ta.setFillAfter(true);
        as.addAnimation(ta);
        as.setFillEnabled(true);
        as.setFillAfter(true);
        return as;
    }

    /**
     * Rotates from ROTATE_ANGLE_START to ROTATE_ANGLE_END (360 to 295 by default, a 65-degree
     * turn) about the view centre and shifts down by TRANSLATE_Y_END of its own height (0.02),
     * both over 1000 ms by default. Fill-after keeps the device tilted once the set ends.
     */
    private AnimationSet createAnimationForDevice() {
        AnimationSet as = new AnimationSet(true);

        RotateAnimation ra = new RotateAnimation(createAnimationForDevice_ROTATE_ANGLE_START,
                createAnimationForDevice_ROTATE_ANGLE_END, Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_ROTATE_CENTER_X, Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_ROTATE_CENTER_Y);
        ra.setDuration(createAnimationForDevice_ROTATE_DURATION);
        ra.setFillEnabled(true);
        ra.setFillAfter(true);
        as.addAnimation(ra);

        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_TRANSLATE_X_START, Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_TRANSLATE_X_END, Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_TRANSLATE_Y_START, Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_TRANSLATE_Y_END);
        ta.setDuration(createAnimationForDevice_TRANSLATE_DURATION);
        ta.setFillEnabled(true);
        ta.setFillAfter(true);
        as.addAnimation(ta);
        as.setFillEnabled(true);
        as.setFillAfter(true);
        return as;
    }

    /**
     * Runs createAnimationForDevice backwards: it rotates from END to START and translates from
     * the end offsets back to the start offsets, with the same durations.
     */
    private AnimationSet createAnimationForDeviceReverse() {
        AnimationSet as = new AnimationSet(true);
        RotateAnimation ra = new RotateAnimation(createAnimationForDevice_ROTATE_ANGLE_END,
                createAnimationForDevice_ROTATE_ANGLE_START, Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_ROTATE_CENTER_Y, Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_ROTATE_CENTER_X);
        ra.setDuration(createAnimationForDevice_ROTATE_DURATION);
        ra.setFillEnabled(true);
        ra.setFillAfter(true);
        as.addAnimation(ra);

        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_TRANSLATE_X_END, Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_TRANSLATE_X_START, Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_TRANSLATE_Y_END, Animation.RELATIVE_TO_SELF,
                createAnimationForDevice_TRANSLATE_Y_START);
        ta.setDuration(createAnimationForDevice_TRANSLATE_DURATION);
        ta.setFillEnabled(true);
        ta.setFillAfter(true);
        as.addAnimation(ta);
        as.setFillEnabled(true);
        as.setFillAfter(true);
        return as;
    }

    /**
     * Slides the phone container from its place to X_END of the parent width, -1 by default, which
     * puts it one parent width to the left.
     */
    private AnimationSet createAnimationPhoneTranslateHide() {
        AnimationSet as = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                createAnimationPhoneTranslateHide_TRANSLATE_X_START, Animation.RELATIVE_TO_PARENT,
                createAnimationPhoneTranslateHide_TRANSLATE_X_END, Animation.RELATIVE_TO_SELF,
                createAnimationPhoneTranslateHide_TRANSLATE_Y_START, Animation.RELATIVE_TO_SELF,
                createAnimationPhoneTranslateHide_TRANSLATE_Y_END);
        ta.setDuration(createAnimationPhoneTranslateHide_TRANSLATE_DURATION);
        as.addAnimation(ta);
        as.setFillEnabled(true);
        as.setFillAfter(true);

        return as;
    }

    /**
     * Starts at X_END of the container's own width (-1 by default, one own width to the left) and
     * ends at its place.
     */
    private AnimationSet createAnimationPhoneTranslateShow() {
        AnimationSet as = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                createAnimationPhoneTranslateHide_TRANSLATE_X_END, Animation.RELATIVE_TO_PARENT,
                createAnimationPhoneTranslateHide_TRANSLATE_X_START, Animation.RELATIVE_TO_SELF,
                createAnimationPhoneTranslateHide_TRANSLATE_Y_END, Animation.RELATIVE_TO_SELF,
                createAnimationPhoneTranslateHide_TRANSLATE_Y_START);
        ta.setDuration(createAnimationPhoneTranslateHide_TRANSLATE_DURATION);
        as.addAnimation(ta);
        as.setFillEnabled(true);
        as.setFillAfter(true);
        return as;
    }

    /**
     * Derives the horizontal shift toward the screen centre from ota_device_test's on-screen
     * position. miss_width is the left margin minus the right margin, temp is the distance from
     * the item's left edge to the screen centre plus half its width, and the result is temp
     * squared over miss_width. Example: width 1080, left 700, item 200 gives right margin 180,
     * miss_width 520, temp 260 and 260 * 260 / 520 = 130 pixels. When miss_width is 0 the float
     * division gives Infinity, and an unmeasured view has width 0.
     */
    private float getFixCenterTranslateDx() {
        int[] l = new int[2];
        ota_device_test.getLocationOnScreen(l);
        // The scaled width is truncated to whole pixels before use.
        float itemWidth = (int) (ota_device_test.getWidth() * ota_device_test.getScaleX());
        float deviceWidth = this.width;
        float x = (float) l[0];
        float miss_width = x - ((deviceWidth - x) - itemWidth);
        float xtemp = itemWidth / 2.0f;
        float temp = Math.abs(((float) l[0]) - (deviceWidth / 2.0f)) + xtemp;
        return temp / (miss_width / temp);
    }

    private void initAnim() {
    }

    /**
     * Reads each constant from a dimen resource as a float, resolving references; the int and long
     * casts truncate angles and durations, so 1000.9 would become 1000. A single TypedValue is
     * reused, each getValue overwriting it, and because the fields are static this also changes
     * the animations of any other live instance.
     */
    private void initAnimationConstants(Context context) {
        TypedValue outValue = new TypedValue();
        context.getResources().getValue(R.dimen.createAnimationForDevice_ROTATE_ANGLE_END, outValue, true);
        createAnimationForDevice_ROTATE_ANGLE_END = (int) outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationForDevice_ROTATE_ANGLE_START, outValue, true);
        createAnimationForDevice_ROTATE_ANGLE_START = (int) outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationForDevice_ROTATE_CENTER_X, outValue, true);
        createAnimationForDevice_ROTATE_CENTER_X = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationForDevice_ROTATE_CENTER_Y, outValue, true);
        createAnimationForDevice_ROTATE_CENTER_Y = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationForDevice_ROTATE_DURATION, outValue, true);
        createAnimationForDevice_ROTATE_DURATION = (long) outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationForDevice_TRANSLATE_Y_END, outValue, true);
        createAnimationForDevice_TRANSLATE_Y_END = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationForDevice_TRANSLATE_Y_START, outValue, true);
        createAnimationForDevice_TRANSLATE_Y_START = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationForDevice_TRANSLATE_X_END, outValue, true);
        createAnimationForDevice_TRANSLATE_X_END = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationForDevice_TRANSLATE_X_START, outValue, true);
        createAnimationForDevice_TRANSLATE_X_START = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationForDevice_TRANSLATE_DURATION, outValue, true);
        createAnimationForDevice_TRANSLATE_DURATION = (long) outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationBraceletHide_TRANSLATE_Y_END, outValue, true);
        createAnimationBraceletHide_TRANSLATE_Y_END = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationBraceletHide_TRANSLATE_Y_START, outValue, true);
        createAnimationBraceletHide_TRANSLATE_Y_START = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationBraceletHide_TRANSLATE_X_END, outValue, true);
        createAnimationBraceletHide_TRANSLATE_X_END = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationBraceletHide_TRANSLATE_X_START, outValue, true);
        createAnimationBraceletHide_TRANSLATE_X_START = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationBraceletHide_TRANSLATE_DURATION, outValue, true);
        createAnimationBraceletHide_TRANSLATE_DURATION = (long) outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationArrowHide_Alpha_END, outValue, true);
        createAnimationArrowHide_Alpha_END = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationArrowHide_Alpha_START, outValue, true);
        createAnimationArrowHide_Alpha_START = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationArrowHide_Alpha_DURATION, outValue, true);
        createAnimationArrowHide_Alpha_DURATION = (long) outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationPhoneTranslateHide_TRANSLATE_Y_END, outValue, true);
        createAnimationPhoneTranslateHide_TRANSLATE_Y_END = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationPhoneTranslateHide_TRANSLATE_Y_START, outValue, true);
        createAnimationPhoneTranslateHide_TRANSLATE_Y_START = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationPhoneTranslateHide_TRANSLATE_X_END, outValue, true);
        createAnimationPhoneTranslateHide_TRANSLATE_X_END = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationPhoneTranslateHide_TRANSLATE_X_START, outValue, true);
        createAnimationPhoneTranslateHide_TRANSLATE_X_START = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationPhoneTranslateHide_TRANSLATE_DURATION, outValue, true);
        createAnimationPhoneTranslateHide_TRANSLATE_DURATION = (long) outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationDeviceTranslateToCenter_DELTA_Y_END, outValue, true);
        createAnimationDeviceTranslateToCenter_DELTA_Y_END = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationDeviceTranslateToCenter_DELTA_Y_START, outValue, true);
        createAnimationDeviceTranslateToCenter_DELTA_Y_START = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationDeviceTranslateToCenter_TRANSLATE_X_END, outValue, true);
        createAnimationDeviceTranslateToCenter_TRANSLATE_X_END = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationDeviceTranslateToCenter_TRANSLATE_X_START, outValue, true);
        createAnimationDeviceTranslateToCenter_TRANSLATE_X_START = outValue.getFloat();
        context.getResources().getValue(R.dimen.createAnimationDeviceTranslateToCenter_TRANSLATE_DURATION, outValue, true);
        createAnimationDeviceTranslateToCenter_TRANSLATE_DURATION = (long) outValue.getFloat();

    }

    /**
     * Looks up the views the other methods use and wires the three clickable views to
     * onClickListener. header_line starts hidden until nextStep shows it, and the closing
     * prologPageShow makes the intro page the first screen.
     */
    private void initUI(View view) {
        footer_text_conteiner = view.findViewById(R.id.footer_text_conteiner);
        linearLayout_conteiner = view.findViewById(R.id.linearLayout_conteiner);
        first_page_textview = view.findViewById(R.id.first_page_textview);
        first_page_error_textview = view.findViewById(R.id.first_page_error_textview);
        progressBarCircle = view.findViewById(R.id.progressBarCircle);
        ota_device_container = view.findViewById(R.id.ota_device_container);
        ota_phone_container = view.findViewById(R.id.ota_phone_container);
        header_text_conteiner_1 = view.findViewById(R.id.header_text_conteiner_1);
        header_line_end_container = view.findViewById(R.id.header_line_end_container);
        ota_bracelet_back = view.findViewById(R.id.ota_bracelet_back);
        ota_device = view.findViewById(R.id.ota_device);
        ota_device_test = view.findViewById(R.id.ota_device_test);
        ota_bracelet_top = view.findViewById(R.id.ota_bracelet_top);
        ota_phone = view.findViewById(R.id.ota_phone);
        ota_light_anim_background = view.findViewById(R.id.ota_light_anim_background);
        ota_arrow_1 = view.findViewById(R.id.ota_arrow_1);
        ota_arrow_2 = view.findViewById(R.id.ota_arrow_2);
        bt1 = ((Button) view.findViewById(R.id.button1));
        bt2 = ((Button) view.findViewById(R.id.button2));
        bt1.setOnClickListener(this.onClickListener);
        bt2.setOnClickListener(this.onClickListener);
        next_step_button = view.findViewById(R.id.next_step_button);
        next_step_button_shadow = view.findViewById(R.id.next_step_buttonShadowLayout);
        next_step_button.setOnClickListener(this.onClickListener);
        footer_fist_line = view.findViewById(R.id.footer_fist_line);
        footer_second_line = view.findViewById(R.id.footer_second_line);

        header_line = view.findViewById(R.id.header_line);
        header_line.setVisibility(View.INVISIBLE);
        progressBar = view.findViewById(R.id.progressBar);

        initAnim();
        //first page
        prologPageShow();
    }

    /**
     * Slides the phone out to the left and moves the device toward the centre. When the device
     * motion ends, the gate reopens and the listener hears the current step, which nextStep has
     * already advanced by then.
     */
    private void startAnimSecondStep() {
        ota_phone_container.startAnimation(createAnimationPhoneTranslateHide());
        AnimationSet createAnimationDeviceTranslateToCenter = createAnimationDeviceTranslateToCenter();
        createAnimationDeviceTranslateToCenter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                canGoNext.set(true);
                if (fragmentOtaScreenListener != null) {
                    fragmentOtaScreenListener.onStateChanged(getCurrentStep());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        ota_device.startAnimation(createAnimationDeviceTranslateToCenter);
    }

    /**
     * Fades the light background in over the arrow fade duration and, while attached, adds the
     * ota_last_step_anim resource to the same set; with no activity only the fade runs. Fill-after
     * keeps its final state until previousStep clears it.
     */
    private void startLastAnimation() {

        AnimationSet as = new AnimationSet(true);
        AlphaAnimation al = new AlphaAnimation(createAnimationArrowHide_Alpha_END,
                createAnimationArrowHide_Alpha_START);
        al.setDuration(createAnimationArrowHide_Alpha_DURATION);
        as.addAnimation(al);
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        if (getActivity() != null) {
            as.addAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.ota_last_step_anim));
        }
        as.setFillEnabled(true);
        as.setFillAfter(true);
        ota_light_anim_background.startAnimation(as);
    }

    /**
     * Resets the shared counter so the first tick flares the device, sets the flag, and puts the
     * normal images back. The first tick is posted 500 ms later on the field handler, so onDestroy
     * can cancel it.
     */
    private void startProgressAnimation() {
        FragmentOtaScreen.saticProgressAnimatorCounter = 0;
        progressAnimatorFlag.set(true);
        ota_device.setImageResource(R.drawable.ota_device);
        ota_phone.setImageResource(R.drawable.ota_phone);
        handler.postDelayed(new ProgressAnimator(), 500);
    }

    /**
     * Tilts and lowers the device, slides both bracelets out and fades both arrows. At the end of
     * arrow 2's set, with a listener registered, a step still at EXTRACT_THE_DEVICE calls
     * backToAnimFirstStep and continues the loop, while a changed step is reported instead and the
     * loop stops. The gate reopens at every end, with or without a listener.
     */
    private void statAnimFirstStep() {
        ota_device.startAnimation(createAnimationForDevice());
        ota_bracelet_back.startAnimation(createAnimationBraceletHide());
        ota_bracelet_top.startAnimation(createAnimationBraceletHide());
        ota_arrow_1.startAnimation(createAnimationArrowHide());
        AnimationSet createAnimationArrowHide = createAnimationArrowHide();
        createAnimationArrowHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (fragmentOtaScreenListener != null) {
                    if (getCurrentStep() == States.EXTRACT_THE_DEVICE) {
                        backToAnimFirstStep();
                    }
                    if (getCurrentStep() != States.EXTRACT_THE_DEVICE) {
                        fragmentOtaScreenListener.onStateChanged(getCurrentStep());
                    }
                }
                canGoNext.set(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

        });
        ota_arrow_2.startAnimation(createAnimationArrowHide);
    }

    /**
     * Clearing the flag makes the pending ProgressAnimator return without reposting. The images
     * are reset now, and since that tick checks the flag before each image change, it cannot flare
     * them again.
     */
    private void stopProgressAnimation() {
        progressAnimatorFlag.set(false);
        ota_device.setImageResource(R.drawable.ota_device);
        ota_phone.setImageResource(R.drawable.ota_phone);
    }

    /**
     * Callbacks to the host: continueButtonOnClick for presses on next_step_button, and
     * onStateChanged with the step that is current when an end listener or previousStep reports
     * it.
     */
    public interface FragmentOtaScreenListener {
        void continueButtonOnClick();

        void onStateChanged(States state);
    }

    // Alternates the flare images on device and phone every 500 ms while the flag is set
    private class ProgressAnimator implements Runnable {
        /**
         * Example with the counter at 0: the device flares and the phone is plain; at 1 it is the
         * other way round. The counter then increments, and a fresh runnable goes onto the field
         * handler 500 ms later; the flag checks inside the branches also cover a stop that lands
         * between checks.
         */
        public void run() {
            if (!progressAnimatorFlag.get()) {
                return;
            }
            if (FragmentOtaScreen.saticProgressAnimatorCounter % 2 == 0 && progressAnimatorFlag.get()) {
                ota_device.setImageResource(R.drawable.ota_device_flare);
                ota_phone.setImageResource(R.drawable.ota_phone);
            } else if (progressAnimatorFlag.get()) {
                ota_device.setImageResource(R.drawable.ota_device);
                ota_phone.setImageResource(R.drawable.ota_phone_flare);
            }
            FragmentOtaScreen.saticProgressAnimatorCounter++;
            handler.postDelayed(new ProgressAnimator(), 500);
        }
    }
}

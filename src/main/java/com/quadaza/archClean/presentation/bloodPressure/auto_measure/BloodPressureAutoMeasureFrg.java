/*
 * Drives the automatic blood-pressure measuring screen and shows its result dialog. When the view
 * is created, the fragment injects its presenter and attaches to it. In onResume it either asks
 * the presenter to start measuring or, if a stored result exists, reopens the result dialog for
 * it. While measuring, the presenter calls back from its stream: it starts or stops the heart
 * pulse and the countdown circle, updates the current pressure, and then either opens the result
 * dialog or leaves the screen. Every callback is moved onto the UI thread before it touches views
 * or fragment transactions.
 */
package com.quadaza.archClean.presentation.bloodPressure.auto_measure;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.blood_pressure.BloodPressureModule;
import com.quadaza.archClean.presentation.bloodPressure.BloodPressureHelpFrg;
import com.quadaza.archClean.presentation.bloodPressure.auto_result.BloodPressureAutoResultDialog;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.circlediagramlibrary.FoodCircleComponent;
import com.obletix.circlediagramlibrary.SectorWithOutPercentLimit;
import com.talsanor.onetracklife.R;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements the view side of the presenter contract. The presenter is attached from onViewCreated
 * to onDestroyView.
 */
public class BloodPressureAutoMeasureFrg extends Fragment implements IBloodPressureAutoMeasureView {

    public static final String FRAGMENT_TAG = "BloodPressureAutoMeasureFrg";
    private static final String TAG = "BloodPressureAuto";

    /**
     * Null until the injection in onViewCreated runs, so no lifecycle step before that point may
     * use it.
     */
    @Inject IBloodPressureAutoMeasurePresenter presenter;
    /**
     * The result dialog that is open now, or null. openResultFrg uses it to refuse a second
     * dialog, and each dialog callback and a failed show reset it to null.
     */
    private BloodPressureAutoResultDialog frg;

    private ImageView imageView;
    private Animation animation;
    private CustomTextView systolic;
    private FoodCircleComponent circleComponent;
    /**
     * The countdown animator that is running now. animateCircle cancels it and replaces it on
     * every start, and stopAnimation ends it.
     */
    ValueAnimator valueAnimator;

    public BloodPressureAutoMeasureFrg() {}

    public static BloodPressureAutoMeasureFrg newInstance() {
        return new BloodPressureAutoMeasureFrg();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_blood_pressure_auto_measure, container, false);
        // Views and the pulse animation have to exist before onViewCreated attaches the presenter,
        // because animation callbacks can follow right after that.
        initView(view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The injection must come before attachView, because presenter is only assigned here.
        DI.getInstance().componentManager().appComponent().plus(new BloodPressureModule()).inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored result is read as {sys, dia, pulse, startTime}, in the index order used
        // below. A null value means nothing is stored, so a new measurement starts.
        long[] lastBpResult = presenter.getLastBPResult();
        if(lastBpResult == null) {
            // Posting defers the call to a later main-loop pass, so it runs after onResume has
            // returned.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    presenter.startMeasuring();
                }
            });
            //если результат был найден:
        } else {
            // If the result dialog is already in the fragment manager, for example after the
            // activity was recreated, a second one is not opened.
            if (getFragmentManager().findFragmentByTag("BloodPressureAutoResultDialog") == null) {
               new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Index 3 is the stored start time and indexes 0 to 2 are sys, dia and
                        // pulse. They are reordered to match the openResultFrg parameters.
                        openResultFrg(lastBpResult[3], (int)lastBpResult[0], (int)lastBpResult[1], (int)lastBpResult[2]);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views go away, and detachView also clears its
        // measuring subscription.
        presenter.detachView();
        super.onDestroyView();
    }


    @Override
    public void openBloodPressureAutoResultFrg(final int sys, final int dia, final int pulse) {
        // The presenter may call this from outside the UI thread. When the fragment no longer has
        // an activity, the result is dropped.
        Activity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A fresh measurement is stamped with the current time, while a restored one
                    // keeps its stored start time.
                    openResultFrg(System.currentTimeMillis(), sys, dia, pulse);
                }
            });
        }
    }

    @Override
    public void popBackView(final int popBackReason) {
        Activity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The screen is left only when this fragment is still registered under
                    // FRAGMENT_TAG. Otherwise the call does nothing.
                    FragmentManager fragmentManagerLocal = getFragmentManager();
                    Fragment autoMeasureFragment;
                    if (fragmentManagerLocal != null) {
                        autoMeasureFragment = fragmentManagerLocal.findFragmentByTag(BloodPressureAutoMeasureFrg.FRAGMENT_TAG);
                        Fragment bpManualInputFragment = fragmentManagerLocal.findFragmentByTag("BPManualInputFrg");
                        if(autoMeasureFragment != null) {
                            if(bpManualInputFragment != null) {
                                Bundle bpManualInputFragmentBundle = bpManualInputFragment.getArguments();
                                // The reason code, such as the presenter's DEVICE_NOT_FOUND or 0,
                                // is written into the manual-input fragment's arguments under
                                // OPEN_REASON_KEY.
                                bpManualInputFragmentBundle.putInt("OPEN_REASON_KEY", popBackReason);
                            }
                            // The back press pops this screen off the back stack, and the return
                            // ends the runnable.
                            activity.onBackPressed();
                            return;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showToast(final int resourceId) {
        Activity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), resourceId, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void showToast(final String message) {
        Activity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void startAnimation(final long animationDuration, final float startValueAnimator, final float endValueAnimator) {
        Activity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The null checks cover calls that arrive before initView has set the views.
                    if (imageView != null) {
                        imageView.startAnimation(animation);
                    }
                    animateCircle(animationDuration, startValueAnimator, endValueAnimator);
                }
            });
        }
    }

    @Override
    public void stopAnimation() {
        Activity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (imageView != null) {
                        imageView.clearAnimation();
                    }
                    if (valueAnimator != null) {
                        // The animator is ended first and then cancelled, and the circle is
                        // cleared so no sector animation stays running.
                        valueAnimator.end();
                        valueAnimator.cancel();
                    }
                    if (circleComponent != null) {
                        circleComponent.clearAnimation();
                    }
                }
            });
        }
    }

    @Override
    public void updateCurrentPressure(final int currVal) {
        Activity activity = getActivity();
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the live cuff value reported by ON_MEASURING_PROGRESS.
                    systolic.setText(String.valueOf(currVal));
                }
            });
        }
    }

    private void animateCircle(long animationDuration, float startValueAnimator, float endValueAnimator) {
        // отменяем аниматор, если он работает (И ВСЕ анимации circleComponent)
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        if (circleComponent != null) {
            circleComponent.clearAnimation();
        }
        // создаем новый аниматор
        valueAnimator = ValueAnimator.ofFloat(startValueAnimator, endValueAnimator);
        valueAnimator.setDuration(animationDuration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue =  ((Float)animation.getAnimatedValue()).floatValue();
                // The animated value runs from 0 to 100 and is divided by 100 to give the sector
                // fraction. For example, 71.4 draws a 0.714 sector, and the circle shrinks to 0 as
                // the value reaches the end value.
                if(circleComponent != null) circleComponent.setSectorWithOutPercentLimit(new SectorWithOutPercentLimit(Color.parseColor("#df5f5d"), animatedValue / 100));
            }
        });
        // Every lifecycle callback is empty, so the animator only drives the update listener
        // above.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {}

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        valueAnimator.start();
    }

    private void initView(View view) {
        imageView = (ImageView)view.findViewById(R.id.bpHeartImageView);
        circleComponent = (FoodCircleComponent)view.findViewById(R.id.circleDiagram_cardio);
        systolic = (CustomTextView)view.findViewById(R.id.bpSystolicTextView);

        // The pulse animation comes from the onboarding module's resources. It repeats without end
        // until stopAnimation calls clearAnimation.
        animation = AnimationUtils.loadAnimation(getActivity(), com.example.onboarding.R.anim.pulse);
        animation.setRepeatCount(Animation.INFINITE);

        view.findViewById(R.id.stopButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stop goes through the presenter, which clears the measuring subscription and
                // then calls popBackView(0) on this view.
                presenter.popBackView();
            }
        });

        // Resets the circle and the pressure text to zero, so a recreated view starts from an
        // empty state.
        updateViewsForNewMeasuring();
    }

    private void openResultFrg(long lastStartTime, int sys, int dia, int pulse) {
        // Only one result dialog is shown at a time, so repeated calls return until a callback
        // clears frg.
        if(frg != null) return;
        // The last two model fields are passed as 0 and null.
        frg = BloodPressureAutoResultDialog.newInstance(new BloodPressureModel(lastStartTime, sys, dia, pulse, 0, null));
        FragmentManager fragmentManagerLocal = getActivity().getSupportFragmentManager();
        // The dialog cannot be cancelled, so it closes only through one of the three callbacks
        // below.
        frg.setCancelable(false);
        frg.setBloodPressureAutoResultFrgEvents(new BloodPressureAutoResultDialog.BloodPressureAutoResultFrgEvents() {
            @Override
            public void cancelAction() {
                Timber.tag(TAG).d("cancelAction: ");
                // Deleting the stored result means the next onResume starts a new measurement
                // instead of reopening this dialog.
                presenter.deleteLastBPResult();
                frg.dismiss();
                frg = null;
                FragmentActivity activity = getActivity();
                if(activity != null) {
                    // POP_BACK_STACK_INCLUSIVE pops up to and including the
                    // "BloodPressureAutoFrg" entry. If no such entry exists, nothing is popped and
                    // the whole back stack is cleared instead.
                    boolean popBackToAutoFrg = activity.getSupportFragmentManager().popBackStackImmediate("BloodPressureAutoFrg", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    if(!popBackToAutoFrg) {
                        activity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }
            }

            @Override
            public void saveAction() {
                Timber.tag(TAG).d("saveAction: ");
                presenter.deleteLastBPResult();
                FragmentActivity activity = getActivity();
                frg.dismiss();
                frg = null;
                if(activity != null) {
                    // Saving clears the whole back stack, unlike cancel, which first tries to stop
                    // at the auto-measure entry.
                    activity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }

            @Override
            public void saveActionWithHelp() {
                Timber.tag(TAG).d("saveActionWithHelp: ");
                presenter.deleteLastBPResult();
                FragmentActivity activity = getActivity();
                frg.dismiss();
                frg = null;
                if(activity != null) {
                    BloodPressureHelpFrg bloodPressureHelpFrg = BloodPressureHelpFrg.newInstance();
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.setCustomAnimations(com.example.onboarding.R.anim.slide_in_l, com.example.onboarding.R.anim.slide_out_l, com.example.onboarding.R.anim.slide_in_r, com.example.onboarding.R.anim.slide_out_r);
                    // The help screen replaces the container with slide animations and is added to
                    // the back stack, so Back returns from it.
                    ft.replace(R.id.fragment_container, bloodPressureHelpFrg, "BloodPressureHelpFrg").addToBackStack(null).commit();
                }
            }
        });
        try{
            // show throws IllegalStateException once the activity state has been saved. frg is
            // then reset so a later call can try again.
            frg.show(fragmentManagerLocal, "BloodPressureAutoResultDialog");
        } catch(IllegalStateException ise) {
            frg = null;
            Timber.tag(TAG).d(ise, "BloodPressureAutoResultDialog ОШИБКА ПОКАЗА ДИАЛОГА checkStateLoss!!!!");
        }

    }

    private void updateViewsForNewMeasuring() {
        // The sector starts at a 0 fraction and is refilled by the first animation update.
        circleComponent.setSectorWithOutPercentLimit(new SectorWithOutPercentLimit(Color.parseColor("#df5f5d"), 0));
        systolic.setText(String.valueOf(0));
    }

}

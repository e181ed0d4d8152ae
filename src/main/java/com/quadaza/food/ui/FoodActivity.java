/*
 * Hosts the food screens as a stack of fragments kept by the base activity, with its own parallel
 * stack of saved bundles. When `changeFragment` is given arguments, the current top screen's saved
 * data is pushed. When it is given null, the last saved bundle is popped and handed to the new
 * screen. The toolbar is refreshed after every screen change and back press. A barcode returned by
 * `Scanner` is sent as a request through `TCPAsyncManager`, and a matching food opens in the edit
 * flow of `FoodSearchController`.
 */
package com.quadaza.food.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.example.onboarding.R;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetFoodByBarCodeResponseJM;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.FatsecretGetFoodByBarCode;
import com.quadaza.food.controllers.FoodCategoryScreenLogic;
import com.quadaza.food.controllers.FoodSearchController;
import com.quadaza.food.controllers.MyFoodFragmentController;
import com.quadaza.food.ui.activities.Scanner;
import com.quadaza.food.ui.fragments.BaseFoodFragment;
import com.quadaza.food.ui.fragments.FragmentProductSport;
import com.quadaza.food.ui.fragments.MyFoodFragment;
import com.quadaza.food.ui.fragments.ProgressDialogFragment;
import com.quadaza.ui.base.AbstractFragment;
import com.quadaza.ui.base.BaseFragmentActivity;
import com.quadaza.ui.base.FragmentEnum;
import com.quadaza.ui.base.FragmentTransactionAnimationEnum;
import com.quadaza.ui.fragment.utils.Logs;

import java.util.Stack;

public class FoodActivity extends BaseFragmentActivity {

    /**
     * Static, so it is shared by every instance; the parsed default is replaced by the app bar
     * colour in each `onCreate`, and `updateActionBarState` paints the action bar with it.
     */
    public static int actionBarBackground = Color.parseColor("#a5a9b4");
    /**
     * One bundle is pushed per forward change that has arguments while a screen is shown, and one
     * is popped per change called with null arguments, so pushes and pops must pair up in
     * navigation order.
     */
    public final Stack<Bundle> savedStatesStack = new Stack<>();
    Handler handler = new Handler();
    private View actionBaShadowView = null;
    private FoodCategoryScreenLogic foodCategoryScreenLogicListener;
    private FrameLayout frame = null;
    /**
     * Non-null only between a successful `startProgressDialog` and the matching
     * `stopProgressDialog`.
     */
    private ProgressDialogFragment progressDialog = null;
    private Toolbar toolbar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBarBackground = getResources().getColor(R.color.app_bar);
        setContentView(com.talsanor.onetracklife.R.layout.activity_food);
        frame = (FrameLayout) findViewById(com.quadaza.rxble.R.id.content);

        // The order matters: `changeFragment` ends in `updateActionBarState`, which uses the
        // shadow view and toolbar, so both must be set before `checkFragmentForChange` runs.
        foodCategoryScreenLogicListener = new FoodCategoryScreenLogic(this);
        actionBaShadowView = findViewById(R.id.actionBaShadowView);
        actionBarSettings();
        checkFragmentForChange();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful scan results are handled; a cancelled scan, such as back from `Scanner`,
        // is ignored.
        if (requestCode == Scanner.SCAN_REQUEST) {
            if (resultCode == Activity.RESULT_OK){
                String barcode = data.getStringExtra("scanner");
                // Null, empty and "0" count as a failed scan; text typed into the scanner and
                // confirmed empty ends up here as "".
                if (barcode == null  || "".equals(barcode) || "0".equals(barcode)) {
                    ValsaRexLifeApplication.showToast(this, getString(R.string.scanning_error));
                } else {
                    Logs.e("barcode", "got it: " + data.getStringExtra("scanner"));
                    processBarCode(barcode);
                }
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getToggle().syncState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void changeFragment(FragmentEnum fragment,
                               FragmentTransactionAnimationEnum animation, Bundle argumentBundle) {

        // Example: opening screen B with arguments while A is on top saves A's data; a later
        // change with null arguments pops that bundle and gives it to the new screen.
        if (argumentBundle != null) {
            if (!stack.isEmpty()) {
                savedStatesStack.push(((BaseFoodFragment) stack.peek())
                        .getSavedData());
            }
        } else {
            try {
                // An empty stack makes `pop` throw, so the new screen then gets null arguments.
                argumentBundle = savedStatesStack.pop();
            } catch (Exception e) {
                e.printStackTrace();
                argumentBundle = null;
            }
        }

        super.changeFragment(fragment, animation, argumentBundle);
        updateActionBarState();
    }

    @Override
    public void checkFragmentForChange() {
        // The arguments bundle is non-null, so on the first call, with an empty stack, nothing is
        // pushed onto the saved-state stack.
        this.changeFragment(FragmentEnum.FATSECRET_MY_FOOD,
                FragmentTransactionAnimationEnum.NONE,
                BaseFoodFragment.buildArgumentsBundle(null));
        if (!stack.isEmpty()) {
            AbstractFragment topFragment = stack.peek();
            // The class is compared for equality, so a subclass of `MyFoodFragment` on top gets no
            // controller.
            if (topFragment.getClass().equals(MyFoodFragment.class)) {
                MyFoodFragment myFoodFragment = (MyFoodFragment) topFragment;
                myFoodFragment
                        .setMyFoodFragmentEvents(new MyFoodFragmentController(this,
                                myFoodFragment));
            }

        }
    }

    public View getActionBaShadowView() {
        return actionBaShadowView;
    }

    public FoodCategoryScreenLogic getFoodCategoryScreenLogicListener() {
        return foodCategoryScreenLogicListener;
    }

    public ProgressDialogFragment getProgressDialog() {
        return progressDialog;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The base class changes the top screen first, so the toolbar is refreshed for whichever
        // screen is now shown.
        updateActionBarState();
    }

    /**
     * Removes the screens above the topmost one of the given class; the stack stays as it is when
     * no such screen is on it. Nothing is shown here.
     */
    public void cleanStackToInstance(Class<? extends AbstractFragment> fragmentClass) {
        // Searches from the top down with `isInstance`, so subclasses match. Example: with [My, X,
        // Y] and `MyFoodFragment.class`, index 0 matches and two pops leave [My].
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (fragmentClass.isInstance(stack.get(i))) {
                while (stack.size() > i + 1) {
                    stack.pop();
                }
                return;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is offered to the drawer toggle first. If the toggle does not take it,
        // the stack is cut back to the parent screen and a back press follows, and false is still
        // returned.
        if (item.getItemId() == android.R.id.home) {
            if (!getToggle().onOptionsItemSelected(item)) {
                cleanStackToBackToParentFragment();
                onBackPressed();
                return false;
            } else {
                return true;
            }
        }
        // Every other menu item is left unhandled.
        return false;
    }

    public void setActionMenuViewBackGround(ColorDrawable color) {
        if (toolbar != null) {
            int counts = toolbar.getChildCount();
            for (int i = 0; i < counts; i++) {
                View viewImIt = toolbar.getChildAt(i);
                // Only direct children of the toolbar whose class is exactly `ActionMenuView` are
                // painted.
                if (viewImIt.getClass().equals(ActionMenuView.class)) {
                    viewImIt.setBackground(color);
                }
            }
        }
    }

    public void startProgressDialog() {
        try {
            // While a dialog is showing, further calls do nothing, so only one progress dialog
            // exists at a time. Exceptions from creating or showing it are printed and swallowed.
            if (progressDialog == null) {
                progressDialog = ProgressDialogFragment.newInstance("", true,
                        false);
                progressDialog.show(this.getSupportFragmentManager(),
                        "progressDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                // The field is cleared only after `dismiss` returns, so the next
                // `startProgressDialog` builds a new dialog.
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void actionBarSettings() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be installed as the support action bar before `getSupportActionBar` is
        // used below.
        setSupportActionBar(toolbar);
        drawerInit();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void changeToggleButton() {
        // Runs on every toolbar refresh, so the drawer indicator stays off whichever screen is
        // shown.
        getToggle().setDrawerIndicatorEnabled(false);
    }

    /**
     * Receives the scanned barcode and looks it up asynchronously; the result is handled in the
     * listener below.
     */
    private void processBarCode(String externalFoodId) {
        RequestModel requestModel =
                new RequestModel(new FatsecretGetFoodByBarCode(externalFoodId));
        TCPAsyncManager.INSTANCE.sendRequest(requestModel,
                new ResponseListener() {
                    @Override
                    public void response(RequestModel requestModel,
                                         ResponseObject responseObject) {
                        GetFoodByBarCodeResponseJM foodByBarCodeResponseJM = null;
                        // Null responses, responses without data and `EmptyPackage` responses are
                        // dropped without a message; only the remaining ones are cast to the
                        // barcode response model.
                        if (responseObject != null
                                && responseObject.getData() != null
                                && !responseObject.getClass().equals(EmptyPackage.class)) {
                            foodByBarCodeResponseJM = (GetFoodByBarCodeResponseJM) responseObject
                                    .getData();
                            // A food id of "0" counts as no match and shows a fixed error toast;
                            // any other id opens the food for editing with the "FATSECRET_TYPE"
                            // tag.
                            if (foodByBarCodeResponseJM != null && !"0".equals(foodByBarCodeResponseJM.getFoodId().getValue())) {
                                FoodSearchController foodSearchController = new FoodSearchController(FoodActivity.this, null);
                                foodSearchController.startEditFood(foodByBarCodeResponseJM.getFoodId()
                                        .getValue(), "FATSECRET_TYPE");
                            } else {
                                ValsaRexLifeApplication.showToast(FoodActivity.this, "Ошибка сканирования!");
                            }
                        }
                    }
                });
    }

    private void updateActionBarState() {
        // Posted through `runOnUiThread` so callers on any thread can use it; on the UI thread it
        // runs at once.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                changeToggleButton();
                if (!stack.isEmpty()) {
                    // The sport product screen hides the toolbar with INVISIBLE, which keeps its
                    // space. Every other screen gets the action bar re-installed and recoloured,
                    // an empty subtitle, and a visible toolbar and shadow. With an empty stack,
                    // nothing but the toggle change happens.
                    if (stack.peek().getClass()
                            .equals(FragmentProductSport.class)) {

                        getToolbar().setVisibility(View.INVISIBLE);
                    } else {
                        setSupportActionBar(toolbar);
                        getSupportActionBar().setBackgroundDrawable(
                                new ColorDrawable(actionBarBackground));
                        getSupportActionBar().setSubtitle("");
                        getToolbar().setVisibility(View.VISIBLE);
                        actionBaShadowView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

}

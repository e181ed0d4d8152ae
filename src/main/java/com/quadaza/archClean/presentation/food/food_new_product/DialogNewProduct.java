/*
 * Full-screen dialog fragment with a form for entering a new food product. Each text watcher on
 * the form calls changeCheckMenuThis, so the toolbar save item is enabled only while the five
 * required fields hold text. Tapping category or unit goes through FoodDialogNewProductPresenter
 * back to showDialogController, which opens a picker and writes the picked name and id into the
 * form. The presenter is attached in onCreateView and detached in onDestroyView. Closing by back
 * press or the toolbar arrow reports to the OnDismissListener, which must be set before either can
 * happen.
 */
package com.quadaza.archClean.presentation.food.food_new_product;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.archClean.presentation.food.food_new_product.controllerAdapter.DialogControllerNewProduct;
import com.quadaza.archClean.presentation.food.utils.CustomTextWatcher;
import com.quadaza.ui.view.TextView.CustomEditText;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

public class DialogNewProduct extends DialogFragment implements INewProductDialog {

    private CustomEditText cetNameProduct;
    private CustomEditText cetCategory;
    private CustomEditText cetGenerator;
    /**
     * Label that is hidden once cetGenerator has any text and shown again when it is emptied.
     */
    private CustomTextView cetNotNec;
    private CustomEditText cetCalories;
    private CustomEditText cetVol;
    private CustomEditText ctvProtein;
    private CustomEditText ctvFat;
    private CustomEditText ctvCarbohydrates;
    private CustomEditText cetUnit;

    /**
     * Toolbar save item. It stays null until initToolbar runs, which is why changeCheckMenuThis
     * checks for null.
     */
    private MenuItem menuItem;
    private FoodDialogNewProductPresenter productPresenter;
    private DialogControllerNewProduct controllerFoodDialog;
    private OnDismissListener onDismissListener;

    /**
     * Last ids chosen in the category and unit pickers, 0 until a choice is made; each is sent
     * back as the picker's NameID argument.
     */
    private int currentIDCategory = 0;
    private int currentIDUnit = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.dialog_food_new_product, container, false);
        initView(view);
        initToolbar(view);
        // Created only once per fragment instance, so it survives view recreation; it is attached
        // after initView so calls from it find the fields already bound.
        if (productPresenter == null) {
            productPresenter = new FoodDialogNewProductPresenter();
        }
        productPresenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching makes the presenter's getView null check skip calls into a destroyed view.
        productPresenter.detachView();
    }

    /**
     * Only name, calories, volume, category and unit are required; protein, fat, carbohydrates and
     * generator are not checked. For example, if everything is filled except unit, the icon alpha
     * becomes 90 of 255 and the item is disabled.
     */
    public void changeCheckMenuThis() {
        if (menuItem != null) {
            menuItem.setIcon(getResources().getDrawable(com.example.onboarding.R.drawable.ic_check));
            if (cetNameProduct.getText().toString().equals("") ||
                    cetCalories.getText().toString().equals("") ||
                    cetVol.getText().toString().equals("") ||
                    cetCategory.getText().toString().equals("") ||
                    cetUnit.getText().toString().equals("")) {
                menuItem.getIcon().setAlpha(90);
                menuItem.setEnabled(false);
            } else {
                menuItem.getIcon().setAlpha(255);
                menuItem.setEnabled(true);
            }
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press dismisses the dialog and then notifies onDismissListener, the same as the
        // toolbar arrow.
        class MatchHeightDialog extends Dialog {
            public MatchHeightDialog(Context context, int theme) {
                super(context, theme);
            }

            @Override
            public void onBackPressed() {
                super.onBackPressed();
                dismiss();
                onDismissListener.doByDismissed();
            }
        }
        return new MatchHeightDialog(getContext(), com.example.onboarding.R.style.MatchActivityDialog);
    }

    public void setDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void doByDismissed();

        void modelComplete();
    }

    /**
     * Opens at most one picker: the field stays set until the picker reports doByDismissed. Type 1
     * picks a unit and any other type picks a category; initView passes 2. For example, a unit tap
     * with currentIDUnit 3 sends NameID 3 and Type 1, and picking ("Cup", 7) sets cetUnit to "Cup"
     * and currentIDUnit to 7.
     */
    public void showDialogController(int nameID, int type) {
        if (controllerFoodDialog == null) {
            controllerFoodDialog = new DialogControllerNewProduct();
            Bundle bundle = new Bundle();
            bundle.putInt("NameID", nameID);
            bundle.putInt("Type", type);
            controllerFoodDialog.setArguments(bundle);
            controllerFoodDialog.setDismissListener(new DialogControllerNewProduct.IControllerNewProduct() {
                @Override
                public void doByDismissed() {
                    controllerFoodDialog = null;
                }

                @Override
                public void setSelectID(String nameID, int selectID) {
                    // type is the value captured from the call that opened this picker.
                    if (type == 1) {
                        // setText fires the field's watcher, so the save item is rechecked after
                        // every pick.
                        cetUnit.setText(nameID);
                        currentIDUnit = selectID;
                    } else {
                        cetCategory.setText(nameID);
                        currentIDCategory = selectID;
                    }

                }
            });
            // Needs the fragment to be attached to an activity, since it uses the activity's
            // fragment manager.
            controllerFoodDialog.show(getActivity().getSupportFragmentManager(), "controllerNewProduct");

        }
    }


    private void initToolbar(View view) {
        Toolbar toolbar = view.findViewById(com.example.onboarding.R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(com.example.onboarding.R.drawable.arrow_back));
        toolbar.setTitle(R.string.food_new_product);
        toolbar.inflateMenu(com.example.onboarding.R.menu.bp_note_dlg_menu);
        toolbar.setNavigationOnClickListener(view1 -> {
            dismiss();
            onDismissListener.doByDismissed();
        });
        // Looked up after inflateMenu; the following changeCheckMenuThis sets the item's first
        // state from whatever the fields hold now.
        menuItem = toolbar.getMenu().findItem(com.example.onboarding.R.id.try_save_new_note_text);

        changeCheckMenuThis();
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true marks every menu click as handled.
                return true;
            }
        });

    }

    private void initView(View view) {

        cetNameProduct = view.findViewById(R.id.cetNameProduct);
        cetNameProduct.addTextChangedListener(
                CustomTextWatcher.getIntent()
                        .setCtvTextWatcher(cetNameProduct)
                        .setCustomTextWatcher(this::changeCheckMenuThis));
        cetCategory = view.findViewById(R.id.cetCategory);
        cetCategory.addTextChangedListener(CustomTextWatcher.getIntent()
                .setCtvTextWatcher(cetCategory)
                .setCustomTextWatcher(this::changeCheckMenuThis));

        // Category taps go through the presenter with type 2, carrying the current category id.
        cetCategory.setOnClickListener(view12 -> productPresenter.createDialogController(currentIDCategory, 2));

        cetGenerator = view.findViewById(R.id.cetGenerator);
        cetGenerator.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Only the text being empty or not matters here, so the other two callbacks are left
            // empty.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    // cetNotNec is looked up after this listener is registered; this is fine
                    // because the callback only runs on later edits.
                    cetNotNec.setVisibility(View.GONE);
                } else {
                    cetNotNec.setVisibility(View.VISIBLE);
                }
            }
        });

        cetNotNec = view.findViewById(R.id.not_necessary_patronymic);
        cetVol = view.findViewById(R.id.cetVol);
        cetVol.addTextChangedListener(CustomTextWatcher.getIntent()
                .setCtvTextWatcher(cetVol)
                .setCustomTextWatcher(this::changeCheckMenuThis));
        cetUnit = view.findViewById(R.id.cetUnit);
        cetUnit.addTextChangedListener(CustomTextWatcher.getIntent()
                .setCtvTextWatcher(cetUnit)
                .setCustomTextWatcher(this::changeCheckMenuThis));
        // Unit taps use type 1, which showDialogController routes to cetUnit and currentIDUnit.
        cetUnit.setOnClickListener(view13 -> productPresenter.createDialogController(currentIDUnit, 1));

        cetCalories = view.findViewById(R.id.cetCalories);
        // The numeric fields also set the watcher flag and a pattern string on CustomTextWatcher,
        // and still recheck the save item on each change.
        cetCalories.addTextChangedListener(CustomTextWatcher.getIntent()
                .setCtvTextWatcher(cetCalories)
                .setFlagEditText(true)
                .setPattern(" \u043A\u043a\u0430\u043B")
                .setCustomTextWatcher(this::changeCheckMenuThis));

        ctvProtein = view.findViewById(R.id.ctvProtein);
        ctvProtein.addTextChangedListener(CustomTextWatcher.getIntent()
                .setCtvTextWatcher(ctvProtein)
                .setFlagEditText(true)
                .setPattern(" \u0433")
                .setCustomTextWatcher(this::changeCheckMenuThis));

        ctvFat = view.findViewById(R.id.ctvFat);
        ctvFat.addTextChangedListener(CustomTextWatcher.getIntent()
                .setCtvTextWatcher(ctvFat)
                .setFlagEditText(true)
                .setPattern(" \u0433")
                .setCustomTextWatcher(this::changeCheckMenuThis));

        ctvCarbohydrates = view.findViewById(R.id.ctvCarbohydrates);
        ctvCarbohydrates.addTextChangedListener(CustomTextWatcher.getIntent()
                .setCtvTextWatcher(ctvCarbohydrates)
                .setFlagEditText(true)
                .setPattern(" \u0433")
                .setCustomTextWatcher(this::changeCheckMenuThis));


    }
}

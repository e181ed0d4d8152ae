/*
 * Full-screen dialog that lets the user pick one entry, either from a fixed unit list or from food
 * categories loaded by ControllerPresenter, and reports the choice through IControllerNewProduct.
 * The arguments "Type" and "NameID" choose the list and the preselected item id. Both lists end up
 * in showCategories, which builds an RVControllerAdapter and tracks clicks in currentNameID. The
 * toolbar's menu action looks that id up, passes the text and id to the listener, then reports the
 * dismissal.
 */
package com.quadaza.archClean.presentation.food.food_new_product.controllerAdapter;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.quadaza.food.models.CategoryImgTxt;
import com.quadaza.presentationLayer.utils.recyclerview.ItemClickSupport;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DialogControllerNewProduct extends DialogFragment implements IController {

    /**
     * Host callbacks. setDismissListener must be called before the user can close the dialog,
     * since both toolbar handlers call it without a null check.
     */
    public interface IControllerNewProduct {
        void doByDismissed();
        void setSelectID(String name, int nameID);
    }

    public final static int TYPE_UNIT = 1;
    public final static int TYPE_CATEGORIES = 2;

    private int type; // определяет какой список показывать, TYPE_UNIT или TYPE_CATEGORIES

    private IControllerNewProduct iControllerNewProduct;
    private ControllerPresenter dialogPresenter;
    private ArrayList<CategoryImgTxt> listResourseID;

    private RecyclerView rvController;
    /**
     * Unit names keyed by id. The TreeMap keeps them in ascending key order, which is the order
     * the unit list is shown in.
     */
    public static Map<Integer, String> unitNames;

    static {
        unitNames = new TreeMap<Integer, String>() {{
            put(1, "чайная ложка");
            put(2, "столовая ложка");
            put(3, "грамм");
            put(4, "унция");
            put(5, "порция");
            put(6, "чашка");
            put(7, "миллилитр");
            put(8, "жидкая униция");
        }};
    }

    /**
     * Item id of the selected row. It starts from the "NameID" argument, which reads as 0 when the
     * key is absent.
     */
    private int currentNameID;

    public DialogControllerNewProduct() {}

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // getArguments must be non-null, so the dialog has to be created with a Bundle holding
        // these keys.
        type = getArguments().getInt("Type");

        currentNameID = getArguments().getInt("NameID");

        View wizardDialogLayout = inflater.inflate(R.layout.dialog_rv_food_new_product, container, false);

        // Reuses the presenter if the view is recreated on the same fragment instance.
        if (dialogPresenter == null) {
            dialogPresenter = new ControllerPresenter();
        }
        dialogPresenter.attachView(this);

        initToolbar(wizardDialogLayout);

        rvController = (RecyclerView) wizardDialogLayout.findViewById(R.id.rvAdvance);

        rvController.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Type 1 matches TYPE_UNIT and builds the list in place. Each map entry becomes a row with
        // the name as text, an empty string as the second argument and the key as item id, so key
        // 3 gives item id "3".
        if (type == 1) {
            ArrayList<CategoryImgTxt> listStr = new ArrayList<>();
            for (Map.Entry<Integer, String> entry : unitNames.entrySet()) {
                listStr.add(new CategoryImgTxt(entry.getValue(), "", entry.getKey().toString()));
            }
            showCategories(listStr);
        }
        else {
            // Any other type loads asynchronously, and the presenter calls showCategories back on
            // the main thread.
            dialogPresenter.loadCategories();
        }

        return wizardDialogLayout;
    }

    public ArrayList<CategoryImgTxt> getListResourseID() {
        return listResourseID;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), com.example.onboarding.R.style.MatchActivityDialog);
    }

    public void setDismissListener(IControllerNewProduct iControllerNewProduct) {
        this.iControllerNewProduct = iControllerNewProduct;
    }

    @Override
    public void showCategories(ArrayList<CategoryImgTxt> categoryImgTxtList) {
        // Kept so that findItem can map the selected id back to its row.
        listResourseID = categoryImgTxtList;
        final RVControllerAdapter adapter = new RVControllerAdapter(categoryImgTxtList, currentNameID);

        rvController.setAdapter(adapter);


        // Both the old checked row and the new one are redrawn, so only one box stays ticked.
        // currentNameID keeps holding the item id of the clicked row.
        ItemClickSupport.addTo(rvController).setOnItemClickListener((recyclerView, position, v) -> {
            adapter.notifyItemChanged(adapter.getLastCheckedPosition());
            adapter.setLastCheckedPosition(position);
            adapter.notifyItemChanged(adapter.getLastCheckedPosition());
            currentNameID = Integer.parseInt(categoryImgTxtList.get(position).getItemId());
        });
    }

    /**
     * Linear search by item id parsed as an int. Returns null when no list has been shown yet or
     * when no row matches.
     */
    private CategoryImgTxt findItem(int nameID) {
        if (listResourseID == null) return null;
        for (CategoryImgTxt item : listResourseID) {
            if (Integer.parseInt(item.getItemId()) == nameID) return item;
        }
        return null;
    }

    private void initToolbar(View layout) {
        Toolbar toolbar = (Toolbar) layout.findViewById(com.example.onboarding.R.id.toolbar);

        toolbar.setNavigationIcon(com.example.onboarding.R.drawable.ic_close);

        // Only types 1 and 2 get a title; any other value leaves the toolbar untitled.
        if (type == 1) {
            toolbar.setTitle("Единицы измерения");
        }
        else if (type == 2) {
            toolbar.setTitle("Категории");
        }

        toolbar.inflateMenu(com.example.onboarding.R.menu.bp_note_dlg_menu);
        toolbar.setNavigationOnClickListener(v -> {
            dismiss();
            iControllerNewProduct.doByDismissed();
        });

        MenuItem menuItem = toolbar.getMenu().findItem(com.example.onboarding.R.id.try_save_new_note_text);

        // The save action is always enabled here; whether something is selected is checked only on
        // click.
        if (menuItem != null) {
            menuItem.getIcon().setAlpha(255);
            menuItem.setEnabled(true);
        }

        toolbar.setOnMenuItemClickListener(menuItem1 -> {

            // A negative value means nothing is picked. Otherwise the value is looked up by item id
            // in listResourseID, and the selection is passed on before the dismissal is reported.
            CategoryImgTxt selected = currentNameID > -1 ? findItem(currentNameID) : null;
            // With no NameID argument, currentNameID is 0, which passes the test. The unit list
            // has no key 0, so the toast shows until a row is clicked.
            if (selected != null) {

                dismiss();
                iControllerNewProduct.setSelectID(selected.getText(), Integer.parseInt(selected.getItemId()));
                iControllerNewProduct.doByDismissed();
            }
            else
                Toast.makeText(getContext(), "Необходимо выбрать один из пунктов!", Toast.LENGTH_SHORT).show();

            return true;
        });
    }

}

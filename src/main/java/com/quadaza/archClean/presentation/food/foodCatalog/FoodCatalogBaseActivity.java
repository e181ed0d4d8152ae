/*
 * Gives catalog screens a shared toolbar menu with up navigation, barcode scanning and text
 * search. A scan launches the Scanner activity for Scanner.SCAN_REQUEST, and its result comes back
 * through onActivityResult. That method passes a usable code to processBarCode, which sends a
 * FatsecretGetFoodByBarCode request through TCPAsyncManager and opens FoodCatalogItemActivity in
 * add mode when a food id comes back. The search dialog and the product screen both receive the
 * "bundle" extra of this activity's own intent, so callers start it with that extra.
 */
package com.quadaza.archClean.presentation.food.foodCatalog;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.example.onboarding.R;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSearch.SearchDataModel;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSearch.SearchDialog;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodCatalogItemViewModel;
import com.quadaza.archClean.presentation.food.food_info_product.view.FoodCatalogItemActivity;
import com.quadaza.dataLayer.server.api.valsarexApi.JsonModels.GetFoodByBarCodeResponseJM;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.FatsecretGetFoodByBarCode;
import com.quadaza.food.ui.activities.Scanner;
import com.quadaza.ui.fragment.utils.Logs;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Базовая Activity для всех Activity, что участвует в работе с категориями продкутов
 */

public class FoodCatalogBaseActivity extends AppCompatActivity {

    /**
     * Acts only on a successful scan; other request codes and cancelled scans fall through without
     * effect.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == Scanner.SCAN_REQUEST && resultCode == RESULT_OK) {
            String barCode = data.getStringExtra("scanner");
            // A null, empty or "0" code counts as a failed scan and shows the scanning error toast
            // instead of sending a request.
            if (barCode != null && !"".equals(barCode) && !"0".equals(barCode)) {
                Logs.e("barcode", "got it: " + data.getStringExtra("scanner"));
                processBarCode(barCode);
            } else {
                ValsaRexLifeApplication.showToast(FoodCatalogBaseActivity.this, getString(R.string.scanning_error));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the search and barcode items; a subclass that adds its own items and then calls
        // super keeps these as well.
        getMenuInflater().inflate(com.talsanor.onetracklife.R.menu.food_list_fragment_menu, menu);
        return true;
    }

    /**
     * Handles the three shared items, then always returns whatever super returns.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;
                case com.talsanor.onetracklife.R.id.bar_code_action:
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_CODE_CAL_CONS);
                    Intent in = new Intent(this, Scanner.class);
                    // The scanned code arrives later through onActivityResult under the same
                    // request code.
                    startActivityForResult(in, Scanner.SCAN_REQUEST);
                    break;
                case com.talsanor.onetracklife.R.id.search_action:
                    SearchDialog dialog = SearchDialog.newInstance(getIntent().getExtras().getBundle("bundle"));
                    dialog.show(getFragmentManager(), "SearchDialog");
                    // The callback receives the typed text and returns suggestions. It keeps every
                    // key of the application-wide searchRequestMap that contains the text,
                    // comparing both in upper case, so typing "app" matches a key "Apple". A null
                    // map gives an empty list.
                    dialog.registerCallBack(sequence -> {
                        List<SearchDataModel> list = new ArrayList<>();
                        if (ValsaRexLifeApplication.searchRequestMap != null) {
                            for (Map.Entry<String,Long> m : ValsaRexLifeApplication.searchRequestMap.entrySet()) {
                                if (m.getKey().toUpperCase().contains(sequence.toString().toUpperCase())) {
                                    list.add(new SearchDataModel(m.getKey()));
                                }
                            }
                        }
                        return list;
                    });
                    break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void processBarCode(String barCode) {

        // The result is used only when the response and its data are non-null, the response object
        // is not an EmptyPackage, and the food id is not "0". A null result or a "0" id shows a
        // not-found toast, and the other failing cases do nothing.
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new FatsecretGetFoodByBarCode(barCode)), new ResponseListener() {
            @Override
            public void response(RequestModel request, ResponseObject response) {
                if (response != null) {
                    if (response.getData() != null) {
                        if (!response.getClass().equals(EmptyPackage.class)) {
                            GetFoodByBarCodeResponseJM result = (GetFoodByBarCodeResponseJM) response.getData();
                            if (result != null && !"0".equals(result.getFoodId().getValue())) {
                                Intent intent = new Intent(FoodCatalogBaseActivity.this, FoodCatalogItemActivity.class);
                                // Forwards the caller's "bundle" so the product screen gets the
                                // same parameters, together with the food id and the AddMode view
                                // mode.
                                intent.putExtra("bundle", getIntent().getExtras().getBundle("bundle"));
                                intent.putExtra("FoodCatalogItemActivityFood_ID_KEY", result.getFoodId().getValue());
                                intent.putExtra("FoodCatalogItemActivityFood_VIEW_MODE_KEY", FoodCatalogItemViewModel.ViewMode.AddMode);
                                startActivity(intent);
                            } else {
                                ValsaRexLifeApplication.showToast(FoodCatalogBaseActivity.this, "Продукт не найден!");
                            }
                        }
                    }
                }
            }
        });
    }
}

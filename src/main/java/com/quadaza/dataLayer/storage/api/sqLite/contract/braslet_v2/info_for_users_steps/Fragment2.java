/*
 * Shows one day's step rows at a 2- or 10-minute interval. A caller first calls testQ with the
 * day's start in milliseconds and the interval, which stores both and runs the matching query into
 * cursor. When the fragment is shown, onCreateView formats the cursor's rows with
 * Fragment24.parseCursorToList and lists them. The day and interval go into the saved state, so
 * onCreate can repeat the query after recreation.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.braslet_v2.info_for_users_steps;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.talsanor.onetracklife.R;

import java.text.SimpleDateFormat;

public class Fragment2 extends Fragment {

  /**
   * onCreateView reads this cursor directly, so testQ must have set it first with an interval of 2
   * or 10.
   */
  private Cursor cursor;
  /**
   * Interval in minutes, shown in the toolbar title. Only 2 and 10 select a query.
   */
  private int mins;
  /**
   * Day start in epoch milliseconds, as produced by Fragment24.getDate.
   */
  private long date1;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Recreated by the system, it runs the query again for the day and interval it showed.
    if (savedInstanceState != null) {
      testQ(savedInstanceState.getLong("date"), savedInstanceState.getInt("mins"));
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("date", date1);
    outState.putInt("mins", mins);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.my_ll_h24, container, false);
    Toolbar toolbar = v.findViewById(R.id.tbtbt);
    // The pattern matches the one in Fragment24, so the title shows the same text as the row that
    // was tapped.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    RadioGroup rgr = v.findViewById(R.id.rgr);

    // The interval is already fixed by testQ, so the interval choice is hidden here.
    rgr.setVisibility(View.GONE);

    toolbar.setTitle(mins + " min day " + sdf.format(date1));
    RecyclerView rv24h = v.findViewById(R.id.rv_24h);
    // parseCursorToList advances the cursor to its end, so building a second view from the same
    // cursor would list nothing.
    Adapter24h adapter24h = new Adapter24h(Fragment24.parseCursorToList(cursor));
    rv24h.setAdapter(adapter24h);
    rv24h.setLayoutManager(new LinearLayoutManager(getContext()));

    return v;

  }

  public void testQ(long date, int mins) {

    this.mins = mins;
    this.date1 = date;
    Loader loader = null;
    // The interval picks the query builder, and both builders take the same millisecond date.
    if (mins == 2) {
      loader = new Loader(ValsaRexLifeApplication.getContext(),
                          ActivityContractBV2.getSteps2md(date));
    } else if (mins == 10) {
      loader = new Loader(ValsaRexLifeApplication.getContext(),
                          ActivityContractBV2.getSteps10md(date));
    }

    // the cursor is only replaced for the supported intervals
    if (loader != null)
      cursor = ManagerLoader.submitProviderRequest(loader);
  }
}

/*
 * Lists the 24-hour step summary and lets the user open one row in more detail. onCreateView runs
 * the 24-hour query into cursor and formats each row with parseCursorToList. On a row tap, it
 * turns the row's date text back into milliseconds with getDate. It then prepares a Fragment2 for
 * the checked 2- or 10-minute interval and swaps it into the content container with a back-stack
 * entry. getDate and parseCursorToList share one date pattern, so the shown text parses back to
 * the row's time to the second.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.braslet_v2.info_for_users_steps;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.presentationLayer.utils.recyclerview.ItemClickSupport;
import com.quadaza.ui.base.AbstractFragment;
import com.talsanor.onetracklife.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Fragment24 extends AbstractFragment {

  private static final String TAG = "Fragment24";
  /**
   * Static, so the value set from the menu is shared by every instance and outlives this one.
   */
  private static int FRG = 1;

  /**
   * Replaced by runCursor each time onCreateView runs, which overwrites any cursor given through
   * setCursor.
   */
  private Cursor cursor;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {

    runCursor();

    // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
    // fragment.
    setHasOptionsMenu(true);

    View view = inflater.inflate(R.layout.my_ll_h24, container, false);
    Toolbar toolbar = view.findViewById(R.id.tbtbt);
    toolbar.setTitle("TITLE");
    final RadioGroup rgr = view.findViewById(R.id.rgr);
    final RecyclerView rv23h = view.findViewById(R.id.rv_24h);
    Adapter24h adapter24h = new Adapter24h(parseCursorToList(cursor));
    rv23h.setAdapter(adapter24h);
    rv23h.setLayoutManager(new LinearLayoutManager(getContext()));

    ItemClickSupport.addTo(rv23h).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
      @Override
      public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // With neither interval checked there is nothing to show, so the tap opens nothing.
        int rb = rgr.getCheckedRadioButtonId();

        Fragment2 fragment2 = new Fragment2();
        // The cast relies on every row in this list coming from Adapter24h.
        Adapter24h.ViewHOlder viewHOlder = (Adapter24h.ViewHOlder) recyclerView.getChildViewHolder(v);

        if (rb == R.id.min2) {
          // If the tvd text cannot be parsed, getDate gives 0 and the detail query runs for time
          // 0.
          fragment2.testQ(getDate(viewHOlder.tvd.getText().toString()), 2);
        } else if (rb == R.id.min10) {
          // Only the 10-minute branch retitles this fragment's toolbar before it is replaced.
          toolbar.setTitle("10 min day " + viewHOlder.tvd.getText());
          fragment2.testQ(getDate(viewHOlder.tvd.getText().toString()), 10);
        } else {
          return;
        }
        // The container id comes from the rxble R class, and the transaction tags the new fragment
        // "ee".
        replaceFragment(fragment2, com.quadaza.rxble.R.id.content, "ee");
      }
    });
    return view;
  }

  /**
   * DateFormat.parse reads from the start of the string and ignores any trailing text, so
   * "2024.01.05 10:20:00    99" still parses. A string that does not start with a date returns 0.
   */
  public long getDate(String date) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    try {
      return sdf.parse(date).getTime();
    } catch (ParseException e) {
      e.printStackTrace();
      return 0;
    }
  }

  /**
   * Reads from the cursor's current position to its end and does not reset or close it. Column 0
   * is epoch milliseconds, and columns 1 to 3 are ints. For example, a row (t, 120, 5, 80) becomes
   * "<t formatted>    120    5    80".
   */
  public static List<Object> parseCursorToList(Cursor cursor) {

    List<Object> data = new ArrayList<>();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    while (cursor.moveToNext())
      data.add(sdf.format((cursor.getLong(0))) + "    "
                   + cursor.getInt(1)
                   + "    "
                   + cursor.getInt(2)
                   + "    "
                   + cursor.getInt(3));

    return data;
  }
  public void setCursor(Cursor cursor) {
    this.cursor = cursor;
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.my_menu, menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // hour24 changes nothing. The method returns true for every item, so every selection counts as
    // handled.
    switch (item.getItemId()) {
      case R.id.minutes2:
        FRG = 2;
        break;
      case R.id.minutes10:
        FRG = 1;
        break;
      case R.id.hour24:

        break;
    }
    return true;
  }

  public void replaceFragment(Fragment fragment, int idWhere, String tag) {
    // getActivity is non-null only while the fragment is attached, so this call needs an attached
    // fragment.
    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
    ft.replace(idWhere, fragment, tag);
    // Back navigation undoes the replace and shows this list again.
    ft.addToBackStack(null);
    ft.commit();
  }

  public void runCursor() {
    Loader loader = new Loader(ValsaRexLifeApplication.getContext(),
                               ActivityContractBV2.getSteps24h());

    cursor = ManagerLoader.submitProviderRequest(loader);
  }
}

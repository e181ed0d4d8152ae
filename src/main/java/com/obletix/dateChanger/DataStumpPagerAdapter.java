/*
 * Supplies a ViewPager with a fixed row of date labels, one TextView per page. All labels are
 * built up front in the constructor and reused rather than recreated. The first and last pages
 * stay blank, so the inner labels, which run from some days back up to today, can sit in the
 * middle of a window three pages wide. setNewSelected moves the highlighted style from one label
 * to another and records the selection. getOffset turns that selection back into a day count read
 * from the label's tag.
 */
package com.obletix.dateChanger;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadaza.obletix.R;
import com.obletix.DesignApp;
import com.obletix.text_font.CustomTypeface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DataStumpPagerAdapter extends PagerAdapter {

    /**
     * Passing this value as countdays selects the default of nine pages.
     */
    public static int DEFAULT_SIZE = -1;
    protected ArrayList<TextView> list = new ArrayList<>();
    protected int size = 0;
    /**
     * List index of the highlighted label, or -1 before any selection.
     */
    protected int prevSelectedposition = -1;
    private Context context = null;
    private View.OnClickListener listener = null;

    private Typeface normal = null;
    private Typeface selected = null;

    public DataStumpPagerAdapter(Context context, View.OnClickListener listener, int countdays) {

        size = countdays==DEFAULT_SIZE ? 9 : countdays;
        this.context = context;
        this.listener = listener;

        normal = DesignApp.INSTANCE.getTypefaceByIndex(CustomTypeface.robotoLight.ordinal());
        selected = DesignApp.INSTANCE.getTypefaceByIndex(CustomTypeface.robotoRegular.ordinal());

        // One text view per page; the inner ones show the past days up to today
        for (int i = 0; i < size; i++) {
            TextView t = new TextView(context);
            t.setGravity(Gravity.CENTER);
            t.setTextAppearance(this.context, R.style.SecondDataStimpTextView);
            t.setTypeface(normal);
            if (i > 0 && i < size - 1) {
                // Offset from today. With size 9, i runs from 1 to 7 and gives -6 up to 0, so
                // index 7 is today; the tag keeps the absolute value, such as "6".
                int days_int = i - (size - 2);
                t.setId(i + 1);
                t.setTag(Math.abs(days_int) + "");
                t.setText(getItemForView(days_int));
                t.setOnClickListener(listener);
            }
            list.add(t);
        }

    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in the list so instantiateItem can add it again.
        container.removeView(list.get(position));
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public int getItemPosition(Object obj) {
        // The pages are the TextViews themselves, so their list index is their position.
        int index = list.indexOf(obj);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    public Object getOffset() {
        try {
            // Reads back the day count stored as the tag. Before any selection the index is -1 and
            // the lookup throws, so 0 is returned.
            return Integer.valueOf((String) list.get(prevSelectedposition).getTag());
        } catch (Exception err) {

            return 0;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = list.get(position);
        container.addView(v);
        return v;
    }

    public void setNewSelected(int newselected) {

        // Clamps to the last inner label: with 9 pages, any value from 7 up becomes 6, which
        // selects index 7, today.
        if (newselected >= getCount() - 2) {
            newselected = getCount() - 3;
        }

        if (prevSelectedposition > -1 && prevSelectedposition < size) {
            TextView previousLabel = list.get(prevSelectedposition);
            previousLabel.setTextAppearance(context, R.style.SecondDataStimpTextView);
            previousLabel.setTypeface(normal);
        }
        // Selection n maps to list index n + 1 because list index 0 is the blank leading page.
        prevSelectedposition = newselected + 1;
        if (prevSelectedposition < list.size()) {
            TextView selectedLabel = list.get(prevSelectedposition);

            selectedLabel.setTextAppearance(context, R.style.MainDataStimpTextView);
            selectedLabel.setTypeface(selected);
        }
    }

    /*
    * Create calendar for today shifted by the given number of days
    * */
    protected Calendar createCalendar(int day) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, day);
        return c;
    }

    protected String getItemForView(int offset) {
        Calendar c = createCalendar(offset);
        int month = c.get(Calendar.MONTH);
        int style = Calendar.LONG;
        // March, May, June and July use the long month name and all other months the short one, in
        // the default locale, giving text such as "5 March".
        if (month == Calendar.MARCH || month == Calendar.MAY || month == Calendar.JUNE || month == Calendar.JULY)
            style = Calendar.LONG;
        else style = Calendar.SHORT;
        String monthName = c.getDisplayName(Calendar.MONTH, style,  Locale.getDefault());
        return c.get(Calendar.DAY_OF_MONTH) + " " + monthName;
    }

    public float getPageWidth(int position) {
        // Each page takes a third of the pager width, so three labels are visible at once.
        return (0.33333F);
    }

    public static class GraphOffsetObj {
        public long min;
        public long max;

    }
}

/*
 * Shows statistic rows in a RecyclerView: each row holds a date, up to three number columns, the
 * change against the row below it, and arrow icons for certain categories. setData copies and
 * sorts the models and reloads the date format from preferences. ViewHolder.bind reads the shared
 * list to find each row's neighbour. Selection lives in selectedPosition, which both
 * setSelectedRow and row clicks update, and clicks report to OnItemSelectedListener. A scroll
 * listener added in the constructor asks OnLoadMoreListener for more rows and stays silent until
 * setLoaded is called.
 */
package com.quadaza.presentationLayer.statistics.global.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quadaza.domainLayer.statistics.models.GlobalStatisticsModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakutils.ValsarexFormater;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GlobalStatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Right-aligned to 8 characters with grouping separators, so 12345 becomes "  12,345" in an
   * English locale.
   */
  private static final String VALUE_FORMAT = "%,8d";
  /**
   * Always carries a sign, so -1500 becomes "  -1,500" and 0 becomes "      +0"; bind strips the
   * padding spaces afterwards.
   */
  private static final String DIFFERENCE_FORMAT = "%+,8d";

  /**
   * Maps a column index (0 to 2) to a category name, and it is read only to decide whether a
   * column gets arrow icons.
   */
  private Map<Integer, String> categoryMap = new HashMap<>();
  /**
   * Only setData assigns this, and bind dereferences it, so setData must run before any row is
   * bound.
   */
  private DateFormat dateFormat;
  private Context context;
  private List<GlobalStatisticsModel> list = new ArrayList<>();
  /**
   * -1 means no row is selected.
   */
  private int selectedPosition = -1;
  private OnItemSelectedListener listener;

  /**
   * -1 means none; 0 to 2 picks the column whose values are minutes and are shown as hh:mm.
   */
  private int sleepColumnIndex = -1;

  private int lastVisibleItem, totalItemCount;
  /**
   * True from the moment a load is requested until setLoaded, so that scrolling does not fire
   * onLoadMore again while a load is pending.
   */
  private boolean isLoading;
  /**
   * How many rows from the end the last visible row may be before a load is requested.
   */
  private int visibleThreshold = 1;
  private OnLoadMoreListener mOnLoadMoreListener;

  public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
    this.mOnLoadMoreListener = mOnLoadMoreListener;
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  /**
   * Reverses a copy, so the adapter's own sorted order, which bind relies on for differences, is
   * left unchanged.
   */
  public List<GlobalStatisticsModel> getReversedModels() {
    ArrayList<GlobalStatisticsModel> models = new ArrayList<>(list);
    Collections.reverse(models);
    return models;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public int getSize() {
    return list.size();
  }

  /**
   * Row backgrounds alternate by position parity, and the selected state lets the selector
   * drawable mark the chosen row.
   */
  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
    ViewHolder viewHolder = (ViewHolder) holder;
    viewHolder.bind(list.get(pos));
    if (pos % 2 == 0) {
      viewHolder.rootView.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_white_row));
    } else {
      viewHolder.rootView.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_grey_row));
    }
    viewHolder.rootView.setSelected(selectedPosition == pos);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_global_statistics, parent, false);
    return new ViewHolder(v);
  }

  /**
   * Only stores the map; rows already on screen keep their icons until they are bound again.
   */
  public void setCategoryMap(Map<Integer, String> categoryMap) {
    this.categoryMap = categoryMap;
  }

  /**
   * The date format is rebuilt on every call so that a changed detail preference takes effect. The
   * sort uses the models' natural ordering, and that ordering decides which row counts as the next
   * one when differences are computed.
   */
  public void setData(List<GlobalStatisticsModel> models) {
    dateFormat = provideDateFormat();
    list.clear();
    list.addAll(models);
    this.categoryMap = categoryMap;
    Collections.sort(list);
    notifyDataSetChanged();
  }

  /**
   * Does not refresh the rows; the change shows on the next bind.
   */
  public void setSleepColumnIndex(int sleepColumnIndex) {
    this.sleepColumnIndex = sleepColumnIndex;
  }

  public void setListener(OnItemSelectedListener listener) {
    this.listener = listener;
  }

  /**
   * Must be called once a requested load finishes; until then the scroll listener never asks for
   * more.
   */
  public void setLoaded() {
    isLoading = false;
  }

  /**
   * Both the old and the new position are notified, so the previously selected row is redrawn
   * unselected and the new one selected.
   */
  public void setSelectedRow(int pos) {
    if (pos != selectedPosition) {
      notifyItemChanged(selectedPosition);
      notifyItemChanged(pos);
    }
    selectedPosition = pos;
  }

  /**
   * Finds the row through the model's equals and gives -1 if it is absent; no rows are refreshed.
   */
  public void setSelectedRow(GlobalStatisticsModel model) {
    selectedPosition = list.indexOf(model);
  }

  /**
   * The layout manager is cast here, so the RecyclerView must already have a LinearLayoutManager
   * before the adapter is built.
   */
  public GlobalStatisticsAdapter(Context context, RecyclerView recyclerView) {
    this.context = context;
    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        totalItemCount = linearLayoutManager.getItemCount();
        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        // Request more data once the end of the list comes into view
        if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
          // Example: with 20 items and row 19 visible, 20 <= 19 + 1, so a load is requested.
          if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
          }
          // Set even when no listener is attached, so setLoaded is still needed before any later
          // request.
          isLoading = true;
        }
      }
    });
  }

  /**
   * Detail preference 0 gives day and short month, 1 gives the stand-alone month name, and any
   * other value gives numeric day, month and year.
   */
  @NonNull public static DateFormat provideDateFormat() {
    switch (Prefs.GLOBAL_STATISTICS_DETALIZATION.getInt()) {
      case 0: {
        return new SimpleDateFormat("dd MMM", Locale.getDefault());
      }
      case 1: {
        return new SimpleDateFormat("LLL", Locale.getDefault());
      }
      default: {
        return new SimpleDateFormat("dd MM yy", Locale.getDefault());
      }
    }
  }

  /**
   * onClick calls this listener without a null check, so it has to be set before rows can be
   * clicked.
   */
  public interface OnItemSelectedListener {

    void onItemDeselected();

    void onItemSelected(GlobalStatisticsModel model);
  }

  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private CustomTextView date;
    private CustomTextView first;
    private CustomTextView second;
    private CustomTextView third;
    private CustomTextView firstItemDifference;
    private CustomTextView secondItemDifference;
    private CustomTextView thirdItemDifference;
    private View rootView;
    /**
     * Holds the columns in order 0, 1 and 2, which matches the indexes used by the getColumns
     * switch.
     */
    private List<RelativeLayout> viewGroups = new ArrayList<>();
    private ImageView first_item_difference_icon;
    private ImageView second_item_difference_icon;
    private ImageView third_item_difference_icon;


    public ViewHolder(View itemView) {
      super(itemView);
      rootView = itemView;
      date = (CustomTextView) itemView.findViewById(R.id.statistics_date_textview);
      first = (CustomTextView) itemView.findViewById(R.id.first_item_value);
      second = (CustomTextView) itemView.findViewById(R.id.second_item_value);
      third = (CustomTextView) itemView.findViewById(R.id.third_item_value);
      firstItemDifference = (CustomTextView) itemView.findViewById(R.id.first_item_difference);
      first_item_difference_icon = (ImageView) itemView.findViewById(R.id.first_item_difference_icon);
      second_item_difference_icon = (ImageView) itemView.findViewById(R.id.second_item_difference_icon);
      third_item_difference_icon = (ImageView) itemView.findViewById(R.id.third_item_difference_icon);
      secondItemDifference = (CustomTextView) itemView.findViewById(R.id.second_item_difference);
      thirdItemDifference = (CustomTextView) itemView.findViewById(R.id.third_item_difference);

      viewGroups.add((RelativeLayout) itemView.findViewById(R.id.first_column));
      viewGroups.add((RelativeLayout) itemView.findViewById(R.id.second_column));
      viewGroups.add((RelativeLayout) itemView.findViewById(R.id.third_column));

      rootView.setOnClickListener(this);
    }

    /**
     * Each column's text is chosen by later rules overriding earlier ones: the padded value first,
     * then two-line, then lineIfNull, then divisor, and finally hh:mm for the sleep column.
     */
    public void bind(GlobalStatisticsModel model) {
      rootView.setTag(model);

      resetViews();

      // Text longer than 6 characters keeps its first 6 (an 8-character numeric date loses its
      // last 2), and its first letter is upper-cased unless the text is all digits.
      String text = dateFormat.format(new Date(model.getDate()));
      if (text.length() > 6) {
        text = text.substring(0, 6);
      }
      if (!TextUtils.isDigitsOnly(text)) {
        text = text.substring(0, 1).toUpperCase() + text.substring(1);
      }
      date.setText(text);

      String firstValue = formatValue(model.getGlobalStatisticItemFirst().getValue1());
      String secondValue = formatValue(model.getGlobalStatisticItemSecond().getValue1());
      String thirdValue = formatValue(model.getGlobalStatisticItemThird().getValue1());

      // A two-line item shows "value1/value2" without padding, for example 3 and 0 give "3/0", and
      // shows "-/-" only when both values are at most 0.
      if (model.getGlobalStatisticItemFirst().isTwoLine()) {
        if(model.getGlobalStatisticItemFirst().getValue1() <= 0 && model.getGlobalStatisticItemFirst().getValue2() <= 0) {
          firstValue = "-/-";
        } else {
          firstValue =
              model.getGlobalStatisticItemFirst().getValue1() + "/" + model.getGlobalStatisticItemFirst().getValue2();
        }
      }

      if (model.getGlobalStatisticItemSecond().isTwoLine()) {
        if(model.getGlobalStatisticItemSecond().getValue1() <= 0 && model.getGlobalStatisticItemSecond().getValue2() <= 0) {
          secondValue = "-/-";
        } else {
          secondValue =
              model.getGlobalStatisticItemSecond().getValue1() + "/" + model.getGlobalStatisticItemSecond().getValue2();
        }
      }

      if (model.getGlobalStatisticItemThird().isTwoLine()) {
        if(model.getGlobalStatisticItemThird().getValue1() <= 0 && model.getGlobalStatisticItemThird().getValue2() <= 0) {
          thirdValue = "-/-";
        } else {
          thirdValue =
              model.getGlobalStatisticItemThird().getValue1() + "/" + model.getGlobalStatisticItemThird().getValue2();
        }
      }

      // Shows value1 without padding, or "-" when it is 0 or negative.
      if (model.getGlobalStatisticItemFirst().isLineIfNull()) {
        firstValue = model.getGlobalStatisticItemFirst().getValue1() > 0 ? ""+model.getGlobalStatisticItemFirst().getValue1() : "-";
      }

      if (model.getGlobalStatisticItemSecond().isLineIfNull()) {
        secondValue = model.getGlobalStatisticItemSecond().getValue1() > 0 ? ""+model.getGlobalStatisticItemSecond().getValue1() : "-";
      }

      if (model.getGlobalStatisticItemThird().isLineIfNull()) {
        thirdValue = model.getGlobalStatisticItemThird().getValue1() > 0 ? ""+model.getGlobalStatisticItemThird().getValue1() : "-";
      }

      // A divisor other than 1 overrides every earlier choice: 1500 with a divisor of 1000 passes
      // 1.5 to formatFloat2.
      if (model.getGlobalStatisticItemFirst().getDivisor() != 1) {
        firstValue = ValsarexFormater.Companion.formatFloat2(((float) (model.getGlobalStatisticItemFirst().getValue1()))
            / model.getGlobalStatisticItemFirst().getDivisor());
      }

      if (model.getGlobalStatisticItemSecond().getDivisor() != 1) {
        secondValue = ValsarexFormater.Companion.formatFloat2((model.getGlobalStatisticItemSecond().getValue1())
            / ((float)model.getGlobalStatisticItemSecond().getDivisor()));
      }

      if (model.getGlobalStatisticItemThird().getDivisor() != 1) {
        thirdValue = ValsarexFormater.Companion.formatFloat2((model.getGlobalStatisticItemThird().getValue1())
            / ((float)model.getGlobalStatisticItemThird().getDivisor()));
      }



      first.setText(firstValue);
      second.setText(secondValue);
      third.setText(thirdValue);



      // Views are recycled, so all columns are shown again first. A column count of 1 hides
      // columns 2 and 3, a count of 2 hides column 3, and any other count shows all three.
      // INVISIBLE keeps the hidden columns' space, so the layout stays aligned.
      for (RelativeLayout group : viewGroups) {
        group.setVisibility(View.VISIBLE);
      }
      switch (model.getColumns()) {
        case 1:
          viewGroups.get(1).setVisibility(View.INVISIBLE);
          viewGroups.get(2).setVisibility(View.INVISIBLE);
          break;
        case 2:
          viewGroups.get(2).setVisibility(View.INVISIBLE);
          break;
      }

      // Differences are computed against the next row in the list
      int position = getAdapterPosition();
      if (position < list.size() - 1) {
        // Each difference is this row's value1 minus the next row's value1; for example, 1200
        // against 1000 gives 200.
        int currentFirstDifference = model.getGlobalStatisticItemFirst().getValue1() - list.get(position + 1).getGlobalStatisticItemFirst().getValue1();
        int currentSecondDifference = model.getGlobalStatisticItemSecond().getValue1() - list.get(position + 1).getGlobalStatisticItemSecond().getValue1();
        int currentThirdDifference = model.getGlobalStatisticItemThird().getValue1() - list.get(position + 1).getGlobalStatisticItemThird().getValue1();

        // These stay null unless the item is two-line, and the visibility check below relies on
        // that.
        Integer currentFirstDifference2 = null;
        Integer currentSecondDifference2 = null;
        Integer currentThirdDifference2 = null;

        if (model.getGlobalStatisticItemFirst().isTwoLine()) {
          currentFirstDifference2 = model.getGlobalStatisticItemFirst().getValue2() - list.get(position + 1).getGlobalStatisticItemFirst().getValue2();
        }

        if (model.getGlobalStatisticItemSecond().isTwoLine()) {
          currentSecondDifference2 = model.getGlobalStatisticItemSecond().getValue2() - list.get(position + 1).getGlobalStatisticItemSecond().getValue2();
        }

        if (model.getGlobalStatisticItemThird().isTwoLine()) {
          currentThirdDifference2 = model.getGlobalStatisticItemThird().getValue2() - list.get(position + 1).getGlobalStatisticItemThird().getValue2();
        }



        // A difference is hidden only when it is zero and the item is not two-line; two-line
        // differences are always shown.
        firstItemDifference.setVisibility((currentFirstDifference == 0 && currentFirstDifference2 == null) ? View.INVISIBLE : View.VISIBLE);
        secondItemDifference.setVisibility((currentSecondDifference == 0 && currentSecondDifference2 == null) ? View.INVISIBLE : View.VISIBLE);
        thirdItemDifference.setVisibility((currentThirdDifference == 0 && currentThirdDifference2 == null)? View.INVISIBLE : View.VISIBLE);


        // Two-line items start empty here and are filled by the value1/value2 branch below.
        String currentFirstDifferenceString = "";
          if (!model.getGlobalStatisticItemFirst().isTwoLine()) {
            currentFirstDifferenceString = formatDifference(currentFirstDifference, model.getGlobalStatisticItemFirst().getDivisor());
          }


        // With a divisor of 1, differences of 2 and -1 give "      +2/      -1", which the space
        // stripping below turns into "+2/-1".
        if (currentFirstDifference2 != null) {

          if(model.getGlobalStatisticItemFirst().getValue1() <= 0 && model.getGlobalStatisticItemFirst().getValue2() <= 0) {
            currentFirstDifferenceString = "-/-";
          } else {
            int divisor = model.getGlobalStatisticItemFirst().getDivisor();
            currentFirstDifferenceString =
                formatDifference(currentFirstDifference, divisor) + "/" + formatDifference(currentFirstDifference2, divisor);
          }

        }
        // Removes the padding that the %,8d style formats add, so a difference reads like "+200".
        if(currentFirstDifferenceString != null) {
          currentFirstDifferenceString = currentFirstDifferenceString.replace(" ", "");
        }
        firstItemDifference.setText(currentFirstDifferenceString);

        String currentSecondDifferenceString = "";
          if (!model.getGlobalStatisticItemSecond().isTwoLine()) {
            currentSecondDifferenceString = formatDifference(currentSecondDifference, model.getGlobalStatisticItemSecond().getDivisor());
          }
        if (currentSecondDifference2 != null) {

          if(model.getGlobalStatisticItemSecond().getValue1() <= 0 && model.getGlobalStatisticItemSecond().getValue2() <= 0) {
            currentSecondDifferenceString = "-/-";
          } else {
            int divisor = model.getGlobalStatisticItemSecond().getDivisor();
            currentSecondDifferenceString =
                formatDifference(currentSecondDifference, divisor) + "/" + formatDifference(currentSecondDifference2, divisor);
          }
        } if(currentSecondDifferenceString !=null)
        {
          currentSecondDifferenceString = currentSecondDifferenceString.replace(" ", "");
        }
        secondItemDifference.setText(currentSecondDifferenceString);

        String currentThirdDifferenceString = "";
          if (!model.getGlobalStatisticItemThird().isTwoLine()) {
            currentThirdDifferenceString = formatDifference(currentThirdDifference, model.getGlobalStatisticItemThird().getDivisor());
          }
        if (currentThirdDifference2 != null) {

          if(model.getGlobalStatisticItemThird().getValue1() <= 0 && model.getGlobalStatisticItemThird().getValue2() <= 0) {
            currentThirdDifferenceString = "-/-";
          } else {
            int divisor = model.getGlobalStatisticItemThird().getDivisor();
            currentThirdDifferenceString =
                formatDifference(currentThirdDifference, divisor) + "/" + formatDifference(currentThirdDifference2, divisor);
          }
        }

        if(currentThirdDifferenceString != null) {
          currentThirdDifferenceString = currentThirdDifferenceString.replace(" ", "");
        }

        thirdItemDifference.setText(currentThirdDifferenceString);

        // The sleep column replaces its difference text with a signed hh:mm; a zero difference
        // gives null, which TextView shows as empty text.
        switch (sleepColumnIndex) {
          case 0:{
            firstItemDifference.setText(formatTimeDifference(currentFirstDifference));
            break;
          }
          case 1: {
            secondItemDifference.setText(formatTimeDifference(currentSecondDifference));
            break;
          }
          case 2: {
            thirdItemDifference.setText(formatTimeDifference(currentThirdDifference));
            break;
          }
        }

        // Arrows are drawn only for the categories that drawDifference_iconForColumnWithIndex
        // accepts: up for a rise, down for a fall, and GONE for no change. Other columns only have
        // their image cleared.
        if (drawDifference_iconForColumnWithIndex(0)) {
          if (currentFirstDifference > 0) {
            first_item_difference_icon.setVisibility(View.VISIBLE);
            first_item_difference_icon.setImageResource(com.example.onboarding.R.drawable.arr_up);
          }
          else if(currentFirstDifference < 0) {
            first_item_difference_icon.setVisibility(View.VISIBLE);
            first_item_difference_icon.setImageResource(com.example.onboarding.R.drawable.arr_down);
          }
          else {
            first_item_difference_icon.setVisibility(View.GONE);
          }
        } else {
          first_item_difference_icon.setImageDrawable(null);
        }
        if (drawDifference_iconForColumnWithIndex(1)) {
          if (currentSecondDifference > 0) {
            second_item_difference_icon.setVisibility(View.VISIBLE);
            second_item_difference_icon.setImageResource(com.example.onboarding.R.drawable.arr_up);
          }
          else if(currentSecondDifference < 0) {
            second_item_difference_icon.setVisibility(View.VISIBLE);
            second_item_difference_icon.setImageResource(com.example.onboarding.R.drawable.arr_down);
          }
          else {
            second_item_difference_icon.setVisibility(View.GONE);
          }
        } else {
          second_item_difference_icon.setImageDrawable(null);
        }
        if (drawDifference_iconForColumnWithIndex(2)) {
          if (currentThirdDifference > 0) {
            third_item_difference_icon.setVisibility(View.VISIBLE);
            third_item_difference_icon.setImageResource(com.example.onboarding.R.drawable.arr_up);
          }
          else if(currentThirdDifference < 0) {
            third_item_difference_icon.setVisibility(View.VISIBLE);
            third_item_difference_icon.setImageResource(com.example.onboarding.R.drawable.arr_down);
          } else {
            third_item_difference_icon.setVisibility(View.GONE);
          }
        } else {
          third_item_difference_icon.setImageDrawable(null);
        }

      }

      // Runs on every row, including the last, and replaces whatever value text the sleep column
      // got above with hh:mm.
      switch (sleepColumnIndex) {
        case 0: {
          first.setText(formatTime(model.getGlobalStatisticItemFirst().getValue1()));
          break;
        }
        case 1:{
          second.setText(formatTime(model.getGlobalStatisticItemSecond().getValue1()));
          break;
        }
        case 2:{
          third.setText(formatTime(model.getGlobalStatisticItemThird().getValue1()));
          break;
        }
      }

      // A zero or negative lineIfNull item always shows "-" as its difference, even on the last
      // row and over any computed difference.
      if (model.getGlobalStatisticItemFirst().isLineIfNull() && model.getGlobalStatisticItemFirst().getValue1() <= 0) {
        firstItemDifference.setVisibility(View.VISIBLE);
        firstItemDifference.setText("-");
      }


      if (model.getGlobalStatisticItemSecond().isLineIfNull() && model.getGlobalStatisticItemSecond().getValue1() <= 0) {
        secondItemDifference.setVisibility(View.VISIBLE);
        secondItemDifference.setText("-");
      }

      if (model.getGlobalStatisticItemThird().isLineIfNull() && model.getGlobalStatisticItemThird().getValue1() <= 0) {
        thirdItemDifference.setVisibility(View.VISIBLE);
        thirdItemDifference.setText("-");
      }

    }

    /**
     * Both notifications ask for a rebind, and that rebind runs on a later layout pass, so it sees
     * the final selectedPosition. A click on the already selected row sets it back to -1 and
     * reports a deselection. The tag read here is the model that bind stored.
     */
    @Override public void onClick(View view) {
      notifyItemChanged(selectedPosition);
      selectedPosition = getLayoutPosition();
      notifyItemChanged(selectedPosition);
      if (view.isSelected()) {
        view.setSelected(false);
        selectedPosition = -1;
        listener.onItemDeselected();
      } else {
        listener.onItemSelected((GlobalStatisticsModel) view.getTag());
      }
    }

    /**
     * Returns false when the map is null, when the index has no category, or when the category is
     * none of the five listed names.
     */
    private boolean drawDifference_iconForColumnWithIndex(int index) {
      if(categoryMap != null) {
        String category = categoryMap.get(index);
        if(category != null && (category.equals("STEPS") || category.equals("WALKING") || category.equals("RUN") || category.equals("JUMPS") ||category.equals("DISTANCE") )) {
          return true;
        }
      }
      return false;
    }

    /**
     * With a divisor other than 1, the result is formatFloat2 of the quotient and this code adds
     * no sign; otherwise the value is signed and padded.
     */
    private String formatDifference(int value, int divisor) {
      if (divisor != 1) {
        return ValsarexFormater.Companion.formatFloat2(value/(float)divisor);
      }
      return String.format(Locale.getDefault(), DIFFERENCE_FORMAT, value);
    }

    /**
     * Turns minutes into hh:mm: 135 becomes 2 hours and 15 minutes, shown as "02:15"; 0 becomes
     * "--:--".
     */
    private String formatTime(int time) {
      if(time != 0) {
        long hours = TimeUnit.MINUTES.toHours(time);
        long minutes = time - TimeUnit.HOURS.toMinutes(hours);
        return String.format(Locale.getDefault(), "%02d:%02d", hours,
            minutes);
      }else {
        return "--:--";
      }
    }

    /**
     * Formats the absolute value and puts the sign in front, so -90 gives "-01:30"; 0 gives null.
     */
    private String formatTimeDifference(int time) {
      if(time != 0) {
        StringBuilder stringBuilder = new StringBuilder(formatTime(Math.abs(time)));
        if(time < 0) {
          stringBuilder.insert(0, "-");
        }else {
          stringBuilder.insert(0, "+");
        }
        return  stringBuilder.toString();
      }else {
        return null;
      }
    }

    private String formatValue(int value) {
      return String.format(Locale.getDefault(), VALUE_FORMAT, value);
    }

    /**
     * Runs at the start of every bind, so a recycled view used for the last row does not keep an
     * old difference on screen.
     */
    private void resetViews() {
      firstItemDifference.setVisibility(View.GONE);
      secondItemDifference.setVisibility(View.GONE);
      thirdItemDifference.setVisibility(View.GONE);
    }
  }
}

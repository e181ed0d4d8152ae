/*
 * Shows global statistics for up to three chosen categories, either as a scrolling table
 * (RecyclerView with GlobalStatisticsAdapter) or as a horizontally dragged combined bar and line
 * chart. A GlobalStatisticsPresenter drives the screen through the IGlobalStatisticsView
 * callbacks, and the fragment forwards clicks, row selection, chart taps and load-more requests
 * back to it instead of changing the screen itself. The current mode is read from the static
 * GlobalStatisticsPresenter.getViewType(). The selected day is held in two places, the adapter's
 * selected row and the chart line renderer's selected entry, and chart positions are indexes into
 * the adapter's reversed model list. showLoadedCategories must run before setLineChartData for any
 * lines to be built, because it fills the category count and the per-category colors that the
 * chart builder reads.
 */
package com.quadaza.presentationLayer.statistics.global;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.quadaza.domainLayer.statistics.models.CategoryModel;
import com.quadaza.domainLayer.statistics.models.GlobalStatisticsModel;
import com.quadaza.presentationLayer.statistics.global.adapters.GlobalStatisticsAdapter;
import com.quadaza.presentationLayer.statistics.global.adapters.OnLoadMoreListener;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.barchart.GradientChartColorPrefs;
import com.obletix.barchart.StatisticYAxisRenderer;
import com.obletix.linechart.CircleBySelectLineChartRenderer;
import com.obletix.linechart.CombinedChartWithScroll;
import com.obletix.linechart.GlobalStatisticFillFormatter;
import com.obletix.linechart.ScrollXAxisRendererBarChart;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GlobalStatisticsFrg extends Fragment implements IGlobalStatisticsView, View.OnClickListener {
    public static final String FRAGMENT_TAG = "GlobalStatisticsFrg";
    public static final String TAG = "GlobalStatisticsFrg";
    public static final int VIEW_TYPE_TABLE = 0;
    public static final int VIEW_TYPE_CHART = 1;
    public static final int PERIOD_TYPE_DAY = 0;
    public static final int PERIOD_TYPE_MONTH = 1;
    /**
     * Attribute key shared by every analytics event this fragment logs, so each log overwrites the
     * same attribute on globalStatistic.
     */
    private static String contentType = "ContentType";

    /**
     * The chart shows six one-value stripes per screen: VALUES_PER_SCREEN = 6 * 1 = 6 fixes both
     * the visible x range and the label count, and VALUES_PER_STRIPE goes to the x axis renderer.
     */
    public static final int STRIPES_PER_SCREEN = 6;
    public static final int VALUES_PER_STRIPE = 1;
    public static final int VALUES_PER_SCREEN = STRIPES_PER_SCREEN * VALUES_PER_STRIPE;
    private GlobalStatisticsPresenter presenter;
    private ScrollXAxisRendererBarChart xAxisRenderer;
    private GlobalStatisticsAdapter adapter;

    // views
    private AppBarLayout appBarLayout;
    private CombinedChartWithScroll combinedChart;
    private GridLayout gridLayout;
    private ProgressBar progressBar;
    /**
     * The per-category view arrays all have MAX_DATA_SET_COUNT (3) slots and are indexed by
     * category position, so slot i always belongs to the i-th loaded category.
     */
    private TextView[] image_titles = new TextView[3];
    private CustomTextView emptyView;

    private ImageView[] images = new ImageView[3];
    private RecyclerView recyclerView;
    /**
     * Null until onCreateOptionsMenu runs, which is why the icon setters check it before use.
     */
    private MenuItem itemShowAs;
    private CardView showOnGraphView;
    private CardView showInTableView;

    private CustomTextView[] titles = new CustomTextView[3];
    private CustomTextView[] units = new CustomTextView[3];

    /**
     * Bounds the line-building loop in setLineChartData; -1 means no categories have been loaded
     * yet.
     */
    private int selectedCategoriesCount = -1;
    /**
     * Rebuilt in showLoadedCategories so that colors.get(i) matches category i when lines are
     * drawn.
     */
    private ArrayList<Integer> colors = new ArrayList<>();
    private static final int MAX_DATA_SET_COUNT = 3;
    private FrameLayout frameLayout;
    /**
     * Created once in onCreate and reused; putCustomAttribute changes it in place before each log.
     */
    private CustomEvent globalStatistic;

    /**
     * Arguments are empty; the Bundle is set so later code can add to getArguments() without a
     * null check.
     */
    public static GlobalStatisticsFrg newInstance() {
        Bundle args = new Bundle();
        GlobalStatisticsFrg fragment = new GlobalStatisticsFrg();
        fragment.setArguments(args);
        return fragment;
    }

    public GlobalStatisticsFrg() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHasOptionsMenu is needed for onCreateOptionsMenu to be called, and that call applies
        // the initial view mode.
        globalStatistic = new CustomEvent("Global Statistic");
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_global_statistics, container, false);

        // initViews must run first because the setup methods that follow read the view fields it
        // assigns.
        initViews(view);
        setupToolbar();
        setupRecyclerView();
        setupLineChart();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ValsarexAnalytics.Companion.logContentView("Global Stats Scene");

        // The presenter survives view recreation, for example after returning from the categories
        // picker on the back stack, and is reattached to each new view.
        if (presenter == null) {
            presenter = new GlobalStatisticsPresenter();
        }
        presenter.attachView(this);
        // Each new view resets the period to days and reloads before logging which visualisation
        // is active.
        loadData();
        sendEventToFabricOnTypeOfVisualisation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with attachView in onViewCreated so the presenter does not call back into a
        // destroyed view.
        presenter.detachView();
    }

    @Override
    public void onStart() {
        // Asks for fresh data whenever the fragment becomes visible again; on the first start this
        // follows the load already made in onViewCreated.
        super.onStart();
        if (presenter != null) {
            presenter.tryLoadAndUpdateStatisticsData();
        }
    }

    @Override
    public void adapterSetLoaded() {
        adapter.setLoaded();
    }

    @Override
    public void changeStatisticsData(List<GlobalStatisticsModel> data) {
        // Table and chart are rebuilt from the same list, and scrolling is turned back on because
        // the empty-state methods turn it off.
        adapter.setData(data);
        setLineChartData(data);
        enableAppBarScrolling();
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.categories_selection: {
                // The picker replaces this fragment and goes on the back stack, so going back
                // destroys it and recreates this view, which reattaches the presenter and reloads.
                CategoriesPickerFrg categoriesPickerFrg = CategoriesPickerFrg.newInstance();
                getActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(CategoriesPickerFrg.FRAGMENT_TAG)
                        .replace(R.id.fragment_container, categoriesPickerFrg, CategoriesPickerFrg.FRAGMENT_TAG)
                        .commit();
                break;
            }
            case R.id.showInTable_control:
                // The chosen mode is logged before the presenter is asked to switch to it.
                Answers.getInstance().logCustom(
                        globalStatistic
                                .putCustomAttribute(contentType, "таблица"));
                presenter.tryChangeViewType(VIEW_TYPE_TABLE);
                break;
            case R.id.showOnGraph_control:
                Answers.getInstance().logCustom(
                        globalStatistic
                                .putCustomAttribute(contentType, "график"));
                presenter.tryChangeViewType(VIEW_TYPE_CHART);
                break;
            case R.id.close_showOnGraph:
            // Both close buttons on the selection cards clear the selection through the presenter,
            // which then calls removeSelectedStatisticModel.
            case R.id.close_showInTable:
                if (presenter != null) {
                    presenter.tryRemoveSelectedStatisticModel();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.global_statistic_menu, menu);
        // The item is captured before updateViewWithType so the icon and title for the current
        // mode can be applied; this call also switches the visible layout to that mode.
        itemShowAs = menu.findItem(R.id.global_statistics_change_mode);
        updateViewWithType();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                // The toolbar up arrow behaves like the system back button.
                case android.R.id.home:
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    return true;
                case R.id.global_statistics_change_mode:
                    // The event is logged from the stored visualisation preference after the
                    // presenter has switched modes.
                    presenter.switchDisplayRegime();
                    sendEventToFabricOnTypeOfVisualisation();
                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void removeSelectedStatisticModel() {
        // Hides only the card for the current mode: the "show on graph" card in table mode, the
        // "show in table" card in chart mode; the adapter row and chart entry are left to the
        // presenter.
        switch (GlobalStatisticsPresenter.getViewType()) {
            case VIEW_TYPE_TABLE:
                showOnGraphView.setVisibility(View.GONE);
                break;
            case VIEW_TYPE_CHART:
                showInTableView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void setSelectedStatisticModel(final GlobalStatisticsModel chosenModel) {
        // Each mode offers a card that jumps to the other mode for the chosen day.
        switch (GlobalStatisticsPresenter.getViewType()) {
            case VIEW_TYPE_TABLE:
                showOnGraphView.setVisibility(View.VISIBLE);
                break;
            case VIEW_TYPE_CHART:
                showInTableView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Keeps the table and the chart pointing at the same model; an index of -1 from the lookup
        // clears the chart selection.
        adapter.setSelectedRow(chosenModel);
        lineChartSetSelected(getSelectedIndexFromAdapterForChart(chosenModel));
    }

    @Override
    public void showChartView() {
        // Table widgets are hidden first; the 16dp margin and expanded app bar set up the header
        // for chart mode.
        gridLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        showOnGraphView.setVisibility(View.GONE);

        addMarginBelowCategories();
        appBarLayout.setExpanded(true);

        combinedChart.setVisibility(View.VISIBLE);
        // The card is shown when either the table or the chart still holds a selection.
        showInTableView.setVisibility(isHaveSelectedItem() ? View.VISIBLE : View.GONE);
        if (combinedChart.getRenderer() != null) {
            // Relies on sub-renderer 1 being the CircleBySelectLineChartRenderer, following the
            // BAR-then-LINE draw order set in setupLineChart.
            final Entry selectedEntry = ((CircleBySelectLineChartRenderer) ((CombinedChartRenderer) combinedChart.
                    getRenderer()).getSubRenderer(1)).getSelectedEntry();
            // Moving the viewport is posted so it runs after the chart, just made visible, has
            // been laid out.
            combinedChart.post(new Runnable() {
                @Override
                public void run() {
                    if (selectedEntry != null) {
                        combinedChart.moveViewToX(selectedEntry.getX());
                    }
                }
            });
        }
    }

    @Override
    public void showEmptyCategories() {
        // Scrolling is pinned so the header does not collapse over a screen with nothing to
        // scroll.
        emptyView.setText(R.string.statistics_global_empty_categories_view);
        emptyView.setVisibility(View.VISIBLE);
        disableAppBarScrolling();
    }

    @Override
    public void showEmptyStatistics() {
        emptyView.setText(R.string.statistics_global_empty_statistics_view);
        emptyView.setVisibility(View.VISIBLE);
        disableAppBarScrolling();
    }

    @Override
    public void showErrorServer() {
        // The message is a literal string rather than a string resource.
        Toast.makeText(getContext(), "Ошибка загрузки с интернета попробуйте снова", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showIconShowAsChart() {
        if (itemShowAs != null) {
            itemShowAs.setIcon(R.drawable.ic_table_graphic);
            itemShowAs.setTitle("Показать на графике");
        }
    }

    @Override
    public void showIconShowAsTable() {
        if (itemShowAs != null) {
            itemShowAs.setIcon(R.drawable.ic_table_view);
            itemShowAs.setTitle("Показать в таблице");
        }
    }

    @Override
    public void showLoadedCategories(List<CategoryModel> data) {
        // Maps column position to category key for the adapter, for example {0: first key, 1:
        // second key, 2: third key}.
        HashMap<Integer, String> map = new HashMap<>();

        // The list must hold at most three categories, since the view arrays have three slots.
        selectedCategoriesCount = data.size();
        colors.clear();

        int sleepIndex = -1;

        for (int i = 0; i < data.size(); i++) {
            CategoryModel model = data.get(i);
            titles[i].setText(model.getIconTitle());
            units[i].setText(model.getUnits());
            images[i].setImageResource(model.getIconId());
            // When a category has no icon (id 0) its title text is shown in the image slot
            // instead.
            if (model.getIconId() == 0)
                image_titles[i].setText(model.getIconTitle());
            int color = ContextCompat.getColor(getContext(), model.getColorId());
            colors.add(color);
            titles[i].setTextColor(color);
            image_titles[i].setTextColor(color);

            // For example, if the second of three categories is SLEEP, sleepIndex becomes 1; with
            // none it stays -1 and the adapter gets -1.
            if (model.getCategory().equals("SLEEP")) {
                sleepIndex = data.indexOf(model);
            }
            map.put(i, model.getCategory());
        }
        adapter.setSleepColumnIndex(sleepIndex);
        adapter.setCategoryMap(map);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTableView() {
        // Chart widgets are hidden and the bottom margin removed before the table is shown.
        combinedChart.setVisibility(View.GONE);
        showInTableView.setVisibility(View.GONE);

        removeMarginBelowCategories();

        gridLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        // Rebinds rows that may have changed selection while the table was hidden.
        adapter.notifyDataSetChanged();

        showOnGraphView.setVisibility(isHaveSelectedItem() ? View.VISIBLE : View.GONE);

        // A position of -1 means no row is selected.
        int selectedPosition = adapter.getSelectedPosition();
        recyclerView.scrollToPosition(selectedPosition);

        // Counts rows from the selected one to the end, e.g. 30 rows with row 27 selected gives 3,
        // which is within the last five, so the app bar is collapsed; with no selection the app
        // bar is expanded.
        int currentPosition = adapter.getSize() - selectedPosition;
        if (currentPosition <= 5 && selectedPosition >= 0) {
            appBarLayout.setExpanded(false);
        } else {
            appBarLayout.setExpanded(true);
        }
    }

    @Override
    public void updateStatistics() {
        if (presenter != null) {
            presenter.tryLoadAndUpdateStatisticsData();
        }
    }

    @Override
    public void updateViewWithType() {
        // Chart mode pins the app bar; table mode lets it scroll away with the rows.
        if (GlobalStatisticsPresenter.getViewType() == VIEW_TYPE_CHART) {
            showChartView();
            showIconShowAsTable();
            disableAppBarScrolling();
        } else {
            showTableView();
            showIconShowAsChart();
            enableAppBarScrolling();
        }
    }

    private void addMarginBelowCategories() {
        // 16dp converted to pixels, e.g. 32px at density 2.0, rounded below.
        float marginPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        // The params object is changed in place, so the new size and margin apply on the next
        // layout pass, such as the one set off by the visibility changes around this call.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) frameLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.bottomMargin = Math.round(marginPx);
    }

    private void disableAppBarScrolling() {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) frameLayout.getLayoutParams();
        // Zero flags keep the category header fixed when the content scrolls.
        layoutParams.setScrollFlags(0);
    }

    private void enableAppBarScrolling() {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) frameLayout.getLayoutParams();
        // SCROLL lets the header leave with the content and ENTER_ALWAYS brings it back on any
        // downward scroll.
        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    }

    private int getSelectedIndexFromAdapterForChart(GlobalStatisticsModel chosenModel) {
        // Chart x positions follow the adapter's reversed order; indexOf returns -1 for a model
        // not in the list.
        List<GlobalStatisticsModel> result = adapter.getReversedModels();
        return result.indexOf(chosenModel);
    }

    private void initViews(@NonNull View view) {
        appBarLayout = view.findViewById(R.id.appbar);
        gridLayout = view.findViewById(R.id.grid);
        frameLayout = view.findViewById(R.id.frame_layout);
        progressBar = view.findViewById(R.id.progressBar);
        emptyView = view.findViewById(R.id.recyclerview_empty);

        recyclerView = view.findViewById(R.id.recyclerview);
        combinedChart = view.findViewById(R.id.line_chart);
        showOnGraphView = view.findViewById(R.id.card_showOnGraph);
        showInTableView = view.findViewById(R.id.card_showInTable);

        // Both selection cards start hidden until a selection exists.
        showOnGraphView.setVisibility(View.GONE);
        showInTableView.setVisibility(View.GONE);

        int[] title = new int[]{R.id.title1, R.id.title2, R.id.title3};
        int[] units = new int[]{R.id.units1, R.id.units2, R.id.units3};
        int[] imageId = new int[]{R.id.image1, R.id.image2, R.id.image3};
        int[] image_titleIds = new int[]{R.id.image1_title, R.id.image2_title, R.id.image3_title};

        // Binds the three category slots in order; the id arrays must have MAX_DATA_SET_COUNT
        // entries each.
        for (int i = 0; i < MAX_DATA_SET_COUNT; i++) {
            this.titles[i] = view.findViewById(title[i]);
            this.units[i] = view.findViewById(units[i]);
            this.images[i] = view.findViewById(imageId[i]);
            this.image_titles[i] = view.findViewById(image_titleIds[i]);
        }

        CardView categories_selection = view.findViewById(R.id.categories_selection);

        TextView showOnGraph_control = view.findViewById(R.id.showOnGraph_control);
        TextView showInTable_control = view.findViewById(R.id.showInTable_control);

        ImageView closeShowOnGraph = view.findViewById(R.id.close_showOnGraph);
        ImageView closeShowInTable = view.findViewById(R.id.close_showInTable);

        categories_selection.setOnClickListener(this);
        showOnGraph_control.setOnClickListener(this);
        showInTable_control.setOnClickListener(this);
        closeShowOnGraph.setOnClickListener(this);
        closeShowInTable.setOnClickListener(this);
    }

    private boolean isHaveSelectedItem() {
        // && binds tighter than ||, so this is true when the adapter has a row, or when the chart
        // renderer exists and its line renderer holds an entry.
        return adapter.getSelectedPosition() > -1
                || combinedChart.getRenderer() != null
                && ((CircleBySelectLineChartRenderer) ((CombinedChartRenderer) combinedChart.
                getRenderer()).getSubRenderer(1)).getSelectedEntry() != null;
    }

    private void lineChartSetSelected(int index) {
        if (combinedChart.getRenderer() == null) {
            return;
        }
        // A negative index, e.g. -1 from getSelectedIndexFromAdapterForChart, clears the highlight
        // and the selected entry.
        if (index < 0) {
            CircleBySelectLineChartRenderer renderer = (CircleBySelectLineChartRenderer) ((CombinedChartRenderer)
                    combinedChart.getRenderer()).getSubRenderer(1);
            int SELECTED_RADIUS_DP = 6;
            // The cast truncates the pixel value, and a result of 0 is raised to 1px so the
            // selection circle stays visible.
            int radius = (int) Utils.convertDpToPixel(SELECTED_RADIUS_DP);
            renderer.setSelectedCircleRadiusPx(radius == 0 ? 1 : radius);
            int SELECTED_CIRCLE_HOLE_RADIUS_DP = 3;
            int holeRadius = (int) Utils.convertDpToPixel(SELECTED_CIRCLE_HOLE_RADIUS_DP);
            renderer.setSelectedCircleHoleRadiusPx(holeRadius == 0 ? 1 : holeRadius);
            combinedChart.highlightValue(null);
            renderer.setSelectedEntry(null);
        } else {
            CircleBySelectLineChartRenderer renderer = (CircleBySelectLineChartRenderer) ((CombinedChartRenderer)
                    combinedChart.getRenderer()).getSubRenderer(1);
            int SELECTED_RADIUS_DP = 6;
            int radius = (int) Utils.convertDpToPixel(SELECTED_RADIUS_DP);
            renderer.setSelectedCircleRadiusPx(radius == 0 ? 1 : radius);
            int SELECTED_CIRCLE_HOLE_RADIUS_DP = 3;
            int holeRadius = (int) Utils.convertDpToPixel(SELECTED_CIRCLE_HOLE_RADIUS_DP);
            renderer.setSelectedCircleHoleRadiusPx(holeRadius == 0 ? 1 : holeRadius);
            // The entry is taken from the data set with the most entries in the combined data.
            Entry selectedEntry = ((IBarLineScatterCandleBubbleDataSet) combinedChart.getData().
                    getMaxEntryCountSet()).getEntryForIndex(index);
            renderer.setSelectedEntry(selectedEntry);

            // The highlight uses the bar's x at the same index, e.g. index 2 gives x = 1.5.
            Highlight highlight = new Highlight(combinedChart.getData().getBarData().getMaxEntryCountSet().
                    getEntryForIndex(index).getX(), 0);
            highlight.setDataIndex(1);
            // Passing false does not fire the selection listener, so a selection coming from the
            // presenter does not loop back into it.
            combinedChart.highlightValue(highlight, false);
        }
        // Redraws the chart with the changed selection.
        combinedChart.invalidate();
    }

    private void loadData() {
        if (presenter != null) {
            // Period is set before loading so the first load uses days.
            presenter.tryChangePeriodType(PERIOD_TYPE_DAY);
            presenter.tryLoadAndUpdateStatisticsData();
        }
    }

    private void removeMarginBelowCategories() {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) frameLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.bottomMargin = 0;
    }

    private void sendEventToFabricOnTypeOfVisualisation() {
        // Any stored value other than the two view types logs nothing.
        if (Prefs.GLOBAL_STATISTICS_VISUALISATION.getInt() == VIEW_TYPE_CHART) {
            Answers.getInstance().logCustom(
                    globalStatistic
                            .putCustomAttribute(contentType, "график"));
        } else if (Prefs.GLOBAL_STATISTICS_VISUALISATION.getInt() == VIEW_TYPE_TABLE) {
            Answers.getInstance().logCustom(
                    globalStatistic
                            .putCustomAttribute(contentType, "таблица"));
        }
    }

    private void setLineChartData(List<GlobalStatisticsModel> data) {
        // Clears touch tracking left over from the previous data set.
        combinedChart.resetTracking();

        final ArrayList<String> xVals = new ArrayList<>();
        ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
        ArrayList<Entry> valueSet1 = new ArrayList<>();
        ArrayList<Entry> valueSet2 = new ArrayList<>();
        ArrayList<Entry> valueSet3 = new ArrayList<>();
        ArrayList<Entry> valueSetTwoLines = new ArrayList<>();
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        // A category is drawn with a second line when any of its rows is two-line.
        boolean[] twoLines = new boolean[3];

        DateFormat df = GlobalStatisticsAdapter.provideDateFormat();

        // Date labels follow list order, so label k belongs to row k.
        for (int i = 0; i < data.size(); i++) {
            xVals.add(df.format(data.get(i).getDate()));
        }

        for (int i = 0; i < data.size(); i++) {
            // Row i is drawn at x = i - 0.5, e.g. three rows at -0.5, 0.5 and 1.5, and every set
            // uses the same x for a row.
            float val1 = i - 0.5f;
            valueSet1.add(new Entry(val1, data.get(i).getGlobalStatisticItemFirst().getValue1()));

            float val2 = i - 0.5f;
            valueSet2.add(new Entry(val2, data.get(i).getGlobalStatisticItemSecond().getValue1()));


            float val3 = i - 0.5f;
            valueSet3.add(new Entry(val3, data.get(i).getGlobalStatisticItemThird().getValue1()));

            // Reassigned by each two-line category in turn, so the bar height uses the last one of
            // the three that has a second value.
            int twoLineValue = 0;


            if (data.get(i).getGlobalStatisticItemFirst().isTwoLine()) {
                twoLineValue = data.get(i).getGlobalStatisticItemFirst().getValue2();
                valueSetTwoLines.add(new Entry(val1, twoLineValue));
                twoLines[0] = true;
            }

            if (data.get(i).getGlobalStatisticItemSecond().isTwoLine()) {
                twoLineValue = data.get(i).getGlobalStatisticItemSecond().getValue2();
                valueSetTwoLines.add(new Entry(val2, twoLineValue));
                twoLines[1] = true;
            }

            if (data.get(i).getGlobalStatisticItemThird().isTwoLine()) {
                twoLineValue = data.get(i).getGlobalStatisticItemThird().getValue2();
                valueSetTwoLines.add(new Entry(val3, twoLineValue));
                twoLines[2] = true;
            }

            // The bar is as tall as the largest value of that row, e.g. values 4, 7, 5 and a
            // second value 9 give 9.
            float maxVal = Math.max(Math.max(data.get(i).getGlobalStatisticItemFirst().getValue1(),
                    data.get(i).getGlobalStatisticItemSecond().getValue1()),
                    Math.max(data.get(i).getGlobalStatisticItemThird().getValue1(), twoLineValue));
            barEntries.add(new BarEntry(val3, maxVal));
        }

        // With three rows the axis ends at 1.7; setupLineChart starts it at -0.7.
        combinedChart.getXAxis().setAxisMaxValue(data.size() - 1.3f);
        BarDataSet set1 = new BarDataSet(barEntries, "Bar DataSet");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarData barData = new BarData();
        barData.addDataSet(set1);
        // A 0.5-wide bar centred at x - 0.5 spans from x - 0.75 to x - 0.25.
        float barWidth = 0.5f;
        barData.setBarWidth(barWidth);
        barData.setDrawValues(false);
        // Bars are the only highlightable data, so taps resolve to bar entries.
        barData.setHighlightEnabled(true);

        // Stays -1 until showLoadedCategories runs, so before categories arrive only the bar set
        // is built.
        for (int i = 0; i < selectedCategoriesCount; i++) {
            LineDataSet d;
            LineDataSet secondLineSet = null;

            if (i == 0) {
                // The labels are not displayed, since the legend is disabled in setupLineChart.
                d = new LineDataSet(valueSet1, "Pressure diastolic  " + (i + 1));
                if (twoLines[0])
                    secondLineSet = new LineDataSet(valueSetTwoLines, "Pressure diastolic " + (i + 1));
            } else if (i == 1) {
                d = new LineDataSet(valueSet2, "Pressure diastolic " + (i + 1));
                if (twoLines[1])
                    secondLineSet = new LineDataSet(valueSetTwoLines, "Pressure diastolic " + (i + 1));
            } else {
                d = new LineDataSet(valueSet3, "DataSet " + (i + 1));
                if (twoLines[2])
                    secondLineSet = new LineDataSet(valueSetTwoLines, "Pressure diastolic " + (i + 1));
            }

            d.setLineWidth(2.0f);
            d.setCubicIntensity(1f);
            d.setDrawCircles(true);
            // colors holds one entry per category. The second line has its own color.
            d.setColor(colors.get(i));
            d.setCircleColor(colors.get(i));
            d.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            // Highlighting is off on every line set, so taps go to the bars, which onValueSelected
            // maps back to rows.
            d.setHighlightEnabled(false);
            // The small default circles keep points faint; the selected point is drawn larger by
            // the line renderer.
            d.setCircleRadius(0.6f);
            d.setCircleHoleRadius(0.6f);
            iLineDataSets.add(d);

            if (secondLineSet != null) {
                // The fill is drawn between this line and its second line, whose set is passed to
                // the fill formatter.
                d.setDrawFilled(true);
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{Color.parseColor("#15df5f5d"), Color.parseColor("#157a96de"), Color.parseColor("#157a96de")});
                gd.setCornerRadius(0f);
                d.setFillDrawable(gd);
                d.setFillFormatter(new GlobalStatisticFillFormatter(secondLineSet));

                secondLineSet.setLineWidth(2.0f);
                secondLineSet.setCubicIntensity(1f);
                secondLineSet.setDrawCircles(true);
                secondLineSet.setColor(ContextCompat.getColor(getContext(), R.color.sleep_deep));
                secondLineSet.setCircleColor(ContextCompat.getColor(getContext(), R.color.sleep_deep));
                secondLineSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                secondLineSet.setHighlightEnabled(false);
                secondLineSet.setCircleRadius(0.6f);
                secondLineSet.setCircleHoleRadius(0.6f);
                iLineDataSets.add(secondLineSet);
            }
        }

        LineData lineData = new LineData(iLineDataSets);
        // Disabling highlight on the whole line data too keeps tap handling on bar data.
        lineData.setHighlightEnabled(false);
        lineData.setDrawValues(false);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);
        combinedData.setData(lineData);

        combinedChart.getXAxis().setValueFormatter(new AxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an axis value to a date index by offset from the first bar, e.g. with xMin
                // -0.5 a value of 1.5 gives (int) 2.0 = 2; the cast truncates toward zero, so -0.9
                // gives -0.4 and index 0.
                int formatPos = (int) (value - combinedChart.getCombinedData().getBarData().getXMin());
                if (formatPos > -1 && formatPos < xVals.size()) {
                    return xVals.get(formatPos);
                }
                // Values beyond the list, such as past the last row, show the literal "error".
                return "error";
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });

        combinedChart.setDataAndColors(combinedData, GradientChartColorPrefs.getNoColorInstance());
        // Equal minimum and maximum lock the viewport to exactly six x units, so the chart can be
        // dragged but never zoomed.
        combinedChart.setVisibleXRangeMaximum(VALUES_PER_SCREEN);
        combinedChart.setVisibleXRangeMinimum(VALUES_PER_SCREEN);
        // A tap counts when it lands within 200dp of an entry.
        combinedChart.setMaxHighlightDistance(200f);
        combinedChart.invalidate();
    }

    private void setupLineChart() {
        // An empty no-data text keeps the chart blank before data arrives.
        combinedChart.setNoDataText("");
        combinedChart.setDescription("");

        combinedChart.setDrawBorders(false);
        combinedChart.setDrawGridBackground(false);
        combinedChart.setDrawBarShadow(false);
        combinedChart.setDoubleTapToZoomEnabled(false);

        // draw bars behind lines
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE,
                CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE,
                CombinedChart.DrawOrder.SCATTER
        });

        YAxis leftAxis = combinedChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        // Both y axes are disabled; values appear only through bar and line heights.
        leftAxis.setEnabled(false);

        YAxis rightAxis = combinedChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);

        combinedChart.setTouchEnabled(true);
        combinedChart.setDragEnabled(true);
        // Dragging stays on with scaling and pinch zoom off, so the chart only scrolls
        // horizontally.
        combinedChart.setScaleEnabled(false);
        combinedChart.setPinchZoom(false);
        // Lets the first and last columns be dragged 10dp past the edge.
        combinedChart.getViewPortHandler().setDragOffsetX(Utils.convertDpToPixel(10f));

        Legend l = combinedChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setEnabled(false);

        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        // The first bar is centred at -0.5, so the axis starts 0.2 before it.
        xAxis.setAxisMinValue(-0.7f);

        // Granularity 1 places grid lines at whole numbers, midway between rows; centred labels
        // fall inside each stripe.
        xAxis.setGranularity(1f);

        xAxis.setCenterAxisLabels(true);
        xAxis.setLabelCount(VALUES_PER_SCREEN);

        combinedChart.getLegend().setEnabled(false);

        // The renderer gets the background color, a stripe color and VALUES_PER_STRIPE to draw the
        // stripes.
        xAxisRenderer = new ScrollXAxisRendererBarChart(
                combinedChart.getViewPortHandler(), combinedChart.getXAxis(), combinedChart.getTransformer(YAxis.AxisDependency.LEFT),
                combinedChart, getResources().getColor(R.color.bg), Color.parseColor("#80fafafa"), VALUES_PER_STRIPE);

        combinedChart.setXAxisRenderer(xAxisRenderer);
        combinedChart.setRendererLeftYAxis(new StatisticYAxisRenderer(combinedChart.getViewPortHandler(), combinedChart.getAxisLeft(),
                combinedChart.getTransformer(YAxis.AxisDependency.LEFT), Collections.EMPTY_LIST));

        // Minimal offsets let the plot area fill the width; the extra bottom offset leaves room
        // for the labels.
        combinedChart.setMinOffset(0);
        combinedChart.setExtraBottomOffset(15);
        combinedChart.setExtraLeftOffset(2);
        combinedChart.setExtraRightOffset(2);

        combinedChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry selectedEntry, Highlight h) {
                if (selectedEntry == null) {
                    return;
                }

                if (presenter != null) {
                    // The same reversed order is used by getSelectedIndexFromAdapterForChart, so
                    // bar index i is model i here.
                    List<GlobalStatisticsModel> models = adapter.getReversedModels();
                    IBarDataSet dataSet = combinedChart.getData().getBarData().getMaxEntryCountSet();
                    GlobalStatisticsModel chosenModel;
                    // If no bar is within 0.1 of the tapped entry, the index stays 0 and the first
                    // model is chosen.
                    int index = 0;

                    // find the bar whose x is within 0.1 of the selected entry
                    for (int i = 0; i < dataSet.getEntryCount(); i++) {

                        if ((selectedEntry.getX() >= dataSet.getEntryForIndex(i).getX() &&
                                (selectedEntry.getX() - dataSet.getEntryForIndex(i).getX() < 0.1))
                                || (selectedEntry.getX() <= dataSet.getEntryForIndex(i).getX() &&
                                (dataSet.getEntryForIndex(i).getX() - selectedEntry.getX() < 0.1))) {
                            index = i;
                            break;
                        }
                    }
                    // E.g. a tap on the bar at x = 1.5 matches i = 2 and selects models.get(2).
                    chosenModel = models.get(index);
                    // The presenter answers with setSelectedStatisticModel, which updates both
                    // table and chart.
                    presenter.trySetSelectedStatisticModel(chosenModel);
                }
            }

            @Override
            public void onNothingSelected() {
                if (presenter != null) {
                    // Tapping empty space clears the selection through the presenter.
                    presenter.tryRemoveSelectedStatisticModel();
                }
            }
        });

        combinedChart.invalidate();
    }

    private void setupRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Row changes do not alter the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);

        adapter = new GlobalStatisticsAdapter(getContext(), recyclerView);

        // Row taps go through the presenter, which then calls setSelectedStatisticModel or
        // removeSelectedStatisticModel to update both views.
        adapter.setListener(new GlobalStatisticsAdapter.OnItemSelectedListener() {

            @Override
            public void onItemSelected(GlobalStatisticsModel chosenModel) {
                if (presenter != null) {
                    presenter.trySetSelectedStatisticModel(chosenModel);
                }
            }

            @Override
            public void onItemDeselected() {
                if (presenter != null) {
                    presenter.tryRemoveSelectedStatisticModel();
                }

            }
        });

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The spinner is shown before asking for the next page; hideProgress is left to
                // the presenter.
                showProgress();
                presenter.loadMore();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void setupToolbar() {
        // The host may not be attached or may have no support action bar, so both are checked.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.statistics_global_title);
            }
        }
    }

    /**
     * Source-only IntDef for lint checks on int values that must be a view type.
     */
    @IntDef({VIEW_TYPE_TABLE, VIEW_TYPE_CHART})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
    }

    /**
     * Source-only IntDef for lint checks on int values that must be a period type.
     */
    @IntDef({PERIOD_TYPE_DAY, PERIOD_TYPE_MONTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PeriodType {
    }
}

// Stand-in for debugdrawer-actions (SpinnerAction): a spinner of names; picking one hands the matching
// value to the listener.
package io.palaima.debugdrawer.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the names in a Spinner and hands the value at the same index to the listener. A picked
 * position equal to current is not reported. With selected 1, the first reported position, 1, is
 * dropped, and picking 2 then sends values.get(2). An out-of-range selected leaves the spinner at
 * 0, which is reported at once.
 */
public class SpinnerAction<T> implements Action {
    private final List<String> names;
    private final List<T> values;
    private final OnItemSelectedListener<T> listener;
    private int current;

    /** The values are their own names. */
    public SpinnerAction(List<T> values, OnItemSelectedListener<T> listener, int selected) {
        this(namesOf(values), values, listener, selected);
    }

    public SpinnerAction(List<String> names, List<T> values, OnItemSelectedListener<T> listener, int selected) {
        this.names = names;
        this.values = values;
        this.listener = listener;
        this.current = selected;
    }

    private static List<String> namesOf(List<?> values) {
        List<String> names = new ArrayList<>();
        for (Object value : values) names.add(String.valueOf(value));
        return names;
    }

    @Override
    public View getView(LayoutInflater inflater, LinearLayout parent) {
        Spinner spinner = new Spinner(parent.getContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(parent.getContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        if (current >= 0 && current < names.size()) spinner.setSelection(current);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                // The preset selection, reported when the spinner is first laid out, is not a pick.
                if (position == current) return;
                current = position;
                if (listener != null) listener.onItemSelected(values.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        return spinner;
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(T value);
    }
}

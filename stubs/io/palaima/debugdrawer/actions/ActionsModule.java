// Stand-in for debugdrawer-actions (ActionsModule): a debug drawer module showing its actions in order,
// under the title when one is given, and passing the drawer's lifecycle on to them.
package io.palaima.debugdrawer.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.palaima.debugdrawer.base.DebugModule;

import java.util.Arrays;
import java.util.List;

public class ActionsModule implements DebugModule {
    private final String title;
    private final List<Action> actions;

    public ActionsModule(Action... actions) {
        this(null, actions);
    }

    public ActionsModule(String title, Action... actions) {
        this.title = title;
        this.actions = Arrays.asList(actions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // Plain views built in code take the place of the library's inflated, styled module
        // layout.
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            TextView titleView = new TextView(parent.getContext());
            titleView.setText(title);
            layout.addView(titleView);
        }
        for (Action action : actions) {
            layout.addView(action.getView(inflater, layout));
        }
        return layout;
    }

    @Override
    public void onOpened() {
        for (Action action : actions) action.onOpened();
    }

    @Override
    public void onClosed() {
        for (Action action : actions) action.onClosed();
    }

    @Override
    public void onResume() {
        for (Action action : actions) action.onResume();
    }

    @Override
    public void onPause() {
        for (Action action : actions) action.onPause();
    }

    @Override
    public void onStart() {
        for (Action action : actions) action.onStart();
    }

    @Override
    public void onStop() {
        for (Action action : actions) action.onStop();
    }
}

// Stand-in for debugdrawer-actions (ButtonAction): a button that calls its listener when clicked.
package io.palaima.debugdrawer.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Builds a plain Button in code that shows the name and calls the listener on each click, skipping
 * a null listener; every lifecycle hook is empty.
 */
public class ButtonAction implements Action {
    private final String name;
    private final Listener listener;

    public ButtonAction(String name, Listener listener) {
        this.name = name;
        this.listener = listener;
    }

    @Override
    public View getView(LayoutInflater inflater, LinearLayout parent) {
        Button button = new Button(parent.getContext());
        button.setText(name);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick();
            }
        });
        return button;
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

    public interface Listener {
        void onClick();
    }
}

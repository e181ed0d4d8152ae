/*
 * Fragment that shows the demo presenter's string in a text view and logs BLE state changes.
 * onCreate injects the presenter and subscribes to BLE state. onCreateView binds the view and
 * requests data. onDestroyView detaches the presenter and ends the subscriptions.
 */
package com.quadaza.archClean.presentation.test.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.demo.DemoModule;
import com.quadaza.archClean.presentation.test.presenter.IDemoPresenter;
import com.quadaza.rxble.connection.BLEListener;
import com.talsanor.onetracklife.R;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class DemoFragment extends Fragment implements IDemoView {
	private static final String TAG = "DemoFragment";
	@Inject
	IDemoPresenter presenter;
	TextView testTextView;
	CompositeSubscription mCompositeSubscription;

	public DemoFragment() {
		// Created in the constructor so it already exists when onCreate adds the BLE subscription.
		mCompositeSubscription = new CompositeSubscription();
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Field injection has to finish here, before onCreateView uses presenter.
		DI.getInstance()
				.componentManager()
				.appComponent()
				.plus(new DemoModule())
				.inject(this);

		// Each emitted state is only logged by its name(); the subscription is kept so
		// onDestroyView can end it.
		Subscription subscription =
				(new BLEListener()).getBLEState()
						.subscribe(
								data -> {
									Log.d(TAG, "start: " + data.name());
								}
						);
		mCompositeSubscription.add(subscription);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
			savedInstanceState) {
		View view = inflater.inflate(R.layout.test_di_frg, container, false);
		testTextView = view.findViewById(R.id.test_di_frg_text_view_test);
		// testTextView is looked up and the view attached before getTestData, so any value
		// delivered to show has a target.
		presenter.attachView(this);
		presenter.getTestData();
		return view;
	}

	@Override
	public void onDestroyView() {
		presenter.detachView();
		// clear() unsubscribes everything held but leaves the composite usable for later
		// additions.
		mCompositeSubscription.clear();
		super.onDestroyView();
	}

	@Override
	public void show(String s) {
		// Appending "" turns a null argument into the text "null" rather than passing null to
		// setText.
		testTextView.setText(s + "");
	}
}

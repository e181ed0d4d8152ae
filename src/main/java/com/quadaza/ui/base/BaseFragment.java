/*
 * Hooks fragments into update notifications from the BracerToDataBaseUpdate singleton: a
 * GlobalObserver is registered once the activity is created and removed on detach, and each
 * notification is passed to the subclass's globalUpdateRequested before notification id 100500 is
 * cancelled. ConnectionObserver forwards any update to connectionChangedHandler, but this class
 * never registers it itself.
 */
package com.quadaza.ui.base;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quadaza.application.utils.observers.BracerToDataBaseUpdate;

import java.util.Observable;
import java.util.Observer;

public abstract class BaseFragment extends AbstractFragment implements View.OnClickListener {

	public BaseFragment() {
	}

    //common observers
    public final ConnectionObserver connectionObserver = new ConnectionObserver();
    

	    
    class ConnectionObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
        	connectionChangedHandler();
        }	
    }
    public abstract void connectionChangedHandler();
    public boolean requestUpdate = false;
    final GlobalObserver update = new GlobalObserver();
    class GlobalObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            // The data argument is cast to GlobalUpdateState, so any notification carrying another
            // type throws here.
            globalUpdateRequested((BracerToDataBaseUpdate.GlobalUpdateState) data);
		// dismiss the app notification
		((NotificationManager)getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(100500);
        }	
    }
    public abstract void globalUpdateRequested(BracerToDataBaseUpdate.GlobalUpdateState state);
    public void installObject(Object data) {}
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This pairs with the removal in onDetach; update calls getActivity, so the observer must
		// not outlive the fragment's attachment.
		BracerToDataBaseUpdate.getInstance().addObserver(this.update);
	}
    
    @Override
    public void onDetach() {
    	super.onDetach();
        BracerToDataBaseUpdate.getInstance().deleteObserver(this.update);
    }

}

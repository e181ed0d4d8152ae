/*
 * Presenter contract for the pulse help screen, bound to an IPulseFragmentHelp view, that requests
 * pulse limits for a given time.
 */
package com.quadaza.archClean.presentation.pulse.help_view.presenter;

import com.quadaza.archClean.presentation.pulse.help_view.view.IPulseFragmentHelp;
import com.quadaza.presentationLayer.IAbstractPresenter;

public interface IPulseHelpPresenter extends IAbstractPresenter<IPulseFragmentHelp> {

    void getPulseLimit(long timeID);

}

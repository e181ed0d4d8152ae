package com.quadaza.presentationLayer.profile.start_page;

import com.quadaza.ui.base.AbstractFragment;

/**
 * Profile summary page, listed in FragmentEnum as PROFILE_SUMMATY and created there through its
 * public no-argument constructor.
 */
public class ProfileSummary extends AbstractFragment {
}

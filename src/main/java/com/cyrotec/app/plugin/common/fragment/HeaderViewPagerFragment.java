package com.cyrotec.app.plugin.common.fragment;

import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.view.widget.HeaderScrollHelper;

/**
 * A page under the header of a HeaderViewPager: it names the view that scrolls.
 */
public abstract class HeaderViewPagerFragment extends YmtPluginFragment implements HeaderScrollHelper.ScrollableContainer {
}

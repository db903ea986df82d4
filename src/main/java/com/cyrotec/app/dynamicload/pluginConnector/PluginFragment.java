package com.cyrotec.app.dynamicload.pluginConnector;

import androidx.fragment.app.Fragment;

/**
 * Base fragment of a plugin's pages.
 */
public class PluginFragment extends Fragment {
}

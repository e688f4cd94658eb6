/*
 * An empty page that inherits all its behavior from BaseFragment; VideoActivity shows it as its
 * second tab.
 */
package com.nordaro.wpad.main.console.VideoFragment;

import com.nordaro.wpad.base.BaseFragment;

public class SchematicDiagramFragment extends BaseFragment {
}

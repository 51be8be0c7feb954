// Stand-in for PanelSwitchHelper IPanelView.
package com.effective.android.panel.view.panel;

public interface IPanelView {
}

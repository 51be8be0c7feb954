// Stand-in for PanelSwitchHelper OnKeyboardStateListener.
package com.effective.android.panel.interfaces.listener;

public interface OnKeyboardStateListener {
    void onKeyboardChange(boolean visible, int height);
}

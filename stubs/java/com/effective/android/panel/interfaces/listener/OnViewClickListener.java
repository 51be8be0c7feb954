// Stand-in for PanelSwitchHelper OnViewClickListener.
package com.effective.android.panel.interfaces.listener;

import android.view.View;

public interface OnViewClickListener {
    void onClickBefore(View view);
}

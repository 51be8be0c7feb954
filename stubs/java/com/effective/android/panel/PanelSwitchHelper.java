// Stand-in for PanelSwitchHelper (keyboard/panel switching): follows the focus of the screen's first EditText only.
package com.effective.android.panel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class PanelSwitchHelper {

    private PanelSwitchHelper(Builder builder) {
        EditText editText = findEditText(builder.activity.findViewById(android.R.id.content));
        // With no EditText under the content view, no focus or panel listener is ever called in
        // this stub.
        if (editText == null) {
            return;
        }
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            for (OnEditFocusChangeListener listener : builder.focusListeners) {
                listener.onFocusChange(v, hasFocus);
            }
            // Only onKeyboard and onNone are called, straight from focus changes; onPanel and
            // onPanelSizeChange never fire here, whereas the real helper reports panel switches.
            for (OnPanelChangeListener listener : builder.panelListeners) {
                if (hasFocus) {
                    listener.onKeyboard();
                } else {
                    listener.onNone();
                }
            }
        });
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static class Builder {
        private final Activity activity;
        private final List<OnEditFocusChangeListener> focusListeners = new ArrayList<>();
        private final List<OnPanelChangeListener> panelListeners = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** No keyboard is measured here: the listener is never called. */
        public Builder addKeyboardStateListener(OnKeyboardStateListener listener) {
            return this;
        }

        public Builder addEditTextFocusChangeListener(OnEditFocusChangeListener listener) {
            focusListeners.add(listener);
            return this;
        }

        /** There are no panel trigger views here: the listener is never called. */
        public Builder addViewClickListener(OnViewClickListener listener) {
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            panelListeners.add(listener);
            return this;
        }

        /**
         * The flag is ignored in this stub; nothing is logged.
         */
        public Builder logTrack(boolean logTrack) {
            return this;
        }

        public PanelSwitchHelper build() {
            return new PanelSwitchHelper(this);
        }
    }
}

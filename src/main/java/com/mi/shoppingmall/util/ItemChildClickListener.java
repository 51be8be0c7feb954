/*
 * Callback for a click on a view inside a child item, with its group and child positions.
 */
package com.mi.shoppingmall.util;

import android.view.View;

public interface ItemChildClickListener {
    void itemChildClickListener(View view,int groupPosition,int childPosition);
}

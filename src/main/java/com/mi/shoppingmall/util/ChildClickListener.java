/*
 * Callback reporting a click on a child item by its group and child positions.
 */
package com.mi.shoppingmall.util;

public interface ChildClickListener {
    void childClickListener(int groupPosition,int childPosition);
}

/*
 * Callback reporting a clicked position together with the set of selected positions.
 */
package com.mi.shoppingmall.util;

import java.util.Set;

public interface ItemFlowClickListener {
    void itemFlowClickListener(int position, Set<Integer> selectedList);
}

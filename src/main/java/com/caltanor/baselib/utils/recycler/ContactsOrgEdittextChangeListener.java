package com.caltanor.baselib.utils.recycler;

/**
 * Text change of an EditText inside a list item.
 */
public interface ContactsOrgEdittextChangeListener {
    void afterTextChanged(int position, int viewId, String text);
}

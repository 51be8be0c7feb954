// Stand-in for WheelView ArrayWheelAdapter: one text row per item.
package com.wx.wheelview.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private List<T> mList = new ArrayList<>();
    private int mSelected = -1;
    private int mSelectedTextColor = 0xFF000000;
    private int mRowHeight;

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> list, int rowHeight) {
        mList = list == null ? new ArrayList<T>() : list;
        mRowHeight = rowHeight;
        notifyDataSetChanged();
    }

    public void setSelection(int position, int selectedTextColor) {
        mSelected = position;
        mSelectedTextColor = selectedTextColor;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRowHeight));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setText(String.valueOf(getItem(position)));
        view.setTextColor(position == mSelected ? mSelectedTextColor : 0xFF999999);
        return view;
    }
}

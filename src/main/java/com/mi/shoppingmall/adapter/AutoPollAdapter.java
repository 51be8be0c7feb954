/*
 * Feeds a RecyclerView an endless run of text rows by repeating its string list. The constructor
 * copies the given strings into the adapter's own list, and addData appends more to it.
 */
package com.mi.shoppingmall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mi.shoppingmall.R;

import java.util.ArrayList;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> {
    private ArrayList<String> mData = new ArrayList<>();

    public AutoPollAdapter(ArrayList<String> data) {
        this.mData.clear();
        this.mData.addAll(data);
    }

    /**
     * Appended strings join the cycle the next time rows are bound; this method makes no notify
     * call itself.
     */
    public void addData(ArrayList<String> data) {
        this.mData.addAll(data);
    }

    public void addData(String data) {
        this.mData.add(data);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_poll, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        // Wraps the position onto the list: with 3 strings, position 7 gives 7 % 3 = 1, the second
        // string.
        final String s = mData.get(i % mData.size());
        baseViewHolder.tv.setText(s);
    }

    @Override
    public int getItemCount() {
        // 数据循环展示，无数据时不展示
        return mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.item_auto_poll_tv);
        }
    }
}

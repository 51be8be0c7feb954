/*
 * Shows a grid of picked media for a comment upload, with a trailing add tile while fewer than
 * selectMax items are held. getItemCount and isShowAddItem place that tile at index list.size(),
 * and getItemViewType marks it TYPE_CAMERA. onBindViewHolder wires the add tile to
 * onAddPicClickListener, while picture rows get a delete button, a thumbnail, a duration label and
 * optional click and long-click callbacks. The list is shared by reference with callers through
 * setList and getData. Only delete and the row delete button tell the RecyclerView about changes.
 */
package com.mi.shoppingmall.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.tools.DateUtils;
import com.mi.shoppingmall.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 用于上传评论信息的Adapter
 */

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    /**
     * Both view types inflate the same layout; the type only decides whether a row is bound as the
     * add tile or as a picture.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on pictures before the add tile disappears; 9 unless changed through
     * setSelectMax.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Removes a picture and notifies the RecyclerView, ignoring NO_POSITION and out-of-range
     * indexes; any exception from the list or the notifications is only printed.
     */
    public void delete(int position) {
        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                list.remove(position);
                notifyItemRemoved(position);
                // Rebinding from the removed index onward lets the tiles after it, including the
                // add tile, pick up their new positions; for example, removing the only picture
                // moves the add tile to position 0, where it needs the empty-state drawable.
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect on the next count or full refresh; no notification is sent here.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list itself, so later edits through either reference change what is
     * shown; nothing is notified, so the caller has to refresh the adapter after this call.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * With a null list a new empty list is returned, so additions made to it are not seen by the
     * adapter.
     */
    public List<LocalMedia> getData() {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Unlike delete, this sends no change notification, so the caller has to refresh the view.
     */
    public void remove(int position) {
        if (list != null && position < list.size()) {
            list.remove(position);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile while below the limit; for example, 3 pictures with
        // selectMax 9 give 4 items with the add tile at position 3, and 9 pictures give 9 items
        // and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_pic1, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The add tile sits right after the last picture, at index list.size(), which is 0 for an
     * empty list.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //最后一项显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Position 0 means no pictures yet, so the larger upload prompt is shown instead of
            // the small add icon.
            if (position == 0) {
                holder.mImg.setImageResource(R.drawable.my_comment_to_be_evaluated_evaluate_upload_picture);
            } else {
                holder.mImg.setImageResource(R.drawable.ic_add_image);
            }
            // Each tap only calls the add-picture listener; the adapter does not change its list
            // here.
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {

            holder.mIvDel.setVisibility(View.VISIBLE);
            // The index is read at click time rather than taken from the bound position, because
            // positions shift after earlier deletions.
            holder.mIvDel.setOnClickListener(v -> {
                int index = holder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, list.size());
                }
            });
            // Binding stops here for a missing item or an empty path, before the duration label,
            // image and click listeners are set.
            LocalMedia media = list.get(position);
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            int mimeType = media.getChooseModel();
            final String pathStr;
            // The shown file is chosen by processing state: a crop without compression uses the
            // crop path, any compression uses the compressed path, and otherwise the original path
            // is used.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                pathStr = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                pathStr = media.getCompressPath();
            } else {
                // 原图
                pathStr = media.getPath();
            }
            Log.i(TAG, "原图地址::" + media.getPath());

            if (media.isCut()) {
                Log.i(TAG, "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                // Size is logged in whole kilobytes by integer division, so a 2500-byte file logs
                // as 2k.
                Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }
            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
            }
            if (media.isOriginal()) {
                Log.i(TAG, "是否开启原图功能::" + true);
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }

            long duration = media.getDuration();
            // The duration label shows for video types; the audio check below makes it visible for
            // audio as well and swaps the leading icon.
            holder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.tvDuration.setVisibility(View.VISIBLE);
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio, 0, 0, 0);
            } else {
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
            }
            holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.mImg.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                // Content-scheme paths are loaded as a Uri only when the original file is used;
                // cropped or compressed outputs are loaded as plain path strings, and audio rows
                // skip Glide for a fixed placeholder.
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(pathStr)
                                && !media.isCut()
                                && !media.isCompressed() ? Uri.parse(pathStr) : pathStr)
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.mImg);
            }
            // 点击预览
            if (mItemClickListener != null) {
                // Listeners are attached only if they were set before this row was bound, so a
                // listener set later reaches only rows bound afterwards; the position is read at
                // click time.
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }
            // 长按
            if (mItemLongClickListener != null) {
                // Returning true consumes the long press so it does not also fire the normal
                // click.
                holder.itemView.setOnLongClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemLongClickListener.onItemLongClick(holder, adapterPosition, v);
                    return true;
                });
            }
        }
    }

    /**
     * Holds the three views looked up once from item_select_pic1, which both row types share.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        /**
         * 删除按钮
         */
        ImageView mIvDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv1);
            mIvDel = view.findViewById(R.id.iv_del1);
            tvDuration = view.findViewById(R.id.tv_duration1);
        }
    }

    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}

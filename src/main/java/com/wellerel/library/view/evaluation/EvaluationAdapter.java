/*
 * Backs a photo grid in a RecyclerView: each GalleryEntity becomes an image tile, and when the
 * PhotoConfig allows adding, a trailing tile shows the count against the limit or a full notice.
 * Image tiles load through Glide from the remote URL, or else from the local path. Their delete
 * button removes the entry from the list in place and then tells the delete listener.
 * DragSwipeImpl reorders entries through itemMove. The list is held by reference, so deletions and
 * moves change the caller's own list, which getGalleryList returns.
 */
package com.wellerel.library.view.evaluation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wellerel.library.R;
import com.wellerel.library.glide.GlideApp;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.evaluation.config.PhotoConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EvaluationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_SHOW = 0;
    private static final int TYPE_ADD = 1;
    private static final String TAG = "EvaluationAdapter";
    /**
     * Replaced wholesale by the constructor and addData without copying; positions index this list
     * directly, and the add tile sits one past its end.
     */
    private List<GalleryEntity> dataList = new ArrayList<>();
    private EvaluationPhotoView.OnGalleryPreviewListener onItemClickListener;
    private EvaluationPhotoView.OnTakePhoto onTakePhoto;
    private EvaluationPhotoView.OnGalleryDeleteListener onGalleryDeleteListener;
    private Context context;
    private PhotoConfig photoConfig;

    public EvaluationAdapter(Context context, PhotoConfig photoConfig, List<GalleryEntity> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.photoConfig = photoConfig;
    }

    /**
     * Everything is rebound because the config changes the item count and view types, not just the
     * content.
     */
    public void updateConfig(PhotoConfig photoConfig) {
        this.photoConfig = photoConfig;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(EvaluationPhotoView.OnGalleryPreviewListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnTakePhoto(EvaluationPhotoView.OnTakePhoto onTakePhoto) {
        this.onTakePhoto = onTakePhoto;
    }

    public void setOnGalleryDeleteListener(EvaluationPhotoView.OnGalleryDeleteListener onGalleryDeleteListener) {
        this.onGalleryDeleteListener = onGalleryDeleteListener;
    }

    /**
     * Replaces the list reference rather than appending entries, then rebinds everything.
     */
    public void addData(List<GalleryEntity> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the add tile has its own layout; every other view type becomes an image holder.
        if (viewType == TYPE_ADD) {
            return new AddPhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_holder_evaluation_add_photo, parent, false));
        }
        return new GalleryImageHolder(LayoutInflater.from(context).inflate(R.layout.item_holder_evaluation_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof GalleryImageHolder) {
            final GalleryImageHolder holder = (GalleryImageHolder) viewHolder;
            // Shown when the config allows deleting, hidden otherwise.
            holder.getDeleteView().setVisibility(photoConfig.isShowDelete() ? View.VISIBLE : View.GONE);
            // A non-empty remote URL takes precedence, otherwise the local path is loaded; the
            // same placeholder shows while loading and on error.
            if (!dataList.get(position).getFileRemoteUrl().equals("")) {
                GlideApp.with(context)
                        .load(dataList.get(position).getFileRemoteUrl())
                        .placeholder(R.mipmap.ic_place_holder_normal)
                        .error(R.mipmap.ic_place_holder_normal)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(holder.getImageView());
            } else {
                GlideApp.with(context)
                        .load(dataList.get(position).getFileLocalUrl())
                        .placeholder(R.mipmap.ic_place_holder_normal)
                        .error(R.mipmap.ic_place_holder_normal)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(holder.getImageView());
            }

            // The current adapter position is read at click time, so moves and removals keep the
            // handlers correct.
            holder.getImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        onItemClickListener.onGalleryPreview(adapterPosition);
                    }
                }
            });

            holder.getDeleteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    dataList.remove(adapterPosition);
                    notifyItemRemoved(adapterPosition);
                    // Rebinding every item after the removal refreshes the add tile count. The
                    // listener is given the removed index.
                    notifyDataSetChanged();
                    if (onGalleryDeleteListener != null)
                        onGalleryDeleteListener.onGalleryDelete(adapterPosition);
                }
            });
        } else if (viewHolder instanceof AddPhotoHolder) {
            AddPhotoHolder holder = (AddPhotoHolder) viewHolder;
            // The count text can be hidden by config while the add and full areas below are still
            // switched.
            holder.titleView.setVisibility(photoConfig.isShowAddCount() ? View.VISIBLE : View.GONE);
            Log.d(TAG, "onBindViewHolder: ");
            if (dataList != null && dataList.size() > 0) {
                // With 3 photos and a limit of 9 the text is "3/9". The span colours only the
                // first character, so with 10 or more photos just the leading digit is coloured.
                String number = dataList.size() + "/" + photoConfig.getFullSize();
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(number);
                stringBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#222222")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.titleView.setText(stringBuilder);
            } else {
                // A null or empty list shows 0 over the limit, with no span.
                holder.titleView.setText("0/" + photoConfig.getFullSize());
            }
            // The test is equality, so at exactly 9 of 9 the add area gives way to the full
            // notice, whose text includes the limit.
            if (dataList != null && dataList.size() == photoConfig.getFullSize()) {
                holder.addParent.setVisibility(View.GONE);
                holder.fullParent.setVisibility(View.VISIBLE);
                holder.fullText.setText("最多上传" + photoConfig.getFullSize() + "张图片");
            } else {
                holder.addParent.setVisibility(View.VISIBLE);
                holder.fullParent.setVisibility(View.GONE);
            }
            // The listener is set on the add area only, which is hidden once the grid is full, so
            // no further photo request can start from it then.
            holder.addParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onTakePhoto != null)
                        onTakePhoto.onTakePhoto();
                }
            });
        }
    }

    public List<GalleryEntity> getGalleryList() {
        return dataList;
    }

    @Override
    public int getItemViewType(int position) {
        // With adding disabled every position is an image, and getItemCount leaves out the extra
        // tile.
        if (!photoConfig.isShowAdd()) return TYPE_SHOW;
        if (dataList == null) {
            return TYPE_ADD;
        }
        // The add tile sits just past the last photo; with 3 photos it is at position 3.
        if (position == dataList.size()) {
            return TYPE_ADD;
        }
        return TYPE_SHOW;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. With adding enabled, the extra tile makes the count size
        // plus one, so a null list still shows the add tile alone.
        if (!photoConfig.isShowAdd()) return dataList == null ? 0 : dataList.size();
        return dataList == null ? 1 : dataList.size() + 1;
    }

    public void itemMove(int fromPosition, int toPosition) {
        // Indices at or past the list size refer to the add tile, which never moves.
        if (fromPosition >= dataList.size() || toPosition >= dataList.size()) return;
        // Adjacent swaps shift the items in between by one. Moving 1 to 3 swaps (1,2) and then
        // (2,3), so the item lands at 3 and the former items 2 and 3 move up to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(dataList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(dataList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }


    @Override
    public long getItemId(int position) {
        // IDs equal positions, so an entry's ID changes whenever it moves.
        return position;
    }

    /**
     * Holds the add tile's views: the add area with its count text, and the full notice that
     * replaces it.
     */
    public static class AddPhotoHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private TextView fullText;
        private ConstraintLayout addParent;
        private ConstraintLayout fullParent;

        public AddPhotoHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.add_photo_image);
            titleView = itemView.findViewById(R.id.add_photo_number);
            fullText = itemView.findViewById(R.id.add_photo_full_text);
            addParent = itemView.findViewById(R.id.add_photo_parent);
            fullParent = itemView.findViewById(R.id.add_photo_full_parent);
        }

        public ImageView getImageView() {
            return imageView;
        }

    }

    /**
     * The image tile is sized and rounded once when it is created, not on each bind.
     */
    public static class GalleryImageHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView deleteView;

        public GalleryImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_holder_house_details_banner_imageview);
            deleteView = itemView.findViewById(R.id.item_holder_house_details_banner_delete);
            int width = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
            // Scales the tile to the screen width: on a 1080 px wide screen, 1080 * 80 / 375 gives
            // 230 px with integer division.
            int dimension = width * 80 / 375;
            Log.d("===", "onCreateHolder: " + imageView + " " + dimension);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.height = dimension;
            lp.width = dimension;
            // The rounded rectangle has 4 dp corners and is recomputed from the view's current
            // size; clipping to the outline below trims the image corners.
            imageView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), Utils.dp2px(view.getContext(), 4f));
                }
            });
            imageView.setClipToOutline(true);
        }

        public ImageView getImageView() {
            return imageView;
        }

        public ImageView getDeleteView() {
            return deleteView;
        }
    }
}

/*
 * Adapter that gives a RecyclerView one page per entry in a fixed image array. Each page inflates
 * item_holder_welcome and exposes its ImageView through the holder.
 */
package com.garrilix.housecloud.model.welcome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.housecloud.R;
import com.wellerel.library.impl.OnItemClickListener;

public class WelcomeAdapter extends RecyclerView.Adapter<WelcomeAdapter.WelcomeHolder> {
    private Context context;
    /**
     * The length of this array alone sets how many pages the list shows.
     */
    private static final int[] WELCOME_IMAGE = {
    };
    private OnItemClickListener onItemClickListener;

    public WelcomeAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public WelcomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout parameters, and attachToRoot is false because
        // RecyclerView attaches the view itself.
        return new WelcomeHolder(LayoutInflater.from(context).inflate(R.layout.item_holder_welcome, parent, false));
    }

    @Override
    public int getItemCount() {
        return WELCOME_IMAGE.length;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever its position changes.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull WelcomeHolder holder, int position) {
    }

    public static class WelcomeHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public WelcomeHolder(@NonNull View itemView) {
            super(itemView);
            // The image view is looked up once per holder, not on every bind.
            imageView = itemView.findViewById(R.id.item_holder_welcome_image);
        }

        public ImageView getImageView() {
            return imageView;
        }
    }
}

package com.wellerel.library.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * ViewHolder that keeps the view binding of its row. Rows built in code pass their view and have
 * no binding.
 */
public class BaseBindingHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {
    public T binding;

    public BaseBindingHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public BaseBindingHolder(@NonNull ViewBinding binding) {
        super(binding.getRoot());
        this.binding = (T) binding;
    }
}

/*
 * Shows photos in a RecyclerView, either as a horizontal row or as a grid, and keeps them as
 * GalleryEntity pairs of remote URL and local path. After each change it hands the whole list to
 * EvaluationAdapter. An empty string on one side of a pair marks which source an entry comes from.
 * The update methods use that marker to drop every remote-only or every local-only entry before
 * appending new ones. The XML options go into a PhotoConfig that the adapter receives in init, so
 * the attribute constructor must fill it first; a second store, fileList with fileOrder, keys
 * entries by path for the updateXxxData methods and is never passed to the adapter.
 */
package com.wellerel.library.view.evaluation;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellerel.library.R;
import com.wellerel.library.recyclerview.SpacesItemDecoration;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.view.evaluation.config.PhotoConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EvaluationPhotoView extends LinearLayout {

    private static final String TAG = "EvaluationPhotoView";

    private Context context;

    private OnTakePhoto onTakePhoto;

    private RecyclerView recyclerView;

    /**
     * Created in init with photoConfig; every list change and every listener setter is forwarded
     * to it.
     */
    private EvaluationAdapter evaluationAdapter;

    /**
     * The same instance the adapter receives; the attribute constructor fills it and setShowDelete
     * changes it later.
     */
    private PhotoConfig photoConfig = new PhotoConfig();

    /**
     * 是否显示删除按钮
     */
    private boolean showDelete = false;

    /**
     * 是否显示添加按钮
     */
    private boolean showAdd = true;

    /**
     * 是否显示图片数量
     */
    private boolean showAddCount = false;

    /**
     * 默认 2:LinearLayout 3:GridLayout
     */
    private int viewModel = 2;

    /**
     * 默认 3 列
     */
    private int spanCount = 3;

    /**
     * 默认 99 张图片
     */
    private int maxImageSize = 99;

    /**
     * The list passed to the adapter after each change, in display order; a remote entry has an
     * empty local path and a local entry has an empty remote URL until insertRemoteToLocal fills
     * it.
     */
    private List<GalleryEntity> fileEntities = new ArrayList<>();

    /**
     * 图片集合 map / 便于查询
     */
    private ArrayMap<String, GalleryEntity> fileList = new ArrayMap<>();

    /**
     * fileList 的键, 按首次加入的顺序
     */
    private List<String> fileOrder = new ArrayList<>();

    public EvaluationPhotoView(Context context) {
        super(context);
        init(context);
    }

    public EvaluationPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init because init picks the layout manager from viewModel and
        // passes photoConfig to the adapter; spanCount only matters in grid mode.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EvaluationPhotoView);
        showAdd = a.getBoolean(R.styleable.EvaluationPhotoView_showAdd, true);
        showAddCount = a.getBoolean(R.styleable.EvaluationPhotoView_showAddCount, false);
        showDelete = a.getBoolean(R.styleable.EvaluationPhotoView_showDelete, false);
        spanCount = a.getInt(R.styleable.EvaluationPhotoView_spanCount, 3);
        maxImageSize = a.getInt(R.styleable.EvaluationPhotoView_maxAddLength, 99);
        viewModel = a.getInt(R.styleable.EvaluationPhotoView_viewModel, 2);
        photoConfig.setShowAdd(showAdd);
        photoConfig.setShowAddCount(showAddCount);
        photoConfig.setShowDelete(showDelete);
        photoConfig.setFullSize(maxImageSize);
        a.recycle();
        init(context);
    }

    /**
     * Ignores attrs, as the one-argument constructor does, so every option keeps its field default
     * and photoConfig's fullSize stays 0, because setFullSize is only called in the two-argument
     * constructor.
     */
    public EvaluationPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        recyclerView = new RecyclerView(context);
        // Full parent width, height wrapping the content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
        recyclerView.setLayoutParams(params);
        // Right padding of 24 dp, converted to pixels.
        recyclerView.setPadding(0, 0, Utils.dp2px(getContext(), 24.0F), 0);
        // 2 gives a single horizontally scrolling row; 3 gives a grid with spanCount columns.
        switch (viewModel) {
            case 2:
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.addItemDecoration(new SpacesItemDecoration(12, 0));
                break;
            case 3:
                recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
                recyclerView.addItemDecoration(new SpacesItemDecoration(12, 0));
                break;
        }
        evaluationAdapter = new EvaluationAdapter(context, photoConfig, null);
        recyclerView.setAdapter(evaluationAdapter);
        // Touch gestures on items go through this ItemTouchHelper callback, which is built around
        // the adapter.
        DragSwipeImpl dragSwipe = new DragSwipeImpl(evaluationAdapter, true);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragSwipe);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        setOrientation(LinearLayout.VERTICAL);
        addView(recyclerView);
    }

    /**
     * @param showDelete 是否显示删除按钮
     */
    public void setShowDelete(boolean showDelete) {
        // Updates the field and the shared config, then hands the config to the adapter through
        // updateConfig.
        this.showDelete = showDelete;
        photoConfig.setShowDelete(showDelete);
        evaluationAdapter.updateConfig(photoConfig);
    }

    /**
     * A string starting with "http" becomes a remote entry and any other string becomes a local
     * one; addData then receives the whole accumulated list, not only the new items.
     */
    public void addImageList(List<String> list) {
        for (String url : list) {
            if (url.startsWith("http")) {
                fileEntities.add(new GalleryEntity(url, ""));
            } else {
                fileEntities.add(new GalleryEntity("", url));
            }
        }
        evaluationAdapter.addData(fileEntities);
    }


    /**
     * Drops every entry with an empty local path, then inserts each new item at index 0, so the
     * given list ends up reversed at the front: [a, b] added to [p] gives [b, a, p]. A null or
     * empty list returns before anything is removed.
     */
    public void addRemoteList(List<GalleryEntity> list) {
        if (list == null || list.size() < 1) return;
        for (Iterator<GalleryEntity> it = fileEntities.iterator(); it.hasNext(); ) {
            GalleryEntity value = it.next();
            if (value.getFileLocalUrl().equals("")) {
                it.remove();
            }
        }
        for (GalleryEntity item : list) {
            fileEntities.add(0, item);
        }
        evaluationAdapter.addData(fileEntities);
        // Uses the item count as the target, so the list scrolls toward its end.
        recyclerView.smoothScrollToPosition(evaluationAdapter.getItemCount());
    }

    /**
     * Counts entries with a non-empty remote URL, including local entries whose URL
     * insertRemoteToLocal has filled.
     */
    public int getRemoteSize() {
        if (fileEntities == null || fileEntities.size() < 1) return 0;
        int size = 0;
        for (GalleryEntity value : fileEntities) {
            if (!value.getFileRemoteUrl().equals("")) {
                size++;
            }
        }
        return size;
    }

    /**
     * Replaces all local-only entries (empty remote URL) with new ones built from list, appended
     * after the entries that remain; entries holding both a URL and a path are kept, and a null
     * list only removes.
     */
    public void updateLocalList(List<String> list) {
        for (Iterator<GalleryEntity> it = fileEntities.iterator(); it.hasNext(); ) {
            GalleryEntity value = it.next();
            if (value.getFileRemoteUrl().equals("")) {
                it.remove();
            }
        }
        if (list != null) {
            for (String item : list) {
                fileEntities.add(new GalleryEntity("", item));
            }
        }
        evaluationAdapter.addData(fileEntities);
        recyclerView.smoothScrollToPosition(evaluationAdapter.getItemCount());
    }

    /**
     * Mirror of updateLocalList: replaces remote-only entries (empty local path) with new remote
     * entries and keeps entries that hold both.
     */
    public void updateRemoteList(List<String> list) {
        for (Iterator<GalleryEntity> it = fileEntities.iterator(); it.hasNext(); ) {
            GalleryEntity value = it.next();
            if (value.getFileLocalUrl().equals("")) {
                it.remove();
            }
        }
        if (list != null) {
            for (String item : list) {
                fileEntities.add(new GalleryEntity(item, ""));
            }
        }
        evaluationAdapter.addData(fileEntities);
        recyclerView.smoothScrollToPosition(evaluationAdapter.getItemCount());
    }

    /**
     * Fills the entries that lack a remote URL, in list order, with successive URLs: for entries
     * [r1, p1, p2] and list [u1, u2], p1 gets u1 and p2 gets u2. list needs at least as many URLs
     * as there are such entries, or get throws IndexOutOfBoundsException; extra URLs are ignored.
     */
    public void insertRemoteToLocal(List<String> list) {
        if (list == null || list.size() < 1) return;
        int index = 0;
        for (GalleryEntity value : fileEntities) {
            if (value.getFileRemoteUrl().equals("")) {
                value.setFileRemoteUrl(list.get(index));
                index++;
            }
        }
    }

    /**
     * 获取相册远程返回数据
     */
    public List<String> getGalleryRemoteList() {
        List<String> list = new ArrayList<>();
        for (GalleryEntity value : fileEntities) {
            if (!value.getFileRemoteUrl().equals("")) {
                list.add(value.getFileRemoteUrl());
            }
        }
        return list;
    }


    /**
     * 获取相册本地图片路径
     */
    public List<String> getGalleryLocalList() {
        List<String> list = new ArrayList<>();
        for (GalleryEntity value : fileEntities) {
            // TextUtils.isEmpty also skips null paths, whereas the remote getter compares with
            // equals and so needs non-null URLs.
            if (!TextUtils.isEmpty(value.getFileLocalUrl())) {
                list.add(value.getFileLocalUrl());
            }
        }
        return list;
    }

    /**
     * 获取相册数据
     */
    public List<GalleryEntity> getGalleryList() {
        // Reads the adapter's own list rather than fileEntities; a null list there becomes a new
        // empty list.
        if (evaluationAdapter.getGalleryList() == null)
            return new ArrayList<>();
        return evaluationAdapter.getGalleryList();
    }

    /**
     * 监听删除按钮返回数据
     */
    public void setOnGalleryDelete(OnGalleryDeleteListener onGalleryDelete) {
        evaluationAdapter.setOnGalleryDeleteListener(onGalleryDelete);
    }

    /**
     * 监听添加按钮返回数据
     */
    public void setOnTakePhoto(OnTakePhoto onTakePhoto) {
        evaluationAdapter.setOnTakePhoto(onTakePhoto);
    }


    /**
     * 预览图片 RecyclerView OnItemClickListener
     */
    public void setOnGalleryPreview(OnGalleryPreviewListener onGalleryPreview) {
        evaluationAdapter.setOnItemClickListener(onGalleryPreview);
    }

    /**
     * <b>更新远程Url到Data集合内</b>
     *
     * @param list 存在有前后顺序
     */
    public void updateRemoteData(List<String> list) {
        // Adds a remote entry for each URL not yet present and records it in fileOrder; a URL that
        // is already stored keeps its existing entry.
        for (String value : list) {
            if (!fileList.containsKey(value)) {
                fileOrder.add(value);
                fileList.put(value, new GalleryEntity(value, ""));
            }
        }
    }

    /**
     * <b>更新远程Url到Data本地Url内</b>
     */
    public void updateRemoteToLocalData(List<String> list) {
        int index = 0;
        // Keys are visited in the order they were first stored, so URLs are matched to entries
        // in that order.
        for (String key : fileOrder) {
            // Keys without "http" count as local paths, and each takes the next URL from list:
            // with order [p1, httpA, p2] and list [u1, u2], p1 gets u1 and p2 gets u2. list must
            // hold at least as many URLs as there are such keys.
            if (!key.contains("http")) {
                fileList.get(key).setFileRemoteUrl(list.get(index));
                index++;
            }
        }
    }

    /**
     * 更新本地图片到Data集合
     */
    public void updateLocalData(List<String> list) {
        for (String value : list) {
            if (!fileList.containsKey(value)) {
                fileOrder.add(value);
            }
            // Unlike updateRemoteData, an existing key gets a fresh local entry, which drops any
            // remote URL set by updateRemoteToLocalData; fileOrder keeps the key's first position.
            fileList.put(value, new GalleryEntity("", value));
        }
    }

    public interface OnGalleryDeleteListener {
        void onGalleryDelete(int position);
    }


    public interface OnGalleryPreviewListener {
        void onGalleryPreview(int position);
    }

    public interface OnTakePhoto {
        void onTakePhoto();
    }
}

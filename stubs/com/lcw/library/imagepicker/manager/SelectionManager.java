package com.lcw.library.imagepicker.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the rest of the lcw ImagePicker library (com.lcw.library.imagepicker; not served by
 * any registry here; the first commit holds crop.ClipImageActivity):
 * the paths picked so far in the picker, at most maxCount of them.
 */
public class SelectionManager {

    private static final SelectionManager INSTANCE = new SelectionManager();

    private final ArrayList<String> selectPaths = new ArrayList<>();
    private int maxCount = 1;

    public static SelectionManager getInstance() {
        return INSTANCE;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Pre-selects paths (up to maxCount).
     */
    public void addImagePathsToSelectList(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (path != null && !selectPaths.contains(path) && selectPaths.size() < maxCount) {
                selectPaths.add(path);
            }
        }
    }

    /**
     * Selects the path, or unselects it if it was selected.
     *
     * @return false if the path could not be selected because maxCount are already selected
     */
    public boolean addImageToSelectList(String path) {
        if (selectPaths.contains(path)) {
            selectPaths.remove(path);
            return true;
        }
        if (selectPaths.size() >= maxCount) {
            return false;
        }
        selectPaths.add(path);
        return true;
    }

    public boolean isImageSelect(String path) {
        return selectPaths.contains(path);
    }

    public ArrayList<String> getSelectPaths() {
        return selectPaths;
    }

    public void removeAll() {
        selectPaths.clear();
    }
}

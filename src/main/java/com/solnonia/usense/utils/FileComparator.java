/*
 * Orders NewImageItem objects by getLastModified, newest first: the larger value sorts ahead, and
 * equal values compare as 0.
 */
package com.solnonia.usense.utils;

import com.solnonia.usense.mode.bean.NewImageItem;

import java.util.Comparator;

/**
 * 从大到小排序
 */
public class FileComparator implements Comparator<NewImageItem> {
    @Override
    public int compare(NewImageItem lhs, NewImageItem rhs) {
        if (lhs.getLastModified() < rhs.getLastModified()) {
            return 1;
        } else if (lhs.getLastModified() > rhs.getLastModified()) {
            return -1;
        }
        return 0;
    }
}

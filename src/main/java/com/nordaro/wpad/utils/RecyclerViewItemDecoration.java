/*
 * Item decoration that adds mSpace pixels below every item and no other offset, so consecutive
 * items in a vertical list are mSpace apart.
 */
package com.nordaro.wpad.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView Item内边距配置
 */

public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration{

    int mSpace;

    public RecyclerViewItemDecoration(int space){
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mSpace; //item之间的间距
    }

}

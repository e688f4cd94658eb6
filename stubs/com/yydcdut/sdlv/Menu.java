// Stands in for SlideAndDragListView (com.yydcdut.sdlv), which the registry does not serve.
package com.yydcdut.sdlv;

import java.util.ArrayList;
import java.util.List;

/** The buttons every row of a SlideAndDragListView can reveal. */
public class Menu {

    /** Returned from onMenuItemClick: leave the menu as it is. */
    public static final int ITEM_NOTHING = 0;
    /** Returned from onMenuItemClick: close the menu. */
    public static final int ITEM_SCROLL_BACK = 1;

    private final List<MenuItem> mItems = new ArrayList<>();

    public Menu(boolean wannaOver, int menuViewType) {
    }

    public void addItem(MenuItem item) {
        mItems.add(item);
    }

    /** The items on one side, in the order they were added. */
    public List<MenuItem> getMenuItems(int direction) {
        List<MenuItem> side = new ArrayList<>();
        for (MenuItem item : mItems) {
            if (item.direction == direction) {
                side.add(item);
            }
        }
        return side;
    }

    /** Total width (px) of the items on one side. */
    public int getTotalWidth(int direction) {
        int width = 0;
        for (MenuItem item : getMenuItems(direction)) {
            width += item.width;
        }
        return width;
    }
}

// Stands in for SlideAndDragListView (com.yydcdut.sdlv), which the registry does not serve:
// a ListView whose rows slide sideways to reveal the buttons of a Menu.
package com.yydcdut.sdlv;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Each row is the adapter's view on top of the menu buttons. Swiping a row sideways past half the
 * menu width opens it; a tap on a button calls {@link OnMenuItemClickListener#onMenuItemClick};
 * a tap elsewhere, a touch on another row or a data change closes it. Taps on a closed row reach
 * the OnItemClickListener as usual. {@link #openMenu}, {@link #closeMenu} and
 * {@link #performMenuItemClick} do the same without gestures.
 */
public class SlideAndDragListView extends ListView {

    public interface OnMenuItemClickListener {
        /** @return {@link Menu#ITEM_NOTHING} or {@link Menu#ITEM_SCROLL_BACK} */
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    private Menu mMenu;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private ListAdapter mUserAdapter;
    private final DataSetObserver mCloseOnChange = new DataSetObserver() {
        @Override
        public void onChanged() {
            closeMenu();
        }

        @Override
        public void onInvalidated() {
            closeMenu();
        }
    };

    private final int mTouchSlop;
    private int mOpenPosition = INVALID_POSITION;
    private int mOpenOffset;
    private float mDownX;
    private float mDownY;
    private int mTouchPosition = INVALID_POSITION;
    private int mStartOffset;
    private RowLayout mSwipeRow;

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenu(Menu menu) {
        mMenu = menu;
        closeMenu();
        if (mUserAdapter != null) {
            super.setAdapter(new RowAdapter(mUserAdapter));
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mUserAdapter != null) {
            mUserAdapter.unregisterDataSetObserver(mCloseOnChange);
        }
        mUserAdapter = adapter;
        mOpenPosition = INVALID_POSITION;
        if (adapter != null) {
            adapter.registerDataSetObserver(mCloseOnChange);
        }
        super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
    }

    /** Slides the row at position open on the given side (MenuItem.DIRECTION_LEFT / DIRECTION_RIGHT). */
    public void openMenu(int position, int direction) {
        int width = mMenu == null ? 0 : mMenu.getTotalWidth(direction);
        if (width == 0) {
            return;
        }
        mOpenPosition = position;
        mOpenOffset = direction == MenuItem.DIRECTION_RIGHT ? -width : width;
        applyOffsets();
    }

    public void closeMenu() {
        mOpenPosition = INVALID_POSITION;
        mOpenOffset = 0;
        applyOffsets();
    }

    /**
     * Clicks button buttonPosition (counted on that side) of the row at itemPosition, as a tap on
     * the button would. Returns the listener's answer, or -1 without a listener.
     */
    public int performMenuItemClick(int itemPosition, int buttonPosition, int direction) {
        if (mOnMenuItemClickListener == null) {
            return -1;
        }
        View button = null;
        View row = getChildAt(itemPosition - getFirstVisiblePosition());
        if (row instanceof RowLayout) {
            button = ((RowLayout) row).getButton(direction, buttonPosition);
        }
        int result = mOnMenuItemClickListener.onMenuItemClick(button, itemPosition, buttonPosition, direction);
        if (result == Menu.ITEM_SCROLL_BACK) {
            closeMenu();
        }
        return result;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (mOpenPosition != INVALID_POSITION) {
            closeMenu();
            return true;
        }
        return super.performItemClick(view, position, id);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSwipeRow != null || tryStartSwipe(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        }
        if (mSwipeRow == null) {
            if (action != MotionEvent.ACTION_MOVE || !tryStartSwipe(ev)) {
                return super.onTouchEvent(ev);
            }
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        int offset = clampOffset(mStartOffset + (int) (ev.getX() - mDownX));
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                mSwipeRow.setOffset(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSwipeRow = null;
                int right = mMenu.getTotalWidth(MenuItem.DIRECTION_RIGHT);
                int left = mMenu.getTotalWidth(MenuItem.DIRECTION_LEFT);
                if (right > 0 && -offset > right / 2) {
                    openMenu(mTouchPosition, MenuItem.DIRECTION_RIGHT);
                } else if (left > 0 && offset > left / 2) {
                    openMenu(mTouchPosition, MenuItem.DIRECTION_LEFT);
                } else {
                    closeMenu();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mSwipeRow = null;
        mTouchPosition = pointToPosition((int) mDownX, (int) mDownY);
        if (mOpenPosition != INVALID_POSITION && mTouchPosition != mOpenPosition) {
            closeMenu();
        }
    }

    private boolean tryStartSwipe(MotionEvent ev) {
        if (mMenu == null || mTouchPosition == INVALID_POSITION) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        if (Math.abs(dx) <= mTouchSlop || Math.abs(dx) <= Math.abs(ev.getY() - mDownY)) {
            return false;
        }
        View row = getChildAt(mTouchPosition - getFirstVisiblePosition());
        if (!(row instanceof RowLayout)) {
            return false;
        }
        mStartOffset = mTouchPosition == mOpenPosition ? mOpenOffset : 0;
        if (clampOffset(mStartOffset + (int) dx) == mStartOffset) {
            return false;
        }
        mSwipeRow = (RowLayout) row;
        mDownX = ev.getX() - Math.signum(dx) * mTouchSlop;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /**
     * Offsets never go past the menu width on either side here, whatever wannaOver was passed to
     * Menu; in the library, a Menu built with wannaOver true lets the row slide beyond its
     * buttons.
     */
    private int clampOffset(int offset) {
        return Math.max(-mMenu.getTotalWidth(MenuItem.DIRECTION_RIGHT),
                Math.min(mMenu.getTotalWidth(MenuItem.DIRECTION_LEFT), offset));
    }

    private void applyOffsets() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            if (row instanceof RowLayout) {
                ((RowLayout) row).setOffset(first + i == mOpenPosition ? mOpenOffset : 0);
            }
        }
    }

    private void onButtonClick(RowLayout row, int buttonPosition, int direction) {
        int position = getPositionForView(row);
        if (position != INVALID_POSITION) {
            performMenuItemClick(position, buttonPosition, direction);
        }
    }

    /** The adapter's view with the menu buttons beside it; the view and the buttons slide together. */
    private class RowLayout extends FrameLayout {
        private final LinearLayout mLeft;
        private final LinearLayout mRight;
        private View mContent;
        private Menu mBuiltFor;
        private int mOffset;

        RowLayout(Context context) {
            super(context);
            mLeft = new LinearLayout(context);
            mRight = new LinearLayout(context);
            addView(mLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
            addView(mRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void bind(View content, Menu menu) {
            if (content != mContent) {
                if (mContent != null) {
                    removeView(mContent);
                }
                mContent = content;
                ViewGroup.LayoutParams lp = content.getLayoutParams();
                addView(content, new LayoutParams(LayoutParams.MATCH_PARENT,
                        lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            }
            if (menu != mBuiltFor) {
                mBuiltFor = menu;
                fill(mLeft, menu, MenuItem.DIRECTION_LEFT);
                fill(mRight, menu, MenuItem.DIRECTION_RIGHT);
            }
        }

        private void fill(LinearLayout strip, Menu menu, final int direction) {
            strip.removeAllViews();
            if (menu == null) {
                return;
            }
            List<MenuItem> items = menu.getMenuItems(direction);
            for (int i = 0; i < items.size(); i++) {
                MenuItem item = items.get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setText(item.text);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
                button.setTextColor(item.textColor);
                if (item.background != null) {
                    button.setBackground(item.background.getConstantState() == null
                            ? item.background : item.background.getConstantState().newDrawable());
                }
                final int buttonPosition = i;
                button.setOnClickListener(v -> onButtonClick(this, buttonPosition, direction));
                strip.addView(button, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }

        View getContent() {
            return mContent;
        }

        View getButton(int direction, int index) {
            LinearLayout strip = direction == MenuItem.DIRECTION_RIGHT ? mRight : mLeft;
            return strip.getChildAt(index);
        }

        void setOffset(int offset) {
            mOffset = offset;
            if (mContent != null) {
                mContent.setTranslationX(offset);
            }
            mLeft.setTranslationX(offset - mLeft.getWidth());
            mRight.setTranslationX(offset + mRight.getWidth());
            mLeft.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            mRight.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            setOffset(mOffset);
        }
    }

    private class RowAdapter implements ListAdapter {
        private final ListAdapter mAdapter;

        RowAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowLayout row = convertView instanceof RowLayout ? (RowLayout) convertView : new RowLayout(parent.getContext());
            row.bind(mAdapter.getView(position, row.getContent(), row), mMenu);
            row.setOffset(position == mOpenPosition ? mOpenOffset : 0);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}

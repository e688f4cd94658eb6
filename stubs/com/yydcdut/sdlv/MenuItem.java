// Stands in for SlideAndDragListView (com.yydcdut.sdlv), which the registry does not serve.
package com.yydcdut.sdlv;

import android.graphics.drawable.Drawable;

/** One button of a row's swipe menu. DIRECTION_RIGHT buttons sit at the row's right end and show on a swipe to the left. */
public class MenuItem {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    public final int width;
    public final Drawable background;
    public final int direction;
    public final String text;
    public final int textSize;
    public final int textColor;

    private MenuItem(Builder builder) {
        width = builder.width;
        background = builder.background;
        direction = builder.direction;
        text = builder.text;
        textSize = builder.textSize;
        textColor = builder.textColor;
    }

    public static class Builder {
        private int width;
        private Drawable background;
        private int direction = DIRECTION_LEFT;
        private String text;
        private int textSize = 14;
        private int textColor = 0xFF000000;

        /** Width in px. */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /** Size in sp. */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public MenuItem build() {
            return new MenuItem(this);
        }
    }
}

/*
 * Turns the platform SeekBar into a vertical one by drawing it rotated and swapping width and
 * height when measuring and sizing. Touch y, not x, is mapped to progress. Touches are handled
 * here rather than by SeekBar. A touch starts a drag at once, unless the bar is marked as inside a
 * scrolling container, in which case the drag starts only after the finger moves vertically past
 * the touch slop. After each progress change onSizeChanged is rerun so the thumb follows.
 */
package com.zenvevik.auvig.ui.eqsetup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.SeekBar;

@SuppressLint("AppCompatCustomView")
public class VerticalSeekBar extends SeekBar {

    // Chained as SeekBar chains its own, so every constructor reaches the one that sets touchSlop.
    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        // The scaled touch slop, in pixels, that a finger must pass before its movement counts as
        // a drag in scrolling-container mode.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Y of the last ACTION_DOWN. It is recorded only in scrolling-container mode, where MOVE
     * compares against it.
     */
    private float touchStartY;
    private boolean dragging;

    private int touchSlop;

    /**
     * False by default. Only setInScrollingContainer changes it.
     */
    private boolean inScrollingContainer = false;

    /**
     * Keeps parent views from taking over the touch stream once this bar is dragging.
     */
    private void disallowParentIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    public boolean isInScrollingContainer() {
        return inScrollingContainer;
    }

    void startDragging() {
        dragging = true;
    }

    void stopDragging() {
        dragging = false;
    }

    // Draws the horizontal seek bar rotated so that it runs bottom to top.
    @Override
    protected synchronized void onDraw(Canvas c) {
        // Rotating by -90 and shifting by the height maps the superclass's point (x, y) to (y,
        // height - x). With a height of 400, track position x = 100 is drawn at y = 300, so the
        // track starts at the bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    // Width and height are swapped to match the rotated drawing.
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If SeekBar measures 400 by 40 with the specs exchanged, the view ends up 40 wide and 400
        // tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing h and w swapped lets the superclass lay out its track along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so the touch is not consumed.
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Inside a scrolling container only the start point is kept, so the container's
                // vertical scroll is not taken as a drag right away.
                if (isInScrollingContainer()) {
                    touchStartY = event.getY();
                } else {
                    setPressed(true);
                    invalidate();

                    startDragging();
                    updateProgressFromTouch(event);
                    disallowParentIntercept();
                    // Called with the current size so the superclass re-places the thumb for the
                    // new progress.
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    updateProgressFromTouch(event);
                } else {
                    // The drag starts once the finger is more than touchSlop from the down point.
                    // With a touchSlop of 24, moving from y 100 to 130 (distance 30) starts it,
                    // but moving to 120 does not.
                    if (Math.abs(event.getY() - touchStartY) > touchSlop) {
                        setPressed(true);
                        invalidate();
                        startDragging();
                        updateProgressFromTouch(event);
                        disallowParentIntercept();
                    }
                }
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    updateProgressFromTouch(event);
                    stopDragging();
                    setPressed(false);
                } else {
                    // A tap that never became a drag still sets progress once from the release
                    // point, between starting and stopping the dragging flag.
                    startDragging();
                    updateProgressFromTouch(event);
                    stopDragging();
                }
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                invalidate();
                break;
        }
        // Every action is consumed while the bar is enabled, including actions not handled above.
        return true;
    }

    public void setInScrollingContainer(boolean inScrollingContainer) {
        this.inScrollingContainer = inScrollingContainer;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Rerun so the thumb's placement also follows progress set from code.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    /**
     * Added to the computed progress only when the touch lies inside the padded area. It stays 0
     * unless assigned elsewhere.
     */
    float progressBase;

    // Maps the touch's y position to progress, top is max and bottom is zero.
    private void updateProgressFromTouch(MotionEvent event) {
        int realHeight = getHeight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int available = realHeight - paddingTop - paddingBottom;
        int y = (int) event.getY();
        float scale;
        float progress = 0;
        // Below the bottom padding, scale and progress are both 0, so progress becomes 0. Above
        // the top padding, scale 1 gives exactly the max, without progressBase.
        if (y > (realHeight - paddingBottom)) {
            scale = 0.0f;
        } else if (y < paddingTop) {
            scale = 1.0f;
        } else {
            progress = progressBase;
            // With a height of 200 and padding of 10 at top and bottom, available is 180. Then y =
            // 100 gives (180 - 100 + 10) / 180 = 0.5, so a max of 100 yields 50 plus progressBase.
            scale = (float)(available - y + paddingTop) / available;
        }

        // The int cast drops any fractional part before setProgress.
        setProgress((int) (progress + (scale * getMax())));
    }
}

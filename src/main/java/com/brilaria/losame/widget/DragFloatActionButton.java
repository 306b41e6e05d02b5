/*
 * Button that the user can drag within its parent and that slides to the nearer left or right edge
 * when released. onTouchEvent records the start point and parent size on ACTION_DOWN. On
 * ACTION_MOVE it moves the view by each raw-coordinate delta while clamping it inside the parent,
 * and on ACTION_UP it animates the snap. isNotDrag decides whether the gesture counts as a plain
 * click, the only case passed on to Button's own touch handling.
 */
package com.brilaria.losame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

/**
 * 自定义悬浮图标
 */
public class DragFloatActionButton extends Button {

    /**
     * Parent size, captured on each ACTION_DOWN; a zero value means the parent has no size, and
     * dragging is then disabled.
     */
    private int parentWidth;
    private int parentHeight;

    /**
     * Raw screen coordinates of the previous event, used to compute each move delta.
     */
    private int lastX;
    private int lastY;

    /**
     * Set by any move with a nonzero distance and cleared only on the next ACTION_DOWN.
     */
    private boolean isDrag;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean actionUp = false;
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDrag = false;
                // Stops ancestor views from intercepting the rest of this gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (parentHeight <= 0 || parentWidth == 0) {
                    isDrag = false;
                    break;
                }
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                // A move that comes back to the same raw point is skipped, so it neither moves the
                // view nor marks a drag.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance == 0) {
                    break;
                }
                isDrag = true;
                float x = getX() + dx;
                float y = getY() + dy;
                // Clamps x to the range 0 to parentWidth - width: with parentWidth 1080, width
                // 150, x 1000 and dx 50, the 1050 becomes 930.
                x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                // Keeps y between 0 and parentHeight - height.
                if (y < 0) {
                    y = 0;
                } else if (y + getHeight() > parentHeight) {
                    y = parentHeight - getHeight();
                }
                setX(x);
                setY(y);

                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                // Snaps when the button was dragged or is not resting on an edge. The side is
                // chosen by comparing raw screen X with half the parent width, so 540 out of 1080
                // goes right. xBy moves the button by the distance to that edge over 500 ms.
                if (!isNotDrag()) {
                    setPressed(false);
                    // 最终x,y改变
                    if (rawX >= parentWidth / 2) {
                        // 靠右吸附
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX()).start();
                    } else {
                        // 靠左吸附
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(0 - getX()).start();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // !isNotDrag() short-circuits, so after a drag, or away from an edge, the event is
        // consumed without calling Button's handler and no click fires. Otherwise super's result
        // is returned, because actionUp is always false.
        return !isNotDrag() || super.onTouchEvent(event) ? true : actionUp;
    }

    /**
     * True only when no drag happened and x sits exactly on 0 or on parentWidth - width.
     */
    private boolean isNotDrag() {
        return !isDrag && (getX() == 0 || getX() == parentWidth - getWidth());
    }
}

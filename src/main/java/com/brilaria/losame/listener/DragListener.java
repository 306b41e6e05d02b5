/*
 * Two boolean callbacks reporting the delete state and the drag start or stop.
 */
package com.brilaria.losame.listener;

public interface DragListener {
    void deleteState(boolean isDelete);

    void dragState(boolean isStart);
}

// Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview): called with the index the wheel stopped on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): hands over the custom picker layout (setLayoutRes) for binding.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}

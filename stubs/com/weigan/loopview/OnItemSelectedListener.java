// Stand-in for com.weigan.loopview.OnItemSelectedListener (the library is not served here): hears which item
// of a LoopView the user turned to.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

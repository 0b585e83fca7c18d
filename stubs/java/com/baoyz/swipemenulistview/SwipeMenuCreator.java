// Stand-in for the SwipeMenuListView library: fills the menu each row reveals.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}

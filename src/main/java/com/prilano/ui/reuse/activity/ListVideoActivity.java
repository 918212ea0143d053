/*
 * The initializer runs before onCreate, so the inherited list asks for videos and its rows open
 * VideoDetailActivity.
 */
package com.prilano.ui.reuse.activity;

public class ListVideoActivity extends ListEbookActivity {
    {
        type = "videos";
        detailActivity = VideoDetailActivity.class;
    }
}

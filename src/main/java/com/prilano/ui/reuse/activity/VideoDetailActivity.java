/*
 * A BookDetailActivity that asks for videos; the initializer runs before onCreate makes the
 * request.
 */
package com.prilano.ui.reuse.activity;

public class VideoDetailActivity extends BookDetailActivity {
    {
        type = "videos";
    }
}

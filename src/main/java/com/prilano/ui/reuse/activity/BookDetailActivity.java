/*
 * Reuses the list screen to request one item by nid with the inherited type, so
 * VideoDetailActivity asks for videos.
 */
package com.prilano.ui.reuse.activity;

import com.prilano.services.MyServices;
import com.prilano.utils.Utils;

/** The item of KEY_BUNDLE_NID, as the library's web service gives it. */
public class BookDetailActivity extends ListEbookActivity {

    @Override
    protected void requestList(MyServices service) {
        // A null listener leaves the rows without a tap action.
        showList(service.getContents(SERVICE_URL + "get_" + type + ".json?uid=" + Utils.getUid()
                + "&nid=" + getIntent().getStringExtra("KEY_BUNDLE_NID")), null);
    }
}

/*
 * Lists news from get_news.json, ignoring type and orderby, and opens the web page of a tapped
 * item in a Custom Tab tinted colorMain.
 */
package com.prilano.ui.reuse.activity;

import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.ilovelibrary.v3.patch1.pkn02.R;
import com.prilano.services.MyServices;
import com.prilano.utils.Utils;

public class ListNewsActivity extends ListEbookActivity {

    @Override
    protected void requestList(MyServices service) {
        showList(service.getArrayNews(SERVICE_URL + "get_news.json?uid=" + Utils.getUid()), (itemView, news) -> {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(getColor(R.color.colorMain));
            // The tab opens SITE_URL plus tm/news/ and the nid, so nid 12 ends in tm/news/12.
            builder.build().launchUrl(this, Uri.parse(SITE_URL + "tm/news/" + news.getNid()));
        });
    }
}

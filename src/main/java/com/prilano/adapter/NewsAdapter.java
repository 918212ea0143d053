/*
 * EbookAdapter for News lists; rows and taps behave exactly as they do there.
 */
package com.prilano.adapter;

import android.content.Context;

import com.prilano.services.model.News;

import java.util.ArrayList;

public class NewsAdapter extends EbookAdapter {

    public NewsAdapter(Context context, ArrayList<News> news, int type) {
        super(context, news, type);
    }
}

/*
 * Shows a full-screen RecyclerView and passes a Retrofit service to requestList, the hook that
 * subclasses override to choose their request and row action. showList enqueues the call and, on a
 * successful answer whose result is true, fills the list with a new EbookAdapter. The type and
 * detailActivity fields steer the base request; subclasses change them in instance initializers,
 * which run before onCreate.
 */
package com.prilano.ui.reuse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilano.adapter.EbookAdapter;
import com.prilano.services.MyServices;
import com.prilano.services.model.Content;
import com.prilano.services.model.Result;
import com.prilano.utils.Constant;
import com.prilano.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The whole list of a home section: KEY_BUNDLE_TITLE as title, KEY_BUNDLE_TYPE_ACTION telling which. */
public class ListEbookActivity extends AppCompatActivity implements Constant {

    private final String TAG = getClass().getName();
    protected String type = "ebooks";
    protected Class<?> detailActivity = BookDetailActivity.class;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("KEY_BUNDLE_TITLE"));
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);

        // Every call passes a full URL, so the base URL is only what the builder demands; it must
        // end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SERVICE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        requestList(retrofit.create(MyServices.class));
    }

    protected void requestList(MyServices service) {
        // The extra must be present: a missing one throws NullPointerException at startsWith.
        String action = getIntent().getStringExtra("KEY_BUNDLE_TYPE_ACTION");
        // "popularEbook" sorts by bestsellers and "recEbook" by recommend; anything else, such as
        // "newVideo", adds nothing.
        String orderby = action.startsWith("popular") ? "&orderby=ib.field_bestsellers_value"
                : action.startsWith("rec") ? "&orderby=recommend" : "";
        // With uid 7 and popularEbook, this asks for
        // get_ebooks.json?uid=7&orderby=ib.field_bestsellers_value under SERVICE_URL.
        showList(service.getContents(SERVICE_URL + "get_" + type + ".json?uid=" + Utils.getUid() + orderby),
                (itemView, content) -> startActivity(new Intent(this, detailActivity)
                        .putExtra("KEY_BUNDLE_NID", content.getNid())));
    }

    protected <T extends Result<? extends Content>> void showList(Call<T> call, EbookAdapter.ItemClickListener listener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // body is read only after isSuccessful, since failed answers carry none; an answer
                // with result false is logged with its code, for example 200, and the list stays
                // empty.
                if (response.isSuccessful() && response.body().isResult()) {
                    EbookAdapter adapter = new EbookAdapter(ListEbookActivity.this, response.body().getOutput(), 0);
                    adapter.setItemClickListener(listener);
                    recyclerView.setAdapter(adapter);
                } else {
                    Log.d(TAG, "No list : " + response.code());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network and decoding errors land here, and the list stays empty.
                Log.d(TAG, "Request list fail : " + t);
            }
        });
    }
}

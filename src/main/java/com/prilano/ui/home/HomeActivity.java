/*
 * Builds the library app's home screen and then hands control straight to MainhomeActivity.
 * onCreate inflates the view binding, wires the toolbar, side drawer and pull-to-refresh, and then
 * starts MainhomeActivity and finishes itself. The rest fills seven horizontal sections (banner,
 * news, popular/new/recommended ebooks, popular/new videos) from a remote JSON service.
 * requestDataFromApi fires seven independent Retrofit calls, and each callback either hides its
 * section or shows it and passes the list to a matching setup method. Each setup method installs a
 * horizontal list whose item clicks open a detail screen or a Custom Tab keyed by the item's nid.
 * Every method reaches views through the shared binding field, so that field must be set first.
 */
package com.prilano.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.ilovelibrary.v3.patch1.pkn02.R;
import com.ilovelibrary.v3.patch1.pkn02.databinding.ActivityHomeBinding;
import com.prilano.adapter.BannerIndicatorAdapter;
import com.prilano.adapter.EbookAdapter;
import com.prilano.adapter.NewsAdapter;
import com.prilano.adapter.PagerBannerAdapter;
import com.prilano.adapter.VideoAdapter;
import com.prilano.services.MyServices;
import com.prilano.services.model.ArrayNews;
import com.prilano.services.model.Banner;
import com.prilano.services.model.Banners;
import com.prilano.services.model.Content;
import com.prilano.services.model.Contents;
import com.prilano.services.model.News;
import com.prilano.ui.mainhome.MainhomeActivity;
import com.prilano.ui.reuse.activity.BookDetailActivity;
import com.prilano.ui.reuse.activity.ListEbookActivity;
import com.prilano.ui.reuse.activity.ListNewsActivity;
import com.prilano.ui.reuse.activity.ListVideoActivity;
import com.prilano.ui.reuse.activity.SettingActivity;
import com.prilano.ui.reuse.activity.VideoDetailActivity;
import com.prilano.utils.Constant;
import com.prilano.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One onNavigationItemSelected method serves both the drawer's and the bottom bar's listener
 * interfaces, because the two share the same signature. Implementing Constant makes that
 * interface's constants usable here without qualification.
 */
public class HomeActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        BottomNavigationView.OnNavigationItemSelectedListener,
        Constant {

    /**
     * The fully qualified class name is used as the tag for every Log.d call in this activity.
     */
    private final String TAG = HomeActivity.class.getName();

    /**
     * Sent as the orderby value for both the popular-ebook and the popular-video requests. It is
     * appended to the query string as is, with no URL encoding.
     */
    private String orderbyPopular = "ib.field_bestsellers_value";
    /**
     * Used as the orderby value only by the recommended-ebook request.
     */
    private String orderbyRecommend = "recommend";

    private Menu menu;
    private View rootView;
    /**
     * Assigned once in onCreate. Every setup and callback method reads its views through this
     * field, so none of them may run before inflation.
     */
    private ActivityHomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated first, and its root becomes the content view, so every binding
        // field refers to a view actually shown on screen.
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        rootView = binding.getRoot();
        setContentView(rootView);

        // The app bar and the refresh listener are wired before setupHome, because setupHome
        // starts another activity and calls finish().
        setupAppbar();
        setupOnRefresh();
        setupHome();
    }

    /**
     * Replaces this screen with MainhomeActivity. It passes the relative URL "mobile/" under
     * KEY_BUNDLE_URL and true under KEY_BUNDLE_LOGIN.
     */
    public void setupHome() {
        startActivity(
                new Intent(getApplicationContext(), MainhomeActivity.class)
                .putExtra("KEY_BUNDLE_URL", "mobile/")
                .putExtra("KEY_BUNDLE_LOGIN", true));
        // finish() removes this activity from the back stack, so pressing back in MainhomeActivity
        // does not return here.
        finish();
        // Passing 0 for both animations suppresses the transition, so the switch to
        // MainhomeActivity is not animated.
        overridePendingTransition(0,0);


    }

    /**
     * Only the display-settings item opens a screen. The drawer is closed for every item, and
     * returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.menu_setting_display) {
            startActivity(new Intent(this, SettingActivity.class));
        }
        // Runs even for unhandled items, so any tap in the side menu dismisses the drawer.
        binding.drawerLayout.closeDrawer(binding.sideNavView);
        return true;
    }

    private void setupOnRefresh() {
        // A pull-to-refresh gesture re-requests all seven sections.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            requestDataFromApi();
            // The requests are queued asynchronously, so none has answered yet. The spinner is
            // therefore stopped right after the calls are queued, not when the data arrives.
            if (binding.swipeRefreshLayout.isRefreshing()) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The seven calls are started one after another but run concurrently, and their callbacks can
     * arrive in any order. Each callback touches only its own section layout, so that order has no
     * effect on the result.
     */
    private void requestDataFromApi() {
        requestBanner();
        requestNews();
        requestPopularEbook();
        requestNewEbook();
        requestRecEbook();
        requestPopularVideo();
        requestNewVideo();
    }

    /**
     * Builds its own Retrofit instance with a Gson converter, so the JSON body is parsed into
     * Banners. Each call hides or shows the banner section according to the outcome.
     */
    private void requestBanner() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://library.example/service/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MyServices service = retrofit.create(MyServices.class);
        // A complete URL is passed instead of a path relative to the base URL. The user id from
        // Utils.getUid() is concatenated into the query string unencoded.
        Call<Banners> call = service.getBanners("http://library.example/service//get_banners.json?uid=" + Utils.getUid());
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // change view visibility directly.
        call.enqueue(new Callback<Banners>() {
            @Override
            public void onResponse(Call<Banners> call, Response<Banners> response) {
                // For a non-2xx HTTP status the section is hidden, and the method returns before
                // the body is read.
                if (!response.isSuccessful()) {
                    binding.layoutBanner.setVisibility(View.GONE);
                    return;
                }

                // The server's own result flag is checked next. When it is false, the section is
                // hidden even though the HTTP status was successful.
                if (!response.body().isResult()) {
                    binding.layoutBanner.setVisibility(View.GONE);
                } else {
                    binding.layoutBanner.setVisibility(View.VISIBLE);
                    // The layout is made visible before setupBanner fills the pager and the
                    // indicator from the output list.
                    setupBanner(response.body().getOutput());
                }
            }
            @Override
            public void onFailure(Call<Banners> call, Throwable t) {
                Log.d(TAG, "Request banner data fail : " + t);
                // A network error or a conversion failure hides the section. Any exception thrown
                // while touching the view is caught and dropped.
                try {
                    binding.layoutBanner.setVisibility(View.GONE);
                } catch(Exception e) {

                }
            }
        });
    }

    /**
     * Same flow as requestBanner, applied to get_news.json. The results are parsed into ArrayNews
     * and drive layoutNews and setupNews.
     */
    private void requestNews() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://library.example/service/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MyServices service = retrofit.create(MyServices.class);
        Call<ArrayNews> call = service.getArrayNews("http://library.example/service//get_news.json?uid=" + Utils.getUid());
        call.enqueue(new Callback<ArrayNews>() {
            @Override
            public void onResponse(Call<ArrayNews> call, Response<ArrayNews> response) {
                if (!response.isSuccessful()) {
                    binding.layoutNews.setVisibility(View.GONE);
                    return;
                }

                // A false result flag hides the news row, and a true one shows it and builds the
                // list.
                if (!response.body().isResult()) {
                    binding.layoutNews.setVisibility(View.GONE);
                } else {
                    binding.layoutNews.setVisibility(View.VISIBLE);
                    setupNews(response.body().getOutput());
                }
            }
            @Override
            public void onFailure(Call<ArrayNews> call, Throwable t) {
                Log.d(TAG, "Request news data fail : " + t);
                try {
                    binding.layoutNews.setVisibility(View.GONE);
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Requests ebooks ordered by orderbyPopular, and drives layoutPopularEbook and
     * setupPopularEbook with the same hide/show rules.
     */
    private void requestPopularEbook() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://library.example/service/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MyServices service = retrofit.create(MyServices.class);
        Call<Contents> call = service.getContents("http://library.example/service//get_ebooks.json?uid=" + Utils.getUid() + "&orderby=" + orderbyPopular);
        call.enqueue(new Callback<Contents>() {
            @Override
            public void onResponse(Call<Contents> call, Response<Contents> response) {
                if (!response.isSuccessful()) {
                    binding.layoutPopularEbook.setVisibility(View.GONE);
                    return;
                }
                // A successful HTTP status with a false result flag still hides the section.
                if (!response.body().isResult()) {
                    binding.layoutPopularEbook.setVisibility(View.GONE);
                } else {
                    binding.layoutPopularEbook.setVisibility(View.VISIBLE);
                    setupPopularEbook(response.body().getOutput());
                }
            }

            @Override
            public void onFailure(Call<Contents> call, Throwable t) {
                Log.d(TAG, "Request news data fail : " + t);
                try {
                    binding.layoutPopularEbook.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Requests get_ebooks.json without any orderby parameter, which is the only thing that
     * separates it from the popular and recommended ebook requests.
     */
    private void requestNewEbook() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://library.example/service/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MyServices service = retrofit.create(MyServices.class);
        Call<Contents> call = service.getContents("http://library.example/service//get_ebooks.json?uid=" + Utils.getUid());
        call.enqueue(new Callback<Contents>() {
            @Override
            public void onResponse(Call<Contents> call, Response<Contents> response) {
                if (!response.isSuccessful()) {
                    binding.layoutNewEbook.setVisibility(View.GONE);
                    return;
                }
                // A false result flag hides the new-ebook row, and otherwise the row is shown and
                // filled.
                if (!response.body().isResult()) {
                    binding.layoutNewEbook.setVisibility(View.GONE);
                } else {
                    binding.layoutNewEbook.setVisibility(View.VISIBLE);
                    setupNewEbook(response.body().getOutput());
                }
            }

            @Override
            public void onFailure(Call<Contents> call, Throwable t) {
                Log.d(TAG, "Request news data fail : " + t);
                try {
                    binding.layoutNewEbook.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Requests ebooks with orderby=recommend, and drives layoutRecEbook and setupRecEbook.
     */
    private void requestRecEbook() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://library.example/service/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MyServices service = retrofit.create(MyServices.class);
        Call<Contents> call = service.getContents("http://library.example/service//get_ebooks.json?uid=" + Utils.getUid() + "&orderby=" + orderbyRecommend);
        call.enqueue(new Callback<Contents>() {
            @Override
            public void onResponse(Call<Contents> call, Response<Contents> response) {
                if (!response.isSuccessful()) {
                    binding.layoutRecEbook.setVisibility(View.GONE);
                    return;
                }
                // A false result flag hides the recommended row, and otherwise the row is shown
                // and filled.
                if (!response.body().isResult()) {
                    binding.layoutRecEbook.setVisibility(View.GONE);
                } else {
                    binding.layoutRecEbook.setVisibility(View.VISIBLE);
                    setupRecEbook(response.body().getOutput());
                }
            }

            @Override
            public void onFailure(Call<Contents> call, Throwable t) {
                Log.d(TAG, "Request news data fail : " + t);
                try {
                    binding.layoutRecEbook.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Requests get_videos.json ordered by the same orderbyPopular value that the popular-ebook
     * request uses.
     */
    private void requestPopularVideo() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://library.example/service/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MyServices service = retrofit.create(MyServices.class);
        Call<Contents> call = service.getContents("http://library.example/service//get_videos.json?uid=" + Utils.getUid()+ "&orderby=" + orderbyPopular);
        call.enqueue(new Callback<Contents>() {
            @Override
            public void onResponse(Call<Contents> call, Response<Contents> response) {
                if (!response.isSuccessful()) {
                    binding.layoutPopularVideo.setVisibility(View.GONE);
                    return;
                }
                // A false result flag hides the popular-video row, and otherwise the row is shown
                // and filled.
                if (!response.body().isResult()) {
                    binding.layoutPopularVideo.setVisibility(View.GONE);
                } else {
                    binding.layoutPopularVideo.setVisibility(View.VISIBLE);
                    setupPopularVideo(response.body().getOutput());
                }
            }

            @Override
            public void onFailure(Call<Contents> call, Throwable t) {
                Log.d(TAG, "Request news data fail : " + t);
                try {
                    binding.layoutPopularVideo.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Requests get_videos.json without an orderby parameter, and drives layoutNewVideo and
     * setupNewVideo.
     */
    private void requestNewVideo() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://library.example/service/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MyServices service = retrofit.create(MyServices.class);
        Call<Contents> call = service.getContents("http://library.example/service//get_videos.json?uid=" + Utils.getUid());
        call.enqueue(new Callback<Contents>() {
            @Override
            public void onResponse(Call<Contents> call, Response<Contents> response) {
                if (!response.isSuccessful()) {
                    binding.layoutNewVideo.setVisibility(View.GONE);
                    return;
                }
                // A false result flag hides the new-video row, and otherwise the row is shown and
                // filled.
                if (!response.body().isResult()) {
                    binding.layoutNewVideo.setVisibility(View.GONE);
                } else {
                    binding.layoutNewVideo.setVisibility(View.VISIBLE);
                    setupNewVideo(response.body().getOutput());
                }
            }

            @Override
            public void onFailure(Call<Contents> call, Throwable t) {
                Log.d(TAG, "Request news data fail : " + t);
                try {
                    binding.layoutNewVideo.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        });
    }

    private void setupAppbar() {
        // The side navigation is wired before the app-bar click handlers.
        setupSideNav();
        binding.appbar.layoutNotificationMenu.setOnClickListener(view -> {

        });
    }

    private void setupSideNav() {
        binding.appbar.layoutHamburgerMenu.setOnClickListener(view -> {
            // Gravity.START opens the drawer from the layout-direction start edge, so the same
            // call works for left-to-right and right-to-left layouts.
            binding.drawerLayout.openDrawer(Gravity.START);
        });
        // Drawer item taps are routed to onNavigationItemSelected in this activity.
        binding.sideNavView.setNavigationItemSelectedListener(this);
        // Raising the navigation view above its siblings ensures it is drawn on top and receives
        // touches while the drawer is open.
        binding.sideNavView.bringToFront();
        // The first header view holds the user labels. They are filled once from Utils and are not
        // refreshed later.
        View headerView = binding.sideNavView.getHeaderView(0);
        TextView usernameView = headerView.findViewById(R.id.txt_username_from_side_nav);
        TextView emailView = headerView.findViewById(R.id.txt_email_from_side_nav);
        usernameView.setText(Utils.getUserName());
        emailView.setText(Utils.getUserEmail());

    }

    /**
     * Sets up the banner pager and its page indicator, then sizes the banner container from the
     * screen width.
     */
    private void setupBanner(ArrayList<Banner> banners) {
        // The pager adapter receives the fragment manager and the banner list, so each Banner
        // becomes one page.
        PagerBannerAdapter pagerBannerAdapter = new PagerBannerAdapter(getSupportFragmentManager(),FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT,banners);
        binding.viewPagerBanner.setAdapter(pagerBannerAdapter);
        // Every call adds another listener to the pager. Only onPageSelected affects the UI, and
        // the other two callbacks just log.
        binding.viewPagerBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d(TAG, "onPageScrolled position : " + position);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected position : " + position);
                // On each page selection, the indicator list gets a fresh layout manager and an
                // adapter built with the selected position. For example, swiping to the third page
                // rebuilds it with position 2.
                RecyclerView.LayoutManager bannerRecyclerViewLayoutManager = new LinearLayoutManager(HomeActivity.this,LinearLayoutManager.HORIZONTAL, false);
                binding.recyclerViewIndicatorBanner.setLayoutManager(bannerRecyclerViewLayoutManager);
                BannerIndicatorAdapter bannerIndicatorAdapter = new BannerIndicatorAdapter(HomeActivity.this,banners,position);
                binding.recyclerViewIndicatorBanner.setAdapter(bannerIndicatorAdapter);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(TAG, "onPageScrollStateChanged state : " + state);
            }
        });

        // ViewPager does not report onPageSelected for the page shown initially, so the indicator
        // is first built here with position 0.
        RecyclerView.LayoutManager bannerRecyclerViewLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerViewIndicatorBanner.setLayoutManager(bannerRecyclerViewLayoutManager);
        BannerIndicatorAdapter bannerIndicatorAdapter = new BannerIndicatorAdapter(this,banners,0);
        binding.recyclerViewIndicatorBanner.setAdapter(bannerIndicatorAdapter);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width is in physical pixels, taken from the default display's metrics.
        int width = displayMetrics.widthPixels;

        // For example, a width of 1080 px gives 1080 * 1.5 / 5 = 324 px of height. The int cast
        // truncates any fraction, so 1081 px gives 324 rather than 324.3.
        ViewGroup.LayoutParams layoutParams = binding.layoutBanner.getLayoutParams();
        // Banner height is 30% of the screen width
        layoutParams.height = (int) (width * 1.5 / 5);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // requestLayout makes the changed height take effect, because editing the LayoutParams
        // object alone does not trigger a new layout pass.
        binding.layoutBanner.requestLayout();

    }

    /**
     * Shows the news items in a horizontal list. Tapping an item opens its page in a Custom Tab
     * instead of in an activity of this app.
     */
    private void setupNews(ArrayList<News> news) {
        RecyclerView news_recycler_view = binding.recyclerViewNews;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        news_recycler_view.setLayoutManager(layoutManager);
        NewsAdapter newsAdapter = new NewsAdapter(this,news,0);
        news_recycler_view.setAdapter(newsAdapter);
        newsAdapter.setItemClickListener((itemView, news1) -> {
            // The page URL is the news path followed by the item's nid.
            String url =  "http://library.example/tm/news/" + news1.getNid();
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // The tab toolbar uses the colorMain resource, so it matches the app's theme colour.
            builder.setToolbarColor(getColor(R.color.colorMain));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(HomeActivity.this, Uri.parse(url));
        });
    }

    /**
     * A new adapter is created on every call, so a refresh replaces the list rather than appending
     * to it. Tapping an item opens BookDetailActivity with that item's nid.
     */
    private void setupPopularEbook(ArrayList<Content> contents) {
        RecyclerView ebook_recycler_view = binding.recyclerViewPopularEbook;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ebook_recycler_view.setLayoutManager(layoutManager);
        EbookAdapter ebookAdapter = new EbookAdapter(this, contents, 0);
        ebook_recycler_view.setAdapter(ebookAdapter);
        ebookAdapter.setItemClickListener((itemView, content) ->
            startActivity(new Intent(this, BookDetailActivity.class)
                    .putExtra("KEY_BUNDLE_NID", content.getNid()))
        );
    }

    /**
     * Uses the same wiring as setupPopularEbook, applied to the new-ebook list.
     */
    private void setupNewEbook(ArrayList<Content> contents) {
        RecyclerView ebook_recycler_view = binding.recyclerViewNewEbook;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ebook_recycler_view.setLayoutManager(layoutManager);
        EbookAdapter ebookAdapter = new EbookAdapter(this, contents, 0);
        ebook_recycler_view.setAdapter(ebookAdapter);
        ebookAdapter.setItemClickListener((itemView, content) ->
            startActivity(new Intent(this, BookDetailActivity.class)
                    .putExtra("KEY_BUNDLE_NID", content.getNid()))
        );
    }

    /**
     * Uses the same wiring as setupPopularEbook, applied to the recommended-ebook list.
     */
    private void setupRecEbook(ArrayList<Content> contents) {
        RecyclerView ebook_recycler_view = binding.recyclerViewRecEbook;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ebook_recycler_view.setLayoutManager(layoutManager);
        EbookAdapter ebookAdapter = new EbookAdapter(this, contents, 0);
        ebook_recycler_view.setAdapter(ebookAdapter);
        ebookAdapter.setItemClickListener((itemView, content) ->
            startActivity(new Intent(this, BookDetailActivity.class)
                    .putExtra("KEY_BUNDLE_NID", content.getNid()))
        );
    }

    /**
     * Uses the same wiring as the ebook lists, but through VideoAdapter, and item taps open
     * VideoDetailActivity with the item's nid.
     */
    private void setupPopularVideo(ArrayList<Content> contents) {
        RecyclerView video_recycler_view = binding.recyclerViewPopularVideo;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        video_recycler_view.setLayoutManager(layoutManager);
        VideoAdapter videoAdapter = new VideoAdapter(this, contents, 0);
        video_recycler_view.setAdapter(videoAdapter);
        videoAdapter.setItemClickListener((itemView, content) ->
                startActivity(new Intent(this, VideoDetailActivity.class)
                        .putExtra("KEY_BUNDLE_NID", content.getNid()))
        );
    }

    /**
     * Uses the same wiring as setupPopularVideo, applied to the new-video list.
     */
    private void setupNewVideo(ArrayList<Content> contents) {
        RecyclerView video_recycler_view = binding.recyclerViewNewVideo;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        video_recycler_view.setLayoutManager(layoutManager);
        VideoAdapter videoAdapter = new VideoAdapter(this, contents, 0);
        video_recycler_view.setAdapter(videoAdapter);
        videoAdapter.setItemClickListener((itemView, content) ->
                startActivity(new Intent(this, VideoDetailActivity.class)
                        .putExtra("KEY_BUNDLE_NID", content.getNid()))
        );
    }

    /**
     * Each "view more" control opens the matching list screen with a title string. Every section
     * except news also passes a type action under KEY_BUNDLE_TYPE_ACTION that names the section.
     */
    private void setupViewMore() {
        binding.layoutViewMoreNews.setOnClickListener(view -> {
            startActivity(
                    new Intent(this, ListNewsActivity.class)
                    .putExtra("KEY_BUNDLE_TITLE", "ข่าวประชาสัมพันธ์")
            );
        });
        // The type action "popularEbook" tells ListEbookActivity which ebook list to load.
        binding.layoutViewMorePopularEbook.setOnClickListener(view -> {
            startActivity(
                    new Intent(this, ListEbookActivity.class)
                    .putExtra("KEY_BUNDLE_TITLE", "หนังสือยอดนิยม")
                    .putExtra("KEY_BUNDLE_TYPE_ACTION", "popularEbook")
            );
        });
        binding.layoutViewMoreNewEbook.setOnClickListener(view -> {
            startActivity(
                    new Intent(this, ListEbookActivity.class)
                    .putExtra("KEY_BUNDLE_TITLE", "หนังสือมาใหม่")
                    .putExtra("KEY_BUNDLE_TYPE_ACTION", "newEbook")
            );
        });
        binding.layoutViewMoreRecEbook.setOnClickListener(view -> {
            startActivity(
                    new Intent(this, ListEbookActivity.class)
                    .putExtra("KEY_BUNDLE_TITLE", "หนังสือแนะนำ")
                    .putExtra("KEY_BUNDLE_TYPE_ACTION", "recEbook")
            );
        });
        // The video sections open ListVideoActivity instead of ListEbookActivity, using the type
        // actions "popularVideo" and "newVideo".
        binding.layoutViewMorePopularVideo.setOnClickListener(view -> {
            startActivity(
                    new Intent(this, ListVideoActivity.class)
                    .putExtra("KEY_BUNDLE_TITLE", "วีดิโอยอดนิยม")
                    .putExtra("KEY_BUNDLE_TYPE_ACTION", "popularVideo")
            );
        });
        binding.layoutViewMoreNewVideo.setOnClickListener(view -> {
            startActivity(
                    new Intent(this, ListVideoActivity.class)
                    .putExtra("KEY_BUNDLE_TITLE", "วีดิโอมาใหม่")
                    .putExtra("KEY_BUNDLE_TYPE_ACTION", "newVideo")
            );
        });
    }

}

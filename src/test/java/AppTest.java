import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.ilovelibrary.v3.patch1.pkn02.R;
import com.prilano.ui.home.HomeActivity;
import com.prilano.ui.reuse.activity.BookDetailActivity;
import com.prilano.ui.reuse.activity.ListEbookActivity;
import com.prilano.ui.reuse.activity.ListNewsActivity;
import com.prilano.ui.reuse.activity.ListVideoActivity;
import com.prilano.ui.reuse.activity.SettingActivity;
import com.prilano.ui.reuse.activity.VideoDetailActivity;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static {
        System.setProperty("java.vm.name", "Dalvik"); // Retrofit then hands its callbacks to the main looper, as on a device
    }

    static final int[] SECTIONS = {R.id.layout_banner, R.id.layout_news, R.id.layout_popular_ebook, R.id.layout_new_ebook,
            R.id.layout_rec_ebook, R.id.layout_popular_video, R.id.layout_new_video};
    private HttpServer service;

    @Before
    public void setUp() throws Exception {
        service = serve(LibraryService.start());
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putString("uid", "7").putString("username", "Ann").putString("email", "ann@example.org").commit();
    }

    @After
    public void tearDown() {
        service.stop(0);
    }

    /** Points the app at the server, as its HTTP proxy. */
    static HttpServer serve(HttpServer server) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity();
        return home;
    }

    /** A section's list: the banner indicator, or the rows. */
    static RecyclerView list(Activity home, int section) {
        return (RecyclerView) ((ViewGroup) home.findViewById(SECTIONS[section])).getChildAt(1);
    }

    /** The home after a pull to refresh, once each section is filled or hidden. */
    static HomeActivity refreshed() throws Exception {
        HomeActivity home = home();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        await(() -> IntStream.range(0, 7).allMatch(section ->
                home.findViewById(SECTIONS[section]).getVisibility() == View.GONE || list(home, section).getAdapter() != null));
        return home;
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static List<Object> shown(RecyclerView list) {
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            shown.add(row instanceof TextView ? ((TextView) row).getText().toString() : ((ColorDrawable) row.getBackground()).getColor());
        }
        return shown;
    }

    static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() == null
                ? intent.getDataString() + " " + intent.getExtras().get("android.support.customtabs.extra.TOOLBAR_COLOR")
                : intent.getComponent().getClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra("KEY_BUNDLE_NID");
    }

    static RecyclerView loaded(Class<?> screen, String name, String value) throws Exception {
        Activity activity = Launch.open(new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("KEY_BUNDLE_TITLE", "Title").putExtra(name, value));
        RecyclerView list = (RecyclerView) Launch.content(activity);
        await(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void launchOpensMobileHome() throws Exception {
        assertEquals("MainhomeActivity shows http://library.example/mobile/", Launch.start());
    }

    @Test
    public void refreshFillsSectionsInServiceOrder() throws Exception {
        HomeActivity home = refreshed();
        List<Object> shown = new ArrayList<>();
        for (int section = 1; section < 7; section++) {
            shown.add(shown(list(home, section)));
        }
        assertEquals("[[Book fair, Closed Monday], [Cooking, Stars, Rivers], [Rivers, Stars, Cooking], [Stars, Cooking], "
                + "[Borrowing, Tour], [Tour, Borrowing]]", shown.toString());
    }

    @Test
    public void sectionsWithoutAnswerAreHidden() throws Exception {
        HttpServer broken = serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        broken.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = "{\"result\":false}".getBytes();
            if (path.contains("banners")) {
                exchange.sendResponseHeaders(500, -1);
            } else if (path.contains("news")) {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close(); // e-books and videos get no answer: their calls fail
        });
        broken.start();
        HomeActivity home = refreshed();
        broken.stop(0);
        for (int section : SECTIONS) {
            assertEquals(View.GONE, home.findViewById(section).getVisibility());
        }
    }

    @Test
    public void bannerPagesAndIndicator() throws Exception {
        HomeActivity home = refreshed();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = home.findViewById(R.id.view_pager_banner);
        assertEquals("Opening hours", ((TextView) pager.getChildAt(1)).getText().toString());
        int white = home.getColor(android.R.color.white);
        int grey = home.getColor(android.R.color.darker_gray);
        assertEquals(List.of(white, grey), shown(list(home, 0)));
        pager.setCurrentItem(1);
        assertEquals(List.of(grey, white), shown(list(home, 0)));
        int width = home.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width * 3 / 10, home.findViewById(R.id.layout_banner).getLayoutParams().height);
    }

    @Test
    public void rowsOpenTheirItems() throws Exception {
        HomeActivity home = refreshed();
        String[] opens = {"http://library.example/tm/news/12 " + home.getColor(R.color.colorMain), "BookDetailActivity 21",
                "BookDetailActivity 22", "BookDetailActivity 23", "VideoDetailActivity 31", "VideoDetailActivity 32"};
        for (int section = 1; section < 7; section++) {
            row(list(home, section), 0).performClick();
            assertEquals(opens[section - 1], opened(home));
        }
    }

    /** Lets the drawer's slide end, as the frames drawn meanwhile on a device would. */
    static void settle(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sideNavigation() throws Exception {
        HomeActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        NavigationView nav = home.findViewById(R.id.side_nav_view);
        home.findViewById(R.id.layout_hamburger_menu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(nav));
        assertEquals("Ann", ((TextView) nav.findViewById(R.id.txt_username_from_side_nav)).getText().toString());
        assertEquals("ann@example.org", ((TextView) nav.findViewById(R.id.txt_email_from_side_nav)).getText().toString());
        nav.getMenu().performIdentifierAction(R.id.menu_setting_display, 0);
        assertEquals("SettingActivity null", opened(home));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(nav));
    }

    @Test
    public void settingsShowUser() throws Exception {
        Activity setting = Launch.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        assertEquals("Ann\nann@example.org", ((TextView) Launch.content(setting)).getText().toString());
    }

    @Test
    public void detailsShowTheirItem() throws Exception {
        assertEquals(List.of("Stars"), shown(loaded(BookDetailActivity.class, "KEY_BUNDLE_NID", "23")));
        assertEquals(List.of("Tour"), shown(loaded(VideoDetailActivity.class, "KEY_BUNDLE_NID", "32")));
    }

    @Test
    public void listScreens() throws Exception {
        Object[][] screens = {
                {ListNewsActivity.class, null, "[Book fair, Closed Monday]", "http://library.example/tm/news/12 -15374912"},
                {ListEbookActivity.class, "popularEbook", "[Cooking, Stars, Rivers]", "BookDetailActivity 21"},
                {ListEbookActivity.class, "recEbook", "[Stars, Cooking]", "BookDetailActivity 23"},
                {ListVideoActivity.class, "popularVideo", "[Borrowing, Tour]", "VideoDetailActivity 31"}};
        for (Object[] screen : screens) {
            RecyclerView list = loaded((Class<?>) screen[0], "KEY_BUNDLE_TYPE_ACTION", (String) screen[1]);
            Activity activity = (Activity) list.getContext();
            assertEquals("Title", activity.getTitle());
            assertEquals(screen[2], shown(list).toString());
            row(list, 0).performClick();
            assertEquals(screen[3], opened(activity));
        }
    }
}

/*
 * Drives the app under Robolectric against LibraryService, a local HTTP server reached as the
 * app's proxy, with a signed-in user seeded in preferences. Helpers start HomeActivity, trigger
 * its refresh, wait for Retrofit answers by idling the main looper, and render lists as the titles
 * or colors their rows show. opened reads the next intent an activity started and describes where
 * it leads: either a Custom Tab URL with its toolbar color, or the screen that Launch opens and
 * what it shows.
 */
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

    /**
     * Index 0 is the banner; indices 1 to 6 are the list sections, in the order the tests'
     * expected arrays use.
     */
    static final int[] SECTIONS = {R.id.layout_banner, R.id.layout_news, R.id.layout_popular_ebook, R.id.layout_new_ebook,
            R.id.layout_rec_ebook, R.id.layout_popular_video, R.id.layout_new_video};
    private HttpServer service;

    @Before
    public void setUp() throws Exception {
        // LibraryService binds port 0, so each test gets a free port, and serve points the proxy
        // at it.
        service = serve(LibraryService.start());
        // commit writes synchronously, so Utils sees uid 7 and the name and email before any
        // activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putString("uid", "7").putString("username", "Ann").putString("email", "ann@example.org").commit();
    }

    @After
    public void tearDown() {
        service.stop(0);
    }

    static HttpServer serve(HttpServer server) { // points the app at the server, as its HTTP proxy
        // These JVM properties feed the default ProxySelector, which OkHttp under Retrofit
        // consults, so plain-HTTP requests to any host reach the local server with the full URL.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    static void await(BooleanSupplier done) throws Exception {
        // Gives up silently after 400 rounds of 25 ms, about 10 s, and the caller's assertions
        // then report the failure; idling in each round runs the callbacks that Retrofit posted to
        // the main looper.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drops the intent HomeActivity started on launch, so opened later sees only the intents
        // the test caused.
        shadowOf(home).getNextStartedActivity();
        return home;
    }

    static RecyclerView list(Activity home, int section) {
        // Assumes each section's list is its container's second child; for the banner, that child
        // is the indicator list.
        return (RecyclerView) ((ViewGroup) home.findViewById(SECTIONS[section])).getChildAt(1);
    }

    static HomeActivity refreshed() throws Exception {
        HomeActivity home = home();
        // mListener is SwipeRefreshLayout's private listener field; calling it runs the refresh
        // without a swipe gesture, and a renamed field fails with NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        // Done once each of the seven sections is hidden or has an adapter.
        await(() -> IntStream.range(0, 7).allMatch(section ->
                home.findViewById(SECTIONS[section]).getVisibility() == View.GONE || list(home, section).getAdapter() != null));
        return home;
    }

    static View row(RecyclerView list, int position) {
        // Builds and binds a fresh holder outside layout, so the row need not be on screen.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static List<Object> shown(RecyclerView list) {
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Title rows give their text; indicator dots give the color int that
            // setBackgroundColor stored in a ColorDrawable.
            shown.add(row instanceof TextView ? ((TextView) row).getText().toString() : ((ColorDrawable) row.getBackground()).getColor());
        }
        return shown;
    }

    static String shown(Activity screen) throws Exception {
        // SettingActivity's content is a TextView; list screens have a RecyclerView whose adapter
        // arrives asynchronously.
        View content = Launch.content(screen);
        if (content instanceof TextView) {
            return ((TextView) content).getText().toString();
        }
        await(() -> ((RecyclerView) content).getAdapter() != null);
        return shown((RecyclerView) content).toString();
    }

    static String opened(Activity activity) throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An intent without a component is the Custom Tab's view intent; its data and its toolbar
        // color extra identify it.
        if (intent.getComponent() == null) {
            return intent.getDataString() + " " + intent.getExtras().get("android.support.customtabs.extra.TOOLBAR_COLOR");
        }
        Activity screen = Launch.open(intent);
        return screen.getClass().getSimpleName() + " " + shown(screen);
    }

    @Test
    public void launchOpensMobileHome() throws Exception {
        assertEquals("MainhomeActivity shows http://library.example/mobile/", Launch.start());
    }

    @Test
    public void refreshFillsSectionsAndBanners() throws Exception {
        HomeActivity home = refreshed();
        List<Object> shown = new ArrayList<>();
        for (int section = 1; section < 7; section++) {
            shown.add(shown(list(home, section)));
        }
        assertEquals("[[Book fair, Closed Monday], [Cooking, Stars, Rivers], [Rivers, Stars, Cooking], [Stars, Cooking], "
                + "[Borrowing, Tour], [Tour, Borrowing]]", shown.toString());
        shadowOf(Looper.getMainLooper()).idle(); // lays the banner pages out
        ViewPager pager = home.findViewById(R.id.view_pager_banner);
        // Child 1 is the second banner's page, kept alive next to the current one.
        assertEquals("Opening hours", ((TextView) pager.getChildAt(1)).getText().toString());
        int main = home.getColor(R.color.colorMain);
        int grey = home.getColor(android.R.color.darker_gray);
        // With the first page selected, the first dot is colorMain; after setCurrentItem(1), the
        // highlight must move to the second dot.
        assertEquals(List.of(main, grey), shown(list(home, 0)));
        pager.setCurrentItem(1);
        assertEquals(List.of(grey, main), shown(list(home, 0)));
        int width = home.getResources().getDisplayMetrics().widthPixels;
        // The banner height is 3/10 of the screen width in integer math, so a width of 320 pixels
        // gives 96.
        assertEquals(width * 3 / 10, home.findViewById(R.id.layout_banner).getLayoutParams().height);
    }

    @Test
    public void sectionsWithoutAnswerAreHidden() throws Exception {
        // serve repoints the proxy at this server; the one from setUp keeps running unused until
        // tearDown.
        HttpServer broken = serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        broken.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Closing without headers makes the e-book calls fail; videos get 500 and the rest get
            // result false, and every section, the banner included, must end hidden.
            if (!path.contains("ebooks")) { // e-books get no answer: their calls fail
                byte[] body = "{\"result\":false}".getBytes();
                exchange.sendResponseHeaders(path.contains("videos") ? 500 : 200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        broken.start();
        HomeActivity home = refreshed();
        broken.stop(0);
        for (int section : SECTIONS) {
            assertEquals(View.GONE, home.findViewById(section).getVisibility());
        }
    }

    @Test
    public void rowsOpenTheirItems() throws Exception {
        HomeActivity home = refreshed();
        // News opens a Custom Tab with a colorMain toolbar; the other sections open detail screens
        // that list the tapped item.
        String[] opens = {"http://library.example/tm/news/12 " + home.getColor(R.color.colorMain), "BookDetailActivity [Cooking]",
                "BookDetailActivity [Rivers]", "BookDetailActivity [Stars]", "VideoDetailActivity [Borrowing]", "VideoDetailActivity [Tour]"};
        for (int section = 1; section < 7; section++) {
            row(list(home, section), 0).performClick();
            assertEquals(opens[section - 1], opened(home));
        }
    }

    static void settle(DrawerLayout drawer) { // ends the slide, as the frames drawn meanwhile on a device would
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sideNavigation() throws Exception {
        HomeActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        NavigationView nav = home.findViewById(R.id.side_nav_view);
        // The hamburger TextView must open the drawer, and the header must show the seeded name
        // and email.
        home.findViewById(R.id.layout_hamburger_menu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(nav));
        assertEquals("Ann", ((TextView) nav.findViewById(R.id.txt_username_from_side_nav)).getText().toString());
        assertEquals("ann@example.org", ((TextView) nav.findViewById(R.id.txt_email_from_side_nav)).getText().toString());
        // Picking the settings item must start SettingActivity and, once the drawer settles, leave
        // it closed.
        nav.getMenu().performIdentifierAction(R.id.menu_setting_display, 0);
        assertEquals("SettingActivity Ann\nann@example.org", opened(home));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(nav));
    }

    @Test
    public void listScreens() throws Exception {
        // Each entry gives the screen, the action extra, the titles shown and what tapping the
        // first row opens; ListNewsActivity gets a null action, which its request never reads.
        String[][] screens = {
                {"ListNewsActivity", null, "[Book fair, Closed Monday]", "http://library.example/tm/news/12 -15374912"},
                {"ListEbookActivity", "popularEbook", "[Cooking, Stars, Rivers]", "BookDetailActivity [Cooking]"},
                {"ListEbookActivity", "recEbook", "[Stars, Cooking]", "BookDetailActivity [Stars]"},
                {"ListVideoActivity", "newVideo", "[Tour, Borrowing]", "VideoDetailActivity [Tour]"}};
        for (String[] screen : screens) {
            Activity list = Launch.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                    "com.prilano.ui.reuse.activity." + screen[0])
                    .putExtra("KEY_BUNDLE_TITLE", "Title").putExtra("KEY_BUNDLE_TYPE_ACTION", screen[1]));
            assertEquals("Title " + screen[2], list.getTitle() + " " + shown(list));
            row((RecyclerView) Launch.content(list), 0).performClick();
            assertEquals(screen[3], opened(list));
        }
    }
}

/*
 * Robolectric tests of AppListAdapter. The show helper puts rows built from app entries into a
 * RecyclerView inside a real activity, then idles the main looper so that layout runs. One test
 * checks each row's name and that its icon loads with rounded corners. The other checks that
 * tapping a row starts an installed app's launcher activity, or logs a download when the app has a
 * url.
 */
package app.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.yxkj.smsdk.api.R;
import com.yxkj.smsdk.api.data.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppListAdapterTest {
    private static final String RED_ICON = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAEklEQVR42mP4z8DwHx9mGBkKAMLXf4HVAzL9AAAAAElFTkSuQmCC";
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final RecyclerView list = new RecyclerView(activity);

    /**
     * Every entry gets the same url and icon, and its package name also serves as its name and
     * description.
     */
    private void show(String url, String... packageNames) {
        List<AppInfo> apps = new ArrayList<>();
        for (String packageName : packageNames) {
            AppInfo app = new AppInfo();
            app.packageName = app.apkname = app.app_des = packageName;
            app.url = url;
            app.icon_url = RED_ICON;
            apps.add(app);
        }
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new AppListAdapter(activity, apps));
        activity.setContentView(list);
        // Runs the pending layout pass, so the rows exist before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsARowPerAppWithItsNameAndRoundedIcon() throws Exception {
        show("", "a.one", "a.two");
        assertEquals(2, list.getChildCount());
        assertEquals("a.two", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        ImageView icon = list.getChildAt(0).findViewById(R.id.icon);
        // The icon arrives after the first layout. The loop waits up to 500 rounds of 20 ms, about
        // 10 seconds, and idles the looper each round so a finished load can be delivered.
        for (int i = 0; i < 500 && icon.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // A transparent corner pixel shows the corners were cut. The centre pixel keeps the icon's
        // red.
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        assertEquals(Color.RED, shown.getPixel(4, 4));
    }

    @Test
    public void tapLaunchesAnInstalledAppOrDownloadsANonEmptyUrl() {
        Utils.init(activity.getApplication()); // utilcodex keeps the first test's Application
        ComponentName launcher = new ComponentName(activity, Activity.class);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers a launcher activity in this app's own package, so a row with that package
        // counts as installed and can be started.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // a.none has an empty url and is not installed, so its tap must neither start an activity
        // nor log a download. Otherwise the single checks at the end would read the wrong entry.
        show("", "a.none");
        list.getChildAt(0).performClick();
        // Row 0 is this app, so its tap launches it. Row 1 is not installed but has a url, so its
        // tap downloads.
        show("http://127.0.0.1/a.apk", activity.getPackageName(), "a.remote");
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertEquals(launcher, shadowOf(activity.getApplication()).getNextStartedActivity().getComponent());
        // The expected line holds the url, the apkname with .apk appended, and the description.
        assertEquals("download http://127.0.0.1/a.apk as a.remote.apk: a.remote",
                ShadowLog.getLogsForTag("ApkDownloaderAPI").get(0).msg);
    }
}

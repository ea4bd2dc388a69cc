/*
 * Drives the two picture viewers under Robolectric. The first test reaches the newer gallery
 * through the feedback flow. A tap on the detail screen's photo grid yields an intent, and the
 * gallery opens with that intent's list and position. The test then polls through fullPicture
 * until that page's fragment has drawn the full-size image. The second test builds the older
 * viewer's intent by hand, with a thumbnail plugin read from a parcel, and steps the main looper
 * to see back hide the pager at once but finish the screen only later.
 */
package com.sysanex.decoration.feedback;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.feedback.ui.FeedBackDetailActivity;
import com.sysanex.decoration.photopicker.ImagesDetailActivity;
import com.sysanex.decoration.photopicker.ImagesDetailActivityNew;
import com.sysanex.decoration.photopicker.entity.ImagesPlugin;
import com.sysanex.decoration.widget.MyGridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery pages through the pictures and loads each in full; the older zooming viewer opens from an intent. */
@RunWith(RobolectricTestRunner.class)
public class ImagesDetailActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, even a failing one; the gallery test starts the server through
        // the feedback flow.
        TestSupport.stopServer();
    }

    /** The page's full-size picture view once its fragment shows the picture. */
    private static ImageView fullPicture(ImagesDetailActivityNew gallery, String url) {
        // Each page is a fragment; it is matched by its picurl argument and must already have a
        // view, so null means the page for that URL is not built yet and the caller keeps polling.
        for (Fragment page : gallery.getSupportFragmentManager().getFragments()) {
            if (url.equals(page.getArguments().getString("picurl")) && page.getView() != null) {
                return (ImageView) page.getView().findViewById(R.id.photoView);
            }
        }
        return null;
    }

    @Test
    public void galleryOpensAtTappedPictureAndLoadsItInFull() {
        FeedBackDetailActivity detail = FeedBackDetailActivityTest.detail(2);
        ((MyGridView) detail.findViewById(R.id.mgv_photo)).performItemClick(null, 1, 1);
        // The grid was tapped at position 1, so the gallery should open at the list's second URL.
        Intent intent = FeedBackFlow.next(detail);
        final String url = intent.getStringArrayListExtra(ImagesDetailActivityNew.INTENT_IMAGE_LIST).get(1);
        final ImagesDetailActivityNew gallery = FeedBackFlow.open(ImagesDetailActivityNew.class, intent);

        // The counter is 1-based: position 1 of two pictures shows 2 and /2.
        assertEquals("2", ((TextView) gallery.findViewById(R.id.tv_current)).getText().toString());
        assertEquals("/2", ((TextView) gallery.findViewById(R.id.tv_total)).getText().toString());
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.vp_imageDetail);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pager.isShown());
        assertTrue(gallery.findViewById(R.id.ll_bottom).isShown());
        // only the toolbar fades; the viewer's own black background stays opaque
        assertEquals(0, gallery.findViewById(R.id.toolbar).getBackground().getAlpha());
        // The pager's parent keeps full alpha, 255, while the toolbar above sits at 0.
        assertEquals(255, ((View) pager.getParent()).getBackground().getAlpha());
        // The full-size picture loads asynchronously, so the test polls until the page's view
        // exists and its drawable is set.
        TestSupport.waitUntil(() -> fullPicture(gallery, url) != null && fullPicture(gallery, url).getDrawable() != null);

        // Moving the pager back to position 0 must update the counter to 1 with no further
        // waiting.
        pager.setCurrentItem(0);
        assertEquals("1", ((TextView) gallery.findViewById(R.id.tv_current)).getText().toString());
    }

    @Test
    public void olderViewerZoomsInFromTheThumbnailAndOutOnBack() {
        ArrayList<String> urls = new ArrayList<>();
        // A single URL, so the viewer has only one page.
        urls.add("http://127.0.0.1:1/files/a.png");
        Parcel parcel = Parcel.obtain();
        // Four ints written in the order ImagesPlugin.CREATOR reads them; setDataPosition(0)
        // rewinds the parcel so the creator starts from the first one.
        parcel.writeInt(80);
        parcel.writeInt(60);
        parcel.writeInt(10);
        parcel.writeInt(200);
        parcel.setDataPosition(0);
        ImagesPlugin thumbnail = ImagesPlugin.CREATOR.createFromParcel(parcel);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesDetailActivity.class)
                .putStringArrayListExtra(ImagesDetailActivity.INTENT_IMAGE_LIST, urls)
                .putExtra(ImagesDetailActivity.INTENT_IMAGE_PLUGINONCE, thumbnail);
        // Fails if the manifest declares no activity for this intent.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));

        ImagesDetailActivity viewer = Robolectric.buildActivity(ImagesDetailActivity.class, intent).setup().get();
        // Half a second of main-looper time lets the opening zoom run, so the pager is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View pager = viewer.findViewById(R.id.vp_imageDetail);
        assertTrue(pager.isShown());

        // Back does not finish at once: the pager is hidden and the screen keeps running until the
        // closing zoom, which the next 500 ms of looper time lets complete.
        viewer.onBackPressed();
        assertEquals(View.GONE, pager.getVisibility());
        assertFalse(viewer.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(viewer.isFinishing());
    }
}

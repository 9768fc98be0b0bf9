/*
 * Sets up follow relations with direct backend posts, as the signed-in user and as a seeded user.
 * It then opens the follows/fans screen and checks four things: that the follow button's picture
 * differs by relation state, that unfollowing removes both the row and the server relation, and
 * that following a fan back reaches the server and shows on a newly built screen. The helpers
 * reach each ViewPager page's RecyclerView through the pager adapter's fragment. They force an
 * exact measure and layout so that rows exist to be searched. The user id is stored in SPUtils
 * before any screen is built.
 */
package io.dcloud.H5A9C1555.code.mine.collect;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Follows and fans: unfollowing from 我关注的 removes the row, following a fan back from 关注我的 adds them to 我关注的. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CollectFriendTest {
    private static final String ME = "13400006666";
    /** Seeded users 星光咖啡 and 阿杰. */
    private static final int STARLIGHT = 9001;
    private static final int AJIE = 9002;
    private TestBackend backend;

    @Before
    public void start() {
        backend = TestBackend.start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void unfollowRemovesAndFollowBackAdds() throws Exception {
        ShopScreensAccess.signedInWithAFix(backend, ME);
        // The app's stored token is reused for these direct posts, so the seeded follows belong to
        // the same account the screen loads.
        String me = SPUtils.getInstance().getLoginToken();
        int myId = backend.userId(ME);
        SPUtils.getInstance().setUserId(myId);
        backend.post(me, "/api/m1/user/concern", "uid", String.valueOf(STARLIGHT));
        backend.post(me, "/api/m1/user/concern", "uid", String.valueOf(AJIE));
        // STARLIGHT's own session follows me back, which makes that relation mutual while AJIE
        // stays one-way. This is why the two buttons below must show different pictures.
        backend.post(backend.sessionOf(STARLIGHT), "/api/m1/user/concern", "uid", String.valueOf(myId));

        // the Mine tab's iv_attention starts it with no extras
        CollectFriendActivity screen = Robolectric.buildActivity(CollectFriendActivity.class).setup().get();
        showsEventually(screen, "星光咖啡");
        showsEventually(screen, "阿杰");

        // unfollow 星光咖啡 from 我关注的
        RecyclerView follows = list(screen, 0);
        // the button's picture carries the state's word: 互相关注 for 星光咖啡, 已关注 for 阿杰; no fixed word beside it
        View mutual = rowOf(follows, "星光咖啡").findViewById(R.id.iv_collect);
        View followed = rowOf(follows, "阿杰").findViewById(R.id.iv_collect);
        assertTrue(ShopScreensAccess.showsAWord(mutual) && ShopScreensAccess.showsAWord(followed));
        // The state word is drawn into the image, so the drawable's source resource id is how the
        // states are told apart.
        int mutualArt = art(mutual), followedArt = art(followed);
        assertNotEquals(mutualArt, followedArt);
        // No TextView reads exactly 关注, which confirms the state word appears only in the
        // pictures.
        assertFalse(ShopScreensAccess.texts(screen).contains("关注"));
        // The row is looked up again instead of reusing mutual, because rowOf idles the looper and
        // lays the list out first.
        rowOf(follows, "星光咖啡").findViewById(R.id.iv_collect).performClick();
        // The row must disappear and the server relation must drop, while AJIE's row stays, so
        // only the clicked row goes.
        TestBackend.until(() -> rowOrNull(follows, "星光咖啡") == null);
        assertFalse(backend.follows(myId, STARLIGHT));
        assertTrue(rowOrNull(follows, "阿杰") != null);

        // 关注我的 lists 星光咖啡; following back adds to the server and to 我关注的
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        // list() idles for 500 ms first, which gives the newly selected page time to load before
        // its view is read.
        RecyclerView fans = list(screen, 1);
        TestBackend.until(() -> rowOrNull(fans, "星光咖啡") != null);
        View followBack = rowOf(fans, "星光咖啡").findViewById(R.id.iv_collect);
        assertTrue(ShopScreensAccess.showsAWord(followBack));
        // The follow-back picture differs from both earlier ones, so a one-way fan has a third
        // state of its own.
        assertNotEquals(mutualArt, art(followBack));
        assertNotEquals(followedArt, art(followBack));
        rowOf(fans, "星光咖啡").findViewById(R.id.iv_collect).performClick();
        TestBackend.until(() -> backend.follows(myId, STARLIGHT));

        // A new activity loads its lists again, so seeing both rows here shows the follow-back is
        // on the server and not only on the old screen.
        CollectFriendActivity again = Robolectric.buildActivity(CollectFriendActivity.class).setup().get();
        RecyclerView followsNow = list(again, 0);
        TestBackend.until(() -> rowOrNull(followsNow, "星光咖啡") != null && rowOrNull(followsNow, "阿杰") != null);
    }

    /** The list of the tab at this position. */
    private static RecyclerView list(CollectFriendActivity screen, int tab) {
        // Half a second of main-looper time lets the pages create their views and post their first
        // data before getView() is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewPager pager = screen.findViewById(R.id.view_pager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.swipe_target);
    }

    /** The picture a button shows. */
    private static int art(View button) {
        // Robolectric's drawable shadow records the resource id the drawable was inflated from,
        // which gives an int that can be compared.
        return shadowOf(((ImageView) button).getDrawable()).getCreatedFromResId();
    }

    private static View rowOf(RecyclerView list, String name) {
        View row = rowOrNull(list, name);
        if (row == null) throw new AssertionError("no row " + name);
        return row;
    }

    private static View rowOrNull(RecyclerView list, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        // A RecyclerView adds child rows only when it is laid out, so without this exact 360x2000
        // measure and layout, getChildCount() could stay 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 2000);
        // Only attached children are scanned, and tv_name must match exactly. A row laid out past
        // the 2000px height would therefore read as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_name);
            if (shown != null && name.equals(shown.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}

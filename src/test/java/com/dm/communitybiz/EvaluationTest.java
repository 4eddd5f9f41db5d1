/*
 * Covers the shop evaluation screens, using comments seeded on the fake server. The list screen
 * holds four pages in a ViewPager (all, good, medium, bad); a row opens the reply screen, and a
 * photo there opens the image viewer. The reply screen reads its comment from different fields
 * depending on the type extra. After a reply it posts a refresh event named for that type, which
 * the tests read from posted. The helpers find page fragments by their FragmentPagerAdapter tag
 * and build rows straight from the adapters.
 */
package com.dm.communitybiz;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dm.communitybiz.activity.EvaluationReplyActivity;
import com.dm.communitybiz.activity.LookImageActivity;
import com.dm.communitybiz.activity.ShopEvaluationActivity;
import com.dm.communitybiz.model.Api;
import com.dm.communitybiz.model.Comment;
import com.dm.communitybiz.model.Items;
import com.dm.communitybiz.model.Member;
import com.elbera.communitybiz.activity.MainActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shop's evaluations are read, answered, and their photos looked at. */
public class EvaluationTest extends ShopTest {

    /**
     * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<index>". A page can only
     * be found once the adapter has created its fragment.
     */
    private static ListView page(ShopEvaluationActivity activity, int index) {
        Fragment f = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
        return (ListView) f.getView().findViewById(R.id.lv_evaluation);
    }

    /**
     * Returns null when the view is not visible, so a test can tell a hidden reply from an empty
     * one.
     */
    private static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return row.findViewById(id).getVisibility() == View.VISIBLE
                ? ((TextView) row.findViewById(id)).getText().toString() : null;
    }

    /**
     * The selected tab shows its underline and uses the theme colour for its label. The other
     * three tabs hide the underline and use a different colour, and the pager must sit on the
     * selected index.
     */
    private static void assertTab(ShopEvaluationActivity a, int selected) {
        int[] lines = {R.id.all_text_bottom, R.id.good_text_bottom, R.id.medium_text_bottom, R.id.bad_text_bottom};
        int[] labels = {R.id.tv_all_desc, R.id.tv_good_desc, R.id.tv_medium_desc, R.id.tv_bad_desc};
        int theme = a.getResources().getColor(R.color.theme_color);
        for (int i = 0; i < 4; i++) {
            assertEquals(i == selected ? View.VISIBLE : View.INVISIBLE, a.findViewById(lines[i]).getVisibility());
            assertEquals(i == selected, ((TextView) a.findViewById(labels[i])).getCurrentTextColor() == theme);
        }
        assertEquals(selected, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /**
     * Position 3 of the home grid opens the evaluation list. The helper waits until the first page
     * has rows.
     */
    private ShopEvaluationActivity openFromHome() {
        server.setVerifyName(MOBILE, "1");
        MainActivity main = start(MainActivity.class);
        GridView grid = (GridView) main.findViewById(R.id.gv_home_function);
        waitFor(() -> grid.getAdapter() != null);
        grid.performItemClick(null, 3, 3);
        final ShopEvaluationActivity a = start(ShopEvaluationActivity.class, next(main));
        waitFor(() -> page(a, 0).getCount() > 0);
        return a;
    }

    @Test
    public void pagesListTheShopsCommentsByKind() throws Exception {
        loggedIn();
        // The scores are 2, 3, 4 and 5, so the average is 14 / 4 = 3.5. Good counts the 4 and the
        // 5 (2 comments), medium the 3, and bad the 2. The last argument matches the number of
        // photos the reply screen later shows.
        server.addComment(MOBILE, "阿bad", 2, "太慢", 0);
        server.addComment(MOBILE, "阿medium", 3, "一般", 0);
        server.addComment(MOBILE, "阿good", 4, "不错", 0);
        server.addComment(MOBILE, "阿best", 5, "很好吃", 2);
        ShopEvaluationActivity a = openFromHome();
        // The product of the three counts is above zero only once every filtered page has rows.
        waitFor(() -> page(a, 1).getCount() * page(a, 2).getCount() * page(a, 3).getCount() > 0);

        assertEquals(3.5f, ((RatingBar) a.findViewById(R.id.rb_star)).getRating(), 0.01);
        assertEquals(Arrays.asList("(4)", "(2)", "(1)", "(1)"), Arrays.asList(text(a, R.id.tv_all_eva),
                text(a, R.id.tv_good_eva), text(a, R.id.tv_medium_eva), text(a, R.id.tv_bad_eva)));
        assertEquals(4, page(a, 0).getCount());
        // The newest comment comes first. The score-5 comment, added last, is row 0 of all, and in
        // the good page the score-4 comment, added before it, is row 1.
        assertEquals("阿best", rowText(page(a, 0), 0, R.id.tv_name));
        assertEquals("很好吃", rowText(page(a, 0), 0, R.id.tv_content));
        assertEquals(null, rowText(page(a, 0), 0, R.id.tv_reply));
        assertEquals(2, page(a, 1).getCount());
        assertEquals("阿good", rowText(page(a, 1), 1, R.id.tv_name));
        assertEquals("一般", rowText(page(a, 2), 0, R.id.tv_content));
        assertEquals("阿bad", rowText(page(a, 3), 0, R.id.tv_name));

        assertTab(a, 0);
        click(a, R.id.ll_medium);
        assertTab(a, 2);
        click(a, R.id.ll_all);
        assertTab(a, 0);
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        assertTrue(pager.beginFakeDrag());
        // Dragging left by 70% of the pager's width moves one page forward, and the tabs follow
        // the pager.
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        assertTab(a, 1);
    }

    @Test
    public void aReplyIsSentAndThePageReloads() throws Exception {
        loggedIn();
        String id = server.addComment(MOBILE, "小王", 4, "味道好", 2);
        ShopEvaluationActivity list = openFromHome();
        page(list, 0).performItemClick(null, 0, 0);
        Intent intent = next(list);
        assertEquals("shop", intent.getStringExtra("type"));
        EvaluationReplyActivity a = start(EvaluationReplyActivity.class, intent);

        Map<String, Object> c = server.comments(MOBILE).get(0);
        assertEquals("小王", text(a, R.id.tv_mobile));
        assertEquals(4f, ((RatingBar) a.findViewById(R.id.rb_star)).getRating(), 0.01);
        assertEquals("味道好", text(a, R.id.tv_eva_content));
        // The dateline holds seconds, so it is multiplied by 1000 and formatted in the default
        // time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                new Date(Long.parseLong((String) c.get("dateline")) * 1000)), text(a, R.id.tv_eva_time));
        assertEquals(2, ((GridView) a.findViewById(R.id.gv_photo)).getCount());

        type(a, R.id.et_reply_content, "  谢谢光临 ");
        click(a, R.id.bt_confirm);
        waitFor(a::isFinishing);
        assertTrue(toasted("回复成功"));
        // A shop-type reply posts exactly one event, "shop_reply_refresh".
        assertEquals(Arrays.asList("shop_reply_refresh"), posted);
        assertEquals(id, server.comments(MOBILE).get(0).get("comment_id"));
        // The leading and trailing spaces were trimmed before the reply was sent.
        assertEquals("谢谢光临", server.comments(MOBILE).get(0).get("reply"));
        // The list page reloads and shows the reply with its prefix.
        waitFor(() -> "商家回复：谢谢光临".equals(rowText(page(list, 0), 0, R.id.tv_reply)));
    }

    @Test
    public void aTappedPhotoOpensTheViewerOnIt() throws Exception {
        loggedIn();
        server.addComment(MOBILE, "小李", 5, "环境好", 3);
        ShopEvaluationActivity list = openFromHome();
        page(list, 0).performItemClick(null, 0, 0);
        EvaluationReplyActivity reply = start(EvaluationReplyActivity.class, next(list));
        GridView photos = (GridView) reply.findViewById(R.id.gv_photo);
        photos.performItemClick(null, 1, 1);

        LookImageActivity a = start(LookImageActivity.class, next(reply));
        List<?> urls = (List<?>) server.comments(MOBILE).get(0).get("photo_list");
        // Photo index 1 is shown as the 1-based "2" of "3".
        assertEquals("2", text(a, R.id.current_img));
        assertEquals("3", text(a, R.id.img_count));
        ViewPager pager = (ViewPager) a.findViewById(R.id.look_img_pager);
        assertEquals(1, pager.getCurrentItem());
        Fragment shown = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertEquals(urls.get(1), shown.getArguments().getString("url"));
        assertTrue(pager.beginFakeDrag());
        // Dragging right goes back to the first photo.
        pager.fakeDragBy(pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        assertEquals("1", text(a, R.id.current_img));
        // Tapping the shown image closes the viewer.
        shown.getView().performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Fills two photo fields with different sizes: photo_list has one URL and photo has two items.
     * It also sets contact apart from the member's mobile, so each type shows which fields it
     * reads.
     */
    private static Comment comment(String id, Member member) {
        Comment c = new Comment();
        c.comment_id = id;
        c.member = member;
        c.score = "3";
        c.content = "还行";
        c.dateline = "1700000000";
        c.contact = "团购客";
        c.face = "f.png";
        c.photo_list = new ArrayList<>(Arrays.asList("http://p/1.png"));
        Items photo = new Items();
        photo.photo = "http://p/d.png";
        c.photo = new ArrayList<>(Arrays.asList(photo, photo));
        return c;
    }

    private EvaluationReplyActivity replyTo(String type, Comment c, String text) {
        Intent intent = new Intent().putExtra("type", type).putExtra("comment", c);
        EvaluationReplyActivity a = start(EvaluationReplyActivity.class, intent);
        type(a, R.id.et_reply_content, text);
        click(a, R.id.bt_confirm);
        return a;
    }

    @Test
    public void eachTypeReadsItsCommentAndPostsItsEvent() throws Exception {
        loggedIn();
        Member member = new Member();
        member.mobile = "13900001111";
        // The discount type shows the member's mobile and the two-item photo field.
        EvaluationReplyActivity discount = replyTo("discount", comment(server.addComment(MOBILE, "甲", 3, "x", 0), member), "好");
        assertEquals("13900001111", text(discount, R.id.tv_mobile));
        assertEquals(2, ((GridView) discount.findViewById(R.id.gv_photo)).getCount());
        waitFor(discount::isFinishing);

        // With no member, the discount type shows an empty mobile and empty content.
        EvaluationReplyActivity bare = replyTo("discount", comment(server.addComment(MOBILE, "乙", 3, "x", 0), null), "好");
        assertEquals("", text(bare, R.id.tv_mobile));
        assertEquals("", text(bare, R.id.tv_eva_content));
        waitFor(bare::isFinishing);

        // The group type shows the contact, the content and the one-URL photo list.
        EvaluationReplyActivity group = replyTo("group", comment(server.addComment(MOBILE, "丙", 3, "x", 0), member), "好");
        assertEquals("团购客", text(group, R.id.tv_mobile));
        assertEquals("还行", text(group, R.id.tv_eva_content));
        assertEquals(1, ((GridView) group.findViewById(R.id.gv_photo)).getCount());
        waitFor(group::isFinishing);

        EvaluationReplyActivity other = replyTo("waimai", comment(server.addComment(MOBILE, "丁", 3, "x", 0), member), "好");
        assertEquals("13900001111", text(other, R.id.tv_mobile));
        assertEquals(1, ((GridView) other.findViewById(R.id.gv_photo)).getCount());
        waitFor(other::isFinishing);
        // Four replies produce three events: discount twice, then "tuan_ok" for group. The waimai
        // reply adds none of them.
        assertEquals(Arrays.asList("discount_reply_refresh", "discount_reply_refresh", "tuan_ok"), posted);
        for (Map<String, Object> c : server.comments(MOBILE)) {
            assertEquals("好", c.get("reply"));
        }
    }

    @Test
    public void refusedRepliesKeepTheScreenOpen() throws Exception {
        loggedIn();
        Comment c = comment(server.addComment(MOBILE, "甲", 3, "x", 0), new Member());
        // A reply of only spaces is refused before sending, and the stored reply stays empty.
        EvaluationReplyActivity empty = replyTo("other", c, "   ");
        assertTrue(toasted("请输入回复内容"));
        assertFalse(empty.isFinishing());
        assertEquals("", server.comments(MOBILE).get(0).get("reply"));

        // Id "999" is not on the server, so the server's message is toasted and the screen stays
        // open.
        EvaluationReplyActivity unknown = replyTo("other", comment("999", new Member()), "好");
        waitFor(() -> toasted("评价不存在"));
        assertFalse(unknown.isFinishing());

        // With the server stopped, the network error is toasted and the screen stays open.
        server.stop();
        EvaluationReplyActivity offline = replyTo("other", c, "好");
        waitFor(() -> toasted("网络异常"));
        assertFalse(offline.isFinishing());
    }

    @Test
    public void aPageShowsTheServersRefusal() throws Exception {
        loggedIn();
        // A stale token makes the list's own request be refused with the login prompt.
        Api.TOKEN = "stale";
        start(ShopEvaluationActivity.class);
        waitFor(() -> toasted("请先登录"));
    }
}

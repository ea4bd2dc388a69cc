/*
 * Robolectric tests of the actions on an order reached from the client detail screen: adding
 * follow-ups with a state, text and picture, listing follow-ups and their details, uploading
 * contract pictures, assigning a person, accepting a site stage and contacting the service team.
 * Tests open ClientDetailActivity through the ClientDetailTest helpers. They reach each action
 * with tapGrid for a PowersConfiguration entry or by clicking a detail row, and take the started
 * intents from ClientFlow.next. Picking a photo is simulated: picture writes a small PNG to the
 * cache directory, and pickPicture answers the picker intent with its path. Changes are checked by
 * opening the detail or a list again.
 */
package com.sysanex.decoration.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.beans.ContractBean;
import com.sysanex.decoration.beans.FollowUpListBean;
import com.sysanex.decoration.beans.ImageBean;
import com.sysanex.decoration.beans.SiteStageBean;
import com.sysanex.decoration.chat.ui.ChatActivity;
import com.sysanex.decoration.client.ui.AddFollowUpActivity;
import com.sysanex.decoration.client.ui.AllocatePersonActivity;
import com.sysanex.decoration.client.ui.ClientDetailActivity;
import com.sysanex.decoration.client.ui.ContractsListActivity;
import com.sysanex.decoration.client.ui.FollowUpDetailActivity;
import com.sysanex.decoration.client.ui.FollowUpListActivity;
import com.sysanex.decoration.client.ui.ServiceTeamActivity;
import com.sysanex.decoration.client.ui.SiteTestActivity;
import com.sysanex.decoration.client.ui.UploadContractsActivity;
import com.sysanex.decoration.configuration.PowersConfiguration;
import com.sysanex.decoration.main.ui.MainActivity;
import com.sysanex.decoration.photopicker.ImagesDetailActivityNew;
import com.sysanex.decoration.widget.MyGridView;
import com.sysanex.decoration.widget.pulltolistview.WListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Follow-ups, contracts, assigning, site acceptance and the service team. */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {
    /**
     * Home activity, rebuilt before each test.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        main = ClientFlow.home();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** A small picture on disk, as the photo picker returns it. */
    static String picture(String name) {
        // The file goes in the application's cache directory; reusing a name overwrites the
        // earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 40 by 40 solid red bitmap keeps the PNG small but still a real image to upload.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // An I/O failure fails the test at once instead of handing on a path with no file.
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }

    /** Answers the photo picker that the screen just started with one picture. */
    static void pickPicture(Activity screen, String path) {
        // The picker's intent is taken with ClientFlow.next, so this call must follow the tap that
        // started the picker.
        Intent picker = ClientFlow.next(screen);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(path);
        // The paths go back as a string list under "SELECTED_PHOTOS", delivered as RESULT_OK for
        // the picker's request.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
    }

    /**
     * Reads the i-th data item past any headers; same as in ClientScreensTest.
     */
    static Object row(WListView list, int i) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(i);
    }

    static int rows(WListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void addingAFollowUpNeedsItsMinimumTextAndSetsTheOrderState() {
        // The intent is kept so the detail can be opened again once the follow-up is saved.
        Intent detailIntent = ClientDetailTest.detailIntent(main, 101);
        ClientDetailActivity detail = ClientDetailTest.openDetail(detailIntent);
        final AddFollowUpActivity add = ClientFlow.open(AddFollowUpActivity.class,
                ClientDetailTest.tapGrid(detail, PowersConfiguration.ADDFOLLOWUP));

        // the states of an intention order
        add.findViewById(R.id.rl_state).performClick();
        // The state picker is a dialog, so its list is read from the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        final ListView states = (ListView) dialog.findViewById(R.id.lv_select);
        // An intention order offers 4 states, loaded asynchronously; position 1 is the state the
        // next assert names.
        TestSupport.waitUntil(() -> states.getAdapter().getCount() == 4);
        ClientFlow.clickItem(states, 1);
        assertEquals("量房", ClientDetailTest.text(add, R.id.tv_state));

        // ADDFOLLOWUP asks for at least 5 characters
        EditText content = (EditText) add.findViewById(R.id.et_content);
        // Three characters fall below the 5-character minimum, so submitting shows the warning and
        // the screen stays open.
        content.setText("已量房");
        shadowOf(add).clickMenuItem(R.id.my_feedback);
        assertEquals("跟进内容不能少于5个字", ClientFlow.toast());

        // This text meets the minimum; the album button then starts the picker that pickPicture
        // answers.
        content.setText("已上门量房，客户满意。");
        add.findViewById(R.id.iv_album).performClick();
        pickPicture(add, picture("follow.png"));
        final RecyclerView pictures = (RecyclerView) add.findViewById(R.id.rcy_pic);
        // Waits until the picture is listed and the progress indicator is hidden, so submitting
        // carries the uploaded picture.
        TestSupport.waitUntil(() -> pictures.getAdapter().getItemCount() == 1
                && add.findViewById(R.id.progressindicator).getVisibility() != View.VISIBLE);
        shadowOf(add).clickMenuItem(R.id.my_feedback);
        TestSupport.waitUntil(add::isFinishing);

        // A fresh detail screen shows the follow-up's state as the order's node.
        ClientDetailActivity after = ClientDetailTest.openDetail(detailIntent);
        TestSupport.waitUntil(() -> "量房".equals(ClientDetailTest.text(after, R.id.tv_node)));
        after.findViewById(R.id.rl_toGjin).performClick();
        final FollowUpListActivity followUps = ClientFlow.open(FollowUpListActivity.class, ClientFlow.next(after));
        final WListView list = (WListView) followUps.findViewById(R.id.wlv_FolList);
        // The order had 2 follow-ups, as the next test shows; the new one makes 3 and is listed
        // first.
        TestSupport.waitUntil(() -> rows(list) == 3);
        FollowUpListBean.ProgressList newest = (FollowUpListBean.ProgressList) row(list, 0);
        assertEquals("已上门量房，客户满意。", newest.getContent());
        // The local path was replaced by an http URL.
        assertTrue(newest.getProgressimageurl().contains("http"));
    }

    @Test
    public void followUpsListAndOpenTheirDetailAndPictures() {
        ClientDetailActivity detail = ClientDetailTest.openDetail(ClientDetailTest.detailIntent(main, 101));
        detail.findViewById(R.id.rl_toGjin).performClick();
        final FollowUpListActivity followUps = ClientFlow.open(FollowUpListActivity.class, ClientFlow.next(detail));
        final WListView list = (WListView) followUps.findViewById(R.id.wlv_FolList);
        // Two follow-ups, newest first.
        TestSupport.waitUntil(() -> rows(list) == 2);

        // the older follow-up is the one with pictures
        list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).performClick();
        // The header offset plus 1 chose the second data row, the older follow-up, whose click
        // started this detail screen.
        final FollowUpDetailActivity one = ClientFlow.open(FollowUpDetailActivity.class, ClientFlow.next(followUps));
        final MyGridView pictures = (MyGridView) one.findViewById(R.id.gv_show);
        // The grid has no adapter until the detail loads, so the null check comes before the count
        // of 2 pictures.
        TestSupport.waitUntil(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 2);
        assertTrue(ClientDetailTest.text(one, R.id.tv_content).startsWith("第1次跟进"));
        // Tapping a picture starts the gallery screen.
        ClientFlow.clickItem(pictures, 1);
        Intent gallery = ClientFlow.next(one);
        assertEquals(ImagesDetailActivityNew.class.getName(), gallery.getComponent().getClassName());
    }

    @Test
    public void aFailedRefreshOfFollowUpsLoadsTheNextPageAfterwards() {
        ClientDetailActivity detail = ClientDetailTest.openDetail(ClientDetailTest.detailIntent(main, 101));
        Intent addIntent = ClientDetailTest.tapGrid(detail, PowersConfiguration.ADDFOLLOWUP);
        // 19 more follow-ups give the order 21, one more than a page
        for (int i = 1; i <= 19; i++) {
            // Each pass opens a fresh add screen from the same intent, picks state 1, writes a
            // text of at least 5 characters and waits for the save. 19 saves on top of the 2
            // existing follow-ups give 21.
            final AddFollowUpActivity add = ClientFlow.open(AddFollowUpActivity.class, addIntent);
            add.findViewById(R.id.rl_state).performClick();
            final ListView states = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select);
            TestSupport.waitUntil(() -> states.getAdapter().getCount() == 4);
            ClientFlow.clickItem(states, 1);
            ((EditText) add.findViewById(R.id.et_content)).setText("第" + i + "次电话沟通方案");
            shadowOf(add).clickMenuItem(R.id.my_feedback);
            TestSupport.waitUntil(add::isFinishing);
        }
        detail.findViewById(R.id.rl_toGjin).performClick();
        final FollowUpListActivity followUps = ClientFlow.open(FollowUpListActivity.class, ClientFlow.next(detail));
        final WListView list = (WListView) followUps.findViewById(R.id.wlv_FolList);
        // The first page stops at 20 of the 21.
        TestSupport.waitUntil(() -> rows(list) == 20);
        // After a refresh that fails with the follow-up list's error text, loading more must still
        // bring the 21st.
        ClientFlow.failedRefreshThenLoadMore(list, "获取客跟进列表失败");
        TestSupport.waitUntil(() -> rows(list) > 20);
        assertEquals(21, rows(list));
    }

    @Test
    public void uploadedContractPicturesAppearInTheContractList() {
        // Tile 102 lists signed orders, whose detail offers the contract action.
        Intent detailIntent = ClientDetailTest.detailIntent(main, 102);
        ClientDetailActivity detail = ClientDetailTest.openDetail(detailIntent);
        Intent contractsIntent = ClientDetailTest.tapGrid(detail, PowersConfiguration.UPLOADCONTRACT);
        final ContractsListActivity contracts = ClientFlow.open(ContractsListActivity.class, contractsIntent);
        // The sticky list's first child is the inner ListView that holds the contracts.
        final ListView list = (ListView) ((android.view.ViewGroup) contracts.findViewById(R.id.StickyListview)).getChildAt(0);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Count before the upload, so the check afterwards looks for exactly one more.
        final int before = list.getAdapter().getCount();

        // On this screen the my_feedback menu item starts the upload screen.
        shadowOf(contracts).clickMenuItem(R.id.my_feedback);
        Intent uploadIntent = ClientFlow.next(contracts);
        final UploadContractsActivity upload = ClientFlow.open(UploadContractsActivity.class, uploadIntent);
        final GridView grid = (GridView) upload.findViewById(R.id.gv_Upload);
        // Cell 0 of the upload grid starts the picker.
        ClientFlow.clickItem(grid, 0);
        pickPicture(upload, picture("contract.png"));
        // After the pick, the grid holds 2 items with the picture at 0; the test waits for that
        // picture's upload flag to turn 1.
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() == 2
                && ((ImageBean) grid.getAdapter().getItem(0)).getIsUpLoadSuccess() == 1);
        shadowOf(upload).clickMenuItem(R.id.my_feedback);
        TestSupport.waitUntil(upload::isFinishing);
        // The upload screen finishes with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());

        // Robolectric does not pass the result back on its own, so it is delivered to the
        // contracts screen by hand, and the screen then reloads its list.
        shadowOf(contracts).receiveResult(uploadIntent, Activity.RESULT_OK, null);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == before + 1);
        // The new contract comes after the earlier ones, at index before, with an http picture
        // URL.
        ContractBean.ContractList added = (ContractBean.ContractList) list.getAdapter().getItem(before);
        assertTrue(added.getContractimageurl().contains("http"));
    }

    @Test
    public void aContractPictureGoneFromStorageFailsWithoutStoppingTheScreen() {
        ClientDetailActivity detail = ClientDetailTest.openDetail(ClientDetailTest.detailIntent(main, 102));
        ContractsListActivity contracts = ClientFlow.open(ContractsListActivity.class,
                ClientDetailTest.tapGrid(detail, PowersConfiguration.UPLOADCONTRACT));
        shadowOf(contracts).clickMenuItem(R.id.my_feedback);
        final UploadContractsActivity upload = ClientFlow.open(UploadContractsActivity.class, ClientFlow.next(contracts));
        final GridView grid = (GridView) upload.findViewById(R.id.gv_Upload);
        ClientFlow.clickItem(grid, 0);
        // the gallery still lists a picture whose file was removed
        String gone = picture("gone.png");
        // Writing then deleting the PNG gives the picker a path with no file behind it.
        new File(gone).delete();
        pickPicture(upload, gone);
        // The grid still holds 2 items, but the picture's upload flag stays 0.
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() == 2
                && ((ImageBean) grid.getAdapter().getItem(0)).getIsUpLoadSuccess() == 0);
        shadowOf(upload).clickMenuItem(R.id.my_feedback);
        // Submitting with no uploaded picture shows the choose-contract-picture toast, and the
        // screen goes on running.
        assertEquals("请选择合同照片", ClientFlow.toast());
    }

    @Test
    public void assigningAPersonShowsThemAsTheTaskHolder() {
        Intent detailIntent = ClientDetailTest.detailIntent(main, 101);
        final ClientDetailActivity detail = ClientDetailTest.openDetail(detailIntent);
        // The allocation row appears only after the detail loads, so the test waits for it before
        // clicking.
        TestSupport.waitUntil(() -> detail.findViewById(R.id.rl_OrderAllocation).isShown());
        detail.findViewById(R.id.rl_OrderAllocation).performClick();
        final AllocatePersonActivity allocate = ClientFlow.open(AllocatePersonActivity.class, ClientFlow.next(detail));
        final ListView people = (ListView) allocate.findViewById(R.id.lv_Person);
        // Three people to choose from.
        TestSupport.waitUntil(() -> people.getAdapter().getCount() == 3);

        allocate.findViewById(R.id.btn_confirm).performClick();
        // Confirming with no one chosen shows the choose-person toast.
        assertEquals("请选择分配人员", ClientFlow.toast());
        // Each entry is the colon string formatted with the role and the name.
        assertEquals(allocate.getString(R.string.colon, "设计师", "李四"), people.getAdapter().getItem(1));
        ClientFlow.clickItem(people, 1);
        allocate.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil(allocate::isFinishing);

        ClientDetailActivity after = ClientDetailTest.openDetail(detailIntent);
        // The reopened detail shows the chosen person as the order's holder.
        TestSupport.waitUntil(() -> "李四".equals(ClientDetailTest.text(after, R.id.tv_orderIsFenPei)));
    }

    @Test
    public void siteAcceptanceMarksTheChosenStage() {
        Intent detailIntent = ClientDetailTest.detailIntent(main, 102);
        ClientDetailActivity detail = ClientDetailTest.openDetail(detailIntent);
        Intent siteIntent = ClientDetailTest.tapGrid(detail, PowersConfiguration.ACCEPTANCE);
        final SiteTestActivity site = ClientFlow.open(SiteTestActivity.class, siteIntent);
        final GridView stages = (GridView) site.findViewById(R.id.gv_stage);
        // The acceptance screen lists 4 stages.
        TestSupport.waitUntil(() -> stages.getAdapter().getCount() == 4);
        final SiteFolStateAdapter adapter = (SiteFolStateAdapter) stages.getAdapter();

        site.findViewById(R.id.btn_confirm).performClick();
        // Confirming with no stage chosen shows the choose-stage toast.
        assertEquals("请选择验收节点", ClientFlow.toast());
        ClientFlow.clickItem(stages, 1);
        // select holds the adapter's chosen position; the click sets it to 1.
        assertEquals(1, adapter.select);
        site.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil(site::isFinishing);

        // the stage is now accepted and can't be picked again
        final SiteTestActivity again = ClientFlow.open(SiteTestActivity.class, siteIntent);
        final GridView stagesAgain = (GridView) again.findViewById(R.id.gv_stage);
        TestSupport.waitUntil(() -> stagesAgain.getAdapter().getCount() == 4);
        // The reopened list marks stage 1 as accepted with "1", so clicking it leaves select at
        // -1, meaning no choice.
        assertEquals("1", ((SiteStageBean.StageList) stagesAgain.getAdapter().getItem(1)).getIsacceptanced());
        ClientFlow.clickItem(stagesAgain, 1);
        assertEquals(-1, ((SiteFolStateAdapter) stagesAgain.getAdapter()).select);
    }

    @Test
    public void serviceTeamCallsAndChatsButNotWithOneself() {
        ClientDetailActivity detail = ClientDetailTest.openDetail(ClientDetailTest.detailIntent(main, 101));
        detail.findViewById(R.id.rl_toTeam).performClick();
        final ServiceTeamActivity team = ClientFlow.open(ServiceTeamActivity.class, ClientFlow.next(detail));
        final ListView members = (ListView) team.findViewById(R.id.lv_Team);
        // Two members; row 0 is the signed-in user.
        TestSupport.waitUntil(() -> members.getAdapter().getCount() == 2);

        View self = members.getAdapter().getView(0, null, members);
        self.findViewById(R.id.tv_toChat).performClick();
        // Chatting with oneself is refused with a toast.
        assertEquals("不能与本人聊天呦", ClientFlow.toast());

        View other = members.getAdapter().getView(1, null, members);
        other.findViewById(R.id.tv_toPhone).performClick();
        // The phone button starts an intent with a tel URI of the member's number.
        assertEquals("tel:13800000002", ClientFlow.next(team).getDataString());
        other.findViewById(R.id.tv_toChat).performClick();
        Intent chat = ClientFlow.next(team);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets the member's id "10002" as the chatName extra.
        assertEquals("10002", chat.getStringExtra("chatName"));
    }
}

/*
 * Covers the account screens around the Mine tab: sessions across devices, the profile and its
 * editing, the avatar upload, permissions, password change, account closing, logging out, farm
 * certification, feedback and customer service. The helpers chain: mine() logs in and opens the
 * tab, fromMine() taps one of its rows and opens the screen that tap started, and settings() is
 * fromMine on the gear icon. Server state is read back through customer(), which wraps
 * GetCustomerById so it can sit inside await conditions. Dialog content is located by text with
 * inDialog, which waits until the text appears.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanbevio.hezhong.activity.Login.LoginActivity;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.Mine.CustomerInfoActivity;
import com.lanbevio.hezhong.activity.Mine.CustomerInfoEditActivity;
import com.lanbevio.hezhong.activity.Mine.FarmCertificationActivity;
import com.lanbevio.hezhong.activity.Mine.PasswordUpdateActivity;
import com.lanbevio.hezhong.activity.Mine.SettingActivity;
import com.lanbevio.hezhong.activity.Mine.SuggestionActivity;
import com.lanbevio.hezhong.entity.CustomerInfo;
import com.lanbevio.hezhong.manager.CustomerManager;
import com.lanbevio.hezhong.utili.DeviceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The Mine tab and the account screens it opens: profile, avatar, settings, farm, feedback, service. */
public class MineTest extends AppTest {

    @Test
    public void anotherDevicesTokenLogsThisOneOut() throws Exception {
        logIn("13800000001", "123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The app uploads this device's id as customer 1's Token. The wait ends once the server
        // holds exactly that value.
        String device = DeviceUtils.getUniqueId(main.get());
        await(() -> customer(1).has("Token") && device.equals(customer(1).get("Token").getAsString()));
        // Replacing the Token with another value makes the server's record disagree with this
        // device. On the next resume the app shows the other-device toast and returns to login.
        call("UploadCustomerToken", "customerId", "1", "token", "another-device");
        main.pause().resume();
        awaitToast("您的账号已在其他设备登录,请重新登录");
        awaitStarted(main.get(), LoginActivity.class);
    }

    @Test
    public void profileIsShown() throws Exception {
        CustomerInfoActivity info = fromMine("13800000001", "123456", R.id.ll_mine, CustomerInfoActivity.class);
        await(() -> "张三".contentEquals(text(info, R.id.item_customerName)));
        assertEquals("山东省潍坊市寿光市", text(info, R.id.item_area));
        assertEquals("养殖户", text(info, R.id.item_customerType));
    }

    @Test
    public void avatarChosenInThePickerIsUploaded() throws Exception {
        // A file named me.jpg in the public Pictures directory gives the album picker one image to
        // list at position 0.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "me.jpg").toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        CustomerInfoActivity info = fromMine("13800000001", "123456", R.id.ll_mine, CustomerInfoActivity.class);
        info.findViewById(R.id.tv_changeHeadImage).performClick();
        inDialog("从相册选择").performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        GridView grid = (GridView) shadowOf(picker).getView();
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The upload shows up as a new HeadImage path on the server under the head-image upload
        // folder.
        await(() -> customer(1).get("HeadImage").getAsString().startsWith("/upload/head/u"));
    }

    @Test
    public void profileIsEdited() throws Exception {
        CustomerInfoActivity info = fromMine("13800000001", "123456", R.id.ll_mine, CustomerInfoActivity.class);
        await(() -> "张三".equals(((TextView) info.findViewById(R.id.item_customerName)).getText().toString()));
        info.findViewById(R.id.iv_edit).performClick();
        CustomerInfoEditActivity edit = open(CustomerInfoEditActivity.class, awaitStarted(info, CustomerInfoEditActivity.class));
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the farm photos are fetched to be sent back
        ((TextView) edit.findViewById(R.id.et_name)).setText("张三丰");
        edit.findViewById(R.id.ll_customerType).performClick();
        ListView types = edit.findViewById(R.id.lv_customerType);
        await(() -> types.getAdapter() != null);
        // Position 2 of the customer-type list is the type the server then names 经销商.
        types.performItemClick(null, 2, 2);
        pickArea(edit, 1, 0, 0); // 河南省 郑州市 金水区
        GridView photos = edit.findViewById(R.id.mgv);
        // The grid holds the two fetched farm photos, with the add cell at position 2. Cancelling
        // adds nothing, so the grid keeps 3 cells and 2 photos are saved.
        photos.getAdapter().getView(2, null, photos).findViewById(R.id.iv_image).performClick(); // add, then cancel
        ShadowDialog.getLatestDialog().cancel();
        assertEquals(3, photos.getAdapter().getCount());
        edit.findViewById(R.id.iv_save).performClick();
        awaitToast("修改成功");
        assertEquals("张三丰", customer(1).get("CustomerName").getAsString());
        assertEquals("经销商", customer(1).get("CustomerTypeName").getAsString());
        assertEquals("金水区", customer(1).get("AreaName").getAsString());
        assertEquals(2, customer(1).getAsJsonArray("BreedImageList").size());
    }

    @Test
    public void photoThatCannotBeFetchedIsNotDroppedSilently() throws Exception {
        // The intent's CustomerInfo is built from the server's JSON with Gson, then given one
        // photo path the server cannot serve.
        CustomerInfo info = new Gson().fromJson(customer(1), CustomerInfo.class);
        info.BreedImageList.add("/upload/farm/missing.jpg");
        CustomerInfoEditActivity edit = open(CustomerInfoEditActivity.class, new Intent().putExtra("CustomerInfo", info));
        awaitToast("获取网络图片失败");
        // Clearing the recorded toasts means the next wait can only pass if saving shows the fetch
        // error again.
        ShadowToast.reset();
        edit.findViewById(R.id.iv_save).performClick();
        awaitToast("获取网络图片失败");
    }

    @Test
    public void photoPermissionsAreAskedTogetherAndNotAgainAfterADenial() throws Exception {
        logIn("13800000001", "123456");
        ActivityController<CustomerInfoActivity> info = Robolectric.buildActivity(CustomerInfoActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(info.get()).getLastRequestedPermission();
        // Camera and storage must be asked in a single request, in that order.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        info.pause().resume(); // the dialog closes denied and the screen resumes
        // assertSame shows no new request was made on resume, because the last request is still
        // the very same object.
        assertSame(asked, shadowOf(info.get()).getLastRequestedPermission());
    }

    @Test
    public void passwordIsChanged() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.ll_editPassword).performClick();
        changePassword(open(PasswordUpdateActivity.class, awaitStarted(settings, PasswordUpdateActivity.class)), "123456");
        awaitToast("修改成功");
        // Code 0 from Login with the new password proves the change was saved on the server.
        assertEquals(0, call("Login", "Mobile", "13800000001", "Password", "abc123").get("Code").getAsInt());
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        logIn("13800000001", "123456");
        // A null intent is enough, since the password screen reads no extras.
        changePassword(open(PasswordUpdateActivity.class, null), "000000");
        awaitToast("旧密码不正确");
    }

    @Test
    public void accountIsDisabled() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.ll_disableAccount).performClick();
        // The question is awaited first, so the tap on 确定 below is sure to hit this confirmation
        // dialog.
        inDialog("注销后帐号无法登陆，确认注销？");
        inDialog("确定").performClick();
        awaitToast("注销成功");
        awaitStarted(settings, LoginActivity.class);
        // Once the account is closed, Login with the old credentials returns Code 2 instead of 0.
        assertEquals(2, call("Login", "Mobile", "13800000001", "Password", "123456").get("Code").getAsInt());
    }

    @Test
    public void logOutReturnsToLogin() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.tv_logout).performClick();
        inDialog("确认退出登录？");
        inDialog("确定").performClick();
        awaitStarted(settings, LoginActivity.class);
        assertFalse(CustomerManager.getInstance(settings).getIsLogin());
        assertNull(CustomerManager.getInstance(settings).getCustomerInfo());
    }

    @Test
    public void farmCertificationShowsStampedPhotosOrAsksForThemAgain() throws Exception {
        FarmCertificationActivity certified = fromMine("13800000001", "123456", R.id.ll_farmCertification, FarmCertificationActivity.class);
        // For the certified account the wait is on the third approval stamp. After it, all photos
        // and stamps show and the three upload rows stay hidden.
        await(() -> certified.findViewById(R.id.iv_approval3).isShown());
        for (int id : new int[]{R.id.iv_farmImage, R.id.iv_customerAndFarmImage, R.id.iv_farmPanoramicImage, R.id.iv_approval1, R.id.iv_approval2}) {
            assertTrue(certified.findViewById(id).isShown());
        }
        for (int id : new int[]{R.id.ll_farmImage, R.id.ll_customerAndFarmImage, R.id.ll_farmPanoramicImage}) {
            assertFalse(certified.findViewById(id).isShown());
        }
        // The second account's review was refused. Its screen shows 审核拒绝, shows the upload rows
        // again, and asks for the farm photo when saving without one.
        FarmCertificationActivity farm = fromMine("13800000002", "abc12345", R.id.ll_farmCertification, FarmCertificationActivity.class);
        inDialog("审核拒绝");
        assertTrue(farm.findViewById(R.id.ll_farmImage).isShown());
        farm.findViewById(R.id.tv_save).performClick();
        awaitToast("请上传养殖场照片");
    }

    @Test
    public void feedbackIsSent() throws Exception {
        SuggestionActivity suggestion = fromMine("13800000001", "123456", R.id.ll_feedback, SuggestionActivity.class);
        ((TextView) suggestion.findViewById(R.id.et_feedback)).setText("希望多上兽药");
        suggestion.findViewById(R.id.tv_submit).performClick();
        awaitToast("提交成功");
        // A sent feedback closes its screen.
        assertTrue(suggestion.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        logIn("13800000001", "123456");
        open(SuggestionActivity.class, null).findViewById(R.id.tv_submit).performClick();
        awaitToast("请输入反馈内容");
    }

    @Test
    public void customerServiceIsCalledOrItsWeChatCopied() throws Exception {
        MainActivity main = mine("13800000001", "123456");
        main.findViewById(R.id.iv_tel).performClick();
        inDialog("呼叫").performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tap must use ACTION_DIAL, which opens the dialer with the service number instead of
        // placing the call.
        assertEquals("tel:13900000009", dial.getDataString());
        main.findViewById(R.id.iv_weixin).performClick();
        inDialog("复制微信号").performClick();
        awaitToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the service's WeChat id as plain text into the first item of the primary
        // clip.
        assertEquals("hezhong_wang", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Logs in, opens the main screen and its Mine tab. */
    private MainActivity mine(String mobile, String password) throws Exception {
        logIn(mobile, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb5)).performClick();
        return main;
    }

    /** Taps a row of the Mine tab and opens the screen it starts. */
    private <T extends Activity> T fromMine(String mobile, String password, int row, Class<T> screen) throws Exception {
        MainActivity main = mine(mobile, password);
        main.findViewById(row).performClick();
        // The screen is built from the Intent the tap recorded, so it receives whatever extras the
        // Mine tab put in.
        return open(screen, awaitStarted(main, screen));
    }

    private SettingActivity settings() throws Exception {
        return fromMine("13800000001", "123456", R.id.iv_setting_white, SettingActivity.class);
    }

    /**
     * Only the old password varies. The new one and its repeat are always abc123, which
     * passwordIsChanged then logs in with.
     */
    private static void changePassword(PasswordUpdateActivity screen, String old) {
        ((TextView) screen.findViewById(R.id.et_oldPassword)).setText(old);
        ((TextView) screen.findViewById(R.id.et_newPassword)).setText("abc123");
        ((TextView) screen.findViewById(R.id.et_rePassword)).setText("abc123");
        screen.findViewById(R.id.iv_save).performClick();
    }

    /** The customer as the server holds it. */
    private JsonObject customer(int id) {
        try {
            // A failure is rethrown as an AssertionError, so the helper needs no throws clause
            // inside await conditions.
            return call("GetCustomerById", "id", "" + id);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the latest dialog to show a view with this text, and returns the view. */
    private static View inDialog(String text) {
        // findViewsWithText adds to found without clearing it, and with FIND_VIEWS_WITH_TEXT it
        // matches any view whose text contains the given text, ignoring case. The list only grows
        // on a hit, so the condition turns true on the first poll that sees the text.
        ArrayList<View> found = new ArrayList<>();
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null) {
                dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
            return !found.isEmpty();
        });
        // When several views contain the text, the first one found is returned.
        return found.get(0);
    }
}

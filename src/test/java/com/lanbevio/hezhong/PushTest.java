/*
 * Drives the app's push and chat paths under Robolectric. JPush broadcasts with a JSON extra go
 * straight to the application. The registration id stored in SPUtils is compared with what the
 * test server recorded. JMessageClient is used to receive a text, click its notification and read
 * the conversation list. The tests rely on AppTest helpers such as logIn, open, await and the
 * server field. The private started helper drains the application's queue of started activities to
 * find the screen that a receiver or event launched. MyApplication's static isJiGuangImLogin and
 * hasAtAllList are shared state that the tests set and reset.
 */
package com.lanbevio.hezhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.webkit.WebView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanbevio.hezhong.activity.Chat.ChatActivity;
import com.lanbevio.hezhong.activity.MainActivity;
import com.lanbevio.hezhong.activity.Mine.SettingActivity;
import com.lanbevio.hezhong.activity.MyApplication;
import com.lanbevio.hezhong.activity.JMessage.keyboard.XhsEmoticonsKeyBoard;
import com.lanbevio.hezhong.activity.News.NewsDetailActivity;
import com.lanbevio.hezhong.adapter.ConversationListAdapter;
import com.lanbevio.hezhong.utili.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;

/** JPush notifications through JiGuangReceiver, the registration id MainActivity sends, and JMessage chat. */
public class PushTest extends AppTest {
    /**
     * The Robolectric application: every push broadcast is sent to it, and started reads the
     * activities it launched.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The sound only plays if the default notification URI has media info and the ring stream is
     * not silent, so both are set up first.
     */
    @Test
    public void notificationPlaysTheSoundAndAnOpenedNewsLinkShowsTheNews() throws Exception {
        // The phone has a notification sound and its ringer on.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        ((AudioManager) app.getSystemService(Application.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // A one-element array, so that the lambda below can record the player while the local
        // stays effectively final.
        MediaPlayer[] sound = new MediaPlayer[1];
        // Captures each MediaPlayer the app creates; sound[0] ends up holding the last one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sound[0] = player);

        // A received 资讯 notification should make the app create and start a player for the default
        // notification URI; its registered 500 ms media info lets the shadow player prepare.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":\"资讯\",\"value\":\"x\"}"));
        // Polls until the captured player exists and reports playing; a player that is created but
        // not started keeps the wait going.
        await(() -> sound[0] != null && sound[0].isPlaying());

        // An opened notification whose value is a URL should start NewsDetailActivity from the
        // application context, not from an activity.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED",
                "{\"type\":\"资讯\",\"value\":\"http://h5.service.example/News?id=1\"}"));
        // started skips any other screens the broadcasts launched and returns the intent for
        // NewsDetailActivity; open builds the screen from it.
        NewsDetailActivity news = open(NewsDetailActivity.class, started(NewsDetailActivity.class));
        // The WebView must load the pushed value exactly as given, query string included.
        assertEquals("http://h5.service.example/News?id=1", shadowOf((WebView) news.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    /**
     * MainActivity is expected to store the JPush registration id locally and report it to the
     * server for the logged-in customer.
     */
    @Test
    public void mainSendsTheRegistrationId() throws Exception {
        logIn("13800000001", "123456");
        open(MainActivity.class, new Intent());
        // rid is read once, right after open, so the await below waits only for the server side to
        // record that same value.
        String rid = (String) SPUtils.get(app, "RegistrationID", "");
        // Customer 1 is the account behind 13800000001 in these tests; an empty rid never
        // satisfies the check.
        await(() -> !rid.isEmpty() && rid.equals(server.getPushRegistrationId(1)));
    }

    @Test
    public void chatNotificationOpensTheConversation() throws Exception {
        // The chat test needs a logged-in customer, because MainActivity performs the IM login on
        // start.
        logIn("13800000001", "123456");
        MyApplication.isJiGuangImLogin = false; // a fresh start of the app
        MainActivity main = open(MainActivity.class, new Intent());
        // Waits for MainActivity to complete the IM login before any message is received.
        await(() -> MyApplication.isJiGuangImLogin);

        // A text from 13800000002 arrives and raises a notification; clicking it should start
        // ChatActivity from the application context.
        JMessageClient.receiveText("13800000002", "饲料什么时候到?");
        JMessageClient.clickNotification();
        ChatActivity chat = open(ChatActivity.class, started(ChatActivity.class));
        // The chat title shows the other party's user name as received.
        assertEquals("13800000002", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        ListView messages = chat.findViewById(R.id.lv_chat);
        // The first list item is the received text itself.
        assertEquals("饲料什么时候到?", messages.getAdapter().getItem(0));

        // Typing into the emoticon keyboard's field and tapping its send button posts the reply.
        XhsEmoticonsKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        keyboard.getEtChat().setText("明天到");
        keyboard.getBtnSend().performClick();
        // Two items: the received message plus the one just sent.
        assertEquals(2, messages.getAdapter().getCount());
        // The sent text also becomes the latest text of the first conversation in the client's
        // list.
        assertEquals("明天到", JMessageClient.getConversationList().get(0).getLatestText());

        // Logging out in the settings ends the chat session with its conversations.
        ((RadioButton) main.findViewById(R.id.rb5)).performClick();
        // rb5 switches MainActivity to the Mine tab, where the settings icon lives.
        main.findViewById(R.id.iv_setting_white).performClick();
        // awaitStarted returns the intent that main started for SettingActivity, and open builds
        // that screen.
        SettingActivity setting = open(SettingActivity.class, awaitStarted(main, SettingActivity.class));
        // Logout asks for confirmation in a dialog; the dialog's 确定 button is found by its text.
        setting.findViewById(R.id.tv_logout).performClick();
        ArrayList<View> ok = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects views whose text contains 确定; the first match is clicked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // Confirming logout must clear the IM login flag and empty the conversation list.
        assertFalse(MyApplication.isJiGuangImLogin);
        assertTrue(JMessageClient.getConversationList().isEmpty());
    }

    /**
     * Builds the adapter directly, so no login or activity is needed.
     */
    @Test
    public void aRecycledConversationRowShowsOnlyItsOwnMention() throws Exception {
        // Group 71 holds an @所有人 message; group 72 holds a plain reply.
        Conversation mentioned = new Conversation(ConversationType.group, new GroupInfo(71, "蛋鸡群"), null);
        mentioned.addMessage(new Message(ContentType.text, "@所有人 明天停水"));
        Conversation plain = new Conversation(ConversationType.group, new GroupInfo(72, "饲料群"), null);
        plain.addMessage(new Message(ContentType.text, "收到"));
        // Marks group 71 in the static mention list the adapter consults when it shows tv_atAll.
        MyApplication.hasAtAllList.add(71L);
        ConversationListAdapter adapter = new ConversationListAdapter(app, Arrays.asList(mentioned, plain));
        // Position 0 is built with no view to reuse, so the mention marker shows.
        View row = adapter.getView(0, null, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_atAll).getVisibility());
        // The same row is passed back as convertView for position 1, so the adapter must reset the
        // title, the last message and the marker instead of keeping group 71's state.
        row = adapter.getView(1, row, null);
        assertEquals("饲料群 收到", ((TextView) row.findViewById(R.id.tv_target)).getText() + " " + ((TextView) row.findViewById(R.id.tv_lastMsg)).getText());
        assertEquals(View.GONE, row.findViewById(R.id.tv_atAll).getVisibility());
        // The list is static; removing 71L keeps the mark from leaking into other tests.
        MyApplication.hasAtAllList.remove(71L);
    }

    /** The screen started from the application's context (a receiver, an event). */
    private Intent started(Class<?> screen) {
        // Runs pending main-looper work, so a startActivity posted by a receiver or listener has
        // happened before the queue is read.
        idleFor(0);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Each getNextStartedActivity call removes the intent from the queue, so intents for other
        // screens, or with no component, are consumed as they are skipped.
        while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(screen.getName()))) {
            next = shadowOf(app).getNextStartedActivity();
        }
        // Fails the test if no intent for the screen was queued.
        assertNotNull(next);
        return next;
    }

    /**
     * Builds a JPush-style broadcast aimed at the app's own package with its category; the payload
     * is a JSON string under cn.jpush.android.EXTRA.
     */
    private static Intent push(String action, String extra) {
        return new Intent(action).addCategory("com.lanbevio.hezhong").setPackage("com.lanbevio.hezhong")
                .putExtra("cn.jpush.android.EXTRA", extra);
    }
}

// Stand-in for the JMessage messaging and sign-in service (not rebuilt): a local sign-in, the signed-in user's
// conversations in memory, and the notification click handed to the registered receivers, so that the app runs.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    private static UserInfo myInfo;
    private static final List<Conversation> conversations = new ArrayList<>();
    /** One receiver per class: an application started again replaces the one it registered before. */
    private static final Map<Class<?>, Object> receivers = new LinkedHashMap<>();

    /** Signs the user in when both names are given, with no conversations yet, and answers on the main thread. */
    public static void login(String userName, String password, BasicCallback callback) {
        // Any non-empty name and password sign in here, with no check against the JMessage server,
        // which the real client asks before answering.
        boolean ok = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password);
        if (ok) {
            myInfo = new UserInfo(userName);
            conversations.clear();
        }
        new Handler(Looper.getMainLooper()).post(() ->
                callback.gotResult(ok ? 0 : 1, ok ? "Success" : "user name or password is empty"));
    }

    public static void logout() {
        myInfo = null;
        conversations.clear();
    }

    /** The receiver's onEvent(EventType) methods get the events of those types. */
    public static void registerEventReceiver(Object receiver) {
        receivers.put(receiver.getClass(), receiver);
    }

    /** The signed-in user's conversations, the one with the latest message first. */
    public static List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations);
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMsgDate(), a.getLastMsgDate()));
        return list;
    }

    /** The service's part: another user's text reaches the signed-in user, in the single conversation with them. */
    public static void receiveText(String fromUser, String text) {
        if (myInfo == null) return;
        Conversation conversation = null;
        for (Conversation c : conversations) {
            if (c.getType() == ConversationType.single && fromUser.equals(c.getTitle())) conversation = c;
        }
        if (conversation == null) {
            conversation = new Conversation(ConversationType.single, new UserInfo(fromUser), null);
            conversations.add(conversation);
        }
        conversation.addMessage(new Message(ContentType.text, text));
    }

    /** The service's part: the user tapped a message notification; receivers get it on the main thread. */
    public static void clickNotification() {
        NotificationClickEvent event = new NotificationClickEvent();
        for (Object receiver : receivers.values()) {
            try {
                Method onEvent = receiver.getClass().getMethod("onEvent", NotificationClickEvent.class);
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        onEvent.invoke(receiver, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            } catch (NoSuchMethodException e) {
                // this receiver takes no notification clicks
            }
        }
    }
}

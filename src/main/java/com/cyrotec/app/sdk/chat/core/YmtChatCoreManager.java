package com.cyrotec.app.sdk.chat.core;

import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.push.entity.YmtConversation;
import com.cyrotec.app.sdk.chat.dao.YmtChatDbManager;

import java.util.ArrayList;

/**
 * The chat core: conversations come from the chat server and are kept in the chat database, so
 * the message list can show them offline. The "Sync" methods block; call them off the main thread.
 */
public class YmtChatCoreManager {

    private static final YmtChatCoreManager instance = new YmtChatCoreManager();
    private final ConversionHandle conversionHandle = new ConversionHandle();
    private final MessageHandle messageHandle = new MessageHandle();

    public static YmtChatCoreManager getInstance() {
        return instance;
    }

    public ConversionHandle getConversionHandle() {
        return conversionHandle;
    }

    public MessageHandle getMessageHandle() {
        return messageHandle;
    }

    public static class ConversionHandle {

        /** Loads the first page of a type from the server and marks the type as loaded. */
        public void initDialogAndSequence(int type) {
            if (loadMoreDialogAndSequence(20, 0, type) != null) {
                YmtPluginApp.getPluginPrefrs().getPreferences().edit().putInt("init_dialog_page_" + type, 1).apply();
            }
        }

        public ArrayList<YmtConversation> queryDialogsFromDbSync(int limit, int offset, int type) {
            return YmtChatDbManager.getInstance().getConversionDao().queryConversions(limit, offset, type);
        }

        /** A page from the server, also stored; null when the server could not be reached. */
        public ArrayList<YmtConversation> loadMoreDialogAndSequence(int limit, int offset, int type) {
            DialogListResponse response = API.fetchSync(new DialogListRequest(limit, offset, type), "");
            if (response == null || response.isStatusError()) {
                return null;
            }
            ArrayList<YmtConversation> dialogs = response.dialogs == null ? new ArrayList<>() : response.dialogs;
            YmtChatDbManager.getInstance().getConversionDao().saveConversions(dialogs);
            return dialogs;
        }

        /** Deletes the conversation on the server; true when it was deleted. */
        public boolean delConversionSync(String dialogId, int type) {
            YmtResponse response = API.fetchSync(new DialogDeleteRequest(dialogId, type), "");
            return response != null && !response.isStatusError();
        }

        /** Pins (1) or unpins (0) the conversation on the server; the new value, or -1 on failure. */
        public int setTopConversionSync(String dialogId, int setTop) {
            YmtResponse response = API.fetchSync(new DialogSetTopRequest(dialogId, setTop), "");
            return response != null && !response.isStatusError() ? setTop : -1;
        }
    }

    public static class MessageHandle {

        /** Fetches what changed on the server and stores it; true when the fetch succeeded. */
        public boolean fetchNewMessagesSync(String reason) {
            DialogListResponse response = API.fetchSync(new NewMessagesRequest(reason), "");
            if (response == null || response.isStatusError()) {
                return false;
            }
            if (response.dialogs != null) {
                YmtChatDbManager.getInstance().getConversionDao().saveConversions(response.dialogs);
            }
            return true;
        }
    }

    @Post("im/dialog/list")
    public static class DialogListRequest extends YmtRequest<DialogListResponse> {
        private final int limit;
        private final int offset;
        private final int dialog_type;

        public DialogListRequest(int limit, int offset, int dialogType) {
            this.limit = limit;
            this.offset = offset;
            this.dialog_type = dialogType;
        }
    }

    @Post("im/message/fetch_new")
    public static class NewMessagesRequest extends YmtRequest<DialogListResponse> {
        private final String reason;

        public NewMessagesRequest(String reason) {
            this.reason = reason;
        }
    }

    public static class DialogListResponse extends YmtResponse {
        public ArrayList<YmtConversation> dialogs;
    }

    @Post("im/dialog/delete")
    public static class DialogDeleteRequest extends YmtRequest<YmtResponse> {
        private final String dialog_id;
        private final int dialog_type;

        public DialogDeleteRequest(String dialogId, int dialogType) {
            this.dialog_id = dialogId;
            this.dialog_type = dialogType;
        }
    }

    @Post("im/dialog/set_top")
    public static class DialogSetTopRequest extends YmtRequest<YmtResponse> {
        private final String dialog_id;
        private final int set_top;

        public DialogSetTopRequest(String dialogId, int setTop) {
            this.dialog_id = dialogId;
            this.set_top = setTop;
        }
    }
}

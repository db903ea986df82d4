/*
 * Binds each YmtConversation of a list shared with its owner to a recycled row, adding peer tags
 * looked up by peer uid. Red marks come from two sources: the unread count and a set of dialog ids
 * flagged through setNews. The same two sources decide findUnreadPosition. Each setter ends in
 * notifyDataSetChanged, and row taps and long presses go back to the listener with the position of
 * the bind.
 */
package com.cyrotec.app.sdk.chat.main.ymtinternal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.LongSparseArray;

import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.ui.indicator.RedDot;
import com.cyrotec.app.plugin.common.ui.indicator.RedDotStyle;
import com.cyrotec.app.push.entity.YmtConversation;
import com.cyrotec.app.sdk.chat.main.R;
import com.cyrotec.app.sdk.chat.main.ymtinternal.apiEntity.ChatTagEntity;
import com.cyrotec.app.sdk.chat.main.ymtinternal.listener.OnMessageDialogItemClickListener;
import com.cyrotec.app.sdk.chat.main.ymtinternal.utils.OfficialAccountUtils;
import com.cyrotec.app.sdk.chat.main.ymtinternal.utils.TimeUtils;
import com.cyrotec.app.sdk.chat.main.ymtinternal.view.ChatUserTypeView;
import com.cyrotec.app.sdk.chat.main.ymtinternal.view.MessageContentView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of the conversation list: avatar, name (the remark wins), peer tags, last message, time
 * and unread count. Pinned rows get the set-top background.
 */
public class MessageDialogsAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The owner's list itself, not a copy, so the owner must call notifyDataSetChanged after
     * changing it.
     */
    private final List<YmtConversation> conversations;
    private final OnMessageDialogItemClickListener itemClickListener;
    /**
     * Peer tags keyed by peer uid. setTags replaces the whole map, and the map is never null.
     */
    private LongSparseArray<ChatTagEntity> tags = new LongSparseArray<>();
    /**
     * Dialog ids of the system rows that have news without a count (a red spot).
     */
    private final Set<String> newsDialogIds = new HashSet<>();

    public MessageDialogsAdapter(Context context, List<YmtConversation> conversations, OnMessageDialogItemClickListener itemClickListener) {
        this.context = context;
        this.conversations = conversations;
        this.itemClickListener = itemClickListener;
    }

    public void setTags(LongSparseArray<ChatTagEntity> tags) {
        // A null map becomes an empty one, so the lookups in getView need no null check.
        this.tags = tags == null ? new LongSparseArray<ChatTagEntity>() : tags;
        notifyDataSetChanged();
    }

    public void setNews(String dialogId, boolean hasNews) {
        // Adding an id already present, or removing an absent one, leaves the set unchanged, but
        // the list is redrawn either way.
        if (hasNews) {
            newsDialogIds.add(dialogId);
        } else {
            newsDialogIds.remove(dialogId);
        }
        notifyDataSetChanged();
    }

    /**
     * First row at or after startPosition with unread messages. When none is left and this is the
     * last page, the search wraps to the top. Returns -1 when there is none.
     */
    public Integer findUnreadPosition(int startPosition, boolean isLastPage) {
        // Take 10 rows with only row 2 unread and startPosition 5. The first loop finds nothing;
        // with isLastPage the second loop scans rows 0 to 4 and returns 2, otherwise the result is
        // -1. A negative start begins at 0, and a start past the end makes the wrap scan the whole
        // list.
        int size = conversations.size();
        for (int i = Math.max(startPosition, 0); i < size; i++) {
            if (hasUnread(conversations.get(i))) {
                return i;
            }
        }
        if (isLastPage) {
            for (int i = 0; i < Math.min(startPosition, size); i++) {
                if (hasUnread(conversations.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    private boolean hasUnread(YmtConversation conversation) {
        // A row counts as unread when its count is positive or its id is flagged; a null row never
        // counts.
        return conversation != null && (conversation.getNot_read_cnt() > 0 || newsDialogIds.contains(conversation.getDialog_id()));
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public YmtConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is built once per inflated row and stored as its tag. Recycled rows reuse it
        // without new view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_message_dialog, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        YmtConversation conversation = conversations.get(position);
        ChatTagEntity tag = tags.get(conversation.getPeer_uid());

        ImageLoadManager.loadImage(context, conversation.getPeer_icon_url(), holder.avatar);
        holder.official.setVisibility(OfficialAccountUtils.isOfficial(conversation.getPeer_uid()) ? View.VISIBLE : View.GONE);
        // Each branch sets visibility both ways, because a recycled row keeps the state of the row
        // it showed before.
        if (tag != null && !TextUtils.isEmpty(tag.getShoot_icon())) {
            holder.shootIcon.setVisibility(View.VISIBLE);
            ImageLoadManager.loadImage(context, tag.getShoot_icon(), holder.shootIcon);
        } else {
            holder.shootIcon.setVisibility(View.GONE);
        }
        String remark = conversation.getRemark();
        holder.name.setText(TextUtils.isEmpty(remark) ? conversation.getPeer_name() : remark);
        holder.userType.setInfo(tag == null ? null : tag.getCertification_mark());
        holder.lastMessage.initData(tag == null ? null : tag.getTag_name(), conversation.getSummary());
        // An action time of 0 or below shows no time.
        holder.time.setText(conversation.getAction_time() > 0 ? TimeUtils.formatConversationTime(context, conversation.getAction_time()) : "");

        int unread = conversation.getNot_read_cnt();
        if (unread > 0) {
            holder.unreadNumber.setVisibility(View.VISIBLE);
            holder.unreadNumber.setNumber(unread);
        } else {
            holder.unreadNumber.setVisibility(View.GONE);
        }
        // The spot shows only when there is no count, so a row never shows both marks. A count of
        // 0 with a flagged id shows the spot, and a count of 3 shows 3.
        holder.unreadSpot.setVisibility(unread <= 0 && newsDialogIds.contains(conversation.getDialog_id()) ? View.VISIBLE : View.GONE);

        // Any set_top above 0 marks the row as pinned.
        boolean pinned = conversation.getSet_top() > 0;
        convertView.setBackgroundResource(pinned ? R.drawable.dialog_list_settop_selector : R.drawable.dialog_list_selector);
        holder.content.setBackgroundResource(pinned ? R.color.color_f5f5f5 : R.color.color_ffffff);
        // New listeners are set on every bind, capturing this bind's position. The fragment's
        // listener checks that position against the current list size.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return itemClickListener.onItemLongClick(v, position);
            }
        });
        return convertView;
    }

    /**
     * Looks up the row views once per inflated row. It sets the two red dot styles: NUMBER for the
     * count and UNREAD for the spot.
     */
    static final class ViewHolder {
        final View content;
        final ImageView avatar;
        final ImageView official;
        final ImageView shootIcon;
        final TextView name;
        final ChatUserTypeView userType;
        final MessageContentView lastMessage;
        final TextView time;
        final RedDot unreadNumber;
        final RedDot unreadSpot;

        ViewHolder(View itemView) {
            content = itemView.findViewById(R.id.ll_content);
            avatar = itemView.findViewById(R.id.iv_user);
            official = itemView.findViewById(R.id.iv_official);
            shootIcon = itemView.findViewById(R.id.iv_shoot_icon);
            name = itemView.findViewById(R.id.tv_user_name);
            userType = itemView.findViewById(R.id.image_tag);
            lastMessage = itemView.findViewById(R.id.tv_last_msg);
            time = itemView.findViewById(R.id.tv_dialog_time);
            unreadNumber = itemView.findViewById(R.id.tv_unread_number);
            unreadNumber.init(RedDotStyle.NUMBER);
            unreadSpot = itemView.findViewById(R.id.tv_unread_spot);
            unreadSpot.init(RedDotStyle.UNREAD);
        }
    }
}

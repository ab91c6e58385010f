/*
 * Room entity for table chat_user, one row per chat target. Only some fields have accessors:
 * localId is only set here, lastTime and lastMessage are only read, and unreadAccount and userType
 * are reached only through the public fields.
 */
package com.garrilix.dataprovider.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 会话列表中的一个聊天对象，以 targetId 为主键，localId 为当前用户的 IM 账号
 */
@Entity(tableName = "chat_user")
public class ChatUser {

    /**
     * Because targetId is the only key column, there is at most one row per target whatever
     * localId holds, so two local accounts cannot each keep their own row for the same target.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "target_id")
    public String targetId;  //好友id

    @ColumnInfo(name = "local_id")
    public String localId;  //当前用户id

    @ColumnInfo(name = "target_name")
    public String targetName;

    @ColumnInfo(name = "target_avatar")
    public String targetAvatar;

    /**
     * SQLite uses a collation only when it compares text, so ordering by this integer column stays
     * numeric despite LOCALIZED.
     */
    @ColumnInfo(name = "last_time", collate = ColumnInfo.LOCALIZED)
    public long lastTime;  //最后一条消息的时间

    @ColumnInfo(name = "last_message")
    public String lastMessage;

    @ColumnInfo(name = "unread_account")
    public int unreadAccount;  //未读消息数

    @ColumnInfo(name = "user_type")
    public int userType;

    public ChatUser() {
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getLastMessage() {
        return lastMessage;
    }
}

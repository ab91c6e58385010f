package com.garrilix.dataprovider.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.garrilix.dataprovider.db.entity.ChatUser;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Room DAO for chat_user. Rows are keyed by target_id, and the list query is scoped by local_id.
 */
@Dao
public interface ChatUserDao {

    /**
     * 插入会话用户，主键 target_id 冲突时替换旧数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Single<Long[]> insertChat(ChatUser... users);

    /**
     * List form of the REPLACE insert. It completes without row ids, so use the varargs form when
     * ids are needed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertChat(List<ChatUser> users);

    /**
     * Rows are matched by target_id only; the other fields of the passed objects are ignored.
     */
    @Delete
    void deleteChat(ChatUser... user);

    /**
     * Blocking call matched by target_id. Every column of the row is overwritten with the object's
     * fields.
     */
    @Update
    void update(ChatUser... users);

    /**
     * 更新最后一条消息、时间、名称和头像，并将未读消息数置 0
     * @param lastMessage
     * @param lastTime
     * @param targetName
     * @param targetAvatar
     * @return 更新条数
     */
    @Query("UPDATE chat_user " +
            "SET last_message = (?) , last_time = (?) , target_name = (?) , target_avatar = (?) , unread_account = (0)" )
    Single<Integer> update(String lastMessage, long lastTime, String targetName, String targetAvatar);


    /**
     * 以 REPLACE 方式写入会话，未读消息数和用户类型置 0
     * @param targetId  好友id
     * @param localId   当前用户id
     * @param targetName    好友的名称
     * @param targetAvatar  好友的头像
     * @param lastTime  最后一条消息的时间
     * @param lastMessage   最后一条消息
     * @return 插入行的 rowId
     */
    @Query("REPLACE INTO chat_user "+
            "(target_id,local_id,target_name,target_avatar,last_time,last_message,unread_account,user_type) " +
            "VALUES (?,?,?,?,?,?,0,0)")
    Single<Long> update(String targetId, String localId, String targetName, String targetAvatar, long lastTime, String lastMessage);

    /**
     * 更新会话的最后时间和最后一条消息
     * @param lastTimeTmp
     * @param lastMessageTmp
     * @param targetId
     * @param localId
     * @return 更新条数
     */
    @Query("UPDATE chat_user "+
            "SET last_time =(?) , last_message = (?)" +
            " WHERE target_id = (?)" +
            " AND local_id = (?)")
    Single<Integer> update(long lastTimeTmp, String lastMessageTmp, String targetId, String localId);

    @Query("SELECT * FROM chat_user WHERE target_id = ?")
    Flowable<List<ChatUser>> queryUserById(String targetId);

    /**
     * Emits again after every change to chat_user, newest conversation first.
     */
    @Query("SELECT * FROM chat_user WHERE local_id = (? ) ORDER BY last_time DESC")
    Observable<List<ChatUser>> queryAllUser(String localId);
}

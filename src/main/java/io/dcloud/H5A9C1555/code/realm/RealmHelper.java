/*
 * Wraps one Realm instance, opened in the constructor and used by every method, so all calls must
 * come from the thread that created it. Profile rows (RealmData) are inserted, updated and deleted
 * in async transactions whose handles are kept so cancel() can abort them. They are read either
 * synchronously by id or through an async query with a change listener. BadgeNum rows use
 * synchronous transactions on the same instance. close() closes the Realm and clears the
 * singleton, so the next getInstance builds a fresh helper.
 */
package io.dcloud.H5A9C1555.code.realm;

import android.content.Context;

import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RealmHelper {
    /**
     * Created lazily by getInstance and reset to null by close().
     */
    private static RealmHelper mRealmHelper;
    private Realm mRealm;
    /**
     * Filled by the listener in queryRealmDataTask with the last copied row and returned by that
     * method.
     */
    private RealmData realmData;
    private RealmAsyncTask addRealmTask;
    private RealmAsyncTask deleteRealmTask;
    private RealmAsyncTask updateRealmTask;
    /**
     * Kept so the listener stays attached and cancel() can remove it.
     */
    private RealmResults<RealmData> allAsync;
    /**
     * oldData and newData hold toString snapshots taken inside updateRealmDataTask; the insert
     * callbacks also print them, so there they show the last update's values or "".
     */
    private String oldData = "";
    private String newData = "";




    /**
     * The context is used only when the first instance is created, and the constructor does not
     * read it.
     */
    public static RealmHelper getInstance(Context context) {
        if (mRealmHelper == null) {
            synchronized (RealmHelper.class) {
                if (mRealmHelper == null) {
                    mRealmHelper = new RealmHelper(context);
                }
            }
        }
        return mRealmHelper;
    }

    public RealmHelper(Context context) {
        mRealm = Realm.getDefaultInstance();

    }

    /**
     * 异步插入数据
     *
     * @param realmData 要插入的数据集合
     */
    public void addRealmDataTasl(List<RealmData> realmData) {
        // The transaction runs on a background Realm; a duplicate id makes the whole list roll
        // back and ends in the OnError callback below.
        addRealmTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(realmData);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // The size check guards get(0); only the first element's id is logged.
                if (realmData == null || realmData.size() == 0) {
                    /**
                     * 存入前realmData集合为空
                     */
                    XLog.i("存入前realmData集合为空调用onSuccess()方法");
                } else {

                    XLog.i("根据id：" + realmData.get(0).getId() + "增加成功");
                    XLog.i("旧信息:" + oldData + "\n增加成功\n新信息：" + newData);
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                if (realmData == null || realmData.size() == 0) {
                    /**
                     * 存入前realmData集合为空
                     */
                    XLog.i("存入前realmData集合为空调用onError()方法错误日志为：" + error.getLocalizedMessage());
                } else {
                    XLog.i("根据id：" + realmData.get(0).getId() + "增加失败");
                    XLog.i("旧信息:" + oldData + "\n增加失败\n新信息：" + newData);
                }
            }
        });
    }

    /**
     * 根据id删除一条数据
     *
     * @param id 要删除数据的id
     */
    public void deleteRealmDataTask(String id) {
        deleteRealmTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // findFirst returns null when no row has this id; the next call then throws inside
                // the transaction, which is rolled back and reported through onError.
                RealmData realmData = realm.where(RealmData.class).equalTo("id", id).findFirst();
                realmData.deleteFromRealm();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                XLog.i("根据id：" + id + "删除成功");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                XLog.i("根据id：" + id + "删除失败错误日志为：" + error.getLocalizedMessage());
            }
        });
    }

    /**
     * 根据id更新一条数据
     *
     * @param id 要更新数据的id
     */
    public void updateRealmDataTask(String id, String headimgurl, String nickName, int sex, int uid, String mobile) {
        updateRealmTask = mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmData realmData = realm.where(RealmData.class).equalTo("id", id).findFirst();
                // Both snapshots are written on the background thread and read later in the
                // callbacks on the caller's thread.
                oldData = realmData.toString();
                realmData.setHeadimgurl(headimgurl);
                realmData.setNickName(nickName);
                realmData.setGender(sex);
                realmData.setUid(uid);
                realmData.setMobile(mobile);
                newData = realmData.toString();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Posted only after the commit, with "user_information" as both arguments, so
                // subscribers see the stored values.
                EventBus.getDefault().post(new MessageEvents("user_information", "user_information"));
                XLog.i("根据id：" + id + "修改成功");
                XLog.i("旧信息:" + oldData + "\n修改成功\n" + newData);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // If the transaction failed before the snapshot was taken, oldData still holds the
                // previous update's text.
                XLog.i("旧信息:" + oldData + id + "修改失败错误日志为：" + error.getLocalizedMessage());
            }
        });
    }

    /**
     * 异步查询所有数据，并记录最后一条查询到的数据
     *
     * @return 已查询到的数据，异步查询尚未完成时为null
     */
    public RealmData queryRealmDataTask() {
        // findAllAsync returns at once; the listener fires on this thread once results are loaded
        // and again on every later change.
        allAsync = mRealm.where(RealmData.class).findAllAsync();
        allAsync.addChangeListener(new RealmChangeListener<RealmResults<RealmData>>() {
            @Override
            public void onChange(RealmResults<RealmData> results) {
                // Sorting by the String id is lexicographic, so "10" comes before "9".
                results = results.sort("id");
                String allData = "";
                // The loop leaves realmData as the last detached copy, which is the highest id in
                // that order; allData grows with each row, so every log line repeats the earlier
                // rows.
                List<RealmData> copyFromRealm = mRealm.copyFromRealm(results);
                if (copyFromRealm == null || copyFromRealm.size() == 0) {
                    return;
                }

                for (int i = 0; i < copyFromRealm.size(); i++) {
                    realmData = copyFromRealm.get(i);
                    if (realmData != null) {
                        allData += realmData.toString();
                        XLog.i("异步查询到的所有数据：" + allData);
                    } else {
                        XLog.i("异步查询到的所有数据：realmData为null");
                    }
                }
            }
        });
        // This is evaluated right after the listener is registered, so it returns null on a first
        // call or the row stored by an earlier onChange. Each call also replaces allAsync.
        if (realmData == null) {
            return null;//异步查询可能尚未完成
        } else {
            return realmData;
        }
    }

    /**
     * 根据id同步查询
     * 同步查询不能用findFirstAsync()方法，否则查询之后会报错误
     */
    public RealmData queryRealmDataById(String id) {
        //一次只查询一条数据：根据id
        RealmData realmData = mRealm.where(RealmData.class).equalTo("id", id).findFirst();
        // Returns a live managed object, usable only while mRealm is open and only on its thread.
        if (realmData != null) {
            XLog.i("数据库查询的数据为：" + realmData.toString());
        } else {
            XLog.i("queryRealmDataById：null");
        }
        return realmData;
    }

    //增加BadgeNum
    public void addBadgeNum(BadgeNum badgeNum) {
        // BadgeNum has no primary key, so adding an id that is already stored creates a second
        // row.
        mRealm.beginTransaction();
        mRealm.copyToRealm(badgeNum);
        mRealm.commitTransaction();
    }

    //删除BadgeNum
    public void deleteBadgeNum(String id) {
        // Integer.parseInt throws NumberFormatException for a non-numeric id before any
        // transaction starts; if rows share an id, only the first match is deleted.
        final BadgeNum badgeNum = mRealm.where(BadgeNum.class)
                .equalTo("id", Integer.parseInt(id))
                .findFirst();
        mRealm.beginTransaction();
        badgeNum.deleteFromRealm();
        mRealm.commitTransaction();
    }

    //修改BadgeNum的isclick
    public void BadgeNum(String id, int isClick) {
        // Same lookup as deleteBadgeNum; only the first row with that id has isClick changed.
        final BadgeNum badgeNum = mRealm.where(BadgeNum.class)
                .equalTo("id", Integer.parseInt(id))
                .findFirst();
        mRealm.beginTransaction();
        badgeNum.setIsClick(isClick);
        mRealm.commitTransaction();
    }

    //查询所有BadgeNum
    public List<BadgeNum> queryAllBadgeNum() {
        // Sorted by id ascending, then detached by copyFromRealm, so the list stays readable after
        // close().
        RealmResults<BadgeNum> badgeNums = mRealm
                .where(BadgeNum.class)
                .findAll()
                .sort("id");
        return mRealm.copyFromRealm(badgeNums);
    }

    //根据BadgeNumid进行查询
    public BadgeNum queryBadgeNumById(String id) {
        // Unlike queryAllBadgeNum, this returns the managed object itself, or null when no row
        // matches.
        final BadgeNum badgeNum = mRealm
                .where(BadgeNum.class)
                .equalTo("id", Integer.parseInt(id))
                .findFirst();
        XLog.i("数据库查询的数据为：" + String.valueOf(badgeNum));
        return badgeNum;
    }

    public List<BadgeNum> queryBadgeNumByAge(int age) {
        RealmResults<BadgeNum> badgeNums = mRealm
                .where(BadgeNum.class)
                .equalTo("age", age)
                .findAll();
        return mRealm.copyFromRealm(badgeNums);
    }

    public boolean isBadgeNumExist(String id) {
        BadgeNum badgeNum = mRealm
                .where(BadgeNum.class)
                .equalTo("id", Integer.parseInt(id))
                .findFirst();
        // True when at least one row has the parsed id; a non-numeric id throws instead.
        return badgeNum != null ? true : false;
    }

    //清空所有的BadgeNum信息
    public void clearAll() {
        RealmResults<BadgeNum> badgeNums = mRealm.where(BadgeNum.class).findAll();
        mRealm.beginTransaction();
        // Deletes every BadgeNum row in one transaction.
        badgeNums.deleteAllFromRealm();
        mRealm.commitTransaction();
    }




    public Realm getRealm() {
        return mRealm;
    }

    /**
     * Managed objects returned earlier become invalid after this; getInstance then creates a new
     * helper with its own Realm.
     */
    public void close() {
        if (mRealm != null) {
            mRealm.close();
            mRealmHelper = null;
        }
    }

    /**
     * 取消未完成的异步添加、删除、更新操作，并执行removeAllChangeListeners()取消异步查询
     */
    public void cancel() {
        //取消异步添加数据操作
        if (addRealmTask != null && !addRealmTask.isCancelled()) {
            // Each field holds only the latest task of its kind, so an earlier transaction that is
            // still running is not reached here.
            addRealmTask.cancel();
        }
        //取消异步删除数据操作

        if (deleteRealmTask != null && !deleteRealmTask.isCancelled()) {
            deleteRealmTask.cancel();
        }
        //取消异步更新数据操作
        if (updateRealmTask != null && !updateRealmTask.isCancelled()) {
            updateRealmTask.cancel();
        }

        //移除异步查询的监听，防止内存泄露
        if (allAsync != null) {
            // Removes only the listeners on the result set from the latest queryRealmDataTask
            // call.
            allAsync.removeAllChangeListeners();
        }
    }
}

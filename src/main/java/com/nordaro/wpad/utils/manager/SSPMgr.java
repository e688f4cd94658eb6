/*
 * Holds the signed-in session as a process-wide singleton: token, phone, password, community
 * selection, current user and user state, a short history of past users, a relogin flag and the
 * newest app version code. Many values follow a read-through, write-through pattern: the getter
 * loads from PreferenceUtils only while the field is null, and the setter updates the field and
 * the stored copy together. Objects are stored as Gson JSON strings. PreferenceUtils must be
 * initialised before these methods run, or reads return empty values and writes are dropped.
 */
package com.nordaro.wpad.utils.manager;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nordaro.wpad.base.commonbean.UserInfoBean;
import com.nordaro.wpad.main.bean.GetUserStateBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SSPMgr {
    private String TAG = "LoginActivity:SSPMgr";

    private static volatile SSPMgr mInstance;

    /**
     * Cached current user. While it is null, getCurrentUser tries the JSON stored under
     * key_json_userinfo.
     */
    private UserInfoBean.UserInfo mCurrentUser;
    /**
     * Cached user state, loaded the same way from key_json_userinfo_state.
     */
    private GetUserStateBean.DataBean mCurrentUserState;

    /**
     * houseNumber, houseId, unitId and unitName live only in memory and are lost when the process
     * ends.
     */
    private String houseNumber;
    private String ManagerFacePassCommunity;
    private String ManagerFacePassCommunityId;
    private String userPhone; //保存用户手机号和密码
    private String userPassword;

    private String userToken;
    /**
     * Overwritten from storage on every getAppNewestVersionCode call, so this field is only the
     * last value read.
     */
    int appNewestVersionCode;//app最新真实版本
    /**
     * Changed only inside the synchronized methods setFlagRelogin and resetFlagRelogin.
     */
    private boolean flagRelogin = false;

    private String wxNickname;
    private String wxHead;
    private String wxOpenid;
    private String houseId;
    private String unitId;
    private String unitName;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getManagerFacePassCommunity() {
        // Storage is read only while the field is null. A missing key comes back as the empty
        // string, so the first call caches a non-null value and later calls never re-read storage.
        if(ManagerFacePassCommunity == null){
            ManagerFacePassCommunity = PreferenceUtils.getInstance().getStringValue(USER_MANAGER_FACE_PASS_COMMUNITY_KEY);
        }
        return ManagerFacePassCommunity;
    }

    public void setManagerFacePassCommunity(String managerFacePassCommunity) {
        // A null argument nulls only the field; the stored copy stays, and the next getter call
        // reloads it.
        this.ManagerFacePassCommunity = managerFacePassCommunity;
        PreferenceUtils.getInstance().setStringValue(USER_MANAGER_FACE_PASS_COMMUNITY_KEY,ManagerFacePassCommunity);
    }

    public String getManagerFacePassCommunityId() {
        if(ManagerFacePassCommunityId == null){
            ManagerFacePassCommunityId = PreferenceUtils.getInstance().getStringValue(USER_MANAGER_FACE_PASS_COMMUNITY_ID_KEY);
        }
        return ManagerFacePassCommunityId;
    }

    public void setManagerFacePassCommunityId(String managerFacePassCommunityId) {
        this.ManagerFacePassCommunityId = managerFacePassCommunityId;
        PreferenceUtils.getInstance().setStringValue(USER_MANAGER_FACE_PASS_COMMUNITY_ID_KEY,ManagerFacePassCommunityId);
    }

    public boolean isFlagRelogin() {
        return flagRelogin;
    }

    /** Returns true when the flag was not set yet (the first expired answer). */
    public synchronized boolean setFlagRelogin() {
        Log.d(TAG, "setFlagRelogin: ");
        // The read and the write happen under one lock, so among concurrent callers only the first
        // sees true until resetFlagRelogin runs.
        boolean first = !flagRelogin;
        this.flagRelogin = true;
        return first;
    }

    /**
     * Clearing the flag lets the next setFlagRelogin call return true again.
     */
    public synchronized void resetFlagRelogin(){
        Log.d(TAG, "resetFlagRelogin: ");
        this.flagRelogin = false;
    }

    /**
     * Same double-checked locking as PreferenceUtils: the volatile field publishes the instance
     * built inside the lock.
     */
    public static SSPMgr getInstance() {
        if (mInstance == null) {
            synchronized (SSPMgr.class) {
                if (mInstance == null) {
                    mInstance = new SSPMgr();
                }
            }
        }
        return mInstance;
    }

    public String getUserPhone() {
        if(userPhone == null){
            userPhone = PreferenceUtils.getInstance().getStringValue(USER_PHONE_KEY);
        }
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
        PreferenceUtils.getInstance().setStringValue(USER_PHONE_KEY,userPhone);
    }

    public String getUserPassword() {
        if(userPassword == null){
            userPassword = PreferenceUtils.getInstance().getStringValue(USER_PASSWORD_KEY);
        }
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
        PreferenceUtils.getInstance().setStringValue(USER_PASSWORD_KEY,userPassword);
    }

    public String getUserToken() {
        if(userToken == null){
            userToken = PreferenceUtils.getInstance().getStringValue(USER_TOKEN_KEY);
        }
        // Logs only whether a token exists, not its value.
        Log.d("SSPMgr","getUserToken: token " + (TextUtils.isEmpty(userToken) ? "empty" : "present"));
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
        PreferenceUtils.getInstance().setStringValue(USER_TOKEN_KEY,userToken);
    }

    //清除token及用户信息
    public void cleanUserToken(){
        // The empty string, not null, is used for two reasons. getUserToken then does not reload
        // the old token, and setStringValue, which skips null, really overwrites the stored copy.
        this.userToken = "";
        PreferenceUtils.getInstance().setStringValue(USER_TOKEN_KEY,userToken);
        // Also drops the current user and user state, both in memory and in storage.
        clearUserInfo();
    }

    //清除用户信息
    private void clearUserInfo(){
        clearCurrentUser();
        clearCurrentUserState();
    }

    public boolean isExistUserToken() {
        // Only a null or empty field calls getUserToken. Since getUserToken reloads only on null,
        // a token emptied by cleanUserToken stays empty and this returns false.
        if(userToken == null || userToken.isEmpty()){
            userToken = getUserToken();
        }
        boolean isExist = (userToken == null || userToken.isEmpty() ) ? false : true;
        System.out.println("token is " + (isExist ? "present" : "absent"));
        return isExist;
    }

    /**
     * Preference keys; renaming one leaves values saved under the old name unread.
     */
    private final static String USER_TOKEN_KEY = "USER_TOKEN_KEY";
    private final static String USER_MANAGER_FACE_PASS_COMMUNITY_KEY = "USER_MANAGER_FACE_PASS_COMMUNITY_KEY";
    private final static String USER_MANAGER_FACE_PASS_COMMUNITY_ID_KEY = "USER_MANAGER_FACE_PASS_COMMUNITY_ID_KEY";
    private final static String USER_PHONE_KEY = "USER_PHONE_KEY";
    private final static String USER_PASSWORD_KEY = "USER_PASSWORD_KEY";

    //历史用户设置
   String key_json_users_token = "key_json_users_token";
   private List<UserInfoBean.UserInfo> historyUsrList = new ArrayList<>();

    private SSPMgr(){

    }

    public List<UserInfoBean.UserInfo> getHistoryUsrList() {
        // Parses the stored array on every call and refills the same list object, which is
        // returned directly. With nothing stored, the in-memory list comes back unchanged. Edits a
        // caller makes to the returned list carry into the next addHistoryUsr.
        String usrStr =  PreferenceUtils.getInstance().getStringValue(key_json_users_token);
        if(!TextUtils.isEmpty(usrStr)){
            List<UserInfoBean.UserInfo> usrList = Arrays.asList(new Gson().fromJson(usrStr, UserInfoBean.UserInfo[].class));
            historyUsrList.clear();
            historyUsrList.addAll(usrList);
        }
        return historyUsrList;
    }

    /**
     * Keeps at most two recent users, matched by id. Example: history [A, B] plus C gives [B, C];
     * adding B again only updates B's token and keeps [B, C]. The list is saved back as JSON every
     * time, even when nothing changed.
     */
    public void addHistoryUsr(UserInfoBean.UserInfo usr){
        // Reloads from storage first, so the duplicate check below sees saved entries.
        if (getHistoryUsrList().isEmpty()) {
            historyUsrList.add(usr);
        }else{
            if(!exsitHistoryUsr(usr)){
                // Index 0 holds the oldest entry, because new users are always appended at the
                // end.
                if(historyUsrList.size()>=2) historyUsrList.remove(0);
                historyUsrList.add(usr);
            }
        }

        String str = new Gson().toJson(historyUsrList);
        PreferenceUtils.getInstance().setStringValue(key_json_users_token,str);
    }

    /**
     * Matches on getId with equals, so usr must have a non-null id. On a match the saved entry
     * takes usr's token, which is how a repeat login refreshes a saved user.
     */
    private boolean exsitHistoryUsr(UserInfoBean.UserInfo usr){
        int size = historyUsrList.size();
        for (int i = 0; i < size; i++) {
            if(usr.getId().equals(historyUsrList.get(i).getId())){
                historyUsrList.get(i).setUserToken(usr.getUserToken());
                return true;
            }
        }
        return false;
    }

    String key_json_userinfo = "key_json_userinfo";
    /**
     * Mutates the passed object, which must be non-null. The token is set before addHistoryUsr, so
     * the history entry and the saved JSON both carry it. When the user is newly added, the
     * history list holds this same object.
     */
    public void setCurrentUser(UserInfoBean.UserInfo userInfo ,String token){
        mCurrentUser = userInfo;
        mCurrentUser.setUserToken(token);
        addHistoryUsr(mCurrentUser);


        String jsonStr = new Gson().toJson(mCurrentUser);

        PreferenceUtils.getInstance().setStringValue(key_json_userinfo,jsonStr);

        Log.d(TAG, "setCurrentUser: userInfoJson saved");
    }

    public UserInfoBean.UserInfo getCurrentUser(){
        // Stored JSON is parsed only on the first call after start or after clearCurrentUser; an
        // empty stored string leaves the result null.
        if (mCurrentUser == null) {
            String userInfoJson = PreferenceUtils.getInstance().getStringValue(key_json_userinfo);
            if(!TextUtils.isEmpty(userInfoJson)) {
                UserInfoBean.UserInfo user = new Gson().fromJson(userInfoJson, UserInfoBean.UserInfo.class);
                mCurrentUser = user;
            }
        }

        return mCurrentUser;
    }

    private void clearCurrentUser(){
        mCurrentUser = null;
        // An empty string is stored because setStringValue ignores null; getCurrentUser treats it
        // as no user.
        PreferenceUtils.getInstance().setStringValue(key_json_userinfo,"");
    }

    //清除保存的用户状态
    private void clearCurrentUserState(){
        mCurrentUserState = null;
        PreferenceUtils.getInstance().setStringValue(key_json_userinfo_state,"");
    }

    String key_json_userinfo_state = "key_json_userinfo_state";
    public GetUserStateBean.DataBean getmCurrentUserState() {
        // Parsed lazily as in getCurrentUser; an empty stored string leaves the result null.
        if (mCurrentUserState == null) {
            String userStateJson = PreferenceUtils.getInstance().getStringValue(key_json_userinfo_state);
            if(!TextUtils.isEmpty(userStateJson)) {
                GetUserStateBean.DataBean userState = new Gson().fromJson(userStateJson, GetUserStateBean.DataBean.class);
                mCurrentUserState = userState;
            }
        }
        return mCurrentUserState;
    }

    public void setmCurrentUserState(GetUserStateBean.DataBean mCurrentState) {
        this.mCurrentUserState = mCurrentState;
        // Gson turns a null argument into the text null, which parses back to null on the next
        // load.
        String str = new Gson().toJson(mCurrentState);
        PreferenceUtils.getInstance().setStringValue(key_json_userinfo_state,str);
    }

    public int getAppNewestVersionCode() {
        // Always read from storage, with 1 as the default. Values below 1 are raised to 1, so a
        // stored 0 returns 1.
        appNewestVersionCode = PreferenceUtils.getInstance().getIntValue("nordaro_app_newest_code_key",1);
        appNewestVersionCode = appNewestVersionCode < 1 ? 1 : appNewestVersionCode;
        Log.i(TAG, "getAppNewestVersionCode: " + appNewestVersionCode);
        return appNewestVersionCode;
    }

    public void setAppNewestVersionCode(int appNewestVersionCode) {
        // The stored code only ever rises. Example: stored 5 with argument 3 keeps 5, and argument
        // 7 stores 7. In the first case the stored value is written again unchanged.
        int appNewestVersionCodeLocal = PreferenceUtils.getInstance().getIntValue("nordaro_app_newest_code_key",1);
        Log.i(TAG, "setAppNewestVersionCode: appNewestVersionCodeLocal " + appNewestVersionCodeLocal + " appNewestVersionCode " + appNewestVersionCode);
        if(appNewestVersionCodeLocal < appNewestVersionCode){
            PreferenceUtils.getInstance().setIntValue("nordaro_app_newest_code_key",appNewestVersionCode);
            this.appNewestVersionCode = appNewestVersionCode;
        }else{
            this.appNewestVersionCode = appNewestVersionCodeLocal;
            PreferenceUtils.getInstance().setIntValue("nordaro_app_newest_code_key",this.appNewestVersionCode);
        }

        Log.i(TAG, "setAppNewestVersionCode: final version is " + this.appNewestVersionCode);
    }

    public void setAgreePrivacyPolicy(boolean isAgree){
        PreferenceUtils.getInstance().setBooleanValue("key_privacy_policy",isAgree);
    }

    public boolean isAgreePricacyPolicy() {
        // Defaults to false when never set or when preferences are not initialised.
        return PreferenceUtils.getInstance().getBooleanValue("key_privacy_policy",false);
    }
}

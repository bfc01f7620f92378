// Stand-in for the LeanCloud SDK (not served by any registry): users in the "_User" table of the local store (see AVObject); password kept in the row, the current user in _currentUser.json.
package com.avos.avoscloud;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AVUser extends AVObject {
    static volatile Class<? extends AVUser> userClass = AVUser.class;
    private static AVUser current;
    private static String currentKey;
    private static String resetPhone;
    private static String resetCode;

    public AVUser() {
        super("_User");
    }

    public String getUsername() {
        return getString("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public String getMobilePhoneNumber() {
        return getString("mobilePhoneNumber");
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        put("mobilePhoneNumber", mobilePhoneNumber);
    }

    public String getEmail() {
        return getString("email");
    }

    public void setEmail(String email) {
        put("email", email);
    }

    @Override
    void beforeWrite(List<JSONObject> rows, JSONObject row) throws AVException {
        String id = row.optString("objectId");
        String[][] unique = {{"username", "202", "Username has already been taken."},
                {"mobilePhoneNumber", "214", "Mobile phone number has already been taken."},
                {"email", "203", "Email has already been taken."}};
        for (String[] u : unique) {
            Object v = data.get(u[0]);
            if (!dirty.contains(u[0]) || v == null) {
                continue;
            }
            for (JSONObject r : rows) {
                if (!id.equals(r.optString("objectId")) && v.equals(r.opt(u[0]))) {
                    throw new AVException(Integer.parseInt(u[1]), u[2]);
                }
            }
        }
    }

    @Override
    void afterWrite() {
        data.remove("password");
    }

    public void signUp() throws AVException {
        if (getUsername() == null || getUsername().isEmpty()) {
            throw new AVException(AVException.USERNAME_MISSING, "Username is missing or empty");
        }
        if (!(data.get("password") instanceof String) || ((String) data.get("password")).isEmpty()) {
            throw new AVException(AVException.PASSWORD_MISSING, "Password is missing or empty");
        }
        save();
        changeCurrentUser(this, true);
    }

    /**
     * Signs up on the calling thread and only posts the callback; the SDK signs up in the
     * background.
     */
    public void signUpInBackground(final SignUpCallback callback) {
        AVException error = null;
        try {
            signUp();
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        if (callback != null) {
            LeanStore.post(() -> callback.done(e));
        }
    }

    private static JSONObject findRow(String key, String value) throws AVException {
        for (JSONObject r : LeanStore.load("_User")) {
            if (value != null && value.equals(r.optString(key, null))) {
                return r;
            }
        }
        return null;
    }

    public static AVUser logIn(String username, String password) throws AVException {
        return logIn(username, password, userClass);
    }

    public static <T extends AVUser> T logIn(String username, String password, Class<T> clazz) throws AVException {
        JSONObject row;
        synchronized (LeanStore.LOCK) {
            row = findRow("username", username);
        }
        if (row == null) {
            throw new AVException(AVException.USER_DOESNOT_EXIST, "Could not find user");
        }
        // The password is compared with the text stored in the user row, whereas the service
        // checks it on the server.
        if (password == null || !password.equals(row.optString("password", null))) {
            throw new AVException(AVException.USERNAME_PASSWORD_MISMATCH, "The username and password mismatch.");
        }
        T user = newInstance(clazz);
        user.fill(row);
        changeCurrentUser(user, true);
        return user;
    }

    @SuppressWarnings("unchecked")
    public static <T extends AVUser> void logInInBackground(String username, String password, LogInCallback<T> callback) {
        logInInBackground(username, password, callback, (Class<T>) userClass);
    }

    /**
     * Logs in on the calling thread and only posts the callback; the SDK logs in in the
     * background.
     */
    public static <T extends AVUser> void logInInBackground(String username, String password,
                                                            final LogInCallback<T> callback, Class<T> clazz) {
        T user = null;
        AVException error = null;
        try {
            user = logIn(username, password, clazz);
        } catch (AVException e) {
            error = e;
        }
        final T u = user;
        final AVException e = error;
        LeanStore.post(() -> callback.done(u, e));
    }

    /** Third-party sign-in is not rebuilt: always answers cancelled. */
    public static <T extends AVUser> void loginWithAuthData(AVThirdPartyUserAuth auth, final LogInCallback<T> callback) {
        LeanStore.post(() -> callback.done(null, new AVException(AVException.OTHER_CAUSE, "Third-party login cancelled")));
    }

    private static File currentFile() {
        return new File(LeanStore.dir(), "_currentUser.json");
    }

    /** The signed-in user, kept across restarts; null when nobody is signed in. */
    @SuppressWarnings("unchecked")
    public static <T extends AVUser> T getCurrentUser() {
        synchronized (LeanStore.LOCK) {
            File f = currentFile();
            String text = LeanStore.readText(f);
            String key = f.getAbsolutePath() + "\n" + text;
            if (key.equals(currentKey)) {
                return (T) current;
            }
            current = null;
            currentKey = key;
            if (text != null && !text.trim().isEmpty()) {
                try {
                    JSONObject j = new JSONObject(text);
                    JSONObject row = LeanStore.find(LeanStore.load("_User"), j.optString("objectId", null));
                    if (row != null) {
                        Class<? extends AVUser> c = userClass;
                        try {
                            c = Class.forName(j.optString("class", c.getName())).asSubclass(AVUser.class);
                        } catch (ClassNotFoundException | ClassCastException ignored) {
                            // keep the registered user class
                        }
                        current = newInstance(c);
                        current.fill(row);
                    }
                } catch (JSONException | AVException e) {
                    Log.w("AVUser", "Cannot read the current user: " + e.getMessage());
                }
            }
            return (T) current;
        }
    }

    public static <T extends AVUser> T getCurrentUser(Class<T> clazz) {
        synchronized (LeanStore.LOCK) {
            AVUser u = getCurrentUser();
            if (u != null && !clazz.isInstance(u)) {
                current = cast(u, clazz);
            }
            return clazz.cast(current);
        }
    }

    public static void changeCurrentUser(AVUser user, boolean save) {
        synchronized (LeanStore.LOCK) {
            File f = currentFile();
            try {
                if (user == null) {
                    f.delete();
                } else {
                    LeanStore.writeText(f, new JSONObject().put("objectId", user.getObjectId())
                            .put("class", user.getClass().getName()).toString());
                }
            } catch (JSONException | IOException e) {
                Log.w("AVUser", "Cannot keep the current user: " + e.getMessage());
            }
            current = user;
            currentKey = f.getAbsolutePath() + "\n" + LeanStore.readText(f);
        }
    }

    public static void logOut() {
        changeCurrentUser(null, true);
    }

    /** Changes the signed-in user's password after checking the old one. */
    public static void updatePasswordInBackground(String oldPassword, String newPassword, final UpdatePasswordCallback callback) {
        AVException error = null;
        try {
            synchronized (LeanStore.LOCK) {
                AVUser user = getCurrentUser();
                JSONObject row = user == null ? null : LeanStore.find(LeanStore.load("_User"), user.getObjectId());
                if (row == null) {
                    throw new AVException(AVException.SESSION_MISSING, "No valid session token, make sure signUp or login has been called.");
                }
                if (oldPassword == null || !oldPassword.equals(row.optString("password", null))) {
                    throw new AVException(AVException.USERNAME_PASSWORD_MISMATCH, "The old password is wrong.");
                }
                setPasswordOf(row, newPassword);
            }
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        LeanStore.post(() -> callback.done(e));
    }

    private static void setPasswordOf(JSONObject row, String password) throws AVException {
        AVUser u = new AVUser();
        u.fill(row);
        u.setPassword(password);
        u.save();
    }

    /** Issues a random 6-digit code for the user with this phone number and writes it to the log (tag AVUser). */
    public static void requestPasswordResetBySmsCodeInBackground(String phone, final RequestPasswordResetCallback callback) {
        // No SMS is sent, unlike the SDK, which asks the service to text the code to the phone;
        // only one code exists at a time, held in static fields, so a new request replaces the old
        // code and a restart loses it.
        AVException error = null;
        try {
            synchronized (LeanStore.LOCK) {
                if (findRow("mobilePhoneNumber", phone) == null) {
                    throw new AVException(AVException.USER_WITH_MOBILEPHONE_NOT_FOUND, "Could not find user with the mobile phone number.");
                }
                resetPhone = phone;
                resetCode = String.format("%06d", LeanStore.randomInt(1000000));
                Log.i("AVUser", "SMS code for " + phone + ": " + resetCode);
            }
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        LeanStore.post(() -> callback.done(e));
    }

    /** Sets a new password when code is the last one issued by requestPasswordResetBySmsCodeInBackground. */
    public static void resetPasswordBySmsCodeInBackground(String code, String newPassword, final UpdatePasswordCallback callback) {
        AVException error = null;
        try {
            synchronized (LeanStore.LOCK) {
                JSONObject row = resetCode != null && resetCode.equals(code) ? findRow("mobilePhoneNumber", resetPhone) : null;
                if (row == null) {
                    throw new AVException(AVException.INVALID_SMS_CODE, "Invalid SMS code.");
                }
                setPasswordOf(row, newPassword);
                resetCode = null;
            }
        } catch (AVException e) {
            error = e;
        }
        final AVException e = error;
        LeanStore.post(() -> callback.done(e));
    }

    public static class AVThirdPartyUserAuth {
        final String accessToken;
        final String expiredAt;
        final String snsType;
        final String userId;

        public AVThirdPartyUserAuth(String accessToken, String expiredAt, String snsType, String userId) {
            this.accessToken = accessToken;
            this.expiredAt = expiredAt;
            this.snsType = snsType;
            this.userId = userId;
        }
    }
}

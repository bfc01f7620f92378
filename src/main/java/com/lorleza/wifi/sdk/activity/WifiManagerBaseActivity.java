/*
 * Drives a wifi manager screen that lists scanned networks in a free group and an other group,
 * starts connections, and follows both the wifi link and the online login state. onCreate
 * registers the activity with four notifiers and onDestroy removes it, so scan, switch, connect
 * and engine callbacks reach it while it lives. Scan results go to a new thread and are sorted
 * into groupNames and groupedWifis, which the list adapter reads. A tap leads through
 * connectToWifi either to a delayed connect or to the password dialog, whose answer returns in
 * onActivityResult; connect callbacks then update the info area and finalSsid, which later scans
 * compare with the live SSID.
 */
package com.lorleza.wifi.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.adapter.WifiListAdapter;
import com.lorleza.wifi.sdk.adapter.WifiListWrapperAdapter;
import com.lorleza.wifi.sdk.core.DialogHelper;
import com.lorleza.wifi.sdk.core.WifiHelper;
import com.lorleza.wifi.sdk.core.WifiSdkCore;
import com.lorleza.wifi.sdk.event.WifiConnectListener;
import com.lorleza.wifi.sdk.event.WifiConnectNotifier;
import com.lorleza.wifi.sdk.event.WifiScanListener;
import com.lorleza.wifi.sdk.event.WifiScanNotifier;
import com.lorleza.wifi.sdk.event.WifiSwitchListener;
import com.lorleza.wifi.sdk.event.WifiSwitchNotifier;
import com.lorleza.wifi.sdk.event.WlanEventListener;
import com.lorleza.wifi.sdk.event.WlanEventNotifier;
import com.lorleza.wifi.sdk.util.PrefsUtil;
import com.lorleza.wifi.sdk.util.ToastUtil;
import com.lorleza.wifi.sdk.vo.WifiVo;
import com.lorleza.wifi.sdk.widget.FloatingGroupExpandableListView;
import com.lorleza.wlan.sdk.api.ApInfo;
import com.lorleza.wlan.sdk.api.CarrierApi;
import com.lorleza.wlan.sdk.api.CarrierInfo;
import com.lorleza.wlan.sdk.api.MerchantInfo;
import com.lorleza.wlan.sdk.api.WifiAvailability;
import com.lorleza.wlan.sdk.api.WlanResult;
import com.lorleza.wlan.sdk.common.WlanGlobals;
import com.lorleza.wlan.sdk.common.WlanKeys;
import com.lorleza.wlan.sdk.engine.CarrierDetector;
import com.lorleza.wlan.sdk.engine.OfflineTask;
import com.lorleza.wlan.sdk.engine.WlanEngine;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class WifiManagerBaseActivity extends Activity implements View.OnClickListener, WlanEventListener,
        WifiScanListener, WifiSwitchListener, WifiConnectListener {
    /**
     * Set in onCreate and in onConnected; onScanResultChanged checks whether the device has left
     * the network only once more than 60000 ms have passed since this time.
     */
    protected long lastConnectTime;
    protected Button connectButton;
    /**
     * Ordered group labels for the list; the free label is always inserted at index 0 and the
     * other label appended, so free networks are listed first.
     */
    protected List<String> groupNames = new ArrayList<String>();
    /**
     * Maps each group label to its networks; the LinkedHashMap keeps insertion order, and the same
     * instance is handed to the list adapter, so it must be refilled rather than replaced.
     */
    protected LinkedHashMap<String, List<WifiVo>> groupedWifis = new LinkedHashMap<String, List<WifiVo>>();
    /**
     * Filled only for scan results that match an entry of the access point list;
     * refreshCurrentWifi looks up the connected BSSID here to show store details.
     */
    protected Map<String, WifiVo> wifiByBssid = new HashMap<String, WifiVo>();
    protected boolean wifiSwitchOn;
    /**
     * ONLINE or OFFLINE; decides the connect button text and whether a tap on it disconnects or
     * starts a connection.
     */
    protected WifiStatus wifiStatus;
    protected WifiOnlineType onlineType;
    protected AuthState authState;
    /**
     * SSID of the current online session; null means no session, so recordLeavingData does
     * nothing, and scans compare the live SSID against it to notice that the device left.
     */
    protected String finalSsid;
    /**
     * Network the user last asked for; onWifiOffline reconnects to it, onConnected promotes it to
     * connectedWifi, and recordFailedMac reads its BSSID. Clearing it before a disconnect stops
     * the reconnect.
     */
    protected WifiVo targetWifi;
    protected WifiVo connectedWifi;
    protected RelativeLayout wifiContent;
    protected LinearLayout infoCloseArea;
    protected LinearLayout relativeInfoLayout;
    protected RelativeLayout wifiInfoBar;
    protected LinearLayout authBarLayout;
    protected LinearLayout wifiInfoArea;
    /**
     * True while a user-started connect is running; onConnecting counts failures only in this
     * state, and onDisconnected keeps the info area visible while it is set.
     */
    protected boolean wifiConnecting;
    /**
     * Wanted state of the info panel; lastWifiInfoShowing holds the state last applied, and
     * updateWifiInfoState acts only when the two differ.
     */
    protected boolean curWifiInfoShowing;
    protected boolean lastWifiInfoShowing;
    protected ImageView wifiSwitchIcon;
    /**
     * Once set, further calls to disconnectWifi show nothing and post no second offline task.
     */
    protected boolean disconnecting;
    /**
     * Snapshot of the SSID and online type taken when a scan shows the device left its session;
     * onConnected uses it to announce a reconnection, and it is saved with the instance state.
     */
    protected LeavingData leavingData;
    /**
     * Set when a one-click or carrier connect starts; while it or wifiConnecting is set, another
     * start only shows a toast.
     */
    protected boolean connectBusy;
    /**
     * Set true in onCreate; scan results are processed only while it is set.
     */
    protected boolean scanListening;
    /**
     * First carrier SSID reported by onStatusNotify while offline, or null when only commerce
     * networks or none are available.
     */
    protected String carrierSsid;
    /**
     * Saved configurations from the latest scan callback, searched by SSID during sorting to find
     * a usable networkId.
     */
    protected List<WifiConfiguration> configuredNetworks;
    /**
     * Set when the switch icon is tapped; further taps are ignored while it is set, and a runnable
     * is posted 5000 ms later.
     */
    protected boolean switchCooldown;
    protected FloatingGroupExpandableListView wifiListView;
    protected TextView footerView;
    protected PtrClassicFrameLayout refreshLayout;
    protected TextView wifiFlagView;
    protected TextView storeNameView;
    protected TextView storePhoneView;
    protected TextView storeAddrView;
    protected TextView connectingSsidView;
    protected TextView authDescView;
    protected boolean connectStarted;
    protected LinearLayout storeInfoLayout;
    protected String storeName;
    protected String storePhone;
    /**
     * Counts onConnecting callbacks during a user connect; after three increments the next
     * callback reports the connect as failed.
     */
    protected int connectFailTimes;
    /**
     * Set by connectWifi when the target is a carrier network; the next connectToWifi to a
     * connectable network then logs out through the engine first instead of connecting at once.
     */
    protected boolean needsDisconnect;
    /**
     * BSSIDs whose connect failed; the next scan sort deletes the saved configuration for each one
     * and removes the entry, so that network needs its password again.
     */
    protected List<String> failedMacs;
    /**
     * Counts onPasswordVerifying callbacks; a value above 1 at the next onConnecting is treated as
     * a wrong password.
     */
    protected int passwordVerifyTimes;
    /**
     * Set by the first onConnecting of a user connect so the 5000 ms ConnectTimeCountRunnable is
     * posted only once.
     */
    protected boolean countdownStarted;
    protected boolean showAdBanner;
    protected LinearLayout adBarLayout;
    protected ImageView adBannerView;
    protected boolean launchedWithSsid;
    protected boolean customFlag;

    /**
     * Sizes the banner only on its first showing, while its height is still 0, to the info bar
     * width minus twice the layout padding, keeping a 660 by 103 ratio; a width of 660 px gives
     * 103 * 660 / 660 = 103 px. The ad bar and auth bar share one place, so showing one hides the
     * other.
     */
    final void showAdLayout() {
        if (showAdBanner) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adBannerView.getLayoutParams();
            if (layoutParams.height == 0) {
                // wifiInfoBar.getWidth() is 0 until the bar has been laid out, so this relies on
                // being called after layout, as from onConnected.
                layoutParams.width = wifiInfoBar.getWidth() - (getResources().getDimensionPixelSize(R.dimen.layout_padding) * 2);
                layoutParams.height = 103 * layoutParams.width / 660;
            }
        }
        adBarLayout.setVisibility(View.VISIBLE);
        authBarLayout.setVisibility(View.GONE);
    }

    private void showAuthBar() {
        authBarLayout.setVisibility(View.VISIBLE);
        adBarLayout.setVisibility(View.GONE);
    }

    /**
     * Calls the subclass showInfoPanel or hideInfoPanel only when the wanted state changed, so
     * repeated calls with the same state do nothing.
     */
    private void updateWifiInfoState() {
        new StringBuilder("isLastWifiRelativeInfoShowing = ").append(lastWifiInfoShowing)
                .append(" /  isCurWifiRelativeInfoShowing = ").append(curWifiInfoShowing);
        if (lastWifiInfoShowing != curWifiInfoShowing) {
            lastWifiInfoShowing = curWifiInfoShowing;
            if (curWifiInfoShowing) {
                showInfoPanel();
                return;
            }
            hideInfoPanel();
        }
    }

    /**
     * Logs out of the online session rather than dropping the wifi link: an OfflineTask holding a
     * DisconnectCallback for this activity is handed to the engine's handler, and the result
     * arrives later, for instance through onWifiOffline.
     */
    private void disconnectWifi() {
        if (!disconnecting) {
            ToastUtil.showToast(getString(R.string.lorleza_sdk_dialog_info_wifi_disconnecting), getApplicationContext());
            disconnecting = true;
            DisconnectCallback callback = new DisconnectCallback(this);
            WlanEngine engine = WlanEngine.getInstance();
            try {
                // Waits until the engine's handler is available
                while (WlanEngine.handler == null) {
                    synchronized (WlanEngine.handlerLock) {
                        if (WlanEngine.handler != null) {
                            break;
                        }
                    }
                }
                // Posting rather than calling runs the OfflineTask on the thread that owns the
                // engine's handler instead of the caller's thread.
                if (WlanEngine.handler != null) {
                    WlanEngine.handler.post(new OfflineTask(engine, callback));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Static bridge that lets other classes in the package reach the private connectToWifi.
     */
    static void access$4700(WifiManagerBaseActivity activity, WifiVo wifiVo) {
        activity.connectToWifi(wifiVo);
    }

    /**
     * Builds the list adapter over the activity's own groupNames and groupedWifis, so it shows
     * whatever the last sort left there, and expands every group so all networks are visible
     * without a tap.
     */
    static void access$5400(WifiManagerBaseActivity activity, FloatingGroupExpandableListView listView) {
        WifiListAdapter listAdapter = new WifiListAdapter(activity.groupNames, activity.groupedWifis, activity);
        WifiListWrapperAdapter wrapperAdapter = new WifiListWrapperAdapter(listAdapter);
        listView.setAdapter(wrapperAdapter);
        for (int index = 0; index < wrapperAdapter.getGroupCount(); index++) {
            listView.expandGroup(index);
        }
    }

    // Sorts the scan results into the free and the other wifi group
    static void access$5600(WifiManagerBaseActivity activity, List scanResults, ArrayList apList) {
        // The synchronized wrapper is a view of the caller's list, so the sort below reorders the
        // caller's list too.
        List sortedResults = Collections.synchronizedList(scanResults);
        // Both collections are cleared first so each scan replaces the old grouping instead of
        // adding to it.
        if (activity.groupNames != null) {
            activity.groupNames.clear();
        }
        if (activity.groupedWifis != null) {
            activity.groupedWifis.clear();
        }
        List<String> addedSsids = new ArrayList<>();
        WifiHelper.getInstance();
        // Seeding the seen list with the connected SSID keeps the current network out of both
        // groups; the same list later keeps only the first BSSID of each SSID in sorted order.
        addedSsids.add(WifiHelper.normalizeSsid(WifiHelper.getInstance().getConnectionInfo().getSSID()));
        // ScanResultComparator sets the order, which also decides which BSSID of a repeated SSID
        // is kept.
        Collections.sort(sortedResults, new ScanResultComparator(activity));
        String freeGroup = activity.getString(R.string.lorleza_sdk_label_wifi_list_free);
        String otherGroup = activity.getString(R.string.lorleza_sdk_label_wifi_list_other);
        for (ScanResult result : (List<ScanResult>) sortedResults) {
            WifiHelper.getInstance();
            String ssid = WifiHelper.normalizeSsid(result.SSID);
            // Results with a null, blank or already seen SSID are skipped.
            if (ssid != null && ssid.trim().length() > 0 && !addedSsids.contains(ssid)) {
                String bssid = result.BSSID;
                String capabilities = result.capabilities;
                String passwordTypeName;
                if (capabilities == null) {
                    passwordTypeName = null;
                } else {
                    // WPA2 is tested before WPA because "WPA2" contains "WPA"; a capabilities text
                    // such as "[WPA2-PSK-CCMP][ESS]" yields the WPA2 label, and a text matching
                    // none of the four keeps the open label.
                    int typeRes = R.string.lorleza_sdk_wifi_password_type_open;
                    if (capabilities.indexOf("WPA2") != -1) {
                        typeRes = R.string.lorleza_sdk_wifi_password_type_wpa2;
                    } else if (capabilities.indexOf("WPA") != -1) {
                        typeRes = R.string.lorleza_sdk_wifi_password_type_wpa;
                    } else if (capabilities.indexOf("WEP") != -1) {
                        typeRes = R.string.lorleza_sdk_wifi_password_type_wep;
                    } else if (capabilities.indexOf("EAP") != -1) {
                        typeRes = R.string.lorleza_sdk_wifi_password_type_eap;
                    }
                    passwordTypeName = activity.getString(typeRes);
                }
                Context applicationContext = activity.getApplicationContext();
                int passwordType;
                // Turns the label back into a code: WPA2 or WPA gives 2, WEP gives 1, open gives
                // 0, and EAP or missing capabilities give -1.
                if (!applicationContext.getString(R.string.lorleza_sdk_wifi_password_type_wpa2).equals(passwordTypeName)
                        && !applicationContext.getString(R.string.lorleza_sdk_wifi_password_type_wpa).equals(passwordTypeName)) {
                    if (applicationContext.getString(R.string.lorleza_sdk_wifi_password_type_wep).equals(passwordTypeName)) {
                        passwordType = 1;
                    } else if (applicationContext.getString(R.string.lorleza_sdk_wifi_password_type_open).equals(passwordTypeName)) {
                        passwordType = 0;
                    } else {
                        passwordType = -1;
                    }
                } else {
                    passwordType = 2;
                }
                int level = result.level;
                int signalLevel;
                // Buckets the signal strength in dBm: at or below -80 gives 1, above -80 up to -60
                // gives 2, above -60 gives 3; a level of -70 lands in bucket 2.
                if (level <= -80) {
                    signalLevel = 1;
                } else if (-80 < level && level <= -60) {
                    signalLevel = 2;
                } else if (level > -60) {
                    signalLevel = 3;
                } else {
                    signalLevel = 0;
                }
                TypedArray labelArray = activity.getResources().obtainTypedArray(R.array.lorleza_sdk_label_wifi_signal);
                // The bucket is 1-based while the array is 0-based, so bucket 3 reads item 2; the
                // second argument is the value returned when the item holds no resource.
                int labelRes = labelArray.getResourceId(signalLevel - 1, 1);
                // A TypedArray must be recycled after use so its storage returns to the resources
                // pool.
                labelArray.recycle();
                String signalDesc = activity.getString(labelRes);
                TypedArray iconArray = activity.getResources().obtainTypedArray(R.array.lorleza_sdk_icon_wifi_signal);
                signalLevel--;
                int iconRes = iconArray.getResourceId(signalLevel, 1);
                iconArray.recycle();
                WifiVo wifiVo = new WifiVo();
                wifiVo.ssid = ssid;
                wifiVo.signalIcon = iconRes;
                wifiVo.passwordType = passwordType;
                wifiVo.signalDesc = signalDesc;
                wifiVo.level = result.level;
                // -1 marks a network without a usable saved configuration until a match below sets
                // a positive id.
                wifiVo.networkId = -1;
                wifiVo.bssid = bssid;
                // Only the first saved configuration with the same normalized SSID is considered,
                // because the loop breaks after it.
                if (activity.configuredNetworks != null) {
                    for (WifiConfiguration configuration : activity.configuredNetworks) {
                        WifiHelper.getInstance();
                        if (ssid.equals(WifiHelper.normalizeSsid(configuration.SSID))) {
                            int networkId = configuration.networkId;
                            new StringBuilder("found networkId '").append(networkId).append("' for ssid: ").append(ssid)
                                    .append(" (").append(bssid).append(")");
                            // A BSSID on the fail list causes its saved configuration to be
                            // deleted and the BSSID to be taken off the list, so networkId stays
                            // -1 and the network needs a password again.
                            int failIndex = activity.failedMacs.indexOf(bssid);
                            if (failIndex != -1) {
                                new StringBuilder("bad mac '").append(bssid).append("' on connect fail list index is: ")
                                        .append(failIndex);
                                activity.failedMacs.remove(failIndex);
                                WifiHelper.getInstance().removeNetwork(networkId);
                            } else if (networkId > 0) {
                                wifiVo.networkId = networkId;
                            }
                            break;
                        }
                    }
                }
                // A result whose SSID and BSSID both match an access point entry is marked as
                // carrier type 1, which makes it connectable without a password when its signal is
                // strong enough.
                if (apList != null) {
                    for (Object item : apList) {
                        ApInfo apInfo = (ApInfo) item;
                        if (ssid.equals(apInfo.ssid) && bssid.equals(apInfo.bssid)) {
                            wifiVo.carrierType = 1;
                            MerchantInfo merchantInfo = apInfo.merchantInfo;
                            if (merchantInfo != null) {
                                wifiVo.storeName = merchantInfo.name;
                                wifiVo.storePhone = merchantInfo.phone;
                                wifiVo.storeAddress = merchantInfo.address;
                            } else {
                                // Without merchant details the store name comes from the access
                                // point type, with types 1 and 3 sharing one name and unknown
                                // types using the default store name.
                                int nameRes = R.string.lorleza_sdk_wifi_type_default_store_name;
                                switch (apInfo.type) {
                                    case 1:
                                    case 3:
                                        nameRes = R.string.lorleza_sdk_wifi_type_cmcc;
                                        break;
                                    case 2:
                                        nameRes = R.string.lorleza_sdk_wifi_type_chinanet;
                                        break;
                                    case 4:
                                        nameRes = R.string.lorleza_sdk_wifi_type_chinaunicom;
                                        break;
                                    case 27:
                                        nameRes = R.string.lorleza_sdk_wifi_type_mcd;
                                        break;
                                    default:
                                        break;
                                }
                                wifiVo.storeName = activity.getString(nameRes);
                            }
                            // Only access points matched here are stored by BSSID; other networks
                            // never get store details from this map.
                            activity.wifiByBssid.put(bssid, wifiVo);
                            break;
                        }
                    }
                }
                // Connectable networks join the free group and all others the other group; each
                // group and its label are created only when its first network arrives, so a scan
                // with no free network has no free label.
                if (isWifiConnectable(passwordType, wifiVo)) {
                    if (!activity.groupNames.contains(freeGroup)) {
                        activity.groupNames.add(0, freeGroup);
                    }
                    List<WifiVo> groupList = activity.groupedWifis.get(freeGroup);
                    if (groupList == null) {
                        groupList = new ArrayList<>();
                    }
                    groupList.add(wifiVo);
                    activity.groupedWifis.put(freeGroup, groupList);
                } else {
                    if (!activity.groupNames.contains(otherGroup)) {
                        activity.groupNames.add(otherGroup);
                    }
                    List<WifiVo> groupList = activity.groupedWifis.get(otherGroup);
                    if (groupList == null) {
                        groupList = new ArrayList<>();
                    }
                    groupList.add(wifiVo);
                    activity.groupedWifis.put(otherGroup, groupList);
                }
                // Recording the SSID makes later results with the same SSID, such as other BSSIDs
                // of one network, skip the loop body.
                addedSsids.add(ssid);
            }
        }
        addedSsids.clear();
    }

    /**
     * Called from onConnected when leavingData shows the device returned to the network it left,
     * restoring ONLINE with the saved online type.
     */
    private void onWifiReconnected(WifiOnlineType wifiOnlineType) {
        ToastUtil.showToast(getString(R.string.lorleza_sdk_toast_info_wifi_reconnected), getApplicationContext());
        onlineType = wifiOnlineType;
        wifiStatus = WifiStatus.ONLINE;
        updateConnectButton();
    }

    /**
     * Connectable networks connect directly; others open the password dialog. When the previous
     * connect was to a carrier network, this only logs out and returns, and onWifiOffline then
     * connects to targetWifi. Otherwise the current link is dropped first unless the target itself
     * is a carrier network.
     */
    private void connectToWifi(WifiVo wifiVo) {
        if (wifiVo != null) {
            targetWifi = wifiVo;
            String ssid = wifiVo.ssid;
            String bssid = wifiVo.bssid;
            int passType = wifiVo.passwordType;
            int netId = wifiVo.networkId;
            new StringBuilder("ready to connect wifi: ").append(ssid).append("(").append(bssid)
                    .append("), password type: ").append(passType).append(", networkId: ").append(netId);
            onlineType = WifiOnlineType.PRIVATE_WIFI;
            if (isWifiConnectable(passType, wifiVo)) {
                if (needsDisconnect) {
                    disconnectWifi();
                    return;
                } else if (!CarrierDetector.getInstance().isCarrierWifi(ssid, wifiVo.bssid)) {
                    WifiHelper.getInstance().disconnect();
                }
                connectWifi(targetWifi);
                return;
            }
            showPasswordInput(wifiVo);
        }
    }

    /**
     * Resets both failure counters and clears finalSsid so scans do not treat the new connect as
     * leaving; onConnected sets finalSsid again. Connect listeners are told the connect started.
     */
    private void showConnecting(String ssid, WifiVo wifiVo) {
        wifiConnecting = true;
        connectFailTimes = 0;
        passwordVerifyTimes = 0;
        finalSsid = null;
        showWifiInfoArea();
        connectingSsidView.setText(ssid);
        hideWifiFlag();
        curWifiInfoShowing = true;
        updateWifiInfoState();
        showWifiInfo(ssid, wifiVo);
        showAuthBar();
        WifiConnectNotifier.getInstance().notifyConnectStart();
    }

    /**
     * Used for networks that need a typed password; CarrierDetector is told a user connect is
     * running until onConnected clears it, and the null network hides the store details.
     */
    final void connectWithPassword(String ssid, String password, int passType) {
        needsDisconnect = false;
        CarrierDetector.getInstance().setUserConnecting(true);
        WifiHelper.getInstance().connect(ssid, password, passType);
        showConnecting(ssid, null);
    }

    /**
     * Needs a signal of at least -75 dBm and either an open network, a carrier access point or a
     * saved configuration; an open network at -80 fails, while a WPA2 network at -70 with
     * networkId 5 passes.
     */
    private static boolean isWifiConnectable(int passType, WifiVo wifiVo) {
        return wifiVo.level >= -75 && (passType == 0 || wifiVo.carrierType == 1 || wifiVo.networkId > 0);
    }

    /**
     * Static bridge that lets other classes in the package reach the private connectWifi.
     */
    static void access$5800(WifiManagerBaseActivity activity, WifiVo wifiVo) {
        activity.connectWifi(wifiVo);
    }

    /**
     * Shows the connecting state at once but posts the real connect 1000 ms later through
     * ConnectWifiRunnable on the button's handler; needsDisconnect is set before that so the next
     * target knows to log out of a carrier network first.
     */
    private void connectWifi(WifiVo wifiVo) {
        String ssid = wifiVo.ssid;
        String bssid = wifiVo.bssid;
        int passType = wifiVo.passwordType;
        int carrierType = wifiVo.carrierType;
        int netId = wifiVo.networkId;
        new StringBuilder("connecting wifi --> ").append(ssid).append("(").append(bssid)
                .append("), password type: ").append(passType).append(", networkId: ").append(netId);
        showConnecting(ssid, wifiVo);
        needsDisconnect = CarrierDetector.getInstance().isCarrierWifi(ssid, bssid);
        connectButton.postDelayed(new ConnectWifiRunnable(this, netId, wifiVo, carrierType, ssid), 1000);
    }

    /**
     * Store details appear only when name, phone and address are all non-blank; a null network or
     * any blank field hides the store section.
     */
    private void showWifiInfo(String ssid, WifiVo wifiVo) {
        connectingSsidView.setText(ssid);
        if (wifiVo == null) {
            hideStoreInfo();
            return;
        }
        String name = wifiVo.storeName;
        String phone = wifiVo.storePhone;
        String addr = wifiVo.storeAddress;
        if (name == null || name.trim().length() <= 0 || phone == null || phone.trim().length() <= 0
                || addr == null || addr.trim().length() <= 0) {
            hideStoreInfo();
            return;
        }
        storeNameView.setText(name);
        storePhoneView.setText(phone);
        storeAddrView.setText(addr);
        storeInfoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Request code 1 matches the password branch in onActivityResult, which reads the network back
     * from the "wifiVo" extra.
     */
    private void showPasswordInput(WifiVo wifiVo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("wifiVo", wifiVo);
        WifiInputPasswordDialogActivity.launch(this, bundle, 1);
    }

    /**
     * Carrier connect entry with the same busy guard as the one-click button; it marks the type as
     * carrier wifi, copies the carrier SSID found by onStatusNotify into finalSsid, replacing
     * null, and posts CarrierConnectRunnable 500 ms later.
     */
    static void access$6000(WifiManagerBaseActivity wifiManagerBaseActivity) {
        if (wifiManagerBaseActivity.connectBusy || wifiManagerBaseActivity.wifiConnecting) {
            ToastUtil.showToast(wifiManagerBaseActivity.getString(R.string.lorleza_sdk_dialog_info_wifi_connecting), wifiManagerBaseActivity.getApplicationContext());
            return;
        }
        wifiManagerBaseActivity.connectBusy = true;
        wifiManagerBaseActivity.connectStarted = true;
        wifiManagerBaseActivity.onlineType = WifiOnlineType.CARRIER_WIFI;
        CarrierApi.getCarrierList();
        wifiManagerBaseActivity.finalSsid = wifiManagerBaseActivity.carrierSsid;
        if (wifiManagerBaseActivity.finalSsid == null) {
            wifiManagerBaseActivity.finalSsid = "";
        }
        wifiManagerBaseActivity.connectButton.postDelayed(new CarrierConnectRunnable(wifiManagerBaseActivity), 500);
    }

    /**
     * Schedules a scan 3000 ms later only when WifiSdkCore reports no scan in progress.
     */
    final void startScanDelayed() {
        if (!WifiSdkCore.scanning) {
            connectButton.postDelayed(new DelayedScanRunnable(this), 3000);
        }
    }

    /**
     * Reads the live connection: a null, blank, "0x" or "<unknown ssid>" SSID hides the info area.
     * Any other SSID marks the status ONLINE, sets the online type from CarrierDetector and fills
     * the store details from wifiByBssid.
     */
    private void refreshCurrentWifi() {
        WifiHelper.getInstance();
        String ssid = WifiHelper.normalizeSsid(WifiHelper.getInstance().getConnectionInfo().getSSID());
        if (ssid == null || ssid.trim().equalsIgnoreCase("0x") || ssid.trim().equalsIgnoreCase("<unknown ssid>") || ssid.trim().length() <= 0) {
            hideWifiInfoArea();
            return;
        }
        showWifiInfoArea();
        connectingSsidView.setText(ssid);
        WifiHelper wifiHelper = WifiHelper.getInstance();
        // The WifiManager is fetched lazily from the core context; "wifi" is the platform's wifi
        // service name.
        if (wifiHelper.wifiManager == null) {
            WifiSdkCore.getInstance();
            wifiHelper.wifiManager = (WifiManager) WifiSdkCore.getContext().getSystemService("wifi");
        }
        // Only with wifi on, a connected link and a non-zero IP address does it adopt the SSID as
        // finalSsid and schedule OnlineCheckRunnable 2000 ms later.
        if (wifiHelper.wifiManager.isWifiEnabled() && WifiHelper.isWifiConnected()
                && wifiHelper.getConnectionInfo().getIpAddress() != 0) {
            finalSsid = ssid;
            wifiInfoBar.postDelayed(new OnlineCheckRunnable(this), 2000);
        }
        String bssid = WifiHelper.getInstance().getConnectionInfo().getBSSID();
        if (CarrierDetector.getInstance().isCarrierWifi(ssid, bssid)) {
            onlineType = WifiOnlineType.CARRIER_WIFI;
        } else {
            onlineType = WifiOnlineType.PRIVATE_WIFI;
        }
        wifiStatus = WifiStatus.ONLINE;
        updateConnectButton();
        WifiVo wifiVo = wifiByBssid.get(bssid);
        if (wifiVo != null) {
            showWifiInfo(ssid, wifiVo);
        } else {
            hideStoreInfo();
        }
    }

    private void hideStoreInfo() {
        storeInfoLayout.setVisibility(View.GONE);
    }

    /**
     * The text follows wifiStatus, matching onClick, where an ONLINE tap disconnects and any other
     * status starts a connect.
     */
    final void updateConnectButton() {
        if (wifiStatus == WifiStatus.ONLINE) {
            connectButton.setText(R.string.lorleza_sdk_button_disconnect_wifi);
        } else {
            connectButton.setText(R.string.lorleza_sdk_button_one_click_connect);
        }
    }

    private void setOffline() {
        onlineType = WifiOnlineType.UNKNOWN;
        wifiStatus = WifiStatus.OFFLINE;
        updateConnectButton();
    }

    /**
     * Switch on enables the connect button and shows the list; switch off disables it, swaps the
     * list for the close area and hides the info area.
     */
    private void updateSwitchState() {
        if (wifiSwitchOn) {
            connectButton.setEnabled(true);
            wifiSwitchIcon.setImageResource(R.drawable.icon_switch_wifi_on);
            showWifiContent();
            return;
        }
        connectButton.setEnabled(false);
        wifiSwitchIcon.setImageResource(R.drawable.icon_switch_wifi_off);
        wifiContent.setVisibility(View.GONE);
        infoCloseArea.setVisibility(View.VISIBLE);
        hideWifiInfoArea();
    }

    private void showWifiContent() {
        wifiContent.setVisibility(View.VISIBLE);
        infoCloseArea.setVisibility(View.GONE);
    }

    /**
     * Adds the target's BSSID to failedMacs once, without duplicates; the next scan sort acts on
     * it.
     */
    final void recordFailedMac() {
        if (targetWifi != null) {
            String bssid = targetWifi.bssid;
            if (!failedMacs.contains(bssid)) {
                failedMacs.add(bssid);
                new StringBuilder("save mac '").append(bssid).append("' to connect fail list...");
            }
        }
    }

    private void hideWifiFlag() {
        wifiFlagView.setVisibility(View.GONE);
    }

    final void hideWifiInfoArea() {
        wifiInfoArea.setVisibility(View.GONE);
    }

    private void showWifiInfoArea() {
        wifiInfoArea.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing without a session SSID; otherwise it keeps the SSID and type for onConnected
     * and marks the status OFFLINE.
     */
    private void recordLeavingData() {
        if (finalSsid != null) {
            leavingData = new LeavingData();
            leavingData.ssid = finalSsid;
            leavingData.onlineType = onlineType;
            setOffline();
        }
    }

    protected abstract int getHeaderTextColor();

    /**
     * Clearing leavingData means a later onConnected does not announce this as a return. A
     * non-null targetWifi is then reconnected, carrier networks on a new thread and others through
     * connectWifi; the disconnect button and flag clear targetWifi first, so they only log out.
     */
    @Override
    public final void onWifiOffline(WlanResult rejectReason) {
        new StringBuilder("onWifiOffline(").append(rejectReason).append(")");
        ToastUtil.showToast(getString(R.string.lorleza_sdk_toast_info_wifi_offline_succ), getApplicationContext());
        leavingData = null;
        setOffline();
        if (targetWifi != null) {
            if (CarrierDetector.getInstance().isCarrierWifi(targetWifi.ssid, targetWifi.bssid)) {
                new Thread(new ReconnectCarrierRunnable(this)).start();
                return;
            }
            connectWifi(targetWifi);
        }
    }

    /**
     * Success and AlreadyLogin mark the status ONLINE; a network error triggers a rescan; register
     * and parameter results only show a toast. For other results on private wifi, a known carrier
     * SSID schedules CarrierRetryRunnable after 1800 ms, otherwise a not-found dialog appears, and
     * no dialog is stacked while one is showing.
     */
    @Override
    public final void onWifiOnline(WlanResult rejectReason, WifiOnlineType wifiOnlineType) {
        new StringBuilder("onWifiOnline(").append(rejectReason).append(", ").append(wifiOnlineType).append(")");
        onlineType = wifiOnlineType;
        if (rejectReason == WlanResult.Success || rejectReason == WlanResult.AlreadyLogin) {
            ToastUtil.showToast(getString(R.string.lorleza_sdk_toast_info_wifi_online_succ), getApplicationContext());
            WlanGlobals.statusDirty = false;
            wifiStatus = WifiStatus.ONLINE;
            updateConnectButton();
        } else if (rejectReason == WlanResult.CommunicateNetworkFailed) {
            ToastUtil.showToast(getString(R.string.lorleza_sdk_toast_info_online_network_error), getApplicationContext());
            WifiHelper.getInstance().startScan();
        } else if (rejectReason == WlanResult.RequireRegister) {
            ToastUtil.showToast(getString(R.string.lorleza_sdk_toast_info_require_register), getApplicationContext());
        } else if (rejectReason == WlanResult.ParametersMismatch) {
            ToastUtil.showToast(getString(R.string.lorleza_sdk_toast_info_params_require), getApplicationContext());
        } else if (onlineType == WifiOnlineType.PRIVATE_WIFI) {
            new StringBuilder("carrierSsidFound === ").append(carrierSsid);
            if (carrierSsid != null) {
                if (!DialogHelper.getInstance().showing) {
                    connectButton.postDelayed(new CarrierRetryRunnable(this), 1800);
                }
            } else if (!DialogHelper.getInstance().showing) {
                DialogHelper.getInstance().showDialog(this, getString(R.string.lorleza_sdk_dialog_info_available_wifi_not_found));
            }
        } else if (!DialogHelper.getInstance().showing) {
            DialogHelper.getInstance().showDialog(this, getString(R.string.lorleza_sdk_dialog_info_available_wifi_not_found));
        }
    }

    /**
     * New results are handed to a new thread only while scanListening; the configured networks are
     * stored first so that thread can read them.
     */
    @Override
    public final void onScanResultChanged(List<ScanResult> newScanResult, List<WifiConfiguration> configuredNetworks) {
        new StringBuilder("wifi scan result change: ").append(newScanResult);
        if (scanListening && newScanResult != null) {
            this.configuredNetworks = configuredNetworks;
            new Thread(new ScanResultRunnable(this, newScanResult)).start();
        }
        // Leave detection runs only while ONLINE and more than 60000 ms after the last connect,
        // which gives a new connection time to settle.
        if (System.currentTimeMillis() - lastConnectTime > 60000 && wifiStatus == WifiStatus.ONLINE) {
            new StringBuilder("finalSsidConnect === ").append(finalSsid);
            WifiHelper.getInstance();
            String ssid = WifiHelper.normalizeSsid(WifiHelper.getInstance().getConnectionInfo().getSSID());
            switch (onlineType) {
                case CARRIER_WIFI:
                    for (Object item : CarrierApi.getCarrierList()) {
                        CarrierInfo carrier = (CarrierInfo) item;
                        String carrierSsid2 = carrier.ssid;
                        boolean autoConnect = carrier.autoConnect;
                        boolean enable = carrier.enabled;
                        WifiAvailability connectStatus = carrier.status;
                        new StringBuilder().append(carrierSsid2).append(" / ").append(autoConnect).append(" / ").append(enable).append(" / ").append(connectStatus);
                        // For carrier sessions, finalSsid naming a carrier that is not both
                        // auto-connecting and enabled counts as leaving, with no SSID comparison.
                        if (carrierSsid2 != null && !carrierSsid2.equalsIgnoreCase("0x") && carrierSsid2.equals(finalSsid)
                                && !(autoConnect && enable)) {
                            recordLeavingData();
                            return;
                        }
                    }
                    new StringBuilder().append(ssid).append(" / ").append(finalSsid);
                    // A missing or "0x" live SSID, or one that differs from a non-null finalSsid,
                    // counts as leaving; finalSsid "CafeNet" with live SSID "Home" records
                    // leavingData and sets OFFLINE.
                    if (ssid == null || ssid.equalsIgnoreCase("0x") || (finalSsid != null && !ssid.equals(finalSsid))) {
                        recordLeavingData();
                        return;
                    }
                    return;
                case PRIVATE_WIFI:
                    if (ssid == null || ssid.equalsIgnoreCase("0x") || (finalSsid != null && !ssid.equals(finalSsid))) {
                        recordLeavingData();
                        return;
                    }
                    return;
                default:
            }
        }
    }

    /**
     * Store details from the event are shown only when its "SSID" equals getSSID() of the current
     * connection exactly as returned, with no normalizeSsid call; the fields come from the
     * "ExtraData" object.
     */
    @Override
    public final void onStoreInfoReceived(JSONObject wifiInfo) {
        new StringBuilder("onStoreInfoReceived(").append(wifiInfo.toString()).append(")");
        String ssid = wifiInfo.optString("SSID");
        if (ssid != null && !ssid.equalsIgnoreCase("0x") && ssid.equals(WifiHelper.getInstance().getConnectionInfo().getSSID())) {
            JSONObject optJSONObject = wifiInfo.optJSONObject("ExtraData");
            WifiVo wifiVo = new WifiVo();
            wifiVo.storeName = optJSONObject.optString("Landmark");
            wifiVo.storePhone = optJSONObject.optString("Phone");
            wifiVo.storeAddress = optJSONObject.optString("Address");
            showWifiInfo(ssid, wifiVo);
        }
    }

    protected abstract void showInfoPanel();

    /**
     * Acts only while OFFLINE: carrier or all-available statuses keep the first carrier SSID from
     * the list, commerce-only or not-available clear it, and other statuses leave it unchanged;
     * while ONLINE carrierSsid is never touched.
     */
    @Override
    public final void onStatusNotify(JSONObject event) {
        if (event != null) {
            WifiAvailability status = (WifiAvailability) event.opt(WlanKeys.KEY_STATUS);
            new StringBuilder("notify status: ").append(status);
            if (status != null) {
                new StringBuilder("curWifiStatus: ").append(wifiStatus).append(" / curWifiOnlineType: ").append(onlineType);
                if (wifiStatus == WifiStatus.OFFLINE) {
                    if (status == WifiAvailability.AvailableCarrier || status == WifiAvailability.AvailableAll) {
                        ArrayList arrayList = (ArrayList) event.opt(WlanKeys.KEY_CARRIER_SSIDS);
                        if (arrayList != null && arrayList.size() > 0) {
                            carrierSsid = (String) arrayList.get(0);
                            return;
                        }
                        return;
                    } else if (status == WifiAvailability.AvailableCommerce || status == WifiAvailability.NotAvailable) {
                        carrierSsid = null;
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
            return;
        }
    }

    protected abstract void hideInfoPanel();

    @Override
    public final void onWifiDisabled() {
        wifiSwitchOn = false;
        updateSwitchState();
    }

    @Override
    public final void onWifiEnabled() {
        wifiSwitchOn = true;
        updateSwitchState();
    }

    /**
     * Outside a user connect this only hides the info area and flag. During one, the first
     * callback posts ConnectTimeCountRunnable after 5000 ms; later callbacks reset the text unless
     * it already shows the after-5-second message.
     */
    @Override
    public final void onConnecting() {
        authState = AuthState.CONNECTING;
        if (wifiConnecting) {
            new StringBuilder("isStartThread2CountWifiConnectTime: ").append(countdownStarted);
            if (!countdownStarted) {
                countdownStarted = true;
                authDescView.setText(R.string.lorleza_sdk_auth_status_desc_connecting);
                connectButton.postDelayed(new ConnectTimeCountRunnable(this), 5000);
            } else if (!authDescView.getText().toString().equals(getString(R.string.lorleza_sdk_auth_status_desc_connecting_after_5_second))) {
                authDescView.setText(R.string.lorleza_sdk_auth_status_desc_connecting);
            }
            new StringBuilder("countWifiPasswordVerifyTimes = ").append(passwordVerifyTimes);
            // A second verifying pass before this callback means the password was rejected: the
            // BSSID is recorded and listeners get a password failure.
            if (passwordVerifyTimes > 1) {
                wifiConnecting = false;
                recordFailedMac();
                WifiConnectNotifier.getInstance().notifyPasswordVerifyFailed();
                hideWifiInfoArea();
                return;
            }
            new StringBuilder("countConnectFailTimes = ").append(connectFailTimes);
            // connectFailTimes goes 0, 1, 2, 3 over three callbacks, so the fourth onConnecting of
            // the same connect reports failure and records the BSSID.
            if (connectFailTimes < 3) {
                connectFailTimes++;
                return;
            }
            wifiConnecting = false;
            recordFailedMac();
            WifiConnectNotifier.getInstance().notifyConnectFailed();
            hideWifiInfoArea();
            return;
        }
        hideWifiInfoArea();
        hideWifiFlag();
    }

    /**
     * Each verifying pass raises passwordVerifyTimes, which onConnecting checks for a repeated
     * pass; refreshCurrentWifi updates the shown SSID and status.
     */
    @Override
    public final void onPasswordVerifying() {
        authState = AuthState.PASSWORD_VERIFYING;
        passwordVerifyTimes++;
        authDescView.setText(R.string.lorleza_sdk_auth_status_desc_password_verifying);
        showWifiInfoArea();
        refreshCurrentWifi();
        hideWifiFlag();
        showAuthBar();
    }

    /**
     * Resets the verify count and forwards onPasswordCorrect to every connect listener, including
     * this activity, which onCreate registered.
     */
    @Override
    public final void onPasswordAccepted() {
        passwordVerifyTimes = 0;
        WifiConnectNotifier notifier = WifiConnectNotifier.getInstance();
        int size = notifier.listeners.size();
        for (int index = 0; index < size; index++) {
            notifier.listeners.get(index).onPasswordCorrect();
        }
    }

    @Override
    public final void onObtainingIp() {
        authState = AuthState.IP_OBTAINING;
        authDescView.setText(R.string.lorleza_sdk_auth_status_desc_ip_obtaining);
    }

    /**
     * Ends the user connect, deletes the saved configuration of the previous network when it was
     * temporary, and turns targetWifi into connectedWifi with its real networkId, or -1 without
     * connection info. finalSsid and lastConnectTime are renewed so scans wait 60000 ms before
     * checking for leaving.
     */
    @Override
    public final void onConnected() {
        WifiInfo connectionInfo;
        CarrierDetector.getInstance().setUserConnecting(false);
        authState = AuthState.CONNECTED;
        authDescView.setText(R.string.lorleza_sdk_auth_status_desc_connected);
        wifiConnecting = false;
        if (connectedWifi != null && connectedWifi.temporary == 1) {
            WifiHelper.getInstance().removeNetwork(connectedWifi.networkId);
            connectedWifi.networkId = -1;
            new StringBuilder("remove network: ").append(connectedWifi.ssid);
        }
        connectedWifi = targetWifi;
        if (connectedWifi != null) {
            int networkId;
            connectionInfo = WifiHelper.getInstance().getConnectionInfo();
            if (connectionInfo != null) {
                networkId = connectionInfo.getNetworkId();
            } else {
                networkId = -1;
            }
            connectedWifi.networkId = networkId;
        }
        showWifiInfoArea();
        refreshCurrentWifi();
        wifiFlagView.setVisibility(View.VISIBLE);
        showAdLayout();
        WifiHelper.getInstance();
        finalSsid = WifiHelper.normalizeSsid(WifiHelper.getInstance().getConnectionInfo().getSSID());
        lastConnectTime = System.currentTimeMillis();
        ToastUtil.showToast(getString(R.string.lorleza_sdk_auth_status_desc_connected), getApplicationContext());
        // Carrier snapshots always count as a return, private ones only when the saved SSID equals
        // the live one; leavingData is cleared either way.
        if (leavingData != null) {
            WifiOnlineType wifiOnlineType = leavingData.onlineType;
            String ssid = leavingData.ssid;
            switch (wifiOnlineType) {
                case CARRIER_WIFI:
                    onWifiReconnected(wifiOnlineType);
                    break;
                case PRIVATE_WIFI:
                    WifiHelper.getInstance();
                    String ssid2 = WifiHelper.normalizeSsid(WifiHelper.getInstance().getConnectionInfo().getSSID());
                    if (ssid != null && ssid.equals(ssid2)) {
                        onWifiReconnected(wifiOnlineType);
                        break;
                    }
            }
            leavingData = null;
        }
        connectionInfo = WifiHelper.getInstance().getConnectionInfo();
        // Non-carrier connections start ConnectedWifiCheckRunnable on a new thread.
        if (!CarrierDetector.getInstance().isCarrierWifi(finalSsid, connectionInfo.getBSSID())) {
            new Thread(new ConnectedWifiCheckRunnable(this)).start();
        }
    }

    @Override
    public final void onConnectTimeout() {
        // The timeout drops the link through WifiHelper.
        authState = AuthState.TIMEOUT;
        WifiHelper.getInstance().disconnect();
        ToastUtil.showToast(getString(R.string.lorleza_sdk_auth_status_desc_connect_timeout), getApplicationContext());
    }

    /**
     * During a user connect the info area stays visible so a drop mid-connect keeps the progress
     * shown.
     */
    @Override
    public final void onDisconnected() {
        authState = AuthState.DISCONNECTED;
        authDescView.setText(R.string.lorleza_sdk_auth_status_desc_disconnected);
        if (!wifiConnecting) {
            hideWifiInfoArea();
            hideWifiFlag();
        }
    }

    @Override
    public final void onPasswordIncorrect() {
        authState = AuthState.PASSWORD_INCORRECT;
        authDescView.setText(R.string.lorleza_sdk_auth_status_desc_password_incorrect);
        ToastUtil.showToast(getString(R.string.lorleza_sdk_auth_status_desc_password_incorrect), getApplicationContext());
    }

    @Override
    public final void onPasswordCorrect() {
        authDescView.setText(R.string.lorleza_sdk_auth_status_desc_password_correct);
        authState = AuthState.PASSWORD_CORRECT;
    }

    /**
     * Only RESULT_OK (-1) is handled. Request 1 is the password dialog, where button 1 connects
     * with the typed password; request 2 carries an action: 1 connects, 2 asks for a password, 4
     * deletes the saved configuration and refreshes the list, 8 drops the link.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1) {
            int buttonType;
            WifiVo wifiVo;
            if (requestCode == 1) {
                buttonType = data.getIntExtra("buttonType", 0);
                if (buttonType == 1) {
                    WifiVo wifiVo2 = (WifiVo) data.getParcelableExtra("wifiVo");
                    if (wifiVo2 != null) {
                        String userInputPassword = data.getStringExtra("ssidPassword");
                        connectWithPassword(wifiVo2.ssid, userInputPassword, wifiVo2.passwordType);
                    }
                }
            } else if (requestCode == 2) {
                wifiVo = (WifiVo) data.getParcelableExtra("wifiVo");
                buttonType = data.getIntExtra("buttonType", 0);
                if (wifiVo != null) {
                    switch (buttonType) {
                        case 1:
                            connectToWifi(wifiVo);
                            return;
                        case 2:
                            showPasswordInput(wifiVo);
                            return;
                        case 4:
                            WifiHelper.getInstance().removeNetwork(wifiVo.networkId);
                            refreshLayout.autoRefresh();
                            return;
                        case 8:
                            WifiHelper.getInstance().disconnect();
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    }

    /**
     * The connect button disconnects when ONLINE, warns when a connect has already started, and
     * otherwise shows the connecting state and posts OneClickConnectRunnable after 500 ms.
     */
    @Override
    public void onClick(View source) {
        int id = source.getId();
        if (id == R.id.view_one_click_connect) {
            if (wifiStatus == WifiStatus.ONLINE) {
                // Clearing targetWifi before logging out makes onWifiOffline skip its reconnect.
                targetWifi = null;
                disconnectWifi();
            } else if (connectStarted) {
                ToastUtil.showToast(getString(R.string.lorleza_sdk_toast_info_wifi_connecting), getApplicationContext());
            } else {
                storeName = null;
                storePhone = null;
                if (connectBusy || wifiConnecting) {
                    ToastUtil.showToast(getString(R.string.lorleza_sdk_dialog_info_wifi_connecting), getApplicationContext());
                    return;
                }
                connectBusy = true;
                connectStarted = true;
                onlineType = WifiOnlineType.PRIVATE_WIFI;
                wifiConnecting = true;
                connectFailTimes = 0;
                finalSsid = null;
                showWifiInfoArea();
                hideWifiFlag();
                curWifiInfoShowing = true;
                updateWifiInfoState();
                hideStoreInfo();
                showAuthBar();
                connectButton.postDelayed(new OneClickConnectRunnable(this), 500);
            }
        } else if (id == R.id.view_icon_wifi_switch) {
            // The switch is toggled at most once per cooldown; turning on goes through WifiHelper,
            // turning off calls WifiManager.setWifiEnabled(false), fetched lazily as in
            // refreshCurrentWifi.
            if (!switchCooldown) {
                boolean switchOn;
                switchCooldown = true;
                connectButton.postDelayed(new SwitchCooldownRunnable(this), 5000);
                if (wifiSwitchOn) {
                    switchOn = false;
                } else {
                    switchOn = true;
                }
                wifiSwitchOn = switchOn;
                if (wifiSwitchOn) {
                    ToastUtil.showToast(getString(R.string.lorleza_sdk_toast_info_wifi_open), getApplicationContext());
                    WifiHelper.getInstance().enableWifi();
                    return;
                }
                ToastUtil.showToast(getString(R.string.lorleza_sdk_toast_info_wifi_close), getApplicationContext());
                WifiHelper wifiHelper = WifiHelper.getInstance();
                if (wifiHelper.wifiManager == null) {
                    WifiSdkCore.getInstance();
                    wifiHelper.wifiManager = (WifiManager) WifiSdkCore.getContext().getSystemService("wifi");
                }
                wifiHelper.wifiManager.setWifiEnabled(false);
            }
        } else if (id == R.id.layout_wifi_info_bar) {
            boolean showing;
            if (curWifiInfoShowing) {
                showing = false;
            } else {
                showing = true;
            }
            curWifiInfoShowing = showing;
            updateWifiInfoState();
        } else if (id == R.id.view_wifi_flag) {
            targetWifi = null;
            disconnectWifi();
        } else if (id == R.id.view_icon_back) {
            finish();
        } else if (id == R.id.layout_info_wifi_close_area) {
            WifiHelper.getInstance().enableWifi();
            showWifiContent();
        } else if (id == R.id.view_ad_banner) {
            // Opens the banner's registration page in an external app through an ACTION_VIEW
            // intent.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("http://ads.example/register.html"));
            startActivity(intent);
        }
    }

    /**
     * Order matters: failedMacs and every view exist before the notifiers are joined, because
     * callbacks use them. Each notifier first removes this activity so it is never registered
     * twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAdBanner = PrefsUtil.getBoolean(getApplicationContext(), "showAdBanner");
        if (PrefsUtil.getBoolean(getApplicationContext(), "padMode")) {
            // 0 requests landscape orientation for the pad mode setting.
            setRequestedOrientation(0);
        }
        setContentView(R.layout.lorleza_sdk_activity_wifi_manager);
        scanListening = true;
        failedMacs = new ArrayList();
        connectButton = (Button) findViewById(R.id.view_one_click_connect);
        connectButton.setOnClickListener(this);
        wifiSwitchIcon = (ImageView) findViewById(R.id.view_icon_wifi_switch);
        wifiInfoBar = (RelativeLayout) findViewById(R.id.layout_wifi_info_bar);
        wifiContent = (RelativeLayout) findViewById(R.id.layout_wifi_content);
        relativeInfoLayout = (LinearLayout) findViewById(R.id.layout_wifi_relative_info);
        connectingSsidView = (TextView) findViewById(R.id.view_connecting_ssid);
        wifiFlagView = (TextView) findViewById(R.id.view_wifi_flag);
        storeNameView = (TextView) findViewById(R.id.view_store_name);
        storePhoneView = (TextView) findViewById(R.id.view_store_phone);
        storeAddrView = (TextView) findViewById(R.id.view_store_addr);
        authDescView = (TextView) findViewById(R.id.view_wifi_auth_desc);
        storeInfoLayout = (LinearLayout) findViewById(R.id.layout_wifi_store_info);
        authBarLayout = (LinearLayout) findViewById(R.id.layout_auth_bar);
        adBarLayout = (LinearLayout) findViewById(R.id.layout_ad_bar);
        adBannerView = (ImageView) findViewById(R.id.view_ad_banner);
        wifiInfoArea = (LinearLayout) findViewById(R.id.layout_wifi_info_area);
        infoCloseArea = (LinearLayout) findViewById(R.id.layout_info_wifi_close_area);
        TextView mTitleBarText = (TextView) findViewById(R.id.view_title);
        footerView = (TextView) getLayoutInflater().inflate(R.layout.lorleza_sdk_listview_footer, null);
        wifiSwitchIcon.setOnClickListener(this);
        wifiInfoBar.setOnClickListener(this);
        wifiFlagView.setOnClickListener(this);
        storeInfoLayout.setOnClickListener(this);
        adBarLayout.setOnClickListener(this);
        infoCloseArea.setOnClickListener(this);
        adBannerView.setOnClickListener(this);
        findViewById(R.id.view_icon_back).setOnClickListener(this);
        WifiConnectNotifier connectNotifier = WifiConnectNotifier.getInstance();
        connectNotifier.removeListener(this);
        connectNotifier.listeners.add(this);
        WifiSwitchNotifier switchNotifier = WifiSwitchNotifier.getInstance();
        switchNotifier.removeListener(this);
        switchNotifier.listeners.add(this);
        WifiScanNotifier scanNotifier = WifiScanNotifier.getInstance();
        scanNotifier.removeListener(this);
        scanNotifier.listeners.add(this);
        WlanEventNotifier wlanNotifier = WlanEventNotifier.getInstance();
        wlanNotifier.removeListener(this);
        wlanNotifier.listeners.add(this);
        mTitleBarText.setText(PrefsUtil.getString(getApplication(), "title", getString(R.string.lorleza_sdk_name)));
        int style = PrefsUtil.getInt(getApplicationContext(), "styleMain");
        // A stored color of 0 means no custom style, so the layout defaults stay.
        if (style != 0) {
            findViewById(R.id.layout_title_bar).setBackgroundColor(style);
            connectingSsidView.setTextColor(style);
            storeNameView.setTextColor(style);
            ((GradientDrawable) wifiFlagView.getBackground()).setColor(style);
        }
        style = PrefsUtil.getInt(getApplicationContext(), "styleCircleButtonBg");
        if (style != 0) {
            ((GradientDrawable) findViewById(R.id.layout_circle_bg).getBackground()).setColor(style);
        }
        style = PrefsUtil.getInt(getApplicationContext(), "styleCircleButtonNormal");
        if (style != 0) {
            int pressedColor = PrefsUtil.getInt(getApplicationContext(), "styleCircleButtonPressed");
            int disabledColor = PrefsUtil.getInt(getApplicationContext(), "styleCircleButtonDisabled");
            View view = connectButton;
            GradientDrawable normalDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.circle_button_solid_bg_normal);
            normalDrawable.setColor(style);
            GradientDrawable pressedDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.circle_button_solid_bg_pressed);
            pressedDrawable.setColor(pressedColor);
            GradientDrawable disabledDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.circle_button_solid_bg_disabled);
            disabledDrawable.setColor(disabledColor);
            // A StateListDrawable uses the first state set that matches, so the empty set, which
            // matches every state, must be added last as the normal fallback.
            StateListDrawable stateDrawable = new StateListDrawable();
            stateDrawable.addState(new int[]{16842919}, pressedDrawable);
            stateDrawable.addState(new int[]{-16842910}, disabledDrawable);
            stateDrawable.addState(new int[0], normalDrawable);
            view.setBackgroundDrawable(stateDrawable);
        }
        if (!WifiHelper.getInstance().isWifiEnabled()) {
            WifiHelper.getInstance().enableWifi();
        }
        // A restored activity takes back its status, online type, session SSID and leaving
        // snapshot; a fresh one starts OFFLINE with an UNKNOWN type.
        if (savedInstanceState != null) {
            wifiStatus = (WifiStatus) savedInstanceState.getSerializable("curWifiStatus");
            new StringBuilder("curWifiStatus from savedInstanceState : ").append(wifiStatus);
            onlineType = (WifiOnlineType) savedInstanceState.getSerializable("curWifiOnlineType");
            new StringBuilder("curWifiOnlineType from savedInstanceState : ").append(onlineType);
            finalSsid = savedInstanceState.getString("finalSsidConnect");
            new StringBuilder("finalSsidConnect from savedInstanceState : ").append(finalSsid);
            leavingData = (LeavingData) savedInstanceState.getSerializable("leavingData");
            new StringBuilder("leavingData from savedInstanceState : ").append(leavingData);
        } else {
            wifiStatus = WifiStatus.OFFLINE;
            onlineType = WifiOnlineType.UNKNOWN;
        }
        curWifiInfoShowing = false;
        lastWifiInfoShowing = false;
        lastConnectTime = System.currentTimeMillis();
        WlanGlobals.statusDirty = false;
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.layout_listview);
        refreshLayout.setPtrHandler(new WifiListRefreshHandler(this));
        wifiListView = (FloatingGroupExpandableListView) findViewById(R.id.listview_wifi);
        wifiListView.setOnChildClickListener(new WifiChildClickListener(this));
        wifiListView.setOnItemLongClickListener(new WifiLongClickListener(this));
        String powerFormat = getString(R.string.lorleza_sdk_power_by, new Object[]{"1.0.5"});
        footerView.setText(powerFormat);
        wifiListView.addFooterView(footerView);
        StoreHouseHeader header = new StoreHouseHeader(getApplicationContext());
        header.setPadding(0, ToastUtil.dip2px(getApplicationContext(), 15.0f), 0, 0);
        // getHeaderTextColor returns a color resource id from the subclass, resolved here to a
        // color.
        header.setTextColor(getResources().getColor(getHeaderTextColor()));
        header.initWithString(getString(R.string.lorleza_sdk_sys_refreshing));
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // refreshCurrentWifi runs after the views and the restored state are in place, since it
        // may switch the status to ONLINE.
        updateConnectButton();
        refreshCurrentWifi();
        startScanDelayed();
        wifiSwitchOn = true;
        launchedWithSsid = false;
        Intent intent = getIntent();
        if (intent != null) {
            String ssid = intent.getStringExtra("ssid");
            String ssidPassword = intent.getStringExtra("ssidPassword");
            // An intent carrying both "ssid" and "ssidPassword" starts a connect after 1000 ms,
            // defaulting the password type to 2, the WPA code used in the scan sort.
            if (!(ssid == null || ssidPassword == null)) {
                launchedWithSsid = true;
                int passwordType = intent.getIntExtra("ssidPasswordType", 2);
                connectingSsidView.postDelayed(new LaunchConnectRunnable(this, ssid, ssidPassword, passwordType), 1000);
            }
        }
        WifiHelper.getInstance().startScan();
    }

    /**
     * Leaving the four notifiers stops callbacks into a finished activity and releases the
     * references they hold.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        WifiConnectNotifier.getInstance().removeListener(this);
        WifiSwitchNotifier.getInstance().removeListener(this);
        WifiScanNotifier.getInstance().removeListener(this);
        WlanEventNotifier.getInstance().removeListener(this);
    }

    /**
     * The keys match the ones onCreate reads back for status, online type, session SSID and the
     * leaving snapshot.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("curWifiOnlineType", onlineType);
        outState.putSerializable("curWifiStatus", wifiStatus);
        outState.putString("storeName", storeName);
        outState.putString("storePhone", storePhone);
        outState.putString("finalSsidConnect", finalSsid);
        outState.putSerializable("leavingData", leavingData);
    }
}

/*
 * Fetches the install referrer once through the Play Install Referrer client and stores its text
 * under Session.adwordsReferrerKey with DeviceUtils. The answer arrives asynchronously in the
 * listener, after init has returned.
 */
package com.lanbevan.zswipe;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import app.session.Session;
import app.util.DeviceUtils;

public class ReferrerManager {
    private static ReferrerManager instance;

    public static ReferrerManager getInstance() {
        if (instance == null) {
            instance = new ReferrerManager();
        }
        return instance;
    }

    public void init(Context context) {
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Any other response code stores nothing.
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        DeviceUtils.putAndCommitKey(context, Session.adwordsReferrerKey,
                                client.getInstallReferrer().getInstallReferrer());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // The connection is closed after the first answer, whether or not a referrer was
                // read.
                client.endConnection();
            }

            // A lost connection is ignored, and nothing reconnects.
            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}

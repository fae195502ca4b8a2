/*
 * Handler callback that turns message code 1 into a verification timeout for the activity's
 * current verify listener, using the message object as the purchase token.
 */
package com.dravorio.sim.zoo.block;

import android.os.Handler;
import android.os.Message;

class VerifyMessageHandler implements Handler.Callback {

    final UnityPlayerActivity activity;

    VerifyMessageHandler(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(msg.what == 1) {
            if(activity.mVerifyListener!= null) {
                activity.mVerifyListener.onVerifyTimeout((String)msg.obj);
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}

/*
 * Forwards each synced timestamp to the Unity object SyncData(Clone), method OnTimestampSynced, as
 * its decimal string via String.valueOf.
 */
package com.dravorio.sim.zoo.block;

import com.dravorio.sim.zoo.block.remote.TimestampSyncer;
import com.unity3d.player.UnityPlayer;

final class TimestampSyncListener implements TimestampSyncer.OnSyncListener {
    @Override
    public void onSynced(long ts) {
        UnityPlayer.UnitySendMessage("SyncData(Clone)", "OnTimestampSynced", String.valueOf(ts));
    }
}

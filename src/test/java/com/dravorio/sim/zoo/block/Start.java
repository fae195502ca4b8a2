/*
 * A manual runner: it starts the local GameServer, launches the activity, idles 3 simulated
 * seconds for the splash, then waits until the config string, the test config flag and a timestamp
 * message are all in. It prints the splash text, both configs and every message sent to the game.
 */
package com.dravorio.sim.zoo.block;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravorio.sim.zoo.block.remote.TestConfigLoader;

import gameserver.GameServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

// The start: mvn test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {
    @BeforeClass
    public static void server() throws Exception {
        GameServer.start();
    }

    @Test
    public void start() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Goes through AppTest.until, so it fails after about 5 s if any of the three is still
        // missing.
        AppTest.until(() -> activity.mConfigString != null && !UnityPlayerActivity.mLoadingTestConfig
                && !AppTest.messages("OnTimestampSynced").isEmpty());
        System.out.println("splash: " + activity.progressText.getText() + "\nremote config: " + activity.mConfigString
                + "\nA/B test config: " + TestConfigLoader.sConfig);
        ShadowLog.getLogsForTag("Unity").forEach(l -> System.out.println("to the game: " + l.msg));
    }
}

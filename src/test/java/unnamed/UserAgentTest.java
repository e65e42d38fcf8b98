package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The User-Agent that both player engines send with a stream request names the app and the Android release. */
@RunWith(RobolectricTestRunner.class)
public class UserAgentTest {
    @Test
    public void namesTheAppVersionAndTheAndroidRelease() {
        assertEquals("VODPlay/1.4.0 (Linux; Android 15)", UserAgent.USER_AGENT);
    }
}

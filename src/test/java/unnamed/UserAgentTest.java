package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The User-Agent that both player engines send with a stream request names the app and the Android release. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // VodPlayApp is not in the build yet
public class UserAgentTest {
    @Test
    public void namesTheAppVersionAndTheAndroidRelease() {
        assertEquals("VODPlay/1.4.0 (Linux; Android 15)", UserAgent.USER_AGENT);
    }
}

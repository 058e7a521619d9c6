package tw.com.zalvoza.themassesmarket.gcm;

import com.google.android.gcm.GCMRegistrar;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Device;
import standin.StandInServer;
import tw.com.zalvoza.themassesmarket.b.AppDirectory;
import tw.com.zalvoza.themassesmarket.common.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
  @Test
  public void registrationIdIsKeptOnceAcceptedAndANewIdReplacesIt() throws Exception {
    StandInServer server = Device.start();
    Application app = RuntimeEnvironment.getApplication();
    File stored = new File(AppDirectory.getAppDirectory(), "GCM.txt");

    // first start: the start-up update registers, the id is sent and stored
    Device.launch();
    Device.waitFor(() -> stored.exists());
    String first = server.registrations.get(0);
    assertEquals(first, new String(Files.readAllBytes(stored.toPath()), "UTF-8"));
    assertEquals(Arrays.asList(first), server.acceptedTokens);

    // a later start (a new process) gets a new id: the new id is sent and replaces the stored one
    GCMIntentService.regId = "";
    GCMRegistrar.register(app, "YOUR_GCM_SENDER_ID");
    Device.waitFor(() -> server.tokenCalls.size() == 2);
    String second = server.registrations.get(1);
    assertEquals(Arrays.asList(first, second), server.tokenCalls);
    assertEquals(second, new String(Files.readAllBytes(stored.toPath()), "UTF-8"));

    // nothing stored and the token refused: nothing is written, the member's key is sent instead
    stored.delete();
    GCMIntentService.regId = "";
    server.data.put("appPassword", "another password");
    GCMRegistrar.register(app, "YOUR_GCM_SENDER_ID");
    Device.waitFor(() -> server.tokenCalls.size() == 4);
    assertEquals(Arrays.asList(server.registrations.get(2), UserInfo.getToken()), server.tokenCalls.subList(2, 4));
    assertFalse(stored.exists());
  }
}

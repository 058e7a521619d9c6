package tw.com.zalvoza.themassesmarket.common;

/**
 * The member number and key the service gave this device.
 */
public final class UserInfo {
  private static String token = "";
  private static String password = "";

  public static void setUser(String memberNo, String key) {
    token = memberNo;
    password = key;
  }

  public static String getToken() {
    return token;
  }

  public static String getPassword() {
    return password;
  }
}

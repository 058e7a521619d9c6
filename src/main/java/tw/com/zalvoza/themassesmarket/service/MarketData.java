package tw.com.zalvoza.themassesmarket.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tw.com.zalvoza.themassesmarket.c.AppInfo;

/**
 * The app list and the messages the update tasks last loaded. Each list is replaced whole, never
 * changed in place, so a list a reader holds stays intact while an update runs.
 */
public final class MarketData {
  private static volatile List<AppInfo> apps = new ArrayList<AppInfo>();
  private static volatile List<HashMap<String, Object>> messages =
      new ArrayList<HashMap<String, Object>>();

  /**
   * @param copy true for a copy the caller may change, false for the shared list
   */
  public static List<AppInfo> getApps(boolean copy) {
    return copy ? new ArrayList<AppInfo>(apps) : apps;
  }

  public static void setApps(List<AppInfo> newApps) {
    apps = newApps;
  }

  /**
   * Each message holds "sno", "Msg", "Msgtime" and "isHot" (Integer 1 unread, 0 read).
   * 
   * @param copy true for a copy the caller may change, false for the shared list
   */
  public static List<HashMap<String, Object>> getMessages(boolean copy) {
    return copy ? new ArrayList<HashMap<String, Object>>(messages) : messages;
  }

  public static void setMessages(List<HashMap<String, Object>> newMessages) {
    messages = newMessages;
  }
}

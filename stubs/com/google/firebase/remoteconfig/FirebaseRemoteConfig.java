// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), not the real library: only
// the members this app calls. There is no server here: fetchAndActivate completes at once and the
// values served are those of the defaults XML, which setDefaultsAsync parses.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
  private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
  private static FirebaseRemoteConfig instance;

  private final Map<String, String> defaults = new HashMap<>();
  private FirebaseRemoteConfigSettings settings;

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    this.settings = settings;
    return new Task<>(null, null);
  }

  /** Reads a defaults XML resource: &lt;defaultsMap&gt;&lt;entry&gt;&lt;key/&gt;&lt;value/&gt;&lt;/entry&gt;...&lt;/defaultsMap&gt;. */
  public Task<Void> setDefaultsAsync(int resourceId) {
    Map<String, String> parsed = new HashMap<>();
    try (XmlResourceParser parser = application().getResources().getXml(resourceId)) {
      String tag = null;
      String key = null;
      String value = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
        } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
          key = parser.getText();
        } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
          value = parser.getText();
        } else if (event == XmlPullParser.END_TAG) {
          if ("entry".equals(parser.getName()) && key != null) {
            parsed.put(key, value == null ? "" : value);
            key = null;
            value = null;
          }
          tag = null;
        }
      }
    } catch (Exception e) {
      return new Task<>(null, e);
    }
    defaults.clear();
    defaults.putAll(parsed);
    return new Task<>(null, null);
  }

  /** Completes with false: nothing new was fetched, so the defaults stay active. */
  public Task<Boolean> fetchAndActivate() {
    return new Task<>(false, null);
  }

  public String getString(String key) {
    String value = defaults.get(key);
    return value == null ? "" : value;
  }

  public boolean getBoolean(String key) {
    return TRUE.matcher(getString(key)).matches();
  }

  // The real library takes its Context from FirebaseApp, set up at start-up; the stand-in asks the
  // process for its Application.
  private static Context application() throws ReflectiveOperationException {
    return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
  }
}

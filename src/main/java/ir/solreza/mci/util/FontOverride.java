package ir.solreza.mci.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Puts an asset font in place of one of Typeface's static faces (MONOSPACE, SERIF...), so that
 * text drawn in that face uses the app's font.
 */
public class FontOverride {

  public static void setDefaultFont(Context context, String staticTypefaceFieldName,
      String fontAssetName) {
    try {
      Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
      Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
      staticField.setAccessible(true);
      staticField.set(null, regular);
    } catch (Exception e) {
      Log.e("FontOverride", "can't replace " + staticTypefaceFieldName, e);
    }
  }
}

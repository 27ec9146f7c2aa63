/*
 * Frees the bitmaps behind a three-state StateListDrawable, taken from a TextView background or an
 * ImageView drawable, and does so only when SDK_INT is below 11 and not 0. Both public methods
 * cast the drawable and pass it to a private helper, which recycles the bitmap of each state. Any
 * cast or null failure is caught and printed.
 */
package ir.solreza.mci.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;
import android.widget.TextView;

public class BitmapMemoryUtil {

  public static void clear3PhaseItem(TextView img) {
    try {
      // An SDK_INT of 0 is skipped as well, so nothing is recycled in that case.
      if (android.os.Build.VERSION.SDK_INT < 11
          && android.os.Build.VERSION.SDK_INT != 0 && img != null) {
        StateListDrawable temp = (StateListDrawable) img.getBackground();
        recycleStateListDrawable(temp);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void clear3PhaseItem(ImageView img) {
    try {
      if (android.os.Build.VERSION.SDK_INT < 11
          && android.os.Build.VERSION.SDK_INT != 0 && img != null) {
        StateListDrawable temp = (StateListDrawable) img.getDrawable();
        recycleStateListDrawable(temp);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Recycles the bitmaps of the default, selected and pressed states
  private static void recycleStateListDrawable(StateListDrawable temp) {
    Bitmap tmp = ((BitmapDrawable) temp.getCurrent()).getBitmap();
    recycle(tmp);
    int[] arr = { android.R.attr.state_selected };
    // setState makes getCurrent return the drawable for the selected state, and the
    // StateListDrawable keeps the pressed state set at the end.
    temp.setState(arr);
    tmp = ((BitmapDrawable) temp.getCurrent()).getBitmap();
    recycle(tmp);
    arr = new int[] { android.R.attr.state_pressed };
    temp.setState(arr);
    tmp = ((BitmapDrawable) temp.getCurrent()).getBitmap();
    recycle(tmp);
  }

  private static void recycle(Bitmap img) {
    // This guard stops a bitmap that is shared by several states from being recycled twice.
    if (img != null && !img.isRecycled()) {
      img.recycle();
      System.gc();
    }

  }
}

/*
 * Builds a drawable that shows a bitmap with its color removed and then scaled channel by channel
 * toward a color taken from resources, by composing two color matrices into one filter.
 */
package info.Accolade.nammatv.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ImageUtils {


    public static Drawable getImageFiltered(Context context, Bitmap bitmap,  int color){
        // Greyscale the bitmap, then tint it with the given color resource


        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        ColorMatrix matrix=new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrix matrixTint=new ColorMatrix();

        // The parameter is a resource id, not an ARGB value.
        int tintcolor=context.getResources().getColor(color);
        // Each channel becomes a 0–1 multiplier; an orange tint with red 255 and green 128 gives
        // 1.0 and about 0.5, so grey 200 draws as red 200, green 100.
        float redMultiplier =Color.red(tintcolor)/255f;
        float greenMultiplier =Color.green(tintcolor)/255f;
        float blueMultiplier =Color.blue(tintcolor)/255f;
        float alphaMultiplier =Color.alpha(tintcolor)/255f;
        matrixTint.setScale(
                redMultiplier,
                greenMultiplier,
                blueMultiplier,
                alphaMultiplier);


        // The tint must follow desaturation; in the other order greyscale would erase it.
        matrix.postConcat(matrixTint);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        bitmapDrawable.setColorFilter(filter);

        return  bitmapDrawable;
    }
}

/*
 * Cycles through photos loaded with Picasso. setResourceIds cancels the previous loads, clears the
 * list and starts one load per photo. Each loaded bitmap is filtered and appended in the order the
 * loads complete; the first is shown at once, and the second starts the cycle. From then on the
 * next runnable cross-fades to the following photo and reposts itself, until a new set of photos
 * or detaching from the window removes it.
 */
package info.Accolade.nammatv.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;

/**
 * The News header: shows the given photos in turn, greyed and tinted, with a cross-fade.
 */
public class AnimatedDrawble extends ImageView {

    /**
     * Both values are in milliseconds: a photo stays for SHOW_MILLIS, counted from the start of
     * its FADE_MILLIS fade.
     */
    private static final int SHOW_MILLIS = 4000, FADE_MILLIS = 1000;

    final ArrayList<Drawable> drawables = new ArrayList<Drawable>();
    // Picasso keeps targets weakly, so they are held here while they load.
    final ArrayList<Target> targets = new ArrayList<Target>();
    int current;

    final Runnable next = new Runnable() {
        @Override
        public void run() {
            Drawable previous = drawables.get(current);
            // The index wraps around, so with three photos index 2 moves on to 0. The list holds
            // at least two entries whenever this runs, because the runnable is first posted only
            // when the second photo arrives.
            current = (current + 1) % drawables.size();
            TransitionDrawable transition = new TransitionDrawable(new Drawable[]{previous, drawables.get(current)});
            transition.setCrossFadeEnabled(true);
            setImageDrawable(transition);
            transition.startTransition(FADE_MILLIS);
            postDelayed(this, SHOW_MILLIS);
        }
    };

    public AnimatedDrawble(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads each non-null photo URL and filters it with the colour resource; replaces the
     * previous set.
     */
    public void setResourceIds(final Context context, String[] photos, final int color) {
        for (Target target : targets) {
            Picasso.with(context).cancelRequest(target);
        }
        targets.clear();
        drawables.clear();
        // Stops a running cycle so it cannot step through the list while the list refills.
        removeCallbacks(next);
        current = 0;

        for (String photo : photos) {
            if (photo == null || photo.equals("")) {
                continue;
            }
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    drawables.add(ImageUtils.getImageFiltered(context, bitmap, color));
                    // Posting only when the size reaches exactly two keeps a single repost chain,
                    // and later photos simply join the list. A load that fails adds nothing.
                    if (drawables.size() == 1) {
                        setImageDrawable(drawables.get(0));
                    } else if (drawables.size() == 2) {
                        postDelayed(next, SHOW_MILLIS);
                    }
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            targets.add(target);
            Picasso.with(context).load(photo).into(target);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}

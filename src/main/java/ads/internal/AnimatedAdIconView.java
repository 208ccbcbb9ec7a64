/*
 * Builds an ad icon view with a rounded background in the options' background color, an optional
 * text label, and an image. The image is a frame animation when the options hold more than one
 * image, a single static drawable when they hold exactly one, and empty otherwise. The constructor
 * assembles every child view. A frame animation is started only when the view is attached to a
 * window.
 */
package ads.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.Services;
import util.AdLog;
import wrapper.ObjectWrapper;

import java.util.List;
import java.util.Objects;

public final class AnimatedAdIconView extends RelativeLayout {
    /**
     * RoundRectShape takes an x/y radius pair for each of the four corners, so eight values give
     * every corner a radius of 5.
     */
    public static final float[] CORNER_RADII = new float[]{5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F};
    /**
     * Set only when the options supplied more than one image; it stays null otherwise, which is
     * why onAttachedToWindow checks it before starting.
     */
    public AnimationDrawable frameAnimation;

    public AnimatedAdIconView(Context context, IconOptions options, RelativeLayout.LayoutParams layoutParams) {
        super(context);
        // A null options object fails here with "null reference" before any view work is done.
        Objects.requireNonNull(options, "null reference");
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(CORNER_RADII, null, null));
        shapeDrawable.getPaint().setColor(options.backgroundColor);
        this.setLayoutParams(layoutParams);
        ViewHelper viewHelper = Services.INSTANCE.viewHelper;
        this.setBackground(shapeDrawable);
        // -2 is WRAP_CONTENT; these are the image's params, created up front so the text branch
        // can add a positioning rule to them before the image view uses them.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        if (!TextUtils.isEmpty(options.text)) {
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-2, -2);
            TextView text = new TextView(context);
            text.setLayoutParams(textParams);
            // A fixed id is needed because the image's layout rule refers to the text view by id.
            text.setId(1195835393);
            text.setTypeface(Typeface.DEFAULT);
            text.setText(options.text);
            text.setTextColor(options.textColor);
            text.setTextSize(options.textSize);
            DisplayUtils displayUtils = ClientSingletons.INSTANCE.displayUtils;
            // The same 4 dp value is converted for the left and right padding; top and bottom stay
            // 0.
            int padding = DisplayUtils.dpToPx(context.getResources().getDisplayMetrics(), 4);
            DisplayUtils displayUtils2 = ClientSingletons.INSTANCE.displayUtils;
            text.setPadding(padding, 0, DisplayUtils.dpToPx(context.getResources().getDisplayMetrics(), 4), 0);
            this.addView(text);
            // Rule 1 is RelativeLayout.RIGHT_OF, which places the image to the right of the label;
            // with no text the image keeps no rule.
            params.addRule(1, text.getId());
        }
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params);
        imageView.setId(1195835394);
        List<IconImage> images = options.images;
        // Each frame is shown for options.frameDuration; a drawable that fails to unwrap is logged
        // and skipped, so three images with one failure give a two-frame animation.
        if (images != null && images.size() > 1) {
            frameAnimation = new AnimationDrawable();
            for (IconImage image : images) {
                try {
                    Drawable drawable = (Drawable) ObjectWrapper.unwrap(image.getDrawableWrapper());
                    frameAnimation.addFrame(drawable, options.frameDuration);
                } catch (Exception frameError) {
                    AdLog.error("Error while getting drawable.", frameError);
                }
            }
            ViewHelper frameViewHelper = Services.INSTANCE.viewHelper;
            // The animation is used as the background, not the image drawable, and it is not
            // started here.
            imageView.setBackground(frameAnimation);
        } else if (images != null && images.size() == 1) {
            try {
                imageView.setImageDrawable((Drawable) ObjectWrapper.unwrap(((IconImage) images.get(0)).getDrawableWrapper()));
            } catch (Exception imageError) {
                AdLog.error("Error while getting drawable.", imageError);
            }
        }
        this.addView(imageView);
    }

    @Override
    public final void onAttachedToWindow() {
        // Starting here rather than in the constructor ties the animation to the view actually
        // being on screen.
        if (frameAnimation != null) {
            frameAnimation.start();
        }
        super.onAttachedToWindow();
    }
}

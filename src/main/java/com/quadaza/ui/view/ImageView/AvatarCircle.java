/*
 * Shows a profile avatar: with no bitmap it displays the plain profile icon, and with one it crops
 * the picture to the icon's shape and swaps the background to a circle shape. Each constructor
 * sets the icon as background, so it shows before any image is set.
 */
package com.quadaza.ui.view.ImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.example.onboarding.R;
import com.quadaza.application.ValsaRexLifeUtils;

public class AvatarCircle extends ImageView {
    public AvatarCircle(Context context) {
        super(context);
        init(context,null);
    }

    public AvatarCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public AvatarCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init (Context context,AttributeSet attrs){
        setBackgroundResource(R.drawable.icon_profile_no_bg);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Decoded on every call; it is the image shown for a null argument and the mask and canvas
        // size for a non-null one.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.icon_profile_no_bg);
        if (bm != null){
            setBackgroundResource(com.talsanor.onetracklife.R.drawable.shape_profile_circle);
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
            bm = ValsaRexLifeUtils.scaleTo(bm,getResources().getDimensionPixelSize(R.dimen.avatar_radius));
            // The result takes the icon's width and height, so any part of the scaled avatar
            // beyond them is cut off.
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // mask the scaled avatar with the profile icon shape
            canvas.drawBitmap(bm, 0, 0, null);
            // DST_IN keeps the avatar pixels already drawn and scales their alpha by the icon's
            // alpha, so only the icon's opaque area survives.
            canvas.drawBitmap(bitmap, 0, 0, paint2);
            paint2.setXfermode(null);
            bitmap = result;
        }

        super.setImageBitmap(bitmap);
    }
}

package app.network;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.dornevia.digitalservices.member_activities.VirtualAccount;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ShareImageTarget extends CustomTarget<Bitmap> {

    public final VirtualAccount account;

    public ShareImageTarget(VirtualAccount account) {
        this.account = account;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Add data to the intent, the receiving app will decide
        // what to do with it.
        intent.putExtra(Intent.EXTRA_TEXT, "");
        // insertImage returns the new image's URI as a string, or null when it cannot save the
        // image; the null case is handled just below.
        String path = MediaStore.Images.Media.insertImage(account.getContentResolver(), bitmap, "", null);
        Log.i("quoteswahttodo", "is onresoursereddy" + path);
        // This check keeps Uri.parse from getting null, which would throw.
        if (path == null) {
            return;
        }
        Uri imageUri = Uri.parse(path);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("image/*");
        // The chooser lets the user pick the target app each time, whatever default is set.
        account.startActivity(Intent.createChooser(intent, "Share image via..."));
    }

    /**
     * Nothing to release, because the bitmap is handed to the media store and is not kept in a
     * view or field.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}

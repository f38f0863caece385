/*
 * Receives a bitmap loaded by Glide for MoneyTransferReceiptActivity. It saves the bitmap to the
 * device's image store and opens a share chooser with the saved image attached.
 */
package app.dmr.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.dornevia.digitalservices.dmr.MoneyTransferReceiptActivity;

import com.bumptech.glide.request.target.CustomTarget;

public final class ShareBitmapCallback extends CustomTarget<Bitmap> {
   public final MoneyTransferReceiptActivity activity;

   @Override
   public final void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
      Bitmap bitmap = (Bitmap) resource;
      Intent intent = new Intent("android.intent.action.SEND");
      intent.putExtra("android.intent.extra.TEXT", "");
      // insertImage returns the new entry's content URI as a string, or null when saving fails;
      // the image gets an empty title and no description.
      String path = MediaStore.Images.Media.insertImage(this.activity.getContentResolver(), bitmap, "", (String) null);
      Log.i("quoteswahttodo", "is onresoursereddy" + path);
      if (path == null) {
         // Without a stored image there is nothing to attach, so no chooser is shown.
         return;
      }
      Uri uri = Uri.parse(path);
      Log.i("quoteswahttodo", "is onresoursereddy" + uri);
      intent.putExtra("android.intent.extra.STREAM", uri);
      intent.setType("image/*");
      this.activity.startActivity(Intent.createChooser(intent, "Share image via..."));
   }

   @Override
   public final void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
   }

   public ShareBitmapCallback(MoneyTransferReceiptActivity activity) {
      super();
      this.activity = activity;
   }
}

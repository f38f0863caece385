package app.dmr.handlers;

import android.os.CountDownTimer;

import java.io.File;

// Deletes the file once the one-minute countdown has finished
public final class FileDeleteTimer extends CountDownTimer {
   public final File file;

   @Override
   public final void onFinish() {
      this.file.delete();
   }

   @Override
   public final void onTick(long millisUntilFinished) {
   }

   public FileDeleteTimer(File file) {
      // Runs for 60000 ms with a tick every 1000 ms; ticks do nothing, only the finish deletes.
      super(60000L, 1000L);
      this.file = file;
   }
}

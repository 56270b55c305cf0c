/*
 * Turns font data into read-only memory-mapped ByteBuffers, either from a raw resource copied
 * through a temp file in the cache directory or straight from content URIs. loadFontBuffer chains
 * createTempFile, copyRawResource (which calls writeStreamToFile) and mapFileToBuffer, then
 * deletes the temp file. buildUriBufferMap maps the URI of each successful font result once
 * through mapUriToBuffer. I/O failures come back as null or false rather than as thrown
 * exceptions.
 */
package com.alraro.support;

import androidx.core.provider.FontsContractCompat;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class FontFileUtil {
   /**
    * Null is ignored and an IOException from close is swallowed, so this can sit in finally blocks
    * without hiding an earlier result.
    */
   public static void closeQuietly(Closeable closeable) {
      if(closeable != null) {
         try {
            closeable.close();
         } catch (IOException ignored) {
         }
      }

   }

   /**
    * Returns null if no temp file can be made, the copy fails or the mapping fails; the finally
    * deletes the temp file on every path, after any mapping has already been made.
    */
   public static ByteBuffer loadFontBuffer(Context context, Resources resources, int resourceId) {
      File tempFile = createTempFile(context);
      if(tempFile == null) {
         return null;
      } else {
         try {
            boolean copied = copyRawResource(tempFile, resources, resourceId);
            if(!copied) {
               return null;
            }

            return mapFileToBuffer(tempFile);
         } finally {
            tempFile.delete();
         }
      }
   }

   /**
    * The input stream is closed here even if the copy throws, because writeStreamToFile itself
    * leaves the stream open.
    */
   public static boolean copyRawResource(File file, Resources resources, int resourceId) {
      InputStream input = null;

      boolean copied;
      try {
         input = resources.openRawResource(resourceId);
         copied = writeStreamToFile(file, input);
      } finally {
         closeQuietly(input);
      }

      return copied;
   }

   public static boolean writeStreamToFile(File file, InputStream input) {
      // StrictMode disk writes are allowed only for this copy; the previous policy returned here
      // is restored in the finally.
      StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
      FileOutputStream output = null;

      try {
         // append=false truncates any old content; data then moves in 1 KiB chunks until read
         // returns -1, which counts as success.
         output = new FileOutputStream(file, false);
         byte[] buffer = new byte[1024];

         while(true) {
            int read = input.read(buffer);
            if(read == -1) {
               return true;
            }

            output.write(buffer, 0, read);
         }
      } catch (IOException e) {
         StringBuilder message = new StringBuilder();
         message.append("Error copying resource contents to temp file: ");
         message.append(e.getMessage());
         Log.e("TypefaceCompatUtil", message.toString());
         return false;
      } finally {
         closeQuietly(output);
         StrictMode.setThreadPolicy(policy);
      }
   }

   /**
    * Names follow .font<pid>-<tid>-<attempt>, e.g. .font1234-5678-0, then -1, up to -99;
    * createNewFile returns false for an existing name and an IOException skips to the next
    * attempt, so null means no cache dir or 100 failed tries.
    */
   public static File createTempFile(Context context) {
      File cacheDir = context.getCacheDir();
      if(cacheDir == null) {
         return null;
      } else {
         StringBuilder prefixBuilder = new StringBuilder();
         prefixBuilder.append(".font");
         prefixBuilder.append(Process.myPid());
         prefixBuilder.append("-");
         prefixBuilder.append(Process.myTid());
         prefixBuilder.append("-");
         String prefix = prefixBuilder.toString();

         for(int attempt = 0; attempt < 100; ++attempt) {
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append(prefix);
            nameBuilder.append(attempt);
            File file = new File(cacheDir, nameBuilder.toString());

            boolean created;
            try {
               created = file.createNewFile();
            } catch (IOException e) {
               continue;
            }

            if(created) {
               return file;
            }
         }

         return null;
      }
   }

   public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal signal, Uri uri) {
      ContentResolver resolver = context.getContentResolver();

      // A missing file surfaces as FileNotFoundException, an IOException, and gives null;
      // try-with-resources closes the descriptor.
      try (ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, "r", signal)) {
         if(descriptor == null) {
            return null;
         }

         try (FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
            FileChannel channel = stream.getChannel();
            long size = channel.size();
            // The whole file is mapped, and the mapping stays valid after the try blocks close the
            // stream and its channel.
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            return buffer;
         }
      } catch (IOException e) {
         return null;
      }
   }

   /**
    * Same whole-file read-only mapping as mapUriToBuffer, with any IOException giving null.
    */
   private static ByteBuffer mapFileToBuffer(File file) {
      try (FileInputStream stream = new FileInputStream(file)) {
         FileChannel channel = stream.getChannel();
         long size = channel.size();
         return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
      } catch (IOException e) {
         return null;
      }
   }

   public static Map buildUriBufferMap(Context context, FontsContractCompat.FontInfo[] fonts, CancellationSignal signal) {
      HashMap buffers = new HashMap();
      int count = fonts.length;

      for(int index = 0; index < count; ++index) {
         FontsContractCompat.FontInfo font = fonts[index];
         // Only results with code 0 are mapped. The first occurrence of a URI wins, and a failed
         // mapping is stored as a null value, so a duplicate URI is not retried.
         if(font.getResultCode() == 0) {
            Uri uri = font.getUri();
            if(!buffers.containsKey(uri)) {
               buffers.put(uri, mapUriToBuffer(context, signal, uri));
            }
         }
      }

      // An empty array gives an empty map, and callers cannot modify the returned map.
      return Collections.unmodifiableMap(buffers);
   }
}

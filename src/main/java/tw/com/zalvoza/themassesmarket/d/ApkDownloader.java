/*
 * Downloads an APK over HTTP into the download folder on external storage, on whatever thread runs
 * this. It then asks the system to open the saved file using the package-archive MIME type. The
 * ProgressDialog passed in is dismissed in the finally block, whether the run succeeds or fails.
 */
package tw.com.zalvoza.themassesmarket.d;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ApkDownloader implements Runnable {
    Context context;
    String apkUrl;
    String fileName;
    ProgressDialog progressDialog;

    ApkDownloader(Context c, String apkUrl, String fileName, ProgressDialog pd) {
        context = c;
        this.apkUrl = apkUrl;
        this.fileName = fileName;
        progressDialog = pd;
    }

    @Override
    public final void run() {
        try {
            Context ctx = context;
            String url = apkUrl;
            String fname = fileName;
            // The trailing slash lets the plain string concatenation later on build the same path
            // as outputFile.
            String path = Environment.getExternalStorageDirectory() + "/download/";
            try {
                URL u = new URL(url);
                HttpURLConnection c = (HttpURLConnection) u.openConnection();
                c.setRequestMethod("GET");
                // A plain GET with no request body.
                c.setDoOutput(false);
                c.connect();
                File file = new File(path);
                // Creates any missing parent folders before the file is opened.
                file.mkdirs();
                File outputFile = new File(file, fname);
                // FileOutputStream truncates an existing file of the same name, so a repeated
                // download replaces the earlier copy.
                FileOutputStream fos = new FileOutputStream(outputFile);
                InputStream is = c.getInputStream();
                // Copies in 1 KB chunks until read returns -1 at the end of the stream; only the
                // len bytes actually read are written.
                byte[] buffer = new byte[1024];
                while (true) {
                    int len = is.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    fos.write(buffer, 0, len);
                }
                fos.close();
                is.close();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is required to start an activity from a Context that may not be an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(new File(new StringBuilder(path).append(fname).toString())),
                        "application/vnd.android.package-archive");
                // Any IOException above skips the installer entirely and goes straight to finally,
                // which still closes the dialog.
                ctx.startActivity(intent);
            } catch (IOException e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, so the dialog never outlives the download attempt.
            progressDialog.dismiss();
        }
    }
}
